package com.alneto.game.solphotoillust.game.puzzle;

/**
 * Coins held in blocks on the table (GameMain.blockCoin). The card game places none, so a frame
 * has nothing to move.
 */
public class SceneBlockcoin {
	public void Update() {
	}
}
