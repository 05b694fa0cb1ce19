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
}
