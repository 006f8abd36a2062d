/*
 * Builds the bus timetable together with a list of taxi contacts. doInBackground reads bus rows
 * from the local content provider, filtered by whether today is a weekend. It then adds three taxi
 * entries written into the code and wraps both lists in a BusWithTaxi.
 */
package me.bravorix.provider;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;

import me.bravorix.model.Bus;
import me.bravorix.model.BusWithTaxi;
import me.bravorix.model.Contact;

public class BusListProvider extends BaseDataProvider<BusWithTaxi> {

    private Context mContext;

    public BusListProvider(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BusWithTaxi doInBackground() {
        ArrayList<Bus> buses = new ArrayList<Bus>();
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers the days from Sunday=1 to Saturday=7, so only those two values set the
        // flag; e.g. Wednesday (4) gives false.
        boolean hollyday = (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY);

        Cursor cursor = YamyamContentProviderClient.getBusWithHollyday(hollyday, this.mContext);
        // moveToFirst returns false on an empty cursor, so no Bus is built and the list stays
        // empty instead of reading a missing row.
        if (cursor.moveToFirst()) {
            do {
                String busName = cursor.getString(YamyamContentProvider.BUS_NAME_COLUMN_POSITION);
                String arriveTimes = cursor.getString(YamyamContentProvider.BUS_TIMES_COLUMN_POSITION);

                Bus bus = new Bus(busName, arriveTimes);
                buses.add(bus);
            } while (cursor.moveToNext());
        }
        // Closed once every row has been read, which releases the database cursor.
        cursor.close();

        // These contacts are not read from storage; each has one phone number, no emails, no
        // groups and an empty profile image.
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        Contact taxi1 = new Contact("1", "범서.구영콜택시", "", "",
                new String[]{"052-212-8877"}, new String[]{}, null, "");
        contacts.add(taxi1);
        Contact taxi2 = new Contact("2", "태화강 콜택시", "", "",
                new String[]{"052-234-3333"}, new String[]{}, null, "");
        contacts.add(taxi2);
        Contact taxi3 = new Contact("2", "한마음 콜택시 (언양전용)", "", "",
                new String[]{"052-262-7007"}, new String[]{}, null, "");
        contacts.add(taxi3);

        return new BusWithTaxi(buses, contacts);
    }
}
