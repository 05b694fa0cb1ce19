package com.meldatia.neonphotoeffect;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import unnamed.BaseActivity;

/**
 * The two settings that the editor reads when it loads a photo: "resolution" (0 to 4, the size
 * limit 1080 to 1920 px) and "face" (while set, the face shape skips the face search). Each is
 * saved as it changes.
 */
public class NeonSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon_setting);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The radio buttons stand in index order, so a button's position is the stored index.
        final RadioGroup resolutionGroup = (RadioGroup) findViewById(R.id.resolutionGroup);
        resolutionGroup.check(resolutionGroup.getChildAt(preferences.getInt("resolution", 2)).getId());
        resolutionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                preferences.edit().putInt("resolution", index).apply();
            }
        });

        CheckBox faceCheckBox = (CheckBox) findViewById(R.id.faceCheckBox);
        faceCheckBox.setChecked(preferences.getBoolean("face", true));
        faceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putBoolean("face", isChecked).apply();
            }
        });
    }
}
