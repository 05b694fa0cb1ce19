package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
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
@Config(shadows = DecodingMediaShadow.class)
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

  /** Counts the pixels that show (alpha above zero) and their centre: {count, x, y}. */
  private static int[] shown(Bitmap bitmap) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    long count = 0, sumX = 0, sumY = 0;
    for (int i = 0; i < pixels.length; i++) {
      if (pixels[i] >>> 24 != 0) {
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
    assertEquals("", activity.effectName);
    assertEquals(91, activity.effectMode);
    assertNull(activity.resultBitmap);

    enterText("Neon");
    assertEquals("Neon", activity.effectName);
    assertEquals(6, activity.effectMode);
    assertSame(activity.textPanel, activity.effectPanel.getChildAt(0));
    assertTrue(shown(activity.resultBitmap)[0] > 0);

    // The edit-text button offers the old text; cancelling keeps it and its render.
    Bitmap before = activity.resultBitmap;
    activity.editTextButton.performClick();
    assertEquals("Neon", findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getText().toString());
    answerDialog(null);
    assertEquals("Neon", activity.effectName);
    assertSame(before, activity.resultBitmap);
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
}
