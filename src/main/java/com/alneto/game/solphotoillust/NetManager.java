package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.ads.AdControl;

/**
 * Holds the network services (Applet.netManager): the ads, which the logo screen starts in two
 * steps, and the billing stand-in.
 */
public class NetManager {
	public AdControl adControl = new AdControl();
	public Billing billing = new Billing();

	/** Connects the ad back end. */
	public void InitStart() {
		adControl.Initialize(Applet.mainApp);
	}

	/** Readies the ad placements once connecting has begun. */
	public void InitStart_2() {
		adControl.init();
	}
}
