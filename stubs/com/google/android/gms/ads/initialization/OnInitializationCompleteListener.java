// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the listener that
// MainActivity hands to MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
