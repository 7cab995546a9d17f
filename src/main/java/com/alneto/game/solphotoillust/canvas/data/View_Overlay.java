package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;

/**
 * The slide of the overlay screens (works, messages, entry bonus, reward box): STATE_START slides
 * in for 15 ticks, STATE_RUN builds the buttons, STATE_END slides out and Update then returns 1.
 */
public class View_Overlay {
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 2;

	public int state;
	public int tick;

	/** Returns 1 once STATE_END has slid out for 15 ticks; otherwise 0. */
	public int Update() {
		tick++;
		if (state == STATE_START && tick > 15) ChangeState(STATE_RUN);
		else if (state == STATE_END && tick > 15) return 1;
		return 0;
	}

	public void ChangeState(int newState) {
		state = newState;
		tick = 0;
		if (state == STATE_RUN) Applet.TouchSetting(0, 0);
	}

	/** The slide offset of the screen in this state. */
	int SlideOffset() {
		if (state == STATE_START) return Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1);
		if (state == STATE_END) return Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2);
		return 0;
	}
}
