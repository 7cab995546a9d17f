/*
 * Checks the ad layer through the started game. A currency balance found on a restart is added to
 * the diamonds once and then cleared. The interstitial check of AdControl allows a play after the
 * first stage clear and after every second one.
 */
package com.alneto.game.solphotoillust.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.GameTestBase;
import com.tapjoy.Tapjoy;

public class AdsTest extends GameTestBase {
	/** Job 21: the logo screen connects the ads; the balance found on return is granted once. */
	@Test
	public void offerwallBalanceIsGrantedOnce() {
		start();
		Applet.SetCDataIndex(48, 2);
		Applet.SaveFile(2, 0, 0);
		restart();
		int dia = Applet.sdata.GetDiaCnt();
		Tapjoy.currencyBalance = 30;
		// This restart finds the balance and grants it. The next restart shows that the cleared
		// balance is not paid a second time.
		controller.stop().restart();
		assertEquals(dia + 30, Applet.sdata.GetDiaCnt());
		assertEquals(0, Tapjoy.currencyBalance);
		controller.stop().restart();
		assertEquals(dia + 30, Applet.sdata.GetDiaCnt());
	}

	@Test
	public void interstitialComesAfterFirstClearThenEverySecond() {
		start();
		AdControl ads = Applet.netManager.adControl;
		ads.StageClear();
		assertTrue(ads.adGame.CheckPlay_StagePlay(-1));
		ads.StageClear();
		// Each allowed check is used up when it is read, so a second check after the same clear
		// returns false.
		assertFalse(ads.adGame.CheckPlay_StagePlay(-1));
		ads.StageClear();
		assertTrue(ads.adGame.CheckPlay_StagePlay(-1));
		assertFalse(ads.adGame.CheckPlay_StagePlay(-1));
	}
}
