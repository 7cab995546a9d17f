package com.alneto.game.solphotoillust.game.puzzle;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.game.SkillBox;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The item bar of the card game (Applet.gameItem): the five play items the player holds
 * (Applet.sdata), each a button (key 24, param the item) that uses one on the deal.
 */
public class GameItem {
	public static final int ITEM_CNT = 5, KEY_ITEM = 24;
	/** Chance in percent of each item being the third star's reward. */
	static final int[] RATIO = { 30, 25, 20, 15, 10 };
	/** Frames the used item's slot flashes. */
	int useTick, useIdx;

	public void init(boolean bStage) {
		useTick = 0;
	}

	public int GetItemPosX(int idx) {
		return Graph.lcd_cw - 95 + idx * 80;
	}

	public int GetItemPosY(int idx) {
		return 45;
	}

	public int GetItemRatio() {
		int r = ClbUtil.Rand(100);
		for (int i = 0; i < ITEM_CNT; i++) {
			if (r < RATIO[i]) return i;
			r -= RATIO[i];
		}
		return 0;
	}

	public void TouchSetting(int x, int y) {
		for (int i = 0; i < ITEM_CNT; i++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(KEY_ITEM, GetItemPosX(i), GetItemPosY(i), 76, 76, 1, 1, 0, i);
	}

	/**
	 * An item button uses one of that item when the player holds one and it has something to
	 * do; otherwise its "cannot use" text (or its explanation, when none is held) shows.
	 */
	public boolean inputProcess(int keyInput) {
		if (!Applet.KeyPressCheck(KEY_ITEM)) return false;
		int idx = TouchScreen.paramStore;
		Applet.ChangeMoveTick(-5, KEY_ITEM, idx);
		if (Applet.sdata.GetPlayItemCnt(idx) <= 0) {
			if (SkillBox.playItem_explain != null) GameMain.DrawGameString(SkillBox.playItem_explain[idx]);
		} else if (GameMain.gameSolitaire.UseItem(idx)) {
			Applet.sdata.AddPlayItemCnt(idx, -1);
			Applet.sdata.SetGameItemUseCnt(Applet.sdata.GetGameItemUseCnt() + 1);
			Applet.SaveFile(3, 0, 0);
			useIdx = idx;
			useTick = 10;
			Sound.SetEf(8);
		} else if (SkillBox.playItem_notwork != null) {
			GameMain.DrawGameString(SkillBox.playItem_notwork[idx]);
		}
		Applet.KeyPressReset();
		return true;
	}

	public void update() {
		if (useTick > 0) useTick--;
	}

	/** The slots with the item's name and how many are held, moved down by offY. */
	public void paint(int offY) {
		for (int i = 0; i < ITEM_CNT; i++) {
			int x = GetItemPosX(i), y = GetItemPosY(i) + offY;
			Graph.DrawFillRoundRect(x, y, 76, 76, 1, 1, 2, useTick > 0 && useIdx == i ? 0xe0ffe080L : 0xc0102030L, 0xffe0c080L);
			Applet.DrawImageScaleByMoveTick(Applet.imgHelper, x, y - 8, 11, 0, 0, 1, 1, 0, null, KEY_ITEM, i, Applet.moveParam, 0);
			if (SkillBox.playItem_name != null) Applet.DrawOutlineString(x, y + 26, 1, 1, 0xffffffffL, 0xff000000L, SkillBox.playItem_name[i], 2, 0);
			Applet.DrawOutlineString(x + 34, y - 34, 2, 0, 0xffffe070L, 0xff000000L, "" + Applet.sdata.GetPlayItemCnt(i), 2, 2);
		}
	}
}
