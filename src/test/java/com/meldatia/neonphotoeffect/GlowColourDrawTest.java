package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The glow, colour, draw and erase tools, each driven through the editor's own controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMediaShadow.class)
public class GlowColourDrawTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private EditorTestSupport editor;
  private EditorActivity activity;

  @Before
  public void setUp() throws Exception {
    editor = new EditorTestSupport();
    activity = editor.open("imageUri", EditorTestSupport.image(folder.newFile(), 600, 400));
  }

  private void click(View view) {
    assertTrue(view.performClick());
    editor.settle();
  }

  /** Moves a slider as a finger does: touch, move, release. */
  private void slide(SeekBar bar, int progress) {
    SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
    listener.onStartTrackingTouch(bar);
    bar.setProgress(progress);
    listener.onStopTrackingTouch(bar);
    editor.settle();
  }

  /**
   * A finger stroke across the whole width of the view, along image row y: the tools scale what
   * is drawn on the view to the image's 400 px height.
   */
  private void stroke(View view, int imageY) {
    float y = imageY * view.getHeight() / 400f;
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
    for (float x = 10; x <= view.getWidth(); x += 10) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    editor.settle();
  }

  /** How many pixels of column x in rows [from, to) of the result have an alpha in [min, max]. */
  private int rows(int x, int from, int to, int min, int max) {
    int count = 0;
    for (int y = from; y < to; y++) {
      int a = Color.alpha(activity.resultBitmap.getPixel(x, y));
      if (a >= min && a <= max) {
        count++;
      }
    }
    return count;
  }

  @Test
  public void eachGlowControlChangesTheResult() {
    click(activity.shapeToolButton); // a shape, whose renderer takes every glow setting
    click(activity.glowToolButton);
    // saturation, opacity, glow blur sliders (with a new value), then the blend-style button
    Object[][] cases = {
      {activity.glowBlurSeekBar, 0},
      {activity.glowDensitySeekBar, 120},
      {activity.glowThicknessSeekBar, 10},
      {activity.glowStyleButton, null},
    };
    for (Object[] c : cases) {
      Bitmap before = activity.resultBitmap;
      if (c[1] == null) {
        click((View) c[0]);
      } else {
        slide((SeekBar) c[0], (int) c[1]);
      }
      assertFalse(c[0] + " changes the result", before.sameAs(activity.resultBitmap));
      assertSame(activity.resultBitmap, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
    }
    // The background slider brightens the photo under the effect.
    int before = Color.red(activity.displayBitmap.getPixel(0, 0));
    slide(activity.glowOpacitySeekBar, 35);
    assertTrue(Color.red(activity.displayBitmap.getPixel(0, 0)) > before + 80);
    assertSame(activity.displayBitmap, ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void theBackgroundSliderWorksAsTheFirstStepOnAPhotoOfANewSize() throws Exception {
    // a size no other photo here has, so that none has set the working size to it
    activity = editor.open("imageUri", EditorTestSupport.image(folder.newFile(), 640, 480));
    click(activity.glowToolButton);
    slide(activity.glowOpacitySeekBar, 35);
    assertFalse(activity.isFinishing());
    assertEquals(activity.originalBitmap.getWidth(), activity.displayBitmap.getWidth());
    assertEquals(activity.originalBitmap.getHeight(), activity.displayBitmap.getHeight());
  }

  @Test
  public void colourPresetsGradientAndOneColourRetintTheEffect() {
    click(activity.colorToolButton);
    // preset button, first colour, second colour (0 for a one-colour preset)
    Object[][] cases = {
      {activity.colorBlueButton, Color.BLUE, 0},
      {activity.colorGreenButton, Color.GREEN, 0},
      {activity.colorRedButton, Color.RED, 0},
      {activity.colorSkyBlueButton, 0xFF009BFF, 0},
      {activity.colorMintButton, 0xFF00FF97, 0},
      {activity.colorPinkButton, 0xFFFF0093, 0},
      {activity.colorNavyButton, 0xFF000082, 0},
      {activity.colorDarkGreenButton, 0xFF008200, 0},
      {activity.colorMaroonButton, 0xFF820000, 0},
      {activity.colorTealButton, 0xFF008282, 0},
      {activity.colorOliveButton, 0xFF828200, 0},
      {activity.colorPurpleButton, 0xFF820082, 0},
      {activity.redBlueButton, Color.RED, Color.BLUE},
      {activity.blueGreenButton, Color.BLUE, Color.GREEN},
      {activity.greenRedButton, Color.GREEN, Color.RED},
    };
    Bitmap red = null;
    for (Object[] c : cases) {
      Bitmap before = activity.resultBitmap;
      click((View) c[0]);
      assertEquals(c[1], activity.primaryColor);
      assertEquals(!c[2].equals(0), activity.dualColor);
      if (!c[2].equals(0)) {
        assertEquals(c[2], activity.secondaryColor);
      }
      assertFalse(before != null && before.sameAs(activity.resultBitmap));
      if (c[0] == activity.colorRedButton) {
        red = activity.resultBitmap;
      }
    }
    // The gradient button turns green-red through its eight directions and back to the first.
    Bitmap first = activity.resultBitmap;
    for (int step = 1; step <= 8; step++) {
      Bitmap before = activity.resultBitmap;
      click(activity.strokeStyleButton);
      assertEquals(step % 8, activity.edgeStrength);
      assertFalse(before.sameAs(activity.resultBitmap));
    }
    assertTrue(first.sameAs(activity.resultBitmap));
    // Back to one colour: red alone, as the red preset gave.
    click(activity.redBlueButton);
    click(activity.clearSecondColorButton);
    assertFalse(activity.dualColor);
    assertEquals(activity.getString(R.string.color), activity.secondColorButton.getText().toString());
    assertTrue(red.sameAs(activity.resultBitmap));
  }

  @Test
  public void colourDialogOkAppliesThePickedColourAndCancelKeepsTheOld() {
    click(activity.colorToolButton);
    click(activity.colorRedButton);
    // colour button, dialog button; the first colour's green, the second's blue slider goes to 255
    Object[][] cases = {
      {activity.primaryColorButton, DialogInterface.BUTTON_NEGATIVE},
      {activity.primaryColorButton, DialogInterface.BUTTON_POSITIVE},
      {activity.secondColorButton, DialogInterface.BUTTON_NEGATIVE},
      {activity.secondColorButton, DialogInterface.BUTTON_POSITIVE},
    };
    for (Object[] c : cases) {
      boolean first = c[0] == activity.primaryColorButton;
      boolean ok = c[1].equals(DialogInterface.BUTTON_POSITIVE);
      int[] colours = {activity.primaryColor, activity.secondaryColor};
      Bitmap before = activity.resultBitmap;
      click((View) c[0]);
      DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NeonChromaDialog");
      AlertDialog dialog = (AlertDialog) fragment.getDialog();
      ViewGroup channels = dialog.findViewById(R.id.cmp_root);
      ((SeekBar) channels.getChildAt(first ? 1 : 2).findViewById(R.id.ncp_channel_slider)).setProgress(255);
      click(dialog.getButton((int) c[1]));
      assertFalse(dialog.isShowing());

      int picked = first ? colours[0] | 0xFF00FF00 : colours[1] | 0xFF0000FF;
      assertEquals(first && ok ? picked : colours[0], activity.primaryColor);
      assertEquals(!first && ok ? picked : colours[1], activity.secondaryColor);
      assertEquals(!first && ok, activity.dualColor);
      assertEquals(!ok, before.sameAs(activity.resultBitmap));
    }
  }

  @Test
  public void drawnStrokesBecomeTheMaskAtTheBrushSizeAndSoftness() {
    click(activity.drawToolButton);
    assertEquals(101, activity.effectMode);
    // Each slider is moved alone before a stroke: thin and hard, then wide, then soft too.
    slide(activity.drawBlurSeekBar, 0);
    slide(activity.drawSizeSeekBar, 10);
    stroke(activity.effectPreviewView, 30);
    slide(activity.drawSizeSeekBar, 60);
    stroke(activity.effectPreviewView, 120);
    slide(activity.drawBlurSeekBar, 30);
    stroke(activity.effectPreviewView, 320);
    // On the 231 px high view, 10 and 60 px are 17 and 104 image px.
    int thin = rows(300, 0, 55, 255, 255);
    int wide = rows(300, 60, 185, 255, 255);
    assertTrue(thin + " " + wide, thin > 10 && thin < 25 && wide > 90);
    int hard = rows(300, 60, 185, 1, 254);
    int soft = rows(300, 190, 400, 1, 254);
    assertTrue(hard + " " + soft, hard < 20 && soft > 50);
  }

  @Test
  public void erasingCutsTheEffectAwayUnderTheStroke() {
    click(activity.cropToolButton);
    stroke(activity.cropOverlayView, 200);
    // On the 256 px high view the stroke is 78 image px wide; the effect stays whole above it.
    assertEquals(60, rows(300, 170, 230, 0, 0));
    assertEquals(100, rows(300, 0, 100, 255, 255));
  }

  @Test
  public void erasingARandomShapeKeepsTheRestOfIt() {
    click(activity.shapeToolButton);
    click(activity.mistButton);
    Bitmap mist = activity.resultBitmap;
    click(activity.cropToolButton);
    stroke(activity.cropOverlayView, 20);
    for (int y = 150; y < 400; y += 10) {
      for (int x = 0; x < 600; x += 10) {
        assertEquals(mist.getPixel(x, y), activity.resultBitmap.getPixel(x, y));
      }
    }
  }

  @Test
  public void resetClearsTheDrawnOrErasedLayer() {
    // tool, its finger view, whether the effect is whole where the cleared stroke was once the
    // next stroke goes elsewhere (erased: whole again; drawn: gone)
    Object[][] cases = {
      {activity.cropToolButton, activity.cropOverlayView, true},
      {activity.drawToolButton, activity.effectPreviewView, false},
    };
    for (Object[] c : cases) {
      click((View) c[0]);
      click(activity.drawResetButton);
      Bitmap clean = activity.resultBitmap;
      // Before a stroke the draw tool shows the placeholder text across the middle; erase, the whole effect.
      boolean draw = c[0] == activity.drawToolButton;
      assertEquals(draw ? 0 : 100, rows(300, 0, 100, 255, 255));
      assertTrue(rows(150, 100, 300, 255, 255) > 100);
      stroke((View) c[1], 200);
      assertFalse(clean.sameAs(activity.resultBitmap));
      click(activity.drawResetButton);
      assertTrue(clean.sameAs(activity.resultBitmap));
      stroke((View) c[1], 50);
      assertEquals(c[2], Color.alpha(activity.resultBitmap.getPixel(300, 200)) == 255);
    }
  }

  @Test
  public void theDrawAndEraseLabelsOpenTheirToolAlsoWhenItIsOpen() {
    ViewGroup picture = (ViewGroup) activity.previewImage.getParent();
    // label, the finger view it lays over the picture
    Object[][] cases = {
      {activity.drawToolLabel, activity.effectPreviewView},
      {activity.drawToolLabel, activity.effectPreviewView},
      {activity.cropToolLabel, activity.cropOverlayView},
      {activity.cropToolLabel, activity.cropOverlayView},
    };
    for (Object[] c : cases) {
      click((View) c[0]);
      // the photo, the result and the spinner, then only the tool's view
      assertEquals(4, picture.getChildCount());
      assertSame(c[1], picture.getChildAt(3));
    }
  }

  @Test
  public void theOtherToolLabelsTakeTheEraseViewOffAsTheirButtonsDo() {
    ViewGroup picture = (ViewGroup) activity.previewImage.getParent();
    View[] labels = {activity.neonToolLabel, activity.shapeToolLabel, activity.textToolLabel,
        activity.glowToolLabel, activity.colorToolLabel};
    for (View label : labels) {
      click(activity.cropToolButton);
      click(label);
      assertEquals(label + "", 3, picture.getChildCount());
    }
  }
}
