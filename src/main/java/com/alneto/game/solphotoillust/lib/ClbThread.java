package com.alneto.game.solphotoillust.lib;

/**
 * Base of the game loop thread. The subclass's run() loops until bExit and skips its work while
 * bPause. The parent object is not kept.
 */
public class ClbThread extends Thread {
	public boolean bExit;
	public boolean bPause;

	public ClbThread(Object prnt, int stackSize, boolean exit) {
		super(null, null, "ClbThread", stackSize);
		bExit  = exit;
	}
}
