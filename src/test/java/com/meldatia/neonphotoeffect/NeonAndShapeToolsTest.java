/*
 * Tests the editor's neon and shape tools on a generated 800 x 600 gradient photo, pressing each
 * control as a tap would and reading back activity.resultBitmap and the bitmap the preview shows.
 * Every press goes through click, which runs editor.settle() before reading the result, so the
 * render started by the press has finished. Results are compared pixel for pixel with sameAs,
 * while coverage measures how much of the photo a mask lets through. The controls helper turns the
 * set of visible shape controls into a letter string that the preset tests match exactly.
 */
package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The neon tool with its eight effects and variant button, and the shape tool with its presets, sliders and buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMediaShadow.class)
public class NeonAndShapeToolsTest {
  /**
   * A fresh folder for each test holds the PNG that setUp writes and the editor then opens.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private EditorTestSupport editor;
  private EditorActivity activity;

  @Before
  public void setUp() throws Exception {
    // The helper is created before the photo is opened, because open is called on it.
    editor = new EditorTestSupport();
    // Dark on the left, light on the right, so the threshold and edge effects have both to work on.
    Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 600; y++) {
      for (int x = 0; x < 800; x++) {
        // Red rises from 0 at x = 0 to 254 at x = 799, and blue is its mirror. Green adds y / 12,
        // which tops out at 199 + 49 = 248, so it stays under 256. For example, x = 400, y = 0
        // gives rgb(127, 100, 128).
        photo.setPixel(x, y, Color.rgb(x * 255 / 800, x * 200 / 800 + y / 12, 255 - x * 255 / 800));
      }
    }
    File file = folder.newFile();
    // PNG is lossless, so the editor decodes exactly these pixels. The try block closes the stream
    // before open reads the file.
    try (FileOutputStream out = new FileOutputStream(file)) {
      photo.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The file Uri is passed under the "imageUri" extra, as the editor's other tests pass theirs.
    activity = editor.open("imageUri", Uri.fromFile(file));
  }

  /**
   * Returns the result as it stands after the press's work has run, so callers can keep it as a
   * snapshot to compare later results with.
   */
  private Bitmap click(View view) {
    view.performClick();
    editor.settle();
    return activity.resultBitmap;
  }

  private Bitmap shown() {
    // Used with assertSame to check that the preview holds the very bitmap object stored as the
    // result, not merely an equal one.
    return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
  }

  /** The summed alpha of every 4th pixel: how much of the photo the mask lets through. */
  private static long coverage(Bitmap bitmap) {
    // A long holds the sum: 200 x 150 samples on this photo at up to 255 each give at most
    // 7,650,000.
    long sum = 0;
    for (int y = 0; y < bitmap.getHeight(); y += 4) {
      for (int x = 0; x < bitmap.getWidth(); x += 4) {
        // The unsigned shift keeps only the alpha byte, 0 to 255, so the sign bit of an opaque
        // pixel never makes the value negative.
        sum += bitmap.getPixel(x, y) >>> 24;
      }
    }
    return sum;
  }

  /**
   * Each result is checked against all earlier ones and only then appended. The list therefore
   * keeps call order, which later code relies on when it indexes it.
   */
  private static void assertDistinct(List<Bitmap> results, Bitmap result, Object name) {
    for (Bitmap other : results) {
      assertFalse(name + " repeats an earlier result", other.sameAs(result));
    }
    results.add(result);
  }

  /** The shape controls that are shown, one letter each (see the order below); M and Z are the move and pinch hints. */
  private String controls() {
    View[] views = {activity.shapeDoneButton, activity.shapeVariantButton, activity.shapeRandomizeButton,
        activity.blurRadiusSeekBar, activity.shapeRotationSeekBar, activity.contrastSeekBar, activity.saturationSeekBar,
        activity.hueShiftSeekBar, activity.densitySeekBar, activity.lineWidthSeekBar, activity.tintStrengthSeekBar,
        activity.glowRadiusSeekBar, activity.pathStepSeekBar, activity.primaryActionButton, activity.secondaryActionButton};
    // Letter i stands for views[i], so both arrays must keep the same order and length of 15. If
    // only the invert, blur and two hint controls are visible, the string is "DBMZ".
    String letters = "DVXBRCSHNLTGPMZ";
    StringBuilder shown = new StringBuilder();
    for (int i = 0; i < views.length; i++) {
      if (views[i].getVisibility() == View.VISIBLE) {
        shown.append(letters.charAt(i));
      }
    }
    return shown.toString();
  }

