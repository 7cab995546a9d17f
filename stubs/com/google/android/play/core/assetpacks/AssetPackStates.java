package com.google.android.play.core.assetpacks;

import java.util.Map;

/** Stand-in: the states of the packs a query or fetch asked about, by pack name. */
public class AssetPackStates {
	private final Map<String, AssetPackState> packStates;

	AssetPackStates(Map<String, AssetPackState> packStates) {
		this.packStates = packStates;
	}

	public Map<String, AssetPackState> packStates() {
		return packStates;
	}
}
