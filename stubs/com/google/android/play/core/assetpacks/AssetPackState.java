package com.google.android.play.core.assetpacks;

/**
 * Stand-in: one pack's state. Nothing is ever downloaded here, so the byte counts are zero.
 */
public class AssetPackState {
	private final String name;
	private final int status;
	private final int errorCode;

	AssetPackState(String name, int status, int errorCode) {
		this.name = name;
		this.status = status;
		this.errorCode = errorCode;
	}

	public String name() {
		return name;
	}

	/** One of model.AssetPackStatus. */
	public int status() {
		return status;
	}

	public int errorCode() {
		return errorCode;
	}

	public long bytesDownloaded() {
		return 0;
	}

	public long totalBytesToDownload() {
		return 0;
	}

	public int transferProgressPercentage() {
		return 0;
	}
}