  @Test
  public void neonToolAndItsLabelOpenThePanelInMode91AndRender() {
    // The plain neon effect is mode 91, and it has no variant, so the variant button stays hidden.
    Bitmap classic = click(activity.neonToolButton);
    assertEquals(91, activity.effectMode);
    assertSame(activity.neonPanel, activity.effectPanel.getChildAt(0));
    assertEquals(View.GONE, activity.neonVariantButton.getVisibility());
    assertSame(classic, shown());
    assertTrue(coverage(classic) > 0);

    click(activity.shapeToolButton);
    // Opening the shape tool moves away from mode 91, so the label's press below must switch the
    // mode back rather than find it already set.
    assertEquals(0, activity.effectMode);
    Bitmap again = click(activity.neonToolLabel);
    assertEquals(91, activity.effectMode);
    assertSame(activity.neonPanel, activity.effectPanel.getChildAt(0));
    // The label renders a new bitmap, so it is compared by pixels, not by identity.
    assertTrue(again.sameAs(classic));
  }

  @Test
  public void eachNeonEffectRendersItsOwnResultFromItsButtonAndItsItemRow() {
    click(activity.neonToolButton);
    // button, item row, mode, the variant button's label (0: hidden)
    Object[][] effects = {
        {activity.neonClassicButton, activity.neonClassicItem, 91, 0},
        {activity.neonGlowButton, activity.neonGlowItem, 92, R.string.apply},
        {activity.neonBrushButton, activity.neonBrushItem, 93, R.string.apply},
        {activity.neonGrowButton, activity.neonGrowItem, 94, 0},
        {activity.neonLineButton, activity.neonLineItem, 95, R.string.done},
        {activity.neonOutlineButton, activity.neonOutlineItem, 96, R.string.done},
        {activity.neonLightButton, activity.neonLightItem, 89, R.string.apply},
        {activity.neon3dButton, activity.neon3dItem, 97, 0}};
    // The results are filled in the same order as effects, so results.get(i) below is what
    // effects[i]'s button gave.
    List<Bitmap> results = new ArrayList<>();
    for (Object[] effect : effects) {
      Bitmap result = click((View) effect[0]);
      assertEquals(effect[2], activity.effectMode);
      assertSame(result, shown());
      assertDistinct(results, result, effect[2]);
      int label = (Integer) effect[3];
      // A label of 0 marks effects whose variant button is hidden. For the others, the button's
      // text must match the given string.
      assertEquals(label == 0 ? View.GONE : View.VISIBLE, activity.neonVariantButton.getVisibility());
      if (label != 0) {
        assertEquals(activity.getString(label), activity.neonVariantButton.getText().toString());
      }
    }
    // Each item row after another effect gives what its button gave.
    for (int i = 0; i < effects.length; i++) {
      // Each item row is pressed while the previous effect is showing; the first one follows the
      // 3D effect left by the loop above.
      assertTrue("item " + effects[i][2], click((View) effects[i][1]).sameAs(results.get(i)));
    }
  }

