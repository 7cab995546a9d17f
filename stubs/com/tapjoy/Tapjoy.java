package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Tapjoy SDK entry point (no ad network is reachable here). Connecting reports
 * failure, placements have no content, and the currency is a local ledger that starts at zero:
 * only a test's own call sets a balance (currencyBalance), which spendCurrency then spends.
 */
public class Tapjoy {
	/** The stand-in's currency ledger; zero unless a test sets it. */
	public static int currencyBalance = 0;
	static final String CURRENCY_NAME = "points";
	static TJEarnedCurrencyListener earnedCurrencyListener;

	/** Reports failure at once: there is no ad network to connect to. */
	public static void connect(Context context, String sdkKey, Map<String, Object> flags, TJConnectListener listener) {
		if (listener != null) listener.onConnectFailure(1, "no ad network available");
	}

	public static boolean isConnected() {
		return false;
	}

	public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
		return new TJPlacement(placementName, listener);
	}

	/** Kept only; the stand-in never earns currency by itself. */
	public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
		earnedCurrencyListener = listener;
	}

	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
		listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, currencyBalance);
	}

	/** Takes amount off the ledger; fails when the balance is smaller. */
	public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
		if (amount < 0 || amount > currencyBalance) {
			listener.onSpendCurrencyResponseFailure("balance too low");
			return;
		}
		currencyBalance -= amount;
		listener.onSpendCurrencyResponse(CURRENCY_NAME, currencyBalance);
	}

	public static void awardCurrency(int amount, TJAwardCurrencyListener listener) {
		if (amount < 0) {
			listener.onAwardCurrencyResponseFailure("negative amount");
			return;
		}
		currencyBalance += amount;
		listener.onAwardCurrencyResponse(CURRENCY_NAME, currencyBalance);
	}

	/** Lifecycle hooks; nothing to track without a session. */
	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityStop(Activity activity) {
	}
}
