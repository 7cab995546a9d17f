package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * The saved record of one theme (themas[i] of ThemaManager_Photo and ThemaManager_Illust): the
 * ThemaManager.DATA_* int slots, 4 bytes each, in data; per stage the best stars, score, time (ms)
 * and clicks; the photo page-bonus flags (100 = not collected yet); the illust star-bonus step
 * (50, 60, 70, then 80 = all taken) and the theme's current stage. Every value is kept packed with
 * Applet.cipherKey, like the other saved data, and is written to its file as stored.
 */
public class ThemaData {
	/** Best time and clicks of a stage not cleared yet: any real record is lower. */
	public static final int		TIME_NONE	= Integer.MAX_VALUE;
	public static final short	CLICK_NONE	= Short.MAX_VALUE;

	public byte[] data = new byte[100];

	private byte[]	starCnt;
	private int[]	score;
	private int[]	playTime;
	private short[]	playClick;
	private byte[]	checkCharBonus;
	private byte	stageBonusStep;
	private int		curStage;

	public ThemaData(int stageCnt, int pageCnt) {
		starCnt = new byte[stageCnt];
		score = new int[stageCnt];
		playTime = new int[stageCnt];
		playClick = new short[stageCnt];
		checkCharBonus = new byte[pageCnt];
	}

	/** A new game: only stage 0 open, no records, every page bonus still to collect. */
	public void Init() {
		byte[] key = Applet.cipherKey;
		ClbUtil.PackCipherArrayMemset(key, data, 0, 0, data.length);
		ClbUtil.PackCipherArrayMemset(key, starCnt, 0, 0, starCnt.length);
		ClbUtil.PackCipherShortArrayMemset(key, playClick, CLICK_NONE, 0, playClick.length);
		ClbUtil.PackCipherArrayMemset(key, checkCharBonus, 100, 0, checkCharBonus.length);
		for (int i = 0; i < score.length; i++) {
			SetScore(i, 0);
			SetPlayTime(i, TIME_NONE);
		}
		SetStageBonusStep((byte) 50);
		SetCurStage(0);
	}

	/** Writes the record into the open save file, in the order LoadData reads it. */
	public void SaveData() {
		ClbRms.writeByteArray(data, 0, data.length);
		ClbRms.writeByteArray(starCnt, 0, starCnt.length);
		for (int i = 0; i < score.length; i++) ClbRms.writeInt(score[i]);
		for (int i = 0; i < playTime.length; i++) ClbRms.writeInt(playTime[i]);
		ClbRms.writeShortArray(playClick, 0, playClick.length);
		ClbRms.writeByteArray(checkCharBonus, 0, checkCharBonus.length);
		ClbRms.writeByte(stageBonusStep);
		ClbRms.writeInt(curStage);
	}

	public void LoadData() {
		ClbRms.readByteArray(data, 0, data.length);
		ClbRms.readByteArray(starCnt, 0, starCnt.length);
		for (int i = 0; i < score.length; i++) score[i] = ClbRms.readInt();
		for (int i = 0; i < playTime.length; i++) playTime[i] = ClbRms.readInt();
		ClbRms.readShortArray(playClick, 0, playClick.length);
		ClbRms.readByteArray(checkCharBonus, 0, checkCharBonus.length);
		stageBonusStep = ClbRms.readByte();
		curStage = ClbRms.readInt();
	}

	/** The int slot at byte offset slot of data (high byte first). */
	public int GetData(int slot) {
		int v = 0;
		for (int i = 0; i < 4; i++) v = (v << 8) | (ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, data, slot + i) & 0xff);
		return v;
	}

	public void SetData(int slot, int value) {
		for (int i = 0; i < 4; i++) ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, data, slot + i, (byte) (value >> (24 - i * 8)));
	}

	public byte GetStarCnt(int stage) {
		return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, starCnt, stage);
	}

	public void SetStarCnt(int stage, byte value) {
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, starCnt, stage, value);
	}

	public int GetScore(int stage) {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, score[stage]);
	}

	public void SetScore(int stage, int value) {
		score[stage] = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public int GetPlayTime(int stage) {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, playTime[stage]);
	}

	public void SetPlayTime(int stage, int value) {
		playTime[stage] = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public short GetPlayClick(int stage) {
		return ClbUtil.GetUnpackCipherByShortArrayIndex(Applet.cipherKey, playClick, stage);
	}

	public void SetPlayClick(int stage, short value) {
		ClbUtil.SetPackCipherByShortArrayIndex(Applet.cipherKey, playClick, stage, value);
	}

	public byte GetCheckCharBonus(int page) {
		return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, checkCharBonus, page);
	}

	public void SetCheckCharBonus(int page, byte value) {
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, checkCharBonus, page, value);
	}

	public byte GetStageBonusStep() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, stageBonusStep);
	}

	public void SetStageBonusStep(byte value) {
		stageBonusStep = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public int GetCurStage() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curStage);
	}

	public void SetCurStage(int value) {
		curStage = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}
}
