package com.alneto.game.solphotoillust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alneto.game.solphotoillust.canvas.data.View_Moregames;
import com.alneto.game.solphotoillust.lib.Graph;

/** The Activity's services: store, web and mail intents, the exit question and the asset pack. */
public class ServicesTest extends GameTestBase {
	/** Starts the game and goes on to the photo/illust select screen, the root of the menus. */
	void startOnModeSelect() {
		start();
		Applet.changeNextScreenDirect(20, 0, 1, 0);
		waitScreen(20);
	}

	Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void privacyLineOpensPolicyPage() {
		start();
		waitScreen(1);
		tapButton(13, 0);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.privacy_policy_en), intent.getDataString());
	}

	@Test
	public void inquiryOpensMail() {
		startOnModeSelect();
		Applet.changeNextScreenPush(7, 1, 1, 0);
		waitScreen(7);
		tapButton(1, 0);
		Intent intent = started();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto", intent.getData().getScheme());
	}

	@Test
	public void exitAsksAndEndsTheGameOnYes() {
		startOnModeSelect();
		tapButton(17, 0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** Job 22: yes on the rating question opens the game's own store page, asked no more. */
	@Test
	public void rateOpensOwnStorePage() {
		startOnModeSelect();
		Applet.changeNextScreenPush(40, 1, 0, 7);
		waitScreen(40);
		tapButton(16, 0);
		assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
		assertEquals(120, Applet.gameData[20]);
	}

	/** Job 19: installed games are left out; a second tap on a row opens its store page. */
	@Test
	public void moreGamesOpensStorePageOfListedGame() {
		startOnModeSelect();
		PackageInfo installed = new PackageInfo();
		installed.packageName = View_Moregames.MOREGAMES_PACKNAME[0];
		shadowOf(activity.getPackageManager()).installPackage(installed);
		Applet.changeNextScreenDirect(21, 1, 0, 0, false);
		waitScreen(21);
		frames(20);
		tap(Graph.lcd_cw, View_Moregames.MENU_Y_START);
		assertEquals(null, started());
		tap(Graph.lcd_cw, View_Moregames.MENU_Y_START);
		assertEquals("market://details?id=" + View_Moregames.MOREGAMES_PACKNAME[1], started().getDataString());
	}

	/** Job 23: an absent pack is queried and fetched (no store: it stays absent); a present one is found. */
	@Test
	public void assetPackIsFoundOnlyWhenItsFolderExists() {
		start();
		assertFalse(Applet.assetPackManager.checkOnDemand());
		assertEquals("Start downloading game resources..", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(activity.getFilesDir(), "assetpacks/photo_asset").mkdirs());
		assertTrue(Applet.assetPackManager.checkOnDemand());
	}
}
