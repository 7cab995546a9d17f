/*
 * Runs the screens reached from the stage menu in the started game and checks the counters they
 * change in sdata, works, messageBox and enterBonus, and that each change survives a restart. Most
 * tests save the agreed terms, restart and tap into photo theme 0. On the day's first visit there,
 * the entry bonus (12) opens before the stage menu (5). Some tests call the data objects directly
 * to check the week cycle and the byte limit of the works counters.
 */
package com.alneto.game.solphotoillust.canvas.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.game.SkillBox;
import com.alneto.game.solphotoillust.lib.Graph;

/** Works (10), messages (13), the entry bonus (12), the reward box (15) and the shop (6, 80). */
public class MenuScreensTest extends GameTestBase {
	/** Agrees to the terms behind the scenes and starts again, on the mode select (20). */
	void startAgreed() {
		start();
		Applet.SetCDataIndex(48, 2);
		Applet.SaveFile(2, 0, 0);
		restart();
		waitScreen(20);
	}

	/** Photo mode, theme 0: its stage menu (5). */
	void toStageMenu() {
		tapButton(16, 0);
		waitScreen(4);
		frames(20);
		// Two taps on the first theme row: the first selects it and the second enters it.
		tap(Graph.lcd_cw, 240);
		tap(Graph.lcd_cw, 240);
		waitScreen(5);
	}

	/** The first visit of the day to the stage menu opens the entry bonus; its button closes it. */
	void toStageMenuPastBonus() {
		startAgreed();
		toStageMenu();
		waitScreen(12);
		frames(20);
		tapButton(16, 0);
		waitScreen(5);
	}

	@Test
	public void entryBonusOpensOnceADayPaysThatDayAndIsSaved() {
		startAgreed();
		int coins = Applet.sdata.GetCoinCnt();
		toStageMenu();
		waitScreen(12);
		// The bonus pays its 100 coins as screen 12 opens, before its button is tapped.
		assertEquals(coins + 100, Applet.sdata.GetCoinCnt());
		frames(20);
		tapButton(16, 0);
		waitScreen(5);
		restart();
		// After the restart the day count is 1 and the coins are unchanged. A second visit on the
		// same day stays on screen 5 and pays nothing more.
		assertEquals(1, Applet.enterBonus.GetDays());
		assertEquals(coins + 100, Applet.sdata.GetCoinCnt());
		waitScreen(20);
		toStageMenu();
		frames(30);
		assertEquals(5, Applet.getActiveCanvasId());
		assertEquals(coins + 100, Applet.sdata.GetCoinCnt());
	}

	@Test
	public void worksCountTheirResultsAndKeepThem() {
		toStageMenuPastBonus();
		// As the result screen does: five star records raised, one of them to three stars.
		for (int i = 0; i < 5; i++) Applet.works.UpdateResult(2);
		// UpdateResult(2) counts in worksStep[1] and UpdateResult(1) in worksStep[0]. GetStep
		// turns the counts 1 and 5 into step 1, and the raw counts are read back after the
		// restart.
		Applet.works.UpdateResult(1);
		tapButton(13, 2);
		waitScreen(10);
		frames(20);
		assertEquals(1, Applet.works.GetStep(0));
		assertEquals(1, Applet.works.GetStep(1));
		assertEquals(0, Applet.works.GetStep(2));
		tapButton(17, 0);
		waitScreen(5);
		restart();
		assertEquals(1, Applet.works.worksStep[0]);
		assertEquals(5, Applet.works.worksStep[1]);
	}

	@Test
	public void newDayPutsTheDaysGiftInTheBoxKeptUntilReceivedOnce() {
		// The logo screen of this start found a new day.
		startAgreed();
		// The first agreed start leaves exactly one gift in the list.
		assertEquals(1, Applet.messageBox.gift.GetListCnt());
		restart();
		waitScreen(20);
		assertEquals("kept, and no second gift the same day", 1, Applet.messageBox.gift.GetListCnt());
		toStageMenu();
		waitScreen(12);
		frames(20);
		tapButton(16, 0);
		waitScreen(5);
		int dia = Applet.sdata.GetDiaCnt();
		// Tab 3 opens the messages (13). Receiving the gift with (16,0) adds 5 diamonds, and the
		// list stays empty after a restart.
		tapButton(13, 3);
		waitScreen(13);
		frames(20);
		tapButton(16, 0);
		frames(5);
		assertEquals(dia + 5, Applet.sdata.GetDiaCnt());
		assertNull("nothing more to receive", findButton(16, 0));
		restart();
		assertEquals(0, Applet.messageBox.gift.GetListCnt());
	}

