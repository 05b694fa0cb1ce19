package com.meldatia.neonphotoeffect;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import java.io.FileNotFoundException;
import java.io.IOException;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;

@SuppressWarnings("deprecation")
public class EditorActivity extends BaseActivity {

  public Bitmap originalBitmap, resultBitmap, effectBitmap, displayBitmap, adjustedBitmap;

  private Typeface typeface;

  public Uri imageUri;

  /**
   * The defaults are blurRadius 125, effectMode 91 and maxDelay 1500. A maxDelay of 1500 matches
   * resolution index 2.
   */
  public int contrastLevel, angle, resolutionIndex, brightness, hueShift, tintStrength, grainAmount, contrast, blurRadius = 125, fontStyle, layerIndex,
          sampleSize, edgeStrength, primaryFilterParam, effectMode = 91, secondaryFilterParam, lineWidth, offsetX, offsetY, maxSize, subMode, maxDelay = 1500, saturationLevel, glowRadius, sharpenAmount;

  public Boolean filterFlag = false;

  /**
   * Only faceDetection gets the initializer. effectPending stays null until one of the task's
   * onPreExecute methods sets it, and case 4 of onScale unboxes it.
   */
  public Boolean effectPending, faceDetection = false;

  public String effectName;

  public float scaleValue = 0.25f;

  protected ImageView mainImageView, previewImage;

  protected ImageButton secondToolButton, thirdToolButton, compareButton, cropButton, filterButton, loadingIndicator, firstToolButton, eighthToolButton, fifthToolButton;

  protected Button applyButton, secondApplyButton, exportButton, resetButton;

  protected LinearLayout panelLayout;

  private Animation spinAnimation;

  public Canvas overlayCanvas;

  protected SeekBar adjustSeekBar;

  public Canvas maskCanvas;

  private SharedPreferences.Editor prefsEditor;

  private SharedPreferences preferences;


