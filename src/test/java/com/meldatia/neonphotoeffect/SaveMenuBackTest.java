/*
 * Tests the editor's save and share flow, its toolbar menu, the back key, an input file that
 * cannot be decoded and the resolution preference, each on a phone-sized screen. Each test opens
 * its own editor through the shared helper and calls editor.settle() after any action that starts
 * work. Menu items are picked through the toolbar's Menu, and dialogs are answered on whichever
 * dialog was shown last. The static state left in AdsHelper and BitmapEffects is read directly to
 * check what saving a file or a layer stored.
 */
package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import com.meldatia.neonphotoeffect.splash.Share_Activity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import unnamed.AdsHelper;
import unnamed.BitmapEffects;

/** Saving and sharing, the options menu, back, a failed picture and the resolution setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen, so that the touches land on the picture and not on the open panel.
@Config(shadows = DecodingMediaShadow.class, qualifiers = "w360dp-h640dp")
public class SaveMenuBackTest {
  /**
   * The temporary folder holds the input photos, one new file per openPhoto call.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private EditorTestSupport editor;

  @Before
  public void setUp() {
    editor = new EditorTestSupport();
  }

  private EditorActivity openPhoto() throws Exception {
    // Every test but the last two works on a 600 x 400 photo.
    return editor.open("imageUri", EditorTestSupport.image(folder.newFile(), 600, 400));
  }

  /** Picks a menu item from the editor's action bar, as a tap on it does. */
  private Menu choose(EditorActivity activity, int itemId) {
    Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    // An item id of 0 only returns the menu, so a test can read an item's visibility without
    // triggering anything.
    if (itemId != 0) {
      menu.performIdentifierAction(itemId, 0);
      editor.settle();
    }
    return menu;
  }

  private void answer(int button) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    editor.settle();
  }

  @Test
  public void saveWritesThePhotoWithTheEffectIntoPicturesAndShareSendsThatFile() throws Exception {
    EditorActivity activity = openPhoto();
    // The neon effect is applied first, so the saved image differs from the bare photo.
    activity.neonToolButton.performClick();
    editor.settle();
    // A fresh device: the app's folder under Pictures does not exist yet.
    File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NeonPhotoEffect");
    assertFalse(pictures.exists());

    activity.saveToolButton.performClick();
    editor.settle();

    File saved = new File(pictures, activity.savedFileName + ".jpeg");
    // The name is "NEONPhoto_", then eight digits, an underscore and six digits; the file gets a
    // .jpeg extension.
    assertTrue(activity.savedFileName.matches("NEONPhoto_\\d{8}_\\d{6}"));
    assertEquals(saved.getPath(), AdsHelper.savedImagePath);
    // The saved file must also have been passed to the media scanner.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    // The file holds the effect drawn over the photo, not the bare photo.
    byte[] jpeg = Files.readAllBytes(saved.toPath());
    Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    Bitmap expected = BitmapEffects.combineImages(activity.displayBitmap, activity.resultBitmap);
    assertEquals(expected.getWidth(), image.getWidth());
    assertEquals(expected.getHeight(), image.getHeight());
    // A channel distance over 60 shows the effect changed this pixel well away from the photo.
    // Under 12 allows for JPEG loss in the saved copy.
    assertTrue(distance(expected.getPixel(300, 200), activity.originalBitmap.getPixel(300, 200)) > 60);
    assertTrue(distance(expected.getPixel(300, 200), image.getPixel(300, 200)) < 12);
    // Saving itself starts Share_Activity, and it also reveals the share button.
    assertEquals(Share_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals(View.VISIBLE, activity.shareButton.getVisibility());

    activity.shareButton.performClick();
    // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  private static int distance(int a, int b) {
    // The sum of the absolute channel differences, from 0 to 765. For example, (10, 20, 30) and
    // (13, 18, 30) give 3 + 2 + 0 = 5.
    return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
        + Math.abs(Color.blue(a) - Color.blue(b));
  }

  @Test
  public void optionsMenuRestoresSwitchesMoveModeRatesOpensSettingsAndKeepsTheLayer() throws Exception {
    EditorActivity activity = openPhoto();
    activity.shapeToolButton.performClick();
    editor.settle();
    Bitmap centred = activity.resultBitmap;
    // Before any drag the shape is centred, so Restore is hidden.
    assertFalse(choose(activity, 0).findItem(R.id.action_restore).isVisible());

    // Restore shows once the shape was dragged away, and brings it back.
    long t = SystemClock.uptimeMillis();
    int[][] drag = {{MotionEvent.ACTION_DOWN, 300, 200}, {MotionEvent.ACTION_MOVE, 340, 230},
        {MotionEvent.ACTION_MOVE, 380, 260}, {MotionEvent.ACTION_UP, 380, 260}};
    for (int[] step : drag) {
      // Arguments are evaluated left to right, so each event is 50 ms later than the one before.
      // The drag moves 80 px right and 60 px down from (300, 200).
      activity.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, step[0], step[1], step[2], 0));
    }
    editor.settle();
    assertFalse(centred.sameAs(activity.resultBitmap));
    assertTrue(choose(activity, 0).findItem(R.id.action_restore).isVisible());
    assertFalse(choose(activity, R.id.action_restore).findItem(R.id.action_restore).isVisible());
    // A zero sum of the offsets, together with the identical pixels below, shows the shape is back
    // at the centre.
    assertEquals(0, activity.offsetX + activity.offsetY);
    assertTrue(centred.sameAs(activity.resultBitmap));

    // Move mode cycles vertical, horizontal, locked (with its toast) and free, each with its icon.
    int[] icons = {R.drawable.ic_move_vertical, R.drawable.ic_move_horizontal, R.drawable.ic_move_locked, R.drawable.ic_move_free};
    for (int mode = 1; mode <= 4; mode++) {
      Menu menu = choose(activity, R.id.action_switchmode);
      // Presses 1 to 4 give modes 1, 2, 3 and 0, and icons[mode - 1] is the icon each one shows.
      assertEquals(mode % 4, activity.filterMode);
      assertEquals(icons[mode - 1], shadowOf(menu.findItem(R.id.action_switchmode).getIcon()).getCreatedFromResId());
      // Only the locked mode, the third press, shows a toast.
      if (mode == 3) {
        assertEquals(activity.getString(R.string.move_locked), ShadowToast.getTextOfLatestToast());
      }
    }

    // Rate opens the site; without a network it only says so.
    choose(activity, R.id.action_rate);
    assertEquals(Uri.parse(AdsHelper.websiteUrl), shadowOf(activity).getNextStartedActivity().getData());
    // With no active network, rate starts nothing and only shows the toast.
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    choose(activity, R.id.action_rate);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

    choose(activity, R.id.action_happyapps);
    assertEquals(NeonSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // Save layer asks first; Yes makes the current mask the backdrop of the next shapes.
    Bitmap mask = BitmapEffects.maskBitmap;
    choose(activity, R.id.action_save);
    answer(AlertDialog.BUTTON_POSITIVE);
    assertSame(mask, BitmapEffects.backdrop);
    // The mask is cleared, so the next shape starts a new layer, which the toast numbers 2.
    assertNull(BitmapEffects.maskBitmap);
    assertEquals("Layer 2", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backAsksFirstCancelKeepsTheEditorOkClosesIt() throws Exception {
    EditorActivity activity = openPhoto();
    // Cancel comes first, so the same activity is still open for the OK round.
    for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
      // Back is sent as a down and up pair, as a key press would be.
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      editor.settle();
      assertTrue(ShadowDialog.getLatestDialog().isShowing());
      assertFalse(activity.isFinishing());
      answer(button);
      assertEquals(button == AlertDialog.BUTTON_POSITIVE, activity.isFinishing());
    }
  }

  @Test
  public void aPhotoThatCannotBeDrawnShowsTheToastAndOpensTheSettings() throws Exception {
    // A shared file that is no picture: decoding gives nothing, as running out of memory does.
    File notAPhoto = folder.newFile();
    Files.write(notAPhoto.toPath(), "not a photo".getBytes());
    // The Uri arrives under EXTRA_STREAM, as a shared file would.
    EditorActivity activity = editor.open(Intent.EXTRA_STREAM, Uri.fromFile(notAPhoto));
    assertEquals(activity.getString(R.string.font_size_msg), ShadowToast.getTextOfLatestToast());
    assertEquals(NeonSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aLowerResolutionChosenInTheSettingsLoadsASmallerImage() throws Exception {
    Uri photo = EditorTestSupport.image(folder.newFile(), 1600, 1200);
    // With no preference stored, a 1600 px wide photo loads 1500 px wide.
    assertEquals(1500, editor.open("imageUri", photo).originalBitmap.getWidth());
    NeonSettingActivity settings = Robolectric.setupActivity(NeonSettingActivity.class);
    ((RadioGroup) settings.findViewById(R.id.resolutionGroup)).getChildAt(0).performClick();
    settings.finish();
    assertEquals(1080, editor.open("imageUri", photo).originalBitmap.getWidth());
  }
}
