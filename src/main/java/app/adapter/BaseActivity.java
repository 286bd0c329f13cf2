package app.adapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base of the app's screens: an AppCompat activity whose toolbar serves as the support
 * action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
