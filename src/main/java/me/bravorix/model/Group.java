/*
 * Contact group filled by Gson and made Parcelable so it can be nested inside Contact's parcel.
 * The Parcel constructor and writeToParcel both use the order groupId, name, color and short name.
 * A change to either breaks the other and every Contact that carries groups.
 */
package me.bravorix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Group implements Parcelable {
    public static final Parcelable.Creator<Group> CREATOR
            = new Parcelable.Creator<Group>() {
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
    @SerializedName("id")
    private String groupId;
    /**
     * The JSON key is "long_name", while the getter exposes it as getName.
     */
    @SerializedName("long_name")
    private String name;
    private int color;
    @SerializedName("short_name")
    private String short_name;

    public Group(String groupId, String name, int color, String short_name) {
        this.groupId = groupId;
        this.name = name;
        this.color = color;
        this.short_name = short_name;
    }

    /**
     * Mirrors writeToParcel's order. Strings that were null on the writing side come back as "".
     */
    public Group(Parcel in) {
        this.groupId = in.readString();
        this.name = in.readString();
        this.color = in.readInt();
        this.short_name = in.readString();
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public String getShortName() {
        return short_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination makes this write nothing.
        if (dest != null) {
            dest.writeString(getString(this.groupId));
            dest.writeString(getString(this.name));
            dest.writeInt(this.color);
            dest.writeString(getString(this.short_name));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    private String getString(String aString) {
        return aString == null ? "" : aString;
    }

}
