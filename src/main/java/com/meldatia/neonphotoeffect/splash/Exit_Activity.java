package com.meldatia.neonphotoeffect.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.meldatia.neonphotoeffect.R;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppListAdapter;

/**
 * Reached by Back on the start screen: shows the other apps that StartActivity saved under
 * PREF_APP_GRID_BACK and lets the user leave the app or go back to the start screen.
 */
public class Exit_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Nothing was saved before the first successful fetch.
        ArrayList<AppEntry> apps = StartActivity.loadAppList(this, StartActivity.PREF_APP_GRID_BACK);
        if (apps != null) {
            ((GridView) findViewById(R.id.exit_list)).setAdapter(new AppListAdapter(this, apps));
        }

        findViewById(R.id.exit_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closes the start screen below as well
                finishAffinity();
            }
        });
        findViewById(R.id.exit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
