package com.meldatia.neonphotoeffect;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.vision.face.Face;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppDialog;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;
import unnamed.AdsHelper;

public class EditorActivity extends BaseActivity {
    private static final String TAG = "ExternalStorage";
    private static final int REQUEST_CODE = 1;
    private final String appKeyPrefix = "neon_plus";

    protected ImageView previewImage;
    protected ImageView overlayImage;
    protected Button firstButton;
    protected Button saveButton;
    protected HorizontalScrollView toolScroll;
    protected HorizontalScrollView effectScroll;
    protected ImageButton firstToolButton;
    protected ImageButton secondToolButton;
    protected ImageButton compareButton;
    protected Button actionButton;
    protected LinearLayout effectPanel;
    protected LayoutInflater layoutInflater;
    protected TextView primaryLabel;
    protected TextView labelD;
    protected TextView labelE;
    protected TextView labelF;
    protected TextView labelG;
    protected TextView labelH;
    protected TextView toolbarTextViewI;
    protected TextView labelJ;
    protected TextView toolbarTextViewK;
    protected TextView toolbarTextViewL;
    protected TextView toolbarTextViewM;
    protected TextView toolbarTextViewN;
    protected TextView toolbarTextViewO;
    protected TextView toolbarTextViewP;
    protected TextView toolbarTextViewQ;
    protected TextView toolbarTextViewR;
    protected TextView labelX;
    protected TextView labelY;
    protected TextView labelZ;
    protected TextView secondaryLabel;
    protected TextView secondLabel;
    protected TextView textViewV;
    protected TextView textViewW;
    protected Button cancelButton;
    protected Button toolbarButtonA;
    protected Button toolbarButtonB;
    protected Button toolbarButtonC;
    protected Button toolbarButtonD;
    protected Button toolbarButtonE;
    protected Button toolbarButtonF;
    protected Button toolbarButtonG;
    protected Button toolbarButtonG3;
    protected Button toolbarButtonH;
    protected Button toolbarButtonI;
    protected Button toolbarButtonJ;
    protected Button toolbarButtonK;
    protected Button toolbarButtonL;
    protected Button toolbarButtonL2;
    protected Button toolbarButtonM;
    protected Button toolbarButtonM2;
    protected Button toolbarButtonN;
    protected Button toolbarButtonN2;
    protected Button toolbarButtonO;
    protected Button toolbarButtonO2;
    protected Button toolbarButtonP;
    protected Button toolbarButtonQ;
    protected Button toolbarButtonQ2;
    protected Button toolbarButtonR;
    protected Button toolbarButtonR2;
    protected Button toolbarButtonS;
    protected Button toolbarButtonS2;
    protected Button toolbarButtonT;
    protected Button toolbarButtonT2;
    protected Button toolbarButtonU;
    protected Button toolbarButtonU2;
    protected Button toolbarButtonV;
    protected Button toolbarButtonV2;
    protected Button toolbarButtonW;
    protected Button toolbarButtonW2;
    protected Button toolbarButtonX;
    protected Button toolbarButtonX2;
    protected Button toolbarButtonY;
    protected Button toolbarButtonY2;
    protected Button toolbarButtonZ;
    protected Button toolbarButtonZ2;
    protected ImageButton cropButton;
    protected ImageButton filterButton;
    protected ImageButton primaryActionButton;
    protected ImageButton secondaryActionButton;
    protected ImageButton toolbarImageButtonA;
    protected ImageButton toolbarImageButtonB;
    protected ImageButton toolbarImageButtonC;
    protected ImageButton toolbarImageButtonF;
    protected ImageButton toolbarImageButtonG;
    protected ImageButton toolbarImageButtonH;
    protected ImageButton toolbarImageButtonI;
    protected ImageButton toolbarImageButtonJ;
    protected ImageButton toolbarImageButtonK;
    protected ImageButton toolbarImageButtonL;
    protected ImageButton toolbarImageButtonM;
    protected ImageButton toolbarImageButtonN;
    protected ImageButton toolbarImageButtonO;
    protected ImageButton toolbarImageButtonP;
    protected ImageButton toolbarImageButtonQ;
    protected ImageButton toolbarImageButtonR;
    protected ImageButton toolbarImageButtonS;
    protected ImageButton toolbarImageButtonT;
    protected ImageButton toolbarImageButtonU;
    protected ImageButton toolbarImageButtonV;
    protected ImageButton toolbarImageButtonW;
    protected ImageButton toolbarImageButtonX;
    protected ImageButton toolbarImageButtonY;
    protected ImageButton toolbarImageButtonZ;
    protected SeekBar adjustSeekBarE;
    protected SeekBar adjustSeekBarG;
    protected SeekBar adjustSeekBarF;
    protected SeekBar adjustSeekBarI;
    protected SeekBar adjustSeekBarJ;
    protected SeekBar adjustSeekBarK;
    protected SeekBar adjustSeekBarM;
    protected SeekBar adjustSeekBarN;
    protected SeekBar adjustSeekBarO;
    protected SeekBar adjustSeekBarP;
    protected SeekBar adjustSeekBarQ;
    protected SeekBar adjustSeekBarC;
    protected SeekBar adjustSeekBarD;
    protected SeekBar adjustSeekBarL;
    protected SeekBar adjustSeekBarR;
    protected SeekBar adjustSeekBarH;
    protected SeekBar adjustSeekBarS;
    protected SeekBar adjustSeekBarT;
    protected SeekBar adjustSeekBarU;
    protected LinearLayout panelLayoutI;
    protected LinearLayout panelLayoutJ;
    protected LinearLayout panelLayoutK;
    protected LinearLayout panelLayoutL;
    protected LinearLayout panelLayoutM;
    protected LinearLayout panelLayoutN;
    protected LinearLayout panelLayoutO;
    protected LinearLayout panelLayoutP;
    protected LinearLayout panelLayoutQ;
    protected View modePanel;
    protected View panelViewAh;
    protected View panelViewAi;
    protected View panelViewAj;
    protected View panelViewAk;
    protected View panelViewAl;
    protected View panelViewAm;
    protected Button applyButton;
    protected Button applyButton2;
    protected Button resetButton;
    protected ImageButton imageButtonH;
    protected ImageButton imageButtonI;
    protected ImageButton imageButtonJ;
    protected ImageButton imageButtonK;
    protected ImageButton imageButtonL;
    protected ImageButton imageButtonM;
    protected ImageButton imageButtonN;
    protected ImageButton imageButtonO;
    protected ImageButton imageButtonP;
    protected ImageButton imageButtonQ;
    protected ImageButton imageButtonR;
    protected ImageButton imageButtonS;
    protected ImageButton imageButtonT;
    protected ImageButton imageButtonU;
    protected ImageButton imageButtonV;
    protected ImageButton imageButtonW;
    protected ImageButton imageButtonX;
    protected ImageButton imageButtonY;
    protected ImageButton imageButtonZ;
    protected ImageButton selectedButton;

