package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * The player's data (Applet.sdata): diamonds, coins, the five play items and the item use count,
 * kept packed with Applet.cipherKey; the left/right mirror and the background mode (sceneChar);
 * and the counters of the stage in play. Saved as file kind 3.
 */
public class PlayData {
	public static final int PLAY_ITEM_CNT = 5;

	private int		diaCnt;
	private int		coinCnt;
	private int		gameItemUseCnt;
	private short[]	playItemCnt = new short[PLAY_ITEM_CNT];
	private byte	leftRight;
	/** Background mode of the card game: 0 plain board, 1 picture, 2 and 3 tinted picture. */
	public byte		sceneChar;

	/** Above 0 once the stage's score passes its best: the result shows "new". */
	public int newScoreTick;
	private int scoreCard, scoreTime, scoreClick;
	private int timeStage, clickStage, coinStage;

	public PlayData() {
		SetDiaCnt(0);
		SetCoinCnt(0);
		SetGameItemUseCnt(0);
		ClbUtil.PackCipherShortArrayMemset(Applet.cipherKey, playItemCnt, 0, 0, PLAY_ITEM_CNT);
	}

	/** Clears the counters of the stage before it is played. */
	public void StageInit() {
		scoreCard = scoreTime = scoreClick = 0;
		timeStage = clickStage = coinStage = 0;
		newScoreTick = 0;
	}

	public int SaveData() {
		ClbRms.writeInt(diaCnt);
		ClbRms.writeInt(coinCnt);
		ClbRms.writeInt(gameItemUseCnt);
		ClbRms.writeShortArray(playItemCnt, 0, PLAY_ITEM_CNT);
		ClbRms.writeByte(leftRight);
		ClbRms.writeByte(sceneChar);
		return 1;
	}

	public int LoadData() {
		diaCnt = ClbRms.readInt();
		coinCnt = ClbRms.readInt();
		gameItemUseCnt = ClbRms.readInt();
		ClbRms.readShortArray(playItemCnt, 0, PLAY_ITEM_CNT);
		leftRight = ClbRms.readByte();
		sceneChar = ClbRms.readByte();
		return 1;
	}

	public int GetDiaCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, diaCnt);
	}

	public void SetDiaCnt(int value) {
		diaCnt = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public void AddDiaCnt(int value) {
		SetDiaCnt(GetDiaCnt() + value);
	}

	public int GetCoinCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, coinCnt);
	}

	public void SetCoinCnt(int value) {
		coinCnt = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public void AddCoinCnt(int value) {
		SetCoinCnt(GetCoinCnt() + value);
	}

	public int GetGameItemUseCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, gameItemUseCnt);
	}

	public void SetGameItemUseCnt(int value) {
		gameItemUseCnt = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public short GetPlayItemCnt(int idx) {
		return ClbUtil.GetUnpackCipherByShortArrayIndex(Applet.cipherKey, playItemCnt, idx);
	}

	public void SetPlayItemCnt(int idx, short cnt) {
		ClbUtil.SetPackCipherByShortArrayIndex(Applet.cipherKey, playItemCnt, idx, cnt);
	}

	public void AddPlayItemCnt(int idx, int cnt) {
		SetPlayItemCnt(idx, (short) (GetPlayItemCnt(idx) + cnt));
	}

	public byte GetLeftRight() {
		return leftRight;
	}

	public void SetLeftRight(byte value) {
		leftRight = value;
	}

	public int GetScoreTotal() {
		return scoreCard + scoreTime + scoreClick;
	}

	public int GetScoreCard() {
		return scoreCard;
	}

	public int GetScoreTime() {
		return scoreTime;
	}

	public int GetScoreClick() {
		return scoreClick;
	}

	public void AddScoreCard(int value) {
		scoreCard += value;
		CheckNewScore();
	}

	public void AddScoreTime(int value) {
		scoreTime += value;
		CheckNewScore();
	}

	public void AddScoreClick(int value) {
		scoreClick += value;
		CheckNewScore();
	}

	private void CheckNewScore() {
		if (newScoreTick == 0 && GetScoreTotal() > Applet.themaManager.GetStageScore()) newScoreTick = 1;
	}

	/** Time of the stage in ms. */
	public int GetTimeStage() {
		return timeStage;
	}

	public void AddTimeStage(int ms) {
		timeStage += ms;
	}

	public int GetClickStage() {
		return clickStage;
	}

	public void AddClickStage(int value) {
		clickStage += value;
	}

	public int GetCoinStage() {
		return coinStage;
	}

	public void AddCoinStage(int value) {
		coinStage += value;
	}
}
