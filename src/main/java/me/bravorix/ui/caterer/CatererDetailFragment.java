/*
 * Shows one caterer and its reviews as a list. The provider loads a CatererWithReviews, and its
 * reviews fill the rows. A header adapter offers call, write-review, favorite and menu-image
 * actions. Later review pages come through the footer's More button, which merges them into the
 * current data and hands the result to this fragment's swapData, which also sets the action bar
 * title. The favorite and delete tasks are kept in fields so onPause can cancel them.
 */
package me.bravorix.ui.caterer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.CatererWithReviews;
import me.bravorix.model.Review;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.CatererWithReviewsProvider;
import me.bravorix.task.AddCatererFavoriteTask;
import me.bravorix.task.DeleteReviewTask;
import me.bravorix.task.OnResultListener;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.CallDialogFragment;
import me.bravorix.ui.ListHeadersViewAdapterWrapper;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataFooterViewAdapter;
import me.bravorix.ui.LoadDataHeaderViewAdapter;
import me.bravorix.ui.LoadDataListFragment;
import me.bravorix.ui.MoreFooterViewAdapter;

/**
 * 식당 상세보기
 */
public class CatererDetailFragment extends LoadDataListFragment<CatererWithReviews, Review> {

  /**
   * Set by newInstance before the fragment is attached, and passed to both providers, both tasks
   * and the review detail screen.
   */
  private String mCatererId;

  /**
   * Cast from the host activity in onCreate; the adapters, providers, tasks and intents built
   * below all use this reference.
   */
  private BaseActivity mActivity;
  /**
   * Held so onPause can cancel a favorite request that is still running.
   */
  private AddCatererFavoriteTask addCatererFavoriteTask;
  /**
   * Held so onPause can cancel it; reset to null when the task reports success or failure.
   */
  private DeleteReviewTask deleteReviewTask;

  /**
   * 인스턴스를 생성한다.
   * @param catererId
   * @return
   */
  public static CatererDetailFragment newInstance(String catererId) {
    CatererDetailFragment f = new CatererDetailFragment();

    f.setCatererId(catererId);
    f.enableEmptyView(false);
    f.enableRefreshMode(true);
    return f;
  }

