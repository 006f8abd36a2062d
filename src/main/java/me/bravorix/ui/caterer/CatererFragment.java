/*
 * Lists caterers loaded by CatererListProvider and filters them locally through an action bar
 * search view. The loaded data always keeps the full list. Typing replaces only the adapter's rows
 * with the matching subset, and clearing the text or collapsing the search view restores the full
 * list. Tapping a row opens the caterer detail screen with that caterer's id.
 */
package me.bravorix.ui.caterer;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.R;
import me.bravorix.model.BaseObject;
import me.bravorix.model.Caterer;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.CatererListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataListFragment;
import me.bravorix.util.HangulUtils;
import me.bravorix.widget.CustomSearchView;

/**
 * 식당 리스트보기
 */
public class CatererFragment extends LoadDataListFragment<BaseObject<Caterer>, Caterer>  {

  private BaseActivity mActivity;
  /**
   * Kept so setSearchTerm can swap rows directly; reassigned each time getAdapter runs.
   */
  private CatererListAdapter mAdapter;
  /**
   * Last applied filter, or null when there is none; an empty query is stored as null, so both
   * mean no filter.
   */
  private String mSearchTerm;

  /**
   * 인스턴스를 생성한다.
   * @return
   */
  public static CatererFragment newInstance() {
    CatererFragment f = new CatererFragment();
    f.enableRefreshMode(true);
    f.setHasOptionsMenu(true);
    return f;
  }

  /**
   * Fragment가 생성될 때 호출된다. 자동 새로고침이 되도록 설정한다.
   * @param savedInstanceState
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mActivity = (BaseActivity)getActivity();
    enableAutoRefreshMode(true);
  }

  /**
   * ListView에 사용될 Adapter를 리턴한다.
   * @return
   */
  @Override
  public LoadDataAdapter<Caterer> getAdapter() {
    mAdapter = new CatererListAdapter(mActivity);
    return mAdapter;
  }

  /**
   * LoadData에서 읽어온 데이터에서 아이템 리스트를 가져온다.
   * @param data
   * @return
   */
  @Override
  public List<Caterer> getObjectsList(BaseObject<Caterer> data) {
    return data != null ? data.getObjects() : null;
  }

  /**
   * 데이터를 읽을 수 있는 Provider를 반환한다.
   * @return Provider
   */
  @Override
  public BaseDataProvider getProvider() {
    return new CatererListProvider(mActivity);
  }

  /**
   * 식당의 리스트를 클릭하면 그 식당의 상세보기 화면으로 이동한다.
   * @param caterer
   */
  @Override
  public void onItemClick(Caterer caterer) {
    Intent intent = new Intent(mActivity, CatererDetailActivity.class);
    // CatererDetailActivity reads this extra back and turns it into a string for its fragment.
    intent.putExtra("catererId", caterer.getId());
    startActivity(intent);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Inflates actionmenu_contact; the search wiring below runs only if that menu holds a
    // menu_search item.
    inflater.inflate(R.menu.actionmenu_contact, menu);

    if (menu != null) {
      MenuItem searchItem = menu.findItem(R.id.menu_search);
      if (searchItem != null) {
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The action view is cast to CustomSearchView and given the host activity's searchable
        // configuration.
        CustomSearchView searchView = (CustomSearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
          public boolean onQueryTextChange(String newText) {
            // Empty text is turned into null before comparing, so clearing the box counts as
            // having no filter.
            String newFilter = !TextUtils.isEmpty(newText) ? newText : null;

            // Don't care if the filter is the same as our old filter
            if ((mSearchTerm == null && newFilter == null) || (mSearchTerm != null && mSearchTerm.equals(newFilter))) {
              return true;
            }

            mSearchTerm = newFilter;
            setSearchTerm(mSearchTerm);

            return true;
          }

          public boolean onQueryTextSubmit(String query) {
            // Submitting adds nothing, since filtering already happens as the text changes;
            // returning true marks the event as handled.
            return true;
          }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
          @Override
          public boolean onMenuItemActionExpand(MenuItem menuItem) {
            return true;
          }
          @Override
          public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            // Collapsing clears the stored filter and shows the unfiltered list again.
            mSearchTerm = null;
            setSearchTerm(mSearchTerm);
            return true;
          }
        });
        // The superclass menu hook runs only when the search item was found.
        super.onCreateOptionsMenu(menu, inflater);
      }
    }
  }

  public void setSearchTerm(String searchTerm) {
    // A null or empty term shows the loaded list again, and any other term shows a filtered copy.
    // Both replace only the adapter's rows, not the loaded data.
    if (TextUtils.isEmpty(searchTerm)) {
      mAdapter.swapObjects(getObjectsList(getData()));
    } else {
      mAdapter.swapObjects(getFilteredCaterers(searchTerm));
    }
  }

  /**
   * Matching is done by HangulUtils on the name, keeping the list order; before the list has
   * loaded nothing matches.
   */
  public List<Caterer> getFilteredCaterers(String searchTerm) {
    List<Caterer> caterers = getData() != null ? getData().getObjects() : new ArrayList<Caterer>();
    ArrayList<Caterer> filteredCaterers = new ArrayList<>();

    // Runs one HangulUtils check per caterer name, e.g. 50 loaded caterers with 3 matching names
    // yield a 3-item list.
    for (Caterer caterer: caterers) {
      if (HangulUtils.matchString(caterer.getName(), searchTerm)) {
        filteredCaterers.add(caterer);
      }
    }
    return filteredCaterers;
  }
}
