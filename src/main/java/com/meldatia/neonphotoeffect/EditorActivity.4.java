package com.meldatia.neonphotoeffect;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;
import com.google.android.gms.vision.face.Face;

import unnamed.AdsHelper;
import unnamed.AlertDialogCompat;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;

/**
 * Editor screen. Touches move or scale the image only when effectMode is 90 or less and not 3. The
 * options menu is rebuilt from imageModified and filterMode.
 */
public class EditorActivity extends BaseActivity {
   public Bitmap originalBitmap, altBitmap;
   private GestureDetector gestureDetector;
   protected Button button;
   public Canvas overlayCanvas;
   private ScaleGestureDetector scaleDetector;
   public int offsetX = 0, offsetY = 0;

   //incremented each time the save dialog is confirmed; shown in a toast
   public int saveCount = 0;

   //used to see when the user has messed with the image
   public Boolean imageModified = false;
   public int filterMode = 0;
   public int effectMode = 91;
   public SparseArray<Face> detectedFaces;
   public Boolean effectPending, hintShown;

   private com.facebook.ads.f adView;
   private SharedPreferences.Editor prefsEditor;

   final class FocusKeyboardListener implements View.OnFocusChangeListener {
      @Override
      public final void onFocusChange(View view, boolean hasFocus) {
         // Only focus gain opens the keyboard; losing focus leaves it as it is.
         if (hasFocus) {
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(2, 0);
         }
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(2131558401, menu);
      // Item 0 shows only after the image has been changed; callers run invalidateOptionsMenu
      // after flipping imageModified so this method runs again.
      if (this.imageModified) {
         menu.getItem(0).setVisible(true);
      } else {
         menu.getItem(0).setVisible(false);
      }

      // filterMode runs 0 to 3 (wrapped in action_switchmode); any other value keeps the icon from
      // the menu resource.
      switch (this.filterMode) {
         case 0:
            menu.getItem(1).setIcon(ResourcesCompat.getDrawable(this.getResources(), 2131231253, null));
            break;
         case 1:
            menu.getItem(1).setIcon(ResourcesCompat.getDrawable(this.getResources(), 2131231254, null));
            break;
         case 2:
            menu.getItem(1).setIcon(ResourcesCompat.getDrawable(this.getResources(), 2131231252, null));
            break;
         case 3:
            menu.getItem(1).setIcon(ResourcesCompat.getDrawable(this.getResources(), 2131231255, null));
            // This toast appears every time the menu is rebuilt while filterMode is 3, not only
            // when the mode is first picked.
            Toast.makeText(this.getApplicationContext(), this.getString(2131689655), Toast.LENGTH_SHORT).show();
      }

      return true;
   }

   final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
      @Override
      public final void onScanCompleted(String path, Uri uri) {
         Log.i("ExternalStorage", "Scanned " + path + ":");
         Log.i("ExternalStorage", "-> " + "uri=" + uri);
      }
   }

   @Override
   protected void onDestroy() {

      // adView can still be null here, so it is checked before destroy.
      if (adView != null) {
         adView.destroy();
      }

      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean shouldReturn = true;

      switch (item.getItemId()) {

         case R.id.action_restore:
            // Offsets are zeroed before the render starts; the flag is then cleared and the menu
            // rebuilt to hide item 0.
            offsetX = 0;
            offsetY = 0;
            new RenderTask().execute(new Void[0]);
            imageModified = false;
            invalidateOptionsMenu();
            break;

         case R.id.action_switchmode:
            filterMode++;

            // Cycles 0, 1, 2, 3, then back to 0.
            if (filterMode == 4) {
               filterMode = 0;
            }

            invalidateOptionsMenu();
            break;

         case R.id.action_rate:
            // Failures other than a missing market app are swallowed without a message.
            if (AdsHelper.isNetworkAvailable(this)) {

               try {
                  Uri uri = Uri.parse(AdsHelper.websiteUrl);
                  Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                  try {
                     startActivity(goToMarket);
                  } catch (ActivityNotFoundException e) {
                     Toast.makeText(getApplicationContext(), " Unable to find market app", Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception ignore) {
               }

            } else {
               Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            break;

         case R.id.action_happyapps:
            startActivity(new Intent(this, NeonSettingActivity.class));

            // The interstitial shows only if it has already loaded; nothing waits for it.
            if (AdsHelper.interstitialAd.isLoaded()) {
               AdsHelper.interstitialAd.show();
            }

            break;

         case R.id.action_save:
            // With no mask or with effectMode 91 or 95, Save does nothing and shows nothing.
            if ((BitmapEffects.maskBitmap != null) && (effectMode != 91) && (effectMode != 95)) {
               new AlertDialogCompat.Builder(this)
                       .setMessage(getString(2131689502))
                       .setNotCancelable()
                       .setPositiveButton(getString(2131689734),
                               new DialogInterface.OnClickListener() {
                                  @Override
                                  public final void onClick(DialogInterface dialog, int which) {
                                     EditorActivity.this.saveCount++;
                                     Toast.makeText(EditorActivity.this.getApplicationContext(), EditorActivity.this.getString(2131689647) + (EditorActivity.this.saveCount + 1), Toast.LENGTH_SHORT).show();
                                     // Confirming moves the mask to the backdrop and clears it, so
                                     // another save needs a new mask first.
                                     BitmapEffects.backdrop = BitmapEffects.maskBitmap;
                                     BitmapEffects.maskBitmap = null;
                                  }
                               })
                       .setNegativeButton(getString(2131689677),
                               new DialogInterface.OnClickListener() {
                                  @Override
                                  public final void onClick(DialogInterface dialog, int which) {
                                  }
                               })
                       .show();
            }

            break;

         default:
            shouldReturn = super.onOptionsItemSelected(item);
      }

      return shouldReturn;
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      // The default effectMode of 91 falls outside this range, so gestures are ignored until the
      // mode changes. The event is consumed either way.
      if ((effectMode <= 90) && (effectMode != 3)) {
         // 0 is ACTION_DOWN and 1 is ACTION_UP.
         if (ev.getAction() == 0) {
            effectPending = false;
         }

         if (ev.getAction() == 1) {

            // Only the first release with a nonzero offset marks the image modified, so the menu
            // is rebuilt once.
            if (!imageModified) {
               if ((offsetX != 0) || (offsetY != 0)) {
                  imageModified = true;
                  invalidateOptionsMenu();
               }
            }

            if ((effectMode == 9) && !hintShown) {
               hintShown = true;
               Toast.makeText(getApplicationContext(), getString(2131689630), Toast.LENGTH_SHORT).show();
            }

            // Every release in these modes starts a new render.
            new RenderTask().execute(new Void[0]);
         }

         gestureDetector.onTouchEvent(ev);

         scaleDetector.onTouchEvent(ev);
      }

      return true;
   }
}
