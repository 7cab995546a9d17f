package com.alneto.game.solphotoillust.solitaire;

import com.alneto.game.solphotoillust.solitaire.helper.CustomImageView;

/**
 * A playing card: suit 0..3 (spades, hearts, clubs, diamonds), rank 1 (ace) to 13 (king), face
 * up or down, the pile it lies on and its place on the table (centre, screen coordinates).
 */
public class Card {
	public final int suit, rank;
	public final CustomImageView view;
	boolean up;
	int stackId;
	float x, y;
	/** Where a flight started and its frame (animTick -1 when still); a thrown card's speed. */
	float fromX, fromY, speedX, speedY;
	int animTick = -1;
	boolean thrown;

	public Card(int code) {
		suit = code / 13;
		rank = code % 13 + 1;
		view = new CustomImageView(this, -1);
	}

	public int getStackId() {
		return stackId;
	}

	public boolean isUp() {
		return up;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	boolean isRed() {
		return suit == 1 || suit == 3;
	}

	/** suit * 13 + rank - 1, the card's number in a deal. */
	int code() {
		return suit * 13 + rank - 1;
	}
}
