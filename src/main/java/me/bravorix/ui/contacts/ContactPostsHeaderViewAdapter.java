/*
 * Supplies four fixed header rows for the contact detail list: a profile view, then phone, email
 * and location rows, each with a right-side action label. getRowViewData describes each row, and
 * bindCustomView fills the profile view with the contact's group, name, position and photo.
 * ContactDetailFragment maps row positions 1 to 3 to its call, email and write-post actions. A
 * null contact still yields every row, but with null text and a profile view left as inflated.
 */
package me.bravorix.ui.contacts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.bravorix.R;
import me.bravorix.model.Contact;
import me.bravorix.model.Group;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.ListHeadersViewAdapterWrapper;
import me.bravorix.ui.RowViewData;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.TextView;

/**
 * 교직원 게시판의 ListView HeaderViewAdapter
 */
public class ContactPostsHeaderViewAdapter extends ListHeadersViewAdapterWrapper {
    private Context mContext;
    public ImageLoader mImageLoader;
    private Contact mContact;

    public ContactPostsHeaderViewAdapter(Context context, Contact contact) {
        super(context);
        mContext = context;
        mContact = contact;
        // The cast requires the context to be a BaseActivity. Its image loader is reused here to
        // display the profile photo.
        mImageLoader = ((BaseActivity) context).imageLoader;
    }

    @Override
    public int getHeadersCount() {
        // The count is fixed at four, matching positions 0 to 3 in getRowViewData.
        return 4;
    }

    @Override
    public RowViewData getRowViewData(int position) {
        RowViewData data = null;
        
        switch(position) {
            case 0: // Customview
                data = new RowViewData();
                /**
                 * Customview: Contact profile view
                 */
                View customView = getInflater().inflate(R.layout.item_professor_row, null);
                data.setCustomView(customView);
                break;
            case 1: // Call
                if (mContact != null) {
                    // Only the first number is shown; an empty number array shows an empty string.
                    data = new RowViewData(
                            R.drawable.ic_contact_small, 
                            mContact.getNumbers().length != 0 ? mContact.getNumbers()[0] : "", false, 
                            R.drawable.ic_call_blue, mContext.getResources().getString(R.string.call), true);
                }
                else {
                    data = new RowViewData(
                            R.drawable.ic_contact_small, null, false,
                            R.drawable.ic_call_blue, mContext.getResources().getString(R.string.call), true);
                }
                break;
            case 2: // Write email
                if (mContact != null) {
                    // Only the first email address is shown; an empty array shows an empty string.
                    data = new RowViewData(
                            R.drawable.ic_email_small,
                            
                            mContact.getEmails().length != 0 ? mContact.getEmails()[0] : "", false,
                            R.drawable.ic_write_email_small, mContext.getResources().getString(R.string.write_email), true);
                }
                else {
                    data = new RowViewData(
                            R.drawable.ic_email_small, null, false,
                            R.drawable.ic_write_email_small, 
                            mContext.getResources().getString(R.string.write_email), true);
                }
                break;
            case 3: // Write post
                if (mContact != null) {
                    // This row's text is the contact's location, while its action label is for
                    // writing a post.
                    data = new RowViewData(
                            R.drawable.ic_location_small, mContact.getLocation(), false,
                            R.drawable.ic_review_small_gray, mContext.getResources().getString(R.string.write_contact_post), true);
                }
                else {
                    data = new RowViewData(
                            R.drawable.ic_location_small, null, false,
                            R.drawable.ic_review_small_gray, mContext.getResources().getString(R.string.write_contact_post), true);
                }
            default:
                break;
        }
        // Any position outside 0 to 3 returns null.
        return data;
    }    

    @Override
    public void bindCustomView(View convertView, int position) {
    	// With a null contact the profile view keeps its inflated content.
    	if (mContact != null) {
	        switch(position) {
	        case 0: // Customview
	            /**
	             * Customview: Contact profile view
	             */
	            // TextView
	            TextView nameView = (TextView) convertView.findViewById(R.id.txt_name);
	            TextView positionView = (TextView) convertView.findViewById(R.id.txt_position);
	            TextView groupView = (TextView) convertView.findViewById(R.id.txt_group);
	            // ImageView
	            ImageView photoView = (ImageView) convertView.findViewById(R.id.img_photo);
	            
				// A null or empty group list shows no group.
				groupView
						.setText(mContact.getGroups() != null && !mContact.getGroups().isEmpty() ? mContact
								.getGroups().get(0).getName() : "");
	            nameView.setText(mContact.getName());
	            positionView.setText(mContact.getPosition());
	            // The photo is loaded by the image loader into the view, using the professor
	            // profile display options.
	            mImageLoader.displayImage(mContact.getProfileImage(), photoView, CommonDisplayOptions.getProfessorProfileOption());
	            
	            break;
	        default:
	            break;
	        }
    	}
    }
}
