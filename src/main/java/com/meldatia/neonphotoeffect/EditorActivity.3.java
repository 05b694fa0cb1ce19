package com.meldatia.neonphotoeffect;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AdsHelper;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;
import unnamed.ColorSelectListener;
import unnamed.NeonChromaDialog;

/**
 * Editor screen for one image. It holds all editing state in fields: which effect is active, the
 * slider values and the chosen colors. Each bottom tool swaps its own panel into view, and every
 * effect change ends in one of the background tasks that re-render the picture.
 */
public class EditorActivity extends BaseActivity {

    protected Button fontGrandHotelButton;
    protected ImageButton neonOutlineButton;
    protected ImageView previewImage;
    protected TextView shadowLabel;
    protected Button fontInsideOutButton;
    protected ImageButton neonLightButton;
    protected TextView primaryLabel;
    protected Button fontInsomniaButton;
    protected ImageButton neon3dButton;
    protected TextView secondaryLabel;
    protected Button fontKaijuMonsterButton;
    protected ImageButton primaryActionButton;
    protected TextView colorLabel;
    protected Button fontLcdSolidButton;
    protected ImageButton secondaryActionButton;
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
    private SharedPreferences.Editor preferencesEditor;
    private ScaleGestureDetector scaleDetector;
    protected HorizontalScrollView neonScroll;
    EffectPreviewView effectPreviewView;
    CropOverlayView cropOverlayView;
    protected Button fontCloisterButton;
    protected ImageButton saveToolButton;
    protected Button fontDistantGalaxyButton;
    protected ImageButton textToolButton;
    protected View drawPanel;
    protected View colorPanel;
    protected View glowPanel;
    protected View neonPanel;
    protected View shapePanel;
    protected View savePanel;
    protected View textPanel;
    public Canvas overlayCanvas;
    private GestureDetector gestureDetector;
    protected HorizontalScrollView shapeScroll;
    public Canvas maskCanvas;
    protected LayoutInflater layoutInflater;
    protected SeekBar fontStyleSeekBar;
    protected SeekBar drawSizeSeekBar;
    protected ImageButton drawToolButton;
    protected SeekBar drawBlurSeekBar;
    private SharedPreferences preferences;
    protected ImageButton colorToolButton;
    protected SeekBar saturationSeekBar;
    private Animation spinAnimation;
    protected Button drawResetButton;
    protected ImageButton colorBlueButton;
    protected SeekBar contrastSeekBar;
    protected Button editTextButton;
    protected ImageButton colorNavyButton;
    protected LinearLayout effectPanel;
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
    private Paint mPaint;
    public Bitmap displayBitmap;
    protected Button clearSecondColorButton;
    protected ImageButton colorGreenButton;
    protected LinearLayout neonOutlineItem;
    protected SeekBar shapeRotationSeekBar;
    public Bitmap altBitmap;
    protected Button strokeStyleButton;
    protected ImageButton colorRedButton;
    protected LinearLayout neonLightItem;
    protected SeekBar blurRadiusSeekBar;
    public Bitmap adjustedBitmap;
    protected Button shapeVariantButton;
    protected ImageButton colorSkyBlueButton;
    protected LinearLayout neon3dItem;
    protected SeekBar pathStepSeekBar;
    protected Button rotateTextButton;
    protected ImageButton colorMintButton;
    protected LinearLayout strokePanel;
    protected SeekBar glowBlurSeekBar;
    public Bitmap effectBitmap;
    protected Button primaryColorButton;
    protected ImageButton colorPinkButton;
    protected SeekBar hueShiftSeekBar;
    public Bitmap resultBitmap;
    public Uri imageUri;
    protected Button secondColorButton;
    protected ImageButton glowToolButton;
    protected SeekBar textRotationSeekBar;
    public Bitmap originalBitmap;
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
    public SparseArray<Face> detectedFaces;
    protected Button fontDoubleFeatureButton;
    protected ImageButton neonBrushButton;
    protected TextView brightnessLabel;
    protected Button fontFranksButton;
    protected ImageButton neonGrowButton;
    protected TextView contrastLabel;
    protected Button fontGraffitiButton;
    public int subMode;

