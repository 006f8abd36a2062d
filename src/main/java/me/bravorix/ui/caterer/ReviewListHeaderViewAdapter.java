/*
 * Supplies four header rows above a caterer's review list: the phone number with a call action,
 * the average score with a write-review action, photos with a favorite action, and a custom view
 * showing the review count. getRowViewData builds each row from the CatererWithReviews data. While
 * no data is set, it builds placeholder rows with generic icons and no caterer values.
 * bindCustomView then writes the review count into the fourth row.
 */
package me.bravorix.ui.caterer;

import android.content.Context;
import android.view.View;

import me.bravorix.R;
import me.bravorix.model.Caterer;
import me.bravorix.model.CatererWithReviews;
import me.bravorix.ui.ListHeadersViewAdapterWrapper;
import me.bravorix.ui.RowViewData;
import me.bravorix.widget.TextView;

public class ReviewListHeaderViewAdapter extends ListHeadersViewAdapterWrapper<CatererWithReviews> {
	
	private Context mContext;
	
	public ReviewListHeaderViewAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getHeadersCount() {
		// Must match the positions handled in getRowViewData; any other position yields null.
		return 4;
	}

	@Override
	public RowViewData getRowViewData(int position) {
		RowViewData data = null;
		if (getData() != null) {
			// Once data is set, its caterer is assumed non-null, since each case below
			// dereferences it.
			Caterer caterer = getData().getCaterer();
			
			switch (position) {
			case 0:
				data = new RowViewData(
						R.drawable.ic_contact_small,
						caterer.getNumber(),
						false,
						R.drawable.ic_call_blue,
						mContext.getResources().getString(R.string.call),
						true);
				break;
			case 1:
				// For a score of 4.5 the text reads the average-score label, a space, then 4.5.
				data = new RowViewData(
						R.drawable.ic_score_star,
						mContext.getResources().getString(R.string.average_score) + " " + caterer.getScore(),
						false,
						R.drawable.ic_review_small_gray,
						mContext.getResources().getString(R.string.write_review),
						true);
				break;
			case 2:
				data = new RowViewData(
						R.drawable.ic_gallery_small_red,
						mContext.getResources().getString(R.string.watch_photos),
						true,
						R.drawable.ic_favorite_small_gray,
						mContext.getResources().getString(R.string.favorite),
						true);
				break;
			case 3:
				// The fourth row carries its own inflated layout instead of icons and labels, and
				// a new view is inflated on each call.
				data = new RowViewData();
				View customView = getInflater().inflate(R.layout.item_review_count, null);
				data.setCustomView(customView);
				break;
			default:
				break;
			}
		} else {
			switch (position) {
			case 0:
				// Without data the row keeps its action labels but has no number to show.
				data = new RowViewData(
						R.drawable.ic_tab_carte,
						null,
						false,
						R.drawable.ic_tab_carte,
						mContext.getResources().getString(R.string.call),
						true);
				break;
			case 1:
				data = new RowViewData(
						R.drawable.ic_tab_carte,
						mContext.getResources().getString(R.string.average_score),
						false,
						R.drawable.ic_tab_carte,
						mContext.getResources().getString(R.string.write_review),
						true);
				break;
			case 2:
				data = new RowViewData(
						R.drawable.ic_tab_carte,
						mContext.getResources().getString(R.string.watch_photos),
						true,
						R.drawable.ic_tab_carte,
						mContext.getResources().getString(R.string.favorite),
						true);
				break;
			case 3:
				data = new RowViewData();
				View customView = getInflater().inflate(R.layout.item_review_count, null);
				data.setCustomView(customView);
				break;
			default:
				break;
			}
		}
		return data;
	}

	@Override
	public void bindCustomView(View convertView, int position) {
		// The count is only written once a caterer is present, leaving the view unchanged before
		// that.
		if (getData() != null && getData().getCaterer() != null) {
			TextView countView = (TextView) convertView.findViewById(R.id.txt_review_count);
			Caterer caterer = getData().getCaterer();
			// Prefixing an empty string converts the count to text, so 8 shows as "8".
			countView.setText("" + caterer.getReviewCount());
		}
	}
}
