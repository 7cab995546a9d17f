package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The ranking, screen 11 (Applet.gameRank). No code opens it and no ranking server is here; it
 * holds only what Canvas_Menu calls: a dimmed layer that the back button (key 17) closes.
 */
public class GameRank {
	boolean bClose;

	public void Start() {
		bClose = false;
	}

	public void TouchSetting() {
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public void TouchClick(int x, int y) {
	}

	public void InputProcess(int key) {
		if (Applet.KeyPressCheck(17)) bClose = true;
		Applet.KeyPressReset();
	}

	/** 1 once closed. */
	public int Update() {
		return bClose ? 1 : 0;
	}

	public void Paint() {
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Applet.gPixelOp.kind = 0;
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, Graph.lcd_w - 50, Graph.lcd_h - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}

	public void Free() {
	}
}
