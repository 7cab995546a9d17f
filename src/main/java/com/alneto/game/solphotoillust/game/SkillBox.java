package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.data.PlayData;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The shop, screen 6 (Applet.skillBox), opened over the current screen by the top bar's "+": the
 * five play items with their price in diamonds and the count held (Applet.sdata), and the diamond
 * packs. An item (key 16, param = item) is bought with diamonds and saved with the play data;
 * with too few nothing changes and SKILL_ERROR_STR[0] shows. A pack (key 10, param = pack) shows
 * ACTUAL_BUY_MENT; OK (key 11) opens its purchase screen (80, Applet.gameNet). Back (key 17)
 * leaves that notice, then the shop.
 */
public class SkillBox {
	/** Names, explanations and "cannot use" texts of the 5 play items (LanguageGlobal). */
	public static String[] playItem_name, playItem_explain, playItem_notwork;
	/** Price in diamonds of each play item. */
	public static final int[] playItem_price = { 1, 1, 2, 2, 3 };
	public static String[] SKILL_ERROR_STR;
	/** Diamond packs, sold for real money through the purchase screen. */
	public static final int CASH_DIA_MAXNUM = 3;
	public static final int[] CASH_DIA_CNT = { 10, 55, 120 };
	public static String[] CASH_DIA_NAME, CASH_DIA_EXPLAIN;

	/** Rows from the screen's centre: the items', then the packs'. */
	static final int ITEM_Y_START = -390, ITEM_Y_HEIGHT = 120, CASH_Y_START = 230, CASH_Y_HEIGHT = 105;

	/** Canvas_Menu runs update only while this is true. */
	public boolean bFocus;
	boolean bClose;
	/** The pack whose notice shows, -1 for none. */
	int cashSel;

