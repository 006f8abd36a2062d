/*
 * Loads data of type D and shows it as action bar tabs over a ViewPager, with one tab and one page
 * for each object of type T. onPrepareView sets the layout, binds views and installs the
 * subclass's adapter, and startLoading shows progress in the empty view. swapData extracts the
 * object list, swaps it into the adapter, rebuilds the tabs and then hides the empty view.
 * Selecting a tab moves the pager, and selecting a page moves the tab.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;
import butterknife.Views;

import com.actionbarsherlock.app.ActionBar;

import java.util.List;

import me.bravorix.R;
import me.bravorix.widget.EmptyView;

public abstract class BaseTabActivity<D, T> extends LoadDataActivity<D>
                                                implements ActionBar.TabListener, ViewPager.OnPageChangeListener {

  @InjectView(R.id.pager) ViewPager mViewPager;
  @InjectView(R.id.empty) EmptyView mEmptyView;


  private List<T> mObjectsList;
  private BaseTabAdapter<T> mAdapter;

  private ActionBar mActionBar;

  /**
   * The empty view is hidden even when the data or its object list is null, so the screen then
   * shows neither progress nor the empty text.
   */
  @Override
  public void swapData(D data) {
    if (data != null) {
      mObjectsList = getObjectsList(data);

      if (mObjectsList != null) {
        mAdapter.swapObjects(mObjectsList);

        mActionBar = getSupportActionBar();
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The tabs of earlier data are removed, so each object has one tab, matching its page.
        mActionBar.removeAllTabs();

        for (T object : mObjectsList) {
          mActionBar.addTab(mActionBar.newTab()
                            .setCustomView(createTabView(object))
                            .setTabListener(this));
        }
      }
    }

    mEmptyView.setProgressState(false);
    mEmptyView.setVisibility(View.GONE);
  }

  @Override
  public void onPrepareView() {
    setContentView(R.layout.activity_base_tab);
    Views.inject(this);

    getSupportFragmentManager();

    mViewPager.setOnPageChangeListener(this);
    mAdapter = getTabAdapter();
    mViewPager.setAdapter(mAdapter);

    mEmptyView.setEmptyText(getEmptyText());
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    mViewPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

  }

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

  }

  public abstract View createTabView(T t);

  public abstract BaseTabAdapter<T> getTabAdapter();

  public abstract List<T> getObjectsList(D data);

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // mActionBar is only assigned in swapData, so this method relies on page changes coming after
    // data has been swapped in.
    mActionBar.setSelectedNavigationItem(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("savedTabIndex", getSupportActionBar().getSelectedNavigationIndex());
  }

  @Override
  public void startLoading() {
    super.startLoading();

    mEmptyView.setProgressState(true);
    mEmptyView.setVisibility(View.VISIBLE);

  }

  /**
   * Subclasses can override this to change the text that onPrepareView puts on the empty view.
   */
  public String getEmptyText() {
    return getResources().getString(R.string.empty_contents);
  }

}
