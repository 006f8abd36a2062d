/*
 * Base fragment that shows data of type D as a list of T rows, optionally topped by header views
 * from a ListHeaderViewAdapter. Without a header adapter, the list, empty view and row adapter are
 * set up in onCreateView. With one, that setup waits until swapData first gets non-null data, and
 * the empty view is hidden once data arrives. Subclasses supply the row adapter, map D to the row
 * list and receive row clicks as objects.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.Views;

import java.util.List;

import me.bravorix.R;
import me.bravorix.widget.EmptyView;
import me.bravorix.widget.HeaderListView;

public abstract class LoadDataHeaderListFragment<D, T> extends
		LoadDataFragment<D> implements OnItemClickListener {
	private BaseActivity mActivity;
	@InjectView(R.id.list)
	ListView mListView;
	@InjectView(R.id.empty)
	EmptyView mEmptyView;

	private D mData;
	private LoadDataAdapter<T> mAdapter;
	/**
	 * Read in onPrepareListView to decide whether the list is cast to HeaderListView, so it must
	 * be set before that runs; the layout must then hold a HeaderListView.
	 */
	private boolean isListHeadersEnabled = false;
	private boolean isEmptyViewEnabled = true;
	private ListHeaderViewAdapter mListHeaderAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_loaddata_headers_list, null);
		Views.inject(this, v);
		mListHeaderAdapter = getListHeaderViewAdapter();
		// A header adapter from the subclass defers list setup to swapData and turns the
		// empty-view flag off, which makes swapData hide the empty view.
		if (mListHeaderAdapter == null) {
			onPrepareListView();
		}else{
			isEmptyViewEnabled =  false;
		}
		return v;
	}

	@Override
	public void startLoading() {
		super.startLoading();
		mEmptyView.setProgressState(true);
		mEmptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void swapData(D data) {
		this.mData = data;

		// Builds the headers and the row adapter once, on the first non-null data, and binds the
		// headers on each; before that, mAdapter is still null when there is a header adapter.
		if (mListHeaderAdapter != null && data != null) {
			if (mAdapter == null) {
				mListHeaderAdapter = getListHeaderViewAdapter();
				onPrepareListView();
			}
			mListHeaderAdapter.bindHeaderView();
		}

		mEmptyView.setProgressState(false);
		if (isEmptyViewEnabled == false) {
			mEmptyView.setVisibility(View.GONE);
		}
		// Skipped while a header adapter waits for its first non-null data, since mAdapter has not
		// been set.
		if (mAdapter != null)
			mAdapter.swapObjects(getObjectsList(data));

	}

	public String getEmptyText() {
		return mActivity.getResources().getString(R.string.empty_contents);
	}

	public void enableListHeader(boolean enable) {
		this.isListHeadersEnabled = enable;
	}

	public void enableEmptyView(boolean enable) {
		this.isEmptyViewEnabled = enable;
	}

	public abstract LoadDataAdapter<T> getAdapter();

	public abstract List<T> getObjectsList(D data);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int headerCount = mListView.getHeaderViewsCount();
		// Positions count header rows first, so with 2 headers position 3 maps to adapter item 1,
		// and clicks on header rows are ignored.
		if (position >= headerCount)
			onItemClick(mAdapter.getItem(position - headerCount));
	}

	public void onItemClick(T object) {

	}

	public void onPrepareListView() {
		// Header views are created before the row adapter is attached to the list.
		onPrepareListHeaders();
		// In the deferred header-adapter path, onCreateView has already set this flag to false, so
		// the empty view is not attached to the list.
		if (isEmptyViewEnabled) {
			mListView.setEmptyView(mEmptyView);
		}
		mEmptyView.setEmptyText(getEmptyText());
		// The adapter built here stays for the fragment's view, and swapData only swaps its
		// objects.
		mAdapter = getAdapter();
		if (isListHeadersEnabled) {
			((HeaderListView) mListView).setAdapter(mAdapter);
		} else {
			mListView.setAdapter(mAdapter);
		}
		mListView.setOnItemClickListener(this);
	}

	public void onPrepareListHeaders() {
		if (mListHeaderAdapter != null)
			mListHeaderAdapter.newHeaderView(mActivity, mListView);
	}

	/**
	 * Defaults to no headers; a subclass that returns an adapter here takes the deferred setup
	 * path.
	 */
	public ListHeaderViewAdapter getListHeaderViewAdapter() {
		return null;
	}

	public ListView getListView() {
		return this.mListView;
	}

	public D getData() {
		return this.mData;
	}

}
