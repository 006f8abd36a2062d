/*
 * Fetches the restaurant list with one blocking REST call. The response is a plain JSON array
 * parsed straight into a List of Restaurant, not a BaseObject wrapper, and provide returns null on
 * failure.
 */
package me.bravorix.provider;

import android.content.Context;

import java.util.List;

import me.bravorix.model.Restaurant;

import retrofit.RetrofitError;
import retrofit.http.GET;

public class RestaurantListProvider extends BaseDataProvider<List<Restaurant>> {

	public RestaurantListProvider(Context context) {
		super(context);
	}

	@Override
	public List<Restaurant> doInBackground() throws RetrofitError {
		RestaurantListApi api = restAdapter.create(RestaurantListApi.class);
		return api.createRestaurantObjects();
	}
	
	interface RestaurantListApi {
		@GET("/api/v1/carte/restaurants/")
		public List<Restaurant> createRestaurantObjects();
	}
}
