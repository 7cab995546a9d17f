package com.alneto.game.solphotoillust.canvas;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.lib.CanvasData;
import com.alneto.game.solphotoillust.lib.ClbCanvas;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

/**
 * The card game screen (50): GameMain, with the tutorial over it while one runs. A running
 * tutorial takes the input and moves the game itself (GameTutorial.Update_Play). When GameMain
 * ends the stage (its result is done, or the player gave up) the stage menu follows, or first
 * the episode-end story (61) when an illust clear set the theme's data 4 to 2.
 */
public class Canvas_Game extends ClbCanvas {
	static boolean Tutorial() {
		return Applet.gameTutorial.tutorial > 0;
	}

	@Override
	public boolean TouchClick(int x, int y) {
		if (runState != 0) return false;
		return Tutorial() ? Applet.gameTutorial.TouchClick(x, y) : GameMain.TouchClick(x, y);
	}

	@Override
	public boolean TouchDrag(int x, int y) {
		if (runState != 0) return false;
		return Tutorial() ? Applet.gameTutorial.TouchDrag(x, y) : GameMain.TouchDrag(x, y);
	}

	@Override
	public boolean TouchRelease(int x, int y) {
		if (runState != 0) return false;
		return Tutorial() ? Applet.gameTutorial.TouchRelease(x, y) : GameMain.TouchRelease(x, y);
	}

	@Override
	public void TouchSetting(int x, int y) {
		if (Tutorial()) Applet.gameTutorial.TouchSetting(x, y);
		else GameMain.SetTouch(x, y);
	}

	@Override
	public boolean inputProcess() {
		if (Applet.keyInput == 0) return false;
		if (runState != 0) {
			Applet.KeyPressReset();
			return true;
		}
		if (Tutorial()) return Applet.gameTutorial.inputProcess();
		// A key acts in the frame it comes in, or not at all.
		boolean ret = GameMain.InputKey(Applet.keyInput);
		Applet.KeyPressReset();
		return ret;
	}

	@Override
	public void update() {
		tick++;
		runState_tick++;
		if (runState != 2) {
			if (Tutorial()) {
				Applet.gameTutorial.Update();
			} else if (GameMain.Update() > 0) {
				Applet.popCanvasStackAll();
				Applet.changeNextScreenDirect(Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_ILLUST && Applet.themaManager.GetData(ThemaManager.DATA_STEP) == 2 ? 61 : 5, 0, 1, 0);
			}
		}
		if (runState == 2) {
			if (runState_tick > pageFadeTick) Applet.updateChangeScreen();
		} else if (runState == 1 && runState_tick > pageFadeTick) {
			runState = 0;
			Applet.TouchSetting(0, 0);
		}
	}

	@Override
	public void paint(CanvasData canvasData) {
		Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
		GameMain.Paint();
		if (Tutorial()) Applet.gameTutorial.Paint();
		if (runState != 0 && runState_tick <= pageFadeTick) {
			int alpha = Graph.ALPHA_MAX / pageFadeTick * runState_tick;
			PixelOp.set(Applet.gPixelOp, 1, runState == 1 ? Graph.ALPHA_MAX - alpha : alpha, 0xff000000L);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			Applet.gPixelOp.kind = 0;
		}
	}

	@Override
	public boolean screenChange(int nextId, int loadType, int transParam) {
		screenId = nextId;
		changeRunState(1);
		if (loadType > 0) loadResource(nextId, transParam);
		return true;
	}

	/** Deals (or resumes) the stage, then loads the pictures and the card sheet. */
	@Override
	public boolean loadResource(int id, int transParam) {
		GameMain.initialize(0, false);
		return GameMain.LoadResource(0);
	}

	@Override
	public boolean freeResource(int beforeId, int nextId) {
		GameMain.gameResult.Free();
		return GameMain.FreeResource(0);
	}
}
