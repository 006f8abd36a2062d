/*
 * Reads every contact from the local content provider and turns each row into a Contact.
 * doInBackground first loads all groups into mGroups. For each contact row it then splits the
 * colon-joined number and email columns and looks up the row's group id in that cached list.
 * getGroups and findGroup read mGroups, so they only work after doInBackground has set it.
 */
package me.bravorix.provider;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.Contact;
import me.bravorix.model.Group;

/**
 * Content Provider 를 통해 연락처 정보를 가져오는 Provider 클래스
 *
 */
public class UniContactListProvider extends BaseDataProvider<List<Contact>> {

	private Context mContext;
	private List<Group> mGroups;

	public UniContactListProvider(Context context) {
		super(context);

		mContext = context; // ContentProvider에 접근하기 위해 생성자로부터 context를 받아온다.
	}

	@Override
	public List<Contact> doInBackground() {
		ArrayList<Contact> contacts = new ArrayList<Contact>();

		Cursor cursor = YamyamContentProviderClient.getAllUniContact(this.mContext);
		// Loaded before the row loop because getGroups reads mGroups for every contact; the group
		// query opens and closes its own cursor.
		mGroups = getAllGroups(); // mGroups 변수에 모든 그룹정보를 가져온다

		// An empty cursor skips the loop, and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				String contactId = cursor.getString(YamyamContentProvider.UNICONTACT_CONTACTID_COLUMN_POSITION);
				String name = cursor.getString(YamyamContentProvider.UNICONTACT_NAME_COLUMN_POSITION);
				String location = cursor.getString(YamyamContentProvider.UNICONTACT_LOCATION_COLUMN_POSITION);
				String position = cursor.getString(YamyamContentProvider.UNICONTACT_POSITION_COLUMN_POSITION);
				String profileImage = cursor.getString(YamyamContentProvider.UNICONTACT_PROFILE_IMAGE_COLUMN_POSITION);
				String numberString = cursor.getString(YamyamContentProvider.UNICONTACT_NUMBER_COLUMN_POSITION);
				String[] numbers = getNumbersFromCursor(numberString);
				String emailString = cursor.getString(YamyamContentProvider.UNICONTACT_EMAIL_COLUMN_POSITION);
				String[] emails = getEmailsFromCursor(emailString);
				// Each row holds one group id, so every contact gets a list with exactly one
				// entry.
				List<Group> groups = getGroups(cursor.getString(YamyamContentProvider.UNICONTACT_GROUP_COLUMN_POSITION));

				Contact contact = new Contact(contactId, name, location, position, numbers, emails, groups, profileImage);

				contacts.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return contacts;
	}

	public String[] getNumbersFromCursor(String numberString) {
		// A null string would throw. An empty string gives no element; e.g. "a:b" gives
		// {"a","b"}.
		return numberString.isEmpty() ? new String[0] : numberString.split(":");
	}

	/**
	 * Same split rule as for numbers: "" gives an empty array, "x:y" gives two emails, and null
	 * throws.
	 */
	public String[] getEmailsFromCursor(String emailString) {
		return emailString.isEmpty() ? new String[0] : emailString.split(":");
	}

	public List<Group> getAllGroups() {
		List<Group> groups = new ArrayList<Group>();

		Cursor cursor = YamyamContentProviderClient.getAllGroup(this.mContext);
		// Each row becomes a Group built from its id, name, integer color and short name, kept in
		// cursor order.
		if(cursor.moveToFirst()) {
			do {
				Group group = new Group(cursor.getString(YamyamContentProvider.GROUP_GROUPID_COLUMN_POSITION), cursor.getString(YamyamContentProvider.GROUP_NAME_COLUMN_POSITION), cursor.getInt(YamyamContentProvider.GROUP_COLOR_COLUMN_POSITION), cursor.getString(YamyamContentProvider.GROUP_SHORT_NAME_COLUMN_POSITION));
				groups.add(group);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return groups;
	}

	/**
	 * Wraps the lookup result in a one-element list; when no group has this id, that element is
	 * null.
	 */
	public List<Group> getGroups(String id) {
		List<Group> groups = new ArrayList<Group>();
		groups.add(findGroup(id));

		return groups;
	}

	public Group findGroup(String id) {
		// Scans the cached groups in order, so the first match wins when ids repeat; a null id
		// throws, because equals is called on it.
		for (Group group : mGroups) {
			if (id.equals(group.getGroupId())) return group;
		}
		return null;
	}
}
