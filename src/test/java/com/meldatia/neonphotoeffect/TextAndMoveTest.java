package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import unnamed.BitmapEffects;

/** The text tool (dialog, sliders, buttons, fonts), and dragging and pinching the shape or text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen, so that the touches land on the picture and not on the open panel.
@Config(shadows = DecodingMediaShadow.class, qualifiers = "w360dp-h640dp")
public class TextAndMoveTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private EditorTestSupport editor;
  private EditorActivity activity;

  @Before
  public void setUp() throws Exception {
    editor = new EditorTestSupport();
    activity = editor.open("imageUri", EditorTestSupport.image(folder.newFile(), 600, 450));
  }

  /** Answers the text dialog: OK with the given text, or Cancel when it is null. */
  private void answerDialog(String text) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    if (text != null) {
      findEditText(dialog.getWindow().getDecorView()).setText(text);
    }
    dialog.getButton(text != null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    editor.settle();
  }

  private static EditText findEditText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = findEditText(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Counts the opaque pixels (the shape itself, not its glow) and their centre: {count, x, y}. */
  private static int[] shown(Bitmap bitmap) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    long count = 0, sumX = 0, sumY = 0;
    for (int i = 0; i < pixels.length; i++) {
      if (pixels[i] >>> 24 == 255) {
        count++;
        sumX += i % bitmap.getWidth();
        sumY += i / bitmap.getWidth();
      }
    }
    return count == 0 ? new int[3] : new int[] {(int) count, (int) (sumX / count), (int) (sumY / count)};
  }

  private Bitmap preview() {
    return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
  }

  private void enterText(String text) {
    activity.textToolButton.performClick();
    editor.settle();
    answerDialog(text);
  }

  @Test
  public void textToolAsksForTextThenRendersItInTheTextPanel() {
    enterText(null);
    assertEquals("", activity.inputText);
    assertEquals(91, activity.effectMode);
    assertNull(activity.resultBitmap);

    enterText("Neon");
    assertEquals("Neon", activity.inputText);
    assertEquals(6, activity.effectMode);
    assertSame(activity.textPanel, activity.effectPanel.getChildAt(0));
    assertTrue(shown(activity.resultBitmap)[0] > 0);

    // The edit-text button offers the old text; cancelling keeps it and its render.
    Bitmap before = activity.resultBitmap;
    activity.editTextButton.performClick();
    assertEquals("Neon", findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getText().toString());
    answerDialog(null);
    assertEquals("Neon", activity.inputText);
    assertSame(before, activity.resultBitmap);

    // With text, coming back from another tool renders it and opens the text panel, asking nothing.
    Object dialog = ShadowDialog.getLatestDialog();
    activity.shapeToolButton.performClick();
    editor.settle();
    activity.textToolButton.performClick();
    editor.settle();
    assertSame(dialog, ShadowDialog.getLatestDialog());
    assertEquals(6, activity.effectMode);
    assertSame(activity.textPanel, activity.effectPanel.getChildAt(0));
    assertTrue(before.sameAs(activity.resultBitmap));
  }

  @Test
  public void textSlidersAndButtonsChangeTheRenderedText() {
    enterText("Neon");
    // Stroke width, rotation and alignment: each previews while it moves and renders on release.
    for (Object[] row : new Object[][] {{activity.textOpacitySeekBar, 10}, {activity.textRotationSeekBar, 45},
        {activity.fontStyleSeekBar, 0}}) {
      SeekBar bar = (SeekBar) row[0];
      Bitmap before = activity.resultBitmap;
      Bitmap preview = preview();
      SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
      listener.onStartTrackingTouch(bar);
      listener.onProgressChanged(bar, (Integer) row[1], true);
      assertFalse(preview.sameAs(preview()));
      listener.onStopTrackingTouch(bar);
      editor.settle();
      assertFalse(before.sameAs(activity.resultBitmap));
    }
    // The rotate button turns the text a quarter turn; the invert button inverts the mask.
    Bitmap before = activity.resultBitmap;
    activity.rotateTextButton.performClick();
    editor.settle();
    assertEquals(90, activity.textRotationSeekBar.getProgress());
    assertFalse(before.sameAs(activity.resultBitmap));
    int shownBefore = shown(activity.resultBitmap)[0];
    activity.textDoneButton.performClick();
    editor.settle();
    assertTrue(shown(activity.resultBitmap)[0] > shownBefore);
  }

  @Test
  public void eachFontButtonRendersTheTextInItsFont() {
    enterText("Neon");
    ViewGroup fonts = (ViewGroup) activity.fontThinButton.getParent();
    assertEquals(34, fonts.getChildCount());
    for (int i = 0; i < fonts.getChildCount(); i++) {
      Button font = (Button) fonts.getChildAt(i);
      font.performClick();
      editor.settle();
      Bitmap expected = BitmapEffects.drawTextMask(activity.effectBitmap, "Neon", 0, 0, 250, font.getTypeface(), 0, 0, 1,
          false, activity.shadowBlur, activity.alpha);
      assertTrue(font.getText().toString(), expected.sameAs(activity.resultBitmap));
    }
  }

  /** Sends one touch event to the activity; pointers are x, y pairs. */
  private void touch(int action, float... xy) {
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    long now = SystemClock.uptimeMillis();
    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
        InputDevice.SOURCE_TOUCHSCREEN, 0));
  }

  /**
   * Drags one finger by (dx, dy) and lifts it. Returns how far the live preview's shape moved over
   * the drag's second half, from (dx / 2, dy / 2) to (dx, dy).
   */
  private int[] drag(int dx, int dy) {
    touch(MotionEvent.ACTION_DOWN, 200, 200);
    touch(MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2);
    int[] half = shown(preview());
    touch(MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy);
    int[] whole = shown(preview());
    touch(MotionEvent.ACTION_UP, 200 + dx, 200 + dy);
    editor.settle();
    return new int[] {whole[1] - half[1], whole[2] - half[2]};
  }

  @Test
  public void dragMovesTheTextAndShapeWithinTheMoveMode() {
    enterText("N");
    // filterMode 0 moves on both axes, 1 only vertically, 2 only horizontally, 3 not at all.
    int[][] moves = {{40, 30}, {0, 30}, {40, 0}, {0, 0}};
    for (int mode = 0; mode < 4; mode++) {
      if (mode > 0) {
        shadowOf(activity).clickMenuItem(R.id.action_switchmode);
      }
      assertEquals(mode, activity.filterMode);
      shadowOf(activity).clickMenuItem(R.id.action_restore);
      editor.settle();
      int[] before = shown(activity.resultBitmap);
      int[] previewMoved = drag(40, 30);
      int[] after = shown(activity.resultBitmap);
      assertEquals(moves[mode][0], activity.offsetX);
      assertEquals(moves[mode][1], activity.offsetY);
      // The preview follows the finger; the render on release lands the text where it was dropped.
      assertArrayEquals(new int[] {moves[mode][0] / 2, moves[mode][1] / 2}, previewMoved);
      assertArrayEquals(new int[] {before[0], before[1] + moves[mode][0], before[2] + moves[mode][1]}, after);
      // A moved text shows the menu's restore item.
      assertEquals(mode < 3, activity.imageModified);
    }
    // The circle shape moves too, once the move mode frees it again.
    shadowOf(activity).clickMenuItem(R.id.action_switchmode);
    activity.shapeToolButton.performClick();
    editor.settle();
    Bitmap before = activity.resultBitmap;
    drag(40, 30);
    assertEquals(40, activity.offsetX);
    assertEquals(30, activity.offsetY);
    assertFalse(before.sameAs(activity.resultBitmap));
    // Diagonal stripes have no position: a drag leaves their preview as it was.
    activity.hatchButton.performClick();
    editor.settle();
    activity.shapeVariantButton.performClick();
    editor.settle();
    assertArrayEquals(new int[2], drag(40, 30));
  }

  /** Pinches two fingers about (300, 220), spread apart by each span in turn, and lifts them. */
  private void pinch(float... spans) {
    touch(MotionEvent.ACTION_DOWN, 300 - spans[0] / 2, 220);
    touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 300 - spans[0] / 2, 220,
        300 + spans[0] / 2, 220);
    for (float span : spans) {
      touch(MotionEvent.ACTION_MOVE, 300 - span / 2, 220, 300 + span / 2, 220);
    }
    touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 300 - spans[spans.length - 1] / 2,
        220, 300 + spans[spans.length - 1] / 2, 220);
  }

  private void release() {
    touch(MotionEvent.ACTION_UP, 100, 220);
    editor.settle();
  }

  @Test
  public void pinchResizesWithinEachModesLimits() {
    enterText("Neon");
    activity.shapeToolButton.performClick();
    editor.settle();
    // The block (maxSize shrinks as the pinch grows, 0 to 500), the frame (blurRadius a tenth of the
    // pinch, 10 to 300) and the text (maxSize 1 to 1500). Spreading the fingers from 340 to 374
    // scales by 1.1, which adds 100 to the pinch.
    Object[][] modes = {
        {activity.blockButton, 125, 25, 0, 500},
        {activity.frameButton, 50, 60, 10, 300},
        {activity.textToolButton, 250, 350, 1, 1500}};
    for (Object[] mode : modes) {
      ((View) mode[0]).performClick();
      editor.settle();
      assertEquals(mode[1], size());
      Bitmap before = activity.resultBitmap;
      pinch(300, 340, 374);
      assertEquals(mode[2], size());
      assertFalse(before.sameAs(preview()));
      release();
      assertFalse(before.sameAs(activity.resultBitmap));
      // Far past either end, the size stays within the mode's limits.
      pinch(300, 340, 680, 1360, 2720);
      release();
      assertTrue(size() >= (Integer) mode[3] && size() <= (Integer) mode[4]);
      for (int i = 0; i < 2; i++) {
        pinch(2720, 2680, 1340, 670, 335, 200);
        release();
      }
      assertTrue(size() >= (Integer) mode[3] && size() <= (Integer) mode[4]);
    }
  }

  private int size() {
    return activity.effectMode == 12 ? activity.blurRadius : activity.maxSize;
  }
}
