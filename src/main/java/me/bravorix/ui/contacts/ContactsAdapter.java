/*
 * Adapts a list of contacts into rows grouped under sticky headers, with one header per first
 * group. Each row shows the name, position, first group's short name, first number and location,
 * and the photo is hidden. The name carries a highlight span over the first case-insensitive match
 * of the term set through setSearchTerm. getHeaderId groups rows by their first group's id, and
 * getHeaderView titles each group with that group's full name.
 */
package me.bravorix.ui.contacts;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;
import java.util.Locale;

import me.bravorix.R;
import me.bravorix.model.Contact;
import me.bravorix.model.Group;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.widget.TextView;

/**
 * 교직원 전화번호부 - Adapter
 */
public class ContactsAdapter 
	extends LoadDataAdapter<Contact> 
	implements StickyListHeadersAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	public ImageLoader mImageLoader;
	private String mSearchTerm;
    private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
    /**
     * A single span instance, built once from the highlight style, is applied to every highlighted
     * name.
     */
    private TextAppearanceSpan highlightTextSpan;

	public ContactsAdapter(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mImageLoader = ((BaseActivity) context).imageLoader;
		highlightTextSpan = new TextAppearanceSpan(context,R.style.searchTextHiglight);
	}
	
	/**
	 * Caches a row's child views in the row's tag so a recycled row can skip the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		TextView nameView;
		TextView positionView;
		TextView categoryView;
		TextView numberView;
		TextView locationView;
		ImageView photoView;
	}
	
	class HeaderViewHolder {
		TextView titleText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled convertView already carries its holder in its tag; only a new row is inflated
		// and looked up.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_unicontacts_list, parent, false);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.positionView = (TextView) convertView.findViewById(R.id.txt_position);
			holder.categoryView = (TextView) convertView.findViewById(R.id.txt_category);
			holder.numberView = (TextView) convertView.findViewById(R.id.txt_number);
			holder.locationView = (TextView) convertView.findViewById(R.id.txt_location);
			holder.photoView = (ImageView) convertView.findViewById(R.id.img_photo);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}		
		Contact contact = getItem(position);
		// 데이터 가공
		String[] numbers = contact.getNumbers();
		List<Group> groups = contact.getGroups();

		String emptyNumbers = mContext.getResources().getString(R.string.empty_numbers);
		String emptyText = mContext.getResources().getString(R.string.empty);		
		
		holder.nameView.setText(getDisplayName(contact.getName()));
		holder.positionView.setText(contact.getPosition());
		
		// 카테고리는 첫번째 요소를 취득
		holder.categoryView.setText(groups.size() > 0 ? groups.get(0).getShortName() : emptyText);
		// A contact with no numbers shows the empty-numbers text instead.
		holder.numberView.setText("" + (numbers.length > 0 ? numbers[0] : emptyNumbers));
		holder.locationView.setText(contact.getLocation());
		// The photo view is hidden on every row, so no image is loaded here.
		holder.photoView.setVisibility(View.GONE);		
		
		return convertView;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if(convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.item_unicontacts_header,parent, false);
			holder.titleText = (TextView) convertView.findViewById(R.id.header_title);
			convertView.setTag(holder);
		}
		else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// set header text as the name of the first group
		Contact contact = getItem(position);
		// The header title is the first group's name; a contact with no group shows the "empty"
		// text, as its row does.
		holder.titleText.setText(contact.getGroups().size() > 0 ? contact.getGroups().get(0).getName()
				: mContext.getResources().getString(R.string.empty));
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows share a sticky header when their first group ids are equal; the id must parse as a
		// long, for example "12" gives 12. Contacts with no group share the header -1.
		List<Group> groups = getItem(position).getGroups();
		return groups.size() > 0 ? Long.parseLong(groups.get(0).getGroupId()) : -1;
	}
	
	public void setSearchTerm(String searchTerm) {
		this.mSearchTerm = searchTerm;
	}
	
	public int indexOfSearchQuery(String displayName) {
		if (!TextUtils.isEmpty(mSearchTerm)) {
			// Both sides are lower-cased in the default locale, so the match ignores case. For the
			// name "Kim Minsu" and the term "min" the result is 4. It is -1 when no term is set or
			// the term is not found.
			return displayName.toLowerCase(Locale.getDefault()).indexOf(mSearchTerm.toLowerCase(Locale.getDefault()));
		}
		return -1;
	}

	public SpannableString getDisplayName(String displayName) {
		int startIndex = indexOfSearchQuery(displayName);
		SpannableString highlightedName = new SpannableString(
				displayName);
		
		if (startIndex == -1) {
			// With no match, the span covers the empty range 0 to 0, so no characters are
			// highlighted.
			highlightedName.setSpan(highlightTextSpan, 0, 0, 0);
		} else {
			// The span starts at the match and runs for the term's length. In the example above it
			// covers characters 4 to 7.
			highlightedName.setSpan(highlightTextSpan, startIndex, mSearchTerm
					.length()
					+ startIndex, 0);
		}

		return highlightedName;
	}
}
