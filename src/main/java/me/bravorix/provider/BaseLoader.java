/*
 * setProvider must be called before the first load, since loadInBackground calls the provider
 * without a null check. onReset drops the kept result, so the next start loads again.
 */
package me.bravorix.provider;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads the provider's data in the background and keeps it, delivering it again on start.
 */
public class BaseLoader<D> extends AsyncTaskLoader<D> {
	private BaseDataProvider mProvider;
	private D mData;

	public BaseLoader(Context context) {
		super(context);
	}

	public void setProvider(BaseDataProvider provider) {
		mProvider = provider;
	}

	@SuppressWarnings("unchecked")
	@Override
	public D loadInBackground() {
		return (D) mProvider.provide();
	}

	@Override
	public void deliverResult(D data) {
		mData = data;
		// A result arriving while stopped is still kept and is handed over at the next start.
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading() {
		if (mData != null) {
			deliverResult(mData);
		} else {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		mData = null;
	}
}
