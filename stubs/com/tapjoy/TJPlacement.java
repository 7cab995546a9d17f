package com.tapjoy;

/**
 * Stand-in for a Tapjoy placement: there is never content, so a request reports failure and
 * showContent shows nothing.
 */
public class TJPlacement {
	final String name;
	final TJPlacementListener listener;

	TJPlacement(String name, TJPlacementListener listener) {
		this.name = name;
		this.listener = listener;
	}

	public void requestContent() {
		if (listener != null) listener.onRequestFailure(this, new TJError("no content for " + name));
	}

	public boolean isContentAvailable() {
		return false;
	}

	public boolean isContentReady() {
		return false;
	}

	public void showContent() {
	}
}
