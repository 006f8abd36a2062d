/*
 * Base fragment that shows data of type D as a list of T rows. It can add sticky headers,
 * pull-to-refresh, header and footer views fed from the same data, a helper button, and a comment
 * box that posts to the id from getPostId. The enable switches pick the layout and wiring, so they
 * take effect only when set before onCreateView. Each swapData hands the new data to the header,
 * footer and row adapters and keeps the scroll position. onResume reloads unless a load has
 * started since the previous resume.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.R;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.task.OnResultListener;
import me.bravorix.task.WriteCommentTask;
import me.bravorix.widget.Button;
import me.bravorix.widget.CommentEditView;
import me.bravorix.widget.CommentEditView.OnSubmitClickListener;
import me.bravorix.widget.EmptyView;
import me.bravorix.widget.pulltorefresh.RefreshableListView;
import me.bravorix.widget.pulltorefresh.RefreshableListView.OnUpdateTask;

public abstract class LoadDataListFragment<D, T> extends LoadDataFragment<D>
		implements OnItemClickListener{
	private BaseActivity mActivity;
	@InjectView(R.id.list)
	ListView mListView;
	@InjectView(R.id.empty)
	EmptyView mEmptyView;
	@InjectView(R.id.btn_helper)
	Button mHelperButton;
	@InjectView(R.id.comment_edit)
	CommentEditView mCommentEditView;

	private D mData;
	private LoadDataAdapter<T> mAdapter;

	private boolean isListHeadersEnabled = false;
	private boolean isEmptyViewEnabled = true;
	private boolean isRefreshModeEnabled = false;
	private boolean isHelperButtonEnabled = false;
	private boolean isCommentEditEnabled = false;

	private LoadDataHeaderViewAdapter<D> mListHeaderAdapter;
	private LoadDataFooterViewAdapter<D> mListFooterAdapter;
	private ArrayList<View> mFooterViews;

	private OnHelperClickListener mListener;
	private WriteCommentTask mCommentTask;
	/**
	 * Set by startLoading and cleared by the next onResume, which then skips its own refresh.
	 */
	private boolean mLoaded = false;
	private boolean isAutoRefreshEnabled = true;
	public static interface OnHelperClickListener {
		public void onHelperClicked();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity) getActivity();
		mFooterViews = new ArrayList<View>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Headers take precedence over refresh mode: with both enabled, the sticky-headers layout
		// is inflated.
		View v = inflater
				.inflate(isListHeadersEnabled ? R.layout.fragment_loaddata_headers_list
						: isRefreshModeEnabled ? R.layout.fragment_loaddata_pulltorefresh_list
								: R.layout.fragment_loaddata_list, null);
		Views.inject(this, v);
		mHelperButton.setVisibility(isHelperButtonEnabled ? View.VISIBLE
				: View.GONE);
		if (isHelperButtonEnabled) {
			mHelperButton.setOnClickListener(onButtonsClick);
		}
		// Called once per view, and the header and footer views are created before
		// onPrepareListView attaches the row adapter.
		mListHeaderAdapter = getListHeaderViewAdapter();
		mListFooterAdapter = getListFooterViewAdapter();
		if (mListHeaderAdapter != null)
			mListHeaderAdapter.newHeaderView(mActivity, mListView);
		if (mListFooterAdapter != null)
			mListFooterAdapter.newFooterView(mActivity, mListView);
		onPrepareListView();
		// Recomputed after onPrepareListView has already read the flag, so from here on it only
		// decides whether swapData hides the empty view. Without header or footer adapters, it is
		// forced back to true, overriding enableEmptyView.
		if (mListHeaderAdapter == null && mListFooterAdapter == null) {
			isEmptyViewEnabled = true;
		} else {
			isEmptyViewEnabled = false;
		}

		if (isCommentEditEnabled) {
			mCommentEditView.setVisibility(View.VISIBLE);
			mCommentEditView
					.setOnSubmitClickListener(new OnSubmitClickListener() {
						@Override
						public void onSubmitClick(String content) {
							String postId = getPostId();
							// Nothing is posted while getPostId returns null or empty, which is
							// the default; a subclass must override it to allow posting.
							if (!TextUtils.isEmpty(postId)) {
								mCommentTask = new WriteCommentTask(
										mActivity, postId, content);
								mCommentTask
										.setOnResultListener(new OnResultListener() {
											@Override
											public void onSuccess() {
												// On success the list reloads and the input is
												// cleared; on failure only a toast is shown, and the
												// typed text is left in place.
												refresh();
												mCommentEditView.clear();
											}

											@Override
											public void onFailure(String error) {
												Toast.makeText(
														mActivity,
														mActivity
																.getResources()
																.getString(
																		R.string.writing_failed),
														Toast.LENGTH_SHORT).show();
											}
										});
								mCommentTask.execute();
							}
						}
					});
		} else {
			mCommentEditView.setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public void startLoading() {
		super.startLoading();
		mLoaded = true;
		mEmptyView.setProgressState(true);
		mEmptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void swapData(D data) {
		// The first visible row and its pixel offset are saved and restored after the swap so the
		// list keeps its place. For example, row 12 scrolled 40 px above the top is reselected
		// with a top of -40.
		mScrollIndex = mListView.getFirstVisiblePosition();
		View v = mListView.getChildAt(0);
		mScrollTop = (v == null) ? 0 : v.getTop();
		this.mData = data;
		// Header and footer adapters are updated only with non-null data.
		if ((mListHeaderAdapter != null || mListFooterAdapter != null)
				&& data != null) {
			if (mListHeaderAdapter != null) {
				mListHeaderAdapter.swapObject(data);
				mListHeaderAdapter.bindHeaderView();
			}
			if (mListFooterAdapter != null) {
				mListFooterAdapter.swapObject(data);
				mListFooterAdapter.bindFooterView();
			}

			if (mAdapter != null)
				mAdapter.swapObjects(getObjectsList(data));
			if (isEmptyViewEnabled == false) {
				mEmptyView.setVisibility(View.GONE);
			}
		}
		mEmptyView.setProgressState(false);
		// Runs for null data too, so getObjectsList must accept null. mAdapter must already exist
		// from onPrepareListView.
		mAdapter.swapObjects(getObjectsList(data));
	    mListView.setSelectionFromTop(mScrollIndex, mScrollTop);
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
		// The upper bound skips footer rows. With 1 header and 5 objects, positions 1 to 5 map to
		// objects 0 to 4, while positions 0 and 6 are ignored.
		if (position >= headerCount && position < getObjectsList(mData).size() + headerCount)
			onItemClick(mAdapter.getItem(position - headerCount));
	}

	public void onItemClick(T object) {

	}

	public void onPrepareListView() {
		if (isEmptyViewEnabled) {
			mListView.setEmptyView(mEmptyView);
		}
		mEmptyView.setEmptyText(getEmptyText());
		mAdapter = getAdapter();
		if (isListHeadersEnabled) {
			((StickyListHeadersListView) mListView).setAdapter(mAdapter);
		} else {
			mListView.setAdapter(mAdapter);
		}
		mListView.setOnItemClickListener(this);

		// The cast needs the inflated layout to hold a RefreshableListView; onCreateView picks
		// that layout when refresh mode is on and headers are off.
		if (isRefreshModeEnabled) {
			((RefreshableListView) mListView)
					.setOnUpdateTask(new OnUpdateTask() {

						// A pull runs onUpdateStart to clear mData, then updateBackground fills it
						// from the fragment's provider, then updateUI hands the result to
						// swapData.
						@SuppressWarnings("unchecked")
						@Override
						public void updateBackground() {
							BaseDataProvider<D> provider = (BaseDataProvider<D>) getProvider();
							mData = provider.provide();
						}

						@Override
						public void updateUI() {
							swapData(mData);
						}

						@Override
						public void onUpdateStart() {
							mData = null;
						}

					});
		}
	}

	/**
	 * Called once in onCreateView. A non-null footer or header adapter gets its view created there
	 * and is rebound on each swapData with non-null data.
	 */
	public LoadDataFooterViewAdapter getListFooterViewAdapter() {
		return null;
	}

	public LoadDataHeaderViewAdapter getListHeaderViewAdapter() {
		return null;
	}

	public ListView getListView() {
		return this.mListView;
	}

	public D getData() {
		return this.mData;
	}

	public void enableRefreshMode(boolean isRefreshModeEnabled) {
		this.isRefreshModeEnabled = isRefreshModeEnabled;
	}

	public void setOnHelperClickListener(OnHelperClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Forwards helper-button clicks to the listener, doing nothing while none is set. It is
	 * attached only when the button was enabled before onCreateView.
	 */
	View.OnClickListener onButtonsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onHelperClicked();
			}
		}

	};

	public void enableHelperButton(boolean isHelperButtonEnabled) {
		this.isHelperButtonEnabled = isHelperButtonEnabled;
	}

	public void enableCommentEdit(boolean isCommentEditEnabled) {
		this.isCommentEditEnabled = isCommentEditEnabled;
	}

	public void enableAutoRefreshMode(boolean isAutoRefreshEnabled) {
		 this.isAutoRefreshEnabled = isAutoRefreshEnabled;
	}

	public String getPostId() {
		return null;
	}

	/**
	 * Scroll position captured at the start of swapData and reapplied at its end.
	 */
	private int mScrollIndex = 0;
	private int mScrollTop = 0;

	@Override
	public void onResume() {
		super.onResume();
		// A resume that follows startLoading only clears mLoaded. Any other resume shows the
		// progress state and reloads when refresh or auto-refresh mode is on, and auto-refresh is
		// on by default.
		if (mLoaded == false) {
			if (isRefreshModeEnabled || isAutoRefreshEnabled) {
				// The empty view is set only by view injection in onCreateView, hence the null
				// check.
				if (mEmptyView != null) {
					mEmptyView.setProgressState(true);
					mEmptyView.setVisibility(View.VISIBLE);
				}
				refresh();
			}
		} else {
			mLoaded = false;
		}
	}


}
