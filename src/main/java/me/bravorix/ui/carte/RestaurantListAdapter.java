/*
 * Rows come from LoadDataAdapter's items through getItem, and each row is a single TextView
 * showing the name.
 */
package me.bravorix.ui.carte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.bravorix.R;
import me.bravorix.model.Restaurant;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.widget.TextView;

/**
 * Bravorix Restaurant List Adapter: a row with each restaurant's name.
 */
public class RestaurantListAdapter extends LoadDataAdapter<Restaurant> {

    private LayoutInflater mInflater;

    public RestaurantListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; item_restaurant_list must have the app's TextView as its
        // root, or the cast fails.
        TextView nameView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.item_restaurant_list, parent, false));
        nameView.setText(getItem(position).getName());
        return nameView;
    }
}
