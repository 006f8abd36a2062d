/*
 * Fragment that pages through the photos of a loaded BaseObject<Photo> in a ViewPager. The page to
 * open comes from setPosition or, after recreation, from the page saved in onSaveInstanceState.
 * swapData jumps to that page each time non-null data arrives and ignores null data.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.Views;

import me.bravorix.R;
import me.bravorix.model.BaseObject;
import me.bravorix.model.Photo;

public abstract class PhotoDetailFragment extends
		LoadDataFragment<BaseObject<Photo>> {
	@InjectView(R.id.pager)
	ViewPager mPager;
	private PhotoPagerAdapter mAdapter;
	private BaseActivity mActivity;
	private int mPosition;
	private static final String STATE_POSITION = "STATE_POSITION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mActivity = (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_photo_detail, null);
		Views.inject(this, v);
		mAdapter = new PhotoPagerAdapter(mActivity);

		mPager.setAdapter(mAdapter);
		// A restored position overrides any value from setPosition, so recreation reopens the page
		// that was current when state was saved.
		if (savedInstanceState != null) {
			mPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		return v;
	}

	    @Override
	    public void swapData(BaseObject<Photo> data) {

	        if (data != null) {
	            mAdapter.swapObjects(data.getObjects());
	            // Selected after the objects are swapped, so the index refers to the new pages.
	            mPager.setCurrentItem(mPosition);
	        }

	    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	public void setPosition(final int position) {
		this.mPosition = position;
	}

}
