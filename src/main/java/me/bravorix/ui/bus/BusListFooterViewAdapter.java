/*
 * Supplies the rows under the bus list: a header titled with the call-taxi string, then one row
 * per taxi contact from the loaded BusWithTaxi. getFootersCount sizes the footer, newFooterView
 * picks the layout by position and bindFooterView fills it in. Tapping a row's call button opens
 * CallDialogFragment for that contact.
 */
package me.bravorix.ui.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import me.bravorix.R;
import me.bravorix.model.BusWithTaxi;
import me.bravorix.model.Contact;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.CallDialogFragment;
import me.bravorix.ui.LoadDataFooterViewAdapter;
import me.bravorix.widget.TextView;

/**
 * This adapter class use Bus List Footer Views
 */
public class BusListFooterViewAdapter
        extends LoadDataFooterViewAdapter<BusWithTaxi> {

    private Context mContext;

    public BusListFooterViewAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public int getFootersCount() {
        // Adds one row for the header, so three contacts give 4. Without data or contacts the
        // count is also 4; rows 1 to 3 then get the footer layout but stay unfilled, because
        // bindFooterView skips them.
        return (getData() == null) || getData().getContacts() == null ? 4 :
                getData().getContacts().size() + 1;
    }

    @Override
    public View newFooterView(Context context, LayoutInflater inflater, int position) {
        View v;
        if (position == 0) {
            // Taxi List Header View
            v = inflater.inflate(R.layout.item_unicontacts_header, null);
        }
        else {
            v = inflater.inflate(R.layout.item_buslist_footer, null);
        }
        return v;
    }

    @Override
    public void bindFooterView(View view, int position) {
        if (position == 0) {
            // Set title
            TextView titleView = (TextView) view.findViewById(R.id.header_title);
            titleView.setText(mContext.getResources().getString(R.string.call_taxi));
        }
        else if (getData() != null && getData().getContacts() != null &&
                getData().getContacts().size() > 0) {
            // Rows after the header shift by one, so row 1 shows contact 0. Each contact needs at
            // least one number, since only the first is shown and dialed.
            final Contact contact = getData().getContacts().get(position-1);

            // Visit Name View
            TextView nameView = (TextView) view.findViewById(R.id.txt_name);
            nameView.setText(contact.getName());

            // Visit Number View
            TextView numberView = (TextView) view.findViewById(R.id.txt_number);
            numberView.setText(contact.getNumbers()[0]);

            // Visit Call Button
            ImageButton callButton = (ImageButton) view.findViewById(R.id.btn_call);
            // The contact travels on the button's tag, and the listener reads it back from the
            // clicked view. The context must be a BaseActivity for the fragment manager cast in
            // the listener.
            callButton.setTag(contact);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Contact contact = (Contact) v.getTag();
                    CallDialogFragment fragment = CallDialogFragment.newInstance(
                            contact.getName(), contact.getNumbers()[0]
                    );
                    fragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "callDialog");
                }
            });
        }
    }

}
