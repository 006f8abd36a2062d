/*
 * Runs one loader for a fragment, started once the activity is created. The loader is a BaseLoader
 * that reads from the subclass's provider, and each result goes to swapData. refresh restarts the
 * load under the same id, and a reset hands swapData null.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.BaseLoader;

public abstract class LoadDataFragment<D> extends BaseFragment implements LoaderManager.LoaderCallbacks<D> {
	
	/**
	 * A fragment's own LoaderManager keeps its ids separate from the activity's, so the same
	 * number there does not clash.
	 */
	public static final int LOADER_ID = 1234;
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Data load
		startLoading();
	}

	@Override
	public Loader<D> onCreateLoader(int id, Bundle args) {
		BaseLoader<D> loader = new BaseLoader<D>(getActivity());
		loader.setProvider(getProvider());
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<D> loader, D data) {
		// Only results from the loader with this id reach swapData.
		if (LOADER_ID == loader.getId()) {
			swapData(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<D> loader) {
		// Passing null lets the subclass drop its references to data the reset loader no longer
		// holds.
		swapData(null);
	}
	
	public void refresh() {
		getLoaderManager().restartLoader(LOADER_ID, null, this);
	}
	
	/**
	 * Starting data load using loader 
	 */
	public void startLoading() {
		getLoaderManager().initLoader(LOADER_ID, null, this);
	}
	
	public abstract BaseDataProvider getProvider();
	public abstract void swapData(D data);
}
