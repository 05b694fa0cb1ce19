package com.meldatia.neonphotoeffect;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.vision.face.Face;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;

public class EditorActivity extends BaseActivity {
  public Bitmap originalBitmap;
  
  public int bitmapHeight = 0;
  
  public int bitmapWidth = 0;
  
  protected Button actionButton;
  
  protected ImageButton compareButton;
  
  /**
   * Starts at 91, which differs from lastMode's default of 0, so the first finished task always
   * lays out the panel. Mode 91 hides applyButton.
   */
  public int effectMode = 91;
  
  public Bitmap altBitmap;
  
  public Bitmap effectBitmap;
  
  public Bitmap resultBitmap;
  
  public Bitmap bitmapQ;
  
  public Bitmap adjustedBitmap;
  
  public SparseArray<Face> detectedFaces;
  
  public Boolean highQualityBuffer = Boolean.valueOf(false);
  
  public int offsetX = 0;
  
  public int offsetY = 0;
  
  public Boolean filterFlag = Boolean.valueOf(false);
  
  public Boolean flagL = Boolean.valueOf(false);
  
  public int contrastLevel;
  
  public int filterParamX;
  
  public int filterParamM;
  
  public int lastMode;
  
  public int subMode;
  
  public int lastSubMode;
  
  public int edgeStrength;
  
  public int brightness;
  
  public int fontStyle;
  
  public int angle;
  
  public int sampleSize;
  
  private Animation spinAnimation;
  
  protected Button applyButton2;
  
  protected Button applyButton;
  
  protected Button cancelButton;
  
  protected TextView primaryLabel;
  
  protected ImageButton primaryActionButton;
  
  protected TextView secondaryLabel;
  
  protected ImageButton secondaryActionButton;
  
  protected SeekBar adjustSeekBarC;
  
  protected TextView secondLabel;
  
  protected TextView labelD;
  
  protected SeekBar adjustSeekBarL;
  
  protected TextView labelE;
  
  protected TextView labelF;
  
  protected TextView labelG;
  
  protected TextView labelH;
  
  protected SeekBar adjustSeekBarF;
  
  protected SeekBar adjustSeekBarG;
  
  protected ImageButton loadingIndicator;
  
  protected TextView labelJ;
  
  private SharedPreferences.Editor prefsEditor;
  
  protected SeekBar adjustSeekBarM;
  
  protected SeekBar adjustSeekBarN;
  
  protected SeekBar adjustSeekBarO;
  
  protected SeekBar adjustSeekBarP;
  
  protected SeekBar adjustSeekBarR;
  
  protected SeekBar adjustSeekBarS;
  
  protected SeekBar adjustSeekBarT;
  
  protected TextView labelX;
  
  protected TextView labelY;
  
  protected TextView labelZ;
  
  protected SeekBar adjustSeekBarI;
  
  protected SeekBar adjustSeekBarJ;
  
  protected ImageView previewImage;
  
  protected View modePanel;
  
  public Canvas overlayCanvas;
  
  public Canvas maskCanvas;
  
  
  final class BitmapPrepareTask extends AsyncTask<Void, Void, Void> {
    
    
    private BitmapPrepareTask() {}
    
    @Override
    protected final void onPreExecute() {
      super.onPreExecute();
      loadingIndicator.setVisibility(0);
      loadingIndicator.startAnimation(spinAnimation);
    }
    
    /**
     * Runs on the background thread. The bitmaps are cached: the saturation pass runs only while
     * adjustedBitmap is null, and the gradient mask only while effectBitmap is null. To apply new
     * filterParamX, filterParamM, contrastLevel, filterFlag or edgeStrength values, clear
     * effectBitmap first. To apply a new sampleSize, clear both.
     */
    private Void prepareBitmaps() {
      if (effectBitmap == null) {
        if (adjustedBitmap == null)
          adjustedBitmap = BitmapEffects.adjustSaturation(originalBitmap, sampleSize); 
        effectBitmap = BitmapEffects.drawLinearGradientMask(adjustedBitmap, filterParamX, filterParamM, contrastLevel, filterFlag.booleanValue(), edgeStrength);
      } 
      // An OutOfMemoryError while drawing is absorbed so that the task still reaches
      // onPostExecute, which hides the spinner.
      try {
        // bitmapQ is only allocated in onPostExecute when highQualityBuffer is set, so the first
        // run skips the overlay layers.
        if (bitmapQ != null)
          BitmapEffects.buildOverlayLayers(bitmapQ); 
        EditorActivity.this.drawEffectPreview();
      } catch (OutOfMemoryError outOfMemoryError) {}
      return null;
    }
    
