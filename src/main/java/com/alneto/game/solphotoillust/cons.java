package com.alneto.game.solphotoillust;

import android.graphics.Bitmap;
import android.util.Log;

import com.alneto.game.solphotoillust.lib.AniContainer;
import com.alneto.game.solphotoillust.lib.ClbHash;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.myImage;

/**
 * Shared constants, balance tables and small helpers.
 */
public class cons {
	/** Out-values of Graph.MoveAnchor. */
	public static int wrapInt_x, wrapInt_y;

	public static final Bitmap.Config BITMAP_FORMAT = Bitmap.Config.ARGB_8888;
	/** Line heights in px. */
	public static final int TEXT_GAP_NORMAL       = 36;
	public static final int TEXT_GAP_LARGY        = 44;
	public static final int SYSFONT_MIDDLE_HEIGHT = 28;

	/**
	 * Total stage clears that open each photo char card: cards 0..3 are open from the start, then
	 * three cards every 5 clears (card i needs (i-2)*3/5), so the last one (197) opens at 117,
	 * before the stage menu's rate question, which comes at 20, 40, ... 120 clears.
	 */
	public static final int[] PhotoCharCardOpenStage = new int[198];
	/**
	 * Bonuses of each card pair (row = card index / 2): [0] extra time limit in ms, [1] extra
	 * clicks, [2] extra coins. Row i gives i seconds, i clicks and i/2 coins, so row 0 has none.
	 */
	public static final int[][] PhotoCharCardCondition = new int[99][3];
	static {
		for(int i = 0; i < PhotoCharCardOpenStage.length; i++) PhotoCharCardOpenStage[i] = i <= 3 ? 0 : (i - 2) * 3 / 5;
		for(int i = 0; i < PhotoCharCardCondition.length; i++) {
			PhotoCharCardCondition[i][0] = i * 1000;
			PhotoCharCardCondition[i][1] = i;
			PhotoCharCardCondition[i][2] = i / 2;
		}
	}

	/** The highest card index opened by that many stage clears. */
	public static int GetPhotoCharCardIndexByStage(int stageClearCnt) {
		int idx = 0;
		while(idx + 1 < PhotoCharCardOpenStage.length && PhotoCharCardOpenStage[idx + 1] <= stageClearCnt) idx++;
		return idx;
	}

	/**
	 * Stage targets at that stage count: kind 0 the time limit in ms (5 minutes), 1 the click
	 * limit (100), 2 the coin bonus (0), each plus the bonus of the card pair that count opens.
	 */
	public static int GetStageCondition(int stageCnt, int kind) {
		int[] bonus = PhotoCharCardCondition[GetPhotoCharCardIndexByStage(stageCnt) / 2];
		if(kind == 0) return 300000 + bonus[0];
		if(kind == 1) return 100 + bonus[1];
		return bonus[2];
	}

	/**
	 * Score for star tier 1..3 and the full result gauge (tier 4) at that stage count: 600, 1500,
	 * 2400 and 3000 (the stars sit at 20%, 50% and 80% of the gauge), raised by a fifth over the
	 * first 60 stages and no more, so that three stars stay within a deal won in half the time
	 * and clicks of its stage.
	 */
	public static int GetCharCardStarScore(int stageCnt, int tier) {
		int[] base = { 0, 600, 1500, 2400, 3000 };
		if(tier < 0 || tier >= base.length) return 0;
		return base[tier] * (300 + Math.min(Math.max(stageCnt, 0), 60)) / 300;
	}
	/** The same for the stage being played (photo: its stage count, illust: the clear count). */
	public static int GetCharCardStarScore(int tier) {
		if(Applet.themaManager.GetPhotoIllust() == 0) return GetCharCardStarScore(Applet.themaManager.thema_photo.GetCurStageCntAll(), tier);
		return GetCharCardStarScore(Applet.themaManager.thema_illust.GetStageClearCntAll(), tier);
	}

	/**
	 * Where the final-tally coins burst from: that slot of the result star row drawn on success
	 * (lcd_cw - 202 + slot * 92, lcd_h - 300). value is not used.
	 */
	public static int GetStarPosX(int slot, int value) {
		return Graph.lcd_cw - 202 + slot * 92;
	}
	public static int GetStarPosY(int slot, int value) {
		return Graph.lcd_h - 300;
	}

	public static int ABS(int v) {
		return v < 0 ? -v : v;
	}

	/** Frees an image held in the resource table; null and images not in the table are ignored. */
	public static void SAFE_DELETE_IMAGE(myImage img) {
		ClbHash table = ResourceManager.imgResHashTable;
		if(img == null || table == null) return;
		int key = ClbLoader.ViewResHashFunc(img);
		if(table.Get(key) == img) table.Delete(key);
	}
	/** An animation holds nothing outside itself; dropping the reference frees it. */
	public static void SAFE_DELETE_ANICONTAINER(AniContainer a) {
	}

	public static void DebugLog(String s) {
		Log.d("solphotoillust", s);
	}
	public static void OutputMsg(String s) {
		Log.i("solphotoillust", s);
	}
}
