/*
 * Fetches the rules object with one blocking GET on the rules endpoint; provide returns null on a
 * RetrofitError.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.RulesObject;

import retrofit.RetrofitError;
import retrofit.http.GET;

public class RulesProvider extends BaseDataProvider<RulesObject> {

	public RulesProvider(Context context) {
		super(context);
	}

	@Override
	public RulesObject doInBackground() throws RetrofitError {
		RulesApi api = restAdapter.create(RulesApi.class);
		return api.createRulesObject();
	}

	interface RulesApi {
		@GET("/api/v1/rules/")
		public RulesObject createRulesObject();
	}
}
