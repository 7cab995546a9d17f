package com.alneto.game.solphotoillust.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alneto.game.solphotoillust.Applet;

/** The save and load popups (40) of the options screen (7), answered with their buttons. */
public class OptionPopupTest extends MenuTestBase {
	/** From the photo stage menu, opens the options. */
	void toOptions() {
		toStageMenu(0);
		tapButton(13, 4);
		waitScreen(7);
	}

	/** Taps save button param on the options, then answers the popup with yes (0) or no (1). */
	void answer(int param, int kind, int choice) {
		tapButton(4, param);
		waitScreen(40);
		assertEquals(kind, ((Canvas_Popup) Applet.popupCanvas).warnKind);
		tapButton(16, choice);
		waitScreen(7);
	}

	@Test
	public void saveToTheDeviceAndLoadItBack() {
		toOptions();
		Applet.gameData[5] = 33;
		answer(0, 4, 0);
		assertTrue(Applet.infoString.length() > 1);
		Applet.gameData[5] = 0;
		answer(2, 6, 0);
		assertEquals(33, Applet.gameData[5]);
	}

	@Test
	public void noClosesThePopupWithoutLoading() {
		toOptions();
		Applet.gameData[5] = 33;
		answer(0, 4, 0);
		Applet.gameData[5] = 0;
		answer(2, 6, 1);
		answer(1, 5, 1);
		assertEquals(0, Applet.gameData[5]);
		tapButton(17, 0);
		waitScreen(5);
	}
}
