package com.alneto.game.solphotoillust.solitaire;

import java.util.ArrayList;

import com.alneto.game.solphotoillust.solitaire.helper.CustomImageView;

/**
 * A pile of cards: 0..6 the table columns, 7..10 the foundations, 11..13 the open piles the
 * stock deals to, 14 the stock. x and y are the centre of its first card.
 */
public class Stack {
	public static final int FOUNDATION = 7, OPEN = 11, STOCK = 14, COUNT = 15;

	public final int id;
	final ArrayList<Card> cards = new ArrayList<Card>();
	final CustomImageView view;
	float x, y;
	/** Frames left that the face-down cards show (the Reveal item). */
	int revealTick;

	Stack(int id) {
		this.id = id;
		view = new CustomImageView(null, id);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Card getTopCard() {
		return cards.isEmpty() ? null : cards.get(cards.size() - 1);
	}

	boolean isTableau() {
		return id < FOUNDATION;
	}

	boolean isFoundation() {
		return id >= FOUNDATION && id < OPEN;
	}

	void add(Card c) {
		c.stackId = id;
		cards.add(c);
	}
}