  /**
   * Fragment가 생성될 때 호출된다.
   * @param savedInstanceState
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mActivity = (BaseActivity)getActivity();
  }

  /**
   * 리스트 아이템에 사용될 어댑터를 반환한다.
   * @return
   */
  @Override
  public LoadDataAdapter<Review> getAdapter() {
    ReviewListAdapter adapter = new ReviewListAdapter(mActivity);
    adapter.setOnEditListener(new ReviewListAdapter.OnEditListener() {
      public void onDeleteClick(Review review) {
        // Each delete click creates a new task that replaces the field, so onPause cancels only
        // the most recent one.
        deleteReviewTask = new DeleteReviewTask(mActivity, review, mCatererId);
        deleteReviewTask.setOnResultListener(new OnResultListener() {
          public void onSuccess() {
            Toast.makeText(mActivity, "deleted", Toast.LENGTH_SHORT).show();
            deleteReviewTask = null;
            // The list is reloaded only on success; on failure the message is shown and the list
            // is left as it was.
            refresh();
          }

          public void onFailure(String message) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            deleteReviewTask = null;
          }
        });
        deleteReviewTask.execute();
      }
    });
    return adapter;
  }

  /**
   * LoadData에서 읽어온 데이터에서 아이템 리스트를 가져온다.
   * @param data
   * @return
   */
  @Override
  public List<Review> getObjectsList(CatererWithReviews data) {
    // Null data yields a null list, which is handed on to the base class unchanged.
    return data != null ? data.getReviews() : null;
  }

  /**
   * 데이터를 읽을 수 있는 Provider를 반환한다.
   * @return Provider
   */
  @Override
  public BaseDataProvider getProvider() {
    // Offset 0 asks for the first page of reviews; the footer's provider passes the current review
    // count instead.
    return new CatererWithReviewsProvider(mActivity, mCatererId, 0);
  }

  /**
   * ListView의 Header View에 사용될 HeaderViewAdapter를 반환한다.
   * @return
   */
  @Override
  public LoadDataHeaderViewAdapter<CatererWithReviews> getListHeaderViewAdapter() {
    ListHeadersViewAdapterWrapper<CatererWithReviews> adapter = new ReviewListHeaderViewAdapter(mActivity);
    adapter.setOnHeaderViewClickListener(new ListHeadersViewAdapterWrapper.OnHeaderViewClickListener() {
      @Override
      public void onLeftClick(int position) {
        // Data is read at click time; before the first load, or without a caterer, there is no
        // menu image to open.
        CatererWithReviews data = getData();

        switch (position) {
          case 2: // view menu image
            String url = data != null && data.getCaterer() != null
                ? data.getCaterer().getMenuImage() : null;
            // Position 2 is the only left-side action. A missing or empty menu-image URL does
            // nothing; otherwise the parsed URI is opened with ACTION_VIEW.
            if (!TextUtils.isEmpty(url)) {
              Intent i = new Intent(Intent.ACTION_VIEW);
              i.setData(Uri.parse(url));
              startActivity(i);
            }
            break;
          default:
        }
      }

      @Override
      public void onRightClick(int position) {
        CatererWithReviews data = getData();
        Intent intent;

        // Right-side positions 0 to 2 are call, write review and favorite. Call and write review
        // need loaded caterer data; favorite needs only mCatererId.
        switch (position) {
          case 0: // call
            if (data != null && data.getCaterer() != null) {
              CallDialogFragment fragment = CallDialogFragment.newInstance(data.getCaterer().getName(), data.getCaterer().getNumber());
              fragment.show(mActivity.getSupportFragmentManager(), "callDialog");
            }
            break;
          case 1: // new Review
            if (data != null && data.getCaterer() != null) {
              intent = new Intent(mActivity, WriteReviewActivity.class);
              // The write-review screen gets its id from the loaded caterer rather than from
              // mCatererId.
              intent.putExtra("catererId", data.getCaterer().getId());
              intent.putExtra("caterer", data.getCaterer().getName());

              startActivity(intent);
            }
            break;
          case 2: // favorite
            // Each tap starts a new favorite task with no result listener, and the field keeps
            // only the latest one for cancelling.
            addCatererFavoriteTask = new AddCatererFavoriteTask(mActivity, mCatererId);
            addCatererFavoriteTask.execute();
            break;
          default:
            break;
        }
      }
    });
    return adapter;
  }

  /**
   * ListView의 Footer View에 사용될 FooterViewAdapter를 반환한다.
   * @return
   */
  @Override
  public LoadDataFooterViewAdapter<CatererWithReviews> getListFooterViewAdapter() {
    MoreFooterViewAdapter<CatererWithReviews> adapter = new MoreFooterViewAdapter<CatererWithReviews>(mActivity) {
      @Override
      public boolean isNextExists() {
        // More pages exist while the loaded meta has a non-empty next value; with no data yet, the
        // footer reports none.
        return getData()!=null && !TextUtils.isEmpty(getData().getMeta().getNext());
      }

      /**
       * More 버튼 클릭시 호출되는 메소드, 사용할 Provider를 반환한다.
       * @return
       */
      @Override
      public BaseDataProvider getProvider() {
        // The next page starts at the number of reviews already held, e.g. 20 loaded reviews
        // request from offset 20.
        return new CatererWithReviewsProvider(mActivity, mCatererId, getData().getReviews().size());
      }

      /**
       * 새로 읽은 데이터로 교환하기 전에 이전에 것과 merge하는 코드를 넣을 위해 오버라이드.
       * @param data
       */
      @Override
      public void swapData(CatererWithReviews data) {
        // newData is the currently loaded object, updated in place. Its review list becomes the
        // old reviews followed by the new page, e.g. 20 + 10 gives 30 in load order. Its meta
        // comes from the new page so the next-page check moves on.
        CatererWithReviews newData = getData();
        List<Review> oldReviews = newData.getReviews();
        ArrayList<Review> newReviews = new ArrayList<>();
        newReviews.addAll(oldReviews);
        newReviews.addAll(data.getReviews());
        newData.setReviews(newReviews);
        newData.setMeta(data.getMeta());

        // Routes the merged object through the fragment's swapData below, which also updates the
        // action bar title.
        CatererDetailFragment.this.swapData(newData);
      }
    };
    return adapter;
  }

  /**
   * Caterer의 ID를 설정한다.
   * @param catererId
   */
  public void setCatererId(String catererId) {
    mCatererId = catererId;
  }

  /**
   * 식당의 리뷰를 클릭시 호출된다. 이 메소드가 호출되면 리뷰의 상세보기 화면으로 이동한다.
   * @param object
   */
  @Override
  public void onItemClick(Review object) {
    // ReviewDetailActivity reads back these two extras: the review id under postId, and the
    // caterer id.
    Intent intent = new Intent(mActivity, ReviewDetailActivity.class);
    intent.putExtra("postId", object.getId());
    intent.putExtra("catererId", mCatererId);
    startActivity(intent);
  }

  /**
   * onPause되면 동작하는 작업들을 cancel 한다.
   */
  @Override
  public void onPause() {
    super.onPause();

    // Tasks are cancelled with interruption allowed; a null field means no task was started or the
    // delete already finished.
    if (addCatererFavoriteTask != null) addCatererFavoriteTask.cancel(true);
    if (deleteReviewTask != null) deleteReviewTask.cancel(true);
  }

  /**
   * 데이터가 새로 업데이트되었을 때 화면에 갱신한다. 식당의 이름 갱신
   * @param data
   */
  @Override
  public void swapData(CatererWithReviews data) {
    // The base class handles the data first; the title is then set to the caterer's name when data
    // is present.
    super.swapData(data);
    if (data != null) {
      mActivity.setActionBarTitle(data.getCaterer().getName());
    }
  }
}
