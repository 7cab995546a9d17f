/*
 * Connects the game to the Tapjoy SDK and turns offerwall currency into game rewards, while
 * filling the AdsInterface contract for other ad formats with no-ops. Initialize connects,
 * OfferwallInit creates the offerwall placement and requests its content, and callShowOffers
 * either shows it or requests it and sets ow_showLoad so onContentReady shows it on arrival.
 * QueryPoint starts a callback chain: the balance response spends the whole balance, and the spend
 * response passes that amount to ApplyOfferwallReward. The format methods that do anything post
 * message codes to mUiHandler, which runs the matching underscore method on the main thread, and
 * those methods are empty.
 */
package com.alneto.game.solphotoillust.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.R;
import com.alneto.game.solphotoillust.cons;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

public class AdTapjoy extends AdsInterface implements TJGetCurrencyBalanceListener, TJPlacementListener
{
	private static final String TAG = "AdTapjoyListener";
	/**
	 * Created by OfferwallInit; until then callShowOffers does nothing.
	 */
	private TJPlacement offerwallPlacement;

	/**
	 * Amount last sent to spendCurrency; QueryPoint resets it to 0.
	 */
	public int ow_point				= 0;
	/**
	 * 1 while the offerwall is on screen, 0 after dismissal or a QueryPoint.
	 */
	public int ow_show				= 0;
	/**
	 * Pending show request: set when callShowOffers had to request content, and consumed by the
	 * next onContentReady.
	 */
	public boolean ow_showLoad		= false;

