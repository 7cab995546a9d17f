package com.alneto.game.solphotoillust.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.game.puzzle.GameResult;

/** The card game of screen 50: playing a deal to its result, its rules, and the tutorial on it. */
public class SolitaireTest extends GameTestBase {
	/** The first tutorial's card taps on deck 0 (piles), then taps (pile, card) that win it. */
	static final int[] SCRIPT = { 0, 6, 12, 6, 2, 1, 3, 2, 2, 5, 13, 11, 12, 11, 4, 4, 5, 5, 5, 14, 11, 12, 13, 5, 5,
			11, 11, 12, 4, 4, 6, 6, 14, 12, 12, 11, 13, 11, 12, 6, 6, 6, 3, 3, 13, 3 };
	static final int[] FINISH = { 3, 2, 6, 3, 3, 1, 1, 7, 2, 1, 6, 2, 2, 0, 5, 1, 5, 0, 4, 3, 1, 3, 1, 1, 4, 2, 13, 2,
			13, 1, 13, 0, 6, 1, 6, 0, 4, 1, 4, 0, 3, 0, 0, 5, 14, -1, 12, 0, 11, 0, 5, 7, 5, 6, 1, 1, 5, 5, 13, 0, 1, 0,
			5, 4, 5, 3, 2, 3, 5, 2, 2, 2, 0, 4, 6, 3, 0, 3, 6, 2, 6, 1, 5, 1, 6, 0, 5, 0, 0, 2, 2, 1, 0, 1, 2, 0, 0, 0 };

	/** Starts the game past the terms, with tutorials done up to tut, and opens stage 0 of theme 0. */
	void startStage(int mode, int tut) {
		start();
		Applet.SetCDataIndex(48, 2);
		Applet.SetCDataIndex(31, tut);
		Applet.SetCDataIndex(32, tut);
		Applet.SaveFile(2, 0, 0);
		restart();
		frames(5);
		Applet.themaManager.SetPhotoIllust(mode);
		Applet.themaManager.SetCurThema(0);
		Applet.themaManager.SetCurStage(0);
		Applet.changeNextScreenPush(50, 0, 1, 0);
		waitScreen(50);
		for (int i = 0; i < 200 && GameMain.gameState != GameMain.GAME_STATE_RUN; i++) frames(1);
		assertEquals(GameMain.GAME_STATE_RUN, GameMain.gameState);
	}

	/** Taps card i of pile p (its top card when i < 0, the pile itself when empty or the stock). */
	void tapCard(int p, int i) {
		Stack s = SharedData.stacks[p];
		int x = (int) s.x, y = (int) s.y;
		if (p != Stack.STOCK && !s.cards.isEmpty()) {
			Card c = s.cards.get(i < 0 ? s.cards.size() - 1 : i);
			x = (int) c.x;
			y = (int) c.y - (c == s.getTopCard() ? 0 : Game.CARD_H / 2 - 8);
		}
		tap(x, y);
		for (int k = 0; k < 20 && SharedData.animate.cardIsAnimating(); k++) frames(1);
	}

	void tapMove(int p, int i) {
		byte[] before = SharedData.gameLogic.Encode();
		tapCard(p, i);
		assertFalse("no move from pile " + p, java.util.Arrays.equals(before, SharedData.gameLogic.Encode()));
	}

	@Test
	public void playDealToResult() {
		startStage(0, 2);
		byte[] deal = new byte[52];
		GameLogic.MakeDeal(Applet.themaManager.GetDeckStage(), deal);
		assertEquals(deal[0], SharedData.stacks[0].cards.get(0).code());
		assertEquals(deal[51], SharedData.stacks[Stack.STOCK].getTopCard().code());
		for (int p : SCRIPT) tapMove(p, -1);
		for (int k = 0; k < FINISH.length; k += 2) tapMove(FINISH[k], FINISH[k + 1]);
		assertTrue(SharedData.gameLogic.hasWon());
		assertTrue(Applet.sdata.GetClickStage() >= SCRIPT.length);
		for (int i = 0; i < 3000 && !(GameMain.gameState == GameMain.GAME_STATE_RESULT && GameMain.gameResult.runState == GameResult.STATE_RUN); i++) frames(1);
		assertEquals(GameResult.STATE_RUN, GameMain.gameResult.runState);
		assertEquals(Applet.sdata.GetScoreTotal(), Applet.themaManager.GetStageScore(0));
		assertTrue(Applet.themaManager.GetStageStar(0) > 0);
		assertFalse(Applet.bPlaying);
		tapButton(17, 0);
		waitScreen(5);
	}
}
