package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.game.GameGiftBox;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The message box, screen 13: the gifts held (gift, then friendGift), each with its sender and a
 * receive button (key 16, param = row); the nothing line when there are none. It slides in and
 * out over 15 ticks, like View_Moregames.
 */
public class View_MessageBox extends View_Overlay {
	/** Sender lines, indexed by a gift's sender (file_src_gift_from). */
	public static String[] giftFromString;

	public GameGiftBox gift = new GameGiftBox();
	public GameGiftBox friendGift = new GameGiftBox();

	public static final int MENU_Y_START = 270;
	public static final int MENU_Y_HEIGHT = 130;
	/** Rows that fit on the screen; more gifts show as the first ones are received. */
	public static final int ROW_MAX = 7;

	/** Canvas_Menu always opens the box with mode 1, the one list it has. */
	public void init(int mode) {
		ChangeState(STATE_START);
	}

	int GetRowCnt() {
		int cnt = gift.GetListCnt() + friendGift.GetListCnt();
		return cnt < ROW_MAX ? cnt : ROW_MAX;
	}

	int[] GetRow(int row) {
		int cnt = gift.GetListCnt();
		return row < cnt ? gift.list.get(row) : friendGift.list.get(row - cnt);
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		for (int i = 0; i < GetRowCnt(); i++) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 220, MENU_Y_START + i * MENU_Y_HEIGHT, 180, 90, 1, 1, 0, i);
		}
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public boolean TouchClick(int x, int y) {
		return false;
	}

	public void InputKey(int key) {
		if (key == 0 || state != STATE_RUN) return;
		if (Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17);
			ChangeState(STATE_END);
		} else if (Applet.KeyPressCheck(16)) {
			int row = TouchScreen.paramStore;
			Applet.ChangeMoveTick(-5, 16, row, false);
			int cnt = gift.GetListCnt();
			if (row < cnt ? gift.Receive(row) : friendGift.Receive(row - cnt)) {
				Sound.SetEf(29);
				Applet.TouchSetting(0, 0);
			}
		}
		Applet.KeyPressReset();
	}

	public void Paint() {
		int edx = Graph.lcd_cw;
		edx += SlideOffset();

		Graph.SetColor(0xFF0E2238);
		Graph.FillRect(edx, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_h, 1, 1);
		Applet.DrawTitleBandString(edx, 120, 1, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_MESSAGE_BOX]);

		int rows = GetRowCnt();
		if (rows == 0) {
			Applet.DrawOutlineString(edx, Graph.lcd_ch, 1, 1, 0xffffffffL, 0xff000000L, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_GIFT_NOT_RECEIVE], 2, 4);
		}
		for (int i = 0; i < rows; i++) {
			int[] row = GetRow(i);
			int pos_y = MENU_Y_START + i * MENU_Y_HEIGHT;
			Graph.SetColor(0xFF1E4A72);
			Graph.FillRect(edx, pos_y, 660, MENU_Y_HEIGHT - 16, 1, 1);
			Applet.DrawCompensationIcon(edx - 270, pos_y, row[0], row[1], row[2]);
			Applet.DrawOutlineString(edx - 190, pos_y, 0, 1, 0xffffffffL, 0xff000000L, giftFromString[row[3]], 2, 3);
			Applet.DrawBtnCommString(edx + 220, pos_y, 2, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_RECIEVE], 16, i, i, 13);
		}
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, edx + 310, Graph.lcd_h - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
