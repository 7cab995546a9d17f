/*
 * A mutable pair of ints, used for scroll offsets and min/max bounds; init zeroes both.
 */
package com.alneto.game.solphotoillust;

public class Vec {
	public int x;
	public int y;

	public void init() {
		x = 0;
		y = 0;
	}
}
