// Stand-in for Google Mobile Ads' AdListener: no ad ever loads, so no callback ever fires.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClosed() {
  }
}
