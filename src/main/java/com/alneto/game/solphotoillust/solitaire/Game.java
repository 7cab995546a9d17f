package com.alneto.game.solphotoillust.solitaire;

import android.graphics.Rect;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Rules and layout of the card game. The columns build down in alternating colours, an empty
 * column takes a king; the foundations build up by suit from the ace; the open piles and the
 * stock only give cards. The left/right option mirrors the table.
 */
public class Game {
	public static final int CARD_W = 98, CARD_H = 138;
	static final int TOP_Y = 290, TABLE_Y = 500, TABLE_BOTTOM = 1270;
	static final int GAP_DOWN = 18, GAP_UP = 40, OPEN_GAP = 25, OPEN_FAN = 3;

	/** The rules in play; there is one kind of game. */
	public int gameType;

	/** True when the cards from first on (count of them) may be put on dst. */
	boolean CanPlace(Stack dst, Card first, int count) {
		Card top = dst.getTopCard();
		if (dst.isFoundation()) {
			if (count != 1) return false;
			if (top == null) return first.rank == 1;
			return top.suit == first.suit && top.rank == first.rank - 1;
		}
		if (!dst.isTableau()) return false;
		if (top == null) return first.rank == 13;
		return top.up && top.isRed() != first.isRed() && top.rank == first.rank + 1;
	}

	/**
	 * The pile a tap sends src's cards from index on to: a foundation for a single card, else
	 * the first column that takes them, else the first empty column for a king that does not
	 * already start its column; -1 when there is none.
	 */
	int AutoDestination(Stack[] stacks, Stack src, int index) {
		int count = src.cards.size() - index;
		Card first = src.cards.get(index);
		if (count == 1 && !src.isFoundation()) {
			for (int f = Stack.FOUNDATION; f < Stack.OPEN; f++) {
				if (CanPlace(stacks[f], first, 1)) return f;
			}
		}
		int empty = -1;
		for (int q = 0; q < Stack.FOUNDATION; q++) {
			if (q == src.id) continue;
			if (stacks[q].cards.isEmpty()) {
				if (empty < 0) empty = q;
			} else if (CanPlace(stacks[q], first, count)) {
				return q;
			}
		}
		if (empty >= 0 && first.rank == 13 && !(src.isTableau() && index == 0)) return empty;
		return -1;
	}

	/** Places the piles (mirrored when the left/right option is 1) and their cards. */
	void Layout(Stack[] stacks) {
		boolean mirror = Applet.sdata.GetLeftRight() == 1;
		for (Stack s : stacks) {
			int bx;
			s.y = TOP_Y;
			if (s.isTableau()) {
				bx = 54 + 102 * s.id;
				s.y = TABLE_Y;
			} else if (s.isFoundation()) {
				bx = 54 + 102 * (s.id - Stack.FOUNDATION);
			} else if (s.id == Stack.STOCK) {
				bx = 666;
			} else {
				bx = 513 + 52 * (s.id - 12);
			}
			s.x = mirror ? Graph.lcd_w - bx : bx;
			PlaceCards(s);
		}
	}

	/**
	 * Columns fan down (closer for face-down cards, closer still when long); an open pile shows
	 * its last OPEN_FAN cards; the others stack in one place.
	 */
	void PlaceCards(Stack s) {
		int n = s.cards.size();
		float scale = 1;
		if (s.isTableau()) {
			int total = 0;
			for (int i = 0; i < n - 1; i++) total += s.cards.get(i).up ? GAP_UP : GAP_DOWN;
			int room = TABLE_BOTTOM - CARD_H / 2 - TABLE_Y;
			if (total > room) scale = (float) room / total;
		}
		float y = s.y;
		for (int i = 0; i < n; i++) {
			Card c = s.cards.get(i);
			c.x = s.x;
			if (s.isTableau()) {
				c.y = y;
				y += (c.up ? GAP_UP : GAP_DOWN) * scale;
			} else if (s.id >= Stack.OPEN && s.id < Stack.STOCK) {
				c.y = s.y + OPEN_GAP * Math.max(0, i - Math.max(0, n - OPEN_FAN));
			} else {
				c.y = s.y;
			}
		}
	}

	/** The rect of the card a player may tap on the pile (its top card, or its empty place). */
	public void GetClickableCardRectByStack(int stackIdx, Rect out) {
		Stack s = SharedData.stacks[stackIdx];
		Card top = s.getTopCard();
		int cx = (int) (top == null ? s.x : top.x);
		int cy = (int) (top == null ? s.y : top.y);
		out.set(cx - CARD_W / 2, cy - CARD_H / 2, cx + CARD_W / 2, cy + CARD_H / 2);
	}
}
