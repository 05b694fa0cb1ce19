package com.meldatia.neonphotoeffect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.SeekBar;

import unnamed.AdsHelper;
import unnamed.AppDialog;
import unnamed.BaseActivity;

/**
 * Editor screen holding the eight tool buttons; back presses go through a confirmation dialog.
 */
public class EditorActivity extends BaseActivity {
    protected ImageButton firstToolButton, fifthToolButton, sixthToolButton, thirdToolButton,
            filterButton, compareButton, eighthToolButton, cropButton;

    public Canvas canvas;
    // When set, activity results are not passed on to the base class.
    public Boolean skipActivityResult = false;
    private SharedPreferences.Editor prefsEditor;

    // Highlights the icon of the selected tool and resets all the others.
    public final void updateToolIcons(final int id) {
        // Every branch sets all eight buttons, so the previous highlight is always cleared. An id
        // matching no branch leaves every icon as it was.
        if (id == R.id.ime__method_btn) {
            firstToolButton.setImageResource(R.drawable.ime__img2);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.id.ime__btn1) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgc);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.id.ime__btn_3) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__imge);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.id.ime__S1) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__imgd);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.id.ime__btn_main) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img9);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.id.ime_ref) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime_img3);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == 2131230972) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(2131230973);
            eighthToolButton.setImageResource(R.drawable.ime__img8);
        } else if (id == R.id.ime_settings) {
            firstToolButton.setImageResource(R.drawable.ime__imgb);
            compareButton.setImageResource(R.drawable.ime__imgk);
            thirdToolButton.setImageResource(R.drawable.ime__img7);
            filterButton.setImageResource(R.drawable.ime__img);
            fifthToolButton.setImageResource(R.drawable.ime__img6);
            sixthToolButton.setImageResource(R.drawable.ime__img5);
            cropButton.setImageResource(R.drawable.ime__img4);
            eighthToolButton.setImageResource(R.drawable.ime__imga);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        // Results are dropped outright, not deferred, while the flag is set, and nothing here
        // resets it to false.
        if (!skipActivityResult) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the editor directly; the user must confirm first.
        final AppDialog.Builder mBuilder =
                new AppDialog.Builder(EditorActivity.this);
        // notCancelable keeps the dialog open until one of its two buttons is pressed.
        mBuilder.setMessage(getString(R.string.dialog_close_title))
                .notCancelable()
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    final DialogInterface dialog,
                                    final int id) {
                                // The ad is shown only when already loaded, so a slow or failed ad
                                // load never blocks leaving.
                                if (AdsHelper.interstitialAd.isLoaded()) {
                                    AdsHelper.interstitialAd.show();
                                }
                                // This runs whether or not an ad was shown, so confirming always
                                // finishes the activity.
                                EditorActivity.this.finish();
                            }
                        }
                )
                .setNegativeButton(
                        getString(R.string.cancel), null
                )
                .show();
    }

    /**
     * Dragging updates the stored value on every step, but the effect is re-run only once, when
     * the thumb is released.
     */
    final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The value is stored without checks; its range is whatever the SeekBar allows.
            sampleSize = progress;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // A new task object is built on every release rather than reusing one.
            new ApplyEffectTask().execute();
        }
    }

    final class FocusKeyboardListener implements View.OnFocusChangeListener {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // Acts only when focus is gained; losing focus leaves the keyboard as it is.
            if (hasFocus) {
                final InputMethodManager mgr =
                        (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE
                        );
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * Completion of a media scan is only logged here; nothing else reacts to it.
     */
    final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public final void onScanCompleted(final String path, final Uri uri) {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            // The uri is null when the scan failed, so that case shows up in the log as
            // "uri=null".
            Log.i("ExternalStorage", "-> uri=" + uri);
        }
    }
}
