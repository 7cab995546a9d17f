package com.alneto.game.solphotoillust.solitaire;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.solitaire.helper.CustomImageView;

/**
 * The player's hands on the table: what a touch hits, picking cards up, dragging them, and on
 * release either dropping them on a pile or, for a tap, sending them where the rules say. A tap
 * on the stock deals. Every change the player makes counts as a click of the stage.
 */
public class GameManager {
	static final int DRAG_START = 12;
	/** Set by GameMain.initialize: true when the start comes from a new game in play. */
	public boolean bReRestart;
	boolean stockDown, dragging;
	int downX, downY;
	/** Piles from the one drawn on top to the one drawn first. */
	static final int[] HIT_ORDER = { 6, 5, 4, 3, 2, 1, 0, 13, 12, 11, 14, 10, 9, 8, 7 };

	static boolean Hit(float cx, float cy, int x, int y) {
		return Math.abs(x - cx) <= Game.CARD_W / 2 && Math.abs(y - cy) <= Game.CARD_H / 2;
	}

	/** The card under the point, or the empty place of a pile, or null. */
	public CustomImageView GetTouchView(int x, int y) {
		for (int p : HIT_ORDER) {
			Stack s = SharedData.stacks[p];
			for (int i = s.cards.size() - 1; i >= 0; i--) {
				Card c = s.cards.get(i);
				if (Hit(c.x, c.y, x, y)) return c.view;
			}
			if (s.cards.isEmpty() && Hit(s.x, s.y, x, y)) return s.view;
		}
		return null;
	}

	/** Picks up the touched face-up card with those above it (only the top card of other piles). */
	public void motionActionDown(CustomImageView view, int x, int y) {
		MovingCards m = SharedData.movingCards;
		m.ClearCards();
		stockDown = dragging = false;
		downX = x;
		downY = y;
		Stack s = SharedData.stacks[view.card == null ? view.stackId : view.card.getStackId()];
		if (s.id == Stack.STOCK) {
			stockDown = true;
			return;
		}
		if (view.card == null) return;
		int index = s.isTableau() ? s.cards.indexOf(view.card) : s.cards.size() - 1;
		if (s.cards.get(index).up) m.SetCards(s, index);
	}

	public void motionActionMove(int x, int y) {
		MovingCards m = SharedData.movingCards;
		if (!m.hasCards()) return;
		if (!dragging && Math.abs(x - downX) + Math.abs(y - downY) < DRAG_START) return;
		dragging = true;
		m.dx = x - downX;
		m.dy = y - downY;
	}

	/** Ends the touch: the stock deals, dragged cards drop, tapped cards move by themselves. */
	public void motionActionUp(int x, int y) {
		MovingCards m = SharedData.movingCards;
		GameLogic g = SharedData.gameLogic;
		boolean played = false;
		if (stockDown) {
			played = g.DrawStock();
		} else if (m.hasCards() && !dragging) {
			played = g.AutoMove(m.from, m.index);
		} else if (m.hasCards()) {
			Card first = m.cards.get(0);
			Stack dst = DropTarget(m, first.x + m.dx, first.y + m.dy);
			float[] from = new float[m.cards.size() * 2];
			for (int i = 0; i < m.cards.size(); i++) {
				from[i * 2] = m.cards.get(i).x + m.dx;
				from[i * 2 + 1] = m.cards.get(i).y + m.dy;
			}
			played = dst != null && g.MoveCards(m.from, m.index, dst);
			for (int i = 0; i < m.cards.size(); i++) SharedData.animate.StartFrom(m.cards.get(i), from[i * 2], from[i * 2 + 1]);
		}
		stockDown = dragging = false;
		m.ClearCards();
		if (played) {
			Applet.sdata.AddClickStage(1);
			g.Save();
		}
	}

	/** The column or foundation under the dragged cards that takes them. */
	Stack DropTarget(MovingCards m, float cx, float cy) {
		for (int p = 0; p < Stack.OPEN; p++) {
			Stack s = SharedData.stacks[p];
			Card top = s.getTopCard();
			float bottom = (top == null ? s.y : top.y) + Game.CARD_H;
			if (s != m.from && Math.abs(cx - s.x) <= Game.CARD_W / 2 + 10 && cy >= s.y - Game.CARD_H / 2 && cy <= bottom
					&& SharedData.currentGame.CanPlace(s, m.cards.get(0), m.cards.size())) return s;
		}
		return null;
	}
}
