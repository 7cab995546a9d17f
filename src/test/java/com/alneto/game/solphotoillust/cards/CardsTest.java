/*
 * Walks the card screens of both modes by taps and checks the card data they save: the photo card
 * list (17) and editor (18), the illust card select (19), the calendar gallery (16), the illust
 * story scene (61) and card tutorials 3 and 4. startAgreed saves the terms and takes today's entry
 * bonus without restarting, so the restart in toStageMenu lands on the mode select and the theme
 * tap goes straight to wherever the stage menu leads. Each saved result is read both before and
 * after a restart.
 */
package com.alneto.game.solphotoillust.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.canvas.data.View_CardEdit_Photo;
import com.alneto.game.solphotoillust.data.CardChar_Illust;
import com.alneto.game.solphotoillust.data.CardChar_Photo;
import com.alneto.game.solphotoillust.data.SceneSpeech;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;

/** Card list, card select and card editor, the photo gallery, the illust story and tutorials 3 and 4. */
public class CardsTest extends GameTestBase {
	/** Agreed terms and today's entry bonus taken, then a new start on the mode select (20). */
	void startAgreed() {
		start();
		Applet.SetCDataIndex(48, 2);
		Applet.SaveFile(2, 0, 0);
		// Recording today's visit with the values from GetCurrentDayTime(1) and (2) keeps the
		// entry bonus (12) from opening on the way in.
		Applet.enterBonus.CheckLastDay(ClbUtil.GetCurrentDayTime(1), ClbUtil.GetCurrentDayTime(2));
	}

	/** Restarts and enters the stage menu of theme 0 of the mode; screen is where that leads. */
	void toStageMenu(int mode, int screen) {
		restart();
		waitScreen(20);
		tapButton(16, mode);
		waitScreen(4);
		frames(20);
		if (mode == 0) {
			tap(Graph.lcd_cw, 240);
			tap(Graph.lcd_cw, 240);
		} else {
			// An illust row is entered with one tap on its play button to the right, while a photo
			// row takes two taps.
			tap(Graph.lcd_cw + 280, 260);
		}
		waitScreen(screen);
	}

	void waitEditor(View_CardEdit_Photo edit) {
		waitScreen(18);
		// Waits at most 30 frames for the editor state to reach STATE_RUN before the test taps it.
		for (int i = 0; i < 30 && edit.state != View_CardEdit_Photo.STATE_RUN; i++) frames(1);
	}

	/** A character of the editor's list (list not scrolled). */
	void tapListItem(int idx) {
		// Rows start at y 80 and are 145 apart, so item 3 is at y 515.
		tap(60, 80 + idx * 145);
	}

	@Test
	public void photoCardListEnlargesACardAndTheEditorSavesTheChosenSet() {
		startAgreed();
		toStageMenu(0, 5);
		tapButton(13, 1);
		waitScreen(17);
		frames(20);
		// Tapping a card left of centre enlarges it (step 1), and Back brings step back to 0
		// within 12 frames.
		tap(Graph.lcd_cw - 165, 450);
		frames(2);
		assertEquals("an opened card enlarges", 1, Applet.charCard_photo.step);
		tapButton(17, 0);
		frames(12);
		assertEquals(0, Applet.charCard_photo.step);
		// (11,2) picks card set 2 and (10,0) opens its editor. (12,5) chooses cell 5, list item 3
		// sets its character, and x 240+2*93+46 = 472 picks pattern 2.
		tapButton(11, 2);
		tapButton(10, 0);
		View_CardEdit_Photo edit = Applet.cardEdit_photo;
		waitEditor(edit);
		tapButton(12, 5);
		tapListItem(3);
		tap(240 + 2 * 93 + 46, 72);
		tapButton(10, 0);
		tapButton(10, 0);
		assertEquals(3, edit.cardCharMark[5]);
		assertEquals(2, edit.cardPatternMark[5]);
		// (13,2) applies the edit. The loop checks set 2 both live and after a restart, and checks
		// that set 0 keeps character 1 in cell 5.
		tapButton(13, 2);
		waitScreen(17);
		for (int run = 0; run < 2; run++) {
			CardChar_Photo card = Applet.cardChar_photo;
			assertEquals(2, card.GetCurSelectCard());
			assertEquals(3, card.GetCardCharMark(2, 5));
			assertEquals(2, card.GetCardPatternMark(2, 5));
			assertEquals(2, card.GetSelectCardBack(2));
			assertEquals(1, card.GetCardMarkCnt(2, 3));
			assertEquals("other sets keep their cells", 1, card.GetCardCharMark(0, 5));
			restart();
		}
		// Reset and applied, all 16 cells have pattern 0 again.
		toStageMenu(0, 5);
		tapButton(13, 1);
		waitScreen(17);
		frames(20);
		tapButton(11, 2);
		tapButton(10, 0);
		waitEditor(Applet.cardEdit_photo);
		tapButton(13, 1);
		tapButton(13, 2);
		waitScreen(17);
		assertEquals(16, Applet.cardChar_photo.GetCardPatternCnt(2, 0));
	}

