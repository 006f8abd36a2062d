/*
 * Stores contact, phone-number, email, group, group-membership, bus and favorite records in one
 * local SQLite database and serves them to other components through content URIs. A static
 * UriMatcher turns each incoming URI into a match code, and each operation uses that code to pick
 * a table and, for row URIs, to add an _id filter. MyDbHelper creates the schema lazily on the
 * first database open; onCreate only builds the helper, so every other method relies on the
 * framework calling it first. Query, insert, update and delete each notify the content resolver,
 * so observers of a URI see changes made through the provider.
 */
package me.bravorix.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Exposes the seven SQLite tables under the "me.bravorix" authority, one table URI and one row URI
 * ("table/id") each; row URIs always filter on _id.
 */
public class YamyamContentProvider extends ContentProvider {

	/**
	 * Log tag used when onUpgrade reports that a version change will wipe the data.
	 */
	private static final String TAG = "YamyamContentProvider";
	

	// Definitive Strings for database naming
	private static final String DATABASE_NAME = "yamyamDb.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
	 * and recreates every table, so all stored rows are lost.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Every table declares this column first as integer primary key autoincrement, and row URIs
	 * such as bus/12 are resolved against it.
	 */
	public static final String ROW_ID = "_id";

	// Definitive Strings for table naming
	public static final String UNICONTACT_TABLE = "UniContact";
	public static final String NUMBER_TABLE = "Number";
	public static final String EMAIL_TABLE = "Email";
	/**
	 * GROUP is a reserved SQL keyword, so a table named plainly Group would need quoting in these
	 * unquoted statements.
	 */
	public static final String GROUP_TABLE = "GroupTable";
	public static final String GROUP_CONTACT_TABLE = "Group_Contact";
	public static final String BUS_TABLE = "Bus";
	public static final String FAVORITE_TABLE = "Favorite";

	// Definitive Strings for column naming
	// - Common
	public static final int UNICONTACT_CONTACTID_COLUMN_POSITION = 1;
	/**
	 * Column positions count from 0, where _id sits, so they match the column order in the create
	 * statements below only for a cursor queried with a null projection; a caller-supplied
	 * projection changes the indexes.
	 */
	public static final int NUMBER_CONTACTID_COLUMN_POSITION = 1;
	public static final int EMAIL_CONTACTID_COLUMN_POSITION = 1;
	public static final int GROUP_CONTACT_CONTACTID_COLUMN_POSITION = 1;
	public static final int FAVORITE_TYPE_COLUMN_POSITION = 2;
	/**
	 * Several tables share the column name ContactId, which is stored as text rather than integer.
	 */
	public static final String UNICONTACT_CONTACTID_COLUMN = "ContactId";
	public static final String NUMBER_CONTACTID_COLUMN = "ContactId";
	public static final String EMAIL_CONTACTID_COLUMN = "ContactId";
	public static final String GROUP_CONTACT_CONTACTID_COLUMN = "ContactId";
	public static final String FAVORITE_TYPE_COLUMN = "Type";
	
	// - Unique Contact
	public static final int UNICONTACT_NAME_COLUMN_POSITION = 2;
	/**
	 * These indexes follow the UniContact create statement in order: ContactId 1, Name 2, Location
	 * 3 and so on up to GroupString 9.
	 */
	public static final int UNICONTACT_LOCATION_COLUMN_POSITION = 3;
	public static final int UNICONTACT_POSITION_COLUMN_POSITION = 4;
	public static final int UNICONTACT_ISFOOD_COLUMN_POSITION = 5;
	public static final int UNICONTACT_PROFILE_IMAGE_COLUMN_POSITION = 6;
	public static final int UNICONTACT_NUMBER_COLUMN_POSITION = 7;
	public static final int UNICONTACT_EMAIL_COLUMN_POSITION = 8;
	public static final int UNICONTACT_GROUP_COLUMN_POSITION = 9;

