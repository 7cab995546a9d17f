package com.alneto.game.solphotoillust.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.SceneSpeech;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.game.puzzle.GameResult;
import com.alneto.game.solphotoillust.game.puzzle.GameTutorial;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;

/** The card game of screen 50: playing a deal to its result, its rules, and the tutorial on it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolitaireTest extends GameTestBase {
	/** The first tutorial's card taps on deck 0 (piles), then taps (pile, card) that win it. */
	static final int[] SCRIPT = { 0, 6, 12, 6, 2, 1, 3, 2, 2, 5, 13, 11, 12, 11, 4, 4, 5, 5, 5, 14, 11, 12, 13, 5, 5,
			11, 11, 12, 4, 4, 6, 6, 14, 12, 12, 11, 13, 11, 12, 6, 6, 6, 3, 3, 13, 3 };
	static final int[] FINISH = { 3, 2, 6, 3, 3, 1, 1, 7, 2, 1, 6, 2, 2, 0, 5, 1, 5, 0, 4, 3, 1, 3, 1, 1, 4, 2, 13, 2,
			13, 1, 13, 0, 6, 1, 6, 0, 4, 1, 4, 0, 3, 0, 0, 5, 14, -1, 12, 0, 11, 0, 5, 7, 5, 6, 1, 1, 5, 5, 13, 0, 1, 0,
			5, 4, 5, 3, 2, 3, 5, 2, 2, 2, 0, 4, 6, 3, 0, 3, 6, 2, 6, 1, 5, 1, 6, 0, 5, 0, 0, 2, 2, 1, 0, 1, 2, 0, 0, 0 };

	/** Starts the game past the terms, with tutorials done up to tut, and opens stage (the newest open) of theme 0. */
	void startStage(int mode, int tut, int stage) {
		start();
		Applet.SetCDataIndex(48, 2);
		Applet.SetCDataIndex(31, tut);
		Applet.SetCDataIndex(32, tut);
		Applet.SaveFile(2, 0, 0);
		restart();
		frames(5);
		Applet.themaManager.SetPhotoIllust(mode);
		Applet.themaManager.SetCurThema(0);
		Applet.themaManager.SetData(0, stage);
		Applet.themaManager.SetCurStage(stage);
		// As when the stage menu (5) was left for the game.
		if (mode == 0) Applet.mainmenuManager_photo.Start(true);
		else Applet.mainmenuManager_illust.Start(true);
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

	/** Jobs 8, 10 and 11: the stage's deal is won by taps, the result is saved, and tutorial 2 runs on it. */
	@Test
	public void playDealToResult() {
		startStage(0, 1, 0);
		byte[] deal = new byte[52];
		GameLogic.MakeDeal(Applet.themaManager.GetDeckStage(), deal);
		assertEquals(deal[0], SharedData.stacks[0].cards.get(0).code());
		assertEquals(deal[51], SharedData.stacks[Stack.STOCK].getTopCard().code());
		for (int p : SCRIPT) tapMove(p, -1);
		// Three stars the first time: the result's diamond flies to its counter.
		Applet.sdata.AddScoreCard(cons.GetCharCardStarScore(Applet.themaManager.thema_photo.GetCurStageCntAll(), 3));
		int dia = Applet.sdata.GetDiaCnt();
		for (int k = 0; k < FINISH.length && !SharedData.autoComplete.CheckComplete(); k += 2) tapMove(FINISH[k], FINISH[k + 1]);
		for (int i = 0; i < 200 && !SharedData.gameLogic.hasWon(); i++) frames(1);
		assertTrue(SharedData.gameLogic.hasWon());
		assertTrue(Applet.sdata.GetClickStage() >= SCRIPT.length);
		int time = Applet.sdata.GetTimeStage();
		for (int i = 0; i < 3000 && !(GameMain.gameState == GameMain.GAME_STATE_RESULT && GameMain.gameResult.runState == GameResult.STATE_RUN); i++) frames(1);
		assertEquals(GameResult.STATE_RUN, GameMain.gameResult.runState);
		assertEquals("the clock stops at the win", time, Applet.sdata.GetTimeStage());
		assertEquals(Applet.sdata.GetScoreTotal(), Applet.themaManager.GetStageScore(0));
		assertEquals(3, Applet.themaManager.GetStageStar(0));
		assertEquals(dia + 1, Applet.sdata.GetDiaCnt());
		assertFalse(Applet.bPlaying);
		// The first result runs tutorial 2: two taps anywhere, then its menu button.
		assertEquals(2, Applet.gameTutorial.tutorial);
		for (int i = 0; i < 20 && Applet.gameTutorial.step < 2; i++) {
			tapButton(16, 0);
			frames(10);
		}
		tapButton(17, 0);
		waitScreen(5);
		assertEquals(2, Applet.GetCDataIndex(31));
	}

	/** Jobs 7 and 20: clearing the 60th illust stage plays the episode-end story, then the stage menu shows. */
	@Test
	public void episodeEndStoryFollowsTheSixtiethIllustClear() {
		startStage(1, 2, 59);
		// Today's entry bonus is taken, so the stage menu stays up.
		Applet.enterBonus.CheckLastDay(ClbUtil.GetCurrentDayTime(1), ClbUtil.GetCurrentDayTime(2));
		for (Stack st : SharedData.stacks) st.cards.clear();
		for (int c = 0; c < 52; c++) SharedData.gameLogic.Put(SharedData.stacks[7 + c / 13], c, true);
		for (int i = 0; i < 3000 && !(GameMain.gameState == GameMain.GAME_STATE_RESULT && GameMain.gameResult.runState == GameResult.STATE_RUN); i++) frames(1);
		tapButton(17, 0);
		// Each tap closes the line shown; the story's file and the lines shown are noted.
		int file = -1, lines = 0;
		for (int i = 0; i < 60 && Applet.getActiveCanvasId() != 5; i++) {
			SceneSpeech speech = Applet.gameScript.curFileSpeechObj;
			if (Applet.getActiveCanvasId() == 61 && speech != null) {
				file = speech.fileId;
				lines = speech.lineCur + 1;
			}
			tap(Graph.lcd_cw, Graph.lcd_ch);
			frames(10);
		}
		assertEquals("the type-1 story of theme 0, part 0", 1000, file);
		assertEquals(3, lines);
		waitScreen(5);
		assertEquals(1, Applet.themaManager.GetData(4));
	}

	/** Job 9: the pause menu resumes, toggles the sound, replays the same deal and, asked once more, gives up. */
	@Test
	public void pauseMenuResumesReplaysAndGivesUp() {
		startStage(0, 2, 0);
		byte[] deal = java.util.Arrays.copyOfRange(SharedData.gameLogic.Encode(), 4, 4 + Stack.COUNT + 52);
		tapMove(SCRIPT[0], -1);
		tapButton(17, 0);
		waitScreen(9);
		tapButton(16, 3);
		assertEquals(0, Applet.soundVolume);
		tapButton(17, 0);
		waitScreen(50);
		assertEquals(GameMain.GAME_STATE_RUN, GameMain.gameState);
		tapButton(17, 0);
		waitScreen(9);
		tapButton(16, 1);
		waitScreen(50);
		frames(2);
		assertArrayEquals(deal, java.util.Arrays.copyOfRange(SharedData.gameLogic.Encode(), 4, 4 + Stack.COUNT + 52));
		tapMove(SCRIPT[0], -1);
		tapButton(17, 0);
		waitScreen(9);
		tapButton(16, 2);
		waitScreen(50);
		assertEquals(GameMain.GAME_STATE_PAUSE, GameMain.gameState);
		// The game asks once more before it gives the stage up, with its clock stopped: no plays on, and the menu stays shut.
		int time = Applet.sdata.GetTimeStage();
		frames(20);
		assertEquals(time, Applet.sdata.GetTimeStage());
		tapButton(17, 0);
		frames(40);
		assertEquals(50, Applet.getActiveCanvasId());
		assertEquals(GameMain.GAME_STATE_RUN, GameMain.gameState);
		tapButton(17, 0);
		waitScreen(9);
		tapButton(16, 2);
		waitScreen(50);
		frames(20);
		tapButton(16, 0);
		waitScreen(5);
	}

	/** Tutorial 1 on the illust deal of theme 0, stage 0: every scripted tap makes its move, to the end. */
	@Test
	public void tutorialOneRunsToItsEnd() {
		startStage(1, 0, 0);
		GameTutorial t = Applet.gameTutorial;
		for (int i = 0; i < 200 && t.tutorial != 1; i++) frames(1);
		android.graphics.Rect r = new android.graphics.Rect();
		int cardSteps = 0;
		for (int i = 0; i < 2000 && t.tutorial == 1; i++) {
			if (t.runState != 0 || t.tick < 5 || t.step < 0) {
				frames(1);
				continue;
			}
			int step = t.step;
			if (t.playControl >= 0) {
				assertFalse(SharedData.gameLogic.stopConditions());
				SharedData.currentGame.GetClickableCardRectByStack(t.playControl, r);
				byte[] before = SharedData.gameLogic.Encode();
				tap(r.centerX(), r.centerY());
				assertTrue("card step " + step, t.touchReleaseState >= 2);
				assertFalse(java.util.Arrays.equals(before, SharedData.gameLogic.Encode()));
				cardSteps++;
			} else {
				tap(Graph.lcd_cw, Graph.lcd_ch + 200);
			}
			for (int k = 0; k < 40 && t.tutorial == 1 && t.step == step; k++) frames(1);
		}
		assertEquals(0, t.tutorial);
		assertEquals(SCRIPT.length, cardSteps);
		assertEquals(1, Applet.GetCDataIndex(32));
		assertFalse(SharedData.gameLogic.hasWon());
	}

	/** Moves by the rules: foundations, columns, the uncovered card, the stock cycle, the win, replay and mirror. */
	@Test
	public void rules() {
		start();
		frames(2);
		GameLogic g = SharedData.gameLogic;
		Stack[] st = SharedData.stacks;
		Game rules = SharedData.currentGame;
		byte[] deal7 = new byte[52], again = new byte[52], deal8 = new byte[52];
		GameLogic.MakeDeal(7, deal7);
		GameLogic.MakeDeal(7, again);
		GameLogic.MakeDeal(8, deal8);
		assertArrayEquals(deal7, again);
		assertNotEquals(java.util.Arrays.toString(deal7), java.util.Arrays.toString(deal8));
		g.deck = 0;
		GameLogic.MakeDeal(0, g.deal);
		g.Lay();
		byte[] start = g.Encode();
		assertFalse(g.hasWon());

		// Foundations take the ace first, then the same suit one up; columns go down in alternating colours.
		Card aceS = new Card(0), twoS = new Card(1), twoH = new Card(14), threeH = new Card(15), kingC = new Card(38);
		assertTrue(rules.CanPlace(st[7], st[0].getTopCard(), 1));
		assertFalse(rules.CanPlace(st[7], twoS, 1));
		assertFalse(rules.CanPlace(st[Stack.STOCK], aceS, 1));
		// Column 1 ends with J of spades (face up): a red ten goes on it, a black one does not; only a king opens an empty column.
		assertTrue(rules.CanPlace(st[1], new Card(13 + 9), 1));
		assertFalse(rules.CanPlace(st[1], new Card(26 + 9), 1));
		assertFalse(g.MoveCards(st[2], 2, st[1]));
		assertFalse(g.AutoMove(st[2], 2));
		assertArrayEquals(start, g.Encode());

		// The ace of spades goes home by a tap and its foundation then takes the two of spades only.
		assertTrue(g.AutoMove(st[0], 0));
		assertEquals(1, st[7].cards.size());
		assertTrue(rules.CanPlace(st[7], twoS, 1));
		assertFalse(rules.CanPlace(st[7], twoH, 1));
		assertFalse(rules.CanPlace(st[7], threeH, 1));
		assertTrue(rules.CanPlace(st[0], kingC, 1));

		// Taking the top of column 6 uncovers a face-down card, which turns up.
		assertFalse(st[6].cards.get(5).up);
		assertFalse(g.MoveCards(st[6], 6, st[0]));
		assertTrue(g.AutoMove(st[6], 6));
		assertTrue(st[6].getTopCard().up);

		// The stock deals one card to each open pile until it is empty, then takes them back.
		int open = st[11].cards.size() + st[12].cards.size() + st[13].cards.size();
		int stock = st[Stack.STOCK].cards.size();
		assertEquals(9, stock);
		Card first = st[Stack.STOCK].getTopCard();
		for (int k = 0; k < 3; k++) assertTrue(g.DrawStock());
		assertEquals(0, st[Stack.STOCK].cards.size());
		assertEquals(first, st[11].cards.get(5));
		assertTrue(first.up);
		assertTrue(g.DrawStock());
		assertEquals(open + stock, st[Stack.STOCK].cards.size());
		assertEquals(0, st[11].cards.size() + st[12].cards.size() + st[13].cards.size());
		assertFalse(st[Stack.STOCK].getTopCard().up);
		assertTrue(g.DrawStock());
		assertEquals(3, st[11].cards.size() + st[12].cards.size() + st[13].cards.size());

		// Undo takes the last change back; replay gives the same deal; mirror keeps the game.
		byte[] before = g.Encode();
		assertTrue(g.DrawStock());
		assertTrue(g.Undo());
		assertArrayEquals(before, g.Encode());
		Applet.sdata.StageInit();
		g.redeal();
		assertArrayEquals(start, g.Encode());
		float x0 = st[0].getX(), y3 = st[3].getTopCard().getY();
		Applet.sdata.SetLeftRight((byte) 1);
		g.mirrorStacks();
		assertEquals(Graph.lcd_w - x0, st[0].getX(), 0.5f);
		assertEquals(y3, st[3].getTopCard().getY(), 0.5f);
		assertArrayEquals(start, g.Encode());
		Applet.sdata.SetLeftRight((byte) 0);
		g.mirrorStacks();

		// All cards home is a win; the game stops taking moves.
		for (Stack s : st) s.cards.clear();
		for (int c = 0; c < 52; c++) g.Put(st[7 + c / 13], c, true);
		assertTrue(g.hasWon());
		assertTrue(g.stopConditions());
	}

	/** Three stars stay within reach late: all cards home and the hidden ones turned (1250), in half the time and clicks. */
	@Test
	public void threeStarsStayReachableAtLateStages() {
		for (int mode = 0; mode < 2; mode++) {
			startStage(mode, 2, 0);
			if (mode == 0) Applet.themaManager.SetCurThema(ThemaManager_Photo.THEMA_CNT - 1);
			else for (int t = 0; t < 20; t++) Applet.themaManager.thema_illust.SetData(t, ThemaManager.DATA_POS, 60);
			int cnt = mode == 0 ? Applet.themaManager.thema_photo.GetCurStageCntAll() : Applet.themaManager.GetStageClearCntAll();
			Applet.sdata.StageInit();
			Applet.sdata.AddScoreCard(1250);
			Applet.sdata.AddTimeStage(cons.GetStageCondition(cnt, 0) / 2);
			Applet.sdata.AddClickStage(cons.GetStageCondition(cnt, 1) / 2);
			GameMain.ApplyGameState(GameMain.GAME_STATE_FINAL_APPLY);
			for (int i = 0; i < 600 && GameMain.gameState == GameMain.GAME_STATE_FINAL_APPLY; i++) frames(1);
			assertEquals("stage count " + cnt, 3, GameMain.gameResult.CheckResultStar());
			stopGame();
		}
	}

	/** A game left in play is saved and comes back at the next start, cards and counters. */
	@Test
	public void gameInPlayResumes() {
		startStage(0, 2, 0);
		for (int k = 0; k < 3; k++) tapMove(SCRIPT[k], -1);
		byte[] saved = SharedData.gameLogic.Encode();
		for (Stack s : SharedData.stacks) s.cards.clear();
		restart();
		for (int i = 0; i < 400 && Applet.getActiveCanvasId() != 50; i++) frames(1);
		waitScreen(50);
		assertArrayEquals(saved, SharedData.gameLogic.Encode());
		assertEquals(3, Applet.sdata.GetClickStage());
		assertTrue(Applet.bPlaying);
	}

	/** The result counts stars by the score and keeps only a better record. */
	@Test
	public void resultKeepsBetterRecordAndCountsStars() {
		start();
		frames(2);
		Applet.themaManager.SetPhotoIllust(0);
		Applet.themaManager.SetCurThema(0);
		Applet.themaManager.SetCurStage(0);
		GameResult r = GameMain.gameResult;
		int cnt = Applet.themaManager.thema_photo.GetCurStageCntAll();
		Applet.sdata.StageInit();
		Applet.sdata.AddScoreCard(cons.GetCharCardStarScore(cnt, 1) - 1);
		assertEquals(0, r.CheckResultStar());
		Applet.sdata.AddScoreCard(1);
		assertEquals(1, r.CheckResultStar());
		Applet.sdata.AddScoreCard(cons.GetCharCardStarScore(cnt, 3));
		assertEquals(3, r.CheckResultStar());
		int score = Applet.sdata.GetScoreTotal();
		Applet.sdata.AddTimeStage(90000);
		r.UpdateGameResult_Photo();
		assertEquals(score, Applet.themaManager.GetStageScore(0));
		assertEquals(3, Applet.themaManager.GetStageStar(0));
		assertEquals(90000, Applet.themaManager.GetStageTime(0));
		Applet.sdata.StageInit();
		Applet.sdata.AddScoreCard(cons.GetCharCardStarScore(cnt, 1));
		Applet.sdata.AddTimeStage(60000);
		r.UpdateGameResult_Photo();
		assertEquals(score, Applet.themaManager.GetStageScore(0));
		assertEquals(3, Applet.themaManager.GetStageStar(0));
		assertEquals(60000, Applet.themaManager.GetStageTime(0));
	}
}
