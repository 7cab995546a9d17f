package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * A reward: count of kind 0 diamonds, 1 coins, 2 play item param or 3 a random play item, the
 * kinds Applet.DrawCompensationIcon draws. Apply grants it to the play data and saves that.
 */
public class M_Compensation {
	public int kind;
	public int param;
	public int count;

	public void Set(int kind, int param, int count) {
		this.kind = kind;
		this.param = param;
		this.count = count;
	}

	/** Adds the reward to Applet.sdata; false for an unknown kind. */
	public boolean Apply() {
		switch (kind) {
		case 0:
			Applet.sdata.AddDiaCnt(count);
			break;
		case 1:
			Applet.sdata.AddCoinCnt(count);
			break;
		case 2:
			Applet.sdata.AddPlayItemCnt(param, count);
			break;
		case 3:
			Applet.sdata.AddPlayItemCnt(ClbUtil.Rand(PlayData.PLAY_ITEM_CNT), count);
			break;
		default:
			return false;
		}
		Applet.SaveFile(3, 0, 0);
		return true;
	}
}
