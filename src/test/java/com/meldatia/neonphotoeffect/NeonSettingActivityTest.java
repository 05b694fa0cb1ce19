package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen shows the loader's defaults and stores each change where the loader reads it. */
@RunWith(RobolectricTestRunner.class)
public class NeonSettingActivityTest {

  @Test
  public void changingEachControlStoresTheLoadersPreference() {
    NeonSettingActivity activity = Robolectric.setupActivity(NeonSettingActivity.class);
    RadioGroup resolution = activity.findViewById(R.id.resolutionGroup);
    CheckBox face = activity.findViewById(R.id.faceCheckBox);
    // Nothing stored yet: the loader's defaults, index 2 and face finding on.
    assertTrue(((RadioButton) resolution.getChildAt(2)).isChecked());
    assertTrue(face.isChecked());

    resolution.getChildAt(4).performClick();
    face.performClick();

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    assertEquals(4, preferences.getInt("resolution", 2));
    assertFalse(preferences.getBoolean("face", true));
  }
}
