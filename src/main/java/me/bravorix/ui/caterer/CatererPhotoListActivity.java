/*
 * Hosts the caterer photo list fragment, passing it the Caterer object stored under the caterer
 * extra, or null when the intent has no extras.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.model.Caterer;
import me.bravorix.ui.BaseFragmentActivity;

public class CatererPhotoListActivity extends BaseFragmentActivity {

  @Override
  public Fragment getFragment() {
    Bundle extras = getIntent().getExtras();
    CatererPhotoListFragment fragment;

    if (extras != null) {
      Caterer caterer = (Caterer)extras.get("caterer");
      fragment = CatererPhotoListFragment.newInstance(caterer);
    } else {
      fragment = CatererPhotoListFragment.newInstance(null);
    }
    return fragment;
  }
}
