/*
 * Hosts the caterer photo detail fragment, passing it the catererId extra as a string and the
 * photo_position extra; without extras it gets a null id and position 0.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class CatererPhotoDetailActivity extends BaseFragmentActivity {

  @Override
  public Fragment getFragment() {
    Bundle extras = getIntent().getExtras();
    CatererPhotoDetailFragment fragment;

    if (extras != null) {
      int position = extras.getInt("photo_position");
      String catererId = extras.get("catererId").toString();
      fragment = CatererPhotoDetailFragment.newInstance(catererId, position);
    } else {
      fragment = CatererPhotoDetailFragment.newInstance(null, 0);
    }

    return fragment;
  }
}