    /**
     * Order matters here. The shared BitmapEffects state is cleared first, then the panels are
     * inflated and their widgets looked up, and only then are listeners attached. Every listener
     * reads widgets and fields that must already be set by that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        Toolbar toolbar = (Toolbar) findViewById(2131296798);
        setSupportActionBar(toolbar);

        // Load ads
        AdsHelper.loadInterstitial(this, AdsHelper.interstitialAdUnitId);
        if (AdsHelper.isNetworkAvailable(this)) {
            // Create a banner ad.
            AdView adView = new AdView(this);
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
        // BitmapEffects keeps its layers in static fields, so they outlive this activity. Clearing
        // them here stops a new session from showing layers drawn on the previous image.
        BitmapEffects.backdrop = null;
        BitmapEffects.scaledLayerOne = null;
        BitmapEffects.maskBitmap = null;
        BitmapEffects.scaledLayerTwo = null;
        BitmapEffects.cutoutLayer = null;

        // The fit sizes are zeroed with the layers so that nothing sized for the previous image is
        // reused. Anything that reads them sees 0 until it sets them again.
        BitmapEffects.fitWidthD = 0;
        BitmapEffects.fitHeightD = 0;
        BitmapEffects.fitWidthC = 0;
        BitmapEffects.fitHeightC = 0;

        // Load panel layouts
        layoutInflater = LayoutInflater.from(this);

        // Panels are inflated with a null root and attachToRoot false, so they start detached.
        // Nothing appears until switchPanel places one. Each one is reused for the life of the
        // activity.
        textPanel = layoutInflater.inflate(R.layout.editor_effect_modes_panel, null, false);
        shapePanel = layoutInflater.inflate(R.layout.editor_text_panel, null, false);
        neonPanel = layoutInflater.inflate(R.layout.editor_neon_panel, null, false);
        glowPanel = layoutInflater.inflate(R.layout.editor_glow_panel, null, false);
        colorPanel = layoutInflater.inflate(R.layout.editor_color_panel, null, false);
        savePanel = layoutInflater.inflate(R.layout.editor_svae_panel, null, false);
        drawPanel = layoutInflater.inflate(R.layout.editor_crop_panel, null, false);

        spinAnimation = AnimationUtils.loadAnimation(this, R.anim.textview_animate);

        final RelativeLayout editorContainer = (RelativeLayout) findViewById(2131296697);

        strokePanel = (LinearLayout) findViewById(2131296609);
        // The stroke panel starts hidden. No code in onCreate shows it again.
        strokePanel.setVisibility(View.GONE);

        effectPanel = (LinearLayout) findViewById(2131296594);

        // Preview images
        altPreviewImage = (ImageView) findViewById(2131296571);
        previewImage = (ImageView) findViewById(2131296572);

        // Main tool buttons
        textToolButton = (ImageButton) findViewById(2131296546);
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

        imageLoadIndicator = (ImageButton) findViewById(2131296527);
        imageLoadIndicator.setVisibility(View.GONE);

        // Every tool starts disabled. None of the click handlers below can fire until something
        // turns its button back on.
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
        shareButton.setVisibility(View.GONE);

        // Draw panel

        drawResetButton = (Button) drawPanel.findViewById(2131296313);

        drawSizeSeekBar = (SeekBar) drawPanel.findViewById(2131296726);
        drawBlurSeekBar = (SeekBar) drawPanel.findViewById(2131296727);
        drawBlurLabel = (TextView) drawPanel.findViewById(2131296808);

        // Get image from intent
        Intent intent = getIntent();
        // A shared image in EXTRA_STREAM takes priority. The app's own "imageUri" extra is used
        // only when no stream was passed. Either way imageUri can still be null.
        Uri intentUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (intentUri != null)
            imageUri = intentUri;
        else
            imageUri = (Uri) intent.getParcelableExtra("imageUri");
        if (!checkStoragePermission())
            finish();
        // Loading runs off the main thread. The lines after this one run before the image is
        // ready, so they must not touch originalBitmap.
        new LoadImageTask().execute();

        // Both overlay views are created once and reused. The tool handlers attach them to
        // editorContainer and detach them again as tools change.
        effectPreviewView = new EffectPreviewView(this);
        cropOverlayView = new CropOverlayView(this);

        // White round-jointed, round-capped stroke with anti-aliasing and dithering. Freehand
        // lines drawn with it get smooth ends and corners.
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // Gesture detection
        updateStrokeShadow();
        scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());
        gestureDetector = new GestureDetector(this, new GestureScrollListener());

        // Listeners

        drawSizeSeekBar.setOnSeekBarChangeListener(new PreviewSeekListener());

        drawBlurSeekBar.setOnSeekBarChangeListener(new ScaleSeekListener());

        glowBlurSeekBar.setOnSeekBarChangeListener(new SeekChangeListener());

        glowDensitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener());

        // Moving this slider only records glowThickness. The costly re-render waits for release,
        // so it runs once per drag instead of on every step.
        glowThicknessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                glowThickness = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The stroke shadow is refreshed before the effect task starts, so the task works
                // from the new thickness.
                updateStrokeShadow();
                new ApplyEffectTask().execute();
            }
        });

        glowOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                glowOpacity = progress;
                // The opacity value picks the draw color: above 30 it is black, otherwise white.
                // For example, 31 gives black and 30 gives white. The mask itself is rebuilt only
                // on release.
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
                // Opacity changes rebuild the mask through ApplyMaskTask, not the effect, so the
                // glow bitmap itself is not redrawn.
                new ApplyMaskTask().execute();
            }
        });

        // TRANS
        textOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text sliders share one pattern. Each store their value, draw a quick preview
                // on every change, and run the full BitmapPrepareTask on release.
                textOpacity = progress;
                try {
                    // drawText receives every text field each time, so the other text settings
                    // must already hold valid values. Any exception while drawing goes to
                    // handleRenderError.
                    previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                } catch (Exception e) {
                    handleRenderError();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The full render runs only when the finger lifts, which limits BitmapPrepareTask
                // to one run per drag.
                new BitmapPrepareTask().execute();
            }
        });

        // ROT
        textRotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw slider value, and the same value is stored as rotation.
                // Progress 90 shows the label followed by 90 and rotates the text by 90.
                textRotationLabel.setText(getString(R.string.rotate_label) + progress);
                rotation = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                } catch (Exception e) {
                    handleRenderError();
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

        fontStyleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textStrokeLabel.setText(getString(R.string.stroke_label));
                fontStyle = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                } catch (Exception e) {
                    handleRenderError();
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

        blurRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurRadius = progress;
                try {
                    // Only effect modes 0, 1, 4, 7, 9, 10 and 13 draw a live preview for this
                    // slider. In any other mode the value is stored and nothing changes on screen
                    // until release.
                    switch (effectMode) {
                    case 0:
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, rotation));
                        break;
                    case 1:
                        previewImage.setImageBitmap(BitmapEffects.drawCrossHatchLines(blurRadius, grainAmount, rotation));
                        break;
                    case 4:
                        previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending));
                        break;
                    case 7:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartOutline(offsetX, offsetY, blurRadius, maxSize, rotation));
                        break;
                    case 9:
                        previewImage.setImageBitmap(BitmapEffects.drawFaceShape(offsetX, offsetY, blurRadius, maxSize, rotation, detectedFaces, noFaceMode));
                        break;
                    case 10:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, saturationLevel));
                        break;
                    case 13:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, saturationLevel));
                        break;
                    }
                } catch (Exception e) {
                    handleRenderError();
                    handleRenderError();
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shapeRotationLabel.setText(getString(R.string.rotate_label) + progress);
                rotation = progress;
                try {
                    // Rotation previews cover modes 0, 1, 6, 7, 9, 10 and 13. Other modes still
                    // store rotation and pick it up in the render on release.
                    switch (effectMode) {
                    case 0:
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, rotation));
                        break;
                    case 1:
                        previewImage.setImageBitmap(BitmapEffects.drawCrossHatchLines(blurRadius, grainAmount, rotation));
                        break;
                    case 6:
                        previewImage.setImageBitmap(BitmapEffects.drawText(inputText, offsetX, offsetY, maxSize, typeface, textOpacity, rotation, fontStyle));
                        break;
                    case 7:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartOutline(offsetX, offsetY, blurRadius, maxSize, rotation));
                        break;
                    case 9:
                        previewImage.setImageBitmap(BitmapEffects.drawLeafShape(offsetX, offsetY, blurRadius, maxSize, rotation));
                        break;
                    case 10:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, saturationLevel));
                        break;
                    case 13:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, saturationLevel));
                        break;
                    }
                } catch (Exception e) {
                    handleRenderError();
                    handleRenderError();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The first rotation in mode 9 while face mode is on switches noFaceMode to true
                // and tells the user with a toast. Later releases find it already set and show no
                // toast.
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
                // Progress 0 is kept as 0. Any other value is shifted up by 2, so progress 1
                // becomes 3 and progress 2 becomes 4. The label shows the shifted value.
                if (progress != 0)
                    progress = progress + 2;
                contrastLabel.setText(getString(R.string.dt_title) + progress);
                contrast = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, rotation));
                } catch (Exception e) {
                    handleRenderError();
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

        hueShiftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hueShift = progress;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, rotation));
                } catch (Exception e) {
                    handleRenderError();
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
                saturationLevel = progress;
                try {
                    // Saturation drives three shapes. Mode 10 draws the rectangle, mode 13 the
                    // diamond, and every other mode falls back to the polygon preview.
                    if (effectMode == 10)
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedRect(offsetX, offsetY, blurRadius, maxSize, rotation, saturationLevel));
                    else if (effectMode == 13)
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, saturationLevel));
                    else
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, rotation));
                } catch (Exception e) {
                    handleRenderError();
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
                // The density slider means different things per mode. Only modes 1 and 5 react to
                // it, and other modes ignore the movement until release.
                switch (effectMode) {
                case 1:
                    density = progress;
                    // The label shows progress plus one, so the first slider step reads as 1.
                    densityLabel.setText(getString(R.string.densitiy_label) + (progress + 1));
                    // Progress 0 to 3 selects grainAmount 0, 13, 134 or 1234. Only grainAmount 0
                    // keeps the rotation slider enabled.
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
                    // Every density change in mode 1 resets rotation to 0. It also moves the
                    // rotation slider back, which fires that slider's own listener.
                    rotation = 0;
                    shapeRotationSeekBar.setProgress(rotation);
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawCrossHatchLines(blurRadius, grainAmount, rotation));
                    } catch (Exception e) {
                        handleRenderError();
                    }
                    break;
                case 5:
                    // In mode 5 progress 0, 1, 2 and 3 give density 1, 3, 5 and 7, so density is
                    // always odd. The label shows that density, not the raw progress.
                    if (progress == 0)
                        density = 1;
                    if (progress == 1)
                        density = 3;
                    else
                        density = progress * 2 + 1;
                    densityLabel.setText(getString(R.string.densitiy_label) + density);
                    try {
                        previewImage.setImageBitmap(BitmapEffects.drawRepeatedLines(offsetX, offsetY, blurRadius, grainAmount, density, lineWidth));
                    } catch (Exception e) {
                        handleRenderError();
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
                // The plus one keeps tintStrength at 1 or above. Progress 0 gives 1 and progress
                // 49 gives 50.
                tintStrength = progress + 1;
                try {
                    previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending));
                } catch (Exception e) {
                    handleRenderError();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag clears effectPending, so every preview during the drag passes
                // false. The randomize button and the variant cycling are the places that set it
                // to true again.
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
                try {
                    if (effectMode == 13) {
                        // In mode 13 progress p gives p*2+1, so the value is always odd: 0 gives 1
                        // and 14 gives 29. In other modes it gives p+10, so 10 gives 20.
                        glowRadius = progress * 2 + 1;
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, glowRadius, rotation, saturationLevel));
                    } else {
                        glowRadius = progress + 10;
                        previewImage.setImageBitmap(BitmapEffects.drawScribbleLine(blurRadius, layerIndex, glowRadius, tintStrength, effectPending));
                    }
                } catch (Exception e) {
                    handleRenderError();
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
                    // Mode 12 previews grid lines. Every other mode previews repeated lines using
                    // the current density and grainAmount.
                    if (effectMode == 12)
                        previewImage.setImageBitmap(BitmapEffects.drawGridLines(layerIndex, offsetX, offsetY, lineWidth, blurRadius));
                    else
                        previewImage.setImageBitmap(BitmapEffects.drawRepeatedLines(offsetX, offsetY, blurRadius, grainAmount, density, lineWidth));
                } catch (Exception e) {
                    handleRenderError();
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
                // The plus five keeps pathStep at 5 or above. Progress 45 gives 50, the value the
                // maze preset starts with.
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
                updateToolIcons(R.drawable.neon_border_drawable);
                if (checkStoragePermission()) {
                    neonBrushMode = false;
                    // Both overlay views are detached before a non-drawing tool opens. Removing a
                    // view that is not attached does nothing, so this is safe to repeat.
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    // Choosing the neon tool always starts at neon mode 91 with the offsets
                    // centred, and it drops brush mode.
                    effectMode = 91;
                    switchPanel(neonPanel, neonToolButton);
                    offsetX = 0;
                    offsetY = 0;
                    new BitmapPrepareTask().execute();
                }
            }
        });

        neonToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    effectMode = 91;
                    switchPanel(neonPanel, neonToolButton);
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
                    // modes, first clear brush mode and the panel selection.
                    if (effectMode != 6 && effectMode < 88) {
                        switchPanel(shapePanel, shapeToolButton);
                    } else {
                        neonBrushMode = false;
                        resetPanelSelection();
                        switchPanel(shapePanel, shapeToolButton);
                    }
                }
            }
        });

        shapeToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    resetPanelSelection();
                    switchPanel(shapePanel, shapeToolButton);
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

                    if (effectMode == 6) {
                        switchPanel(textPanel, textToolButton);
                    } else {
                        neonBrushMode = false;
                        // Text counts as present unless it is null, empty or exactly one space.
                        // Only with text present is the effect re-applied and rendered. Otherwise
                        // the text state is reset.
                        if (inputText != null && !" ".equals(inputText) && !"".equals(inputText)) {
                            applySelectedEffect();
                            new BitmapPrepareTask().execute();
                        } else {
                            resetEffectState();
                        }
                    }
                }
            }
        });

        textToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    resetEffectState();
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

                    // The slider is synced to the stored glowThickness before the panel shows, so
                    // it reflects the last value even if another tool changed it.
                    glowThicknessSeekBar.setProgress(glowThickness);
                    switchPanel(glowPanel, glowToolButton);
                }
            }
        });

        glowToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    switchPanel(glowPanel, glowToolButton);
                }
            }
        });

        // Color tool
        colorToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.crop_panel_drawable);
                if (checkStoragePermission()) {
                    editorContainer.removeView(effectPreviewView);
                    editorContainer.removeView(cropOverlayView);
                    cropOverlayActive = false;
                    switchPanel(colorPanel, colorToolButton);
                }
            }
        });

        colorToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    switchPanel(colorPanel, colorToolButton);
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

                    switchPanel(drawPanel, drawToolButton);
                    // effectPreviewView is added only after both overlays were removed above.
                    // Adding a view that already has a parent throws IllegalStateException.
                    editorContainer.addView(effectPreviewView);

                    // Mode 101 marks freehand drawing. The blur controls are shown here because
                    // the crop tool hides them on the same panel.
                    effectMode = 101;
                    drawBlurSeekBar.setProgress(glowThickness);
                    drawBlurLabel.setVisibility(View.VISIBLE);
                    drawBlurSeekBar.setVisibility(View.VISIBLE);

                    updateStrokeShadow();

                    // If a drawn layer already exists it is re-rendered. Otherwise the desaturated
                    // source is built once from originalBitmap and kept for later opens.
                    if (BitmapEffects.scaledLayerOne != null)
                        new BitmapPrepareTask().execute();
                    else {
                        if (adjustedBitmap == null) {
                            adjustedBitmap = BitmapEffects.adjustSaturation(originalBitmap, sampleSize);
                        }
                    }
                }
            }
        });

        drawToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    switchPanel(drawPanel, drawToolButton);
                    cropOverlayActive = false;
                    effectMode = 101;
                    editorContainer.addView(effectPreviewView);
                    if (adjustedBitmap == null) {
                        adjustedBitmap = BitmapEffects.adjustSaturation(originalBitmap, sampleSize);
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
                    // The crop tool reuses the draw panel but hides the blur controls.
                    // cropOverlayActive is how other handlers, such as the reset button, tell the
                    // two tools apart.
                    switchPanel(drawPanel, cropToolButton);
                    cropOverlayActive = true;
                    // The crop overlay is added only after both removals above, so it is never
                    // attached twice.
                    editorContainer.addView(cropOverlayView);

                    updateStrokeShadow();

                    drawBlurLabel.setVisibility(View.GONE);
                    drawBlurSeekBar.setVisibility(View.GONE);
                    if (adjustedBitmap == null) {
                        adjustedBitmap = BitmapEffects.adjustSaturation(originalBitmap, sampleSize);
                    }
                }
            }
        });

        cropToolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    switchPanel(drawPanel, cropToolButton);
                    cropOverlayActive = true;

                    drawBlurSeekBar.setVisibility(View.GONE);
                    editorContainer.addView(cropOverlayView);
                    if (adjustedBitmap == null) {
                        adjustedBitmap = BitmapEffects.adjustSaturation(originalBitmap, sampleSize);
                    }
                }
            }
        });

        textDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllFromMenu();
            }
        });

        shapeDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllFromMenu();
            }
        });

        // Cycles the variant of the current neon effect
        neonVariantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 95 layerIndex cycles 1, 2, 3, 4 and back to 1. A value outside 1 to 4 is
                // left unchanged.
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
                }
                if (effectMode == 96) {
                    // In mode 96 layerIndex cycles 0 through 7 and wraps to 0. A value outside
                    // that range is left unchanged.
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
                    resetAllFromMenu();
                }
            }
        });

        // Cycles the variant of the current shape effect
        shapeVariantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (effectMode) {
                case 0:
                    // Mode 0 toggles between two preset angles on each press. Sub-mode 1
                    // alternates 90 and 30, and the other sub-modes alternate 0 and 45.
                    // alternateAngle records which angle comes next.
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
                    // In mode 1 grainAmount cycles 0, 1, 2, 3, 0. It swaps 13 with 24 and 123 with
                    // 134. Rotation stays available only at values 1 and 3, where the next value
                    // is 2 or 0.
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
                    // Any other grainAmount, for example 1234 set by the density slider, disables
                    // rotation and returns. That press neither changes the value nor renders.
                    default:
                        shapeRotationSeekBar.setEnabled(false);
                        return;
                    }
                    rotation = 0;
                    break;
                case 2:
                    // Mode 2 cycles layerIndex 0 to 7 and recentres the shape.
                    if (layerIndex != 7)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case 3:
                    // Mode 3 cycles layerIndex 0 to 3 and sets effectPending for the next render.
                    if (layerIndex != 3)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    effectPending = true;
                    break;
                case 4:
                    // Mode 4 toggles layerIndex between 0 and 1. Any non-zero value goes back to
                    // 0.
                    if (layerIndex == 0)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    effectPending = true;
                    break;
                case 5:
                    // Mode 5 cycles grainAmount 0 to 3. Values outside that range return without
                    // rendering, which leaves grainAmount as it was.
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
                    // Mode 11 steps through odd indexes only: 1, 3, 5, 7, then back to 1. It
                    // relies on the mesh preset starting layerIndex at 1.
                    if (layerIndex != 7)
                        layerIndex += 2;
                    else
                        layerIndex = 1;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                // Mode 12 cycles layerIndex 0 to 3 and recentres.
                case 12:
                    if (layerIndex != 3)
                        layerIndex++;
                    else
                        layerIndex = 0;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case 13:
                    // Mode 13 toggles rotation between 90 and 0.
                    if (!alternateAngle) {
                        rotation = 90;
                        alternateAngle = true;
                        break;
                    }
                    rotation = 0;
                    alternateAngle = false;
                    break;
                }
                // Only modes 0, 2 and 13 move the rotation slider here. Moving it fires its
                // listener, which redraws the preview with the new rotation before the full render
                // below.
                if (effectMode == 0 || effectMode == 2 || effectMode == 13) {
                    shapeRotationSeekBar.setProgress(rotation);
                }
                new BitmapPrepareTask().execute();
            }
        });

        shapeRandomizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Randomizing has an effect only in modes 3, 4, 8 and 12. In other modes the press
                // is ignored and nothing renders.
                if (effectMode == 3 || effectMode == 4 || effectMode == 8 || effectMode == 12) {
                    effectPending = true;
                    new BitmapPrepareTask().execute();
                }
            }
        });

        shapeMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPanelSelection();
            }
        });

        polygonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preset fields are all assigned before any slider is moved. Each setProgress
                // below fires a listener that reads these same fields to draw its preview.
                effectMode = 0;
                subMode = 1;
                alternateAngle = false;
                maxSize = 300;
                blurRadius = 0;
                rotation = 30;
                contrast = 3;
                saturationLevel = 0;
                hueShift = 0;
                offsetX = 0;
                offsetY = 0;
                // scaleValue starts equal to maxSize, which is 300 for this preset.
                scaleValue = maxSize;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                // Progress is contrast minus 2, the inverse of the contrast slider's +2 step.
                // Contrast 3 becomes progress 1, and the listener turns that back into 3.
                contrastSeekBar.setProgress(contrast - 2);
                saturationSeekBar.setProgress(saturationLevel);

                // removeAll runs only when the effect or sub-mode actually changes. Picking the
                // same polygon again keeps what is on screen and only re-renders.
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
                effectMode = 0;
                subMode = 2;
                alternateAngle = false;
                maxSize = 300;
                blurRadius = 100;
                rotation = 45;
                contrast = 4;
                saturationLevel = 0;
                hueShift = 0;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                contrastSeekBar.setProgress(contrast - 2);
                saturationSeekBar.setProgress(saturationLevel);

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
                effectMode = 0;
                subMode = 3;
                maxSize = 250;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 270;
                contrast = 5;
                saturationLevel = 0;
                hueShift = 100;
                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                contrastSeekBar.setProgress(contrast - 2);
                hueShiftSeekBar.setProgress(hueShift);
                // The slider is set to 0 directly, matching saturationLevel, which was just set to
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
                effectMode = 7;
                maxSize = 125;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 0;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);

                // Shapes without sub-modes compare only effectMode, so re-picking the same shape
                // skips removeAll.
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
                alternateAngle = false;
                effectMode = 13;
                maxSize = 125;
                saturationLevel = 0;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                blurRadius = 0;
                rotation = 0;
                glowRadius = 30;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                glowRadiusSeekBar.setProgress((glowRadius / 2) - 1);
                saturationSeekBar.setProgress(saturationLevel);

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
                effectMode = 10;
                maxSize = 125;
                blurRadius = 50;
                saturationLevel = 0;
                offsetX = 0;
                offsetY = 0;
                scaleValue = maxSize;
                rotation = 0;

                blurRadiusSeekBar.setProgress(blurRadius);
                shapeRotationSeekBar.setProgress(rotation);
                saturationSeekBar.setProgress(saturationLevel);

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
                // Faces are detected at most once, only while detectedFaces is null and
                // faceDetection is false. The result is cached in detectedFaces for later presses.
                if (detectedFaces == null && !faceDetection) {
                    try {
                        // Tracking is off and all landmarks are requested for one still frame
                        // built from the full original bitmap.
                        FaceDetector detector = new FaceDetector.Builder(getApplicationContext()).setTrackingEnabled(false).setLandmarkType(FaceDetector.ALL_LANDMARKS).build();
                        Frame frame = new Frame.Builder().setBitmap(originalBitmap).build();
                        detectedFaces = detector.detect(frame);
                        // The detector is released right after the one detect call, because it is
                        // not kept anywhere.
                        detector.release();
                        // An image with no faces, or a detection that throws, switches to
                        // noFaceMode. The shape is then drawn without face positions.
                        if (detectedFaces.size() == 0)
                            noFaceMode = true;
                    } catch (Exception e) {
                        noFaceMode = true;
                    }
                } else {
                    try {
                        // On later presses noFaceMode is cleared only when faces were found. When
                        // detectedFaces is null the NullPointerException is caught and noFaceMode
                        // is also cleared. When the saved result holds no faces, the existing
                        // value is kept.
                        if (detectedFaces.size() != 0)
                            noFaceMode = false;
                    } catch (NullPointerException e) {
                        noFaceMode = false;
                    }
                }
                // Blue is swapped for green in this mode, and effectBitmap is cleared so the next
                // render rebuilds it in the new color.
                if (primaryColor == Color.BLUE) {
                    primaryColor = Color.GREEN;
                    effectBitmap = null;
                }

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
                effectMode = 5;
                blurRadius = 150;
                grainAmount = 3;
                density = 3;
                lineWidth = 10;
                offsetX = 0;
                offsetY = 0;
                // scaleValue is ten times blurRadius here: 150 gives 1500.
                scaleValue = blurRadius * 10;

                densityLabel.setText(getString(R.string.densitiy_label) + "3");
                // Progress density minus 2, which is 1, is read back by the mode-5 listener as
                // density 3. That matches the label set just above.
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
                effectMode = 1;
                blurRadius = 150;
                density = 2;
                grainAmount = 13;
                rotation = 0;
                scaleValue = blurRadius * 10;
                offsetX = 0;
                offsetY = 0;

                densityLabel.setText(getString(R.string.densitiy_label) + "2");
                // Progress density minus 1, which is 1, makes the mode-1 listener pick grainAmount
                // 13, the same as this preset, and label it "2".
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
                effectMode = 12;
                blurRadius = 50;
                lineWidth = 20;
                layerIndex = 0;
                offsetX = 0;
                offsetY = 0;
                // scaleValue is ten times blurRadius: 50 gives 500.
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
                effectMode = 8;
                maxSize = 25;
                pathStep = 50;
                // scaleValue is ten times maxSize: 25 gives 250.
                scaleValue = maxSize * 10;
                offsetX = 0;
                offsetY = 0;

                // Progress is pathStep minus 5, the inverse of the slider's +5. 50 becomes 45 and
                // back to 50.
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
                effectMode = 4;
                layerIndex = 0;
                tintStrength = 50;
                glowRadius = 20;
                effectPending = true;
                blurRadius = 10;
                // scaleValue is thirty times blurRadius: 10 gives 300.
                scaleValue = blurRadius * 30;
                offsetX = 0;
                offsetY = 0;
                // Both sliders are set to the inverse of their listener mappings. tintStrength 50
                // becomes progress 49, read back as 50. glowRadius 20 becomes progress 10, read
                // back as 20 outside mode 13.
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
                // Each press turns the text a quarter turn: 90, 180, 270, 0. Any other value,
                // including 0 and angles set on the slider, goes to 90.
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
                // Moving the slider fires its listener, which also stores rotation and redraws the
                // preview before the full render.
                textRotationSeekBar.setProgress(rotation);

                new BitmapPrepareTask().execute();
            }
        });

        editTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetEffectState();
            }
        });

        // Fonts

        fontThinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each font button builds its Typeface on every press and stores it in typeface,
                // which every later text render reads.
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
        fontAirAmericanaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asset fonts are loaded from the fonts folder under assets. The path must match
                // the file packaged there, including .otf for the two OpenType fonts.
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
            @Override
            public void onClick(View v) {
                // The neon buttons and the item rows around them set the same state, so a tap on
                // either one has the same effect.
                effectMode = 91;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonOutlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outline effect starts its variant cycle at layerIndex 0, which is where the
                // variant button's 0 to 7 loop begins.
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
                // The line effect starts at layerIndex 1, the first value in the variant button's
                // 1 to 4 loop.
                effectMode = 95;
                layerIndex = 1;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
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
                // Only the brush effect turns neonBrushMode on. The glow and light effects and
                // every tool switch turn it off.
                neonBrushMode = true;
                offsetX = 0;
                offsetY = 0;
                new BitmapPrepareTask().execute();
            }
        });
        neonLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The light effect also sets a size of 500 and matches scaleValue to it.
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
                // glowStyle toggles between 0 and 1. Any other value becomes 0.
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
                // Reset clears only the active tool's layers. Crop drops the cutout and the second
                // layer. Draw drops the first layer and sets drawPending.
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
            @Override
            public void onClick(View v) {
                // A single preset color always leaves dual-color mode and restores the second
                // button's plain label.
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

        primaryColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NeonChromaDialog.Builder builder = new NeonChromaDialog.Builder();
                // Set the builder attributes
                builder.initialColor = primaryColor;
                // The picker opens on the current primary color. Choosing one keeps dualColor as
                // it is.
                builder.colorMode = ColorMode.RGB;
                builder.indicatorMode = IndicatorMode.DECIMAL;
                builder.listener = new StrokeColorListener();

                builder.create().show(getSupportFragmentManager(), "NeonChromaDialog");
            }

            final class StrokeColorListener implements ColorSelectListener {
                @Override
                public void onColorSelected(int color) {
                    // Each chosen color is applied at once through ApplyFinalEffectTask.
                    primaryColor = color;
                    new ApplyFinalEffectTask().execute();
                }
            }
        });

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
                    // Choosing a second color always turns dual-color mode on, even if it was
                    // cleared before.
                    dualColor = true;
                    secondaryColor = color;
                    new ApplyFinalEffectTask().execute();
                }
            }
        });

        // Cycles the stroke style
        strokeStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stroke style always turns dual-color on and cycles edgeStrength 0 through 7,
                // then back to 0. The label changes only at some steps, so steps 3 and 4 keep the
                // "bold" label from step 2.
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
                    // After 7 the cycle returns to 0 and shows the same label as step 1. A value
                    // above 7 matches no case and is left as is.
                    edgeStrength = 0;
                    secondColorButton.setText(getString(R.string.ligth));
                    break;
                }
                new ApplyFinalEffectTask().execute();
            }
        });

        clearSecondColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes back to one color and resets the stroke style to its first step.
                dualColor = false;
                edgeStrength = 0;
                secondColorButton.setText(getString(R.string.color));
                new ApplyFinalEffectTask().execute();
            }
        });

        redBlueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-color presets set both colors and reset the stroke style to step 0.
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
                // The share path is rebuilt from textValue, the name chosen at the last save. It
                // must match where saveBitmapFile writes the file.
                File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/NeonPhotoEffect");
                imagePath.mkdirs();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // This is a plain file Uri for a JPEG under the public Pictures folder.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath, textValue + ".jpeg")));

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
                // The interstitial is shown only when it has finished loading. Otherwise the share
                // goes ahead without it.
                if (AdsHelper.interstitialAd.isLoaded())
                    AdsHelper.interstitialAd.show();
            }
        });

        saveToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateToolIcons(R.drawable.save_drawable);
                // Saving needs storage permission and a rendered result. With either missing, the
                // press only updates the tool icons.
                if (checkStoragePermission() && resultBitmap != null) {
                    // The file name is "NEONPhoto_" plus the current local time as year, month,
                    // day, underscore, hour, minute, second. Two saves within the same second
                    // produce the same name.
                    final String fileName = "NEONPhoto_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    // textValue is set before the task starts. The share button stays hidden until
                    // the save finishes, so a share always uses this name.
                    textValue = fileName;
                    AsyncTask<Void, Void, Void> mTask = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // The saved image is result drawn over display, composed off the
                                // main thread. An IOException is only logged.
                                saveBitmapFile(fileName, BitmapEffects.overlayBitmaps(displayBitmap, resultBitmap));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);

                            // These view changes run in onPostExecute, which is on the main
                            // thread, because views cannot be touched from doInBackground.
                            saveStatusLabel.setText(getString(R.string.saved));
                            shareButton.setVisibility(View.VISIBLE);
                            imageLoadIndicator.clearAnimation();
                            imageLoadIndicator.setVisibility(View.GONE);

                            Intent next = new Intent(EditorActivity.this, Share_Activity.class);
                            startActivity(next);

                            if (AdsHelper.interstitialAd.isLoaded())
                                AdsHelper.interstitialAd.show();

                            // Count saves until the stored limit is reached, then start over
                            preferences = getApplicationContext().getSharedPreferences("mypref", 0);
                            // Both counters default to 0 when absent, and mode 0 keeps the file
                            // private to the app.
                            int laterCount = preferences.getInt("Counter_Later_Now", 0);
                            int saveCount = preferences.getInt("iii", 0);
                            // "iii" counts up while it is below the stored limit. At the limit the
                            // key is removed, so the next read starts again from 0. With a limit
                            // of 3 it goes 1, 2, 3 and then is removed.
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
                            super.onPreExecute();
                            saveStatusLabel.setText(getString(R.string.saving));
                            shareButton.setVisibility(View.GONE);
                            // Opens the save panel with a spinning indicator before the background
                            // work starts, and hides the share button until the save completes.
                            switchPanel(savePanel, saveToolButton);
                            imageLoadIndicator.setVisibility(View.VISIBLE);
                            imageLoadIndicator.startAnimation(spinAnimation);
                        }
                    };
                    mTask.execute();
                }
            }
        });
    }
}