	/**
	 * IsFood is declared integer, and the other UniContact columns are text.
	 */
	public static final String UNICONTACT_NAME_COLUMN = "Name";
	public static final String UNICONTACT_LOCATION_COLUMN = "Location";
	public static final String UNICONTACT_POSITION_COLUMN = "Position";
	public static final String UNICONTACT_ISFOOD_COLUMN = "IsFood";
	public static final String UNICONTACT_PROFILE_IMAGE_COLUMN = "ProfileImage";
	public static final String UNICONTACT_NUMBER_COLUMN = "Number";
	public static final String UNICONTACT_EMAIL_COLUMN = "Email";
	public static final String UNICONTACT_GROUP_COLUMN = "GroupString";

	// - Number
	public static final int NUMBER_NUMBER_COLUMN_POSITION = 2;

	public static final String NUMBER_NUMBER_COLUMN = "Number";

	// - Email
	public static final int EMAIL_ADDRESS_COLUMN_POSITION = 2;

	public static final String EMAIL_ADDRESS_COLUMN = "Address";

	// - Group
	public static final int GROUP_GROUPID_COLUMN_POSITION = 1;
	/**
	 * GroupColor is the only integer column in GroupTable.
	 */
	public static final int GROUP_NAME_COLUMN_POSITION = 2;
	public static final int GROUP_COLOR_COLUMN_POSITION = 3;
	public static final int GROUP_SHORT_NAME_COLUMN_POSITION = 4;

	public static final String GROUP_GROUPID_COLUMN = "GroupId";
	public static final String GROUP_NAME_COLUMN = "GroupName";
	public static final String GROUP_COLOR_COLUMN = "GroupColor";
	public static final String GROUP_SHORT_NAME_COLUMN = "ShortName";

	// - Group Contact
	public static final int GROUP_CONTACT_GROUPID_COLUMN_POSITION = 2;
	public static final String GROUP_CONTACT_GROUPID_COLUMN = "GroupId";
	
	// - Bus
	public static final int BUS_NAME_COLUMN_POSITION = 1;
	/**
	 * Hollyday is declared integer, while Name and Times are text.
	 */
	public static final int BUS_TIMES_COLUMN_POSITION = 2;
	public static final int BUS_HOLLYDAY_COLUMN_POSITION = 3;

	public static final String BUS_NAME_COLUMN = "Name";
	public static final String BUS_TIMES_COLUMN = "Times";
	public static final String BUS_HOLLYDAY_COLUMN = "Hollyday";
	
	// - Favorite
	public static final int FAVORITE_FAVORITEID_COLUMN_POSITION = 1;
	public static final String FAVORITE_FAVORITEID_COLUMN = "FavoriteId";
	

	// Creation SQLite statement
	private static final String DATABASE_UNICONTACT_CREATE = "create table "
			+ UNICONTACT_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ UNICONTACT_CONTACTID_COLUMN + " text  , "
			+ UNICONTACT_NAME_COLUMN + " text  , "
			+ UNICONTACT_LOCATION_COLUMN + " text  , "
			+ UNICONTACT_POSITION_COLUMN + " text  , "
			+ UNICONTACT_ISFOOD_COLUMN + " integer  , "
			+ UNICONTACT_PROFILE_IMAGE_COLUMN + " text  , "
			+ UNICONTACT_NUMBER_COLUMN + " text  , " + UNICONTACT_EMAIL_COLUMN
			+ " text  , " + UNICONTACT_GROUP_COLUMN + " text " + " );";

	/**
	 * Each statement lists its columns in the same order as the matching *_COLUMN_POSITION
	 * constants, so adding or reordering a column here means updating those indexes.
	 */
	private static final String DATABASE_NUMBER_CREATE = "create table "
			+ NUMBER_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ NUMBER_CONTACTID_COLUMN + " text  , " + NUMBER_NUMBER_COLUMN
			+ " text " + " );";

	private static final String DATABASE_EMAIL_CREATE = "create table "
			+ EMAIL_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ EMAIL_CONTACTID_COLUMN + " text  , " + EMAIL_ADDRESS_COLUMN
			+ " text " + " );";

