package com.tapjoy;

/** Stand-in for the Tapjoy balance callback; answered from Tapjoy's local ledger. */
public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);
	void onGetCurrencyBalanceResponseFailure(String error);
}
