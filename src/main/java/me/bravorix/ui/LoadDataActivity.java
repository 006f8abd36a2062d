/*
 * Runs one loader for an activity. onCreate prepares the views and then starts the loader, a
 * BaseLoader that reads from the subclass's provider. Results go to swapData, and a reset sends
 * null. refresh discards the current load and starts a new one under the same id.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.BaseLoader;

public abstract class LoadDataActivity<D> extends BaseActivity implements LoaderManager.LoaderCallbacks<D> {
	
	private final int LOAD_ID = 1234;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before loading so the views exist when swapData receives data.
		onPrepareView();
		
		// Data load
		startLoading();
	}
	
	public void startLoading() {
		// initLoader reuses a loader that already exists under this id, as after a rotation, and
		// redelivers its last result instead of loading again.
		getSupportLoaderManager().initLoader(LOAD_ID, null, this);
	}

	@Override
	public Loader<D> onCreateLoader(int id, Bundle args) {
		BaseLoader<D> loader = new BaseLoader<D>(this);
		BaseDataProvider provider = getProvider();
		// A missing provider makes swapData receive null at once; the loader is still created,
		// with the null provider.
		if (provider == null) {
			swapData(null);
		}
		loader.setProvider(provider);
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<D> loader, D data) {
		swapData(data);
	}

	@Override
	public void onLoaderReset(Loader<D> loader) {
		swapData(null);
	}
	
	public void refresh() {
		getSupportLoaderManager().restartLoader(LOAD_ID, null, this);
	}
	
	public abstract BaseDataProvider getProvider();
	public abstract void onPrepareView();
	public abstract void swapData(D data);
}
