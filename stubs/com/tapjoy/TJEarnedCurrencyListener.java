package com.tapjoy;

/** Stand-in for the Tapjoy earned-currency callback (the stand-in never earns by itself). */
public interface TJEarnedCurrencyListener {
	void onEarnedCurrency(String currencyName, int amount);
}
