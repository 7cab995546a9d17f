package com.alneto.game.solphotoillust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.alneto.game.solphotoillust.lib.Graph;

/** Job 1: the game starts and its frames run; screens push and go back; saves survive a restart. */
public class AppletTest extends GameTestBase {
	@Test
	public void startsOnTheTermsAndDrawsFrames() {
		start();
		assertSame(activity, Applet.mainApp);
		int tick = Applet.tick;
		frames(20);
		assertEquals(tick + 20, Applet.tick);
		assertEquals(1, Applet.getActiveCanvasId());
		assertNotEquals(0, Graph.frameBuffer.getPixel(Graph.lcd_cw, 10));
	}

	@Test
	public void windowOpensOverTheScreenAndGoesBack() {
		start();
		waitScreen(1);
		Applet.changeNextScreenDirect(7, 1, 0, 0);
		waitScreen(7);
		assertEquals(2, Applet.canvasStack.size());
		assertEquals(1, Applet.getCanvasIdCnt(1));
		Applet.postScreenBack();
		waitScreen(1);
		assertEquals(1, Applet.canvasStack.size());
	}

	@Test
	public void savedFilesAreThereAfterARestart() {
		start();
		Applet.soundVolume = 0;
		Applet.gameData[18] = 3;
		Applet.SetCDataIndex(48, 2);
		Applet.SaveFile(0, 0, 0);
		Applet.SaveFile(1, 0, 0);
		Applet.SaveFile(2, 0, 0);
		Applet.soundVolume = 4;
		Applet.gameData[18] = 0;
		restart();
		assertEquals(0, Applet.soundVolume);
		assertEquals(3, Applet.gameData[18]);
		// The terms were agreed, so the game starts on the logo.
		assertEquals(2, Applet.getActiveCanvasId());
	}
}
