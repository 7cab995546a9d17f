package com.alneto.game.solphotoillust.data;

/**
 * The heart beat of the illust character (Applet.womanHeart). Update runs once a frame on the
 * illust stage menu, the illust gallery and in the illust game, and advances the beat; no screen
 * draws hearts, so nothing reads it yet.
 */
public class WomanHeart {
	public int tick;

	public void Update() {
		tick++;
	}
}
