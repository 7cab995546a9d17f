package com.google.android.play.core.assetpacks;

/** Stand-in: where a pack's files lie on the device (its folder under the app's files dir). */
public class AssetPackLocation {
	private final String assetsPath;

	AssetPackLocation(String assetsPath) {
		this.assetsPath = assetsPath;
	}

	public String assetsPath() {
		return assetsPath;
	}
}
