package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The shop, screen 6 (Applet.skillBox). No code opens it; it holds only what Canvas_Menu and
 * LanguageGlobal use: the item and pack texts, and a dimmed layer that the back button (key 17)
 * closes.
 */
public class SkillBox {
	/** Names, explanations and "cannot use" texts of the 5 play items (LanguageGlobal). */
	public static String[] playItem_name, playItem_explain, playItem_notwork;
	public static String[] SKILL_ERROR_STR;
	/** Diamond packs for sale: none, as no store is here. */
	public static final int CASH_DIA_MAXNUM = 0;
	public static final int[] CASH_DIA_CNT = {};
	public static String[] CASH_DIA_NAME, CASH_DIA_EXPLAIN;

	/** Canvas_Menu runs update only while this is true. */
	public boolean bFocus;
	boolean bClose;

	public void SetCanvas(int transParam) {
		bFocus = true;
		bClose = false;
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public void TouchClick(int x, int y) {
	}

	/** The key of the button hit passes unchanged. */
	public int CheckButton(int x, int key) {
		return key;
	}

	public void inputProcess(int key) {
		if (Applet.KeyPressCheck(17)) bClose = true;
		Applet.KeyPressReset();
	}

	/** True once closed. */
	public boolean update() {
		if (bClose) bFocus = false;
		return bClose;
	}

	public void paint(int runState_tick, int runState) {
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Applet.gPixelOp.kind = 0;
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, Graph.lcd_w - 50, Graph.lcd_h - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
