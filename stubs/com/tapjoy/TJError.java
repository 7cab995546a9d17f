package com.tapjoy;

/** Stand-in for the Tapjoy error given to a failed placement request. */
public class TJError {
	public final String message;

	public TJError(String message) {
		this.message = message;
	}
}
