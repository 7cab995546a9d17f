package com.alneto.game.solphotoillust.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.alneto.game.solphotoillust.lib.Graph;

/** Ways into the menus for the menu tests. */
public abstract class MenuTestBase extends GameTestBase {
	/** Agrees to the terms behind the scenes and starts again, up to the mode select (20). */
	void toModeSelect() {
		start();
		Applet.SetCDataIndex(48, 2);
		Applet.SaveFile(2, 0, 0);
		restart();
		waitScreen(20);
	}

	/** Opens the theme list of mode 0 (photo) or 1 (illust) and lets it settle. */
	void toThemeList(int mode) {
		toModeSelect();
		tapButton(16, mode);
		waitScreen(4);
		assertEquals(mode, Applet.themaManager.GetPhotoIllust());
		frames(20);
	}

	/** Taps a photo theme row twice: the first tap selects it, the second acts on it. */
	void tapPhotoTheme(int row) {
		tap(Graph.lcd_cw, 240 + row * 290);
		tap(Graph.lcd_cw, 240 + row * 290);
		frames(2);
	}

	/** Taps the play button of an illust character row (list not scrolled). */
	void tapIllustPlay(int row) {
		tap(Graph.lcd_cw + 280, 260 + row * 205);
		frames(2);
	}

	/** Enters the stage menu (5) of the first theme; the day's entry bonus (12) opens first and is closed. */
	void toStageMenu(int mode) {
		toThemeList(mode);
		if (mode == 0) tapPhotoTheme(0);
		else tapIllustPlay(0);
		waitScreen(12);
		frames(20);
		tapButton(16, 0);
		waitScreen(5);
		frames(20);
	}

	String lastUri() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		return intent.getDataString();
	}
}
