package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * Screen 14 (Applet.compBox). No code opens it; it holds only what Canvas_Menu calls: a dimmed
 * layer that the back button (key 17) closes.
 */
public class View_CompBox {
	public boolean bClose;

	public void init() {
		bClose = false;
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public void InputKey(int key) {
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
}
