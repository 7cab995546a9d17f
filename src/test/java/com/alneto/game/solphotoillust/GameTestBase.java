package com.alneto.game.solphotoillust;

import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Starts the game as a player does (the launcher Activity) and drives it frame by frame through
 * Applet.RefreshCB, with taps in game coordinates. Frames really draw (native graphics), so a
 * test can read the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** Creates and starts the Activity; frames are then run by the test, not by Thread_Main. */
	protected MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).create().start();
		activity = controller.get();
		return activity;
	}

	/** Stops this Activity and starts a new one over the same saved files. */
	protected MainActivity restart() {
		controller.stop().destroy();
		return start();
	}

	@After
	public void stopGame() {
		if (controller != null) controller.stop().destroy();
		controller = null;
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) Applet.RefreshCB();
	}

	protected void tap(int x, int y) {
		TouchScreen.OnTouch(0, x, y);
		frames(1);
		TouchScreen.OnTouch(2, x, y);
		frames(1);
	}

	/** The registered, active button with this key and param, or null. */
	protected TouchButton findButton(int key, int param) {
		for (int i = 0; i < TouchScreen.button_count; i++) {
			TouchButton b = TouchScreen.mButton[i];
			if (b.mActive != 0 && b.mRet == key && b.param_2 == param) return b;
		}
		return null;
	}

	/** Runs frames until the button (key, param) is registered, then taps its centre. */
	protected void tapButton(int key, int param) {
		TouchButton b = findButton(key, param);
		for (int i = 0; i < 300 && b == null; i++) {
			frames(1);
			b = findButton(key, param);
		}
		if (b == null) fail("no button " + key + "/" + param + " on screen " + Applet.getActiveCanvasId());
		Graph.MoveAnchor(b.x, b.y, b.width, b.height, b.anc_x, b.anc_y);
		tap(cons.wrapInt_x + b.width / 2, cons.wrapInt_y + b.height / 2);
	}

	/** Runs frames until screen id is the active one; fails after 300 frames. */
	protected void waitScreen(int id) {
		for (int i = 0; i < 300 && (Applet.getActiveCanvasId() != id || Applet.getActiveCanvas().canvas.runState != 0); i++) frames(1);
		if (Applet.getActiveCanvasId() != id) fail("screen " + Applet.getActiveCanvasId() + " instead of " + id);
	}
}
