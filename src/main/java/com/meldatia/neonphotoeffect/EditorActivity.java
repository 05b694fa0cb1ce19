/*
 * Edits one photo with neon looks, shapes, text and finger-drawn masks, and keeps every setting in
 * the activity's own fields. LoadImageTask decodes the image named by the launching intent and
 * scales it to a size limit taken from a stored preference; only then are the eight tool buttons
 * enabled. Tool buttons and labels swap one of seven panels, each inflated once, into effectPanel.
 * The controls in those panels write fields such as effectMode, offsetX, maxSize, rotation and the
 * colors, and most of them then start BitmapPrepareTask, ApplyEffectTask or ApplyFinalEffectTask,
 * which refresh the cached adjustedBitmap and effectBitmap under different rules and call
 * applySelectedEffect to fill resultBitmap. ApplyMaskTask rebuilds only the base image, slider
 * drags, pinches and scrolls draw a quick preview straight into previewImage before the full
 * render on release, and saving composes resultBitmap over displayBitmap into a JPEG on a
 * background thread.
 */
package com.meldatia.neonphotoeffect;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.meldatia.neonphotoeffect.colormode.ColorMode;
import com.meldatia.neonphotoeffect.splash.Share_Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AdsHelper;
import unnamed.AppDialog;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;
import unnamed.ColorSelectListener;
import unnamed.NeonChromaDialog;

/**
 * Editor screen for one image. It holds all editing state in fields: which effect is active, the
 * slider values and the chosen colors. Each bottom tool swaps its own panel into view, and every
 * effect change ends in one of the background tasks that re-render the picture.
 *
 * There are eight tool buttons, and back presses go through a confirmation dialog. Touches move or
 * scale the image only when effectMode is 90 or less and not 3. The options menu is rebuilt from
 * imageModified and filterMode. The inner listeners and views read and write the fields directly.
 */
@SuppressWarnings("deprecation")
public class EditorActivity extends BaseActivity {
    /**
     * Log tag used by MediaScanListener when it reports a finished media scan.
     */
    private static final String TAG = "ExternalStorage";
    /**
     * Request code sent with the storage permission request that checkStoragePermission starts.
     */
    private static final int REQUEST_CODE = 1;
    private final String appKeyPrefix = "neon_plus";

    /**
     * Image view that receives every finished render and every live preview from sliders, pinches
     * and drags. mainImageView holds the base photo instead, so changing one view never overwrites
     * what the other shows.
     */
    protected ImageView previewImage;
    /**
     * Container that showToolPanel empties and refills with exactly one inflated tool panel at a
     * time.
     */
    protected LinearLayout effectPanel;
    protected LayoutInflater layoutInflater;
    /**
     * Labels and action buttons inside the shape panel. BitmapPrepareTask sets their text and
     * makes them visible per effect mode, and removeAll hides them again before a different mode
     * is laid out.
     */
    protected TextView primaryLabel;
    protected TextView secondaryLabel;
    protected ImageButton primaryActionButton;
    protected ImageButton secondaryActionButton;
    /**
     * Tool button that was last passed to showToolPanel. It is null until the first panel switch,
     * which is why showToolPanel checks it before clearing its background.
     */
    protected ImageButton selectedButton;

    /**
     * Output of applySelectedEffect and the picture that gets saved. It is null until the first
     * render succeeds; after a task, a null value here sends the user to the settings screen, and
     * the save button does nothing while it is null.
     */
    public Bitmap resultBitmap;
    /**
     * Decoded and scaled source photo from LoadImageTask. The tone, brightness and face detection
     * passes all read from it, so a repeated pass replaces the previous result instead of stacking
     * on it.
     */
    public Bitmap originalBitmap;
    /**
     * Base picture under the effect. It starts as the same object as originalBitmap and is
     * replaced by the brightness result of ApplyMaskTask. Mode 95 reads it, and saving draws
     * resultBitmap over it.
     */
    public Bitmap displayBitmap;
    /**
     * Surface that DrawMaskView strokes are committed into through maskCanvas. Mode 101 passes it
     * to drawImageMask once drawPending is false.
     */
    public Bitmap altBitmap;
    /**
     * Cached output of adjustByTone for originalBitmap and sampleSize, and the input of the
     * gradient mask. ApplyEffectTask rebuilds it every time; every other path builds it only while
     * it is null, so a new sampleSize reaches the picture only through ApplyEffectTask.
     */
    public Bitmap adjustedBitmap;
    /**
     * Colored layer built from adjustedBitmap with glowStyle, the two colors, dualColor and
     * edgeStrength. Every mode case in applySelectedEffect takes it as input, and setting it to
     * null makes the next BitmapPrepareTask rebuild it.
     */
    public Bitmap effectBitmap;
    /**
     * Image to edit. onCreate takes the EXTRA_STREAM of a share intent when present, otherwise the
     * "imageUri" extra, and LoadImageTask reads it.
     */
    public Uri imageUri;

    /**
     * Size of the drawing views, recorded in their onSizeChanged. BitmapPrepareTask allocates
     * fresh overlay and mask bitmaps at this size.
     */
    public int bitmapHeight = 0;
    public int bitmapWidth = 0;
    /**
     * True until the first stroke is finished in DrawMaskView. While it is true, mode 101 renders
     * fixed text; drawResetButton sets it back to true when the crop overlay is off.
     */
    public Boolean drawPending = true;
    /**
     * The defaults are blurRadius 125, effectMode 91 and maxResolution 1500. A maxResolution of
     * 1500 matches resolution index 2.
     */
    public int maxResolution = 1500;
    /**
     * Value of the "face" preference, default true. The print button runs the face detector only
     * while this is false and no detection result is stored yet.
     */
    public Boolean faceDetection = false;
    /**
     * Set while the crop tool shows cropOverlayView, and cleared by every other tool. It blocks
     * dragging in onScroll, drops the brush shadow to radius 1, makes drawResetButton clear the
     * cutout layers, and makes BitmapPrepareTask allocate overlayBitmap.
     */
    public Boolean cropOverlayActive = false;

    /**
     * Running pinch value that onScale clamps and maps to maxSize or blurRadius, depending on the
     * mode. Each effect button seeds it, so the next pinch continues from the preset size. For
     * example, blurRadius 150 in mode 1 is seeded as 1500, because mode 1 divides scaleValue by
     * 10.
     */
    public float scaleValue = 0.25f;

    /**
     * Drag offset of the current shape in pixels. onScroll changes it, and most effect buttons
     * reset it to 0. A nonzero offset at touch-up sets imageModified and shows the menu entry.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Base name, without extension, of the last save. The share button appends ".jpeg" to it. It
     * stays empty until the first save.
     */
    public String savedFileName = "";

    /**
     * Passed to drawLinearGradientMask together with secondaryColor and edgeStrength. The single
     * color buttons and the clear button turn it off. The color pairs, the stroke style button and
     * the second color picker turn it on.
     */
    public Boolean dualColor = false;
    //incremented each time the save dialog is confirmed; shown in a toast
    public int saveCount = 0;

    /**
     * Size-like parameter whose meaning depends on effectMode. The blur slider writes it directly.
     * The pinch writes scaleValue / 10 in modes 1, 5 and 12, and scaleValue / 30 in mode 4.
     */
    public int blurRadius = 125;

    // 0: drag on both axes, 1: vertical only, 2: horizontal only, 3: dragging disabled
    public int filterMode = 0;
    /**
     * Starts at 91, which differs from lastMode's default of 999, so the first finished task always
     * lays out the panel. Mode 91 hides neonVariantButton.
     */
    public int effectMode = 91;
    /**
     * Stored "resolution" preference, default 2. LoadImageTask maps it to maxResolution.
     */
    public int resolutionIndex = 0;
    /**
     * Variant within mode 0. resetShapeEffect sets 0. The polygon, scribble and glow shape buttons
     * set 1, 2 and 3, with 3, 4 and 5 polygon sides. BitmapPrepareTask compares it with
     * lastSubMode to decide whether to lay out the panel again.
     */
    public int subMode = 0;
    /**
     * Variant counter whose range depends on the mode. It runs 0 to 7 in mode 2, odd 1 to 7 in
     * mode 11, 0 to 3 in modes 3 and 12, 0 or 1 in mode 4, 1 to 4 in mode 95 and 0 to 7 in mode
     * 96.
     */
    public int layerIndex = 0;
    /**
     * Stroke style step from 0 to 7, passed to drawLinearGradientMask. strokeStyleButton advances
     * it, and the clear and color pair buttons reset it to 0.
     */
    public int edgeStrength = 0;
    /**
     * Text slider value, passed to drawText and drawTextMask. resetTextEffect sets it back to 0.
     */
    public int textOpacity = 0;
    /**
     * Text stroke slider value. resetTextEffect restores 1, and the starting text of mode 101
     * always uses 1.
     */
    public int fontStyle = 1;
    /**
     * Opacity passed as an argument to every renderer in applySelectedEffect, 255 by default.
     * OpacitySeekListener writes it from glowDensitySeekBar.
     */
    public int alpha = 255;
    /**
     * Brush width for mPaint. drawSizeSeekBar sets it, and updateStrokeShadow applies it.
     */
    public int drawSize = 50;
    /**
     * Default 0xFF0000FF, the same value as Color.BLUE, which the print button checks for and
     * replaces with green. The default secondaryColor below equals Color.RED.
     */
    public int primaryColor = 0xFF0000FF;
    public int secondaryColor = 0xFFFF0000;
    /**
     * Written by saturationSeekBar. The renderers of modes 0, 10 and 13 take it.
     */
    public int cornerRadius = 0;
    /**
     * Either 0 or a side count of 3 or more. The contrast slider maps any nonzero progress p to p
     * + 2, so progress 1 gives 3 sides.
     */
    public int polygonSides = 0;
    /**
     * Brightness slider value that ApplyMaskTask gives to adjustBrightness. Above 30, the slider
     * also switches BitmapEffects.drawColor to black.
     */
    public int glowOpacity = 25;
    /**
     * Set from glowRadiusSeekBar. Mode 13 maps progress p to 2p + 1, and every other mode maps it
     * to p + 10. Modes 4 and 13 pass it to their renderers.
     */
    public int glowRadius = 0;
    /**
     * Parameter of the web shape (mode 4), set to progress + 1 by its slider so it is never 0.
     */
    public int tintStrength = 0;
    /**
     * Shadow size shared by the brush shadow in updateStrokeShadow and by most renderers. It is
     * set from drawBlurSeekBar and glowThicknessSeekBar, and defaults to 150.
     */
    public int shadowBlur = 150;
    /**
     * Stripe or bar width for modes 5 and 12.
     */
    public int lineWidth = 2;
    /**
     * Flipped only by toggleInvertShape. Most renderers take it, but the starting text of mode 101
     * always passes false.
     */
    public Boolean invertShape = false;
    /**
     * Pattern code for modes 1 and 5. In mode 1, the density slider writes 0, 13, 134 or 1234, and
     * the variant button cycles 0 to 3, swaps 13 and 24, and swaps 123 and 134. Mode 5 cycles 0 to
     * 3.
     */
    public int grainAmount = 13;
    /**
     * Stripe density. In mode 1 it is the raw slider progress; in mode 5 it is 2p + 1 for progress
     * p.
     */
    public int density = 1;
    /**
     * Either 0 or 1. glowStyleButton flips it, and it is passed to the gradient mask.
     */
    public int glowStyle = 0;
    /**
     * Step for the maze effect (mode 8), set to progress + 5 by its slider. The maze button sets
     * 50.
     */
    public int pathStep = 50;
    /**
     * Only effectPending starts true here. The other tasks' onPreExecute methods clear it,
     * BitmapPrepareTask once it has rendered, and case 4 of onScale unboxes it.
     */
    public Boolean effectPending = true;
    /**
     * Angle in degrees shared by shapes and text. The rotation sliders, the variant presets and
     * rotateTextButton all write it.
     */
    public int rotation = 0;
    /**
     * Parameter given to adjustByTone. SeekChangeListener writes it from glowBlurSeekBar.
     */
    public int sampleSize = 5;
    /**
     * Size of the current shape, text or neon light. It is mostly driven by the pinch, and each
     * preset button resets it.
     */
    public int maxSize = 250;
    /**
     * Written by hueShiftSeekBar and passed to the polygon renderers of mode 0.
     */
    public int dent = 0;
    /**
     * Neon text. The input dialog caps it at 99 characters, and only its positive button changes
     * it.
     */
    public String inputText = "";

    /**
     * Typeface for text rendering, used by mode 6 and by the starting text of mode 101. Each font
     * button replaces it.
     */
    private Typeface typeface = Typeface.create("sans-serif", Typeface.BOLD);
    /**
     * Reassigned in two places: to the default preferences in LoadImageTask, and to the "mypref"
     * file after a successful save.
     */
    private SharedPreferences preferences;
    /**
     * Spinner animation. Each task starts it on imageLoadIndicator in onPreExecute and clears it
     * in onPostExecute.
     */
    private Animation spinAnimation;

    /**
     * Canvas over altBitmap. It is rebuilt each time altBitmap is replaced, because a canvas keeps
     * drawing into the bitmap it was built on.
     */
    public Canvas maskCanvas;

    /**
     * White round brush shared by both drawing views, for the live stroke and for the committed
     * one. updateStrokeShadow applies drawSize and the shadow.
     */
    private Paint mPaint;

    /**
     * Passed to the face renderers of mode 9. It is set when detection finds no face or throws,
     * and on the first touch-up or rotation release in mode 9, each time with a toast.
     */
    public Boolean noFaceMode = false;

    /**
     * Mode and sub-mode that BitmapPrepareTask last laid out. 999 matches no mode, so the first
     * render always lays out the panel. Preset buttons compare against these values so that
     * removeAll runs only on a real switch.
     */
    public int lastMode = 999;
    public int lastSubMode = 999;
    /**
     * Detectors fed from onTouchEvent. The scale detector drives PinchZoomListener, and the
     * gesture detector drives GestureScrollListener.
     */
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Canvas over overlayBitmap, rebuilt each time overlayBitmap is replaced.
     */
    public Canvas overlayCanvas;
    /**
     * Crop and draw views, created once in onCreate. The crop, draw and other tools add them to
     * editorContainer or remove them.
     */
    DrawOverlayView cropOverlayView;
    DrawMaskView effectPreviewView;
    /**
     * Faces found by the print button. It stays null until detection runs, and no other code
     * clears it once it is set.
     */
    public SparseArray<Face> detectedFaces;

    private com.facebook.ads.f adView;

    // When set, activity results are not passed on to the base class.
    public Boolean skipActivityResult = false;

