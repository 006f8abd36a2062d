/*
 * Photo list for one caterer, built on PhotoListFragment. The caterer given to newInstance
 * supplies the action bar title in onCreate and the id for CatererPhotoListProvider. Tapping a
 * photo opens CatererPhotoDetailActivity with that id and the tapped position.
 */
package me.bravorix.ui.caterer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.bravorix.model.Caterer;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.CatererPhotoListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.PhotoListFragment;

public class CatererPhotoListFragment extends PhotoListFragment {

  private BaseActivity mActivity;

  /**
   * Set through newInstance before attach; every method below reads its name or id.
   */
  private Caterer mCaterer;

  public static CatererPhotoListFragment newInstance(Caterer caterer) {
    CatererPhotoListFragment f = new CatererPhotoListFragment();
    f.setCaterer(caterer);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = (BaseActivity)getActivity();

    mActivity.setActionBarTitle(mCaterer.getName() + " 사진보기");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // Divider height 0 removes the gap between photo rows; this is set after super so the list
    // view already exists.
    getListView().setDividerHeight(0);

    return v;
  }

  @Override
  public BaseDataProvider getProvider() {
    return new CatererPhotoListProvider(mActivity, mCaterer.getId());
  }

  public void setCaterer(Caterer caterer) {
    mCaterer = caterer;
  }

  @Override
  public void onPhotoClick(int position) {
    Intent intent = new Intent(mActivity, CatererPhotoDetailActivity.class);
    intent.putExtra("catererId", mCaterer.getId());
    intent.putExtra("photo_position", position);
    startActivity(intent);
  }
}
