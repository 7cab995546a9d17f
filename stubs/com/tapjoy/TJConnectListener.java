package com.tapjoy;

/** Stand-in for the Tapjoy connect callback (the stand-in always answers onConnectFailure). */
public interface TJConnectListener {
	void onConnectSuccess();
	void onConnectFailure(int code, String message);
	void onConnectWarning(int code, String message);
}
