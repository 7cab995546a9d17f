package com.alneto.game.solphotoillust.lib;

/**
 * One entry of Applet's canvas stack: the screen id, the canvas that handles it, and whether it
 * was opened as a window over the screen below.
 */
public class CanvasData {
	public int       id;
	public ClbCanvas canvas;
	public int       window;
	public boolean   loaded = true;

	public CanvasData(int id, ClbCanvas canvas, int window) {
		this.id     = id;
		this.canvas = canvas;
		this.window = window;
	}
}
