package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;

/**
 * Activity that shows the fragment given by getFragment as its whole content, with the home
 * button shown as up.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

  /**
   * Called only when there is no saved state, so once per fresh creation.
   */
  public abstract Fragment getFragment();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A restored activity gets its fragment back from the fragment manager.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, getFragment()).commit();
    }

    // Null when the theme has no action bar.
    ActionBar actionbar = getSupportActionBar();
    if (actionbar != null) {
      actionbar.setDisplayHomeAsUpEnabled(true);
    }
  }

}
