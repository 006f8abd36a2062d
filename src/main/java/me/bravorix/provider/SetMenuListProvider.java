/*
 * Loads the set menus for one weekday, meal time and restaurant with a blocking REST call that
 * sends all three values as query parameters.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.BaseObject;
import me.bravorix.model.SetMenu;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

public class SetMenuListProvider extends BaseDataProvider<BaseObject<SetMenu>> {
	private int mWeekDay;
	private String mMealTime;
	private String mRestaurantId;

	public SetMenuListProvider(Context context, int weekDay, String mealTime, String restaurantId) {
		super(context);
		this.mWeekDay = weekDay;
		this.mMealTime = mealTime;
		this.mRestaurantId = restaurantId;
	}

	@Override
	public BaseObject<SetMenu> doInBackground() throws RetrofitError {
		SetMenuListApi api = restAdapter.create(SetMenuListApi.class);
		return api.createSetMenuObjects(this.mWeekDay, this.mMealTime, this.mRestaurantId);
	}

	interface SetMenuListApi {
		/**
		 * The query names differ from the field names, so restaurantId is sent as restaurant_type;
		 * e.g. weekDay 2, mealTime "1" and restaurantId "a" give
		 * ?week_day=2&meal_time=1&restaurant_type=a.
		 */
		@GET("/api/v1/carte/")
		public BaseObject<SetMenu> createSetMenuObjects(@Query("week_day") int weekDay,
				@Query("meal_time") String mealTime, @Query("restaurant_type") String restaurantId);
	}
}
