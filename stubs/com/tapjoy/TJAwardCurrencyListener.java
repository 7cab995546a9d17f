package com.tapjoy;

/** Stand-in for the Tapjoy award callback; answered from Tapjoy's local ledger. */
public interface TJAwardCurrencyListener {
	void onAwardCurrencyResponse(String currencyName, int balance);
	void onAwardCurrencyResponseFailure(String error);
}
