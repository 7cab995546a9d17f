/*
 * Drives the menus with taps, Back key events and screen waits on the started Activity, then reads
 * back screen ids, saved indexes, popup fields and the intents that were started. Most tests get
 * to their start through the MenuTestBase helpers, which save the agreed terms and restart, so
 * they rely on the button keys and the fixed tap positions those helpers use. Screen ids follow
 * the helpers: 1 terms, 2 logo, 20 mode select, 4 theme list, 5 stage menu, 41 lock popup.
 */
package com.alneto.game.solphotoillust.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.canvas.data.View_MainMenuManager_Photo;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.lib.Graph;

/** The menu jobs driven by taps: terms, mode select, theme lists, stage menus, more games. */
public class MenuTest extends MenuTestBase {
	@Test
	public void termsAgreedOnceLeadToTheLogo() {
		start();
		waitScreen(1);
		tapButton(13, 0);
		// The privacy line starts a web intent before any box is ticked.
		assertTrue(lastUri().startsWith("http"));
		// With both boxes ticked, the confirm stores 2 at index 48 and saves it, so after a
		// restart the logo (2) goes straight on to the mode select (20).
		tapButton(10, 0);
		tapButton(10, 1);
		tapButton(16, 0);
		waitScreen(2);
		assertEquals(2, Applet.GetCDataIndex(48));
		restart();
		waitScreen(2);
		waitScreen(20);
	}

	@Test
	public void confirmWithABoxUntickedTicksBothAndStays() {
		start();
		waitScreen(1);
		// Only box 0 is ticked, so the first confirm ticks the other box but stays on screen 1
		// with index 48 still 0, and the second confirm leaves.
		tapButton(10, 0);
		tapButton(16, 0);
		frames(20);
		assertEquals(1, Applet.getActiveCanvasId());
		assertEquals(0, Applet.GetCDataIndex(48));
		tapButton(16, 0);
		waitScreen(2);
	}