	private static final String DATABASE_GROUP_CREATE = "create table "
			+ GROUP_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ GROUP_GROUPID_COLUMN + " text  , " + GROUP_NAME_COLUMN
			+ " text  , " + GROUP_COLOR_COLUMN + " integer  , "
			+ GROUP_SHORT_NAME_COLUMN + " text " + " );";

	private static final String DATABASE_GROUP_CONTACT_CREATE = "create table "
			+ GROUP_CONTACT_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ GROUP_CONTACT_CONTACTID_COLUMN + " text  , "
			+ GROUP_CONTACT_GROUPID_COLUMN + " text " + " );";

	private static final String DATABASE_BUS_CREATE = "create table "
			+ BUS_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ BUS_NAME_COLUMN + " text  , " + BUS_TIMES_COLUMN
			+ " text  , " + BUS_HOLLYDAY_COLUMN + " integer" + " );";
	
	private static final String DATABASE_FAVORITE_CREATE = "create table "
			+ FAVORITE_TABLE + " (" + ROW_ID
			+ " integer primary key autoincrement, "

			+ FAVORITE_FAVORITEID_COLUMN + " text  , " + FAVORITE_TYPE_COLUMN
			+ " integer " + " );";
	

	/**
	 * SQLiteOpenHelper opens the file lazily on the first get*Database call, running onCreate when
	 * no database exists and onUpgrade when the stored version is lower than DATABASE_VERSION.
	 */
	private static class MyDbHelper extends SQLiteOpenHelper {

		public MyDbHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		// Called when no database exists in disk and the helper class needs to
		// create a new one.
		@Override
		public void onCreate(SQLiteDatabase _db) {
			// None of the create statements declares a foreign key, so the tables can be created
			// in any order.
			_db.execSQL(DATABASE_UNICONTACT_CREATE);
			_db.execSQL(DATABASE_NUMBER_CREATE);
			_db.execSQL(DATABASE_EMAIL_CREATE);
			_db.execSQL(DATABASE_GROUP_CREATE);
			_db.execSQL(DATABASE_GROUP_CONTACT_CREATE);
			_db.execSQL(DATABASE_BUS_CREATE);
			_db.execSQL(DATABASE_FAVORITE_CREATE);
		}