    public Bitmap resultBitmap;
    public Bitmap originalBitmap;
    public Bitmap displayBitmap;
    public Bitmap altBitmap;
    public Bitmap adjustedBitmap;
    public Bitmap backupBitmap;
    public Bitmap effectBitmap;
    public Uri imageUri;

    public int bitmapHeight = 0;
    public int bitmapWidth = 0;
    public Boolean drawPending = true;
    public int maxDelay = 1500;
    public Boolean faceDetection = false;
    public Boolean highQualityBuffer = false;

    public float scaleValue = 0.25f;

    public int offsetX = 0;
    public int offsetY = 0;
    public String textValue = "";

    public Boolean filterFlag = false;
    public Boolean flagK = false;
    public int saveCount = 0;

    public int blurRadius = 125;

    public Boolean flagL = false;

    public int filterMode = 0;
    public int effectMode = 91;
    public int resolutionIndex = 0;
    public int subMode = 0;
    public int layerIndex = 0;
    public int edgeStrength = 0;
    public int angle = 0;
    public int fontStyle = 1;
    public int alpha = 255;
    public int previewStrength = 50;
    public int filterParamM = 0xFF0000FF;
    public int contrastLevel = 0xFFFF0000;
    public int saturationLevel = 0;
    public int contrast = 0;
    public int sharpenAmount = 25;
    public int glowRadius = 0;
    public int tintStrength = 0;
    public int shadowBlur = 150;
    public int lineWidth = 2;
    public Boolean flagM = false;
    public int grainAmount = 13;
    public int subMode2 = 1;
    public int filterParamX = 0;
    public int valueY = 50;
    public Boolean effectPending = true;
    public int brightness = 0;
    public int sampleSize = 5;
    public int maxSize = 250;
    public int hueShift = 0;
    public String effectName = "";

