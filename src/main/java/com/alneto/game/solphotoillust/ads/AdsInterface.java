/*
 * Abstract base for an ad-network adapter: callers drive it through activity lifecycle hooks and
 * through load, show, hide and check calls for banner, native, full-screen, rewarded-video and
 * app-open ads. The public fields hold state shared between an adapter and its callers.
 */
package com.alneto.game.solphotoillust.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;


public abstract class AdsInterface {

	/**
	 * AdTapjoy sets this from the argument of ShowFullAd.
	 */
	public int					fullAdType;
	/**
	 * AdTapjoy stores the banner argument of LoadFullAd here.
	 */
	public boolean				showLoad_full;

	public boolean				bInitialize		= false;
	
	public boolean				bLoad_adView	= false;
 
	/**
	 * Returned by AdTapjoy's CheckFullAdVisible.
	 */
	public boolean				bShowFullAd		= false;

	public boolean				bOpenAd_LoadShow	= false;

	public boolean				bRewardOpenAds	= false;

	public int					showCnt_reward	= 0;
	public int					showCnt_intertitial	= 0;
	public int					showCnt_appopen	= 0;
	public int					showCnt_native	= 0;



	public abstract void OnPause();
	public abstract void OnResume();
	public abstract void OnDestroy();
	public abstract void OnSaveInstanceState(Bundle outState);
	public abstract void OnRestoreInstanceState(Bundle savedInstanceState);
	public abstract void LoadFormat(int startDelayTime, int showTime);
	public abstract void LoadOpenAds(boolean banner);
	
	/**
	 * Takes the Activity needed for SDK setup; AdTapjoy connects here, while its init only posts a
	 * message to its handler.
	 */
	public abstract void Initialize(Activity activity);

	public abstract void init();
	public abstract void Update();
	public abstract void OnStart();
	public abstract void OnStop();

	public abstract boolean CheckBannerVisible();
	public abstract boolean CheckBannerLoadPrepare();
	public abstract void ShowBannerAd();

	public abstract void LoadBannerAd();

	public abstract void HideBannerAd();


	public abstract RelativeLayout GetBannerLayout ();
	public abstract int GetHeightBannerAd ();
	public abstract RelativeLayout.LayoutParams GetBannerParam ();
	public abstract View GetBannerView();
	public abstract boolean CheckNativeAd();
	public abstract void LoadNativeAd();



	public abstract boolean CheckFullAdVisible();

	public abstract void LoadFullAd (boolean banner);
	
	public abstract void ShowFullAd (int type);
	
	public abstract int CheckShowFullAd();
	public abstract void DeleteFullAd ();


	public abstract void RV_Load ();
	public abstract void RV_Show();

	public abstract int RV_CheckShow();	
	public abstract void ShowOpenAds(boolean reward);

	public abstract boolean CheckOpenAds();

}
