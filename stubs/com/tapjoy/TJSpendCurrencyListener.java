package com.tapjoy;

/** Stand-in for the Tapjoy spend callback; answered from Tapjoy's local ledger. */
public interface TJSpendCurrencyListener {
	void onSpendCurrencyResponse(String currencyName, int balance);
	void onSpendCurrencyResponseFailure(String error);
}
