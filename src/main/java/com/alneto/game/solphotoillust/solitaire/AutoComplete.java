package com.alneto.game.solphotoillust.solitaire;

/**
 * Finishes the game by itself once every card is in the columns face up: every few frames the
 * lowest card goes home.
 */
public class AutoComplete {
	static final int STEP_TICKS = 3;
	boolean running;
	int tick;

	/** True while it plays the game out, and once the deal is won: the stage's clock stops at the win. */
	public boolean CheckComplete() {
		return running || SharedData.gameLogic.hasWon();
	}

	void Update() {
		GameLogic g = SharedData.gameLogic;
		if (g.hasWon()) {
			running = false;
			return;
		}
		if (!running) {
			for (int p = 0; p < Stack.COUNT; p++) {
				Stack s = SharedData.stacks[p];
				if (s.isFoundation()) continue;
				if (!s.isTableau() && !s.cards.isEmpty()) return;
				for (Card c : s.cards) if (!c.up) return;
			}
			if (SharedData.movingCards.hasCards()) return;
			running = true;
			tick = 0;
		}
		if (++tick % STEP_TICKS != 0) return;
		// The lowest card of the columns is always a top card that fits its foundation.
		Stack low = null;
		for (int p = 0; p < Stack.FOUNDATION; p++) {
			Card top = SharedData.stacks[p].getTopCard();
			if (top != null && (low == null || top.rank < low.getTopCard().rank)) low = SharedData.stacks[p];
		}
		if (low == null || !g.AutoMove(low, low.cards.size() - 1)) running = false;
		else g.Save();
	}
}
