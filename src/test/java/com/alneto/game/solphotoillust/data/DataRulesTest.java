/*
 * Checks the progress rules of ThemaManager, the card data and PlayData in a started game, mostly
 * by calling them directly instead of through screens. win() puts the given score, time and clicks
 * into PlayData's stage counters and lets GameResult record them for tm's current mode, theme and
 * stage, so each test sets those on tm first. assertRecord reads the stored star, score, time and
 * click record of stage 0 back through tm.
 */
package com.alneto.game.solphotoillust.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.canvas.data.View_MainMenuManager_Photo;
import com.alneto.game.solphotoillust.game.puzzle.GameResult;

/** The progress rules of the theme, card and play data, in the started game. */
public class DataRulesTest extends GameTestBase {
	/**
	 * Set by each test that calls win or assertRecord, before the first call.
	 */
	ThemaManager tm;

	/** Wins the current stage with these counters; GameResult records it as after a real win. */
	void win(int score, int timeMs, int clicks) {
		Applet.sdata.StageInit();
		Applet.sdata.AddScoreCard(score);
		Applet.sdata.AddTimeStage(timeMs);
		Applet.sdata.AddClickStage(clicks);
		// The mode on tm chooses the photo or the illust result path.
		if (tm.GetPhotoIllust() == ThemaManager.PI_PHOTO) new GameResult().UpdateGameResult_Photo();
		else new GameResult().UpdateGameResult_Illust();
	}

	void assertRecord(int star, int score, int time, int click) {
		assertEquals(star, tm.GetStageStar(0));
		assertEquals(score, tm.GetStageScore(0));
		assertEquals(time, tm.GetStageTime(0));
		assertEquals(click, tm.GetStageClick(0));
	}

	@Test
	public void clearOpensNextStageAndKeepsOnlyBetterRecords() {
		start();
		tm = Applet.themaManager;
		tm.SetPhotoIllust(ThemaManager.PI_PHOTO);
		tm.SetCurThema(0);
		tm.SetCurStage(0);
		// A first clear with score 0 opens stage 1 (DATA_POS 1) and stores its counters as the
		// record, with 0 stars.
		win(0, 60000, 80);
		assertEquals(1, tm.GetData(ThemaManager.DATA_POS));
		assertRecord(0, 0, 60000, 80);
		// A better play replaces the record: score 2000000 gives 3 stars, and time and clicks drop
		// to 50000 and 70.
		win(2000000, 50000, 70);
		assertRecord(3, 2000000, 50000, 70);
		// A worse replay of an older stage changes no record and opens nothing.
		win(1, 70000, 90);
		assertRecord(3, 2000000, 50000, 70);
		assertEquals(1, tm.GetData(ThemaManager.DATA_POS));
		// Replays do not add to the clear count over all themes, which stays 1.
		assertEquals(1, tm.GetStageClearCntAll());
	}

	@Test
	public void illustEpisodeEndOpensNextThemeStripAndCards() {
		start();
		tm = Applet.themaManager;
		ThemaManager_Illust illust = tm.thema_illust;
		CardChar_Illust cards = Applet.cardChar_illust;
		short[] marks = new short[16];
		marks[0] = 5;
		tm.SetPhotoIllust(ThemaManager.PI_ILLUST);
		tm.SetCurThema(0);
		// DATA_POS 59 with stage 59 current means the win below clears the last stage counted
		// here.
		illust.SetData(0, ThemaManager.DATA_POS, 59);
		tm.SetCurStage(59);
		// Mark 5 is theme 1's card: refused while theme 1 is locked.
		cards.Copy_Receive(marks, new byte[16], new byte[83], new byte[7]);
		assertEquals(0, cards.GetCardCharMark(cards.GetCurSelectCard(), 0));
		assertEquals(0, illust.CheckStagePos());
		// Winning stage 59 moves DATA_POS to 60 and DATA_STEP to 2 and opens theme 1 and strip 1,
		// so the same mark 5 is accepted on the second Copy_Receive.
		win(100, 60000, 80);
		assertEquals(60, illust.GetData(0, ThemaManager.DATA_POS));
		assertEquals(2, illust.GetData(0, ThemaManager.DATA_STEP));
		assertEquals(1, illust.CheckStagePos());
		assertEquals(1, illust.GetStripByPos(0));
		cards.Copy_Receive(marks, new byte[16], new byte[83], new byte[7]);
		assertEquals(5, cards.GetCardCharMark(cards.GetCurSelectCard(), 0));
	}