  @Test
  public void neonVariantButtonCyclesDirectionAndCornerOrInverts() {
    click(activity.neonToolButton);
    // Line: direction 1 to 4 and back to 1; outline: corner 0 to 7 and back to 0. Invert stays off.
    Object[][] cycles = {{activity.neonLineButton, 1, 4}, {activity.neonOutlineButton, 0, 8}};
    for (Object[] cycle : cycles) {
      List<Bitmap> results = new ArrayList<>();
      assertDistinct(results, click((View) cycle[0]), "first");
      int first = (Integer) cycle[1];
      int count = (Integer) cycle[2];
      // For line, first = 1 and count = 4, so the presses give directions 2, 3 and 4. For outline,
      // first = 0 and count = 8, so they give corners 1 to 7. The press after the loop wraps back
      // to first.
      for (int i = 1; i < count; i++) {
        assertDistinct(results, click(activity.neonVariantButton), first + i);
        assertEquals(first + i, activity.layerIndex);
        assertFalse(activity.invertShape);
      }
      // The wrapped result must match the first one pixel for pixel, not only in layerIndex.
      assertTrue(click(activity.neonVariantButton).sameAs(results.get(0)));
      assertEquals(first, activity.layerIndex);
    }
    // Light, glow and brush: each press inverts, the second press undoes it.
    for (View effect : new View[] {activity.neonLightButton, activity.neonGlowButton, activity.neonBrushButton}) {
      Bitmap plain = click(effect);
      // For these three effects the variant press toggles invertShape and leaves layerIndex alone.
      Bitmap inverted = click(activity.neonVariantButton);
      assertTrue(activity.invertShape);
      assertFalse(inverted.sameAs(plain));
      assertTrue(click(activity.neonVariantButton).sameAs(plain));
      assertFalse(activity.invertShape);
    }
  }

  @Test
  public void shapeToolAppliesTheDefaultCircle() {
    click(activity.neonToolButton);
    // The neon tool is opened first, so this press must switch away from mode 91 and reset the
    // sub-mode to the circle.
    Bitmap circle = click(activity.shapeToolButton);
    assertEquals(0, activity.effectMode);
    assertEquals(0, activity.subMode);
    assertSame(activity.shapePanel, activity.effectPanel.getChildAt(0));
    assertEquals("DBMZ", controls());
    assertEquals(125, activity.blurRadiusSeekBar.getProgress());
    assertSame(circle, shown());
    // A ring of radius 300 and width 125 round the centre of the 800 x 600 photo; only its soft
    // shadow reaches the centre.
    int ring = circle.getPixel(700, 300) >>> 24;
    // Points (700, 300) and (400, 0) both lie 300 px from the centre (400, 300), one to the right
    // and one above. Equal alpha there shows the ring is symmetric.
    assertTrue(ring > 0 && circle.getPixel(400, 0) >>> 24 == ring);
    // A centre alpha under one eighth of the ring's alpha shows the middle is mostly hidden.
    assertTrue(circle.getPixel(400, 300) >>> 24 < ring / 8);
  }

  @Test
  public void eachShapePresetRendersItsMaskAndShowsItsControls() {
    click(activity.shapeToolButton);
    // preset, mode, sub-mode (-1: kept), controls shown
    Object[][] presets = {
        {activity.polygonButton, 0, 1, "DVBRCSMZ"},
        {activity.scribbleButton, 0, 2, "DVBRCSMZ"},
        {activity.glowShapeButton, 0, 3, "DBRCSHMZ"},
        {activity.shapeMenuButton, 0, 0, "DBMZ"},
        {activity.starButton, 7, -1, "DBRMZ"},
        {activity.decoButton, 13, -1, "DVBRSGMZ"},
        {activity.blockButton, 10, -1, "DBRSZ"},
        {activity.printButton, 9, -1, "DBRSMZ"},
        {activity.hatchButton, 5, -1, "DVNLMZ"},
        {activity.crossButton, 2, -1, "VM"},
        {activity.meshButton, 11, -1, "VM"},
        {activity.drapeButton, 1, -1, "DVRNZ"},
        {activity.frameButton, 12, -1, "DVXLMZ"},
        {activity.mazeButton, 8, -1, "XPZ"},
        {activity.mistButton, 3, -1, "VX"},
        {activity.webButton, 4, -1, "VXTGZ"}};
    List<Bitmap> results = new ArrayList<>();
    // This is the coverage of the full photo, the upper bound against which each mask must hide
    // something.
    long photo = coverage(activity.originalBitmap);
    for (Object[] preset : presets) {
      Bitmap result = click((View) preset[0]);
      String name = "mode " + preset[1] + "/" + preset[2];
      assertEquals(name, preset[1], activity.effectMode);
      // A sub-mode of -1 means the preset leaves the sub-mode as it was, so it is not checked.
      if ((Integer) preset[2] >= 0) {
        assertEquals(name, preset[2], activity.subMode);
      }
      assertEquals(name, preset[3], controls());
      assertSame(result, shown());
      // The mask keeps some of the photo and hides some.
      long kept = coverage(result);
      // A mask that kept all of the photo or none of it would fail here, whatever its shape.
      assertTrue(name, kept > 0 && kept < photo);
      assertDistinct(results, result, name);
    }
  }