		// Called when there is a database version mismatch meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion,
				int newVersion) {
			// Log the version upgrade.
			Log.w(TAG, "Upgrading from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			// DROP TABLE IF EXISTS keeps the upgrade from failing when a table is already absent.
			_db.execSQL("DROP TABLE IF EXISTS " + UNICONTACT_TABLE + ";");
			_db.execSQL("DROP TABLE IF EXISTS " + NUMBER_TABLE + ";");
			_db.execSQL("DROP TABLE IF EXISTS " + EMAIL_TABLE + ";");
			_db.execSQL("DROP TABLE IF EXISTS " + GROUP_TABLE + ";");
			_db.execSQL("DROP TABLE IF EXISTS " + GROUP_CONTACT_TABLE + ";");
			_db.execSQL("DROP TABLE IF EXISTS " + BUS_TABLE + ";");
			_db.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TABLE + ";");
			// Rebuilding through onCreate leaves the upgraded database with the current schema and
			// no rows.
			onCreate(_db);
		}
	}

	// Content uri
	public static final Uri UNICONTACT_URI = Uri
			.parse("content://me.bravorix/unicontact");
	/**
	 * The path of each URI must match a path registered in the static UriMatcher block, or
	 * getContentUriFromUri would hand insert a URI that the matcher itself rejects.
	 */
	public static final Uri NUMBER_URI = Uri.parse("content://me.bravorix/number");
	public static final Uri EMAIL_URI = Uri.parse("content://me.bravorix/email");
	public static final Uri GROUP_URI = Uri.parse("content://me.bravorix/group");
	public static final Uri GROUP_CONTACT_URI = Uri
			.parse("content://me.bravorix/group_contact");
	public static final Uri BUS_URI = Uri.parse("content://me.bravorix/bus");
	public static final Uri FAVORITE_URI = Uri.parse("content://me.bravorix/favorite");
	
	
	// Creates a UriMatcher object.
	private static final UriMatcher uriMatcher;

	// UriMatcher matches
	private static final int ALLUNICONTACT = 1;
	/**
	 * Odd codes stand for a whole table and even codes for one row of that table; each switch
	 * below groups them in these pairs.
	 */
	private static final int SINGLE_UNICONTACT = 2;
	private static final int ALLNUMBER = 3;
	private static final int SINGLE_NUMBER = 4;
	private static final int ALLEMAIL = 5;
	private static final int SINGLE_EMAIL = 6;
	private static final int ALLGROUP = 7;
	private static final int SINGLE_GROUP = 8;
	private static final int ALLGROUP_CONTACT = 9;
	private static final int SINGLE_GROUP_CONTACT = 10;
	private static final int ALLBUS = 11;
	private static final int SINGLE_BUS = 12;
	private static final int ALLFAVORITE = 13;
	private static final int SINGLE_FAVORITE = 14;

	static {
		// A URI that fits no registered pattern matches as NO_MATCH (-1), which falls through
		// every switch in this class.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The # wildcard accepts only a numeric path segment, so row ids reaching the queries are
		// digit strings.
		uriMatcher.addURI("me.bravorix", "unicontact", ALLUNICONTACT);
		uriMatcher.addURI("me.bravorix", "unicontact/#", SINGLE_UNICONTACT);
		uriMatcher.addURI("me.bravorix", "number", ALLNUMBER);
		uriMatcher.addURI("me.bravorix", "number/#", SINGLE_NUMBER);
		uriMatcher.addURI("me.bravorix", "email", ALLEMAIL);
		uriMatcher.addURI("me.bravorix", "email/#", SINGLE_EMAIL);
		uriMatcher.addURI("me.bravorix", "group", ALLGROUP);
		uriMatcher.addURI("me.bravorix", "group/#", SINGLE_GROUP);
		uriMatcher.addURI("me.bravorix", "group_contact", ALLGROUP_CONTACT);
		uriMatcher.addURI("me.bravorix", "group_contact/#", SINGLE_GROUP_CONTACT);
		uriMatcher.addURI("me.bravorix", "bus", ALLBUS);
		uriMatcher.addURI("me.bravorix", "bus/#", SINGLE_BUS);
		uriMatcher.addURI("me.bravorix", "favorite", ALLFAVORITE);
		uriMatcher.addURI("me.bravorix", "favorite/#", SINGLE_FAVORITE);
	}

	/**
	 * Assigned in onCreate and shared by every CRUD method.
	 */
	private MyDbHelper myOpenHelper;

	// Creates the helper that opens the database on first use.
	@Override
	public boolean onCreate() {
		// Building the helper does not open the database; that is deferred until a method calls
		// getWritableDatabase or getReadableDatabase.
		myOpenHelper = new MyDbHelper(getContext(), DATABASE_NAME, null,
				DATABASE_VERSION);
		// Returning true reports that the provider loaded successfully.
		return true;
	}

	/**
	 * Both the table URI and the row URI of a table map to the same table name, and an unmatched
	 * URI yields null; these string literals must stay equal to the *_TABLE constants used in the
	 * create statements.
	 */
	private String getTableNameFromUri(Uri uri) {
		String tableName = null;
		switch (uriMatcher.match(uri)) {
		case ALLUNICONTACT:
		case SINGLE_UNICONTACT:
			tableName = "UniContact";
			break;

		case ALLNUMBER:
		case SINGLE_NUMBER:
			tableName = "Number";
			break;

		case ALLEMAIL:
		case SINGLE_EMAIL:
			tableName = "Email";
			break;

		case ALLGROUP:
		case SINGLE_GROUP:
			tableName = "GroupTable";
			break;

		case ALLGROUP_CONTACT:
		case SINGLE_GROUP_CONTACT:
			tableName = "Group_Contact";
			break;

		case ALLBUS:
		case SINGLE_BUS:
			tableName = "Bus";
			break;
			
		case ALLFAVORITE:
		case SINGLE_FAVORITE:
			tableName = "Favorite";
			break;
		}

		return tableName;
	}

	/**
	 * Row URIs map back to their table URI, so inserting through number/5 still produces a result
	 * such as number/<new id>; unmatched URIs yield null.
	 */
	private Uri getContentUriFromUri(Uri uri) {
		Uri contentUri = null;
		switch (uriMatcher.match(uri)) {
		case ALLUNICONTACT:
		case SINGLE_UNICONTACT:
			contentUri = UNICONTACT_URI;
			break;

		case ALLNUMBER:
		case SINGLE_NUMBER:
			contentUri = NUMBER_URI;
			break;

		case ALLEMAIL:
		case SINGLE_EMAIL:
			contentUri = EMAIL_URI;
			break;

		case ALLGROUP:
		case SINGLE_GROUP:
			contentUri = GROUP_URI;
			break;

		case ALLGROUP_CONTACT:
		case SINGLE_GROUP_CONTACT:
			contentUri = GROUP_CONTACT_URI;
			break;

		case ALLBUS:
		case SINGLE_BUS:
			contentUri = BUS_URI;
			break;
			
		case ALLFAVORITE:
		case SINGLE_FAVORITE:
			contentUri = FAVORITE_URI;
			break;
			
		}

		return contentUri;
	}

	// Handles requests for data by URI. In case of directory return, cursor
	// will contains multiple rows of resource. In case of single resource
	// return, cursor will have at most one record.
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase _db;
		try {
			// If opening for writing throws SQLiteException, the query falls back to a read-only
			// open, since reading is all a query needs.
			_db = myOpenHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			_db = myOpenHelper.getReadableDatabase();
		}
		String groupBy = null;
		String having = null;

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		switch (uriMatcher.match(uri)) {
		case SINGLE_UNICONTACT:
		case SINGLE_NUMBER:
		case SINGLE_EMAIL:
		case SINGLE_GROUP:
		case SINGLE_GROUP_CONTACT:
		case SINGLE_BUS:
		case SINGLE_FAVORITE:
			String rowID = uri.getPathSegments().get(1);
			// SQLiteQueryBuilder combines this WHERE part with the caller's selection using AND,
			// so bus/12 with selection Name=? reads only row 12 and only if its name matches; the
			// case then falls into default, which just breaks.
			queryBuilder.appendWhere(ROW_ID + "=" + rowID);
		default:
			break;
		}

		// Both table and row URIs resolve to the same table here; only the appended WHERE part
		// tells them apart.
		queryBuilder.setTables(getTableNameFromUri(uri));

		// Group-by and having are always null, so the result holds plain rows.
		Cursor cursor = queryBuilder.query(_db, projection, selection,
				selectionArgs, groupBy, having, sortOrder);

		// Tell the cursor to listen for changes at the requested
		// Uri.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;

	}

	// Returns the MIME type of data for the content URI.
	@Override
	public String getType(Uri uri) {
		String returnedType = null;

		// Table URIs report a vnd.android.cursor.dir type and row URIs a vnd.android.cursor.item
		// type, so each table gets a pair of types.
		switch (uriMatcher.match(uri)) {
		case ALLUNICONTACT:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.unicontact";
			break;

		case SINGLE_UNICONTACT:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.unicontact";
			break;

		case ALLNUMBER:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.number";
			break;

		case SINGLE_NUMBER:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.number";
			break;

		case ALLEMAIL:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.email";
			break;

		case SINGLE_EMAIL:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.email";
			break;

		case ALLGROUP:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.group";
			break;

		case SINGLE_GROUP:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.group";
			break;

		case ALLGROUP_CONTACT:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.group_contact";
			break;

		case SINGLE_GROUP_CONTACT:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.group_contact";
			break;

		case ALLBUS:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.bus";
			break;

		case SINGLE_BUS:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.bus";
			break;
			
		case ALLFAVORITE:
			returnedType = "vnd.android.cursor.dir/vnd.me.bravorix.provider.favorite";
			break;

		case SINGLE_FAVORITE:
			returnedType = "vnd.android.cursor.item/vnd.me.bravorix.provider.favorite";
			break;
		
		default:
			// This is the only method here that rejects an unmatched URI with an exception; the
			// others carry on with a null table name.
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return returnedType;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletion needs write access, so there is no read-only fallback as in query.
		SQLiteDatabase _db = myOpenHelper.getWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case SINGLE_UNICONTACT:
		case SINGLE_NUMBER:
		case SINGLE_EMAIL:
		case SINGLE_GROUP:
		case SINGLE_GROUP_CONTACT:
		case SINGLE_BUS:
		case SINGLE_FAVORITE:
			String rowID = uri.getPathSegments().get(1);
			// For favorite/7 with selection Type=? this yields _id=7 AND (Type=?); the parentheses
			// stop an OR in the caller's selection from escaping the id filter, and selectionArgs
			// pass through unchanged because the id is inlined, not a placeholder.
			selection = ROW_ID
					+ "="
					+ rowID
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection
							+ ')' : "");
		// The row case falls into default, which just breaks, leaving the rebuilt selection in
		// place.
		default:
			break;
		}

		// To return the number of deleted items you must specify a where
		// clause. To delete all rows and return a value pass in "1".
		if (selection == null)
			selection = "1";

		// Perform the deletion.
		int deleteCount = _db.delete(getTableNameFromUri(uri), selection,
				selectionArgs);

		// Notify any observers of the change in the data set.
		getContext().getContentResolver().notifyChange(uri, null);

		// Return the number of deleted items.
		return deleteCount;
	}

	// Inserts a new row into the database. This method also sends a
	// notification to any registered ContentObservers informing
	// them of the new row.
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Opened for writing on each call; the helper reuses the already open database after the
		// first call.
		SQLiteDatabase _db = myOpenHelper.getWritableDatabase();

		// With a null nullColumnHack an empty ContentValues cannot form a valid INSERT, so that
		// insert fails and returns -1.
		String nullColumnHack = null;

		// SQLiteDatabase.insert reports a failed insert by returning -1 instead of throwing, which
		// the check below relies on.
		long id = _db.insert(getTableNameFromUri(uri), nullColumnHack, values);

		// Row ids from an autoincrement key start at 1, so any successful insert passes this test.
		if (id > -1) {
			// Construct and return the URI of the newly inserted row.
			Uri insertedUri = ContentUris.withAppendedId(getContentUriFromUri(uri), id);

			// Notify any observers of the change in the data set.
			getContext().getContentResolver().notifyChange(insertedUri, null);
			getContext().getContentResolver().notifyChange(insertedUri, null);
			return insertedUri;
		} else
			return null;

	}

	// Updates a row specified by the incoming Uri or multiple rows matching the
	// query.
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Updates need write access, so there is no read-only fallback as in query.
		SQLiteDatabase _db = myOpenHelper.getWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case SINGLE_UNICONTACT:
		case SINGLE_NUMBER:
		case SINGLE_EMAIL:
		case SINGLE_GROUP:
		case SINGLE_GROUP_CONTACT:
		case SINGLE_BUS:
		case SINGLE_FAVORITE:
			String rowID = uri.getPathSegments().get(1);
			// Built the same way as in delete, for example bus/3 with selection Hollyday=1 becomes
			// _id=3 AND (Hollyday=1); without a selection it is just _id=3.
			selection = ROW_ID
					+ "="
					+ rowID
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection
							+ ')' : "");
		// The row case falls into default, which just breaks, leaving the rebuilt selection in
		// place.
		default:
			break;
		}

		// A null selection on a table URI updates every row of the table, and the returned count
		// can be 0 when nothing matches.
		int updateCount = _db.update(getTableNameFromUri(uri), values,
				selection, selectionArgs);

		// Observers are notified on the request URI whether or not any row changed.
		getContext().getContentResolver().notifyChange(uri, null);

		return updateCount;

	}
}