  final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
      Log.i("ExternalStorage", "Scanned " + path + ":");
      Log.i("ExternalStorage", "-> uri=" + uri);
    }
  }


  final class LoadImageTask extends AsyncTask {

    private LoadImageTask() {}

    LoadImageTask(byte marker) {
      this();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
      return loadImage();
    }

    private Void loadImage() {
      preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      resolutionIndex = preferences.getInt("resolution", 2);
      faceDetection = preferences.getBoolean("face", true);

      // Maps the stored resolution preference (default 2) to the size limit given to resizeBitmap,
      // in steps of 210: 0→1080, 1→1290, 2→1500, 3→1710, 4→1920. Any other index keeps the current
      // maxDelay, which starts at 1500.
      switch (resolutionIndex){
        case 0:
          maxDelay = 1080;
          break;

        case 1:
          maxDelay = 1290;
          break;

        case 2:
          maxDelay = 1500;
          break;

        case 3:
          maxDelay = 1710;
          break;

        case 4:
          maxDelay = 1920;
          break;
      }

      try {
        // If decoding fails, or memory runs out, originalBitmap keeps its previous value. On a
        // first load that is null, and onPostExecute then shows the alert.
        originalBitmap = BitmapEffects.resizeBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), maxDelay);

      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }catch (OutOfMemoryError error){

      }

      // Any exception here is discarded, so originalBitmap stays as the first step left it.
      try {
        originalBitmap = BitmapEffects.resizeBitmap(originalBitmap, maxDelay);
      } catch (Exception error) {

      }

      return null;
    }


    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      // The spinner shows while the image decodes off the UI thread. The tool buttons are enabled
      // only after a successful load.
      loadingIndicator.setVisibility(View.VISIBLE);
      loadingIndicator.startAnimation(spinAnimation);
    }


    @Override
    protected void onPostExecute(Object o) {
      super.onPostExecute((Void) o);

      // A null bitmap means loading or resizing produced nothing usable.
      if (originalBitmap == null) {
        openAlertDialog();

      } else {

        displayBitmap = originalBitmap;

        mainImageView.setImageBitmap(originalBitmap);


        // Rejects images where one side is at least 2.5 times the other, or where either side is
        // under 250 px. For example, 1000×400 is rejected and 999×400 passes.
        if (originalBitmap.getWidth() >= (originalBitmap.getHeight() * 2.5) || originalBitmap.getHeight() >= (originalBitmap.getWidth() * 2.5) || originalBitmap.getWidth() < 250 || originalBitmap.getHeight() < 250) {

          Toast.makeText(getApplicationContext(), getString(R.string.image_requirements), Toast.LENGTH_SHORT).show();
          // finish() does not return from this method, so the panel setup below still runs.
          finish();
        }


        /*
         * Enabling ImageButtons
         */

        panelLayout.setVisibility(View.VISIBLE);
        compareButton.setEnabled(true);
        firstToolButton.setEnabled(true);
        secondToolButton.setEnabled(true);
        thirdToolButton.setEnabled(true);
        cropButton.setEnabled(true);
        eighthToolButton.setEnabled(true);
        filterButton.setEnabled(true);
        fifthToolButton.setEnabled(true);
      }

      loadingIndicator.clearAnimation();
      loadingIndicator.setVisibility(View.GONE);
    }
  }


  final class ApplyMaskTask extends AsyncTask {

    private ApplyMaskTask() {}

    ApplyMaskTask(byte marker) {
      this();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
      // Sharpening always starts from originalBitmap, so repeated runs replace each other instead
      // of stacking.
      displayBitmap = BitmapEffects.applySharpen(originalBitmap, sharpenAmount);
      return null;
    }


    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      loadingIndicator.setVisibility(View.VISIBLE);
      loadingIndicator.startAnimation(spinAnimation);

      effectPending = false;
    }


    @Override
    protected void onPostExecute(Object o) {
      super.onPostExecute((Void) o);

      if (displayBitmap == null) {
        openAlertDialog();
      }

      mainImageView.setImageBitmap(displayBitmap);


      loadingIndicator.clearAnimation();
      loadingIndicator.setVisibility(View.GONE);
    }
  }


  final class ApplyEffectTask extends AsyncTask {

    private ApplyEffectTask() {}

    ApplyEffectTask(byte marker) {
      this();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
      return applyEffects();
    }

    private Void applyEffects() {
      // This task always rebuilds adjustedBitmap from the current sampleSize. ApplyFinalEffectTask
      // instead reuses an existing adjustedBitmap.
      adjustedBitmap = BitmapEffects.adjustBitmap(originalBitmap, sampleSize);

      effectBitmap = BitmapEffects.createEffectBitmap(adjustedBitmap, primaryFilterParam, secondaryFilterParam, contrastLevel, filterFlag.booleanValue(), edgeStrength);

      // An OutOfMemoryError is swallowed. The null checks in onPostExecute decide whether the
      // alert appears.
      try {
        addMaskToBitmap();
      } catch (OutOfMemoryError error) {
      }

      return null;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      loadingIndicator.setVisibility(View.VISIBLE);
      loadingIndicator.startAnimation(spinAnimation);

      effectPending = false;
    }

    @Override
    protected void onPostExecute(Object o) {
      super.onPostExecute((Void) o);

      // The alert does not stop the update below. resultBitmap is shown whether or not the alert
      // opened.
      if (adjustedBitmap == null || effectBitmap == null || resultBitmap == null) {
        openAlertDialog();
      }

      previewImage.setImageBitmap(resultBitmap);

      loadingIndicator.clearAnimation();
      loadingIndicator.setVisibility(View.GONE);
    }
  }



  final class ApplyFinalEffectTask extends AsyncTask {

    private ApplyFinalEffectTask() {}

    ApplyFinalEffectTask(byte marker) {
      this();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
      return applyFinalEffects();
    }

    private Void applyFinalEffects()  {

      // Reuses the adjusted bitmap from an earlier run. It is recomputed only when none exists
      // yet.
      if (adjustedBitmap == null) {
        adjustedBitmap = BitmapEffects.adjustBitmap(originalBitmap, sampleSize);
      }

      effectBitmap = BitmapEffects.createEffectBitmap(adjustedBitmap, primaryFilterParam, secondaryFilterParam, contrastLevel, filterFlag.booleanValue(), edgeStrength);

      try {
        addMaskToBitmap();
      } catch (OutOfMemoryError error) {
      }

      return null;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      loadingIndicator.setVisibility(View.VISIBLE);
      loadingIndicator.startAnimation(spinAnimation);

      effectPending = false;
    }

    @Override
    protected void onPostExecute(Object o) {
      super.onPostExecute((Void) o);

      if (adjustedBitmap == null || effectBitmap == null || resultBitmap == null) {
        openAlertDialog();
      }

      previewImage.setImageBitmap(resultBitmap);

      loadingIndicator.clearAnimation();
      loadingIndicator.setVisibility(View.GONE);
    }
  }


  final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      shadowBlur = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // The shadow is recomputed only when the drag ends, not on each progress step.
      updateStrokeShadow();
    }
  }


  final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      previewStrength = i;

      try {
        // Shows a live preview at the dragged strength while the finger is down.
        previewImage.setImageBitmap(BitmapEffects.drawOverlay(0, 0, previewStrength, 0, 0, 0, 0, 0));
      }catch(Exception error){
        openAlertDialog();
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      updateStrokeShadow();

      // On release, the finished result replaces the live preview, falling back to the original
      // when there is no result yet.
      if (resultBitmap != null) {
        previewImage.setImageBitmap(resultBitmap);

      } else {
        previewImage.setImageBitmap(originalBitmap);
      }
    }
  }


  final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      // Only the value is recorded while dragging. The effect task starts once on release, which
      // gives one background run per drag.
      sampleSize = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // The byte argument is ignored by every task constructor, which only delegates to the
      // private no-arg one.
      new ApplyEffectTask((byte) 0).execute();
    }
  }


  final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private PinchZoomListener() {}

    PinchZoomListener(byte marker) {
      this();
    }

    // Pinch gestures change the size parameter of the active effect and redraw its preview.
    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
      // Each pinch step adds 1000 times the change in scale factor, so a factor of 1.02 adds 20
      // and 0.98 subtracts 20. The total is shared by all modes and carries over when effectMode
      // changes.
      scaleValue += (1000.0F * (scaleGestureDetector.getScaleFactor() - 1f));
      // Modes without a case (including the starting value 91) still accumulate scaleValue but
      // redraw nothing.
      switch (effectMode) {
        case 0:
          // Every case clamps scaleValue, but it writes its target field only while scaleValue is
          // strictly inside the range. A step that hits a bound leaves the field at its last
          // in-range value.
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              maxSize = java.lang.Math.round(scaleValue);
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawOverlay(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, brightness));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 1:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 3000.0f) {
              scaleValue = 3000.0f;
            } else {
              blurRadius = java.lang.Math.round((scaleValue / 10.0f));
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawBlurOverlay(blurRadius, grainAmount, brightness));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 4:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 900.0f) {
              scaleValue = 900.0f;
            } else {
              // Dividing by 30 keeps blurRadius between 0 and 30. For example, a scaleValue of 450
              // gives 15.
              blurRadius = java.lang.Math.round((scaleValue / 30.0f));
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawGlowOverlay(blurRadius, layerIndex, glowRadius, tintStrength, effectPending.booleanValue()));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 5:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 3000.0f) {
              scaleValue = 3000.0f;
            } else {
              blurRadius = java.lang.Math.round((scaleValue / 10.0f));
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawGrainOverlay(offsetX, offsetY, blurRadius, grainAmount, subMode, lineWidth));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 6:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              maxSize = java.lang.Math.round(scaleValue);
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawTextOverlay(effectName, offsetX, offsetY, maxSize, typeface, angle, brightness, fontStyle));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 7:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              maxSize = java.lang.Math.round(scaleValue);
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawSizedOverlay(offsetX, offsetY, blurRadius, maxSize, brightness));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 8:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              // The +1 keeps maxSize at least 1. For example, a scaleValue of 500 gives 51.
              maxSize = java.lang.Math.round((scaleValue / 10.0f)) + 1;
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawOverlay(0, 0, maxSize, 0, 0, 0, 0, 0));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 9:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              maxSize = java.lang.Math.round(scaleValue);
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawScaledOverlay(offsetX, offsetY, blurRadius, maxSize, brightness));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 10:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 500.0f) {
              scaleValue = 500.0f;
            } else {
              // This mode is inverted: pinching outward makes maxSize smaller. For example, a
              // scaleValue of 120 gives maxSize 380.
              maxSize = (500 - java.lang.Math.round(scaleValue));
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawSaturatedOverlay(offsetX, offsetY, blurRadius, maxSize, brightness, saturationLevel));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 12:
          // This mode has a floor of 100 instead of 1, so blurRadius never drops below 10 here.
          // For example, 1234 gives 123.
          if (scaleValue <= 100.0f) {
            scaleValue = 100.0f;
          } else {
            if (scaleValue >= 3000.0f) {
              scaleValue = 3000.0f;
            } else {
              blurRadius = (java.lang.Math.round((scaleValue / 10.0f)));
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawLayerOverlay(layerIndex, offsetX, offsetY, lineWidth, blurRadius));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 13:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              maxSize = java.lang.Math.round(scaleValue);
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawGlowingOverlay(offsetX, offsetY, blurRadius, maxSize, glowRadius, brightness, saturationLevel));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;

        case 89:
          if (scaleValue <= 1.0f) {
            scaleValue = 1.0f;
          } else {
            if (scaleValue >= 1500.0f) {
              scaleValue = 1500.0f;
            } else {
              maxSize = java.lang.Math.round(scaleValue);
            }
          }
          try {
            previewImage.setImageBitmap(BitmapEffects.drawOffsetOverlay(offsetX, offsetY, maxSize));
          } catch (Exception error) {
            openAlertDialog();
          }
          break;
      }

      // Returning true marks the event as handled, so the next scale factor is measured from this
      // step.
      return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
      return super.onScaleBegin(scaleGestureDetector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
      super.onScaleEnd(scaleGestureDetector);
    }
  }

  final class FocusKeyboardListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean b) {
      if (b) {
        ((InputMethodManager) EditorActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
      }
    }
  }
}
