/*
 * Hosts the caterer detail fragment, passing it the catererId extra as a string, or null when the
 * intent carries no extras.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class CatererDetailActivity extends BaseFragmentActivity {

  @Override
  public Fragment getFragment() {
    Bundle extras = getIntent().getExtras();
    return extras != null ? CatererDetailFragment.newInstance(extras.get("catererId").toString()) : CatererDetailFragment.newInstance(null);
  }
}
