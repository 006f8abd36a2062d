/*
 * Hosts a navigation drawer whose entries come from a DrawerFragmentAdapter supplied by a
 * subclass. onCreate collects the adapter's fragments once and retains the instance. onCreateView
 * binds the views, wires the list, the drawer listener and the action bar toggle, and shows entry
 * 0. Picking a list entry replaces the content fragment and closes the drawer, while drawer events
 * reach both the toggle and ActionBarHelper.
 */
package me.bravorix.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.Views;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sherlock.navigationdrawer.compat.SherlockActionBarDrawerToggle;

import java.util.ArrayList;

import me.bravorix.Constants;
import me.bravorix.R;
import me.bravorix.util.TypefaceSpan;

public abstract class BaseDrawerFragment extends BaseFragment {

  /**
   * Both mDrawerToggle and mActionBarHelper are assigned later in onCreateView than this listener
   * is installed, so drawer events must not arrive before that method finishes.
   */
  private class DrawerListener implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerOpened(View drawerView) {
      mDrawerToggle.onDrawerOpened(drawerView);
      mActionBarHelper.onDrawerOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
      mDrawerToggle.onDrawerClosed(drawerView);
      mActionBarHelper.onDrawerClosed();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
      mDrawerToggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
      mDrawerToggle.onDrawerStateChanged(newState);
    }
  }


  private class ActionBarHelper {

    /**
     * The action bar is read when the helper is built, so it may only be created while the
     * fragment is attached to a SherlockFragmentActivity.
     */
    private final ActionBar mActionBar = ((SherlockFragmentActivity) getActivity()).getSupportActionBar();
    private String mDrawerTitle;
    private String mTitle;

    public void init() {
      mActionBar.setDisplayHomeAsUpEnabled(true);
      mActionBar.setHomeButtonEnabled(true);
      // The cast requires the activity title to be a plain String, because getTitle returns a
      // CharSequence.
      mTitle = mDrawerTitle = (String) getActivity().getTitle();
    }

    public void onDrawerClosed() {
      mActionBar.setTitle(getCustomFontSpannableString(mTitle, Constants.COMMON_TYPE_FACE_BOLD));
    }

    /**
     * Opening and closing both show mTitle, the label of the last chosen entry, so opening the
     * drawer does not change the title.
     */
    public void onDrawerOpened() {
      mActionBar.setTitle(getCustomFontSpannableString(mTitle, Constants.COMMON_TYPE_FACE_BOLD));
    }

    public void setTitle(String title) {
      mTitle = title;
    }

    public SpannableString getCustomFontSpannableString(String content, String font) {
      SpannableString s = new SpannableString(content);
      s.setSpan(new TypefaceSpan(getActivity(), font), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return s;
    }
  }

  private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The position indexes both the titles array and mFragments, which come from the same
      // adapter in the same order.
      changeFragment(position);
      mDrawerLayout.closeDrawer(mListView);
    }
  }

  private ArrayList<BaseFragment> mFragments;
  private DrawerFragmentAdapter mDrawerAdapter;
  private ActionBarHelper mActionBarHelper;

  private SherlockActionBarDrawerToggle mDrawerToggle;

  public abstract DrawerFragmentAdapter getDrawerFragmentAdapter();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A retained fragment's onCreate is not run again on configuration changes, so mFragments
    // survives them instead of being rebuilt from the adapter.
    setRetainInstance(true);

    setHasOptionsMenu(true);

    mDrawerAdapter = getDrawerFragmentAdapter();
    // With a null or empty adapter, mFragments stays null, yet onCreateView still calls
    // changeFragment(0). Subclasses must therefore supply at least one entry.
    if (mDrawerAdapter != null && mDrawerAdapter.getCount() > 0) {
      mFragments = new ArrayList<BaseFragment>();

      for (int i = 0; i < mDrawerAdapter.getCount(); i++) {
        mFragments.add(mDrawerAdapter.getFragment(i));
      }
    }
  }

  @InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
  @InjectView(R.id.left_drawer) ListView mListView;
  @InjectView(R.id.content) FrameLayout mContentView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_drawer, container, false);

    // The three injected fields are null until this call fills them through the generated view
    // injector.
    Views.inject(this, v);

    mDrawerLayout.setDrawerListener(new DrawerListener());
    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

    mListView.setAdapter(new ArrayAdapter(getActivity(), R.layout.custom_simple_list_item,
          mDrawerAdapter.getTitles()));
    mListView.setOnItemClickListener(new DrawerItemClickListener());
    // With a transparent cache color hint the list does not paint a solid fill while
    // scrolling.
    mListView.setCacheColorHint(Color.TRANSPARENT);
    mListView.setScrollingCacheEnabled(false);
    mListView.setScrollContainer(false);
    mListView.setFastScrollEnabled(true);
    mListView.setSmoothScrollbarEnabled(true);


    // The helper must exist before changeFragment, which sets its title, and before drawer events
    // reach the listener.
    mActionBarHelper = createActionBarHelper();
    mActionBarHelper.init();
    mDrawerToggle = new SherlockActionBarDrawerToggle(getActivity(), mDrawerLayout, R.drawable.ic_drawer_dark,
        R.string.drawer_open, R.string.drawer_close);
    mDrawerToggle.syncState();

    // Entry 0 is shown on every view creation, and its label is set on the activity directly
    // because no drawer event has fired yet.
    changeFragment(0);
    ((BaseActivity)getActivity()).setActionBarTitle(mDrawerAdapter.getTitles()[0]);

    return v;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    MenuInflater supportMenuInflater = ((SherlockFragmentActivity) getActivity()).getSupportMenuInflater();
    supportMenuInflater.inflate(R.menu.actionmenu_home, menu);

    super.onCreateOptionsMenu(menu, supportMenuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toggle handles the menu item first, so the home button opens or closes the drawer; any
    // item it does not consume falls through.
    if (mDrawerToggle.onOptionsItemSelected(item)) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mDrawerToggle.onConfigurationChanged(newConfig);
  }

  /**
   * The position must lie between 0 and count minus 1. The tag is "fragment" plus the position,
   * for example "fragment2", giving each entry a distinct tag.
   */
  public void changeFragment(int position) {
    mActionBarHelper.setTitle(mDrawerAdapter.getTitles()[position]);

    FragmentTransaction ft = getFragmentManager().beginTransaction();
    ft.replace(R.id.content, mFragments.get(position), "fragment" + position);
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    ft.commit();
  }

  private ActionBarHelper createActionBarHelper() {
    return new ActionBarHelper();
  }
}