	@Test
	public void photoThemesAndCardsOpenAtTheirClearLimits() {
		// Every photo card is open by 120 clears, in time for the stage menu's rate question.
		assertEquals(197, cons.GetPhotoCharCardIndexByStage(120));
		ThemaManager_Photo photo = new ThemaManager().thema_photo;
		photo.Init();
		// ThemaOpenLimit[1] - 1 clears on theme 0 leave theme 1 locked, and one clear on theme 1
		// reaches the limit.
		photo.SetData(0, ThemaManager.DATA_POS, ThemaManager_Photo.ThemaOpenLimit[1] - 1);
		assertEquals(0, photo.CheckLastOpenThema());
		assertFalse(photo.CheckValidThemaByIndex(1));
		// Clears of any theme count toward the limit.
		photo.SetData(1, ThemaManager.DATA_POS, 1);
		assertEquals(1, photo.CheckLastOpenThema());
		assertTrue(photo.CheckValidThemaByIndex(1));
		// Reaching ThemaOpenLimit[4] on theme 0 alone makes theme 4 the last open theme.
		photo.SetData(0, ThemaManager.DATA_POS, ThemaManager_Photo.ThemaOpenLimit[4]);
		assertEquals(4, photo.CheckLastOpenThema());
	}

	@Test
	public void pageBonusPaysOnce() {
		start();
		tm = Applet.themaManager;
		tm.SetPhotoIllust(ThemaManager.PI_PHOTO);
		tm.SetCurThema(0);
		// With all five stages of page 0 at 3 stars and cleared, CheckCharBonus starts a countdown
		// that Update runs down in at most 300 calls, paying 5 diamonds. A second check starts
		// nothing, and the restart reads the page's bonus value as 0.
		for (int s = 0; s < 5; s++) tm.SetStageStar(s, (byte) 3);
		tm.SetData(ThemaManager.DATA_POS, 5);
		int dia = Applet.sdata.GetDiaCnt();
		View_MainMenuManager_Photo menu = Applet.mainmenuManager_photo;
		menu.SetCurPage(0);
		menu.CheckCharBonus(0);
		assertTrue(menu.charBonusTick > 0);
		for (int i = 0; i < 300 && menu.charBonusTick > 0; i++) menu.Update();
		assertEquals(dia + 5, Applet.sdata.GetDiaCnt());
		menu.CheckCharBonus(0);
		assertEquals(0, menu.charBonusTick);
		restart();
		assertEquals(0, Applet.themaManager.thema_photo.GetCheckCharBonus(0));
	}

	@Test
	public void rewardAddsToItsCounter() {
		start();
		PlayData d = Applet.sdata;
		int dia = d.GetDiaCnt(), coin = d.GetCoinCnt(), item4 = d.GetPlayItemCnt(4);
		M_Compensation reward = new M_Compensation();
		// Set(kind, index, count) followed by Apply: kind 0 adds diamonds, kind 1 coins and kind 2
		// the item at index. Kind 3 adds one item without naming it, which the sum check below
		// covers.
		reward.Set(0, 0, 3);
		reward.Apply();
		reward.Set(1, 0, 50);
		reward.Apply();
		reward.Set(2, 4, 2);
		reward.Apply();
		assertEquals(dia + 3, d.GetDiaCnt());
		assertEquals(coin + 50, d.GetCoinCnt());
		assertEquals(item4 + 2, d.GetPlayItemCnt(4));
		int items = 0;
		// The item sum is subtracted before the reward and added after it, giving the change
		// across all PLAY_ITEM_CNT items, which must be exactly 1.
		for (int i = 0; i < PlayData.PLAY_ITEM_CNT; i++) items -= d.GetPlayItemCnt(i);
		reward.Set(3, 0, 1);
		reward.Apply();
		for (int i = 0; i < PlayData.PLAY_ITEM_CNT; i++) items += d.GetPlayItemCnt(i);
		assertEquals(1, items);
		assertEquals(dia + 3, d.GetDiaCnt());
	}
}
