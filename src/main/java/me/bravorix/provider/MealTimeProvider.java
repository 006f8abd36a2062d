/*
 * Supplies the three meal times without any network or database access. It pairs the ids "0", "1"
 * and "2" with labels from string resources and wraps them in a BaseObject.
 */
package me.bravorix.provider;

import android.content.Context;

import java.util.ArrayList;

import me.bravorix.R;
import me.bravorix.model.BaseObject;
import me.bravorix.model.MealTime;

import retrofit.RetrofitError;

public class MealTimeProvider extends BaseDataProvider<BaseObject<MealTime>> {
	private Context mContext;
	
	public MealTimeProvider(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public BaseObject<MealTime> doInBackground() throws RetrofitError {
		// The labels come from resources, so they follow the device locale; the ids are fixed
		// strings.
		MealTime breakfast = new MealTime("0", mContext.getResources().getString(R.string.breakfast));
		MealTime lunch = new MealTime("1", mContext.getResources().getString(R.string.lunch));
		MealTime dinner = new MealTime("2", mContext.getResources().getString(R.string.dinner));
		
		// The insertion order breakfast, lunch, dinner is the order of the returned list.
		ArrayList<MealTime> mealTimes = new ArrayList<MealTime>();
		mealTimes.add(breakfast);
		mealTimes.add(lunch);
		mealTimes.add(dinner);
		
		return new BaseObject<MealTime>(mealTimes);
	}

}
