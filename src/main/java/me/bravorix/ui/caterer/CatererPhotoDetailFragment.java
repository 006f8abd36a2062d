/*
 * Photo detail screen for one caterer. The PhotoDetailFragment base class handles the screen, and
 * this subclass only supplies a CatererPhotoListProvider built from the host activity and the
 * caterer id. newInstance sets the starting photo position and the id before the fragment is
 * attached.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Photo;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.CatererPhotoListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.PhotoDetailFragment;

public class CatererPhotoDetailFragment extends PhotoDetailFragment {

  private BaseActivity mActivity;
  private String mCatererId;

  public static CatererPhotoDetailFragment newInstance(String catererId, int position) {
    CatererPhotoDetailFragment f = new CatererPhotoDetailFragment();
    f.setPosition(position);
    f.setCatererId(catererId);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = (BaseActivity)getActivity();
  }

  public void setCatererId(String catererId) {
    mCatererId = catererId;
  }

  @Override
  public BaseDataProvider<BaseObject<Photo>> getProvider() {
    return new CatererPhotoListProvider(mActivity, mCatererId);
  }
}
