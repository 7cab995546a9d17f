package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The network and purchase status screens 80, 83 and 84 (Applet.gameNet). No code opens them and
 * no store is here; they hold only what Canvas_Menu and LanguageGlobal use: a dimmed layer that
 * any key (Canvas_Menu's full-screen button 16, or back 17) closes.
 */
public class GameNetConnect {
	/** The purchase notice (LanguageGlobal). */
	public static String ACTUAL_BUY_MENT;

	public void InputProcess(int key) {
		if (Applet.KeyPressCheck(16) || Applet.KeyPressCheck(17)) Applet.postScreenBack();
		Applet.KeyPressReset();
	}

	public void Run() {
	}

	public void Draw() {
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Applet.gPixelOp.kind = 0;
	}
}