	@Test
	public void rewardBoxGrantsItsStepOnlyForACompletedVideo() {
		toStageMenuPastBonus();
		int coins = Applet.sdata.GetCoinCnt();
		// As the result screen's video button does.
		Applet.changeNextScreenDirect(15, 1, 0, 0);
		waitScreen(15);
		frames(20);
		tapButton(16, 0);
		frames(2);
		// Without videoAnswer set, the first tap ends the wait and counts no coins and no video.
		assertFalse("the stand-in has no video: the box stops waiting", Applet.rewardBox.bWaitVideo);
		assertEquals("and nothing watched gives nothing", coins, Applet.sdata.GetCoinCnt());
		assertEquals(0, Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());
		// The test's own answer: a video watched to the end.
		Applet.netManager.adControl.videoAnswer = 1;
		tapButton(16, 0);
		frames(10);
		// A completed video pays 100 coins, counts one video reward and raises works counter 2 to
		// 1.
		assertEquals(coins + 100, Applet.sdata.GetCoinCnt());
		assertEquals(1, Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());
		assertEquals("the video counts for the works", 1, Applet.works.worksStep[2]);
		tapButton(17, 0);
		waitScreen(5);
	}

	@Test
	public void plusOpensTheShopWhichSellsItemsForDiamonds() {
		toStageMenuPastBonus();
		// Diamonds are set to exactly the price of item 4. Buying it leaves 0 diamonds and one
		// more item, and the next buy of item 0 is refused and raises noticeStringCount.
		Applet.sdata.SetDiaCnt(SkillBox.playItem_price[4]);
		int held = Applet.sdata.GetPlayItemCnt(4), held0 = Applet.sdata.GetPlayItemCnt(0);
		tapButton(Applet.KEY_MENU_PAY, 0);
		waitScreen(6);
		tapButton(16, 4);
		assertEquals(0, Applet.sdata.GetDiaCnt());
		assertEquals(held + 1, Applet.sdata.GetPlayItemCnt(4));
		tapButton(16, 0);
		assertEquals("too few diamonds: refused", held0, Applet.sdata.GetPlayItemCnt(0));
		assertTrue("with its error line", Applet.noticeStringCount > 0);
		tapButton(17, 0);
		waitScreen(5);
		restart();
		assertEquals(held + 1, Applet.sdata.GetPlayItemCnt(4));
	}

	@Test
	public void packPurchaseAddsItsDiamondsOnceOnlyWhenPaid() {
		toStageMenuPastBonus();
		int dia = Applet.sdata.GetDiaCnt();
		tapButton(Applet.KEY_MENU_PAY, 0);
		waitScreen(6);
		// Two rounds through the pack purchase screen (80): the unpaid round adds nothing, and the
		// paid one adds CASH_DIA_CNT[1] once. The restart shows that only the paid round was
		// saved.
		for (int paid = 0; paid < 2; paid++) {
			Applet.netManager.billing.paid = paid > 0;
			tapButton(10, 1);
			tapButton(11, 0);
			waitScreen(80);
			frames(30);
			tapButton(16, 0);
			waitScreen(6);
			frames(10);
			assertEquals(dia + paid * SkillBox.CASH_DIA_CNT[1], Applet.sdata.GetDiaCnt());
		}
		restart();
		assertEquals(dia + SkillBox.CASH_DIA_CNT[1], Applet.sdata.GetDiaCnt());
	}

	@Test
	public void entryBonusDaysCycleThroughTheWeek() {
		start();
		View_EnterBonus bonus = Applet.enterBonus;
		int coins = Applet.sdata.GetCoinCnt();
		// CheckLastDay pays for a new date and returns false for a date already seen. Eight days
		// wrap the week, so day 8 counts as week day 1 while the total reaches 8. The coins rise
		// by 100 on day 1, 500 over days 2 to 7 and 100 on day 8.
		assertTrue(bonus.CheckLastDay(20240101, 1));
		assertFalse("once a day", bonus.CheckLastDay(20240101, 1));
		assertEquals(coins + 100, Applet.sdata.GetCoinCnt());
		for (int d = 2; d <= 8; d++) assertTrue(bonus.CheckLastDay(20240100 + d, d));
		assertEquals("day 8 starts the week again", 1, bonus.GetDays());
		assertEquals(8, bonus.GetTotalDays());
		assertEquals(coins + 100 + 200 + 300 + 100, Applet.sdata.GetCoinCnt());
	}

	@Test
	public void worksCountOnlyTheirKindUpToTheByte() {
		start();
		View_Works works = Applet.works;
		// UpdateResult(3) counts in none of the three counters. The 200 calls of kind 5 stop
		// worksStep[2] at 127, the byte maximum, where GetStep reads 4.
		works.UpdateResult(3);
		assertEquals(0, works.worksStep[0] + works.worksStep[1] + works.worksStep[2]);
		for (int i = 0; i < 200; i++) works.UpdateResult(5);
		assertEquals(127, works.worksStep[2]);
		assertEquals(4, works.GetStep(2));
	}

	@Test
	public void friendGiftsFollowTheOwnGiftsInTheList() {
		toStageMenuPastBonus();
		// After the day's gift.
		Applet.messageBox.friendGift.list.add(new int[] { 0, 0, 7, 0 });
		int dia = Applet.sdata.GetDiaCnt();
		tapButton(13, 3);
		waitScreen(13);
		frames(20);
		tapButton(16, 1);
		frames(5);
		assertEquals(dia + 7, Applet.sdata.GetDiaCnt());
		assertEquals(1, Applet.messageBox.gift.GetListCnt());
		assertEquals(0, Applet.messageBox.friendGift.GetListCnt());
	}
}
