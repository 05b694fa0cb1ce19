/*
 * Builds ColorPickerView for each colour model and checks the opening slider values, the colour
 * after one slider moves, and the hex text indicator. It also checks that NeonChromaDialog's
 * positive button hands the moved colour to its listener while the negative one hands none, both
 * closing the dialog. Sliders and texts are found per channel row through channelViews.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.meldatia.neonphotoeffect.IndicatorMode;
import com.meldatia.neonphotoeffect.colormode.ColorMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The colour picker: each model's sliders, the hex indicator and the dialog's two buttons. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

  /**
   * Each direct child of cmp_root is one channel row, and the view with id is taken from each in
   * row order, so index 0 is the first channel.
   */
  private static List<View> channelViews(View picker, int id) {
    ViewGroup root = picker.findViewById(R.id.cmp_root);
    List<View> views = new ArrayList<>();
    for (int i = 0; i < root.getChildCount(); i++) {
      views.add(root.getChildAt(i).findViewById(id));
    }
    return views;
  }

  @Test
  public void eachModeOpensAtTheColorAndCombinesAMovedSlider() {
    // mode, initial color, expected sliders, slider to move, its new progress, expected color
    Object[][] cases = {
      {ColorMode.RGB, 0xFF336699, new int[] {51, 102, 153}, 1, 0, 0xFF330099},
      {ColorMode.ARGB, 0x80336699, new int[] {128, 51, 102, 153}, 0, 255, 0xFF336699},
      {ColorMode.HSV, 0xFFFF0000, new int[] {0, 100, 100}, 0, 240, 0xFF0000FF},
      {ColorMode.HSL, 0xFF0000FF, new int[] {240, 100, 50}, 2, 20, 0xFF000066},
      {ColorMode.CMYK_PERCENT, 0xFF336699, new int[] {80, 60, 40, 0}, 0, 0, 0xFFFF6699},
      {ColorMode.CMYK_BYTE, 0xFF336699, new int[] {204, 153, 102, 0}, 0, 0, 0xFFFF6699},
    };
    // Worked: RGB 0xFF336699 opens at 0x33, 0x66, 0x99 = 51, 102, 153, and green at 0 gives
    // 0xFF330099. CMYK opens with K at 0 and C, M, Y as the complements of R, G, B: 0x33 is 20%,
    // so C is 80, or 204 of 255 in bytes, and C at 0 makes red 0xFF. HSL blue at lightness 20
    // gives 0.4 × 255 = 102 = 0x66.
    for (Object[] c : cases) {
      ColorPickerView picker = new ColorPickerView((int) c[1], (ColorMode) c[0],
          IndicatorMode.DECIMAL, RuntimeEnvironment.getApplication());
      List<View> sliders = channelViews(picker, R.id.ncp_channel_slider);
      int[] progress = new int[sliders.size()];
      for (int i = 0; i < progress.length; i++) {
        progress[i] = ((SeekBar) sliders.get(i)).getProgress();
      }
      assertArrayEquals(c[0] + " sliders", (int[]) c[2], progress);

      ((SeekBar) sliders.get((int) c[3])).setProgress((int) c[4]);
      // Compared as hex strings so a failure shows readable colours. setProgress called from code
      // must be enough for the picker to recompute its colour.
      assertEquals(c[0] + " color", Integer.toHexString((int) c[5]),
          Integer.toHexString(picker.getCurrentColor()));
    }
  }

  @Test
  public void hexIndicatorShowsHexText() {
    ColorPickerView picker = new ColorPickerView(0xFF0A00FF, ColorMode.RGB, IndicatorMode.HEX,
        RuntimeEnvironment.getApplication());
    List<String> texts = new ArrayList<>();
    for (View text : channelViews(picker, R.id.ncp_channel_text)) {
      texts.add(((TextView) text).getText().toString());
    }
    // Hex text is lowercase without padding: 0x0A shows as a, and 0x00 as 0.
    assertEquals(Arrays.asList("a", "0", "ff"), texts);
  }

  @Test
  public void okHandsOnTheMovedColorAndCancelHandsNone() {
    // button, colors the listener expects
    Object[][] cases = {
      {DialogInterface.BUTTON_POSITIVE, Arrays.asList(0xFF00FF00)},
      {DialogInterface.BUTTON_NEGATIVE, Arrays.asList()},
    };
    for (Object[] c : cases) {
      // A fresh activity per case, so the first case's fragment can't satisfy the second case's
      // tag check.
      AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
      final List<Integer> chosen = new ArrayList<>();
      NeonChromaDialog.Builder builder = new NeonChromaDialog.Builder();
      builder.initialColor = 0xFFFF0000;
      builder.colorMode = ColorMode.RGB;
      builder.indicatorMode = IndicatorMode.DECIMAL;
      builder.listener = chosen::add;
      NeonChromaDialog dialogFragment = builder.create();
      dialogFragment.show(activity.getSupportFragmentManager(), "NeonChromaDialog");
      // Idling commits the show transaction so getDialog is set. The second idle lets the
      // dismissal finish before the fragment manager is checked.
      shadowOf(Looper.getMainLooper()).idle();

      AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
      List<View> sliders = channelViews(dialog.getWindow().getDecorView(),
          R.id.ncp_channel_slider);
      ((SeekBar) sliders.get(0)).setProgress(0);
      ((SeekBar) sliders.get(1)).setProgress(255);
      dialog.getButton((int) c[0]).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals(c[1], chosen);
      assertFalse(dialog.isShowing());
      assertNull(activity.getSupportFragmentManager().findFragmentByTag("NeonChromaDialog"));
    }
  }
}
