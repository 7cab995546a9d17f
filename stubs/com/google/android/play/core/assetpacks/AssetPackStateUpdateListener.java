package com.google.android.play.core.assetpacks;

/** Stand-in: told each state change of a pack that a fetch reaches. */
public interface AssetPackStateUpdateListener {
	void onStateUpdate(AssetPackState state);
}
