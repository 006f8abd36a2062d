/*
 * Contact record filled by Gson and made Parcelable. Its parcel layout nests a typed list of
 * Group, so Group's own parcel order becomes part of this one. writeToParcel and the Parcel
 * constructor must stay in the same order. That order is id, name, location, position, numbers,
 * emails, groups, groupId and profile image.
 */
package me.bravorix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Contact implements Parcelable {
    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<Contact> CREATOR
            = new Parcelable.Creator<Contact>() {
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    @SerializedName("id")
    private String contactId;
    @SerializedName("name")
    private String name;
    @SerializedName("location")
    private String location;
    @SerializedName("position")
    private String position;
    /**
     * The JSON "number" and "email" keys are mapped to string arrays, so each must arrive as a
     * JSON array.
     */
    @SerializedName("number")
    private String[] numbers;
    @SerializedName("email")
    private String[] emails;
    private List<Group> groups;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("profile_image")
    private String profile_image;

    /**
     * groupId is not among these parameters, so it stays null for contacts built this way.
     */
    public Contact(String contactId, String name, String location, String position, String[] numbers, String[] emails, List<Group> groups, String profile_image) {
        this.contactId = contactId;
        this.name = name;
        this.location = location;
        this.position = position;
        this.numbers = numbers;
        this.emails = emails;
        this.groups = groups;
        this.profile_image = profile_image;
    }

    public Contact(Parcel in) {
        this.contactId = in.readString();
        this.name = in.readString();
        this.location = in.readString();
        this.position = in.readString();
        this.numbers = in.createStringArray();
        this.emails = in.createStringArray();
        // readTypedList fills an existing list, so a fresh ArrayList is created first, and each
        // element is rebuilt through Group.CREATOR.
        this.groups = new ArrayList<Group>();
        in.readTypedList(groups, Group.CREATOR);
        this.groupId = in.readString();
        this.profile_image = in.readString();
    }

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getPosition() {
        return position;
    }

    public String[] getNumbers() { return numbers; }

    public String[] getEmails() {
        return emails;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getProfileImage() {
        return profile_image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeString(getString(this.contactId));
            dest.writeString(getString(this.name));
            dest.writeString(getString(this.location));
            dest.writeString(getString(this.position));
            // The arrays are written as they are, without the null-to-empty substitution used for
            // the string fields.
            dest.writeStringArray(this.numbers);
            dest.writeStringArray(this.emails);
            // Each group is written through Group.writeToParcel, which the reader above reverses
            // through Group.CREATOR.
            dest.writeTypedList(this.groups);
            dest.writeString(getString(this.groupId));
            dest.writeString(getString(this.profile_image));
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces null with "", so string slots always hold a value.
     */
    private String getString(String aString) {
        return aString == null ? "" : aString;
    }
}
