package com.alneto.game.solphotoillust.solitaire;

import java.util.ArrayList;

/**
 * The cards the player holds: a pile from index on, and how far they are dragged.
 */
public class MovingCards {
	final ArrayList<Card> cards = new ArrayList<Card>();
	Stack from;
	int index, dx, dy;

	void SetCards(Stack s, int i) {
		ClearCards();
		from = s;
		index = i;
		cards.addAll(s.cards.subList(i, s.cards.size()));
	}

	public void ClearCards() {
		cards.clear();
		from = null;
		dx = dy = 0;
	}

	public int getSize() {
		return cards.size();
	}

	public boolean hasCards() {
		return !cards.isEmpty();
	}

	boolean IsDragged(Card c) {
		return (dx != 0 || dy != 0) && cards.contains(c);
	}
}
