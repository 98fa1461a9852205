package com.lordaro.endlessnight.android;

import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabHelper.QueryInventoryFinishedListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lordaro.endlessnight.loading.AdDisplay;
import com.lordaro.endlessnight.loading.AssetLoadingScreen;

// Main Android game launcher
public class AndroidLauncher extends AndroidApplication implements AdDisplay {

	// Advertising/purchase helper objects
	InterstitialAd interstitialAd;
	/**
	 * Created in onCreate. onDestroy and onActivityResult expect it to exist.
	 */
	IabHelper billingHelper;

	// Whether ads have been removed
	boolean adsRemoved;

	// Base64 key for IAP
	private static final String iabKey = "YOUR_BASE64_PUBLIC_KEY";

	// Constructor creates a purchase listener without keeping it
	public AndroidLauncher() {
		new PurchaseListener(this);
	}

	// Launch function
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create request
		AdRequest adRequest = new AdRequest.Builder().build();

		// Create the interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitialAd.loadAd(adRequest);
		// The listener reloads with this same request, so the interstitial is fetched again after
		// each failure.
		interstitialAd.setAdListener(new InterstitialAdListener(this,adRequest));

		// Setup purchase helper
		billingHelper = new IabHelper(this,iabKey);
		// Setup finishes asynchronously. Until the inventory query reports otherwise, adsRemoved
		// stays false and ads can be shown.
		billingHelper.startSetup(new BillingSetupListener(this));

		// Set view
		setContentView(initializeForView(new AssetLoadingScreen(this)));
	}

	// Show an ad
	@Override
    public final void showAd() {
		// Only show ad if remove IAP has not been bought
        if(!adsRemoved)
        {
        	// Show ad on the UI thread
            runOnUiThread(new AdShowTask(this));
        }
    }

	// Inventory query listener
	final QueryInventoryFinishedListener inventoryListener = new InventoryListener(this);

	// Destroy resources
	@Override
	protected void onDestroy() {
		super.onDestroy();

        // Dispose IAP
		billingHelper.dispose();
	}

	// IAP result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the billing helper did not handle it, do generic processing
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// Reached only when the billing helper returned false for this result.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
