package com.meldatia.neonphotoeffect.splash;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meldatia.neonphotoeffect.R;

import java.io.File;

import unnamed.AdsHelper;
import unnamed.BaseActivity;

/**
 * Opened after the editor saves: shows the saved photo and shares it.
 */
public class Share_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor opens this screen even when the save failed, and records the path only after
        // the file was written: with no file yet there is nothing to show or share.
        if (AdsHelper.savedImagePath == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_share);
        final File file = new File(AdsHelper.savedImagePath);
        ((ImageView) findViewById(R.id.savedImage)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));

        findViewById(R.id.shareImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as a plain file Uri, as the editor's own share button does.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
            }
        });
    }
}
