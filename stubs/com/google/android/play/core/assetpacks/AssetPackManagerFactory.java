package com.google.android.play.core.assetpacks;

import android.content.Context;

/** Stand-in: hands out the local AssetPackManager over the app's own storage. */
public class AssetPackManagerFactory {
	public static AssetPackManager getInstance(Context context) {
		return new AssetPackManager(context);
	}
}