	@Test
	public void illustCardSelectPicksTheSetItsEditorUndoesResetsAndApplies() {
		startAgreed();
		restart();
		waitScreen(20);
		tapButton(16, 1);
		waitScreen(4);
		frames(20);
		tapButton(13, 1);
		waitScreen(19);
		frames(20);
		// (11,3) edits set 3. Undo (13,0) brings cell 0 back to the saved 0, and reset (13,1)
		// after item 4 on cell 1 brings back the default 1, before item 4 is chosen again and
		// applied.
		tapButton(11, 3);
		tapButton(10, 0);
		View_CardEdit_Photo edit = Applet.cardEdit_illust;
		waitEditor(edit);
		tapListItem(4);
		assertEquals(4, edit.cardCharMark[0]);
		tapButton(13, 0);
		assertEquals("undo takes the saved cells", 0, edit.cardCharMark[0]);
		tapButton(12, 1);
		tapListItem(4);
		tapButton(13, 1);
		assertEquals("reset gives the default cells", 1, edit.cardCharMark[1]);
		tapListItem(4);
		tapButton(10, 0);
		tapButton(13, 2);
		waitScreen(19);
		tapButton(17, 0);
		waitScreen(4);
		// Set 3 stays selected with cell 1 holding 4 and back card 1, and set 0 keeps back card 0,
		// both live and after a restart.
		for (int run = 0; run < 2; run++) {
			CardChar_Illust card = Applet.cardChar_illust;
			assertEquals(3, card.GetCurSelectCard());
			assertEquals(4, card.GetCardCharMark(3, 1));
			assertEquals(1, card.GetSelectCardBack(3));
			assertEquals(0, card.GetSelectCardBack(0));
			restart();
		}
	}

	@Test
	public void calendarGalleryOpensAnOpenDayAndRefusesALockedOne() {
		startAgreed();
		toStageMenu(0, 5);
		// As 1000 photo clears would: the calendar theme with its days 0..4 open.
		Applet.themaManager.SetCurThema(4);
		Applet.themaManager.thema_photo.SetData(4, 0, 4 * 5);
		tapButton(13, 0);
		waitScreen(16);
		frames(20);
		// The tap at (90,1200) opens a picture (step 1) and (16,2) shows day 2. The locked day 10
		// keeps index 2 and adds exactly one notice to the count reset to 0.
		tap(90, 1200);
		frames(16);
		assertEquals(1, Applet.gallery_photo.step);
		tapButton(16, 2);
		assertEquals(2, Applet.gallery_photo.galleryIndex);
		Applet.noticeStringCount = 0;
		tapButton(16, 10);
		assertEquals("a locked day is refused", 2, Applet.gallery_photo.galleryIndex);
		assertEquals(1, Applet.noticeStringCount);
	}

