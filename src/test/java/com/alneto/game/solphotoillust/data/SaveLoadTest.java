/*
 * Checks that game values survive a save and reload, in two ways: written to the save files and
 * read back at start, or packed into a saved game that is stored in preferences and applied.
 * change and check are a matching pair: change writes a value, derived from v, into each kind of
 * saved state, and check asserts each of those values again. Both tests rely on the shared Applet
 * state that start and restart set up.
 */
package com.alneto.game.solphotoillust.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.SharedPreferences;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.savegame.SavedGameData;

/** Saved progress comes back: from the save files at start, and from a saved game. */
public class SaveLoadTest extends GameTestBase {
	/** Changes a value of each save kind; v tells the two sets apart. */
	static void change(int v) {
		// Each field gets a different offset (100+v, 4000+v, 40+v), so with v=2 a value read from
		// the wrong slot, such as 2 instead of 102, fails its assertion.
		Applet.bgmVolume = v;
		Applet.gameData[3] = (byte) v;
		Applet.SetCDataIndex(5, v);
		Applet.sdata.SetDiaCnt(100 + v);
		Applet.sdata.SetPlayItemCnt(2, (short) v);
		Applet.sdata.sceneChar = (byte) v;
		Applet.works.worksStep[0] = (byte) v;
		Applet.enterBonus.SetTotalDays(10 + v);
		Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt(v);
		ThemaManager_Photo photo = Applet.themaManager.thema_photo;
		photo.SetData(2, ThemaManager.DATA_POS, 10 + v);
		photo.SetStageStar(2, 1, (byte) v);
		photo.themas[2].SetScore(1, 300 + v);
		photo.themas[2].SetPlayTime(1, 4000 + v);
		photo.themas[2].SetPlayClick(1, (short) (40 + v));
		photo.SetCheckCharBonus(2, 0, (byte) v);
		photo.themas[2].SetCurStage(5 + v);
		Applet.themaManager.thema_illust.SetStageBonusStep(39, (byte) (50 + v));
		Applet.themaManager.thema_illust.SetStageStar(39, 239, (byte) v);
		Applet.cardChar_photo.SetSelectCardBack(1, (byte) v);
		Applet.cardChar_photo.SetCharCardOpen(5 + v);
		Applet.cardChar_illust.SetCardCharMark(2, 7, (short) v);
		Applet.cardChar_illust.SetCurSelectCard((byte) v);
	}

	/**
	 * The photo check-char bonus is set through the manager with theme 2, but read here from
	 * themas[2], so both paths must reach the same value.
	 */
	static void check(int v) {
		assertEquals(v, Applet.bgmVolume);
		assertEquals(v, Applet.gameData[3]);
		assertEquals(v, Applet.GetCDataIndex(5));
		assertEquals(100 + v, Applet.sdata.GetDiaCnt());
		assertEquals(v, Applet.sdata.GetPlayItemCnt(2));
		assertEquals(v, Applet.sdata.sceneChar);
		assertEquals(v, Applet.works.worksStep[0]);
		assertEquals(10 + v, Applet.enterBonus.GetTotalDays());
		assertEquals(v, Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());
		ThemaManager_Photo photo = Applet.themaManager.thema_photo;
		assertEquals(10 + v, photo.GetData(2, ThemaManager.DATA_POS));
		assertEquals(v, photo.GetStageStar(2, 1));
		assertEquals(300 + v, photo.themas[2].GetScore(1));
		assertEquals(4000 + v, photo.themas[2].GetPlayTime(1));
		assertEquals(40 + v, photo.themas[2].GetPlayClick(1));
		assertEquals(v, photo.themas[2].GetCheckCharBonus(0));
		assertEquals(5 + v, photo.themas[2].GetCurStage());
		assertEquals(50 + v, Applet.themaManager.thema_illust.GetStageBonusStep(39));
		assertEquals(v, Applet.themaManager.thema_illust.GetStageStar(39, 239));
		assertEquals(v, Applet.cardChar_photo.GetSelectCardBack(1));
		assertEquals(5 + v, Applet.cardChar_photo.GetCharCardOpen());
		assertEquals(v, Applet.cardChar_illust.GetCardCharMark(2, 7));
		assertEquals(v, Applet.cardChar_illust.GetCurSelectCard());
	}

	@Test
	public void everySaveKindIsLoadedAtStart() {
		start();
		change(2);
		// Writes every save kind from 0 to 16. Kinds 13 and 14 are written once per index, 5 and
		// 40 times; every other kind is written only at index 0.
		for (int kind = 0; kind <= 16; kind++) {
			int cnt = (kind == 13) ? 5 : (kind == 14) ? 40 : 1;
			for (int i = 0; i < cnt; i++) Applet.SaveFile(kind, i, 0);
		}
		// restart reloads from the files, so check(2) passes only if each kind was both written
		// and read.
		restart();
		check(2);
	}

	@Test
	public void savedGameRoundTripsThroughPreferences() {
		start();
		change(3);
		assertTrue(Applet.savedGame.SaveSavedGameAll());
		SharedPreferences prefs = activity.getSharedPreferences("SavedGame", 0);
		String saved = prefs.getString("SavedGame", "");
		// Overwrites every checked value with 1, so check(3) can only pass if the values come from
		// the loaded data.
		change(1);
		SavedGameData loaded = new SavedGameData(prefs, "SavedGame");
		assertTrue(loaded.ApplyGameBySavedata());
		check(3);
		// The apply also wrote the save files.
		restart();
		check(3);
		// A save of fewer than two sections is refused and the stored one stays.
		SavedGameData part = new SavedGameData("{\"version\":\"1.0\",\"data\":\"{\\\"sdata\\\":[1,2,3,4,5,6,7,8,9,1]}\"}");
		assertFalse(part.SaveSharedPreference(prefs, "SavedGame"));
		// A SavedGameData built with no arguments has nothing to apply and is refused as well.
		assertFalse(new SavedGameData().ApplyGameBySavedata());
		assertEquals(saved, prefs.getString("SavedGame", ""));
	}
}
