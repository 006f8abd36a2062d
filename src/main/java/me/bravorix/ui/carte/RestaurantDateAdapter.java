/*
 * Wraps a list the caller owns, one title row per OptionMenu entry, and reports clicks through its
 * own listener rather than the list view's item click.
 */
package me.bravorix.ui.carte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.bravorix.R;
import me.bravorix.model.OptionMenu;
import me.bravorix.widget.TextView;

/**
 * Rows of the date popup; a row click goes to the OnItemClickListener with the row's position.
 */
public class RestaurantDateAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<OptionMenu> mMenus;
    private OnItemClickListener mListener;

    public RestaurantDateAdapter(Context context, List<OptionMenu> menus) {
        mInflater = LayoutInflater.from(context);
        mMenus = menus;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read directly.
        return mMenus.size();
    }

    @Override
    public OptionMenu getItem(int position) {
        return mMenus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; otherwise a new one is inflated, and either way its root must
        // be the app's TextView or the cast fails.
        TextView titleView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.item_date_optionmenu_list, parent, false));
        titleView.setText(getItem(position).getTitle());
        // The listener is set again on every bind, so a recycled row reports its current position,
        // not the one it was first made for.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setOnItemClickListener, or after it is cleared with null, are
                // ignored.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        return titleView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
