package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play asset delivery over the app's own storage: a pack is on the device only when
 * its folder files/assetpacks/&lt;pack&gt; exists, and that folder is its location. There is no
 * store to download from, so a fetch of a missing pack fails and its listeners see FAILED with
 * ERROR_NO_STORE.
 */
public class AssetPackManager {
	/** errorCode of a pack that could not be fetched because no store is here. */
	public static final int ERROR_NO_STORE = 1;

	private final File root;
	private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

	AssetPackManager(Context context) {
		root = new File(context.getFilesDir(), "assetpacks");
	}

	private File packDir(String packName) {
		return new File(root, packName);
	}

	/** The pack's folder, or null when it is not on the device. */
	public AssetPackLocation getPackLocation(String packName) {
		File dir = packDir(packName);
		return dir.isDirectory() ? new AssetPackLocation(dir.getAbsolutePath()) : null;
	}

	private AssetPackState stateOf(String packName) {
		int status = packDir(packName).isDirectory() ? AssetPackStatus.COMPLETED : AssetPackStatus.NOT_INSTALLED;
		return new AssetPackState(packName, status, 0);
	}

	/** Completes at once with the state of each pack. */
	public Task<AssetPackStates> getPackStates(List<String> packNames) {
		Map<String, AssetPackState> states = new HashMap<>();
		for (String name : packNames) states.put(name, stateOf(name));
		return new Task<>(new AssetPackStates(states), null);
	}

	/**
	 * Tells the listeners each pack's outcome: COMPLETED for a pack already here, FAILED with
	 * ERROR_NO_STORE otherwise, in which case the task fails too.
	 */
	public Task<AssetPackStates> fetch(List<String> packNames) {
		Map<String, AssetPackState> states = new HashMap<>();
		boolean failed = false;
		for (String name : packNames) {
			AssetPackState state = stateOf(name);
			if (state.status() != AssetPackStatus.COMPLETED) {
				state = new AssetPackState(name, AssetPackStatus.FAILED, ERROR_NO_STORE);
				failed = true;
			}
			states.put(name, state);
			for (AssetPackStateUpdateListener l : new ArrayList<>(listeners)) l.onStateUpdate(state);
		}
		if (failed) return new Task<>(null, new IllegalStateException("no store to download asset packs from"));
		return new Task<>(new AssetPackStates(states), null);
	}

	/**
	 * Takes the user's consent, asked by the caller's own dialog, to download the packs waiting for
	 * wifi over cellular data. Without a store no pack waits here, so there is nothing to resume.
	 */
	public Task<Integer> showCellularDataConfirmation(Activity activity) {
		return new Task<>(Activity.RESULT_OK, null);
	}

	public void registerListener(AssetPackStateUpdateListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void unregisterListener(AssetPackStateUpdateListener listener) {
		listeners.remove(listener);
	}
}