    @Override
    protected final Void doInBackground(Void... paramVarArgs) {
      return prepareBitmaps();
    }
    
    @Override
    protected final void onPostExecute(Void param1Void) {
      super.onPostExecute(param1Void);
      // Any of the three still null means preparation did not finish. The rest of the method still
      // runs, so the spinner is hidden either way.
      if (adjustedBitmap == null || effectBitmap == null || resultBitmap == null)
        EditorActivity.this.showNotification(); 
      // The panel is rebuilt only when the mode or submode changed since the last run. The last
      // values are stored before the switch, so repeated runs in the same mode leave the controls
      // alone.
      if (effectMode != lastMode || subMode != lastSubMode) {
        // Some modes also show the shared brush and size controls after the switch.
        boolean showSharedControls = false;
        lastMode = effectMode;
        lastSubMode = subMode;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Most cases only show controls and hide
        // none left from the previous mode; only 91, 94 and 97 hide applyButton.
        switch (effectMode) {
          case 0:
            switch (subMode) {
              case 0:
                applyButton2.setVisibility(0);
                adjustSeekBarO.setVisibility(0);
                labelG.setVisibility(0);
                break;
              case 1:
                applyButton2.setVisibility(0);
                cancelButton.setVisibility(0);
                labelG.setVisibility(0);
                adjustSeekBarO.setVisibility(0);
                labelF.setVisibility(0);
                adjustSeekBarN.setVisibility(0);
                labelY.setVisibility(0);
                adjustSeekBarG.setVisibility(0);
                labelX.setVisibility(0);
                adjustSeekBarF.setVisibility(0);
                break;
              case 2:
                applyButton2.setVisibility(0);
                cancelButton.setVisibility(0);
                labelG.setVisibility(0);
                adjustSeekBarO.setVisibility(0);
                labelF.setVisibility(0);
                adjustSeekBarN.setVisibility(0);
                labelY.setVisibility(0);
                adjustSeekBarG.setVisibility(0);
                labelX.setVisibility(0);
                adjustSeekBarF.setVisibility(0);
                break;
              case 3:
                applyButton2.setVisibility(0);
                labelG.setVisibility(0);
                adjustSeekBarO.setVisibility(0);
                labelF.setVisibility(0);
                adjustSeekBarN.setVisibility(0);
                labelY.setVisibility(0);
                adjustSeekBarG.setVisibility(0);
                labelJ.setVisibility(0);
                adjustSeekBarR.setVisibility(0);
                labelX.setVisibility(0);
                adjustSeekBarF.setVisibility(0);
                break;
            } 
            primaryLabel.setText(getString(R.string.brush_size));
            secondaryLabel.setText(getString(R.string.text_size));
            primaryLabel.setVisibility(0);
            secondaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 1:
            applyButton2.setVisibility(0);
            // Modes 1, 5 and 12 show or leave seek bar N disabled, and nothing in this method
            // enables it again.
            adjustSeekBarN.setEnabled(false);
            cancelButton.setVisibility(0);
            labelE.setVisibility(0);
            adjustSeekBarM.setVisibility(0);
            labelF.setVisibility(0);
            adjustSeekBarN.setVisibility(0);
            secondaryLabel.setText(getString(R.string.text_size));
            secondaryLabel.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 2:
            cancelButton.setVisibility(0);
            primaryLabel.setText(getString(R.string.font_color));
            primaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            break;
          case 3:
            cancelButton.setVisibility(0);
            actionButton.setVisibility(0);
            break;
          case 4:
            cancelButton.setVisibility(0);
            actionButton.setVisibility(0);
            secondLabel.setVisibility(0);
            adjustSeekBarJ.setVisibility(0);
            labelZ.setVisibility(0);
            adjustSeekBarI.setVisibility(0);
            secondaryLabel.setText(getString(R.string.top_padding));
            secondaryLabel.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 5:
            applyButton2.setVisibility(0);
            adjustSeekBarN.setEnabled(false);
            cancelButton.setVisibility(0);
            labelE.setVisibility(0);
            adjustSeekBarM.setVisibility(0);
            labelD.setVisibility(0);
            adjustSeekBarL.setVisibility(0);
            primaryLabel.setText(getString(R.string.brush_size));
            secondaryLabel.setText(getString(R.string.text_size));
            primaryLabel.setVisibility(0);
            secondaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 6:
            // Mode 6 shows no extra controls here. It restores the stored angle, brightness and
            // fontStyle positions before flipping the panel.
            adjustSeekBarT.setProgress(angle);
            adjustSeekBarS.setProgress(brightness);
            adjustSeekBarC.setProgress(fontStyle);
            EditorActivity.this.flipView(modePanel, compareButton);
            break;
          case 7:
            applyButton2.setVisibility(0);
            labelG.setVisibility(0);
            adjustSeekBarO.setVisibility(0);
            labelF.setVisibility(0);
            adjustSeekBarN.setVisibility(0);
            primaryLabel.setText(getString(R.string.brush_size));
            secondaryLabel.setText(getString(R.string.text_size));
            primaryLabel.setVisibility(0);
            secondaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 8:
            actionButton.setVisibility(0);
            labelH.setVisibility(0);
            adjustSeekBarP.setVisibility(0);
            secondaryLabel.setText(getString(R.string.text_size));
            secondaryLabel.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 9:
            applyButton2.setVisibility(0);
            labelG.setVisibility(0);
            adjustSeekBarO.setVisibility(0);
            labelF.setVisibility(0);
            adjustSeekBarN.setVisibility(0);
            primaryLabel.setText(getString(R.string.brush_size));
            secondaryLabel.setText(getString(R.string.text_size));
            primaryLabel.setVisibility(0);
            secondaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            // A null detectedFaces counts as faces present. Only an empty result shows the toast
            // and keeps the shared controls hidden.
            if (detectedFaces != null && detectedFaces.size() == 0) {
              Toast.makeText(getApplicationContext(), getString(R.string.no_faces), Toast.LENGTH_SHORT).show(); 
            } else {
              showSharedControls = true;
            }
            break;
          case 10:
            showSharedControls = true;
            break;
          case 11:
            cancelButton.setVisibility(0);
            primaryLabel.setText(getString(R.string.brush_size));
            primaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            break;
          case 12:
            applyButton2.setVisibility(0);
            adjustSeekBarN.setEnabled(false);
            cancelButton.setVisibility(0);
            actionButton.setVisibility(0);
            labelD.setVisibility(0);
            adjustSeekBarL.setVisibility(0);
            primaryLabel.setText(getString(R.string.brush_size));
            secondaryLabel.setText(getString(R.string.text_size));
            primaryLabel.setVisibility(0);
            secondaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 13:
            applyButton2.setVisibility(0);
            cancelButton.setVisibility(0);
            labelG.setVisibility(0);
            adjustSeekBarO.setVisibility(0);
            labelF.setVisibility(0);
            adjustSeekBarN.setVisibility(0);
            labelZ.setVisibility(0);
            adjustSeekBarI.setVisibility(0);
            labelX.setVisibility(0);
            adjustSeekBarF.setVisibility(0);
            primaryLabel.setText(getString(R.string.brush_size));
            secondaryLabel.setText(getString(R.string.text_size));
            primaryLabel.setVisibility(0);
            secondaryLabel.setVisibility(0);
            primaryActionButton.setVisibility(0);
            secondaryActionButton.setVisibility(0);
            break;
          case 89:
            applyButton.setText(getString(R.string.apply));
            applyButton.setVisibility(0);
            break;
          case 91:
            applyButton.setVisibility(8);
            break;
          case 92:
            applyButton.setText(getString(R.string.apply));
            applyButton.setVisibility(0);
            break;
          case 93:
            applyButton.setText(getString(R.string.apply));
            applyButton.setVisibility(0);
            break;
          case 94:
            applyButton.setVisibility(8);
            break;
          case 95:
            applyButton.setText(getString(R.string.done));
            applyButton.setVisibility(0);
            break;
          case 96:
            applyButton.setText(getString(R.string.done));
            applyButton.setVisibility(0);
            break;
          case 97:
            applyButton.setVisibility(8);
            break;
        } 
        // Shared controls for mode 10, and for mode 9 when faces were found. They are added on top
        // of whatever the case itself showed.
        if (showSharedControls) {
          applyButton2.setVisibility(0);
          labelG.setVisibility(0);
          adjustSeekBarO.setVisibility(0);
          labelF.setVisibility(0);
          adjustSeekBarN.setVisibility(0);
          labelX.setVisibility(0);
          adjustSeekBarF.setVisibility(0);
          secondaryLabel.setText(getString(R.string.text_size));
          secondaryLabel.setVisibility(0);
          secondaryActionButton.setVisibility(0);
        }
      } 
      // Set on every run, even when the mode is unchanged. A null resultBitmap leaves the view
      // empty.
      previewImage.setImageBitmap(resultBitmap);
      // flagL is cleared once both offsets are back at zero. invalidateOptionsMenu makes the menu
      // be prepared again with the new flag.
      if (flagL.booleanValue() && offsetX == 0 && offsetY == 0) {
        flagL = Boolean.valueOf(false);
        EditorActivity.this.invalidateOptionsMenu();
      } 
      // highQualityBuffer takes precedence: it allocates bitmapQ and overlayCanvas. Without it,
      // mode 101 allocates altBitmap and maskCanvas instead. Each run replaces the previous bitmap
      // and canvas.
      if (effectMode == 101 || highQualityBuffer.booleanValue()) {
        if (highQualityBuffer.booleanValue()) {
          try {
            // ARGB_8888 takes 4 bytes per pixel and RGB_565 takes 2 with no alpha. For 1000 x 1000
            // pixels that is 4,000,000 versus 2,000,000 bytes, so the fallback halves the memory
            // and drops transparency.
            bitmapQ = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
          } catch (OutOfMemoryError outOfMemoryError) {
            bitmapQ = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
          } catch (Exception exception) {
            EditorActivity.this.showNotification();
          } 
          overlayCanvas = new Canvas(bitmapQ);
        } else {
          try {
            altBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
          } catch (OutOfMemoryError outOfMemoryError) {
            altBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
          } catch (Exception exception) {
            EditorActivity.this.showNotification();
          } 
          maskCanvas = new Canvas(altBitmap);
        } 
      }
      loadingIndicator.clearAnimation();
      loadingIndicator.setVisibility(8);
    }
  }

