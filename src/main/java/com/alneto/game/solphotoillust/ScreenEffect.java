/*
 * Record of one screen effect: its kind, three parameters, a timer and a payload. Copy overwrites
 * every field and shares the same data reference.
 */
package com.alneto.game.solphotoillust;

public class ScreenEffect {
	public void Copy(ScreenEffect other) {
		kind    = other.kind;
		param_1 = other.param_1;
		param_2 = other.param_2;
		param_3 = other.param_3;
		timer   = other.timer;
		data    = other.data;
	}
	
	public int    kind;
	public int    param_1;
	public long   param_2;
	public long   param_3;
	public int    timer;
	public Object data;
}
