/*
 * Lists the foods served at one restaurant for one meal time on one day. newInstance stores the
 * three choices in fields, and onSaveInstanceState writes them to the state bundle for onCreate to
 * restore. getProvider turns them into a SetMenuListProvider request, and getObjectsList flattens
 * each loaded set menu into one Food per dish name. The hosting activity changes the day through
 * setDayOfWeek and then calls refresh.
 */
package me.bravorix.ui.carte;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Food;
import me.bravorix.model.MealTime;
import me.bravorix.model.Restaurant;
import me.bravorix.model.SetMenu;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.SetMenuListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataListFragment;

/**
 * Bravorix Foods List Fragment
 */
public class FoodListFragment extends LoadDataListFragment<BaseObject<SetMenu>, Food> {

    private BaseActivity mActivity;

    private MealTime mMealTime;
    private Restaurant mRestaurant;
    /**
     * Holds a Calendar day constant, from Sunday 1 to Saturday 7, as passed in by the hosting
     * activity.
     */
    private int mDayOfWeek;
    private static final String STATE_MEAL_TIME_ID = "STATE_MEAL_TIME_ID";
    private static final String STATE_MEAL_TIME_NAME = "STATE_MEAL_TIME_NAME";
    private static final String STATE_RESTAURANT = "STATE_RESTAURANT";
    private static final String STATE_DAY_OF_WEEK = "STATE_DAY_OF_WEEK";

    public static FoodListFragment newInstance(MealTime mealTime, Restaurant restaurant, int dayOfWeek) {
        FoodListFragment f = new FoodListFragment();
        f.setMealTime(mealTime);
        f.setRestaurant(restaurant);
        f.setDayOfWeek(dayOfWeek);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableListHeader(true);
        mActivity = (BaseActivity) getActivity();
        // A fragment that the system recreates gets its meal time, restaurant and day back.
        if (savedInstanceState != null) {
            mMealTime = new MealTime(savedInstanceState.getString(STATE_MEAL_TIME_ID),
                    savedInstanceState.getString(STATE_MEAL_TIME_NAME));
            mRestaurant = savedInstanceState.getParcelable(STATE_RESTAURANT);
            mDayOfWeek = savedInstanceState.getInt(STATE_DAY_OF_WEEK);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MealTime is saved as its id and name and rebuilt from them in onCreate, so the meal time
        // must be set before state is saved.
        outState.putString(STATE_MEAL_TIME_ID, mMealTime.getId());
        outState.putString(STATE_MEAL_TIME_NAME, mMealTime.getName());
        outState.putParcelable(STATE_RESTAURANT, mRestaurant);
        outState.putInt(STATE_DAY_OF_WEEK, mDayOfWeek);
    }

    @Override
    public LoadDataAdapter<Food> getAdapter() {
        return new FoodListAdapter(mActivity);
    }

    @Override
    public List<Food> getObjectsList(BaseObject<SetMenu> data) {
        ArrayList<Food> list = null;
        if (data != null) {
            List<SetMenu> menus = data.getObjects();
            list = new ArrayList<Food>();
            // Dishes keep menu order: menus of 3 and 2 names yield 5 foods, each tagged with its
            // menu's meal type and id.
            for (SetMenu menu : menus) {
                for (String foodName : menu.getFoods()) {
                    list.add(new Food(foodName, menu.getMealType(), menu.getId()));
                }
            }
        }
        return list;
    }

    @Override
    public BaseDataProvider getProvider() {
        // Converts the Calendar day to a Monday-first index: Monday 2 becomes 0 and Saturday 7
        // becomes 5, while Sunday 1 falls below zero and maps to 6.
        return new SetMenuListProvider(mActivity, mDayOfWeek - 2 >= 0 ? mDayOfWeek - 2 : 6,
                mMealTime.getId(), mRestaurant.getId());
    }

    public void setMealTime(MealTime mealTime) {
        mMealTime = mealTime;
    }

    public void setRestaurant(Restaurant restaurant) {
        mRestaurant = restaurant;
    }

    public void setDayOfWeek(int dayOfWeek) {
        mDayOfWeek = dayOfWeek;
    }

}
