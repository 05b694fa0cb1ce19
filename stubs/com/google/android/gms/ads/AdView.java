// Stand-in for Google Mobile Ads' banner view: an empty view, nothing ever loads into it. Like the
// real one (a ViewGroup) it takes no room while it holds no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize size) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest request) {
  }
}
