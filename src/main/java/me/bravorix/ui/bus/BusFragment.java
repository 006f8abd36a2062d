/*
 * Lists buses from BusListProvider and opens a route map in the browser when one is tapped. Its
 * overrides give LoadDataListFragment the adapter, the footer adapter and the provider, each built
 * on the hosting activity. getObjectsList pulls the bus list out of the loaded BusWithTaxi.
 */
package me.bravorix.ui.bus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import me.bravorix.model.Bus;
import me.bravorix.model.BusWithTaxi;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.BusListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataFooterViewAdapter;
import me.bravorix.ui.LoadDataListFragment;

/**
 * Bravorix Bus Fragment
 */
public class BusFragment extends LoadDataListFragment<BusWithTaxi, Bus> {

    private BaseActivity mActivity;

    public static BusFragment newInstance() {
        return new BusFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for the factory methods below, so they rely on onCreate having run first.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public LoadDataAdapter<Bus> getAdapter() {
        return new BusListAdapter(mActivity);
    }

    @Override
    public List<Bus> getObjectsList(BusWithTaxi data) {
        // Loaded data may be null, and the list is then null as well.
        return data != null ? data.getBuses() : null;
    }

    @Override
    public BaseDataProvider getProvider() {
        return new BusListProvider(mActivity);
    }

    @Override
    public LoadDataFooterViewAdapter<BusWithTaxi> getListFooterViewAdapter() {
        return new BusListFooterViewAdapter(mActivity);
    }

    /**
     * This event will be called when an item(Bus view) has been clicked.
     * @param bus
     */
    @Override
    public void onItemClick(Bus bus) {

        String busName = bus.getBusName();
        String url = "http://www.its.ulsan.kr/Menu003/BusLineMap.aspx?BusNo=";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri u;
        url = url + busName;

        // For a bus named 127 this gives ...BusLineMap.aspx?BusNo=127&Type=13, with the name
        // appended as it is.
        u = Uri.parse(url + "&Type=13");
        intent.setData(u);
        startActivity(intent);

    }

}
