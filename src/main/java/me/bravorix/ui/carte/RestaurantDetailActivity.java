/*
 * Shows one restaurant's menus as action-bar tabs, one per meal time loaded by MealTimeProvider,
 * each holding a FoodListFragment for the restaurant passed in the intent. The chosen day starts
 * as today and is shared with every tab's fragment. An action-bar date button toggles a popup that
 * lists today through the coming Sunday. Picking a date updates mDayOfWeek, rebuilds the options
 * menu and refreshes all food fragments. getCalendar maps a day constant to its date for the
 * labels.
 */
package me.bravorix.ui.carte;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.bravorix.R;
import me.bravorix.model.BaseObject;
import me.bravorix.model.MealTime;
import me.bravorix.model.OptionMenu;
import me.bravorix.model.Restaurant;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.MealTimeProvider;
import me.bravorix.ui.BaseFragment;
import me.bravorix.ui.BaseTabActivity;
import me.bravorix.ui.BaseTabAdapter;
import me.bravorix.util.TimeFormattingUtils;
import me.bravorix.widget.ButtonActionView;
import me.bravorix.widget.TabView;

/**
 * Restaurant Detail Activity
 */
public class RestaurantDetailActivity extends BaseTabActivity<BaseObject<MealTime>, MealTime> {

    /**
     * Every fragment the tab adapter creates is added here, so a date change can reach all of
     * them.
     */
    private ArrayList<FoodListFragment> foodListFragments;
    private ArrayList<OptionMenu> mMenus;
    private ArrayList<TabView> mTabViews;
    /**
     * Held by this activity instance only, so a new instance starts with no popup.
     */
    private PopupWindow mPopupWindow;
    private ButtonActionView mActionView;

    private LayoutInflater mInflater;