	public void SetCanvas(int transParam) {
		bFocus = true;
		bClose = false;
		cashSel = -1;
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		if (cashSel >= 0) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw - 120, Graph.lcd_ch + 90, 100, 80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 120, Graph.lcd_ch + 90, 100, 80, 1, 1, 0, 0);
			return;
		}
		for (int i = 0; i < PlayData.PLAY_ITEM_CNT; i++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 240, Graph.lcd_ch + ITEM_Y_START + i * ITEM_Y_HEIGHT - 15, 100, 80, 1, 1, 0, i);
		for (int i = 0; i < CASH_DIA_MAXNUM; i++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw + 240, Graph.lcd_ch + CASH_Y_START + i * CASH_Y_HEIGHT, 100, 80, 1, 1, 0, i);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public void TouchClick(int x, int y) {
	}

	/** The key of the button hit passes unchanged. */
	public int CheckButton(int x, int key) {
		return key;
	}

	public void inputProcess(int key) {
		if (Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17);
			if (cashSel < 0) bClose = true;
			cashSel = -1;
			Applet.TouchSetting(0, 0);
		} else if (Applet.KeyPressCheck(16)) {
			int idx = TouchScreen.paramStore;
			Applet.ChangeMoveTick(-5, 16, idx);
			if (Applet.sdata.GetDiaCnt() < playItem_price[idx]) {
				Applet.AddNoticeString(SKILL_ERROR_STR[0], 0);
			} else {
				Applet.sdata.AddDiaCnt(-playItem_price[idx]);
				Applet.sdata.AddPlayItemCnt(idx, 1);
				Applet.SaveFile(3, 0, 0);
				Sound.SetEf(29);
			}
		} else if (Applet.KeyPressCheck(10)) {
			cashSel = TouchScreen.paramStore;
			Applet.ChangeMoveTick(-5, 10, cashSel);
			Applet.TouchSetting(0, 0);
		} else if (Applet.KeyPressCheck(11)) {
			Applet.ChangeMoveTick(-5, 11);
			Applet.gameNet.Purchase(cashSel);
			cashSel = -1;
		}
		Applet.KeyPressReset();
	}

	/** True once closed. */
	public boolean update() {
		if (bClose) bFocus = false;
		return bClose;
	}

	/** Slides in with Canvas_Menu's fade (runState 1) while the shop is the active screen. */
	public void paint(int runState_tick, int runState) {
		int cx = Graph.lcd_cw, edy = Graph.lcd_ch;
		if (Applet.getActiveCanvasId() == 6) edy += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, Applet.menuCanvas.pageFadeTick, runState_tick, runState);
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Applet.gPixelOp.kind = 0;
		Applet.DrawWoodCommonPopup(cx, edy, 1100, 1, 1, 0);
		Graph.DrawImage(Applet.imgHelper, cx - 60, edy - 490, 9, 0, 0, 1, 1, 0, null);
		Applet.DrawOutlineString(cx - 30, edy - 490, 0, 1, 0xffffffffL, 0xff000000L, Applet.ConvertNumberDotString(Applet.sdata.GetDiaCnt()), 2, 4);
		for (int i = 0; i < PlayData.PLAY_ITEM_CNT; i++) {
			int y = edy + ITEM_Y_START + i * ITEM_Y_HEIGHT;
			Graph.SetColor(0xFF3D240A);
			Graph.FillRect(cx, y, 640, ITEM_Y_HEIGHT - 10, 1, 1);
			Applet.DrawCompensationIcon(cx - 285, y - 30, 3, i, Applet.sdata.GetPlayItemCnt(i));
			Applet.DrawOutlineString(cx - 240, y - 30, 0, 1, 0xffffffffL, 0xff000000L, playItem_name[i], 2, 4);
			Applet.DrawOutlineString(cx - 300, y + 38, 0, 1, 0xffe0d0b0L, 0, playItem_explain[i], 0, 0);
			Graph.DrawImage(Applet.imgHelper, cx + 90, y - 30, 9, 0, 0, 1, 1, 0, null);
			Applet.DrawOutlineString(cx + 115, y - 30, 0, 1, 0xffffffffL, 0xff000000L, "" + playItem_price[i], 2, 3);
			Applet.DrawBtnCommString(cx + 240, y - 15, 2, LanguageGlobal.STR_SRC_ETC[15], 16, i, i, 6);
		}
		for (int i = 0; i < CASH_DIA_MAXNUM; i++) {
			int y = edy + CASH_Y_START + i * CASH_Y_HEIGHT;
			Graph.SetColor(0xFF1E4A72);
			Graph.FillRect(cx, y, 640, CASH_Y_HEIGHT - 10, 1, 1);
			Graph.DrawImage(Applet.imgHelper, cx - 285, y, 9, 0, 0, 1, 1, 0, null);
			Applet.DrawOutlineString(cx - 240, y - 18, 0, 1, 0xffffffffL, 0xff000000L, CASH_DIA_NAME[i], 2, 4);
			Applet.DrawOutlineString(cx - 240, y + 25, 0, 1, 0xffe0d0b0L, 0, CASH_DIA_EXPLAIN[i], 0, 0);
			Applet.DrawBtnCommString(cx + 240, y, 2, LanguageGlobal.STR_SRC_ETC[15], 10, i, i, 6);
		}
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, Graph.lcd_w - 50, Graph.lcd_h - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		if (cashSel >= 0) {
			Applet.DrawPopupWarn(cx, Graph.lcd_ch, 600, 300, 1, 1, 0, -1, 160, null);
			Applet.DrawOutlineString(cx, Graph.lcd_ch - 100, 1, 1, 0xff3d240aL, 0, CASH_DIA_NAME[cashSel], 0, 4);
			Applet.DrawOutlineString(cx, Graph.lcd_ch - 30, 1, 1, 0xff3d240aL, 0, GameNetConnect.ACTUAL_BUY_MENT, 0, 2);
			Applet.DrawBtnCommString(cx - 120, Graph.lcd_ch + 90, 2, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 11, 0, 0, 6);
			Applet.DrawBtnCommString(cx + 120, Graph.lcd_ch + 90, 2, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_CANCEL], 17, 0, 0, 6);
		}
	}
}
