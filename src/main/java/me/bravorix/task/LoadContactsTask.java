package me.bravorix.task;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import me.bravorix.model.Contact;
import me.bravorix.model.ContactVersion;
import me.bravorix.model.Group;
import me.bravorix.provider.YamyamContentProviderClient;
import me.bravorix.util.UserManager;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;

/**
 * Replaces the local contacts and groups with the server's list, without a dialog. No version
 * comparison happens: every successful fetch rewrites everything.
 */
public class LoadContactsTask extends BaseAsyncTask<Integer>{
	
    interface LoadContacts {
    	@GET("/api/v1/professors/")
    	ContactVersion createContacts();
    }
    private static final int VERSION_UPDATED = 3;
    private static final int VERSION_REMAINED = 4;
    public OnLoadContactsListener mListener;
    private Context mContext;

    public LoadContactsTask(Context context) {
    	super(context);
    	mContext = context;
    	setEnableDialog(false);
    }
   
    @Override
    protected Integer doInBackground(Void... params) {
        RestAdapter restAdapter = getRestAdapter();
        LoadContacts api = restAdapter.create(LoadContacts.class);
        ContactVersion result = null;
        try {
        	result = api.createContacts();
        } catch(RetrofitError e) {
        }
        
        // A failed request leaves result null and the local data untouched.
        int res;
        if (result != null){
        	// Existing rows are cleared first so repeated fetches do not duplicate them.
        	YamyamContentProviderClient.removeAllUniContact(mContext);
        	YamyamContentProviderClient.removeAllGroup(mContext);
        	UserManager.setUniContactsVersion(mContext, result.getVersion());
        	List<Group> groups = result.getGroups();
        	// getGroups and getContacts must return non-null arrays, or these loops throw.
        	for(Group gr : groups) {
        		YamyamContentProviderClient.addGroup(gr.getGroupId(), gr.getName(), 0, gr.getShortName(), mContext);
        	}
        	List<Contact> contacts = result.getContacts();
        	for(Contact con : contacts) {
        		// Numbers and emails are stored twice: joined on the contact row, and one row each
        		// in their own tables. A null array is joined as an empty string, as the loops below
        		// skip it.
        		String numbers = getNumberString(con.getNumbers());
        		String emails = getEmailString(con.getEmails());
        		YamyamContentProviderClient.addUniContact(con.getContactId(), con.getName(),con.getLocation(),
        				con.getPosition(), 0, con.getProfileImage(), numbers, emails, con.getGroupId(), mContext);
        		String[] nums = con.getNumbers();
        		if (nums != null) {
        			for(String num : nums) {
        				YamyamContentProviderClient.addNumber(con.getContactId(), num, mContext);
        			}
        		}
        		String[] mails = con.getEmails();
        		if (mails != null) {
        			for(String mail : mails) {
        				YamyamContentProviderClient.addEmail(con.getContactId(), mail, mContext);
        			}
        		}
        		// Links the contact to its group in a separate table as well as on the contact
        		// row.
        		YamyamContentProviderClient.addGroup_Contact(con.getContactId(), con.getGroupId(), mContext);
        	}
        	res = VERSION_UPDATED;
        } else
        	res = VERSION_REMAINED;
        return res;
    }

	@Override
	public void loadFinished(Integer result) {
		if (mListener != null) {
			switch (result) {
				case VERSION_UPDATED:
					mListener.onVersionUpdated();
					break;
				case VERSION_REMAINED:
					mListener.onVersionRemained();
					break;
			}
		}
	}
	
	public void setOnLoadContactsListener(OnLoadContactsListener listener) {
		mListener = listener;
	}

	/**
	 * Joins with ":" and no trailing separator, so {"a","b"} gives "a:b". An empty or null array
	 * gives an empty string. A number that contains ":" cannot be split back apart.
	 */
	public String getNumberString(String[] numbers) {
		String numberString = "";
		for(int i=0;numbers != null && i<numbers.length;i++) {
			
			numberString +=numbers[i];
			
			if (i != numbers.length-1)
				numberString +=":";
			
		}
		return numberString;
	}
	
	/**
	 * Same joining rule as getNumberString: ":" between items and none at the end.
	 */
	public String getEmailString(String[] emails) {
		String emailString = "";
		for(int i=0;emails != null && i<emails.length;i++) {
			
			emailString +=emails[i];
			
			if (i != emails.length-1)
				emailString +=":";
			
		}
		return emailString;
	}
	
	/**
	 * Reads the whole stream in one chunk and decodes it with the platform charset, so no
	 * character is split between chunks. On IOException it returns an empty string and discards
	 * what was already read.
	 */
	public String makeString(ByteArrayInputStream is) {
		StringBuffer out = new StringBuffer();
		byte buf[] = new byte[is.available()];
		int len;
		try {
			while((len = is.read(buf)) != -1){
				out.append(new String(buf,0,len));
			}
		} catch (IOException e) { return ""; }
		return out.toString();
	}
	
	public interface OnLoadContactsListener {
		public void onVersionUpdated();
		public void onVersionRemained();
	}
	
}
