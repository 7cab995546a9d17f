package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * What ThemaManager_Photo and ThemaManager_Illust share: the themes' records (themas, one save
 * file each), the current theme and its current stage, and the per-stage records ThemaManager
 * forwards to the manager of the current mode. Stages open in order: GetData(t, DATA_POS) is the
 * newest open stage of theme t, so it is also the count of its cleared stages; it reaches the
 * theme's stage count once every stage is cleared.
 */
public abstract class ThemaManager_Base {
	public ThemaData[] themas;

	/** Packed with Applet.cipherKey; read and write it through GetCurThema and SetCurThema. */
	private int curThema;
	private final int saveKind;

	ThemaManager_Base(int themaCnt, int stageCnt, int pageCnt, int saveKind) {
		themas = new ThemaData[themaCnt];
		for (int i = 0; i < themaCnt; i++) themas[i] = new ThemaData(stageCnt, pageCnt);
		this.saveKind = saveKind;
		SetCurThema(0);
	}

	/** Stage count of the theme. */
	abstract int GetStageMax(int thema);

	/** Stages of the themes before this one in the mode. */
	abstract int GetStageOffset(int thema);

	/** The index is a theme of this mode that is open. */
	public abstract boolean CheckValidThemaByIndex(int idx);

	public void Init() {
		for (int i = 0; i < themas.length; i++) themas[i].Init();
		SetCurThema(0);
	}

	public void LoadDataAll() {
		for (int i = 0; i < themas.length; i++) LoadData(i);
	}

	/** Reads theme thema's save file (Applet.LoadFile then calls themas[thema].LoadData). */
	public void LoadData(int thema) {
		Applet.LoadFile(saveKind, thema);
	}

	public void SaveData(int thema) {
		Applet.SaveFile(saveKind, thema, 0);
	}

	/** The newest open stage was cleared: the next stage opens. */
	void OpenNextStage() {
		if (GetData(ThemaManager.DATA_POS) < GetStageMax(GetCurThema())) AddData(ThemaManager.DATA_POS, 1);
	}

	public int GetData(int slot) {
		return GetData(GetCurThema(), slot);
	}

	public int GetData(int thema, int slot) {
		return themas[thema].GetData(slot);
	}

	public void SetData(int slot, int value) {
		SetData(GetCurThema(), slot, value);
	}

	public void SetData(int thema, int slot, int value) {
		themas[thema].SetData(slot, value);
	}

	public void AddData(int slot, int value) {
		AddData(GetCurThema(), slot, value);
	}

	public void AddData(int thema, int slot, int value) {
		SetData(thema, slot, GetData(thema, slot) + value);
	}

	public int GetCurThema() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curThema);
	}

	public void SetCurThema(int value) {
		curThema = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}

	public int GetCurStage() {
		return themas[GetCurThema()].GetCurStage();
	}

	public void SetCurStage(int value) {
		themas[GetCurThema()].SetCurStage(value);
	}

	/**
	 * The deal of a stage: its number counted over the mode's themes, so each stage of a mode
	 * has its own fixed deal and stage 0 of theme 0 deals the same in both modes.
	 */
	public int GetDeckStage() {
		return GetDeckStage(GetCurThema(), GetCurStage());
	}

	public int GetDeckStage(int idx_thema, int idx_deck) {
		return GetStageOffset(idx_thema) + idx_deck;
	}

	public int GetStarCntTotal() {
		int cnt = 0;
		for (int i = 0; i < themas.length; i++) cnt += GetStarCntThema(i);
		return cnt;
	}

	/** Stages of the mode holding at least threshold stars. */
	public int GetStarCntTotal(int threshold) {
		int cnt = 0;
		for (int i = 0; i < themas.length; i++) cnt += GetStarCntThema(i, threshold);
		return cnt;
	}

	public int GetStarCntThema(int thema) {
		int cnt = 0;
		for (int i = 0; i < GetStageMax(thema); i++) cnt += themas[thema].GetStarCnt(i);
		return cnt;
	}

	/** Stages of the theme holding at least threshold stars. */
	public int GetStarCntThema(int thema, int threshold) {
		int cnt = 0;
		for (int i = 0; i < GetStageMax(thema); i++) {
			if (themas[thema].GetStarCnt(i) >= threshold) cnt++;
		}
		return cnt;
	}

	public int GetStageClearCntAll() {
		int cnt = 0;
		for (int i = 0; i < themas.length; i++) cnt += GetStageClearCnt(i);
		return cnt;
	}

	public int GetStageClearCnt(int thema) {
		return GetData(thema, ThemaManager.DATA_POS);
	}

	public byte GetStageStar() {
		return GetStageStar(GetCurStage());
	}

	public byte GetStageStar(int stage) {
		return GetStageStar(GetCurThema(), stage);
	}

	public byte GetStageStar(int thema, int stage) {
		return themas[thema].GetStarCnt(stage);
	}

	public void SetStageStar(byte value) {
		SetStageStar(GetCurStage(), value);
	}

	public void SetStageStar(int stage, byte value) {
		SetStageStar(GetCurThema(), stage, value);
	}

	public void SetStageStar(int thema, int stage, byte value) {
		themas[thema].SetStarCnt(stage, value);
	}

	public int GetStageScore() {
		return GetStageScore(GetCurStage());
	}

	public int GetStageScore(int stage) {
		return themas[GetCurThema()].GetScore(stage);
	}

	public void SetStageScore(int value) {
		SetStageScore(GetCurStage(), value);
	}

	public void SetStageScore(int stage, int value) {
		themas[GetCurThema()].SetScore(stage, value);
	}

	public int GetStageTime() {
		return GetStageTime(GetCurStage());
	}

	public int GetStageTime(int stage) {
		return themas[GetCurThema()].GetPlayTime(stage);
	}

	public void SetStageTime(int value) {
		SetStageTime(GetCurStage(), value);
	}

	public void SetStageTime(int stage, int value) {
		themas[GetCurThema()].SetPlayTime(stage, value);
	}

	public int GetStageClick() {
		return GetStageClick(GetCurStage());
	}

	public int GetStageClick(int stage) {
		return themas[GetCurThema()].GetPlayClick(stage);
	}

	public void SetStageClick(int value) {
		SetStageClick(GetCurStage(), value);
	}

	public void SetStageClick(int stage, int value) {
		themas[GetCurThema()].SetPlayClick(stage, (short) value);
	}
}
