package com.google.android.play.core.assetpacks.model;

/** Stand-in: the states an asset pack can be in (see AssetPackManager's stand-in). */
public final class AssetPackStatus {
	public static final int NOT_INSTALLED = 0;
	public static final int PENDING = 1;
	public static final int DOWNLOADING = 2;
	public static final int COMPLETED = 3;
	public static final int FAILED = 4;
	public static final int WAITING_FOR_WIFI = 5;

	private AssetPackStatus() {
	}
}
