/*
 * Checks whether the on-demand Play asset pack is installed and, if it is not, starts its download
 * and reports progress. checkOnDemand creates the AssetPackManager and looks up the pack's asset
 * directory through getAbsoluteAssetPath. When no path comes back, it queries the pack state, and
 * that callback calls registerListener, which attaches the shared update listener and fetches the
 * pack. The listener logs progress, shows toasts, and on WAITING_FOR_WIFI opens the cellular-data
 * dialog. Destroy detaches the listener, and the methods that use the manager return early while
 * it is still null.
 */
package com.alneto.game.solphotoillust;

import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class PlayAssetsManager {
    private final String TAG = "PlayAssetsManager";
    /**
     * Null until InitAssetManager runs. The same instance must stay in place, because the listener
     * is registered on it and later removed from it.
     */
    private AssetPackManager assetPackManager;
    /**
     * Written only by the getPackStates callback and read right after it is assigned.
     */
    private AssetPackState assetPackState;
    /**
     * Default pack name, used by every call that does not pass one.
     */
    private final String DemandAssetPackName = "photo_asset";
    private long totalSizeToDownloadInBytes = 0;
    /**
     * Once set, later WAITING_FOR_WIFI updates show no further dialog.
     */
    private boolean waitForWifiConfirmationShown = false;

    /**
     * checkOnDemand calls this itself, so callers of that method need no separate Init.
     */
    public void Init() {
        InitAssetManager();
    }
    /**
     * Repeated calls keep the first instance, so registerListener and Destroy act on the same
     * manager.
     */
    public void InitAssetManager() {
        if (assetPackManager == null) {
            assetPackManager = AssetPackManagerFactory.getInstance(Applet.mainApp);
        }
    }
    /**
     * Reached from the WAITING_FOR_WIFI state. OK hands the consent to the asset service, which
     * then downloads over cellular data, and calls registerListener, which registers the listener
     * and requests the fetch again. CANCEL only shows a toast.
     */
    private void showWifiConfirmationDialog() {
        if (assetPackManager == null) {
            return;
        }
        // Keeps repeated WAITING_FOR_WIFI updates from stacking several dialogs.
        if (waitForWifiConfirmationShown) {
            return;
        }
        new AlertDialog.Builder(Applet.mainApp)
                .setTitle("Cellular Data Confirmation")
                .setMessage("This action requires cellular data. Would you like to continue?")
                .setPositiveButton(
                        "OK", (dialog, which) -> {
                            Log.d(TAG, "Confirmation dialog has been accepted.");
                            assetPackManager.showCellularDataConfirmation(Applet.mainApp);
                            registerListener();
                        })
                .setNegativeButton(
                        "CANCEL",
                        (dialog, which) -> {
                            Log.d(TAG, "Confirmation dialog has been denied by the user.");
                            Applet.mainApp.showToast("Please Connect to Wifi to begin app files to download");
                        })
                .show();

        // Set as soon as show() returns, not on a click, so the flag stays set whichever button is
        // pressed or if the dialog is dismissed.
        waitForWifiConfirmationShown = true;
    }
    private void registerListener(){
        if (assetPackManager == null) {
            return;
        }
        // An empty file name makes the result the pack's assets root. It is "" when the manager is
        // missing or the pack has no location yet.
        String assetPath = getAbsoluteAssetPath(DemandAssetPackName, "");
        // Only start a download while the asset pack is not yet available locally.
        if (assetPath == null || assetPath.length() < 2) {
            Log.d(TAG, "registerListener() Start");
            // The listener is attached before the fetch so that it sees the first state updates of
            // the download.
            assetPackManager.registerListener(assetPackStateUpdateListener);
            List<String> packNames = new ArrayList<>();
            packNames.add(DemandAssetPackName);
            // The Task only reports whether the request was accepted. Download progress and
            // completion arrive through assetPackStateUpdateListener.
            assetPackManager.fetch(packNames)
                            .addOnSuccessListener(
                                    assetPackStates -> {
                                        // Request successfully submitted to download the asset pack.
                                        Log.d(TAG, "Download started successfully");
                                    })
                            .addOnFailureListener(exception -> {
                                        Log.e(TAG, "Download failed: " + exception);
                                    }
                            );
            Log.d(TAG, "registerListener() fetch");
            // Shown right after the request is sent, before the success or failure callback runs.
            Applet.mainApp.showToast("Start downloading game resources..");
        }
    }
    /**
     * One shared instance: registerListener adds this object and Destroy removes it, so replacing
     * the field would leave the old listener registered.
     */
    AssetPackStateUpdateListener assetPackStateUpdateListener =
            new AssetPackStateUpdateListener() {
                @Override
                public void onStateUpdate(AssetPackState state) {

                    // Statuses without a case here are ignored.
                    switch (state.status()) {
                        case AssetPackStatus.PENDING: {
                            Log.i(TAG, "Pending");
                            break;
                        }
                        case AssetPackStatus.DOWNLOADING: {
                            // Percentage from the byte counts. For example, 25,000,000 of
                            // 100,000,000 bytes gives 25.00.
                            double downloadProgress = (state.bytesDownloaded() * 100.0) / state.totalBytesToDownload();
                            Log.i(TAG, "PercentDone=" + String.format("%.2f", downloadProgress));
                            break;
                        }
                        case AssetPackStatus.COMPLETED: {
                            // Asset pack is ready to use.
                            Applet.mainApp.showToast("Downloaded all game resources.");
                            break;
                        }
                        case AssetPackStatus.FAILED: {
                            // Request failed.
                            Log.e(TAG, String.valueOf(state.errorCode()));
                            break;
                        }
                        case AssetPackStatus.WAITING_FOR_WIFI: {
                            // The dialog method guards itself, so repeated updates open at most
                            // one dialog.
                            showWifiConfirmationDialog();
                            break;
                        }
                    }
                }
            };
    /**
     * Returns true only when the pack already has a usable asset path. Otherwise it starts the
     * asynchronous state query and returns false at once, so callers keep getting false until the
     * download has finished and the pack location exists.
     */
    public boolean checkOnDemand() {
        Init();
        String assetPath = getAbsoluteAssetPath(DemandAssetPackName, "");
        if (assetPath == null || assetPath.length() < 2) {
            getPackStates(DemandAssetPackName);
            return false;
        }
        return true;
    }
    private void getPackStates(String assetPackName) {
        if (assetPackManager == null) {
            return;
        }
        // Asynchronous: the result is handled in onComplete, after checkOnDemand has already
        // returned.
        assetPackManager
                .getPackStates(Collections.singletonList(assetPackName))
                .addOnCompleteListener(
                        new OnCompleteListener<AssetPackStates>() {
                            @Override
                            public void onComplete(final Task<AssetPackStates> task) {
                                try {
                                    // getResult throws when the task failed; the catch below only
                                    // logs the message.
                                    AssetPackStates assetPackStates = task.getResult();

                                    // Null when the returned states hold no entry for this name,
                                    // and then no download is started.
                                    assetPackState = assetPackStates.packStates().get(assetPackName);

                                    if (assetPackState != null) {
                                        Log.d(TAG, "getPackStates() registerListener");
                                        // registerListener checks the path again, so the fetch is
                                        // requested only if the pack is still missing.
                                        registerListener();

                                        Log.d(TAG, "status: " + assetPackState.status()
                                                + ", name: " + assetPackState.name()
                                                + ", errorCode: " + assetPackState.errorCode()
                                                + ", bytesDownloaded: " + assetPackState.bytesDownloaded()
                                                + ", totalBytesToDownload: " + assetPackState.totalBytesToDownload()
                                                + ", transferProgressPercentage: " + assetPackState.transferProgressPercentage());
                                    }
                                }catch (Exception ex) {
                                    Log.d(TAG, ex.getMessage());
                                }
                            }
                        });
    }

    /**
     * Shortcut for files inside the default pack.
     */
    public String getAbsoluteAssetPath(String fileName) {
        return getAbsoluteAssetPath(DemandAssetPackName, fileName);
    }
    /**
     * Returns "" before Init or while the pack has no location. Otherwise FilenameUtils.concat
     * joins the assets path with fileName: a base "base" and "img/a.png" give "base/img/a.png".
     */
    public String getAbsoluteAssetPath(String assetPackName, String fileName) {
        if (assetPackManager == null) {
            return "";
        }
        AssetPackLocation assetPackLocation = assetPackManager.getPackLocation(assetPackName);
        if (assetPackLocation == null) {
            return "";
        }

        String absoluteAssetPath = assetPackLocation.assetsPath();
        return FilenameUtils.concat(absoluteAssetPath, fileName);
    }
    /**
     * Only removes the listener; the manager reference and the dialog flag are kept.
     */
    protected void Destroy() {
        if (assetPackManager != null) {
            assetPackManager.unregisterListener(assetPackStateUpdateListener);
        }
    }
}
