package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens. The editor relies only on what AppCompatActivity gives: the
 * support action bar (its own Toolbar) and the support fragment manager (the colour dialog).
 */
public class BaseActivity extends AppCompatActivity {
}