    private Typeface typeface = Typeface.create("sans-serif", Typeface.BOLD);
    private SharedPreferences preferences;
    private Animation spinAnimation;

    public Canvas maskCanvas;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;

    private Paint mPaint;

    public Boolean flagO = false;
    public Boolean flagP = false;

    public int lastMode = 999;
    public int lastSubMode = 999;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    public Canvas overlayCanvas;
    CropOverlayView cropOverlayView;
    EffectPreviewView effectPreviewView;
    public SparseArray<Face> detectedFaces;

    private com.facebook.ads.f adView;

    /**
     * Sends the user to the settings screen after a rendering failure. An interstitial is shown
     * only if one is already loaded; nothing waits for a load. The activity finishes in both
     * cases, so the current edit is dropped.
     */
    static void showSettingsAfterError(EditorActivity activity) {
        Intent intent = new Intent(activity, NeonSettingActivity.class);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.font_size_msg), Toast.LENGTH_SHORT).show();
        activity.startActivity(intent);
        if (AdsHelper.interstitialAd.isLoaded()) {
            AdsHelper.interstitialAd.show();
        }
        activity.finish();
    }

    /**
     * Swaps the tool panel so only one tool's controls are on screen. panelLayoutQ is emptied and
     * hidden, and effectPanel ends up holding exactly the given view. The previous selection's
     * highlight is cleared before the new button is recorded. This method does not highlight the
     * new button.
     */
    static void showToolPanel(EditorActivity activity, View view, ImageButton button) {
        activity.panelLayoutQ.removeAllViews();
        activity.panelLayoutQ.setVisibility(View.GONE);
        activity.effectPanel.removeAllViews();
        activity.effectPanel.addView(view);
        if (activity.selectedButton != null) {
            activity.selectedButton.setBackgroundColor(Color.TRANSPARENT);
        }
        activity.selectedButton = button;
    }

    /**
     * Writes the bitmap as "<name>.jpeg" at quality 95 into a folder named by a string resource
     * under external storage. The folder must already exist, or FileOutputStream throws. A file
     * with the same name is overwritten. The media scan makes the file visible to gallery apps.
     */
    static void saveBitmap(EditorActivity activity, String name, Bitmap bitmap) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/"
                + activity.getResources().getString(2131689505), name + ".jpeg");
        FileOutputStream stream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            stream.flush();
            stream.close();
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()},
                    null, activity.new MediaScanListener());
        } catch (Exception e) {
            // Any failure from compress, flush, close or scan is reported to the caller as a plain
            // IOException.
            throw new IOException();
        }
        // The saved path is recorded only when every step above succeeded, because failures throw
        // before this line.
        AdsHelper.savedImagePath = file.getPath();
    }

    // Renders the effect selected by effectMode into resultBitmap.
    static void applySelectedEffect(EditorActivity activity) {
        // Most cases read their input from effectBitmap. Cases 92 and 93 also read originalBitmap,
        // and case 95 reads displayBitmap, so those bitmaps must be set before these modes are
        // chosen.
        switch (activity.effectMode) {
            case 0:
                activity.resultBitmap = BitmapEffects.renderShapeNeon(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.maxSize, activity.blurRadius, activity.contrast, activity.hueShift, activity.saturationLevel,
                        activity.brightness, activity.flagM, activity.shadowBlur, activity.alpha);
                break;
            case 1:
                activity.resultBitmap = BitmapEffects.renderPatternNeon(activity.effectBitmap, activity.blurRadius,
                        activity.grainAmount, activity.brightness, activity.flagM, activity.shadowBlur, activity.alpha);
                break;
            case 2:
                activity.resultBitmap = BitmapEffects.renderOffsetNeon(activity.effectBitmap, activity.layerIndex,
                        activity.offsetX, activity.offsetY, activity.shadowBlur, activity.alpha);
                break;
            case 3:
                activity.resultBitmap = BitmapEffects.renderLayerNeon(activity.effectBitmap, activity.layerIndex,
                        activity.effectPending, activity.shadowBlur, activity.alpha);
                break;
            case 4:
                activity.resultBitmap = BitmapEffects.renderGlowNeon(activity.effectBitmap, activity.blurRadius,
                        activity.layerIndex, activity.glowRadius, activity.tintStrength, activity.effectPending,
                        activity.shadowBlur, activity.alpha);
                break;
            case 5:
                activity.resultBitmap = BitmapEffects.renderLineNeon(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.grainAmount, activity.subMode2, activity.lineWidth, activity.flagM,
                        activity.shadowBlur, activity.alpha);
                break;
            case 6:
                activity.resultBitmap = BitmapEffects.renderTextNeon(activity.effectBitmap, activity.effectName,
                        activity.offsetX, activity.offsetY, activity.maxSize, activity.typeface, activity.angle,
                        activity.brightness, activity.fontStyle, activity.flagM, activity.shadowBlur, activity.alpha);
                break;
            case 7:
                activity.resultBitmap = BitmapEffects.renderFrameNeon(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.maxSize, activity.brightness, activity.flagM, activity.shadowBlur,
                        activity.alpha);
                break;
            case 8:
                activity.resultBitmap = BitmapEffects.renderScaledNeon(activity.effectBitmap, activity.maxSize,
                        activity.valueY, activity.alpha);
                break;
            case 9:
                activity.resultBitmap = BitmapEffects.renderFaceNeon(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.maxSize, activity.brightness, activity.flagM, activity.shadowBlur,
                        activity.alpha, activity.detectedFaces, activity.flagO);
                break;
            case 10:
                activity.resultBitmap = BitmapEffects.renderSaturatedNeon(activity.effectBitmap, activity.offsetX,
                        activity.offsetY, activity.blurRadius, activity.maxSize, activity.brightness, activity.flagM,
                        activity.shadowBlur, activity.alpha, activity.saturationLevel);
                break;
            case 11:
                activity.resultBitmap = BitmapEffects.renderShiftedNeon(activity.effectBitmap, activity.layerIndex,
                        activity.offsetX, activity.offsetY, activity.shadowBlur, activity.alpha);
                break;
            case 12:
                activity.resultBitmap = BitmapEffects.renderStrokeNeon(activity.effectBitmap, activity.blurRadius,
                        activity.layerIndex, activity.offsetX, activity.offsetY, activity.lineWidth, activity.flagM,
                        activity.shadowBlur, activity.alpha);
                break;
            case 13:
                activity.resultBitmap = BitmapEffects.renderRadialNeon(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.maxSize, activity.glowRadius, activity.brightness, activity.flagM,
                        activity.shadowBlur, activity.alpha, activity.saturationLevel);
                break;
            case 89:
                activity.resultBitmap = BitmapEffects.renderBrushNeon(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.alpha, activity.maxSize, activity.flagM);
                break;
            // 91 is the starting value of effectMode, so this outline is what renders before the
            // user picks an effect.
            case 91:
                activity.resultBitmap = BitmapEffects.renderOutline(activity.effectBitmap, activity.alpha);
                break;
            case 92:
                activity.resultBitmap = BitmapEffects.blendOriginalUnder(activity.originalBitmap, activity.effectBitmap,
                        activity.flagM, activity.alpha);
                break;
            case 93:
                activity.resultBitmap = BitmapEffects.blendOriginalOver(activity.originalBitmap, activity.effectBitmap,
                        activity.flagM, activity.alpha);
                break;
            case 94:
                activity.resultBitmap = BitmapEffects.renderEdges(activity.effectBitmap, activity.alpha);
                break;
            case 95:
                activity.resultBitmap = BitmapEffects.blendTexture(activity.effectBitmap, activity.displayBitmap,
                        activity.alpha, activity.layerIndex);
                break;
            case 96:
                activity.resultBitmap = BitmapEffects.renderLayered(activity.effectBitmap, activity.alpha, activity.layerIndex);
                break;
            case 97:
                activity.resultBitmap = BitmapEffects.renderSketch(activity.effectBitmap, activity.alpha);
                break;
            case 101:
                // While drawPending is true, mode 101 draws a string resource as neon text with
                // fixed settings. The fixed settings are size 200, no offset or angle, font style
                // 1 and flagM off. Only the shadow and alpha follow the user. The break inside the
                // if means the logo overlay runs only once drawPending is false.
                if (activity.drawPending) {
                    activity.resultBitmap = BitmapEffects.renderTextNeon(activity.effectBitmap, activity.getString(2131689505),
                            0, 0, 200, activity.typeface, 0, 0, 1, false, activity.shadowBlur, activity.alpha);
                    break;
                }
                activity.resultBitmap = BitmapEffects.overlayLogo(activity.effectBitmap, activity.altBitmap, activity.alpha);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the text effect's defaults and selects mode 6. It does not render; the caller must
     * start a refresh. scaleValue is kept equal to maxSize, so it becomes 250, not its field
     * default of 0.25.
     */
    static void resetTextEffect(EditorActivity activity) {
        activity.offsetX = 0;
        activity.offsetY = 0;
        activity.maxSize = 250;
        activity.scaleValue = activity.maxSize;
        activity.brightness = 0;
        activity.fontStyle = 1;
        activity.angle = 0;
        activity.effectMode = 6;
    }

    /**
     * Restores the shape effect's defaults and re-renders. Its maxSize of 300 differs from the
     * field default of 250.
     */
    static void resetShapeEffect(EditorActivity activity) {
        activity.effectMode = 0;
        activity.subMode = 0;
        activity.maxSize = 300;
        activity.blurRadius = 125;
        activity.brightness = 0;
        activity.contrast = 0;
        activity.hueShift = 0;
        activity.saturationLevel = 0;
        activity.offsetX = 0;
        activity.offsetY = 0;
        activity.scaleValue = activity.maxSize;
        // The seek bar is moved before rendering so the control shows the reset radius of 125.
        activity.adjustSeekBarO.setProgress(activity.blurRadius);
        // Controls are hidden only when switching from a different effect or sub-mode. lastMode
        // and lastSubMode start at 999, which no effect uses, so the first reset always clears
        // them.
        if (activity.lastMode != activity.effectMode || activity.lastSubMode != activity.subMode) {
            activity.removeAll();
        }
        activity.new RefreshEffectTask().execute();
    }

    /**
     * Asks for the neon text. A null effectName leaves the field blank.
     */
    static void showTextInputDialog(final EditorActivity activity) {
        final EditText input = new EditText(activity);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        if (activity.effectName != null) {
            input.setText(activity.effectName);
        }
        input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setOnFocusChangeListener(activity.new FocusKeyboardListener());
        // Input is capped at 99 characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(99)});
        // The field starts one line tall but may wrap, because single-line mode is turned off
        // afterward.
        input.setLines(1);
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        input.setLayoutParams(new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT));
        input.setHint("Enter Text Here");
        new AppDialog.Builder(activity).setTitle(activity.getString(2131689727)).applyDefaults().setView(input)
                .setPositiveButton(activity.getString(2131689680), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button stores the text and re-renders. Cancelling
                        // keeps the previous effectName.
                        activity.effectName = input.getText().toString();
                        activity.new RefreshEffectTask().execute();
                    }
                })
                .setNegativeButton(activity.getString(2131689513), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Flips flagM, which most renderers take as an argument, and re-renders with the new value.
     */
    static void toggleEffectFlag(EditorActivity activity) {
        if (activity.flagM) {
            activity.flagM = false;
        } else {
            activity.flagM = true;
        }
        activity.new RefreshEffectTask().execute();
    }

    /**
     * Returns true only if write access is already granted. Otherwise it starts the system request
     * and returns false straight away. The user's answer arrives later, tagged with REQUEST_CODE.
     */
    private boolean checkStoragePermission() {
        boolean granted = false;
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE);
        } else {
            granted = true;
        }

        return granted;
    }

    /**
     * Applies the preview stroke width and the white glow to mPaint.
     */
    private void updateStrokeShadow() {
        mPaint.setStrokeWidth(previewStrength);
        // A shadow radius of 0 would remove the shadow layer from the Paint. So when the blur is
        // 0, or highQualityBuffer is set, a radius of 1 keeps a minimal glow instead.
        if (shadowBlur == 0 || highQualityBuffer) {
            mPaint.setShadowLayer((float) 1, 0, 0, Color.WHITE);
        } else {
            mPaint.setShadowLayer((float) shadowBlur, 0, 0, Color.WHITE);
        }
    }

    /**
     * Hides every optional control so that each effect can show only its own. This must run before
     * an effect shows its controls, or controls from the previous effect stay visible.
     */
    private void removeAll() {
        applyButton2.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        adjustSeekBarM.setVisibility(View.GONE);
        adjustSeekBarO.setVisibility(View.GONE);
        adjustSeekBarN.setVisibility(View.GONE);
        adjustSeekBarG.setVisibility(View.GONE);
        adjustSeekBarR.setVisibility(View.GONE);
        adjustSeekBarF.setVisibility(View.GONE);
        adjustSeekBarJ.setVisibility(View.GONE);

        adjustSeekBarI.setVisibility(View.GONE);
        adjustSeekBarL.setVisibility(View.GONE);
        adjustSeekBarP.setVisibility(View.GONE);
        labelE.setVisibility(View.GONE);
        labelG.setVisibility(View.GONE);
        labelF.setVisibility(View.GONE);
        labelY.setVisibility(View.GONE);
        labelJ.setVisibility(View.GONE);
        labelX.setVisibility(View.GONE);
        secondLabel.setVisibility(View.GONE);
        labelZ.setVisibility(View.GONE);
        labelD.setVisibility(View.GONE);
        labelH.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        primaryLabel.setVisibility(View.GONE);
        secondaryLabel.setVisibility(View.GONE);
        primaryActionButton.setVisibility(View.GONE);
        secondaryActionButton.setVisibility(View.GONE);


        // Restores the label colour and re-enables adjustSeekBarN, in case an effect changed them.
        primaryLabel.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        adjustSeekBarN.setEnabled(true);
    }

    /**
     * Forces the soft keyboard up when the text field gains focus. It does nothing on focus loss.
     */
    final class FocusKeyboardListener implements View.OnFocusChangeListener {
        @Override
        public final void onFocusChange(final View view, final boolean hasFocus) {
            if (hasFocus) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }

        }
    }

    /**
     * Only logs the scanned path and URI; the saved file does not depend on this callback.
     */
    final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public final void onScanCompleted(final String path, final Uri uri) {
            Log.i(TAG, "Scanned " + path + ":");
            Log.i(TAG, "-> uri=" + uri);
        }
    }

    /**
     * Tracks opacity in alpha while dragging. The field starts at 255.
     */
    final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            alpha = progress;
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
        }

        /**
         * The effect is re-applied once on release, not on every progress tick, because rendering
         * is costly.
         */
        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            ApplyEffectTask task = new ApplyEffectTask();
            task.execute();
        }
    }

    final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            // Only the stored blur changes while dragging. The paint shadow is rebuilt on release.
            shadowBlur = progress;
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            updateStrokeShadow();
        }
    }

    /**
     * Tracks sampleSize while dragging and re-applies the effect only on release.
     */
    final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
            sampleSize = progress;
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            ApplyEffectTask task = new ApplyEffectTask();
            task.execute();
        }
    }

    /**
     * Shows a live shape preview at the current stroke width while dragging. It replaces the
     * edited image in previewImage until release.
     */
    final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
            previewStrength = progress;
            try {
                Bitmap bitmap = BitmapEffects.drawPolygonShape(0, 0, previewStrength, 0, 0, 0, 0, 0);
                previewImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                showSettingsAfterError(EditorActivity.this);
            }

        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            // On release, the stroke shadow is updated and the preview is restored. It shows the
            // rendered result if one exists, or else the original image.
            updateStrokeShadow();
            if (resultBitmap != null) {
                previewImage.setImageBitmap(resultBitmap);
            } else {
                previewImage.setImageBitmap(originalBitmap);
            }

        }
    }
}
