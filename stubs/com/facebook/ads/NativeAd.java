// Stand-in for Audience Network's native ad: ads are not rebuilt, loading (dD) never succeeds,
// so the listener is never called.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

  public NativeAd(Context context, String placementId) {
  }

  public void setAdListener(e listener) {
  }

  public void dD() {
  }

  public void destroy() {
  }
}
