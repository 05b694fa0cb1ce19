// Stand-in for Google Mobile Ads' interstitial: ads are not rebuilt, it never loads, so
// isLoaded() is false and show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest request) {
  }

  public void setAdListener(AdListener listener) {
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}