  @Test
  public void shapeSlidersPreviewLiveAndRenderOnRelease() {
    click(activity.shapeToolButton);
    // preset, slider, progress, whether it previews while dragging
    Object[][] drags = {
        {activity.shapeMenuButton, activity.blurRadiusSeekBar, 40, true},
        {activity.polygonButton, activity.shapeRotationSeekBar, 100, true},
        {activity.polygonButton, activity.contrastSeekBar, 5, true},
        {activity.polygonButton, activity.saturationSeekBar, 60, true},
        {activity.glowShapeButton, activity.hueShiftSeekBar, 30, true},
        {activity.hatchButton, activity.densitySeekBar, 0, true},
        {activity.hatchButton, activity.lineWidthSeekBar, 0, true},
        {activity.drapeButton, activity.densitySeekBar, 0, true},
        {activity.webButton, activity.tintStrengthSeekBar, 10, true},
        {activity.webButton, activity.glowRadiusSeekBar, 0, true},
        {activity.decoButton, activity.glowRadiusSeekBar, 5, true},
        // The path step (number of circles) has no preview of its own.
        {activity.mazeButton, activity.pathStepSeekBar, 0, false}};
    for (Object[] drag : drags) {
      // Each drag starts from a freshly pressed preset, so the slider acts on that preset's mode.
      Bitmap before = click((View) drag[0]);
      SeekBar bar = (SeekBar) drag[1];
      SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
      listener.onStartTrackingTouch(bar);
      bar.setProgress((Integer) drag[2]);
      String name = "mode " + activity.effectMode + " slider " + bar.getId();
      // A preview during the drag replaces the shown bitmap object, so a reference comparison is
      // enough to detect it.
      assertEquals(name, drag[3], shown() != before);
      listener.onStopTrackingTouch(bar);
      editor.settle();
      // The render on release must store a new result object, whether or not a preview ran.
      assertNotSame(name, before, activity.resultBitmap);
      assertSame(activity.resultBitmap, shown());
      // For the circle count, fewer circles are compared through coverage, since any render of
      // random circles differs pixel for pixel anyway.
      if (bar == activity.pathStepSeekBar) {
        // 5 random circles instead of 50 let less of the photo through.
        assertTrue(coverage(activity.resultBitmap) < coverage(before));
      } else {
        assertFalse(name, activity.resultBitmap.sameAs(before));
      }
    }
  }

  @Test
  public void shapeVariantRandomizeAndInvertButtonsChangeTheResult() {
    click(activity.shapeToolButton);
    // Invert: the circle's ring becomes a hole; a second press restores it.
    Bitmap ring = activity.resultBitmap;
    // Invert turns the ring point transparent and makes the centre visible.
    Bitmap hole = click(activity.shapeDoneButton);
    assertEquals(0, hole.getPixel(700, 300) >>> 24);
    assertTrue(hole.getPixel(400, 300) >>> 24 > 0);
    // A second press must restore the exact ring, so the invert is undone exactly.
    assertTrue(click(activity.shapeDoneButton).sameAs(ring));
    // Variant: each kind of step (angle, diamond angle, stripes, corner, half, line pattern) gives
    // another shape.
    for (View preset : new View[] {activity.polygonButton, activity.decoButton, activity.hatchButton,
        activity.crossButton, activity.meshButton, activity.drapeButton}) {
      // Each preset is pressed fresh before the variant press, so the comparison is against that
      // preset's own first result.
      Bitmap before = click(preset);
      assertFalse(click(activity.shapeVariantButton).sameAs(before));
    }
    // Randomize: the random shapes are drawn anew.
    for (View preset : new View[] {activity.mistButton, activity.webButton, activity.mazeButton, activity.frameButton}) {
      Bitmap before = click(preset);
      // The random presets must give new pixels on each randomize press, so the random shapes
      // really are drawn again.
      assertFalse(click(activity.shapeRandomizeButton).sameAs(before));
    }
  }
}