	public void onConnectSuccess()
	{
		cons.DebugLog("Tapjoy SDK connected");

		// The earned-currency callback is registered but ignores the amount; rewards are granted
		// through QueryPoint's spend chain instead.
		Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener()
		{
			@Override
			public void onEarnedCurrency(String currencyName, int amount)
			{
			}
		});

	}

	public void onConnectFail()
	{
		cons.DebugLog("Tapjoy connect call failed");
	}

	/**
	 * Bound to the main looper, so each dispatched method runs on the UI thread whichever thread
	 * posted. Codes 1, 100 to 102, 200 to 202, 300, 301, 400 and 401 each select one private
	 * method, while code 2 and unknown codes do nothing.
	 */
	private Handler mUiHandler = new Handler(Looper.getMainLooper())
	{
		public void handleMessage(Message msg)
		{
			if(msg.what == 1) 
			{
				init_();
			}
			else if(msg.what ==  2)
			{
			}
			else if(msg.what == 100)
				LoadBannerAd_();
			else if(msg.what == 101)
				ShowBannerAd_();
			else if(msg.what == 102)
				HideBannerAd_();
			else if(msg.what == 200)
				LoadFullAd_();
			else if(msg.what == 201)
				ShowFullAd_();
			else if(msg.what == 202)
				DeleteFullAd_();
			else if(msg.what == 300)
				RV_Load_();
			else if(msg.what == 301)
				RV_Show_();
			else if(msg.what == 400)
				callShowNoticePopup_();
			else if(msg.what == 401)
				callShowExitNoticePopup_();
		}
	};

	public void OfferwallInit()
	{
		// This placement gets its own listener, so the class-level TJPlacementListener methods
		// below are not used for it.
		offerwallPlacement = Tapjoy.getPlacement("OfferWall", new TJPlacementListener() 
		{

			@Override
			public void onRequestSuccess(TJPlacement placement) 
			{
				cons.DebugLog("onRequestSuccess");
			}

			@Override
			public void onRequestFailure(TJPlacement placement, TJError error) 
			{
				cons.DebugLog("onRequestFailure: " + error.message);
			}

			@Override
			public void onContentReady(TJPlacement placement) 
			{
				// Shows the content only if callShowOffers was waiting for it, and clears the flag
				// either way so a later preload is not shown unasked.
				if(ow_showLoad)
				{
					if(offerwallPlacement != null&&offerwallPlacement.isContentReady())
						offerwallPlacement.showContent();
					ow_showLoad = false;
				}
			}

			@Override
			public void onContentShow(TJPlacement placement) 
			{

				ow_show = 1;
			}

			@Override
			public void onContentDismiss(TJPlacement placement) 
			{
				// Preloads the next offerwall after each dismissal so the following callShowOffers
				// can show it at once.
				if(offerwallPlacement != null && Tapjoy.isConnected())
					offerwallPlacement.requestContent();
				ow_show = 0;
			}});

			// Without a connection no request is made here; callShowOffers requests later once
			// Tapjoy reports connected.
			if(offerwallPlacement != null && Tapjoy.isConnected())
				offerwallPlacement.requestContent();
	}

	public void callShowOffers()
	{
		if(offerwallPlacement != null)
		{
			// If content is available but not yet ready, this call only logs and does not set
			// ow_showLoad, so nothing is shown when it becomes ready.
			if (offerwallPlacement.isContentAvailable()) 
			{
				if(offerwallPlacement.isContentReady())
					offerwallPlacement.showContent();
				else
					cons.DebugLog("Direct play video not ready to show");
			} 
			else 
			{
				cons.DebugLog("No direct play video to show");
				if(Tapjoy.isConnected())
				{
					offerwallPlacement.requestContent();
					ow_showLoad = true;
				}
			}
		}
	}
	/**
	 * Starts the async chain: balance, then spend of the whole balance, then ApplyOfferwallReward.
	 * ow_point, the amount of the last spend, is cleared.
	 */
	public void QueryPoint()
	{
		ow_point	=	0;
		ow_show		=	0;
		Tapjoy.getCurrencyBalance(this); 
	}
	
	private void callSpendCurrency(final int amount) 
	{
		// The callback grants the amount of its own spend, not the returned balance, so a
		// QueryPoint before the response neither drops nor repeats it.
		ow_point	=	amount;
		Tapjoy.spendCurrency(amount, new TJSpendCurrencyListener() 
		{
			@Override
			public void onSpendCurrencyResponse(String currencyName, int balance)
			{
				// A zero amount grants nothing.
				if(amount > 0)
					Applet.netManager.adControl.ApplyOfferwallReward(amount);
			}

			@Override
			public void onSpendCurrencyResponseFailure(String error) 
			{
				cons.DebugLog("spendCurrency error: " + error);
			}
		});
	}

	private void callAwardCurrency(int amount) 
	{
		Tapjoy.awardCurrency(amount, new TJAwardCurrencyListener() 
		{
			@Override
			public void onAwardCurrencyResponse(String currencyName, int balance) 
			{
			}

			@Override
			public void onAwardCurrencyResponseFailure(String error) 
			{
				cons.DebugLog("awardCurrency error: " + error);
			}
		});
	}

	@Override
	public void onGetCurrencyBalanceResponse(String currencyName, int balance) 
	{
		cons.DebugLog("currencyName: " + currencyName);
		cons.DebugLog("balance: " + balance);
		// Only balances from 1 to 199999 are spent: 150 leads to spendCurrency(150) and then
		// ApplyOfferwallReward(150), while 0, or 200000 and above, leaves the balance untouched.
		if(balance > 0 && (balance < 200000))
			callSpendCurrency(balance);
	}


	@Override
	public void onGetCurrencyBalanceResponseFailure(String error) 
	{
		cons.DebugLog("getCurrencyBalance error: " + error);
	}

	/**
	 * These class-level placement callbacks only log.
	 */
	@Override
	public void onRequestSuccess(TJPlacement placement) 
	{
		cons.DebugLog("onRequestSuccess");
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError error) 
	{
		cons.DebugLog("onRequestFailure: " + error.message);
	}

	@Override
	public void onContentReady(TJPlacement placement) 
	{
		cons.DebugLog("onContentReady");
	}

	@Override
	public void onContentShow(TJPlacement placement) 
	{	
	}

	@Override
	public void onContentDismiss(TJPlacement placement) 
	{
	}

	@Override
	public void OnPause()
	{
	}
	@Override
	public void OnResume()
	{
	}
	@Override
	public void OnDestroy()
	{
	}
	@Override 
	public void OnSaveInstanceState(Bundle outState) 
	{
	}
	@Override 
	public void OnRestoreInstanceState(Bundle savedInstanceState) 
	{
	}
	@Override
	public void LoadFormat(int format, int dummy)
	{
	}
	@Override
	public void LoadOpenAds(boolean banner)
	{
	}
	@Override
	public void Initialize(Activity activity) 
	{
		// Uses the app id from the tapjoy_ad_id_full string resource; only success is acted on,
		// through onConnectSuccess, while failure and warning are ignored.
		Tapjoy.connect(activity, Applet.mainApp.getString(R.string.tapjoy_ad_id_full), null, new TJConnectListener() {
			@Override
			public void onConnectSuccess()
			{
				AdTapjoy.this.onConnectSuccess();
			}

			@Override
			public void onConnectFailure(int error, String message)
			{
			}

			@Override
			public void onConnectWarning(int error, String message)
			{
			}
		});

	}
	@Override
	public void init() 
	{
		// Posts code 1 so that init_ runs on the main thread.
		mUiHandler.obtainMessage(1, "").sendToTarget();
	}
	private void init_()
	{
	}
	@Override
	public void Update() 
	{
	}
	@Override
	public void OnStart() 
	{
		// Forwards activity start and stop to Tapjoy using Applet.mainApp rather than the activity
		// passed to Initialize.
		Tapjoy.onActivityStart(Applet.mainApp);
	}
	@Override
	public void OnStop() 
	{
		Tapjoy.onActivityStop(Applet.mainApp);
	}

	public boolean CheckShowNoticePopup()
	{
		return false;
	}
	public void callShowNoticePopup()
	{
	}
	public void callShowNoticePopup_()
	{
	}

	public boolean CheckShowExitNoticePopup()
	{
		return false;
	}
	public void callShowExitNoticePopup()
	{
	}
	public void callShowExitNoticePopup_()
	{
	}

	@Override
	public boolean CheckOpenAds()
	{
		return false;
	}
	@Override
	public boolean CheckBannerVisible()
	{
		return false;
	}
	@Override
	public boolean CheckFullAdVisible()
	{
		// Reports the inherited flag; this class never changes it.
		return bShowFullAd;
	}
	@Override
	public int CheckShowFullAd()
	{
		return -1;
	}
	@Override
	public int RV_CheckShow()
	{
		return -1;
	}
	public void ApplyPushNotificationOnOff(boolean bon)
	{
	}
	public boolean CheckPushNotificationOnOff()
	{
		return false;
	}
	
	private void HideBannerAd_()
	{
	}
	@Override
	public void HideBannerAd()
	{
	}
	private void LoadBannerAd_()
	{
	}
	@Override
	public void LoadBannerAd()
	{
	}
	
	public boolean CheckBannerLoadPrepare()
	{
		return false;
	}
	private void ShowBannerAd_()
	{
	}
	@Override
	public void ShowBannerAd()
	{
	}
	public RelativeLayout GetBannerLayout()
	{
		return null;
	}
	@Override
	public int GetHeightBannerAd()
	{
		return 0;
	}
	@Override
	public RelativeLayout.LayoutParams GetBannerParam()
	{
		return null;
	}
	@Override
	public View GetBannerView()
	{
		return null;
	}
	
	@Override
	public boolean CheckNativeAd()
	{
		return false;
	}
	@Override
	public void LoadNativeAd()
	{
	}

	private void LoadFullAd_()
	{
	}
	@Override
	public void LoadFullAd(boolean banner)
	{
		// Posts code 200, then stores the argument in the inherited showLoad_full.
		mUiHandler.obtainMessage(200, "").sendToTarget();
		showLoad_full	= banner;
	}
	
	private void ShowFullAd_()
	{		
	}
	@Override
	public void ShowFullAd(int type)
	{
		// Stores the type in fullAdType before posting code 201.
		fullAdType	= type;
		mUiHandler.obtainMessage(201, "").sendToTarget();
	}
	private void DeleteFullAd_()
	{
	}
	
	@Override
	public void DeleteFullAd()
	{
	}
	
	private void RV_Load_()
	{
	}
	@Override
	public void RV_Load()
	{
		// Rewarded-video load and show only post codes 300 and 301, whose handlers are empty.
		mUiHandler.obtainMessage(300, "").sendToTarget();
	}
	
	private void RV_Show_()
	{
	}
	@Override
	public void RV_Show()
	{
		mUiHandler.obtainMessage(301, "").sendToTarget();
	}
	@Override
	public void ShowOpenAds(boolean reward)
	{
	}
}
