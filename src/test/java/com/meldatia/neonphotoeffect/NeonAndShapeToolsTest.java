package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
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

/** The neon tool with its eight effects and variant button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMediaShadow.class)
public class NeonAndShapeToolsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private EditorTestSupport editor;
  private EditorActivity activity;

  @Before
  public void setUp() throws Exception {
    editor = new EditorTestSupport();
    // Dark on the left, light on the right, so the threshold and edge effects have both to work on.
    Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 600; y++) {
      for (int x = 0; x < 800; x++) {
        photo.setPixel(x, y, Color.rgb(x * 255 / 800, x * 200 / 800 + y / 12, 255 - x * 255 / 800));
      }
    }
    File file = folder.newFile();
    try (FileOutputStream out = new FileOutputStream(file)) {
      photo.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    activity = editor.open("imageUri", Uri.fromFile(file));
  }

  private Bitmap click(View view) {
    view.performClick();
    editor.settle();
    return activity.resultBitmap;
  }

  private Bitmap shown() {
    return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
  }

  /** The summed alpha of every 4th pixel: how much of the photo the mask lets through. */
  private static long coverage(Bitmap bitmap) {
    long sum = 0;
    for (int y = 0; y < bitmap.getHeight(); y += 4) {
      for (int x = 0; x < bitmap.getWidth(); x += 4) {
        sum += bitmap.getPixel(x, y) >>> 24;
      }
    }
    return sum;
  }

  private static void assertDistinct(List<Bitmap> results, Bitmap result, Object name) {
    for (Bitmap other : results) {
      assertFalse(name + " repeats an earlier result", other.sameAs(result));
    }
    results.add(result);
  }

  @Test
  public void neonToolAndItsLabelOpenThePanelInMode91AndRender() {
    Bitmap classic = click(activity.neonToolButton);
    assertEquals(91, activity.effectMode);
    assertSame(activity.neonPanel, activity.effectPanel.getChildAt(0));
    assertEquals(View.GONE, activity.neonVariantButton.getVisibility());
    assertSame(classic, shown());
    assertTrue(coverage(classic) > 0);

    click(activity.shapeToolButton);
    assertEquals(0, activity.effectMode);
    Bitmap again = click(activity.neonToolLabel);
    assertEquals(91, activity.effectMode);
    assertSame(activity.neonPanel, activity.effectPanel.getChildAt(0));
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
    List<Bitmap> results = new ArrayList<>();
    for (Object[] effect : effects) {
      Bitmap result = click((View) effect[0]);
      assertEquals(effect[2], activity.effectMode);
      assertSame(result, shown());
      assertDistinct(results, result, effect[2]);
      int label = (Integer) effect[3];
      assertEquals(label == 0 ? View.GONE : View.VISIBLE, activity.neonVariantButton.getVisibility());
      if (label != 0) {
        assertEquals(activity.getString(label), activity.neonVariantButton.getText().toString());
      }
    }
    // Each item row after another effect gives what its button gave.
    for (int i = 0; i < effects.length; i++) {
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
      for (int i = 1; i < count; i++) {
        assertDistinct(results, click(activity.neonVariantButton), first + i);
        assertEquals(first + i, activity.layerIndex);
        assertFalse(activity.flagM);
      }
      assertTrue(click(activity.neonVariantButton).sameAs(results.get(0)));
      assertEquals(first, activity.layerIndex);
    }
    // Light, glow and brush: each press inverts, the second press undoes it.
    for (View effect : new View[] {activity.neonLightButton, activity.neonGlowButton, activity.neonBrushButton}) {
      Bitmap plain = click(effect);
      Bitmap inverted = click(activity.neonVariantButton);
      assertTrue(activity.flagM);
      assertFalse(inverted.sameAs(plain));
      assertTrue(click(activity.neonVariantButton).sameAs(plain));
      assertFalse(activity.flagM);
    }
  }
}