	@Test
	public void modeSelectOpensEachThemeListAndAsksBeforeLeaving() {
		toThemeList(0);
		// Key 17 on the photo list goes back to the mode select, and button (16,1) then opens the
		// illust list.
		tapButton(17, 0);
		waitScreen(20);
		tapButton(16, 1);
		waitScreen(4);
		assertEquals(1, Applet.themaManager.GetPhotoIllust());
		frames(20);
		tapButton(17, 0);
		waitScreen(20);
		// Key 17 on the mode select raises the exit dialog rather than leaving, and the dialog
		// shows only once the main looper has run its posted work.
		tapButton(17, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void photoThemeEntersItsStageMenuAndTheStageStartsTheGame() {
		toStageMenu(0);
		assertEquals(0, Applet.themaManager.GetCurThema());
		// Param 1 is the second stage, which is not open without clears.
		tapButton(16, 1);
		frames(20);
		assertEquals("a locked stage is refused", 5, Applet.getActiveCanvasId());
		// With every stage open, the right arrow stops at the theme's last page.
		View_MainMenuManager_Photo menu = Applet.mainmenuManager_photo;
		// Opening every stage of theme 0 and going to page ThemaStageMax[0]/5 - 1 treats five
		// stages as a page, so key 15 on that page must not move past it.
		Applet.themaManager.SetData(0, ThemaManager_Photo.ThemaStageMax[0] - 1);
		menu.SetCurPage(ThemaManager_Photo.ThemaStageMax[0] / 5 - 1);
		tapButton(15, 0);
		frames(20);
		assertEquals(ThemaManager_Photo.ThemaStageMax[0] / 5 - 1, menu.GetCurPage());
		// Back to only stage 0 open and page 0, so that param 0 starts stage 0.
		Applet.themaManager.SetData(0, 0);
		menu.SetCurPage(0);
		tapButton(16, 0);
		waitScreen(50);
		assertEquals(0, Applet.themaManager.thema_photo.GetCurStage());
		assertEquals(0, Applet.playMode);
	}

	@Test
	public void nextLockedPhotoThemeShowsItsConditionAndLaterOnesStayLocked() {
		toThemeList(0);
		// Theme 1 is the next locked theme, so its popup (41) has warnKind 2 and names the theme,
		// and a centre tap closes it.
		tapPhotoTheme(1);
		waitScreen(41);
		Canvas_Popup popup = (Canvas_Popup) Applet.popupCanvas;
		assertEquals(2, popup.warnKind);
		assertTrue(popup.popupString.contains(ThemaManager_Photo.ThemaTitleName[1]));
		tap(Graph.lcd_cw, Graph.lcd_ch);
		waitScreen(4);
		// Theme 2 lies beyond the next one, so tapping it opens nothing and the list stays up.
		tapPhotoTheme(2);
		frames(20);
		assertEquals(4, Applet.getActiveCanvasId());
	}

	@Test
	public void illustCharacterEntersItsStageMenuAndTheFirstStageTellsItsStory() {
		toStageMenu(1);
		assertEquals(0, Applet.themaManager.GetCurThema());
		tapButton(16, 1);
		frames(20);
		assertEquals("a locked stage is refused", 5, Applet.getActiveCanvasId());
		tapButton(16, 0);
		boolean story = false;
		// Taps through the scenes, at most 200 taps, until the game screen 50 comes up, noting
		// whether screen 61 appeared on the way.
		for (int i = 0; i < 200 && Applet.getActiveCanvasId() != 50; i++) {
			story |= Applet.getActiveCanvasId() == 61;
			tap(Graph.lcd_cw, Graph.lcd_ch);
		}
		assertTrue("the story scene comes first", story);
		waitScreen(50);
	}

	@Test
	public void lockedIllustCharacterShowsItsConditionAndTabsOpenTheirScreens() {
		toThemeList(1);
		tapIllustPlay(1);
		waitScreen(41);
		Canvas_Popup popup = (Canvas_Popup) Applet.popupCanvas;
		// A locked illust character uses warnKind 3. The key 13 tabs with param 4 and param 2 open
		// the options (7) and the works (10).
		assertEquals(3, popup.warnKind);
		assertTrue(popup.popupString.contains(ThemaManager_Illust.ThemaTitleName[1]));
		tap(Graph.lcd_cw, Graph.lcd_ch);
		waitScreen(4);
		tapButton(13, 4);
		waitScreen(7);
		tapButton(17, 0);
		waitScreen(4);
		tapButton(13, 2);
		waitScreen(10);
	}

	/** The device Back key is the game's key 17: it closes a window, leaves the list, and asks before leaving the game. */
	@Test
	public void backKeyClosesTheWindowAndAsksToLeave() {
		toThemeList(0);
		tapPhotoTheme(1);
		waitScreen(41);
		// The same key-down event is sent three times. The first closes the popup back to the
		// list, the second goes to the mode select without finishing the Activity, and the third
		// raises the exit dialog after two frames and a looper idle.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		waitScreen(4);
		activity.dispatchKeyEvent(back);
		waitScreen(20);
		assertTrue(!activity.isFinishing());
		activity.dispatchKeyEvent(back);
		frames(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A list entered after a scrolled screen starts at its first row. */
	@Test
	public void listEnteredAfterAScrolledScreenShowsItsFirstRow() {
		toStageMenu(0);
		tapButton(13, 1);
		waitScreen(17);
		frames(20);
		// OnTouch with kinds 0, 1 and 2 drags the card list (17) from y 1100 up to y 200, leaving
		// a negative drag offset. tapPhotoTheme(0) later taps the first row at its fixed position,
		// which reaches the stage menu only if the theme list did not keep that scroll.
		TouchScreen.OnTouch(0, Graph.lcd_cw, 1100);
		TouchScreen.OnTouch(1, Graph.lcd_cw, 200);
		TouchScreen.OnTouch(2, Graph.lcd_cw, 200);
		frames(2);
		assertTrue(TouchScreen.mTouchArea[0].touchDragMove.y < 0);
		tapButton(17, 0);
		waitScreen(5);
		tapButton(17, 0);
		waitScreen(4);
		tapPhotoTheme(0);
		waitScreen(5);
	}

	@Test
	public void moreGamesListsTheAppsNotInstalledAndOpensTheStore() {
		toModeSelect();
		assertEquals("no button before 100 clears", null, findButton(13, 0));
		// Storing 101 as theme 0's data 0 and saving it makes the button appear after the restart.
		Applet.themaManager.thema_photo.SetData(0, 0, 101);
		Applet.themaManager.thema_photo.SaveData(0);
		restart();
		waitScreen(20);
		tapButton(13, 0);
		waitScreen(21);
		frames(20);
		// The first tap at y 150 selects the top row and the second opens its store page. Which
		// app that row holds depends on the packages installed.
		tap(Graph.lcd_cw, 150);
		tap(Graph.lcd_cw, 150);
		assertEquals("market://details?id=com.cho2lww.pht.wgirlsol", lastUri());
		tapButton(17, 0);
		waitScreen(20);
	}
}
