/*
 * Toggles a caterer's favorite mark in the local content provider on a background thread, then
 * shows a short toast when it finishes. Whether the id is added or removed depends on the favorite
 * query.
 */
package me.bravorix.task;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import me.bravorix.Constants;
import me.bravorix.model.BaseTaskResult;
import me.bravorix.provider.YamyamContentProviderClient;

public class AddCatererFavoriteTask extends BaseAsyncTask<BaseTaskResult> {
	private String mCatererId;
	private Context mContext;
	
	public AddCatererFavoriteTask(Context context, String catererId) {
		super(context);
		mContext= context;
		this.mCatererId = catererId;
	}

	@Override
	protected BaseTaskResult doInBackground(Void... params) {
		// Any matching row means the id is already a favorite, so a second run flips it back. The
		// cursor is closed only after its count has been read.
		Cursor c = YamyamContentProviderClient.getFavorite(mCatererId, mContext);
		if (c.getCount() > 0)
			YamyamContentProviderClient.removeFavorite(mCatererId, Constants.FAVORITE_TYPE_CATERER, mContext);
		else
			YamyamContentProviderClient.addFavorite(mCatererId, Constants.FAVORITE_TYPE_CATERER, mContext);
		c.close();
		// Reports success whenever the provider calls return without throwing.
		return new BaseTaskResult(true);
	}

	@Override
	public void loadFinished(BaseTaskResult result) {
		if (result != null && result.isSuccess())
			Toast.makeText(mContext, "Success", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
	}
}