    /**
     * View references looked up once in onCreate from the inflated panels. They stay valid while
     * their panel is off screen, because the panels themselves are kept for the whole activity.
     */
    protected Button fontGrandHotelButton;
    protected ImageButton neonOutlineButton;
    protected TextView shadowLabel;
    protected Button fontInsideOutButton;
    protected ImageButton neonLightButton;
    protected Button fontInsomniaButton;
    protected ImageButton neon3dButton;
    protected Button fontKaijuMonsterButton;
    protected TextView colorLabel;
    protected Button fontLcdSolidButton;
    protected TextView densityLabel;
    protected Button fontLightButton;
    protected ImageButton redBlueButton;
    protected TextView shapeRotationLabel;
    protected Button fontLicenseButton;
    protected ImageButton blueGreenButton;
    protected TextView transparencyLabel;
    protected Button fontMarkerButton;
    protected ImageButton greenRedButton;
    protected TextView backgroundLabel;
    protected Button fontMonumentValleyButton;
    protected ImageButton imageLoadIndicator;
    protected TextView saveStatusLabel;
    protected Button fontParkLaneButton;
    protected ImageButton shapeToolButton;
    protected TextView randomLabel;
    protected Button fontSnicklesButton;
    protected ImageButton frameButton;
    protected TextView textRotationLabel;
    protected Button fontSuperBrothersButton;
    protected ImageButton blockButton;
    protected TextView drawToolLabel;
    protected Button fontUnderwoodButton;
    protected ImageButton printButton;
    protected TextView colorToolLabel;
    protected Button fontVaguelyFatalButton;
    protected ImageButton crossButton;
    protected TextView glowToolLabel;
    protected Button fontVarianeScriptButton;
    protected ImageButton starButton;
    protected TextView cropToolLabel;
    protected Button fontYesteryearButton;
    protected ImageButton meshButton;
    protected TextView neonToolLabel;
    protected Button fontRegularButton;
    protected ImageButton drapeButton;
    protected TextView shapeToolLabel;
    protected Button fontAmpadSolidButton;
    protected ImageButton mazeButton;
    protected TextView textToolLabel;
    protected Button fontBukhariButton;
    protected ImageButton decoButton;
    protected Button fontNewRockerButton;
    protected ImageButton shapeMenuButton;
    protected Button fontNinjaButton;
    protected ImageButton scribbleButton;
    protected Button fontRideTheFaderButton;
    protected ImageButton glowShapeButton;
    protected Button fontBoldButton;
    protected ImageButton polygonButton;
    protected Button fontBlackButton;
    protected ImageButton mistButton;
    protected Button fontAirAmericanaButton;
    protected ImageButton webButton;
    protected Button fontBeonButton;
    protected ImageButton hatchButton;
    /**
     * Editor used by the save task to update the save counter.
     */
    private SharedPreferences.Editor preferencesEditor;
    protected HorizontalScrollView neonScroll;
    protected Button fontCloisterButton;
    protected ImageButton saveToolButton;
    protected Button fontDistantGalaxyButton;
    protected ImageButton textToolButton;
    /**
     * The seven tool panels, inflated once in onCreate and reused each time showToolPanel shows
     * them.
     */
    protected View drawPanel;
    protected View colorPanel;
    protected View glowPanel;
    protected View neonPanel;
    protected View shapePanel;
    protected View savePanel;
    protected View textPanel;
    protected HorizontalScrollView shapeScroll;
    protected SeekBar fontStyleSeekBar;
    protected SeekBar drawSizeSeekBar;
    protected ImageButton drawToolButton;
    protected SeekBar drawBlurSeekBar;
    protected ImageButton colorToolButton;
    protected SeekBar saturationSeekBar;
    protected Button drawResetButton;
    protected ImageButton colorBlueButton;
    protected SeekBar contrastSeekBar;
    protected Button editTextButton;
    protected ImageButton colorNavyButton;
    protected SeekBar glowOpacitySeekBar;
    protected Button shapeRandomizeButton;
    protected ImageButton colorDarkGreenButton;
    protected LinearLayout neonClassicItem;
    protected SeekBar glowRadiusSeekBar;
    protected Button neonVariantButton;
    protected ImageButton colorMaroonButton;
    protected LinearLayout neonGlowItem;
    protected SeekBar tintStrengthSeekBar;
    protected Button shapeDoneButton;
    protected ImageButton colorTealButton;
    protected LinearLayout neonBrushItem;
    protected SeekBar glowThicknessSeekBar;
    protected Button textDoneButton;
    protected ImageButton colorOliveButton;
    protected LinearLayout neonGrowItem;
    protected SeekBar lineWidthSeekBar;
    protected Button glowStyleButton;
    protected ImageButton colorPurpleButton;
    protected LinearLayout neonLineItem;
    protected SeekBar densitySeekBar;
    protected Button clearSecondColorButton;
    protected ImageButton colorGreenButton;
    protected LinearLayout neonOutlineItem;
    protected SeekBar shapeRotationSeekBar;
    protected Button strokeStyleButton;
    protected ImageButton colorRedButton;
    protected LinearLayout neonLightItem;
    protected SeekBar blurRadiusSeekBar;
    protected Button shapeVariantButton;
    protected ImageButton colorSkyBlueButton;
    protected LinearLayout neon3dItem;
    protected SeekBar pathStepSeekBar;
    protected Button rotateTextButton;
    protected ImageButton colorMintButton;
    /**
     * Container from the activity layout, unlike the inflated panels. showToolPanel empties and
     * hides it, and a successful load shows it.
     */
    protected LinearLayout strokePanel;
    protected SeekBar glowBlurSeekBar;
    protected Button primaryColorButton;
    protected ImageButton colorPinkButton;
    protected SeekBar hueShiftSeekBar;
    protected Button secondColorButton;
    protected ImageButton glowToolButton;
    protected SeekBar textRotationSeekBar;
    protected Button shareButton;
    protected ImageButton cropToolButton;
    protected SeekBar textOpacitySeekBar;
    protected Button fontThinButton;
    protected ImageButton neonToolButton;
    protected SeekBar glowDensitySeekBar;
    protected Button fontDosisMediumButton;
    protected ImageButton neonClassicButton;
    protected TextView textStrokeLabel;
    protected Button fontDosisBoldButton;
    protected ImageButton neonGlowButton;
    protected TextView drawBlurLabel;
    protected Button fontDoubleFeatureButton;
    protected ImageButton neonBrushButton;
    protected TextView brightnessLabel;
    protected Button fontFranksButton;
    protected ImageButton neonGrowButton;
    protected TextView contrastLabel;
    protected Button fontGraffitiButton;
    protected ImageButton neonLineButton;
    protected TextView strokeShadowLabel;
    // Which preset angle the variant button gives next in modes 0 and 13.
    public boolean alternateAngle = false;
    // Set for neon mode 93; nothing reads it.
    public boolean neonBrushMode = false;

    //used to see when the user has messed with the image
    public Boolean imageModified = false;

    /**
     * Surface of DrawOverlayView. When it is not null, BitmapPrepareTask passes it to
     * buildOverlayLayers before rendering.
     */
    public Bitmap overlayBitmap;

    /**
     * Shows the base photo: originalBitmap after loading, then the output of ApplyMaskTask.
     */
    protected ImageView mainImageView;

    /**
     * Shared exit for load and render failures and for exceptions during previews. It opens
     * NeonSettingActivity with a toast, shows the interstitial if one is already loaded, and
     * finishes this editor. Callers keep running after it returns.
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
     * Swaps the tool panel so only one tool's controls are on screen. strokePanel is emptied and
     * hidden, and effectPanel ends up holding exactly the given view. The previous selection's
     * highlight is cleared before the new button is recorded. This method does not highlight the
     * new button.
     */
    static void showToolPanel(EditorActivity activity, View view, ImageButton button) {
        // The panel shown before is detached first, which matters: addView throws
        // IllegalStateException for a view that still has a parent, so re-adding the same panel
        // only works after removeAllViews.
        activity.strokePanel.removeAllViews();
        activity.strokePanel.setVisibility(View.GONE);
        activity.effectPanel.removeAllViews();
        activity.effectPanel.addView(view);
        if (activity.selectedButton != null) {
            activity.selectedButton.setBackgroundColor(Color.TRANSPARENT);
        }
        activity.selectedButton = button;
    }

