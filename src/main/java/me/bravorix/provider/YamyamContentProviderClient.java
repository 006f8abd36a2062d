/*
 * Wraps the app's content provider in static helpers for seven tables: unified contacts, phone
 * numbers, email addresses, groups, group-to-contact links, bus entries and favorites. Each method
 * takes a Context only to reach its ContentResolver, builds ContentValues or a column projection
 * from literal column names, and sends the call to one of the URI constants on
 * YamyamContentProvider. Add methods return the Uri the resolver gives back, and remove and update
 * methods return the row count the provider reports. Most get methods hand an open Cursor to the
 * caller. The group lookups go further: getContactGroupIds reads group ids from the link table,
 * and getGroup turns each id into a Group object, closing their own cursors.
 */
package me.bravorix.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.Group;

/**
 * Holds no fields and keeps no state between calls, so the methods can be called in any order.
 * Column names are plain string literals, so renaming a column in the provider means changing
 * every matching literal here.
 */
public class YamyamContentProviderClient {

  ////////UNI_CONTACT////////////
  public static Uri addUniContact(String ContactId, String Name, String Location,
          String Position, int IsFood, String profileImage, String Number, String Email,
	  String Group, Context c) {
    // Builds one unified-contact row, putting every argument under the column shown, nulls
    // included. IsFood is stored as an int, and the two getters below only return rows where it is
    // 0.
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("Name",Name);
    contentValues.put("Location",Location);
    contentValues.put("Position",Position);
    contentValues.put("IsFood", IsFood);
    contentValues.put("ProfileImage", profileImage);
    contentValues.put("Number",Number);
    contentValues.put("Email",Email);
    contentValues.put("GroupString", Group);
    ContentResolver cr = c.getContentResolver();
    // Returns whatever Uri the provider's insert reports for the new row.
    return cr.insert(YamyamContentProvider.UNICONTACT_URI,contentValues);
  }

