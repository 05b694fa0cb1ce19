/*
 * Holds app-wide static state: fixed URLs and ad identifiers, one shared interstitial ad, the last
 * saved image path, and a connectivity check. loadInterstitial creates the interstitial and
 * requests its first ad. After that it reloads itself, because its close listener requests a fresh
 * ad each time one is dismissed.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdsHelper {

  public static String websiteUrl = "https://www.developer.example/";
  public static String serviceUrl = "http://www.api.example/apps.php";
  public static String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";
  public static String interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
  public static String bannerAdUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

  public static InterstitialAd interstitialAd;
  public static String adUnitId;
  // The file the editor saved last; the share screen shows and sends it.
  public static String savedImagePath;

  /**
   * Replaces the shared interstitialAd with a new instance and requests its first ad. The adUnitId
   * parameter hides the static adUnitId field, and this method leaves that field unchanged.
   */
  public static void loadInterstitial(final Context context, String adUnitId) {
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(adUnitId);
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // load the next ad once the current one is dismissed
        AdRequest adRequest = new AdRequest.Builder().build();
        // This reloads the same shared instance, so interstitialAd is ready again for the next
        // show.
        interstitialAd.loadAd(adRequest);
      }
    });
  }

  /**
   * Returns false when there is no active network, in which case getActiveNetworkInfo returns
   * null, or when that network is not yet connected.
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }
}
