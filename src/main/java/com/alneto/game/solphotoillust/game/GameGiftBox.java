package com.alneto.game.solphotoillust.game;

import java.util.ArrayList;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.data.M_Compensation;
import com.alneto.game.solphotoillust.lib.ClbRms;

/**
 * A list of gifts held in the message box (View_MessageBox.gift and friendGift). Each gift is a
 * reward (kind, param, count as M_Compensation) with the index of its sender line
 * (View_MessageBox.giftFromString); receiving one grants it and takes it off the list. Both lists
 * are kept in save file 17.
 */
public class GameGiftBox {
	/** Words of the gift kinds; [0] is the cash sign. */
	public static String[] GIFT_CAT_KIND_STR;

	/** The gifts held: { kind, param, count, sender }. */
	public ArrayList<int[]> list = new ArrayList<int[]>();

	public int GetListCnt() {
		return list.size();
	}

	/**
	 * Gifts waiting on the gift server. No gift server is here, so this plain stand-in answers
	 * that none wait.
	 */
	public int GetListServerCnt() {
		return 0;
	}

	/** Grants gift idx and takes it off the list, so it is received once; false when there is none. */
	public boolean Receive(int idx) {
		if (idx < 0 || idx >= list.size()) return false;
		int[] gift = list.remove(idx);
		Applet.SaveFile(17, 0, 0);
		M_Compensation reward = new M_Compensation();
		reward.Set(gift[0], gift[1], gift[2]);
		reward.Apply();
		return true;
	}

	public void SaveData() {
		ClbRms.writeInt(list.size());
		for (int[] gift : list) for (int v : gift) ClbRms.writeInt(v);
	}

	public void LoadData() {
		list.clear();
		for (int i = ClbRms.readInt(); i > 0; i--) list.add(new int[] { ClbRms.readInt(), ClbRms.readInt(), ClbRms.readInt(), ClbRms.readInt() });
	}
}
