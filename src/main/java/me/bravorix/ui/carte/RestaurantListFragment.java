/*
 * Lists restaurants from RestaurantListProvider and opens RestaurantDetailActivity for the tapped
 * one. The loaded data is already the item list, so getObjectsList returns it unchanged.
 */
package me.bravorix.ui.carte;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import me.bravorix.model.Restaurant;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.RestaurantListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataListFragment;

/**
 * Bravorix Restaurants List Fragment
 */
public class RestaurantListFragment extends LoadDataListFragment<List<Restaurant>, Restaurant> {

    private BaseActivity mActivity;

    public static RestaurantListFragment newInstance() {
        return new RestaurantListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the adapter and provider factories, which therefore depend on onCreate having
        // run first.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public LoadDataAdapter<Restaurant> getAdapter() {
        return new RestaurantListAdapter(mActivity);
    }

    @Override
    public List<Restaurant> getObjectsList(List<Restaurant> data) {
        return data;
    }

    @Override
    public BaseDataProvider getProvider() {
        return new RestaurantListProvider(mActivity);
    }

    @Override
    public void onItemClick(Restaurant restaurant) {
        Intent intent = new Intent(mActivity, RestaurantDetailActivity.class);
        // The key restaurant must match the one RestaurantDetailActivity reads when it builds each
        // tab.
        intent.putExtra("restaurant", restaurant);
        startActivity(intent);
    }

}