    /**
     * Writes the bitmap as "<name>.jpeg" at quality 95 into Pictures/<app_name>, the folder the
     * share button and "My creations" read; the folder is created first if missing. A file with
     * the same name is overwritten. The media scan makes the file visible to gallery apps.
     */
    static void saveBitmap(EditorActivity activity, String name, Bitmap bitmap) throws IOException {
        // Folder under the public Pictures directory, named by a string resource.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getResources().getString(2131689505));
        // The boolean from mkdirs is ignored, including the false it returns when the folder
        // already exists. If the folder cannot be made, the stream below throws
        // FileNotFoundException, which reaches the caller as an IOException.
        folder.mkdirs();
        File file = new File(folder, name + ".jpeg");
        // Opened outside the try, so a failure to open propagates directly and there is no stream
        // to close.
        FileOutputStream stream = new FileOutputStream(file);
        try {
            // The result of compress is not checked; a JPEG at quality 95 of 100 is written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            stream.flush();
            stream.close();
            // The scan runs asynchronously; MediaScanListener only logs what it reports.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()},
                    null, activity.new MediaScanListener());
        } catch (Exception e) {
            // Any failure from compress, flush, close or scan is reported to the caller as a plain
            // IOException, after the stream is closed so that no file handle is left open.
            stream.close();
            // The cause is not attached, so the caller sees only a plain IOException.
            throw new IOException();
        }
        // Reached only when every step in the try succeeded. It stores the written path in a
        // static field of AdsHelper.
        AdsHelper.savedImagePath = file.getPath();
    }

    // Renders the effect selected by effectMode into resultBitmap.
    static void applySelectedEffect(EditorActivity activity) {
        // Modes 0 to 13 are shapes and text, 89 and 91 to 97 are neon looks, and 101 is drawing.
        // Any other value leaves resultBitmap as it was.
        switch (activity.effectMode) {
            // Covers all four mode 0 variants. subMode is not passed; only the fields the preset
            // buttons set for it are.
            case 0:
                activity.resultBitmap = BitmapEffects.drawPolygonMask(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.maxSize, activity.blurRadius, activity.polygonSides, activity.dent, activity.cornerRadius,
                        activity.rotation, activity.invertShape, activity.shadowBlur, activity.alpha);
                break;
            case 1:
                // Takes no offsets, which is why onScroll ignores drags in mode 1.
                activity.resultBitmap = BitmapEffects.drawLinePatternMask(activity.effectBitmap, activity.blurRadius,
                        activity.grainAmount, activity.rotation, activity.invertShape, activity.shadowBlur, activity.alpha);
                break;
            case 2:
                // Modes 2 and 11 both take layerIndex as the variant plus the drag offsets.
                activity.resultBitmap = BitmapEffects.drawCornerPathMask(activity.effectBitmap, activity.layerIndex,
                        activity.offsetX, activity.offsetY, activity.shadowBlur, activity.alpha);
                break;
            case 3:
                // effectPending is passed through. The variant and randomize buttons set it before
                // starting a render, and BitmapPrepareTask clears it right after the render.
                activity.resultBitmap = BitmapEffects.drawCurveMask(activity.effectBitmap, activity.layerIndex,
                        activity.effectPending, activity.shadowBlur, activity.alpha);
                break;
            case 4:
                activity.resultBitmap = BitmapEffects.drawScribbleMask(activity.effectBitmap, activity.blurRadius,
                        activity.layerIndex, activity.glowRadius, activity.tintStrength, activity.effectPending,
                        activity.shadowBlur, activity.alpha);
                break;
            case 5:
                // Stripes take the drag offsets, the grainAmount code, density and lineWidth.
                activity.resultBitmap = BitmapEffects.drawStripeMask(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.grainAmount, activity.density, activity.lineWidth, activity.invertShape,
                        activity.shadowBlur, activity.alpha);
                break;
            case 6:
                // Text uses maxSize as its size, plus the text-only fields textOpacity and
                // fontStyle.
                activity.resultBitmap = BitmapEffects.drawTextMask(activity.effectBitmap, activity.inputText,
                        activity.offsetX, activity.offsetY, activity.maxSize, activity.typeface, activity.textOpacity,
                        activity.rotation, activity.fontStyle, activity.invertShape, activity.shadowBlur, activity.alpha);
                break;
            case 7:
                activity.resultBitmap = BitmapEffects.drawHeartMask(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.maxSize, activity.rotation, activity.invertShape, activity.shadowBlur,
                        activity.alpha);
                break;
            case 8:
                // No offsets or rotation. maxSize and pathStep come from the maze button, the
                // pinch and the path slider.
                activity.resultBitmap = BitmapEffects.scatterCircleMask(activity.effectBitmap, activity.maxSize,
                        activity.pathStep, activity.alpha);
                break;
            case 9:
                // detectedFaces is null when detection never ran. noFaceMode is passed alongside
                // it.
                activity.resultBitmap = BitmapEffects.drawFaceLandmarkMask(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.maxSize, activity.rotation, activity.invertShape, activity.shadowBlur,
                        activity.alpha, activity.detectedFaces, activity.noFaceMode);
                break;
            case 10:
                activity.resultBitmap = BitmapEffects.drawRectMask(activity.effectBitmap, activity.offsetX,
                        activity.offsetY, activity.blurRadius, activity.maxSize, activity.rotation, activity.invertShape,
                        activity.shadowBlur, activity.alpha, activity.cornerRadius);
                break;
            case 11:
                activity.resultBitmap = BitmapEffects.drawShadowedHalfMask(activity.effectBitmap, activity.layerIndex,
                        activity.offsetX, activity.offsetY, activity.shadowBlur, activity.alpha);
                break;
            case 12:
                activity.resultBitmap = BitmapEffects.drawRandomLinesMask(activity.effectBitmap, activity.blurRadius,
                        activity.layerIndex, activity.offsetX, activity.offsetY, activity.lineWidth, activity.invertShape,
                        activity.shadowBlur, activity.alpha);
                break;
            case 13:
                activity.resultBitmap = BitmapEffects.drawRhombusMask(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.blurRadius, activity.maxSize, activity.glowRadius, activity.rotation, activity.invertShape,
                        activity.shadowBlur, activity.alpha, activity.cornerRadius);
                break;
            // The neon light is the only neon look that takes a position and a size.
            case 89:
                activity.resultBitmap = BitmapEffects.drawRadialMask(activity.effectBitmap, activity.offsetX, activity.offsetY,
                        activity.alpha, activity.maxSize, activity.invertShape);
                break;
            case 91:
                // Default mode: no shape, only the colored layer at the chosen alpha.
                activity.resultBitmap = BitmapEffects.fadeOntoLayer(activity.effectBitmap, activity.alpha);
                break;
            case 92:
                // Modes 92 and 93 combine the original photo with the colored layer.
                activity.resultBitmap = BitmapEffects.drawEdgeMask(activity.originalBitmap, activity.effectBitmap,
                        activity.invertShape, activity.alpha);
                break;
            case 93:
                activity.resultBitmap = BitmapEffects.drawThresholdMask(activity.originalBitmap, activity.effectBitmap,
                        activity.invertShape, activity.alpha);
                break;
            case 94:
                activity.resultBitmap = BitmapEffects.drawScanLinesMask(activity.effectBitmap, activity.alpha);
                break;
            case 95:
                // Mode 95 also reads displayBitmap, so the brightness set by ApplyMaskTask is part
                // of its result.
                activity.resultBitmap = BitmapEffects.drawShiftedScreen(activity.effectBitmap, activity.displayBitmap,
                        activity.alpha, activity.layerIndex);
                break;
            case 96:
                activity.resultBitmap = BitmapEffects.drawGradientFadeMask(activity.effectBitmap, activity.alpha, activity.layerIndex);
                break;
            case 97:
                activity.resultBitmap = BitmapEffects.drawGridMask(activity.effectBitmap, activity.alpha);
                break;
            case 101:
                // While drawPending is true, mode 101 draws a string resource as neon text with
                // fixed settings. The fixed settings are size 200, no offset or angle, font style
                // 1 and invertShape off. Only the shadow and alpha follow the user. The break inside the
                // if means the logo overlay runs only once drawPending is false.
                if (activity.drawPending) {
                    // The title is drawn at a fixed size of 200, with no offset and no text
                    // opacity or rotation.
                    activity.resultBitmap = BitmapEffects.drawTextMask(activity.effectBitmap, activity.getString(2131689505),
                            0, 0, 200, activity.typeface, 0, 0, 1, false, activity.shadowBlur, activity.alpha);
                    break;
                }
                // altBitmap holds the strokes made in DrawMaskView. It is allocated in the view's
                // onSizeChanged and again after each mode 101 render.
                activity.resultBitmap = BitmapEffects.drawImageMask(activity.effectBitmap, activity.altBitmap, activity.alpha);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the text defaults and selects mode 6 without rendering; callers start the render
     * themselves. scaleValue is matched to maxSize 250, so a text pinch continues from that size.
     */
    static void resetTextEffect(EditorActivity activity) {
        activity.offsetX = 0;
        activity.offsetY = 0;
        activity.maxSize = 250;
        activity.scaleValue = activity.maxSize;
        activity.rotation = 0;
        activity.fontStyle = 1;
        activity.textOpacity = 0;
        activity.effectMode = 6;
    }

    /**
     * Selects the default shape: mode 0, sub-mode 0, size 300, blurRadius 125. It syncs only the
     * blur slider, clears the panel if the mode or sub-mode changed, and starts a render.
     */
    static void resetShapeEffect(EditorActivity activity) {
        activity.effectMode = 0;
        activity.subMode = 0;
        activity.maxSize = 300;
        activity.blurRadius = 125;
        activity.rotation = 0;
        activity.polygonSides = 0;
        activity.dent = 0;
        activity.cornerRadius = 0;
        activity.offsetX = 0;
        activity.offsetY = 0;
        activity.scaleValue = activity.maxSize;
        // setProgress calls the blur listener's onProgressChanged when the position changes, which
        // draws a preview from the fields just set.
        activity.blurRadiusSeekBar.setProgress(activity.blurRadius);
        // The panel is cleared only when BitmapPrepareTask will lay it out again. When the mode is
        // unchanged that task skips the layout, so clearing here would leave every control hidden.
        if (activity.lastMode != activity.effectMode || activity.lastSubMode != activity.subMode) {
            activity.removeAll();
        }
        activity.new BitmapPrepareTask().execute();
    }

    /**
     * Asks for the neon text. A null inputText leaves the field blank.
     */
    static void showTextInputDialog(final EditorActivity activity) {
        // The field opens with the current text, so editing changes the existing words instead of
        // starting over.
        final EditText input = new EditText(activity);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        if (activity.inputText != null) {
            input.setText(activity.inputText);
        }
        // Multi-line input that starts at one line. With IME_FLAG_NO_ENTER_ACTION, the Enter key
        // adds a new line instead of running an editor action.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setOnFocusChangeListener(activity.new FocusKeyboardListener());
        // Typing stops at 99 characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(99)});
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
                        // keeps the previous inputText. Text typed from another mode is shown
                        // in text mode 6, whose render opens the text panel.
                        activity.inputText = input.getText().toString();
                        if (activity.effectMode != 6) {
                            resetTextEffect(activity);
                        }
                        activity.new BitmapPrepareTask().execute();
                    }
                })
                .setNegativeButton(activity.getString(2131689513), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog without touching inputText or starting a render.
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Flips invertShape, which most renderers take as an argument, and re-renders with the new value.
     */
    static void toggleInvertShape(EditorActivity activity) {
        // Written as an explicit flip of the Boolean field; the render then passes the new value
        // to the renderer.
        if (activity.invertShape) {
            activity.invertShape = false;
        } else {
            activity.invertShape = true;
        }
        activity.new BitmapPrepareTask().execute();
    }

    /**
     * Returns true only when write permission is already granted. Otherwise it starts the system
     * request and returns false, so the tool action does not run and the user has to tap again
     * after granting.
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
     * Applies drawSize and shadowBlur to the shared brush. It runs at startup, when a brush slider
     * is released, and when the draw or crop tool opens.
     */
    private void updateStrokeShadow() {
        mPaint.setStrokeWidth(drawSize);
        // A shadow radius of 0 would remove the shadow layer from the Paint. So when the blur is
        // 0, or cropOverlayActive is set, a radius of 1 keeps a minimal glow instead.
        if (shadowBlur == 0 || cropOverlayActive) {
            // Example: shadowBlur 150 gives a white shadow of radius 150, while 0, or any value
            // with the crop overlay on, gives radius 1.
            mPaint.setShadowLayer(1, 0, 0, Color.WHITE);
        } else {
            mPaint.setShadowLayer(shadowBlur, 0, 0, Color.WHITE);
        }
    }

    /**
     * Hides every mode-specific control of the shape panel, so BitmapPrepareTask can then show
     * only those of the new mode. It touches no field values.
     */
    private void removeAll() {
        shapeDoneButton.setVisibility(View.GONE);
        shapeRandomizeButton.setVisibility(View.GONE);
        densitySeekBar.setVisibility(View.GONE);
        blurRadiusSeekBar.setVisibility(View.GONE);
        shapeRotationSeekBar.setVisibility(View.GONE);
        contrastSeekBar.setVisibility(View.GONE);
        hueShiftSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        tintStrengthSeekBar.setVisibility(View.GONE);

        glowRadiusSeekBar.setVisibility(View.GONE);
        lineWidthSeekBar.setVisibility(View.GONE);
        pathStepSeekBar.setVisibility(View.GONE);
        densityLabel.setVisibility(View.GONE);
        transparencyLabel.setVisibility(View.GONE);
        shapeRotationLabel.setVisibility(View.GONE);
        contrastLabel.setVisibility(View.GONE);
        randomLabel.setVisibility(View.GONE);
        brightnessLabel.setVisibility(View.GONE);
        shadowLabel.setVisibility(View.GONE);
        strokeShadowLabel.setVisibility(View.GONE);
        colorLabel.setVisibility(View.GONE);
        backgroundLabel.setVisibility(View.GONE);
        shapeVariantButton.setVisibility(View.GONE);
        primaryLabel.setVisibility(View.GONE);
        secondaryLabel.setVisibility(View.GONE);
        primaryActionButton.setVisibility(View.GONE);
        secondaryActionButton.setVisibility(View.GONE);


        // Restores the label colour and re-enables shapeRotationSeekBar, in case an effect changed them.
        primaryLabel.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // Mode 1 and other modes disable this slider, and a later layout only enables controls it
        // needs.
        shapeRotationSeekBar.setEnabled(true);
    }

    /**
     * Shows the soft keyboard with SHOW_FORCED when the text field gains focus. Losing focus does
     * nothing.
     */
    final class FocusKeyboardListener implements View.OnFocusChangeListener {
        @Override
        public final void onFocusChange(final View view, final boolean hasFocus) {
            if (hasFocus) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }

        }
    }

    /**
     * Logs the path and content URI reported when saveBitmap's scan finishes.
     */
    final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public final void onScanCompleted(final String path, final Uri uri) {
            Log.i(TAG, "Scanned " + path + ":");
            Log.i(TAG, "-> uri=" + uri);
        }
    }

    /**
     * Attached to glowDensitySeekBar. Dragging only stores alpha; release starts ApplyEffectTask,
     * which also rebuilds adjustedBitmap and effectBitmap before rendering.
     */
    final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            alpha = progress;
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
     * Attached to drawBlurSeekBar. Dragging stores shadowBlur, and release reapplies the brush
     * shadow; it starts no render.
     */
    final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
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
     * Attached to glowBlurSeekBar. It stores sampleSize, and on release starts ApplyEffectTask,
     * the one task that reruns adjustByTone unconditionally, so the new value takes effect.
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
     * Attached to drawSizeSeekBar. While dragging, previewImage shows a dot at the brush size
     * instead of the picture; release applies the size to the brush and restores the picture.
     */
    final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
            drawSize = progress;
            try {
                // Only the size argument varies here; offsets, blur, sides, dent, corner radius
                // and rotation are all 0.
                Bitmap bitmap = BitmapEffects.drawPolygonShape(0, 0, drawSize, 0, 0, 0, 0, 0);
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
            updateStrokeShadow();
            // resultBitmap is null before the first render, so the original photo is shown
            // instead.
            if (resultBitmap != null) {
                previewImage.setImageBitmap(resultBitmap);
            } else {
                previewImage.setImageBitmap(originalBitmap);
            }

        }
    }

    // Highlights the icon of the selected tool and resets all the others.
    public final void updateToolIcons(final int id) {
        // Each branch sets all eight tool icons, one in its selected form and seven in the normal
        // form, so no earlier highlight survives. An id that matches no branch changes no icon.
        if (id == R.drawable.font_alt_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__img2);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.drawable.neon_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgc);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.drawable.filter_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__imge);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.drawable.stroke_panel_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__imgd);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.drawable.rotate_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img9);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.drawable.neon_border_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime_img3);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == 2131230972) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(2131230973);
            saveToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.drawable.save_drawable) {
            shapeToolButton.setImageResource(R.drawable.ime__imgb);
            textToolButton.setImageResource(R.drawable.ime__imgk);
            glowToolButton.setImageResource(R.drawable.ime__img7);
            drawToolButton.setImageResource(R.drawable.ime__img);
            cropToolButton.setImageResource(R.drawable.ime__img6);
            neonToolButton.setImageResource(R.drawable.ime__img5);
            colorToolButton.setImageResource(R.drawable.ime__img4);
            saveToolButton.setImageResource(R.drawable.ime__imga);
        }
    }

    /**
     * Results are dropped entirely while skipActivityResult is set; otherwise the base class
     * handles them.
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        if (!skipActivityResult) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Leaving always goes through a non-cancelable confirmation. Only the positive button shows a
     * loaded interstitial and finishes; the negative button just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final AppDialog.Builder mBuilder =
                new AppDialog.Builder(EditorActivity.this);
        mBuilder.setMessage(getString(R.string.dialog_close_title))
                .notCancelable()
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    final DialogInterface dialog,
                                    final int id) {
                                if (AdsHelper.interstitialAd.isLoaded()) {
                                    AdsHelper.interstitialAd.show();
                                }
                                EditorActivity.this.finish();
                            }
                        }
                )
                .setNegativeButton(
                        getString(R.string.cancel), null
                )
                .show();
    }


    /**
     * Builds the whole screen in a fixed order: ads, reset of the static BitmapEffects state,
     * panel inflation, view lookup, fonts, then the image load, and finally every listener. Tools
     * stay disabled until LoadImageTask succeeds, so no listener runs before originalBitmap
     * exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        Toolbar toolbar = (Toolbar) findViewById(2131296798);
        setSupportActionBar(toolbar);

        // Load ads
        AdsHelper.loadInterstitial(this, AdsHelper.interstitialAdUnitId);
        // The banner is created and requested only when a network is available; otherwise its
        // container stays empty.
        if (AdsHelper.isNetworkAvailable(this)) {
            // Create a banner ad.
            AdView adView = new AdView(this);
            // The banner uses a smart size and the unit id from AdsHelper.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AdsHelper.bannerAdUnitId);

            // Add the AdView to the view hierarchy.
            LinearLayout layout = (LinearLayout) findViewById(2131296363);
            layout.addView(adView);

            // Start loading the ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Bitmap layers
        BitmapEffects.drawColor = Color.WHITE;
        // BitmapEffects keeps its layers and fit sizes in static fields, which outlive an
        // activity. Clearing them here keeps layers from an earlier editing session out of this
        // one.
        BitmapEffects.backdrop = null;
        BitmapEffects.scaledLayerOne = null;
        BitmapEffects.maskBitmap = null;
        BitmapEffects.scaledLayerTwo = null;
        BitmapEffects.cutoutLayer = null;

        // The four fit sizes are zeroed along with the layers.
        BitmapEffects.fitWidthD = 0;
        BitmapEffects.fitHeightD = 0;
        BitmapEffects.fitWidthC = 0;
        BitmapEffects.fitHeightC = 0;

        // Load panel layouts
        layoutInflater = LayoutInflater.from(this);

        // Panels are inflated with a null root and attachToRoot false, so they start detached.
        // Nothing appears until showToolPanel places one. Each one is reused for the life of the
        // activity.
        textPanel = layoutInflater.inflate(R.layout.editor_effect_modes_panel, null, false);
        // Each panel is kept in its own field. Panel fields and layout names do not pair the same
        // way; textPanel, for example, holds the effect modes layout.
        shapePanel = layoutInflater.inflate(R.layout.editor_text_panel, null, false);
        neonPanel = layoutInflater.inflate(R.layout.editor_neon_panel, null, false);
        glowPanel = layoutInflater.inflate(R.layout.editor_glow_panel, null, false);
        colorPanel = layoutInflater.inflate(R.layout.editor_color_panel, null, false);
        savePanel = layoutInflater.inflate(R.layout.editor_svae_panel, null, false);
        drawPanel = layoutInflater.inflate(R.layout.editor_crop_panel, null, false);

        // One animation object is shared by every task's spinner.
        spinAnimation = AnimationUtils.loadAnimation(this, R.anim.textview_animate);

        final RelativeLayout editorContainer = (RelativeLayout) findViewById(2131296697);

        strokePanel = (LinearLayout) findViewById(2131296609);
        // Shown only after the image has loaded.
        strokePanel.setVisibility(View.GONE);

        effectPanel = (LinearLayout) findViewById(2131296594);

        // Preview images
        mainImageView = (ImageView) findViewById(2131296571);
        // previewImage is stacked with mainImageView: one shows renders and previews, the other
        // the base photo.
        previewImage = (ImageView) findViewById(2131296572);

        // Main tool buttons
        textToolButton = (ImageButton) findViewById(2131296546);
        // Looked up from the activity layout, not from a panel, so they exist for the whole
        // activity.
        shapeToolButton = (ImageButton) findViewById(2131296528);
        neonToolButton = (ImageButton) findViewById(2131296513);
        colorToolButton = (ImageButton) findViewById(2131296498);
        glowToolButton = (ImageButton) findViewById(2131296511);
        saveToolButton = (ImageButton) findViewById(2131296545);
        drawToolButton = (ImageButton) findViewById(2131296497);
        cropToolButton = (ImageButton) findViewById(2131296512);

        // Tool labels
        textToolLabel = (TextView) findViewById(2131296843);
        drawToolLabel = (TextView) findViewById(2131296836);
        cropToolLabel = (TextView) findViewById(2131296839);
        shapeToolLabel = (TextView) findViewById(2131296842);
        neonToolLabel = (TextView) findViewById(2131296840);
        glowToolLabel = (TextView) findViewById(2131296838);
        colorToolLabel = (TextView) findViewById(2131296837);

        // The spinner is hidden until the first task starts.
        imageLoadIndicator = (ImageButton) findViewById(2131296527);
        imageLoadIndicator.setVisibility(View.GONE);

        // Kept disabled until LoadImageTask has a usable image.
        textToolButton.setEnabled(false);
        shapeToolButton.setEnabled(false);
        neonToolButton.setEnabled(false);
        glowToolButton.setEnabled(false);
        colorToolButton.setEnabled(false);
        saveToolButton.setEnabled(false);
        drawToolButton.setEnabled(false);
        cropToolButton.setEnabled(false);

        // Text panel

        editTextButton = (Button) textPanel.findViewById(2131296314);
        // Text panel controls, looked up in the inflated panel rather than in the activity layout.
        textOpacitySeekBar = (SeekBar) textPanel.findViewById(2131296743);
        textRotationLabel = (TextView) textPanel.findViewById(2131296834);
        textRotationSeekBar = (SeekBar) textPanel.findViewById(2131296742);
        textStrokeLabel = (TextView) textPanel.findViewById(2131296807);
        fontStyleSeekBar = (SeekBar) textPanel.findViewById(2131296725);
        fontThinButton = (Button) textPanel.findViewById(2131296327);
        fontLightButton = (Button) textPanel.findViewById(2131296338);
        fontRegularButton = (Button) textPanel.findViewById(2131296349);
        fontBoldButton = (Button) textPanel.findViewById(2131296355);
        fontBlackButton = (Button) textPanel.findViewById(2131296356);
        fontAirAmericanaButton = (Button) textPanel.findViewById(2131296357);
        fontBeonButton = (Button) textPanel.findViewById(2131296358);
        fontCloisterButton = (Button) textPanel.findViewById(2131296359);
        fontDistantGalaxyButton = (Button) textPanel.findViewById(2131296360);
        fontDosisMediumButton = (Button) textPanel.findViewById(2131296328);
        fontDosisBoldButton = (Button) textPanel.findViewById(2131296329);
        fontDoubleFeatureButton = (Button) textPanel.findViewById(2131296330);
        fontFranksButton = (Button) textPanel.findViewById(2131296331);
        fontGraffitiButton = (Button) textPanel.findViewById(2131296332);
        fontGrandHotelButton = (Button) textPanel.findViewById(2131296333);
        fontInsideOutButton = (Button) textPanel.findViewById(2131296334);
        fontInsomniaButton = (Button) textPanel.findViewById(2131296335);
        fontKaijuMonsterButton = (Button) textPanel.findViewById(2131296336);
        fontLcdSolidButton = (Button) textPanel.findViewById(2131296337);
        fontLicenseButton = (Button) textPanel.findViewById(2131296339);
        fontMarkerButton = (Button) textPanel.findViewById(2131296340);
        fontMonumentValleyButton = (Button) textPanel.findViewById(2131296341);
        fontParkLaneButton = (Button) textPanel.findViewById(2131296342);
        fontSnicklesButton = (Button) textPanel.findViewById(2131296343);
        fontSuperBrothersButton = (Button) textPanel.findViewById(2131296344);
        fontUnderwoodButton = (Button) textPanel.findViewById(2131296345);
        fontVaguelyFatalButton = (Button) textPanel.findViewById(2131296346);
        fontVarianeScriptButton = (Button) textPanel.findViewById(2131296347);
        fontYesteryearButton = (Button) textPanel.findViewById(2131296348);
        fontAmpadSolidButton = (Button) textPanel.findViewById(2131296350);
        fontBukhariButton = (Button) textPanel.findViewById(2131296351);
        fontNewRockerButton = (Button) textPanel.findViewById(2131296352);
        fontNinjaButton = (Button) textPanel.findViewById(2131296353);
        fontRideTheFaderButton = (Button) textPanel.findViewById(2131296354);
        textDoneButton = (Button) textPanel.findViewById(2131296318);
        rotateTextButton = (Button) textPanel.findViewById(2131296323);

        // Each font button is drawn in the typeface it selects. The first five are system
        // families; the rest are loaded from the app's assets.
        fontThinButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        fontLightButton.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        fontRegularButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        fontBoldButton.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        fontBlackButton.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));

        fontAirAmericanaButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/air_americana.ttf"));
        fontBeonButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/beon.ttf"));
        fontCloisterButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cloister.ttf"));
        fontDistantGalaxyButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/distant_galaxy.ttf"));
        fontDosisMediumButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dosis_medium.ttf"));
        fontDosisBoldButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dosis_bold.ttf"));
        fontDoubleFeatureButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/double_feature.ttf"));
        fontFranksButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/franks.ttf"));
        fontGraffitiButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/graffiti.ttf"));
        fontGrandHotelButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/grand_hotel.ttf"));
        fontInsideOutButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inside_out.otf"));
        fontInsomniaButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/insomnia.ttf"));
        fontKaijuMonsterButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/kaiju_monster.ttf"));
        fontLcdSolidButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lcd_solid.ttf"));
        fontLicenseButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/license.ttf"));
        fontMarkerButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/marker.ttf"));
        fontMonumentValleyButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/monument_valley.otf"));
        fontParkLaneButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/park_lane.ttf"));
        fontSnicklesButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/snickles.ttf"));
        fontSuperBrothersButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/super_brothers.ttf"));
        fontUnderwoodButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/underwood.ttf"));
        fontVaguelyFatalButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vaguely_fatal.ttf"));
        fontVarianeScriptButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/variane_script.ttf"));
        fontYesteryearButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/yesteryear.ttf"));
        fontAmpadSolidButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ampad_solid.ttf"));
        fontBukhariButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bukhari.ttf"));
        fontNewRockerButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/new_rocker.ttf"));
        fontNinjaButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf"));
        fontRideTheFaderButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ride_the_fader.ttf"));

        // Shape panel

        shapeScroll = (HorizontalScrollView) shapePanel.findViewById(2131296494);
        // Shape panel controls follow. blurRadiusSeekBar and the other shape sliders are shared
        // across shape modes, and BitmapPrepareTask decides which ones are visible.
        shapeScroll.setHorizontalScrollBarEnabled(false);

        blurRadiusSeekBar = (SeekBar) shapePanel.findViewById(2131296738);
        contrastSeekBar = (SeekBar) shapePanel.findViewById(2131296729);
        hueShiftSeekBar = (SeekBar) shapePanel.findViewById(2131296741);
        saturationSeekBar = (SeekBar) shapePanel.findViewById(2131296728);
        shapeRotationSeekBar = (SeekBar) shapePanel.findViewById(2131296737);
        densitySeekBar = (SeekBar) shapePanel.findViewById(2131296736);
        tintStrengthSeekBar = (SeekBar) shapePanel.findViewById(2131296732);
        glowRadiusSeekBar = (SeekBar) shapePanel.findViewById(2131296731);
        lineWidthSeekBar = (SeekBar) shapePanel.findViewById(2131296735);
        pathStepSeekBar = (SeekBar) shapePanel.findViewById(2131296739);

        transparencyLabel = (TextView) shapePanel.findViewById(2131296828);
        shapeRotationLabel = (TextView) shapePanel.findViewById(2131296827);
        contrastLabel = (TextView) shapePanel.findViewById(2131296810);
        randomLabel = (TextView) shapePanel.findViewById(2131296833);
        brightnessLabel = (TextView) shapePanel.findViewById(2131296809);
        densityLabel = (TextView) shapePanel.findViewById(2131296825);
        shadowLabel = (TextView) shapePanel.findViewById(2131296820);
        strokeShadowLabel = (TextView) shapePanel.findViewById(2131296819);
        colorLabel = (TextView) shapePanel.findViewById(2131296824);
        backgroundLabel = (TextView) shapePanel.findViewById(2131296829);

        shapeMenuButton = (ImageButton) shapePanel.findViewById(2131296538);
        polygonButton = (ImageButton) shapePanel.findViewById(2131296541);
        scribbleButton = (ImageButton) shapePanel.findViewById(2131296539);
        glowShapeButton = (ImageButton) shapePanel.findViewById(2131296540);
        blockButton = (ImageButton) shapePanel.findViewById(2131296530);
        printButton = (ImageButton) shapePanel.findViewById(2131296531);
        starButton = (ImageButton) shapePanel.findViewById(2131296533);
        hatchButton = (ImageButton) shapePanel.findViewById(2131296544);
        decoButton = (ImageButton) shapePanel.findViewById(2131296537);
        crossButton = (ImageButton) shapePanel.findViewById(2131296532);
        meshButton = (ImageButton) shapePanel.findViewById(2131296534);
        frameButton = (ImageButton) shapePanel.findViewById(2131296529);
        drapeButton = (ImageButton) shapePanel.findViewById(2131296535);
        mistButton = (ImageButton) shapePanel.findViewById(2131296542);
        webButton = (ImageButton) shapePanel.findViewById(2131296543);
        mazeButton = (ImageButton) shapePanel.findViewById(2131296536);

        shapeVariantButton = (Button) shapePanel.findViewById(2131296322);
        shapeRandomizeButton = (Button) shapePanel.findViewById(2131296315);

        primaryLabel = (TextView) shapePanel.findViewById(2131296821);
        secondaryLabel = (TextView) shapePanel.findViewById(2131296822);

        primaryActionButton = (ImageButton) shapePanel.findViewById(2131296522);
        secondaryActionButton = (ImageButton) shapePanel.findViewById(2131296523);

        shapeDoneButton = (Button) shapePanel.findViewById(2131296317);

        // Neon panel

        neonScroll = (HorizontalScrollView) neonPanel.findViewById(2131296493);
        // The neon panel holds eight buttons and eight matching list items that do the same
        // things.
        neonScroll.setHorizontalScrollBarEnabled(false);

        neonClassicButton = (ImageButton) neonPanel.findViewById(2131296514);
        neonGlowButton = (ImageButton) neonPanel.findViewById(2131296515);
        neonBrushButton = (ImageButton) neonPanel.findViewById(2131296516);
        neonGrowButton = (ImageButton) neonPanel.findViewById(2131296517);
        neonLineButton = (ImageButton) neonPanel.findViewById(2131296518);
        neonOutlineButton = (ImageButton) neonPanel.findViewById(2131296519);
        neonLightButton = (ImageButton) neonPanel.findViewById(2131296520);
        neon3dButton = (ImageButton) neonPanel.findViewById(2131296521);

        neonClassicItem = (LinearLayout) neonPanel.findViewById(2131296596);
        neonGlowItem = (LinearLayout) neonPanel.findViewById(2131296597);
        neonBrushItem = (LinearLayout) neonPanel.findViewById(2131296598);
        neonGrowItem = (LinearLayout) neonPanel.findViewById(2131296599);
        neonLineItem = (LinearLayout) neonPanel.findViewById(2131296600);
        neonOutlineItem = (LinearLayout) neonPanel.findViewById(2131296601);
        neonLightItem = (LinearLayout) neonPanel.findViewById(2131296602);
        neon3dItem = (LinearLayout) neonPanel.findViewById(2131296603);

        neonVariantButton = (Button) neonPanel.findViewById(2131296316);
        // Hidden at start. BitmapPrepareTask shows it for neon modes 89, 92, 93, 95 and 96.
        neonVariantButton.setVisibility(View.GONE);

        // Glow panel

        glowBlurSeekBar = (SeekBar) glowPanel.findViewById(2131296740);
        glowDensitySeekBar = (SeekBar) glowPanel.findViewById(2131296744);
        glowThicknessSeekBar = (SeekBar) glowPanel.findViewById(2131296733);
        glowOpacitySeekBar = (SeekBar) glowPanel.findViewById(2131296730);

        glowStyleButton = (Button) glowPanel.findViewById(2131296319);

        // Color panel

        colorBlueButton = (ImageButton) colorPanel.findViewById(2131296499);
        colorGreenButton = (ImageButton) colorPanel.findViewById(2131296506);
        colorRedButton = (ImageButton) colorPanel.findViewById(2131296507);
        colorSkyBlueButton = (ImageButton) colorPanel.findViewById(2131296508);
        colorMintButton = (ImageButton) colorPanel.findViewById(2131296509);
        colorPinkButton = (ImageButton) colorPanel.findViewById(2131296510);
        colorNavyButton = (ImageButton) colorPanel.findViewById(2131296500);
        colorDarkGreenButton = (ImageButton) colorPanel.findViewById(2131296501);
        colorMaroonButton = (ImageButton) colorPanel.findViewById(2131296502);
        colorTealButton = (ImageButton) colorPanel.findViewById(2131296503);
        colorOliveButton = (ImageButton) colorPanel.findViewById(2131296504);
        colorPurpleButton = (ImageButton) colorPanel.findViewById(2131296505);

        primaryColorButton = (Button) colorPanel.findViewById(2131296324);
        secondColorButton = (Button) colorPanel.findViewById(2131296325);

        strokeStyleButton = (Button) colorPanel.findViewById(2131296321);
        clearSecondColorButton = (Button) colorPanel.findViewById(2131296320);
        redBlueButton = (ImageButton) colorPanel.findViewById(2131296524);
        blueGreenButton = (ImageButton) colorPanel.findViewById(2131296525);
        greenRedButton = (ImageButton) colorPanel.findViewById(2131296526);

        // Save panel

        saveStatusLabel = (TextView) savePanel.findViewById(2131296832);
        shareButton = (Button) savePanel.findViewById(2131296326);
        // Share stays hidden until a save succeeds.
        shareButton.setVisibility(View.GONE);

        // Draw panel

        drawResetButton = (Button) drawPanel.findViewById(2131296313);

        // drawPanel serves both the draw tool and the crop tool. The crop tool hides the blur
        // controls in it.
        drawSizeSeekBar = (SeekBar) drawPanel.findViewById(2131296726);
        drawBlurSeekBar = (SeekBar) drawPanel.findViewById(2131296727);
        drawBlurLabel = (TextView) drawPanel.findViewById(2131296808);

        // Get image from intent
        Intent intent = getIntent();
        // The stream extra of a share intent wins over the "imageUri" extra.
        Uri intentUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (intentUri != null)
            imageUri = intentUri;
        else
            imageUri = (Uri) intent.getParcelableExtra("imageUri");
        // finish does not return early, so the load task below still starts during this call.
        if (!checkStoragePermission())
            finish();
        new LoadImageTask().execute();

        // Created here, but added to editorContainer only by the draw and crop tools.
        effectPreviewView = new DrawMaskView(this);
        cropOverlayView = new DrawOverlayView(this);

        // Brush settings that never change. Width and shadow come from updateStrokeShadow.
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // Gesture detection
        updateStrokeShadow();
        // PinchZoomListener and GestureScrollListener write the same fields the sliders use, so a
        // pinch and a slider change the same values.
        scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());
        gestureDetector = new GestureDetector(this, new GestureScrollListener());

        // Listeners

        drawSizeSeekBar.setOnSeekBarChangeListener(new PreviewSeekListener());

        // The drawBlur, glowBlur and glowDensity sliders use the named listener classes above.
        drawBlurSeekBar.setOnSeekBarChangeListener(new ScaleSeekListener());

        glowBlurSeekBar.setOnSeekBarChangeListener(new SeekChangeListener());

        glowDensitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener());

        // Moving this slider only records shadowBlur. The costly re-render waits for release,
        // so it runs once per drag instead of on every step.
        glowThicknessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowBlur = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateStrokeShadow();
                new ApplyEffectTask().execute();
            }
        });

        // Brightness slider. Besides storing glowOpacity, it picks BitmapEffects.drawColor by a
        // threshold of 30: 31 gives black and 30 gives white. Release runs ApplyMaskTask, which
        // changes only the base photo.
        glowOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                glowOpacity = progress;
                if (glowOpacity > 30)
                    BitmapEffects.drawColor = Color.BLACK;
                else
                    BitmapEffects.drawColor = Color.WHITE;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new ApplyMaskTask().execute();
            }
        });

        // TRANS
        textOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Text opacity. Previews are drawn on every step; the full render waits for release.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textOpacity = progress;
                try {
                    // drawText receives every text field each time, so the other text settings
                    // must already hold valid values. Any exception while drawing goes to
                    // showSettingsAfterError.
                    previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // ROT
        textRotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Text rotation. The label shows the raw progress after the rotate text.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same label and rotation field are updated when rotateTextButton moves this
                // slider.
                textRotationLabel.setText(getString(R.string.rotate_label) + progress);
                rotation = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // Text stroke. The label is set to the plain stroke text on every step, without the value.
        fontStyleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textStrokeLabel.setText(getString(R.string.stroke_label));
                fontStyle = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // Live preview for the blur or size parameter in modes 0, 1, 4, 7, 9, 10 and 13. Other
        // modes only store blurRadius until the release render.
        blurRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurRadius = progress;
                try {
                    // Mode 9 previews with drawFaceShape and the detected faces, unlike the
                    // rotation slider and the pinch, which use drawFaceCurve.
                    switch (effectMode) {
                    case 0:
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                        break;
                    case 1:
                        previewImage.setImageBitmap(BitmapEffects.drawLinePattern(blurRadius, grainAmount, rotation));
                        break;
                    case 4:
                        previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending));
                        break;
                    case 7:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartShape(offsetX, offsetY, blurRadius, maxSize, rotation));
                        break;
                    case 9:
                        previewImage.setImageBitmap(BitmapEffects.drawFaceShape(offsetX, offsetY, blurRadius, maxSize, rotation, detectedFaces, noFaceMode));
                        break;
                    case 10:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, cornerRadius));
                        break;
                    case 13:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, cornerRadius));
                        break;
                    }
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // ROT
        shapeRotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Shape rotation. Mode 6 is handled here too, because this slider and the text slider
            // both write rotation.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shapeRotationLabel.setText(getString(R.string.rotate_label) + progress);
                rotation = progress;
                try {
                    switch (effectMode) {
                    case 0:
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                        break;
                    case 1:
                        previewImage.setImageBitmap(BitmapEffects.drawLinePattern(blurRadius, grainAmount, rotation));
                        break;
                    case 6:
                        previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                        break;
                    case 7:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartShape(offsetX, offsetY, blurRadius, maxSize, rotation));
                        break;
                    case 9:
                        previewImage.setImageBitmap(BitmapEffects.drawFaceCurve(offsetX, offsetY, blurRadius, maxSize, rotation));
                        break;
                    case 10:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, cornerRadius));
                        break;
                    case 13:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, cornerRadius));
                        break;
                    }
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In mode 9, the first rotation release sets noFaceMode with a toast, just as the
                // first touch-up does in onTouchEvent.
                if (effectMode == 9 && !noFaceMode) {
                    noFaceMode = true;
                    Toast.makeText(getApplicationContext(), getString(R.string.face_detection_alert), Toast.LENGTH_SHORT).show();
                }
                new BitmapPrepareTask().execute();
            }
        });

        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a side count: 0 stays 0, and anything else gets 2 added, so
                // progress 1 to n gives 3 to n + 2 sides. The label shows the mapped value.
                if (progress != 0)
                    progress = progress + 2;
                contrastLabel.setText(getString(R.string.dt_title) + progress);
                polygonSides = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // Stores dent and previews the polygon with it. Only mode 0 passes dent to its renderer.
        hueShiftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dent = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                cornerRadius = progress;
                try {
                    // The preview shape depends on the mode: drawRotatedRect for 10,
                    // drawRotatedDiamond for 13, and the polygon for every other mode.
                    if (effectMode == 10)
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, cornerRadius));
                    else if (effectMode == 13)
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, cornerRadius));
                    else
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        densitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only modes 1 and 5 react while dragging. In other modes the slider changes
                // nothing until the release render.
                switch (effectMode) {
                case 1:
                    // Mode 1 stores the raw progress as density and maps it to a grainAmount code.
                    // The label shows progress + 1, so progress 2 reads 3 and gives code 134.
                    density = progress;
                    densityLabel.setText(getString(R.string.densitiy_label) + (progress + 1));
                    // Code 0 keeps the rotation slider usable; codes 13, 134 and 1234 disable it.
                    switch (density) {
                    case 0:
                        grainAmount = 0;
                        shapeRotationSeekBar.setEnabled(true);
                        break;
                    case 1:
                        grainAmount = 13;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 2:
                        grainAmount = 134;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 3:
                        grainAmount = 1234;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    }
                    // Every mode 1 step forces rotation back to 0 and moves the rotation slider to
                    // match.
                    rotation = 0;
                    shapeRotationSeekBar.setProgress(rotation);
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawLinePattern(blurRadius, grainAmount, rotation));
                    } catch (Exception e) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;
                case 5:
                    // Mode 5 ends with density 2p + 1 for progress p: 0 gives 1, 1 gives 3, 2
                    // gives 5. The first if is overwritten by the if-else that follows, which
                    // gives the same values. The label shows the mapped value.
                    if (progress == 0)
                        density = 1;
                    if (progress == 1)
                        density = 3;
                    else
                        density = progress * 2 + 1;
                    densityLabel.setText(getString(R.string.densitiy_label) + density);
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawStripeLines(offsetX, offsetY, blurRadius, grainAmount, density, lineWidth));
                    } catch (Exception e) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        tintStrengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Never 0; progress 0 gives 1.
                tintStrength = progress + 1;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // effectPending is cleared when a drag starts, so every preview during the drag,
                // and the release render, passes false.
                effectPending = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        glowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mode 13 maps progress p to 2p + 1, and every other mode maps it to p + 10. For
                // example, progress 10 gives 21 in mode 13 and 20 elsewhere. Modes other than 13
                // preview the scribble line.
                try {
                    if (effectMode == 13) {
                        glowRadius = progress * 2 + 1;
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, cornerRadius));
                    } else {
                        glowRadius = progress + 10;
                        previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending));
                    }
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                effectPending = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        lineWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lineWidth = progress;
                try {
                    // Mode 12 previews bars; every other mode previews stripes.
                    if (effectMode == 12)
                        previewImage.setImageBitmap(BitmapEffects.drawLineBars(layerIndex, offsetX, offsetY, lineWidth, blurRadius));
                    else
                        previewImage.setImageBitmap(BitmapEffects.drawStripeLines(offsetX, offsetY, blurRadius, grainAmount, density, lineWidth));
                } catch (Exception e) {
                    showSettingsAfterError(EditorActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // PATH
        pathStepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No live preview. Progress 45 gives the maze default of 50.
                pathStep = progress + 5;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new BitmapPrepareTask().execute();
            }
        });

        // Neon tool
        neonToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon changes before the permission check, so it changes even when permission
                // is missing.
                updateToolIcons(R.drawable.neon_border_drawable);
                if (checkStoragePermission()) {
                    neonBrushMode = false;
                    // removeView does nothing for a view that is not a child, so both views can be
                    // removed without checking which one is present.
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    effectMode = 91;
                    showToolPanel(EditorActivity.this, neonPanel, neonToolButton);
                    offsetX = 0;
                    offsetY = 0;
                    new BitmapPrepareTask().execute();
                }
            }
        });

        // Same as the button, except that it neither updates the icons nor clears neonBrushMode or
        // the offsets.
        neonToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    // As the tool buttons do, the labels take the draw and erase views off the
                    // picture, so that a drag moves the effect again.
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    effectMode = 91;
                    showToolPanel(EditorActivity.this, neonPanel, neonToolButton);
                    new BitmapPrepareTask().execute();
                }
            }
        });

        // Shape tool
        shapeToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.font_alt_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;

                    // Modes below 88 other than 6 are shape modes, so the shape panel opens as it
                    // was left. Text mode 6 and the modes from 88 up, such as the neon and draw
                    // modes, first clear brush mode and apply the default circle.
                    if (effectMode != 6 && effectMode < 88) {
                        showToolPanel(EditorActivity.this, shapePanel, shapeToolButton);
                    } else {
                        neonBrushMode = false;
                        resetShapeEffect(EditorActivity.this);
                        showToolPanel(EditorActivity.this, shapePanel, shapeToolButton);
                    }
                }
            }
        });

        // Unlike the button, the label always resets to the default shape, even when a shape mode
        // is already active.
        shapeToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    resetShapeEffect(EditorActivity.this);
                    showToolPanel(EditorActivity.this, shapePanel, shapeToolButton);
                }
            }
        });

        // Text tool
        textToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.neon_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;

                    // Already in text mode: only the panel is shown, because the first mode 6
                    // render set the text sliders.
                    if (effectMode == 6) {
                        showToolPanel(EditorActivity.this, textPanel, textToolButton);
                    } else {
                        neonBrushMode = false;
                        // Text counts as present unless it is null, empty or exactly one space.
                        // Only with text present is the effect re-applied and rendered. Otherwise
                        // it asks for the text.
                        if (inputText != null && !" ".equals(inputText) && !"".equals(inputText)) {
                            resetTextEffect(EditorActivity.this);
                            new BitmapPrepareTask().execute();
                        } else {
                            showTextInputDialog(EditorActivity.this);
                        }
                    }
                }
            }
        });

        // Always asks for new text, whatever the current mode; the dialog's positive button
        // switches to text mode.
        textToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    showTextInputDialog(EditorActivity.this);
                }
            }
        });

        // Glow tool
        glowToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.filter_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;

                    // The slider is synced to the stored shadowBlur before the panel shows, so
                    // it reflects the last value even if another tool changed it.
                    glowThicknessSeekBar.setProgress(shadowBlur);
                    showToolPanel(EditorActivity.this, glowPanel, glowToolButton);
                }
            }
        });

        // Unlike the button, the label does not sync glowThicknessSeekBar to shadowBlur first.
        glowToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    showToolPanel(EditorActivity.this, glowPanel, glowToolButton);
                }
            }
        });

        // Color tool
        colorToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only switches panels. The color buttons inside the panel start the renders.
                updateToolIcons(R.drawable.crop_panel_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    showToolPanel(EditorActivity.this, colorPanel, colorToolButton);
                }
            }
        });

        colorToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    showToolPanel(EditorActivity.this, colorPanel, colorToolButton);
                }
            }
        });

        // Draw tool
        drawToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.stroke_panel_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;

                    showToolPanel(EditorActivity.this, drawPanel, drawToolButton);
                    // Added after both views were removed, so it is never added twice; adding a
                    // child that already has a parent throws IllegalStateException.
                    editorContainer.addView(effectPreviewView);

                    // Drawing mode 101. Touches on the activity are ignored above mode 90, so the
                    // view added above receives the strokes.
                    effectMode = 101;
                    drawBlurSeekBar.setProgress(shadowBlur);
                    drawBlurLabel.setVisibility(View.VISIBLE);
                    drawBlurSeekBar.setVisibility(View.VISIBLE);

                    updateStrokeShadow();

                    // If BitmapEffects.scaledLayerOne is set, a render starts. Otherwise only
                    // adjustedBitmap is prepared, on the main thread, and the picture keeps its
                    // last render until the first stroke.
                    if (BitmapEffects.scaledLayerOne != null)
                        new BitmapPrepareTask().execute();
                    else {
                        if (adjustedBitmap == null) {
                            adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);
                        }
                    }
                }
            }
        });

        // Unlike the button, it skips the icon change, the blur slider and brush setup, and the
        // render.
        drawToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    showToolPanel(EditorActivity.this, drawPanel, drawToolButton);
                    cropOverlayActive = false;
                    effectMode = 101;
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    editorContainer.addView(effectPreviewView);
                    if (adjustedBitmap == null) {
                        adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);
                    }
                }
            }
        });

        // Crop tool
        cropToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.rotate_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    showToolPanel(EditorActivity.this, drawPanel, cropToolButton);
                    // Set before updateStrokeShadow, so the brush shadow drops to radius 1.
                    cropOverlayActive = true;
                    editorContainer.addView(cropOverlayView);

                    updateStrokeShadow();

                    // The crop tool shares drawPanel but hides its blur controls. effectMode is
                    // left as it was, so the crop works on the current effect.
                    drawBlurLabel.setVisibility(View.GONE);
                    drawBlurSeekBar.setVisibility(View.GONE);
                    if (adjustedBitmap == null) {
                        adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);
                    }
                }
            }
        });

        cropToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    showToolPanel(EditorActivity.this, drawPanel, cropToolButton);
                    cropOverlayActive = true;

                    // Hides only the blur slider, not its label, and leaves the brush as it was.
                    drawBlurSeekBar.setVisibility(View.GONE);
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    editorContainer.addView(cropOverlayView);
                    if (adjustedBitmap == null) {
                        adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);
                    }
                }
            }
        });

        // In the text panel, this button flips invertShape and renders.
        textDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInvertShape(EditorActivity.this);
            }
        });

        shapeDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInvertShape(EditorActivity.this);
            }
        });

        // Cycles the variant of the current neon effect
        neonVariantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 95 cycles 1, 2, 3, 4 and back to 1. A value outside that range is left
                // unchanged and rendered as it is.
                if (effectMode == 95) {
                    switch (layerIndex) {
                    case 1:
                        layerIndex = 2;
                        break;
                    case 2:
                        layerIndex = 3;
                        break;
                    case 3:
                        layerIndex = 4;
                        break;
                    case 4:
                        layerIndex = 1;
                        break;
                    }
                    new BitmapPrepareTask().execute();
                } else if (effectMode == 96) {
                    switch (layerIndex) {
                    case 0:
                        layerIndex = 1;
                        break;
                    case 1:
                        layerIndex = 2;
                        break;
                    case 2:
                        layerIndex = 3;
                        break;
                    case 3:
                        layerIndex = 4;
                        break;
                    case 4:
                        layerIndex = 5;
                        break;
                    case 5:
                        layerIndex = 6;
                        break;
                    case 6:
                        layerIndex = 7;
                        break;
                    case 7:
                        layerIndex = 0;
                        break;
                    }
                    new BitmapPrepareTask().execute();
                } else {
                    toggleInvertShape(EditorActivity.this);
                }
            }
        });

        // Cycles the variant of the current shape effect
        shapeVariantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances the variant of the current shape mode, syncs the rotation slider for
                // modes 0, 2 and 13, and renders. In modes 1 and 5, an unknown grainAmount code
                // returns early without rendering.
                switch (effectMode) {
                case 0:
                    // Mode 0 alternates two preset angles. Sub-mode 1 alternates 90 and 30; the
                    // other sub-modes alternate 0 and 45. alternateAngle says which comes next,
                    // and the presets leave it false, so the first press after the polygon button
                    // gives 90.
                    if (subMode != 1) {
                        if (!alternateAngle) {
                            rotation = 0;
                            alternateAngle = true;
                            break;
                        }
                        rotation = 45;
                        alternateAngle = false;
                        break;
                    }
                    if (!alternateAngle) {
                        rotation = 90;
                        alternateAngle = true;
                        break;
                    }
                    rotation = 30;
                    alternateAngle = false;
                    break;
                case 1:
                    // Mode 1 cycles 0, 1, 2, 3 and back to 0, swaps 13 and 24, and swaps 123 and
                    // 134. Only codes 1 and 3 disable the rotation slider in the first cycle.
                    switch (grainAmount) {
                    case 0:
                        grainAmount = 1;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 1:
                        grainAmount = 2;
                        shapeRotationSeekBar.setEnabled(true);
                        break;
                    case 2:
                        grainAmount = 3;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 3:
                        grainAmount = 0;
                        shapeRotationSeekBar.setEnabled(true);
                        break;
                    case 13:
                        grainAmount = 24;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 24:
                        grainAmount = 13;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 123:
                        grainAmount = 134;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    case 134:
                        grainAmount = 123;
                        shapeRotationSeekBar.setEnabled(false);
                        break;
                    // Any other code, such as 1234 from the density slider, only disables rotation
                    // and leaves without a render.
                    default:
                        shapeRotationSeekBar.setEnabled(false);
                        return;
                    }
                    // Every known mode 1 variant starts again at rotation 0.
                    rotation = 0;
                    break;
                case 2:
                    // Mode 2 cycles 0 to 7 and clears the drag offsets.
                    if (layerIndex != 7)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case 3:
                    // Mode 3 cycles 0 to 3 and sets effectPending, which the renderer receives.
                    if (layerIndex != 3)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    effectPending = true;
                    break;
                case 4:
                    // Mode 4 switches between 0 and 1.
                    if (layerIndex == 0)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    effectPending = true;
                    break;
                case 5:
                    // Mode 5 cycles stripe codes 0 to 3. Any other code returns without a render.
                    switch (grainAmount) {
                    case 0:
                        grainAmount = 1;
                        break;
                    case 1:
                        grainAmount = 2;
                        break;
                    case 2:
                        grainAmount = 3;
                        break;
                    case 3:
                        grainAmount = 0;
                        break;
                    default:
                        return;
                    }
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case 11:
                    // Mode 11 steps by two through 1, 3, 5 and 7, then wraps to 1. The mesh button
                    // starts it at 1.
                    if (layerIndex != 7)
                        layerIndex += 2;
                    else
                        layerIndex = 1;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case 12:
                    // Mode 12 cycles 0 to 3 and clears the offsets.
                    if (layerIndex != 3)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case 13:
                    // Mode 13 alternates 90 and 0.
                    if (!alternateAngle) {
                        rotation = 90;
                        alternateAngle = true;
                        break;
                    }
                    rotation = 0;
                    alternateAngle = false;
                    break;
                }
                // Moving the rotation slider also redraws a preview through its listener before
                // the full render starts.
                if (effectMode == 0 || effectMode == 2 || effectMode == 13) {
                    shapeRotationSeekBar.setProgress(rotation);
                }
                new BitmapPrepareTask().execute();
            }
        });

        shapeRandomizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only modes 3, 4, 8 and 12 respond. Modes 3 and 4 pass effectPending to their
                // renderer; 8 and 12 simply render again.
                if (effectMode == 3 || effectMode == 4 || effectMode == 8 || effectMode == 12) {
                    effectPending = true;
                    new BitmapPrepareTask().execute();
                }
            }
        });

        shapeMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the default shape, clearing the panel if the mode or sub-mode
                // changed.
                resetShapeEffect(EditorActivity.this);
            }
        });

        polygonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sub-mode 1 preset: three sides at 30 degrees, size 300, no blur. The fields are
                // written before the sliders are synced, because each setProgress runs its
                // listener, which previews from the current fields.
                effectMode = 0;
                subMode = 1;
                alternateAngle = false;
                maxSize = 300;
                blurRadius = 0;
                rotation = 30;
                polygonSides = 3;
                cornerRadius = 0;
                dent = 0;
                offsetX = 0;
                offsetY = 0;
                // Equal to maxSize, because the mode 0 pinch maps scaleValue to maxSize one to
                // one.
                scaleValue = maxSize;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                // Progress is polygonSides minus 2, the inverse of the sides slider's +2 step.
                // Contrast 3 becomes progress 1, and the listener turns that back into 3.
                contrastSeekBar.setProgress(polygonSides - 2);
                saturationSeekBar.setProgress(cornerRadius);

                // Comparing both lastMode and lastSubMode lets a switch between mode 0 variants
                // rebuild the panel.
                if (lastMode != effectMode || lastSubMode != subMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // SCRIBBLE
        scribbleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sub-mode 2 preset: four sides at 45 degrees, size 300, blurRadius 100.
                effectMode = 0;
                subMode = 2;
                alternateAngle = false;
                maxSize = 300;
                blurRadius = 100;
                rotation = 45;
                polygonSides = 4;
                cornerRadius = 0;
                dent = 0;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                contrastSeekBar.setProgress(polygonSides - 2);
                saturationSeekBar.setProgress(cornerRadius);

                if (lastMode != effectMode || lastSubMode != subMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // GLOW
        glowShapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sub-mode 3 preset: five sides at 270 degrees, size 250, dent 100. Unlike the
                // other two presets, it leaves alternateAngle as it was.
                effectMode = 0;
                subMode = 3;
                maxSize = 250;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 270;
                polygonSides = 5;
                cornerRadius = 0;
                dent = 100;
                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                contrastSeekBar.setProgress(polygonSides - 2);
                hueShiftSeekBar.setProgress(dent);
                // The slider is set to 0 directly, matching cornerRadius, which was just set to
                // 0.
                saturationSeekBar.setProgress(0);
                if (lastMode != effectMode || lastSubMode != subMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // STAR
        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 7 preset: size 125, no blur, no rotation.
                effectMode = 7;
                maxSize = 125;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 0;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);

                // No sub-mode here, so only lastMode is compared.
                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // DECO
        decoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 13 preset: size 125, glowRadius 30, no blur, rotation 0, and the next
                // variant press gives 90.
                alternateAngle = false;
                effectMode = 13;
                maxSize = 125;
                cornerRadius = 0;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 0;
                glowRadius = 30;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                // 30 / 2 - 1 = 14. If the slider moves, its mode 13 listener then stores 14 * 2 +
                // 1 = 29.
                glowRadiusSeekBar.setProgress((glowRadius / 2) - 1);
                saturationSeekBar.setProgress(cornerRadius);

                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // BLOCK
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 10 preset: size 125, blurRadius 50, square corners.
                effectMode = 10;
                maxSize = 125;
                blurRadius = 50;
                cornerRadius = 0;
                offsetX = 0;
                offsetY = 0;
                // The block's pinch sets maxSize to 500 - scaleValue, so a pinch starts from 125.
                scaleValue = 500 - maxSize;
                rotation = 0;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                saturationSeekBar.setProgress(cornerRadius);

                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // PRINT
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face detection runs at most once: only when no result is stored and the face
                // preference is off. It runs on the main thread over originalBitmap. An empty
                // result or any exception sets noFaceMode.
                if (detectedFaces == null && !faceDetection) {
                    try {
                        // Landmarks on and tracking off, for a single still frame.
                        FaceDetector detector = new FaceDetector.Builder(getApplicationContext()).setTrackingEnabled(false).setLandmarkType(FaceDetector.ALL_LANDMARKS).build();
                        Frame frame = new Frame.Builder().setBitmap(originalBitmap).build();
                        detectedFaces = detector.detect(frame);
                        // Released right after the one detect call.
                        detector.release();
                        if (detectedFaces.size() == 0)
                            noFaceMode = true;
                    } catch (Exception e) {
                        noFaceMode = true;
                    }
                } else {
                    // With a stored result that has faces, noFaceMode is cleared again. The catch
                    // covers a skipped detection, where detectedFaces is still null; that case
                    // also clears noFaceMode.
                    try {
                        if (detectedFaces.size() != 0)
                            noFaceMode = false;
                    } catch (NullPointerException e) {
                        noFaceMode = false;
                    }
                }
                // The default blue is swapped for green in this mode, and effectBitmap is cleared
                // so the next render rebuilds the colored layer with the new color.
                if (primaryColor == Color.BLUE) {
                    primaryColor = Color.GREEN;
                    effectBitmap = null;
                }

                // Mode 9 preset: size 200, no blur, no rotation, offsets cleared.
                effectMode = 9;
                maxSize = 200;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 0;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);

                if (lastMode != effectMode) {
                    removeAll();
                }
                new BitmapPrepareTask().execute();
            }
        });
        // HATCH
        hatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 5 preset: code 3, density 3, line width 10, blurRadius 150 with scaleValue
                // 1500, since the pinch divides by 10.
                effectMode = 5;
                blurRadius = 150;
                grainAmount = 3;
                density = 3;
                lineWidth = 10;
                offsetX = 0;
                offsetY = 0;
                scaleValue = blurRadius * 10;

                densityLabel.setText(getString(R.string.densitiy_label) + "3");
                // effectMode is already 5, so the density listener takes its mode 5 branch and
                // maps position 1 back to density 3.
                densitySeekBar.setProgress(density - 2);
                lineWidthSeekBar.setProgress(lineWidth);

                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // CROSS
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 preset, starting at variant 0.
                effectMode = 2;
                layerIndex = 0;
                offsetX = 0;
                offsetY = 0;
                if (lastMode != effectMode) {
                    removeAll();
                }
                new BitmapPrepareTask().execute();
            }
        });
        // MESH
        meshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 11 preset, starting at variant 1.
                effectMode = 11;
                layerIndex = 1;
                offsetX = 0;
                offsetY = 0;
                if (lastMode != effectMode) {
                    removeAll();
                }
                new BitmapPrepareTask().execute();
            }
        });
        // DRAP
        drapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 preset: code 13 at blurRadius 150 with scaleValue 1500.
                effectMode = 1;
                blurRadius = 150;
                density = 2;
                grainAmount = 13;
                rotation = 0;
                scaleValue = blurRadius * 10;
                offsetX = 0;
                offsetY = 0;

                densityLabel.setText(getString(R.string.densitiy_label) + "2");
                // Position 1 is the one the mode 1 density listener maps to code 13.
                densitySeekBar.setProgress(density - 1);
                shapeRotationSeekBar.setProgress(rotation);
                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // FRAME
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 12 preset: variant 0, bars 20 wide, blurRadius 50 with scaleValue 500.
                effectMode = 12;
                blurRadius = 50;
                lineWidth = 20;
                layerIndex = 0;
                offsetX = 0;
                offsetY = 0;
                scaleValue = blurRadius * 10;

                lineWidthSeekBar.setProgress(lineWidth);
                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // MAZE
        mazeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 8 preset: maxSize 25 with scaleValue 250, and pathStep 50 at slider
                // position 45.
                effectMode = 8;
                maxSize = 25;
                pathStep = 50;
                // The mode 8 pinch gives round(scaleValue / 10) + 1, so the first pinch step from
                // 250 gives about 26.
                scaleValue = maxSize * 10;
                offsetX = 0;
                offsetY = 0;

                pathStepSeekBar.setProgress(pathStep - 5);
                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // MIST
        mistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 3 preset with effectPending set, so the first render draws a new shape.
                effectMode = 3;
                layerIndex = 0;
                offsetX = 0;
                offsetY = 0;
                effectPending = true;
                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });
        // WEB
        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 4 preset: blurRadius 10 with scaleValue 300, since the pinch divides by 30,
                // and tintStrength 50 and glowRadius 20.
                effectMode = 4;
                layerIndex = 0;
                tintStrength = 50;
                glowRadius = 20;
                effectPending = true;
                blurRadius = 10;
                scaleValue = blurRadius * 30;
                offsetX = 0;
                offsetY = 0;
                // Positions 49 and 10 reverse the listeners' +1 and +10.
                tintStrengthSeekBar.setProgress(tintStrength - 1);
                glowRadiusSeekBar.setProgress(glowRadius - 10);

                if (lastMode != effectMode) {
                    removeAll();
                }

                new BitmapPrepareTask().execute();
            }
        });

        // Rotates the text by quarter turns
        rotateTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the rotation 0, 90, 180, 270 and back to 0. Any other angle, such as 45
                // from the slider, jumps to 90.
                switch (rotation) {
                case 90:
                    rotation = 180;
                    break;
                case 180:
                    rotation = 270;
                    break;
                case 270:
                    rotation = 0;
                    break;
                default:
                    rotation = 90;
                }
                // Moving the slider also updates its label and redraws the text preview through
                // its listener.
                textRotationSeekBar.setProgress(rotation);

                new BitmapPrepareTask().execute();
            }
        });

        editTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text dialog with the current text.
                showTextInputDialog(EditorActivity.this);
            }
        });

        // Fonts

        fontThinButton.setOnClickListener(new View.OnClickListener() {
            // Each font button swaps typeface and renders. effectMode is unchanged, so the new
            // font shows in mode 6 and in the starting text of mode 101.
            @Override
            public void onClick(View v) {
                typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                new BitmapPrepareTask().execute();
            }
        });

        fontLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                new BitmapPrepareTask().execute();
            }
        });

        fontRegularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                new BitmapPrepareTask().execute();
            }
        });

        fontBoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.create("sans-serif", Typeface.BOLD);
                new BitmapPrepareTask().execute();
            }
        });

        fontBlackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
                new BitmapPrepareTask().execute();
            }
        });
        // Asset fonts are loaded from the file again on each press.
        fontAirAmericanaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/air_americana.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontBeonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/beon.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontCloisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/cloister.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontDistantGalaxyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/distant_galaxy.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontDosisMediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/dosis_medium.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontDosisBoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/dosis_bold.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontDoubleFeatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/double_feature.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontFranksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/franks.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontGraffitiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/graffiti.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontGrandHotelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/grand_hotel.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontInsideOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/inside_out.otf");
                new BitmapPrepareTask().execute();
            }
        });
        fontInsomniaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/insomnia.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontKaijuMonsterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/kaiju_monster.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontLcdSolidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/lcd_solid.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontLicenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/license.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontMarkerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/marker.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontMonumentValleyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/monument_valley.otf");
                new BitmapPrepareTask().execute();
            }
        });
        fontParkLaneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/park_lane.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontSnicklesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/snickles.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontSuperBrothersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/super_brothers.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontUnderwoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/underwood.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontVaguelyFatalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/vaguely_fatal.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontVarianeScriptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/variane_script.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontYesteryearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/yesteryear.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontAmpadSolidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/ampad_solid.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontBukhariButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/bukhari.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontNewRockerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/new_rocker.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontNinjaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf");
                new BitmapPrepareTask().execute();
            }
        });
        fontRideTheFaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/ride_the_fader.ttf");
                new BitmapPrepareTask().execute();
            }
        });

        // Neon effects

        neonClassicButton.setOnClickListener(new View.OnClickListener() {
            // Neon looks. Each button selects a neon mode, clears the offsets and renders. Outline
            // starts at variant 0, line starts at variant 1, and light sets maxSize 500 with a
            // matching scaleValue.
            @Override
            public void onClick(View v) {
                effectMode = 91;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonOutlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 96;
                layerIndex = 0;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonLineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 95;
                layerIndex = 1;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        // Glow and light clear neonBrushMode; brush sets it; the other buttons leave it as it was.
        neonGlowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 92;
                neonBrushMode = false;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neon3dButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 97;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonBrushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 93;
                neonBrushMode = true;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 89;
                neonBrushMode = false;
                maxSize = 500;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                new BitmapPrepareTask().execute();
            }
        });
        neonGrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 94;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });

        // The list items repeat the buttons' actions, so a tap on the icon or on the item row has
        // the same effect.
        neonClassicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 91;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonOutlineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 96;
                layerIndex = 0;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonLineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 95;
                layerIndex = 1;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonGlowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 92;
                offsetX = 0;
                offsetY = 0;
                neonBrushMode = false;
                new BitmapPrepareTask().execute();
            }
        });
        neon3dItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 97;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonBrushItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 93;
                offsetX = 0;
                offsetY = 0;
                neonBrushMode = true;
                new BitmapPrepareTask().execute();
            }
        });
        neonLightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 89;
                neonBrushMode = false;
                maxSize = 500;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                new BitmapPrepareTask().execute();
            }
        });
        neonGrowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectMode = 94;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });

        glowStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1. ApplyEffectTask is used because it rebuilds
                // effectBitmap, while BitmapPrepareTask would keep the cached layer.
                if (glowStyle == 0)
                    glowStyle = 1;
                else
                    glowStyle = 0;
                new ApplyEffectTask().execute();
            }
        });

        // Clears the drawn layers
        drawResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the crop overlay on, only the two cutout layers are dropped. Otherwise the
                // drawn layer is dropped, and drawPending makes mode 101 show its starting text
                // again.
                if (cropOverlayActive) {
                    BitmapEffects.cutoutLayer = null;
                    BitmapEffects.scaledLayerTwo = null;
                } else {
                    drawPending = true;
                    BitmapEffects.scaledLayerOne = null;
                }
                new BitmapPrepareTask().execute();
            }
        });

        // Colors

        colorBlueButton.setOnClickListener(new View.OnClickListener() {
            // Single color buttons. Each turns dual color off, resets the second color button's
            // label, sets primaryColor and runs ApplyFinalEffectTask, which rebuilds effectBitmap
            // from the cached adjustedBitmap.
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.BLUE;
                new ApplyFinalEffectTask().execute();
            }
        });

        colorGreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.GREEN;
                new ApplyFinalEffectTask().execute();
            }
        });

        colorRedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.RED;
                new ApplyFinalEffectTask().execute();
            }
        });

        colorSkyBlueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#009bff");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorMintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#00ff97");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorPinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#ff0093");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorNavyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#000082");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorDarkGreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#008200");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorMaroonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#820000");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorTealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#008282");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorOliveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#828200");
                new ApplyFinalEffectTask().execute();
            }
        });

        colorPurpleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                secondColorButton.setText(getString(R.string.color));
                primaryColor = Color.parseColor("#820082");
                new ApplyFinalEffectTask().execute();
            }
        });

        // Opens the color dialog, starting at primaryColor. StrokeColorListener applies the
        // choice.
        primaryColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NeonChromaDialog.Builder builder = new NeonChromaDialog.Builder();
                // Set the builder attributes
                builder.initialColor = primaryColor;
                // RGB sliders with decimal values.
                builder.colorMode = ColorMode.RGB;
                builder.indicatorMode = IndicatorMode.DECIMAL;
                builder.listener = new StrokeColorListener();

                builder.create().show(getSupportFragmentManager(), "NeonChromaDialog");
            }

            // Applies the chosen primary color and leaves dualColor as it was.
            final class StrokeColorListener implements ColorSelectListener {
                @Override
                public void onColorSelected(int color) {
                    primaryColor = color;
                    new ApplyFinalEffectTask().execute();
                }
            }
        });

        // Same dialog for the second color, starting at secondaryColor.
        secondColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NeonChromaDialog.Builder builder = new NeonChromaDialog.Builder();
                // Set the builder attributes
                builder.initialColor = secondaryColor;
                builder.colorMode = ColorMode.RGB;
                builder.indicatorMode = IndicatorMode.DECIMAL;
                builder.listener = new ShadowColorListener();

                builder.create().show(getSupportFragmentManager(), "NeonChromaDialog");
            }

            final class ShadowColorListener implements ColorSelectListener {
                @Override
                public void onColorSelected(int color) {
                    // Choosing a second color always turns dual color on.
                    dualColor = true;
                    secondaryColor = color;
                    new ApplyFinalEffectTask().execute();
                }
            }
        });

        // Cycles the stroke style
        strokeStyleButton.setOnClickListener(new View.OnClickListener() {
            // Cycles edgeStrength 0 to 7 and back to 0 with dual color on. The second button's
            // label follows: light at 1, medium at 2, bold at 3, unchanged at 4 and 5, custom at
            // 6, and light at 7 and at 0.
            @Override
            public void onClick(View v) {
                dualColor = true;
                switch (edgeStrength) {
                case 0:
                    edgeStrength++;
                    secondColorButton.setText(getString(R.string.ligth));
                    break;
                case 1:
                    edgeStrength++;
                    secondColorButton.setText(getString(R.string.medium));
                    break;
                case 2:
                    edgeStrength++;
                    secondColorButton.setText(getString(R.string.bold));
                    break;
                case 3:
                    edgeStrength++;
                    break;
                case 4:
                    edgeStrength++;
                    break;
                case 5:
                    edgeStrength++;
                    secondColorButton.setText(getString(R.string.custom));
                    break;
                case 6:
                    edgeStrength++;
                    secondColorButton.setText(getString(R.string.ligth));
                    break;
                case 7:
                    edgeStrength = 0;
                    secondColorButton.setText(getString(R.string.ligth));
                    break;
                }
                new ApplyFinalEffectTask().execute();
            }
        });

        // Back to a single color at edge step 0.
        clearSecondColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = false;
                edgeStrength = 0;
                secondColorButton.setText(getString(R.string.color));
                new ApplyFinalEffectTask().execute();
            }
        });

        // Preset color pairs. Each sets both colors, turns dual color on and resets the edge step
        // to 0.
        redBlueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = true;
                edgeStrength = 0;
                secondColorButton.setText(getString(R.string.ligth));
                primaryColor = Color.RED;
                secondaryColor = Color.BLUE;
                new ApplyFinalEffectTask().execute();
            }
        });

        blueGreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = true;
                edgeStrength = 0;
                secondColorButton.setText(getString(R.string.ligth));
                primaryColor = Color.BLUE;
                secondaryColor = Color.GREEN;
                new ApplyFinalEffectTask().execute();
            }
        });

        greenRedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualColor = true;
                edgeStrength = 0;
                secondColorButton.setText(getString(R.string.ligth));
                primaryColor = Color.GREEN;
                secondaryColor = Color.RED;
                new ApplyFinalEffectTask().execute();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share path is rebuilt from savedFileName, the name chosen at the last save. It
                // must match where saveBitmap writes the file.
                File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/NeonPhotoEffect");
                // Creates the folder if it is missing, so the path below has a parent even if no
                // file is in it.
                imagePath.mkdirs();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // The stream is a file URI built from the folder above and the last saved name.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath, savedFileName + ".jpeg")));

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
                if (AdsHelper.interstitialAd.isLoaded())
                    AdsHelper.interstitialAd.show();
            }
        });

        saveToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon changes before the permission and result checks, so it changes even
                // when nothing is saved.
                updateToolIcons(R.drawable.save_drawable);
                if (checkStoragePermission() && resultBitmap != null) {
                    // The name is a yyyyMMdd_HHmmss timestamp in local time. Two saves within the
                    // same second get the same name, and saveBitmap overwrites the first file.
                    final String fileName = "NEONPhoto_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    // savedFileName is set before the task starts. The share button stays hidden until
                    // the save finishes, so a share always uses this name.
                    savedFileName = fileName;
                    AsyncTask<Void, Void, Void> mTask = new AsyncTask<Void, Void, Void>() {
                        // Written on the background thread and read in onPostExecute; AsyncTask
                        // makes the write visible to the main thread.
                        boolean saved;

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // The saved image is result drawn over display, composed off the
                                // main thread. An IOException is logged and leaves saved false.
                                saveBitmap(EditorActivity.this, fileName, BitmapEffects.combineImages(displayBitmap, resultBitmap));
                                // Reached only if saveBitmap returned without throwing.
                                saved = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);

                            // Status text and share visibility show the outcome either way.
                            saveStatusLabel.setText(getString(saved ? R.string.saved : R.string.save_failed));
                            shareButton.setVisibility(saved ? View.VISIBLE : View.GONE);
                            imageLoadIndicator.clearAnimation();
                            imageLoadIndicator.setVisibility(View.GONE);
                            // A failed save has no file to show, share or count.
                            if (!saved)
                                return;

                            // A successful save moves on to Share_Activity, with an interstitial
                            // shown on top if one is loaded.
                            Intent next = new Intent(EditorActivity.this, Share_Activity.class);
                            startActivity(next);

                            if (AdsHelper.interstitialAd.isLoaded())
                                AdsHelper.interstitialAd.show();

                            // Count saves until the stored limit is reached, then start over
                            preferences = getApplicationContext().getSharedPreferences("mypref", 0);
                            // The counter rises by one per save until it reaches the stored
                            // Counter_Later_Now limit, then the key is removed so it starts again
                            // from 0. With no stored limit, 0 < 0 is false, so every save removes
                            // it. This local saveCount is separate from the field of the same
                            // name.
                            int laterCount = preferences.getInt("Counter_Later_Now", 0);
                            int saveCount = preferences.getInt("iii", 0);
                            if (saveCount < laterCount) {
                                preferencesEditor = preferences.edit();
                                preferencesEditor.putInt("iii", saveCount + 1);
                                preferencesEditor.commit();
                            } else {
                                preferencesEditor = preferences.edit();
                                preferencesEditor.remove("iii");
                                preferencesEditor.commit();
                            }
                        }

                        @Override
                        protected void onPreExecute() {
                            // The save panel opens before the background work starts, so the
                            // saving status is in view.
                            super.onPreExecute();
                            saveStatusLabel.setText(getString(R.string.saving));
                            shareButton.setVisibility(View.GONE);
                            showToolPanel(EditorActivity.this, savePanel, saveToolButton);
                            imageLoadIndicator.setVisibility(View.VISIBLE);
                            imageLoadIndicator.startAnimation(spinAnimation);
                        }
                    };
                    mTask.execute();
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu.
        this.getMenuInflater().inflate(2131558401, menu);
        // Item 0 is visible only while imageModified is set.
        if (this.imageModified) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        // Item 1's icon follows filterMode. Mode 3 also shows a toast every time the menu is
        // built.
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
                Toast.makeText(this.getApplicationContext(), this.getString(2131689655), Toast.LENGTH_SHORT).show();
        }

        return true;
    }


    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean shouldReturn = true;

        switch (item.getItemId()) {

            // Clears the drag offsets, clears imageModified and hides its menu item right away,
            // then renders.
            case R.id.action_restore:
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute(new Void[0]);
                imageModified = false;
                invalidateOptionsMenu();
                break;

            // Cycles filterMode 0, 1, 2, 3 and wraps from 4 back to 0.
            case R.id.action_switchmode:
                filterMode++;

                if (filterMode == 4) {
                    filterMode = 0;
                }

                invalidateOptionsMenu();
                break;

            case R.id.action_rate:
                // Opens AdsHelper.websiteUrl when online. A missing handler shows a toast, and
                // other failures are ignored.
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
                // The settings screen opens on top; the editor stays open underneath.
                startActivity(new Intent(this, NeonSettingActivity.class));

                if (AdsHelper.interstitialAd.isLoaded()) {
                    AdsHelper.interstitialAd.show();
                }

                break;

            case R.id.action_save:
                // Applies only when a mask layer exists and the mode is neither 91 nor 95. On
                // confirm, maskBitmap becomes the backdrop and is cleared.
                if ((BitmapEffects.maskBitmap != null) && (effectMode != 91) && (effectMode != 95)) {
                    new AppDialog.Builder(this)
                               .setMessage(getString(2131689502))
                               .notCancelable()
                               .setPositiveButton(getString(2131689734),
                                         new DialogInterface.OnClickListener() {
                                             @Override
                                             public final void onClick(DialogInterface dialog, int which) {
                                                 EditorActivity.this.saveCount++;
                                                 // The toast shows saveCount + 1 after the increment,
                                                 // so the first confirm shows 2.
                                                 Toast.makeText(EditorActivity.this.getApplicationContext(), EditorActivity.this.getString(2131689647) + (EditorActivity.this.saveCount + 1), Toast.LENGTH_SHORT).show();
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
        // Besides moving and scaling, the handler here clears effectPending on finger down, marks
        // a moved image as modified on finger up, and renders once per gesture.
        if ((effectMode <= 90) && (effectMode != 3)) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. A second finger of a pinch arrives as a
            // pointer action and matches neither.
            if (ev.getAction() == 0) {
                effectPending = false;
            }

            if (ev.getAction() == 1) {

                // Only the first move away from the origin changes the menu; later touch-ups skip
                // it.
                if (!imageModified) {
                    if ((offsetX != 0) || (offsetY != 0)) {
                        imageModified = true;
                        invalidateOptionsMenu();
                    }
                }

                if ((effectMode == 9) && !noFaceMode) {
                    noFaceMode = true;
                    Toast.makeText(getApplicationContext(), getString(2131689630), Toast.LENGTH_SHORT).show();
                }

                // The full render runs at finger up; during the gesture only previews are drawn.
                new BitmapPrepareTask().execute(new Void[0]);
            }

            // Both detectors receive every event, the gesture detector first.
            gestureDetector.onTouchEvent(ev);

            scaleDetector.onTouchEvent(ev);
        }

        // Returns true even in modes that ignore touches.
        return true;
    }


    /**
     * Main render path, started by most controls. It reuses cached bitmaps, renders the current
     * mode, lays out the shape panel when the mode changed, and sets up drawing surfaces.
     */
    final class BitmapPrepareTask extends AsyncTask<Void, Void, Void> {


        private BitmapPrepareTask() {}

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Spinner on before the background work; onPostExecute turns it off.
            imageLoadIndicator.setVisibility(View.VISIBLE);
            imageLoadIndicator.startAnimation(spinAnimation);
        }

        /**
          * Runs on the background thread. The bitmaps are cached: the saturation pass runs only while
          * adjustedBitmap is null, and the gradient mask only while effectBitmap is null. To apply new
          * glowStyle, primaryColor, secondaryColor, dualColor or edgeStrength values, clear
          * effectBitmap first. To apply a new sampleSize, clear both.
          */
        private Void prepareBitmaps() {
            // A gradient mask built earlier is reused here, even if the colors changed since;
            // color controls use ApplyFinalEffectTask instead.
            if (effectBitmap == null) {
                if (adjustedBitmap == null)
                    adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize); 
                effectBitmap = BitmapEffects.drawLinearGradientMask(adjustedBitmap, glowStyle, primaryColor, secondaryColor, dualColor.booleanValue(), edgeStrength);
            } 
            try {
                // overlayBitmap is only allocated in onPostExecute when cropOverlayActive is set, so the first
                // run skips the overlay layers.
                if (overlayBitmap != null)
                    BitmapEffects.buildOverlayLayers(overlayBitmap); 
                // An OutOfMemoryError in this block leaves the fields as they were and skips
                // clearing effectPending.
                applySelectedEffect(EditorActivity.this);
                // A random shape is drawn anew once per press; later renders keep it.
                effectPending = false;
            } catch (OutOfMemoryError outOfMemoryError) {}
            // Returns null; the result is read from the fields in onPostExecute.
            return null;
        }

        @Override
        protected final Void doInBackground(Void... paramVarArgs) {
            return prepareBitmaps();
        }

        @Override
        protected final void onPostExecute(Void param1Void) {
            super.onPostExecute(param1Void);
            // A missing bitmap sends the user to settings and finishes the activity, but the rest
            // of this method still runs.
            if (adjustedBitmap == null || effectBitmap == null || resultBitmap == null)
                showSettingsAfterError(EditorActivity.this); 
            if (effectMode != lastMode || subMode != lastSubMode) {
                // Some modes also show the shared brush and size controls after the switch.
                boolean showSharedControls = false;
                // Recorded before the layout, so the next run skips it unless the mode changes
                // again.
                lastMode = effectMode;
                lastSubMode = subMode;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. Most cases only show controls and hide
                // none left from the previous mode; only 91, 94 and 97 hide neonVariantButton.
                switch (effectMode) {
                    case 0:
                        // Sub-mode 0 shows only the blur controls. Sub-modes 1 and 2 add variant,
                        // rotation, sides and corner controls. Sub-mode 3 adds the dent slider but
                        // has no variant button.
                        switch (subMode) {
                            case 0:
                                shapeDoneButton.setVisibility(View.VISIBLE);
                                blurRadiusSeekBar.setVisibility(View.VISIBLE);
                                transparencyLabel.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                shapeDoneButton.setVisibility(View.VISIBLE);
                                shapeVariantButton.setVisibility(View.VISIBLE);
                                transparencyLabel.setVisibility(View.VISIBLE);
                                blurRadiusSeekBar.setVisibility(View.VISIBLE);
                                shapeRotationLabel.setVisibility(View.VISIBLE);
                                shapeRotationSeekBar.setVisibility(View.VISIBLE);
                                contrastLabel.setVisibility(View.VISIBLE);
                                contrastSeekBar.setVisibility(View.VISIBLE);
                                brightnessLabel.setVisibility(View.VISIBLE);
                                saturationSeekBar.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                shapeDoneButton.setVisibility(View.VISIBLE);
                                shapeVariantButton.setVisibility(View.VISIBLE);
                                transparencyLabel.setVisibility(View.VISIBLE);
                                blurRadiusSeekBar.setVisibility(View.VISIBLE);
                                shapeRotationLabel.setVisibility(View.VISIBLE);
                                shapeRotationSeekBar.setVisibility(View.VISIBLE);
                                contrastLabel.setVisibility(View.VISIBLE);
                                contrastSeekBar.setVisibility(View.VISIBLE);
                                brightnessLabel.setVisibility(View.VISIBLE);
                                saturationSeekBar.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                shapeDoneButton.setVisibility(View.VISIBLE);
                                transparencyLabel.setVisibility(View.VISIBLE);
                                blurRadiusSeekBar.setVisibility(View.VISIBLE);
                                shapeRotationLabel.setVisibility(View.VISIBLE);
                                shapeRotationSeekBar.setVisibility(View.VISIBLE);
                                contrastLabel.setVisibility(View.VISIBLE);
                                contrastSeekBar.setVisibility(View.VISIBLE);
                                randomLabel.setVisibility(View.VISIBLE);
                                hueShiftSeekBar.setVisibility(View.VISIBLE);
                                brightnessLabel.setVisibility(View.VISIBLE);
                                saturationSeekBar.setVisibility(View.VISIBLE);
                                break;
                        } 
                        // All mode 0 variants share the two action labels and buttons.
                        primaryLabel.setText(getString(R.string.brush_size));
                        secondaryLabel.setText(getString(R.string.text_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        secondaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        shapeDoneButton.setVisibility(View.VISIBLE);
                        // The rotation slider is shown but disabled, until a code that enables it
                        // is chosen.
                        shapeRotationSeekBar.setEnabled(false);
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        densityLabel.setVisibility(View.VISIBLE);
                        densitySeekBar.setVisibility(View.VISIBLE);
                        shapeRotationLabel.setVisibility(View.VISIBLE);
                        shapeRotationSeekBar.setVisibility(View.VISIBLE);
                        secondaryLabel.setText(getString(R.string.text_size));
                        secondaryLabel.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    // Mode 2 shows only the variant button and one action.
                    case 2:
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.font_color));
                        primaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    // Mode 3 has only variant and randomize.
                    case 3:
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        shapeRandomizeButton.setVisibility(View.VISIBLE);
                        break;
                    // Mode 4 adds the tint and glow radius sliders.
                    case 4:
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        shapeRandomizeButton.setVisibility(View.VISIBLE);
                        shadowLabel.setVisibility(View.VISIBLE);
                        tintStrengthSeekBar.setVisibility(View.VISIBLE);
                        strokeShadowLabel.setVisibility(View.VISIBLE);
                        glowRadiusSeekBar.setVisibility(View.VISIBLE);
                        secondaryLabel.setText(getString(R.string.top_padding));
                        secondaryLabel.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        shapeDoneButton.setVisibility(View.VISIBLE);
                        shapeRotationSeekBar.setEnabled(false);
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        densityLabel.setVisibility(View.VISIBLE);
                        densitySeekBar.setVisibility(View.VISIBLE);
                        colorLabel.setVisibility(View.VISIBLE);
                        lineWidthSeekBar.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.brush_size));
                        secondaryLabel.setText(getString(R.string.text_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        secondaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        // Mode 6 shows no extra controls here. It restores the stored textOpacity, rotation and
                        // fontStyle positions before flipping the panel.
                        textOpacitySeekBar.setProgress(textOpacity);
                        // Setting the text sliders runs their listeners, which draw a text preview
                        // before the final image is set below.
                        textRotationSeekBar.setProgress(rotation);
                        fontStyleSeekBar.setProgress(fontStyle);
                        // A render in mode 6 always opens the text panel when the mode first
                        // becomes current, including when the text dialog was confirmed from
                        // another tool.
                        showToolPanel(EditorActivity.this, textPanel, textToolButton);
                        break;
                    case 7:
                        shapeDoneButton.setVisibility(View.VISIBLE);
                        transparencyLabel.setVisibility(View.VISIBLE);
                        blurRadiusSeekBar.setVisibility(View.VISIBLE);
                        shapeRotationLabel.setVisibility(View.VISIBLE);
                        shapeRotationSeekBar.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.brush_size));
                        secondaryLabel.setText(getString(R.string.text_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        secondaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    // Mode 8 shows randomize and the path slider.
                    case 8:
                        shapeRandomizeButton.setVisibility(View.VISIBLE);
                        backgroundLabel.setVisibility(View.VISIBLE);
                        pathStepSeekBar.setVisibility(View.VISIBLE);
                        secondaryLabel.setText(getString(R.string.text_size));
                        secondaryLabel.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        shapeDoneButton.setVisibility(View.VISIBLE);
                        transparencyLabel.setVisibility(View.VISIBLE);
                        blurRadiusSeekBar.setVisibility(View.VISIBLE);
                        shapeRotationLabel.setVisibility(View.VISIBLE);
                        shapeRotationSeekBar.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.brush_size));
                        secondaryLabel.setText(getString(R.string.text_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        secondaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        // An empty detection result shows a toast and leaves the shared controls
                        // hidden; no detection, or a result with faces, shows them.
                        if (detectedFaces != null && detectedFaces.size() == 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.no_faces), Toast.LENGTH_SHORT).show(); 
                        } else {
                            showSharedControls = true;
                        }
                        break;
                    case 10:
                        // Mode 10 uses only the shared controls.
                        showSharedControls = true;
                        break;
                    // Mode 11 shows only the variant button and one action.
                    case 11:
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.brush_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        shapeDoneButton.setVisibility(View.VISIBLE);
                        shapeRotationSeekBar.setEnabled(false);
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        shapeRandomizeButton.setVisibility(View.VISIBLE);
                        colorLabel.setVisibility(View.VISIBLE);
                        lineWidthSeekBar.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.brush_size));
                        secondaryLabel.setText(getString(R.string.text_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        secondaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    // Mode 13 adds the glow radius and corner sliders to the shared rotation and
                    // blur controls.
                    case 13:
                        shapeDoneButton.setVisibility(View.VISIBLE);
                        shapeVariantButton.setVisibility(View.VISIBLE);
                        transparencyLabel.setVisibility(View.VISIBLE);
                        blurRadiusSeekBar.setVisibility(View.VISIBLE);
                        shapeRotationLabel.setVisibility(View.VISIBLE);
                        shapeRotationSeekBar.setVisibility(View.VISIBLE);
                        strokeShadowLabel.setVisibility(View.VISIBLE);
                        glowRadiusSeekBar.setVisibility(View.VISIBLE);
                        brightnessLabel.setVisibility(View.VISIBLE);
                        saturationSeekBar.setVisibility(View.VISIBLE);
                        primaryLabel.setText(getString(R.string.brush_size));
                        secondaryLabel.setText(getString(R.string.text_size));
                        primaryLabel.setVisibility(View.VISIBLE);
                        secondaryLabel.setVisibility(View.VISIBLE);
                        primaryActionButton.setVisibility(View.VISIBLE);
                        secondaryActionButton.setVisibility(View.VISIBLE);
                        break;
                    // Neon modes change only neonVariantButton: apply for 89, 92 and 93, done for
                    // 95 and 96, hidden for 91, 94 and 97. Mode 101 has no case.
                    case 89:
                        neonVariantButton.setText(getString(R.string.apply));
                        neonVariantButton.setVisibility(View.VISIBLE);
                        break;
                    case 91:
                        neonVariantButton.setVisibility(View.GONE);
                        break;
                    case 92:
                        neonVariantButton.setText(getString(R.string.apply));
                        neonVariantButton.setVisibility(View.VISIBLE);
                        break;
                    case 93:
                        neonVariantButton.setText(getString(R.string.apply));
                        neonVariantButton.setVisibility(View.VISIBLE);
                        break;
                    case 94:
                        neonVariantButton.setVisibility(View.GONE);
                        break;
                    case 95:
                        neonVariantButton.setText(getString(R.string.done));
                        neonVariantButton.setVisibility(View.VISIBLE);
                        break;
                    case 96:
                        neonVariantButton.setText(getString(R.string.done));
                        neonVariantButton.setVisibility(View.VISIBLE);
                        break;
                    case 97:
                        neonVariantButton.setVisibility(View.GONE);
                        break;
                } 
                // Shared size, rotation and corner controls for modes 9 and 10.
                if (showSharedControls) {
                    shapeDoneButton.setVisibility(View.VISIBLE);
                    transparencyLabel.setVisibility(View.VISIBLE);
                    blurRadiusSeekBar.setVisibility(View.VISIBLE);
                    shapeRotationLabel.setVisibility(View.VISIBLE);
                    shapeRotationSeekBar.setVisibility(View.VISIBLE);
                    brightnessLabel.setVisibility(View.VISIBLE);
                    saturationSeekBar.setVisibility(View.VISIBLE);
                    secondaryLabel.setText(getString(R.string.text_size));
                    secondaryLabel.setVisibility(View.VISIBLE);
                    secondaryActionButton.setVisibility(View.VISIBLE);
                }
            } 
            // Set even after showSettingsAfterError; a null result clears the image.
            previewImage.setImageBitmap(resultBitmap);
            // imageModified is cleared once both offsets are back at zero. invalidateOptionsMenu makes the menu
            // be prepared again with the new flag.
            if (imageModified.booleanValue() && offsetX == 0 && offsetY == 0) {
                // Also done by the restore menu item, so the menu entry hides on both paths.
                imageModified = Boolean.valueOf(false);
                EditorActivity.this.invalidateOptionsMenu();
            } 
            // cropOverlayActive takes precedence: it allocates overlayBitmap and overlayCanvas. Without it,
            // mode 101 allocates altBitmap and maskCanvas instead. Each run replaces the previous bitmap
            // and canvas.
            if (effectMode == 101 || cropOverlayActive.booleanValue()) {
                if (cropOverlayActive.booleanValue()) {
                    try {
                        // ARGB_8888 is tried first, then RGB_565 if memory runs out. The fallback
                        // uses 2 bytes per pixel instead of 4, so 1080 by 1500 takes about 3.2 MB
                        // instead of 6.5 MB, and it has no alpha channel.
                        overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError outOfMemoryError) {
                        overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
                    } catch (Exception exception) {
                        showSettingsAfterError(EditorActivity.this);
                    } 
                    // A new canvas is needed, because the old one still draws into the replaced
                    // bitmap.
                    overlayCanvas = new Canvas(overlayBitmap);
                } else {
                    try {
                        altBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError outOfMemoryError) {
                        altBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
                    } catch (Exception exception) {
                        showSettingsAfterError(EditorActivity.this);
                    } 
                    // Same fallback for the mask. maskCanvas must follow altBitmap for the next
                    // DrawMaskView stroke to land in the bitmap that mode 101 reads.
                    maskCanvas = new Canvas(altBitmap);
                } 
            }
            // The spinner stops here, after every branch above.
            imageLoadIndicator.clearAnimation();
            imageLoadIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Loads and scales the photo off the main thread, then either enables the editor or leaves it.
     * It is a raw AsyncTask, so its result is passed as Object.
     */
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
            // Missing preferences fall back to resolution index 2 and face detection true.
            preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            resolutionIndex = preferences.getInt("resolution", 2);
            faceDetection = preferences.getBoolean("face", true);

            // Maps the stored resolution preference (default 2) to the size limit given to scaleToFit,
            // in steps of 210: 0→1080, 1→1290, 2→1500, 3→1710, 4→1920. Any other index keeps the current
            // maxResolution, which starts at 1500.
            switch (resolutionIndex){
                case 0:
                    maxResolution = 1080;
                    break;

                case 1:
                    maxResolution = 1290;
                    break;

                case 2:
                    maxResolution = 1500;
                    break;

                case 3:
                    maxResolution = 1710;
                    break;

                case 4:
                    maxResolution = 1920;
                    break;
            }

            try {
                // An IOException or an OutOfMemoryError leaves originalBitmap null. The exceptions
                // are printed, and onPostExecute handles the null.
                originalBitmap = BitmapEffects.scaleToFit(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), maxResolution);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (OutOfMemoryError error){

            }

            try {
                // A second scaleToFit pass with the same limit. Any Exception from it is ignored,
                // and originalBitmap keeps its previous value.
                originalBitmap = BitmapEffects.scaleToFit(originalBitmap, maxResolution);
            } catch (Exception error) {

            }

            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imageLoadIndicator.setVisibility(View.VISIBLE);
            imageLoadIndicator.startAnimation(spinAnimation);
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Void) o);

            // No image: the user is sent to settings, and the spinner is still cleared below.
            if (originalBitmap == null) {
                showSettingsAfterError(EditorActivity.this);

            } else {

                // Same object as originalBitmap until ApplyMaskTask replaces it with the result of
                // adjustBrightness.
                displayBitmap = originalBitmap;

                mainImageView.setImageBitmap(originalBitmap);


                // Rejects images whose long side is at least 2.5 times the short side, or with a
                // side under 250 pixels. 1000 by 400 is rejected, since 1000 >= 400 * 2.5, while
                // 990 by 400 passes. finish does not stop the code below, so the tools are still
                // enabled.
                if (originalBitmap.getWidth() >= (originalBitmap.getHeight() * 2.5) || originalBitmap.getHeight() >= (originalBitmap.getWidth() * 2.5) || originalBitmap.getWidth() < 250 || originalBitmap.getHeight() < 250) {

                    Toast.makeText(getApplicationContext(), getString(R.string.image_requirements), Toast.LENGTH_SHORT).show();
                    finish();
                }


                /*
                  * Enabling ImageButtons
                  */

                strokePanel.setVisibility(View.VISIBLE);
                // Tools become usable only once a usable image is loaded.
                textToolButton.setEnabled(true);
                shapeToolButton.setEnabled(true);
                neonToolButton.setEnabled(true);
                glowToolButton.setEnabled(true);
                colorToolButton.setEnabled(true);
                saveToolButton.setEnabled(true);
                drawToolButton.setEnabled(true);
                cropToolButton.setEnabled(true);
            }

            imageLoadIndicator.clearAnimation();
            imageLoadIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Brightness task for the glow opacity slider. It rebuilds displayBitmap from originalBitmap
     * and shows it in mainImageView; resultBitmap is left untouched.
     */
    final class ApplyMaskTask extends AsyncTask {

        private ApplyMaskTask() {}

        ApplyMaskTask(byte marker) {
            this();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Sharpening always starts from originalBitmap, so repeated runs replace each other instead
            // of stacking. adjustByTone sets the working size, which no effect may have set yet.
            if (adjustedBitmap == null)
                adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);
            displayBitmap = BitmapEffects.adjustBrightness(originalBitmap, glowOpacity);
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imageLoadIndicator.setVisibility(View.VISIBLE);
            imageLoadIndicator.startAnimation(spinAnimation);

            effectPending = false;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Void) o);

            // A null result sends the user to settings, but the view is still updated below.
            if (displayBitmap == null) {
                showSettingsAfterError(EditorActivity.this);
            }

            mainImageView.setImageBitmap(displayBitmap);


            imageLoadIndicator.clearAnimation();
            imageLoadIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Full rebuild for the glow sliders and glowStyleButton. Unlike the other tasks, it always
     * reruns adjustByTone and the gradient mask before rendering, so new sampleSize and glowStyle
     * values take effect.
     */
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
            adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);

            effectBitmap = BitmapEffects.drawLinearGradientMask(adjustedBitmap, glowStyle, primaryColor, secondaryColor, dualColor.booleanValue(), edgeStrength);

            // An OutOfMemoryError during the render is ignored, and resultBitmap keeps its
            // previous value.
            try {
                applySelectedEffect(EditorActivity.this);
            } catch (OutOfMemoryError error) {
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imageLoadIndicator.setVisibility(View.VISIBLE);
            imageLoadIndicator.startAnimation(spinAnimation);

            effectPending = false;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Void) o);

            // The same null check as BitmapPrepareTask, but with no panel layout and no
            // reallocation of the drawing surfaces.
            if (adjustedBitmap == null || effectBitmap == null || resultBitmap == null) {
                showSettingsAfterError(EditorActivity.this);
            }

            previewImage.setImageBitmap(resultBitmap);

            imageLoadIndicator.clearAnimation();
            imageLoadIndicator.setVisibility(View.GONE);
        }
    }



    /**
     * Color task. It keeps a cached adjustedBitmap but always rebuilds effectBitmap with the
     * current colors, dualColor and edgeStrength, then renders. It never lays out the panel or
     * touches the drawing surfaces.
     */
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

            // Built only if no earlier path made it, so the tone pass is not repeated for color
            // changes.
            if (adjustedBitmap == null) {
                adjustedBitmap = BitmapEffects.adjustByTone(originalBitmap, sampleSize);
            }

            effectBitmap = BitmapEffects.drawLinearGradientMask(adjustedBitmap, glowStyle, primaryColor, secondaryColor, dualColor.booleanValue(), edgeStrength);

            try {
                applySelectedEffect(EditorActivity.this);
            } catch (OutOfMemoryError error) {
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imageLoadIndicator.setVisibility(View.VISIBLE);
            imageLoadIndicator.startAnimation(spinAnimation);

            effectPending = false;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Void) o);

            // Null checks match the other rendering tasks.
            if (adjustedBitmap == null || effectBitmap == null || resultBitmap == null) {
                showSettingsAfterError(EditorActivity.this);
            }

            previewImage.setImageBitmap(resultBitmap);

            imageLoadIndicator.clearAnimation();
            imageLoadIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Turns pinch gestures into size changes. scaleValue carries over between gestures, so each
     * pinch continues from where the last one ended, and each mode maps it to its own field and
     * range.
     */
    final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private PinchZoomListener() {}

        PinchZoomListener(byte marker) {
            this();
        }

        // Pinch gestures change the size parameter of the active effect and redraw its preview.
        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Each scale event adds 1000 times the change in factor, so a factor of 1.02 adds 20
            // and 0.98 subtracts 20.
            scaleValue += (1000.0F * (scaleGestureDetector.getScaleFactor() - 1f));
            switch (effectMode) {
                case 0:
                    // At the bounds only scaleValue is clamped, and maxSize keeps its last value
                    // inside the range. Between the bounds, maxSize is scaleValue rounded, so
                    // 312.6 gives 313.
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
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                case 1:
                    // Mode 1 allows up to 3000 and uses a tenth of scaleValue, so 1500 gives
                    // blurRadius 150.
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
                        previewImage.setImageBitmap(BitmapEffects.drawLinePattern(blurRadius, grainAmount, rotation));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                case 4:
                    // Mode 4 allows up to 900 and uses a thirtieth, so 300 gives blurRadius 10.
                    if (scaleValue <= 1.0f) {
                        scaleValue = 1.0f;
                    } else {
                        if (scaleValue >= 900.0f) {
                            scaleValue = 900.0f;
                        } else {
                            blurRadius = java.lang.Math.round((scaleValue / 30.0f));
                        }
                    }
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending.booleanValue()));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                // Mode 5 uses the mode 1 range and the same tenth.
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
                        previewImage.setImageBitmap(BitmapEffects.drawStripeLines(offsetX, offsetY, blurRadius, grainAmount, density, lineWidth));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                // Text sizes follow the mode 0 mapping.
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
                        previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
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
                        previewImage.setImageBitmap(BitmapEffects.drawHeartShape(offsetX, offsetY, blurRadius, maxSize, rotation));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                case 8:
                    // Mode 8 gives a tenth plus one, so 250 gives 26, previewed as a bare dot.
                    if (scaleValue <= 1.0f) {
                        scaleValue = 1.0f;
                    } else {
                        if (scaleValue >= 1500.0f) {
                            scaleValue = 1500.0f;
                        } else {
                            maxSize = java.lang.Math.round((scaleValue / 10.0f)) + 1;
                        }
                    }
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(0, 0, maxSize, 0, 0, 0, 0, 0));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                // Mode 9 previews with drawFaceCurve, not with the detected faces.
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
                        previewImage.setImageBitmap(BitmapEffects.drawFaceCurve(offsetX, offsetY, blurRadius, maxSize, rotation));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                case 10:
                    // Reversed mapping: spreading the fingers raises scaleValue and lowers
                    // maxSize, so 375 gives 125. The block preset seeds scaleValue as 500 -
                    // maxSize to match.
                    if (scaleValue <= 1.0f) {
                        scaleValue = 1.0f;
                    } else {
                        if (scaleValue >= 500.0f) {
                            scaleValue = 500.0f;
                        } else {
                            maxSize = (500 - java.lang.Math.round(scaleValue));
                        }
                    }
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, cornerRadius));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                case 12:
                    // Mode 12 has a lower bound of 100 instead of 1, so pinching sets blurRadius
                    // to 10 or more.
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
                        previewImage.setImageBitmap(BitmapEffects.drawLineBars(layerIndex, offsetX, offsetY, lineWidth, blurRadius));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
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
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, cornerRadius));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;

                case 89:
                    // Size of the neon light (mode 89), previewed with drawCircleDot.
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
                        previewImage.setImageBitmap(BitmapEffects.drawCircleDot(offsetX, offsetY, maxSize));
                    } catch (Exception error) {
                        showSettingsAfterError(EditorActivity.this);
                    }
                    break;
            }

            // Returning true tells the detector the scale was used, so the factor of the next
            // event is measured from this one.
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

    /**
     * Turns scrolls into offset changes and redraws the preview of the current shape at the new
     * position.
     */
    final class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
        private GestureScrollListener() {
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging does nothing in effect modes 1, 3, 4, 8, 10 and 101, when filterMode is 3,
            // or while cropOverlayActive is set. The event is still reported as handled, so no
            // other handler sees the scroll.
            if (effectMode == 1 || effectMode == 3 || effectMode == 4 || effectMode == 8 || effectMode == 10 || filterMode == 3 || cropOverlayActive || effectMode == 101) {
                // The scroll counts as handled even though nothing changes.
                return true;
            }
            if (filterMode == 0 || filterMode == 2) {
                // Scroll distances point against the finger, so they are subtracted. A 12-pixel
                // drag to the right reports distanceX -12, and offsetX grows by 12.
                offsetX -= Math.round(distanceX);
            }
            // filterMode 1 moves only vertically and 2 only horizontally.
            if (filterMode == 0 || filterMode == 1) {
                offsetY -= Math.round(distanceY);
            }

            try {
                // Each case that returns has drawn its own shape. Mode 6 breaks out and is drawn
                // as text below. Mode 5's diagonal stripes (grainAmount 0 or 2) and the default
                // redraw nothing, but the new offsets are still kept.
                switch (effectMode) {
                    // Each case redraws only the preview; the full render runs at touch-up in
                    // onTouchEvent.
                    case 0:
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, polygonSides, dent, cornerRadius, rotation));
                        return true;
                    case 2:
                        previewImage.setImageBitmap(BitmapEffects.drawCornerPath(layerIndex, offsetX, offsetY));
                        return true;
                    case 5:
                        if (grainAmount == 1 || grainAmount == 3) {
                            previewImage.setImageBitmap(BitmapEffects.drawStripeLines(offsetX, offsetY, blurRadius, grainAmount, density, lineWidth));
                            return true;
                        }
                        return true;
                    case 6:
                        break;
                    case 7:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartShape(offsetX, offsetY, blurRadius, maxSize, rotation));
                        return true;
                    case 9:
                        previewImage.setImageBitmap(BitmapEffects.drawFaceCurve(offsetX, offsetY, blurRadius, maxSize, rotation));
                        return true;
                    case 11:
                        previewImage.setImageBitmap(BitmapEffects.drawHalfScreen(layerIndex, offsetX, offsetY));
                        return true;
                    case 12:
                        previewImage.setImageBitmap(BitmapEffects.drawLineBars(layerIndex, offsetX, offsetY, lineWidth, blurRadius));
                        return true;
                    case 13:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, cornerRadius));
                        return true;
                    case 89:
                        previewImage.setImageBitmap(BitmapEffects.drawCircleDot(offsetX, offsetY, maxSize));
                        return true;
                    default:
                        return true;
                }
                previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));

            } catch (Exception e) {
                // An exception from a preview renderer leads to the settings screen.
                showSettingsAfterError(EditorActivity.this);
            }

            return true;
        }
    }

    /**
     * Finger-drawing view. A finished stroke is painted into overlayBitmap through overlayCanvas, and
     * then the effect is rendered again.
     */
    public final class DrawOverlayView extends View {

        /**
         * Context given to the constructor and kept here.
         */
        Context context;
        private Paint strokePaint;
        private Path circlePath;
        private Path strokePath;


        /**
         * Last point added to the stroke, which is also the control point of the next curve
         * segment.
         */
        private float cX, cY;

        public DrawOverlayView(Context context) {
            super(context);
            this.context = context;

            // The circle color is copied from BitmapEffects.drawColor once, when the view is
            // built; later changes to drawColor do not reach this paint.
            strokePaint = new Paint();
            circlePath = new Path();
            strokePath = new Path();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(BitmapEffects.drawColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The live stroke uses the shared mPaint, so its width and shadow match what is
            // committed at finger up.
            canvas.drawPath(strokePath, mPaint);
            canvas.drawPath(circlePath, strokePaint);
        }

        /**
         * Runs at first layout and on each size change. It records the size and replaces
         * overlayBitmap with a blank one, so earlier strokes are lost on resize.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {

            super.onSizeChanged(w, h, oldW, oldH);
            bitmapHeight = h;
            bitmapWidth = w;
            try {
                overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                showSettingsAfterError(EditorActivity.this);
            }
            // The canvas is rebuilt for the new bitmap; if allocation threw, overlayBitmap keeps
            // its previous value.
            overlayCanvas = new Canvas(overlayBitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float eventX = event.getX();
            float eventY = event.getY();

            switch (event.getAction()) {
                // A finger down starts a new stroke at the touch point.
                case MotionEvent.ACTION_DOWN:
                    strokePath.reset();
                    strokePath.moveTo(eventX, eventY);
                    cX = eventX;
                    cY = eventY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dX = Math.abs(eventX - cX);
                    float dY = Math.abs(eventY - cY);
                    // Moves under 4 pixels on both axes are skipped. Otherwise a quadratic segment
                    // runs to the midpoint, with the previous point as control. From (100, 100) to
                    // (110, 104), the curve ends at (105, 102).
                    if (dX >= 4 || dY >= 4) {
                        strokePath.quadTo(cX, cY, (cX + eventX) / 2, (cY + eventY) / 2);
                        cX = eventX;
                        cY = eventY;
                        // A ring of radius 30 follows the finger while it moves.
                        circlePath.reset();
                        circlePath.addCircle(cX, cY, 30, Path.Direction.CW);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // On lift, the stroke is closed at the last point and committed into
                    // overlayBitmap. A render then starts, which passes the overlay to
                    // buildOverlayLayers.
                    strokePath.lineTo(cX, cY);
                    circlePath.reset();
                    overlayCanvas.drawPath(strokePath, mPaint);
                    strokePath.reset();

                    new BitmapPrepareTask().execute();
                    break;

                default:
                    // Other actions, such as cancel, change nothing and skip invalidate.
                    return true;
            }
            // Redraws the view to show the stroke in progress and the ring.
            invalidate();
            return true;
        }
    }

    /**
     * Twin of DrawOverlayView for drawing mode 101. Strokes are committed into altBitmap through
     * maskCanvas, and the first one clears drawPending, so mode 101 switches from its starting
     * text to the drawn mask.
     */
    public final class DrawMaskView extends View {

        Context context;
        private Paint strokePaint;
        private Path circlePath;
        private Path strokePath;


        private float cX, cY;

        public DrawMaskView(Context context) {
            super(context);
            this.context = context;

            strokePaint = new Paint();
            circlePath = new Path();
            strokePath = new Path();
            strokePaint.setAntiAlias(true);
            // As in the crop view, the ring color is fixed when the view is built.
            strokePaint.setColor(BitmapEffects.drawColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(strokePath, mPaint);
            canvas.drawPath(circlePath, strokePaint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {

            // Replaces altBitmap on every size change. BitmapPrepareTask also gives it a new
            // bitmap after each mode 101 render.
            super.onSizeChanged(w, h, oldW, oldH);
            bitmapHeight = h;
            bitmapWidth = w;
            try {
                altBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                altBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                showSettingsAfterError(EditorActivity.this);
            }
            // If allocation threw, maskCanvas is built on the previous altBitmap.
            maskCanvas = new Canvas(altBitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float eventX = event.getX();
            float eventY = event.getY();

            // Same stroke smoothing and ring as DrawOverlayView.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    strokePath.reset();
                    strokePath.moveTo(eventX, eventY);
                    cX = eventX;
                    cY = eventY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dX = Math.abs(eventX - cX);
                    float dY = Math.abs(eventY - cY);
                    if (dX >= 4 || dY >= 4) {
                        strokePath.quadTo(cX, cY, (cX + eventX) / 2, (cY + eventY) / 2);
                        cX = eventX;
                        cY = eventY;
                        circlePath.reset();
                        circlePath.addCircle(cX, cY, 30, Path.Direction.CW);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    strokePath.lineTo(cX, cY);
                    circlePath.reset();
                    // The committed stroke goes into altBitmap, the mask that mode 101 reads.
                    maskCanvas.drawPath(strokePath, mPaint);
                    strokePath.reset();
                    // Cleared only after the stroke is in altBitmap, so the render that follows
                    // draws from the mask instead of the starting text.
                    drawPending = false;
                    new BitmapPrepareTask().execute();
                    break;

                default:
                    return true;
            }
            invalidate();
            return true;
        }

    }
}