  public static int removeUniContact(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    // withAppendedId adds the id as a last path segment, so rowIndex 7 addresses row 7 of the
    // unified contact collection. The returned int is the deleted-row count the provider reports.
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.UNICONTACT_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  public static int removeAllUniContact(Context c) {
    ContentResolver cr = c.getContentResolver();
    // No selection or arguments are passed, so the delete is limited only by the collection URI.
    return cr.delete(YamyamContentProvider.UNICONTACT_URI, null, null);
  }

  public static Cursor getAllUniContact(Context c) {
    ContentResolver cr = c.getContentResolver();
    // The projection order fixes the cursor's column indexes: _id is 0, ContactId is 1, and so on
    // through GroupString at 9. Callers that read by index depend on this order.
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Name",
      "Location",
      "Position",
      "IsFood",
      "ProfileImage",
      "Number",
      "Email",
      "GroupString"
    };
    // Only rows whose IsFood is 0 come back, so a contact added with IsFood 1 is never returned
    // here or by getUniContact. The value is bound through the placeholder as the string "0".
    String where = "IsFood = ? ";
    String [] whereArgs = {"0"};
    String order = null;
    // The cursor is returned open; the caller owns it and has to close it.
    Cursor resultCursor = cr.query(YamyamContentProvider.UNICONTACT_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getUniContact(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    // Narrower than getAllUniContact: ProfileImage, Number, Email and GroupString cannot be read
    // from this cursor.
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Name",
      "Location",
      "Position",
      "IsFood"
    };
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.UNICONTACT_URI, rowId);
    // The same IsFood = 0 selection is sent together with the row URI; the provider decides how
    // the id and this selection combine.
    String where = "IsFood = ? ";
    String [] whereArgs = {"0"};
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static int updateUniContact(long rowId, String ContactId, String Name, String Location,
          String Position, int IsFood, Context c) {
    // Only five columns are put, so this update never touches ProfileImage, Number, Email or
    // GroupString; there are no parameters for them.
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("Name",Name);
    contentValues.put("Location",Location);
    contentValues.put("Position",Position);
    contentValues.put("IsFood", IsFood);
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.UNICONTACT_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    // The where clause is null because the row URI alone picks the row. The result is the
    // updated-row count the provider reports.
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////UNI_CONTACT////////////

  ////////NUMBER////////////
  public static Uri addNumber(String ContactId, String Number, Context c) {
    // Links a phone number to a contact through the ContactId string. Nothing here checks that the
    // contact exists or that the pair is new.
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("Number",Number);
    ContentResolver cr = c.getContentResolver();
    return cr.insert(YamyamContentProvider.NUMBER_URI,contentValues);
  }

  public static int removeNumber(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.NUMBER_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  public static int removeAllNumber(Context c) {
    ContentResolver cr = c.getContentResolver();
    return cr.delete(YamyamContentProvider.NUMBER_URI, null, null);
  }

  public static Cursor getAllNumber(Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Number"
    };
    String where = null;
    String [] whereArgs = null;
    String order = null;
    // The order is null, so rows come back in whatever order the provider returns.
    Cursor resultCursor = cr.query(YamyamContentProvider.NUMBER_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getNumbers(String contactId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Number"
    };
    // Matches on the ContactId text, so contactId has to be the exact string given to addNumber.
    String where = "ContactId = ? ";
    String [] whereArgs = {contactId};
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.NUMBER_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getNumber(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Number"
    };
    // Looks up by the table's own _id, not by ContactId.
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.NUMBER_URI, rowId);
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static int updateNumber(long rowId, String ContactId, String Number, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("Number",Number);
    // Both columns are rewritten, so a number is moved to another contact by passing the new
    // ContactId.
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.NUMBER_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////NUMBER////////////

  ////////EMAIL////////////
  public static Uri addEmail(String ContactId, String Address, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    // Email rows keep the address in Address, while the unified contact row uses a column named
    // Email.
    contentValues.put("Address",Address);
    ContentResolver cr = c.getContentResolver();
    return cr.insert(YamyamContentProvider.EMAIL_URI,contentValues);
  }

  public static int removeEmail(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.EMAIL_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  public static int removeAllEmail(Context c) {
    ContentResolver cr = c.getContentResolver();
    return cr.delete(YamyamContentProvider.EMAIL_URI, null, null);
  }

  public static Cursor getAllEmail(Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Address"
    };
    String where = null;
    String [] whereArgs = null;
    String order = null;
    // Returns every email row with no filter, as an open cursor the caller must close.
    Cursor resultCursor = cr.query(YamyamContentProvider.EMAIL_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getEmails(String contactId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Address"
    };
    // Same ContactId text match as getNumbers.
    String where = "ContactId = ? ";
    String [] whereArgs = {contactId};
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.EMAIL_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getEmail(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "Address"
    };
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.EMAIL_URI, rowId);
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static int updateEmail(long rowId, String ContactId, String Address, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("Address",Address);
    // The row is chosen by _id. Both ContactId and Address are overwritten, even if only one of
    // them changed.
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.EMAIL_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////EMAIL////////////

  ////////GROUP////////////
  public static Uri addGroup(String GroupId, String Name, int Color, String shortName, Context c) {
    ContentValues contentValues = new ContentValues();
    // GroupId is the string key used by the group-contact table and by getGroup(String), and it is
    // separate from the row's _id.
    contentValues.put("GroupId",GroupId);
    contentValues.put("GroupName",Name);
    // Color is stored as an int in GroupColor.
    contentValues.put("GroupColor", Color);
    contentValues.put("ShortName", shortName);
    ContentResolver cr = c.getContentResolver();
    return cr.insert(YamyamContentProvider.GROUP_URI,contentValues);
  }

  public static int removeGroup(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.GROUP_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  public static int removeAllGroup(Context c) {
    ContentResolver cr = c.getContentResolver();
    return cr.delete(YamyamContentProvider.GROUP_URI, null, null);
  }

  public static Cursor getAllGroup(Context c) {
    ContentResolver cr = c.getContentResolver();
    // This is the same five-column order getGroup(String) uses, whose index constants read name,
    // color and short name by position.
    String[] result_columns = new String[]{
      "_id",
      "GroupId",
      "GroupName",
      "GroupColor",
      "ShortName"
    };
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.GROUP_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getGroup(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    // Omits ShortName, unlike the other group queries.
    String[] result_columns = new String[]{
      "_id",
      "GroupId",
      "GroupName",
      "GroupColor"
    };
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.GROUP_URI, rowId);
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static List<Group> getGroups(String contactId, Context c) {
      // Works in two steps: read the contact's group ids from the link table, then turn each id
      // into a Group. A contact with no links gives an empty array and so an empty list. Each id
      // costs one more query.
      String[] groupIds = getContactGroupIds(contactId, c);
      return getGroups(groupIds, c);
  }

  public static List<Group> getGroups(String[] groupIds, Context c) {
      ArrayList<Group> groups = new ArrayList<Group>();
      // Order follows the input array, and a repeated id gives a repeated Group.
      for (String groupId : groupIds) {
          Group group = getGroup(groupId, c);
          // Ids with no group row come back as null and are skipped, so the list can be shorter
          // than the input. For ids {"a", "b"} where only "a" is in the group table, the result
          // holds one Group.
          if (group != null) {
              groups.add(group);
          }
      }
      return groups;
  }

  public static Group getGroup(String groupId, Context c) {
    ContentResolver cr = c.getContentResolver();
    // The position constants on YamyamContentProvider index into this projection. Reordering or
    // trimming the array would leave them pointing at the wrong columns.
    String[] result_columns = new String[]{
      "_id",
      "GroupId",
      "GroupName",
      "GroupColor",
      "ShortName"
    };
    String where = "GroupId = ? ";
    String [] whereArgs = {groupId};
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.GROUP_URI, result_columns, where, whereArgs, order);
    Group group;
    // Only the first matching row is used, so extra rows sharing a GroupId are ignored. When no
    // row matches, the method returns null.
    if (resultCursor.moveToFirst()) {
        String name = resultCursor.getString(YamyamContentProvider.GROUP_NAME_COLUMN_POSITION);
        int color = resultCursor.getInt(YamyamContentProvider.GROUP_COLOR_COLUMN_POSITION);
        String shortName = resultCursor.getString(YamyamContentProvider.GROUP_SHORT_NAME_COLUMN_POSITION);
        // Values are read before close because a closed cursor can no longer be read. The cursor
        // is closed on both branches, so unlike most getters here the caller owns nothing.
        resultCursor.close();
        // The Group gets the groupId argument, not the GroupId read back from the cursor.
        group = new Group(groupId, name, color, shortName);
    } else {
        resultCursor.close();
        group = null;
    }
    return group;
  }

  /**
   * ShortName is not part of this update, so a group's short name stays as it was inserted.
   */
  public static int updateGroup(long rowId, String GroupId, String Name, int Color, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("GroupId",GroupId);
    contentValues.put("GroupName",Name);
    contentValues.put("GroupColor", Color);
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.GROUP_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////GROUP////////////

  ////////GROUP_CONTACT////////////
  public static Uri addGroup_Contact(String ContactId, String GroupId, Context c) {
    // Each call adds one link row; both values are string keys, not _id values.
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("GroupId",GroupId);
    ContentResolver cr = c.getContentResolver();
    return cr.insert(YamyamContentProvider.GROUP_CONTACT_URI,contentValues);
  }

  public static int removeGroup_Contact(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.GROUP_CONTACT_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  public static int removeAllGroup_Contact(Context c) {
    ContentResolver cr = c.getContentResolver();
    return cr.delete(YamyamContentProvider.GROUP_CONTACT_URI, null, null);
  }

  public static Cursor getAllGroup_Contact(Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "GroupId"
    };
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.GROUP_CONTACT_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static String[] getContactGroupIds(String contactId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "GroupId"
    };
    String where = "ContactId = ? ";
    String [] whereArgs = {contactId};
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.GROUP_CONTACT_URI, result_columns, where, whereArgs, order);
    // The array is sized to the row count, so a contact with no links gets a zero-length array
    // rather than null.
    String[] groupIds = new String[resultCursor.getCount()];
    for (int i = 0 ; i < resultCursor.getCount() ; i++) {
        resultCursor.moveToPosition(i);
        // Reads GroupId through a position constant that has to match GroupId's slot in the
        // projection above. A contact linked twice to one group yields that id twice.
        groupIds[i] = resultCursor.getString(YamyamContentProvider.GROUP_CONTACT_GROUPID_COLUMN_POSITION);
    }
    // Closed here, so callers only receive the copied strings.
    resultCursor.close();
    return groupIds;
  }

  public static Cursor getGroup_Contact(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "ContactId",
      "GroupId"
    };
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.GROUP_CONTACT_URI, rowId);
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static int updateGroup_Contact(long rowId, String ContactId, String GroupId, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("ContactId",ContactId);
    contentValues.put("GroupId",GroupId);
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.GROUP_CONTACT_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////GROUP_CONTACT////////////

  ////////BUS////////////
  public static Uri addBus(String Name, String Times, boolean hollyday, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("Name",Name);
    contentValues.put("Times",Times);
    // The boolean is stored as 1 or 0, which is the form getBusWithHollyday searches for.
    contentValues.put("Hollyday", hollyday ? 1 : 0);
    ContentResolver cr = c.getContentResolver();
    return cr.insert(YamyamContentProvider.BUS_URI,contentValues);
  }

  public static int removeBus(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.BUS_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  public static int removeAllBus(Context c) {
    ContentResolver cr = c.getContentResolver();
    return cr.delete(YamyamContentProvider.BUS_URI, null, null);
  }

  public static Cursor getAllBus(Context c) {
    ContentResolver cr = c.getContentResolver();
    // Hollyday is not in this projection, so a row's flag cannot be read from these bus cursors.
    // getBusWithHollyday is the way to split rows by it.
    String[] result_columns = new String[]{
      "_id",
      "Name",
      "Times"
    };
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.BUS_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getBusWithHollyday(boolean hollyday, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "Name",
      "Times"
    };
    String where = "Hollyday = ?";
    // true is bound as "1" and false as "0", matching what addBus stored.
    String [] whereArgs = new String[] {Integer.toString(hollyday ? 1 : 0)};
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.BUS_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getBus(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "Name",
      "Times"
    };
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.BUS_URI, rowId);
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  /**
   * Hollyday is not updated; a row keeps the flag it got from addBus.
   */
  public static int updateBus(long rowId, String Name, String Times, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("Name",Name);
    contentValues.put("Times",Times);
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.BUS_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////BUS////////////
  
  ////////FAVORITE////////////
  public static Uri addFavorite(String FavoriteId, Integer Type, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("FavoriteId",FavoriteId);
    // Type is a boxed Integer, and ContentValues accepts null for it, so a null Type is stored as
    // a null column value.
    contentValues.put("Type", Type);
    ContentResolver cr = c.getContentResolver();
    return cr.insert(YamyamContentProvider.FAVORITE_URI,contentValues);
  }

  public static int removeFavorite(long rowIndex, Context c) {
    ContentResolver cr = c.getContentResolver();
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.FAVORITE_URI, rowIndex);
    return cr.delete(rowAddress, null, null);
  }

  /**
   * Deletes by the FavoriteId and Type pair instead of by _id. Every row matching the pair is
   * removed, and the count says how many.
   */
  public static int removeFavorite(String favoriteId, int type, Context c) {
    ContentResolver cr = c.getContentResolver();
    String where = "FavoriteId = ? AND Type = ? ";
    // "" + type turns the int into its decimal text, so type 2 is bound as "2".
    String[] whereArgs = {favoriteId, ("" + type)};
    return cr.delete(YamyamContentProvider.FAVORITE_URI, where, whereArgs);
  }

  public static int removeAllFavorite(Context c) {
    ContentResolver cr = c.getContentResolver();
    return cr.delete(YamyamContentProvider.FAVORITE_URI, null, null);
  }

  public static Cursor getAllFavorite(Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "FavoriteId",
      "Type"
    };
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.FAVORITE_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getFavorite(long rowId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "FavoriteId",
      "Type"
    };
    // Looks up by _id, while the overload below matches on FavoriteId.
    Uri rowAddress = ContentUris.withAppendedId(YamyamContentProvider.FAVORITE_URI, rowId);
    String where = null;
    String [] whereArgs = null;
    String order = null;
    Cursor resultCursor = cr.query(rowAddress, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static Cursor getFavorite(String favoriteId, Context c) {
    ContentResolver cr = c.getContentResolver();
    String[] result_columns = new String[]{
      "_id",
      "FavoriteId",
      "Type"
    };
    // Matches FavoriteId alone, so the cursor can hold rows of several types that share that id.
    String where = "FavoriteId = ? ";
    String [] whereArgs = {favoriteId};
    String order = null;
    Cursor resultCursor = cr.query(YamyamContentProvider.FAVORITE_URI, result_columns, where, whereArgs, order);
    return resultCursor;
  }

  public static int updateFavorite(long rowId, String FavoriteId, Integer Type, Context c) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("FavoriteId",FavoriteId);
    contentValues.put("Type", Type);
    // The row is chosen by _id. Both FavoriteId and Type are overwritten, and a null Type is
    // written as null.
    Uri rowURI = ContentUris.withAppendedId(YamyamContentProvider.FAVORITE_URI,rowId);
    String where = null;
    String [] whereArgs = null;
    ContentResolver cr = c.getContentResolver();
    int updatedRowCount = cr.update(rowURI,contentValues,where,whereArgs);
    return updatedRowCount;
  }
  ////////FAVORITE////////////
}
