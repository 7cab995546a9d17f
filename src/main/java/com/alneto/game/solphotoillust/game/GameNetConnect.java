package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The purchase status screen 80 (Applet.gameNet), opened by the shop: it shows "purchasing",
 * asks the billing service (Applet.netManager.billing) for the diamond pack and shows its
 * answer; a paid pack's diamonds are added and saved. Once the answer shows, any key
 * (Canvas_Menu's full-screen button 16, or back 17) closes it. Nothing opens 83 or 84.
 */
public class GameNetConnect {
	/** The purchase notice (LanguageGlobal). */
	public static String ACTUAL_BUY_MENT;
	/** Frames "purchasing" shows before the billing service is asked. */
	static final int PURCHASE_TICK = 20;

	int pack, tick;
	/** The STR_SRC_NET line shown: purchasing, then the answer. */
	int state;

	/** Opens the purchase of diamond pack idx (SkillBox.CASH_DIA_CNT) over the current screen. */
	public void Purchase(int idx) {
		pack = idx;
		tick = 0;
		state = LanguageGlobal.STR_NET_PURCHASE_ING;
		Applet.changeNextScreenDirect(80, 1, 0, 0);
	}

	public void InputProcess(int key) {
		if (state != LanguageGlobal.STR_NET_PURCHASE_ING && (Applet.KeyPressCheck(16) || Applet.KeyPressCheck(17))) Applet.postScreenBack();
		Applet.KeyPressReset();
	}

	public void Run() {
		if (state == LanguageGlobal.STR_NET_PURCHASE_ING && ++tick > PURCHASE_TICK) {
			if (Applet.netManager.billing.Purchase(pack)) {
				Applet.sdata.AddDiaCnt(SkillBox.CASH_DIA_CNT[pack]);
				Applet.SaveFile(3, 0, 0);
				state = LanguageGlobal.STR_NET_PURCHASE_SUCCESS;
			} else state = LanguageGlobal.STR_NET_PURCHASE_FAIL;
		}
	}

	public void Draw() {
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Applet.gPixelOp.kind = 0;
		Graph.DrawImage(Applet.imgHelper, Graph.lcd_cw, Graph.lcd_ch, 13, 0, 0, 1, 1, 0, null);
		Applet.DrawOutlineString(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0xffffffffL, 0xff000000L, LanguageGlobal.STR_SRC_NET[state], 2, 4);
	}
}