  /**
   * Draws a live preview while the bar moves and restores the full image when the bar is released.
   */
  final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
      @Override
      public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // fromUser is ignored, so a setProgress call from code redraws the preview as well.
          previewStrength = progress;
          try {
              previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(0, 0, previewStrength, 0, 0, 0, 0, 0));
          } catch (Exception e) {
              showNotification();
          }
      }

      @Override
      public final void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public final void onStopTrackingTouch(SeekBar seekBar) {
          // On release the stroke shadow is updated, and the preview falls back to the original
          // while no result exists yet.
          updateStrokeShadow();
          if (resultBitmap != null) {
              previewImage.setImageBitmap(resultBitmap);
          } else {
              previewImage.setImageBitmap(originalBitmap);
          }
      }
  }

  /**
   * Only logs the scanned path and the URI it was given.
   */
  final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
      @Override
      public final void onScanCompleted(String path, Uri uri) {
          Log.i("ExternalStorage", "Scanned " + path + ":");
          Log.i("ExternalStorage", "-> uri=" + uri);
      }
  }

  /**
   * Raises the soft keyboard whenever the view gains focus. SHOW_FORCED keeps it up until it is
   * hidden explicitly; losing focus here does not hide it.
   */
  final class FocusKeyboardListener implements View.OnFocusChangeListener {
      @Override
      public final void onFocusChange(View view, boolean hasFocus) {
          if (hasFocus) {
              ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
          }
      }
  }
}
