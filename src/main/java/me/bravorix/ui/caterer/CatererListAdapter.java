/*
 * Builds one row per caterer for the caterer list, reusing row views through a ViewHolder stored
 * as each view's tag. Each row shows the name, category, score and review count. The favorite icon
 * appears only for favorites, and the call button opens a call dialog for that row's caterer.
 */
package me.bravorix.ui.caterer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import me.bravorix.R;
import me.bravorix.model.Caterer;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.CallDialogFragment;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.widget.TextView;

/**
 * 식당 목록 화면에 쓰일 리스트 어댑터
 */
public class CatererListAdapter extends LoadDataAdapter<Caterer> {

  /**
   * Kept to reach the host's fragment manager; the call button casts it to BaseActivity, so the
   * adapter has to be created with one.
   */
  private Context mContext;
  private LayoutInflater mInflater;

  public CatererListAdapter(Context context) {
    super(context);
    mContext = context;
    mInflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    // A new row is inflated and its child views are looked up once; recycled rows reuse the holder
    // from the tag.
    if (convertView == null) {
      holder = new ViewHolder();

      convertView = mInflater.inflate(R.layout.item_caterer_list, parent, false);

      holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);
      holder.categoryView = (TextView)convertView.findViewById(R.id.txt_category);
      holder.scoreView = (TextView)convertView.findViewById(R.id.txt_score);
      holder.reviewCountView = (TextView)convertView.findViewById(R.id.txt_review_count);
      holder.callButton = (ImageButton)convertView.findViewById(R.id.btn_call);
      holder.favoriteView = (ImageView)convertView.findViewById(R.id.img_favorite);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }

    Caterer caterer = getItem(position);
    holder.nameView.setText(caterer.getName());
    holder.categoryView.setText(caterer.getCategory());
    // Concatenating with an empty string turns the numeric score and review count into text before
    // setText.
    holder.scoreView.setText(caterer.getScore() + "");
    holder.reviewCountView.setText(caterer.getReviewCount() + "");
    // Both branches set visibility because a recycled row may still carry the previous caterer's
    // icon state.
    if (caterer.isFavorite()) {
      holder.favoriteView.setVisibility(View.VISIBLE);
    } else {
      holder.favoriteView.setVisibility(View.GONE);
    }

    // The caterer is stored on the button and read back on click, so a recycled button acts for
    // the row it now shows.
    holder.callButton.setTag(caterer);
    holder.callButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Caterer caterer = (Caterer)v.getTag();
        CallDialogFragment fragment = CallDialogFragment.newInstance(caterer.getName(), caterer.getNumber());
        fragment.show(((BaseActivity)mContext).getSupportFragmentManager(), "callDialog");
      }
    });

    return convertView;
  }

  private class ViewHolder {
    TextView nameView;
    TextView categoryView;
    TextView scoreView;
    TextView reviewCountView;
    ImageButton callButton;
    ImageView favoriteView;
  }
}
