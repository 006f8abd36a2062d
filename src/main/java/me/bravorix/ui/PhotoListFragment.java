/*
 * Shows a list of photos by turning each loaded BaseObject into its photo list and binding it
 * through a PhotoListAdapter, which reports photo clicks back to this fragment; the click handler
 * does nothing unless a subclass overrides it.
 */
package me.bravorix.ui;

import android.os.Bundle;

import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Photo;

public abstract class PhotoListFragment extends LoadDataListFragment<BaseObject<Photo>, Photo> implements PhotoListAdapter.OnPhotoClickListener {
	private BaseActivity mActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity)getActivity();
	}

	@Override
	public LoadDataAdapter<Photo> getAdapter() {
		PhotoListAdapter adapter = new PhotoListAdapter(mActivity);
		adapter.setOnPhotoClickListener(this);
		return adapter;
	}

	@Override
	public List<Photo> getObjectsList(BaseObject<Photo> data) {
		// Null data gives a null list, not an empty one.
		return data != null ? data.getObjects() : null;
	}

	@Override
	public void onPhotoClick(int position) {
	}
}
