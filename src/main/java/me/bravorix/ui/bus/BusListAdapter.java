/*
 * Turns each Bus into a list row that shows its name, a clock icon and an arrival-time tag. Rows
 * are recycled: a new row is inflated once and its child views are kept in a ViewHolder stored as
 * the view's tag, so later calls only rebind data. The name color and icon rotate through three
 * pairs by row position.
 */
package me.bravorix.ui.bus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.bravorix.R;
import me.bravorix.model.Bus;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.widget.BusTimeTag;
import me.bravorix.widget.TextView;

/**
 * Bravorix Bus List Adapter
 */
public class BusListAdapter extends LoadDataAdapter<Bus> {

    private Context mContext;

    /**
     * Parallel arrays indexed by position % 3, so each needs at least three entries. For example,
     * row 4 gets index 1, the second color and ic_clock_red.
     */
    private int[] colors = {0xFF3498DB, 0xFFFF7D77, 0xFF5DCEC2};
    private int[] icons = {R.drawable.ic_clock_blue, R.drawable.ic_clock_red, R.drawable.ic_clock_green};

    public BusListAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    private LayoutInflater mInflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final ViewHolder holder;

        // convertView is null only when no row can be reused; otherwise the holder saved in its
        // tag skips the findViewById lookups.
        if (v == null) {
            // Create ViewHolder
            holder = new ViewHolder();

            // Load layout
            v = mInflater.inflate(R.layout.item_bus_list, parent, false);

            // Initialize ViewHolder's views
            holder.nameView = (TextView) v.findViewById(R.id.txt_name);
            holder.timeView = (BusTimeTag) v.findViewById(R.id.tag_time);
            holder.iconView = (ImageView) v.findViewById(R.id.img_icon);

            // Bind view holder to view
            v.setTag(holder);
        }
        else {
            // Get ViewHolder
            holder = (ViewHolder) v.getTag();
        }

        // Get object item
        final Bus bus = getItem(position);

        holder.nameView.setText(bus.getBusName());
        holder.nameView.setTextColor(colors[position % 3]);
        holder.timeView.setBus(bus);
        holder.iconView.setImageResource(icons[position % 3]);

        // Visibility is set in both branches because a recycled row may still carry another bus's
        // state. INVISIBLE keeps the tag's space, so the rows stay aligned.
        if (TextUtils.isEmpty(bus.getArriveTimesString())) {
            // There is no arrival time.
            holder.timeView.setVisibility(ViewGroup.INVISIBLE);
        }
        else {
            holder.timeView.setVisibility(ViewGroup.VISIBLE);
        }

        return v;
    }

    private class ViewHolder {
        TextView nameView;
        BusTimeTag timeView;
        ImageView iconView;
    }

}