	@Test
	public void storyShowsItsLinesInOrderTapByTapThenStartsTheGame() {
		startAgreed();
		toStageMenu(1, 5);
		ArrayList<String> lines = new ArrayList<String>();
		// Reads story file 0 line by line until a null or empty line. These are the lines the
		// scene must show, in order.
		for (String s = ClbLoader.LoadStringLine_RegFile(0, 0); s != null && s.length() > 0; s = ClbLoader.LoadStringLine_RegFile(0, lines.size())) lines.add(s);
		assertTrue(lines.size() >= 2);
		// The value at data 8 of illust theme 0 must rise by one once the story ends.
		int count = Applet.themaManager.thema_illust.GetData(0, 8);
		tapButton(16, 0);
		// Waits at most 100 frames for the script to start, which is when scriptMode turns
		// non-zero.
		for (int i = 0; i < 100 && Applet.gameScript.scriptMode == 0; i++) frames(1);
		assertEquals(61, Applet.getActiveCanvasId());
		for (int i = 0; i < lines.size(); i++) {
			frames(i == 0 ? 20 : 5);
			SceneSpeech speech = Applet.gameScript.curFileSpeechObj;
			assertEquals(lines.get(i), speech.speechObj.speechStr);
			tap(Graph.lcd_cw, Graph.lcd_ch);
		}
		frames(8);
		assertEquals(0, Applet.gameScript.scriptMode);
		// After the last line scriptMode is 0 again and the next screen is set to 50.
		assertEquals("data 0 leads to the game", 50, Applet.changeScreen_Id);
		assertEquals(count + 1, Applet.themaManager.thema_illust.GetData(0, 8));
	}

	/** Waits until the tutorial takes input, then taps the button. */
	void tutorialTap(int key, int param) {
		// Waits at most 100 frames until runState is 0 and tick reaches 5. A key of 0 only waits.
		for (int i = 0; i < 100 && (Applet.gameTutorial.runState != 0 || Applet.gameTutorial.tick < 5); i++) frames(1);
		if (key > 0) tapButton(key, param);
	}

	@Test
	public void cardTutorialsRunToTheirEndsAndAreSaved() {
		startAgreed();
		// Tutorials 1 and 2 done and 4 clears: the stage menu opens the next card and the list.
		Applet.SetCDataIndex(31, 2);
		Applet.SaveFile(2, 0, 0);
		Applet.themaManager.thema_photo.SetData(0, 0, 4);
		Applet.themaManager.thema_photo.SaveData(0);
		// Because of the tutorial, the stage menu leads to the card list (17) instead of staying
		// on 5.
		toStageMenu(0, 17);
		assertEquals(3, Applet.gameTutorial.tutorial);
		// Tutorial 3 takes six taps, the fourth with key 17, and then (10,0) opens the editor. At
		// that point index 31 is saved as 3 and tutorial 4 begins.
		for (int step = 0; step < 6; step++) tutorialTap(step == 3 ? 17 : 16, 0);
		tutorialTap(10, 0);
		View_CardEdit_Photo edit = Applet.cardEdit_photo;
		waitEditor(edit);
		frames(2);
		assertEquals(3, Applet.GetCDataIndex(31));
		assertEquals(4, Applet.gameTutorial.tutorial);
		// Tutorial 4 leads through list item 3 and the second pattern at x 240+93+46 = 379. That
		// gives cell 0 character 3, pattern 1 and back card 1.
		tutorialTap(16, 0);
		tutorialTap(0, 0);
		tapListItem(3);
		tutorialTap(0, 0);
		tap(240 + 93 + 46, 72);
		tutorialTap(10, 0);
		assertEquals(3, edit.cardCharMark[0]);
		assertEquals(1, edit.cardPatternMark[0]);
		assertEquals(1, edit.curBackCard);
		// Three last taps end tutorial 4 (tutorial 0), and the restart reads index 31 saved as 4.
		for (int step = 4; step <= 6; step++) tutorialTap(16, 0);
		frames(10);
		assertEquals(0, Applet.gameTutorial.tutorial);
		restart();
		assertEquals(4, Applet.GetCDataIndex(31));
	}
}
