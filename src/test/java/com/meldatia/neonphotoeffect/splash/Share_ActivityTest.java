/*
 * Writes a 300 by 200 JPEG to a temp folder and stores its path in AdsHelper.savedImagePath before
 * starting the share screen. The shown bitmap must have the file's size. The share click must
 * start a chooser that wraps an ACTION_SEND whose stream is that file's uri.
 */
package com.meldatia.neonphotoeffect.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import com.meldatia.neonphotoeffect.R;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AdsHelper;

/** The share screen shows the photo saved last and sends that file. */
@RunWith(RobolectricTestRunner.class)
public class Share_ActivityTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void showsTheSavedImageAndSharesItsFile() throws Exception {
    File file = folder.newFile("NEONPhoto_20260101_120000.jpeg");
    // ImageIO writes the JPEG on the plain JVM, so no Android bitmap is needed to make the file.
    ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpeg", file);
    // Set before the activity is built, since the share screen reads this static path while it
    // starts.
    AdsHelper.savedImagePath = file.getPath();

    Share_Activity activity = Robolectric.setupActivity(Share_Activity.class);
    Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.savedImage)).getDrawable()).getBitmap();
    assertEquals(300, shown.getWidth());
    assertEquals(200, shown.getHeight());

    activity.findViewById(R.id.shareImageButton).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Uri.fromFile yields a file uri, so the sent stream must point straight at the saved file.
    assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
  }
}