    /**
     * A Calendar day constant, from Sunday 1 to Saturday 7; the date button label and every food
     * fragment read it.
     */
    private int mDayOfWeek;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foodListFragments = new ArrayList<FoodListFragment>();
        mDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        mTabViews = new ArrayList<TabView>();
        mInflater = LayoutInflater.from(this);
    }

    @Override
    public BaseDataProvider getProvider() {
        return new MealTimeProvider(this);
    }

    @Override
    public List<MealTime> getObjectsList(BaseObject<MealTime> data) {
        return data.getObjects();
    }

    @Override
    public View createTabView(MealTime object) {
        TabView view = new TabView(this, null);
        view.setTitle(object.getName());
        view.enableTitleView(true);
        view.enableIconView(false);
        view.setSelected(false);

        // Tabs are appended in creation order, so the tab position indexes this list in the select
        // and unselect callbacks; the first tab of a new set starts the list again.
        if (getSupportActionBar().getTabCount() == 0) mTabViews.clear();
        mTabViews.add(view);

        return view;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // The base handling runs first, and then the tab's position indexes mTabViews to switch on
        // that tab's selected look.
        super.onTabSelected(tab, fragmentTransaction);
        int position = tab.getPosition();
        mTabViews.get(position).setSelected(true);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        super.onTabUnselected(tab, fragmentTransaction);
        int position = tab.getPosition();
        mTabViews.get(position).setSelected(false);
    }

    @Override
    public BaseTabAdapter<MealTime> getTabAdapter() {
        return new BaseTabAdapter<MealTime>(getSupportFragmentManager(), null) {
            @Override
            public BaseFragment getTabContentFragment(MealTime mealTime) {
                // Each call reads the restaurant from the extra that RestaurantListFragment puts
                // under the key restaurant, and it also sets the action-bar title to the
                // restaurant's name.
                Restaurant restaurant = getIntent().getExtras().getParcelable("restaurant");
                setActionBarTitle(restaurant.getName());
                FoodListFragment foodListFragment = FoodListFragment.newInstance(mealTime, restaurant, mDayOfWeek);
                foodListFragments.add(foodListFragment);
                return foodListFragment;
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.actionmenu_food_list, menu);
        // The date list always starts from today, while the button label below uses mDayOfWeek,
        // the chosen day.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        MenuItem item = menu.findItem(R.id.menu_date);
        ButtonActionView actionView = new ButtonActionView(this, null, TimeFormattingUtils.getMonthSlashDateString(this, getCalendar(mDayOfWeek)));
        item.setActionView(actionView);
        // Tapping toggles the popup; a null mPopupWindow means none is open.
        actionView.setOnSelectedListener(new ButtonActionView.OnSelectedListener() {
            @Override
            public void onSelected(View v) {
                if (mPopupWindow == null) {
                    showPopup(v);
                }
                else {
                    dismissPopupWindow();
                    mPopupWindow = null;
                }
            }
        });

        mMenus = new ArrayList<OptionMenu>();
        // Runs from today up to SATURDAY + 1 = 8, where 8 stands for the coming Sunday; e.g. on
        // Friday (6) it adds Friday, Saturday and Sunday, and on Sunday (8) Sunday alone.
        for (int i = dayOfWeek == Calendar.SUNDAY ? Calendar.SATURDAY + 1 : dayOfWeek; i <= Calendar.SATURDAY + 1; i++) {
            // The loop value 8 maps back to Calendar.SUNDAY, both for the date and for the option
            // id, so every id is a real day constant.
            Calendar start = getCalendar(i == Calendar.SATURDAY + 1 ? Calendar.SUNDAY : i);

            OptionMenu option = new OptionMenu(
                    i == Calendar.SATURDAY + 1 ? Calendar.SUNDAY : i,
                    TimeFormattingUtils.getMonthSlashDateString(this, start));

            mMenus.add(option);
        }
        return true;
    }

    /**
     * Only Sunday looks forward to the week's end; any other day is offset from today. On Friday
     * (6), Saturday (7) is one day ahead and Monday (2) is four days back.
     */
    public Calendar getCalendar(int day_of_week) {
        Calendar calendar = Calendar.getInstance();
        int current_day_of_week = calendar.get(Calendar.DAY_OF_WEEK);

        if (day_of_week == Calendar.SUNDAY) {
            // Sunday maps forward to the week's end: on Wednesday (4) this adds 8 - 4 = 4 days, on
            // Sunday none.
            calendar.add(Calendar.DATE, (8 - current_day_of_week) % 7);
        }
        else {
            calendar.add(Calendar.DATE, day_of_week - current_day_of_week);
        }
        return calendar;
    }

    RestaurantDateAdapter.OnItemClickListener onDateItemClick = new RestaurantDateAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions follow mMenus, the list the popup adapter was built from.
            OptionMenu menu = mMenus.get(position);

            dismissPopupWindow();

            mDayOfWeek = menu.getId();

            // Rebuilds the options menu so the date button shows the new day; this also rebuilds
            // mMenus.
            invalidateOptionsMenu();

            // Each fragment gets the new day before refresh is called, because its getProvider
            // builds the request from that day.
            for (FoodListFragment f : foodListFragments) {
                f.setDayOfWeek(mDayOfWeek);
                f.refresh();
            }
        }
    };

    /**
     * Builds a new popup each time it opens, listing mMenus with onDateItemClick as the click
     * handler. It keeps the popup in mPopupWindow so the toggle and dismissPopupWindow can find
     * it.
     */
    public void showPopup(View v) {
        // Retrieve View from layout_inflater
        View popupView = mInflater.inflate(R.layout.item_date_optionmenu_popup, null);

        // Create Popup Window
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) popupView.findViewById(R.id.list);

        // Uses mMenus built in onCreateOptionsMenu.
        RestaurantDateAdapter adapter = new RestaurantDateAdapter(this, mMenus);
        adapter.setOnItemClickListener(onDateItemClick);

        listView.setAdapter(adapter);

        mPopupWindow.setAnimationStyle(R.style.OptionMenuAnimation);

        mPopupWindow.showAsDropDown(v, 0, 0);
        mPopupWindow.showAtLocation(popupView, Gravity.RIGHT, 0, 0);
    }

    /**
     * Does nothing when no popup is held. Clearing the field lets the next toggle open a new
     * popup.
     */
    public void dismissPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

}
