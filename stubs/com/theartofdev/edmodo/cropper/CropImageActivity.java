// Stand-in for the Android Image Cropper library's CropImageActivity, which no registry serves. Own
// code written from its caller, StartActivity: it shows the source from the request Bundle in a
// CropImageView; OK crops it and returns the saved image's Uri in a CropResult (RESULT_OK); Back
// cancels (RESULT_CANCELED, no data).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

import unnamed.CropOptionsHolder;

public class CropImageActivity extends Activity implements CropImageView.OnCropImageCompleteListener {

  private CropImageView cropImageView;
  private CropOptionsHolder.CropOptions options;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
    bundle.setClassLoader(CropOptionsHolder.class.getClassLoader());
    options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

    cropImageView = new CropImageView(this);
    cropImageView.cropCompleteListener = this;
    Button crop = new Button(this);
    crop.setText(android.R.string.ok);
    crop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        crop();
      }
    });
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    layout.addView(crop);
    setContentView(layout);

    try {
      cropImageView.setImageUri((Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    } catch (IOException e) {
      Log.e("CropImageActivity", "Cannot load the image", e);
      finish();
    }
  }

  private void crop() {
    try {
      File file = File.createTempFile("cropped", "." + options.outputCompressFormat.name().toLowerCase(), getCacheDir());
      cropImageView.startCrop(options.outputRequestWidth, options.outputRequestHeight,
          options.outputRequestSizeOptions, Uri.fromFile(file), options.outputCompressFormat,
          options.outputCompressQuality);
    } catch (IOException e) {
      Log.e("CropImageActivity", "Cannot create the output file", e);
    }
  }

  @Override
  public void onCropImageComplete(CropImageView.CropResult result) {
    if (result.error == null) {
      Intent data = new Intent();
      data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropOptionsHolder.CropResult(result.uri));
      setResult(RESULT_OK, data);
    } else {
      // On a failed crop, or on a failed image load, this stub finishes without setting a result,
      // so the caller sees RESULT_CANCELED; the library's activity instead returns its error code
      // 204 with the exception.
      Log.e("CropImageActivity", "Crop failed", result.error);
    }
    finish();
  }
}
