package me.bravorix.ui.carte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import me.bravorix.R;
import me.bravorix.model.Food;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.widget.TextView;

/**
 * Bravorix Food List Adapter: a row per dish under a header per set menu.
 */
public class FoodListAdapter extends LoadDataAdapter<Food> implements StickyListHeadersAdapter {

    private LayoutInflater mInflater;

    public FoodListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be this TextView; recycled rows are reused as they are.
        TextView nameView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.item_food_list, parent, false));
        nameView.setText(getItem(position).getName());
        return nameView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header layout's root must likewise be a TextView.
        TextView mealTypeView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.item_food_header, parent, false));
        mealTypeView.setText(getItem(position).getMealType());
        return mealTypeView;
    }

    /**
     * Items must arrive grouped by menu, since a header is drawn where the id changes; menu ids
     * with equal hash codes share one header.
     */
    @Override
    public long getHeaderId(int position) {
        // Dishes of one set menu share its id; the server's ids may be numbers or strings.
        return getItem(position).getMenuId().hashCode();
    }
}
