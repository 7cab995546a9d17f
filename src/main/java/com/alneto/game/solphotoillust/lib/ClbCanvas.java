package com.alneto.game.solphotoillust.lib;

import com.alneto.game.solphotoillust.Applet;

/**
 * Base of the screen canvases. Applet keeps the canvas stack and calls these callbacks; a
 * subclass routes them by screenId. runState 1 is the fade-in and 2 the fade-out, each lasting
 * pageFadeTick frames; tick counts the frames since the last screenChange.
 */
public abstract class ClbCanvas {
	public int screenId;
	public int runState;
	public int runState_tick;
	public int pageFadeTick = 8;
	public int tick;

	public boolean TouchDrag(int x, int y)    { return true; }
	public boolean TouchClick(int x, int y)   { return true; }
	public boolean TouchRelease(int x, int y) { return true; }
	public int  CheckButton(int x, int key)   { return key; }
	public void TouchSetting(int x, int y)    { }
	public abstract boolean inputProcess();
	public abstract void update();
	public abstract void paint(CanvasData canvasData);
	public abstract boolean screenChange(int nextId, int loadType, int transParam);
	public void changeRunState(int state) {
		runState = state;
		runState_tick = 0;
	}
	public boolean freeResource(int beforeId, int nextId) { return true; }
	public boolean loadResource(int id, int transParam)   { return true; }
	public boolean handleEvent(int msg_num) { return true; }
	public boolean delete_this() { return true; }

	public void changeNextScreenBack() {
		Applet.changeNextScreenBack();
	}
	public void changeNextScreenPush(int id, int window, int loadType, int transParam) {
		Applet.changeNextScreenPush(id, window, loadType, transParam);
	}
}
