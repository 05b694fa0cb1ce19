// Stand-in for Audience Network's native ad template: an empty view of the asked height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

  public enum Type {
    HEIGHT_300
  }

  public static View a(Context context, NativeAd ad, Type type) {
    return new View(context);
  }
}
