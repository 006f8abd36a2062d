/*
 * Footer adapter that adds one row with a "more" button below a list to fetch further data. A
 * click swaps the button for a progress bar and restarts the activity's support loader under
 * LOADER_ID, with this adapter as callbacks. onCreateLoader builds a BaseLoader over the
 * subclass's provider. onLoadFinished restores the button and passes the result to the subclass's
 * swapData. isNextExists decides whether the button shows when the row is bound.
 */
package me.bravorix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import me.bravorix.R;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.BaseLoader;
import me.bravorix.widget.Button;

public abstract class MoreFooterViewAdapter<D> extends
		LoadDataFooterViewAdapter<D> implements LoaderCallbacks<D> {
	private BaseActivity mContext;
	/**
	 * Ids are shared across the activity's LoaderManager, so restartLoader replaces any earlier
	 * loader under this id in that activity.
	 */
	public static final int LOADER_ID = 1234;
	private LayoutInflater mInflater;
	private Button moreButton;
	private ProgressBar progressView;

	public MoreFooterViewAdapter(BaseActivity context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getFootersCount() {
		return 1;
	}

	@Override
	public View newFooterView(Context context, LayoutInflater inflater,
			int position) {
		return inflater.inflate(R.layout.item_footer_more,
				null);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindFooterView(View convertView, int position) {
		// The button and progress bar references are refreshed on every bind, so the click handler
		// and onLoadFinished act on the row bound most recently.
		this.moreButton = (Button) convertView.findViewById(R.id.btn_more);
		this.progressView = (ProgressBar)convertView.findViewById(R.id.more_loading);
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (progressView != null)
					progressView.setVisibility(View.VISIBLE);
				if (moreButton != null)
					moreButton.setVisibility(View.GONE);
				mContext.getSupportLoaderManager().restartLoader(LOADER_ID,
						null, MoreFooterViewAdapter.this);
			}
		});
		if (isNextExists()) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
	}

	public abstract boolean isNextExists();

	public abstract void swapData(D data);

	@Override
	public Loader<D> onCreateLoader(int id, Bundle args) {
		BaseLoader<D> loader = new BaseLoader<D>(mContext);
		loader.setProvider(getProvider());
		return loader;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadFinished(Loader<D> loader, D data) {
		if (progressView != null)
			progressView.setVisibility(View.GONE);
		if (moreButton != null)
			moreButton.setVisibility(View.VISIBLE);
	
		if (LOADER_ID == loader.getId()) {
			swapData(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<D> loader) {
	}

	public abstract BaseDataProvider getProvider();
}
