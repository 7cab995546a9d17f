package com.alneto.game.solphotoillust.solitaire.helper;

import com.alneto.game.solphotoillust.solitaire.Card;

/**
 * What a touch finds on the table: a card, or the empty place of a pile (card null).
 */
public class CustomImageView {
	public Card card;
	public int stackId;

	public CustomImageView(Card card, int stackId) {
		this.card = card;
		this.stackId = stackId;
	}

	public boolean belongsToCard() {
		return card != null;
	}
}
