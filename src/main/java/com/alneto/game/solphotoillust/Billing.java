package com.alneto.game.solphotoillust;

/**
 * Stand-in for the store's billing service (in-app purchases), which is not rebuilt here: no
 * store is reached and every purchase answers unpaid. Only a test sets paid to have it answer
 * paid.
 */
public class Billing {
	/** The answer to every purchase: unpaid unless a test sets it. */
	public boolean paid;

	/** Asks the store to sell product idx (a diamond pack); true when it was paid. */
	public boolean Purchase(int idx) {
		return paid;
	}
}
