/*
 * Caterer record filled by Gson from the server JSON and made Parcelable so it can be passed
 * between Android components. The Parcel constructor and writeToParcel must keep exactly the same
 * field order and types, because a Parcel is read back positionally. In the sequence, favorite
 * comes before menu_image. Null strings are written as "" and a null pub_date as 0. After a round
 * trip, a caterer with a null category and no date therefore comes back with category "" and
 * pub_date Timestamp(0), not null.
 */
package me.bravorix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;

public class Caterer implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("number")
    private String number;

    @SerializedName("pub_date")
    private Timestamp pub_date;

    @SerializedName("resource_uri")
    private String resource_uri;

    @SerializedName("score")
    private float score;

    @SerializedName("review_count")
    private int review_count;

    @SerializedName("category")
    private String category;

    @SerializedName("image_count")
    private int image_count;

    @SerializedName("menu_image")
    private String menu_image;

    private boolean favorite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Timestamp getPubdate() {
        return pub_date;
    }

    public String getResourceUri() {
        return resource_uri;
    }

    public float getScore() {
        return score;
    }

    public int getReviewCount() {
        return review_count;
    }

    public String getCategory() {
        return category;
    }

    public int getImageCount() {
        return image_count;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getMenuImage() {
        return menu_image;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding, removing or reordering a
     * field in one method without the other shifts every later value.
     */
    public Caterer(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.number = in.readString();
        // The reader always builds a Timestamp, so a date written as 0 comes back as the epoch
        // rather than null.
        this.pub_date = new Timestamp(in.readLong());
        this.resource_uri = in.readString();
        this.score = in.readFloat();
        this.review_count = in.readInt();
        this.category = in.readString();
        this.image_count = in.readInt();
        // Only the value 1 means true, matching the 1/0 encoding in writeToParcel.
        this.favorite = in.readInt() == 1;
        this.menu_image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination makes this write nothing.
        if (dest != null) {
            // getString turns null into "", so readString on the other side never returns null for
            // these fields.
            dest.writeString(getString(this.id));
            dest.writeString(getString(this.name));
            dest.writeString(getString(this.number));
            if (this.pub_date != null) {
                dest.writeLong(this.pub_date.getTime());
            } else {
                dest.writeLong(0);
            }
            dest.writeString(getString(this.resource_uri));
            dest.writeFloat(this.score);
            dest.writeInt(this.review_count);
            dest.writeString(getString(this.category));
            dest.writeInt(this.image_count);
            dest.writeInt(this.favorite ? 1 : 0);
            dest.writeString(getString(this.menu_image));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<Caterer> CREATOR
            = new Parcelable.Creator<Caterer>() {
        public Caterer createFromParcel(Parcel in) {
            return new Caterer(in);
        }

        public Caterer[] newArray(int size) {
            return new Caterer[size];
        }
    };

    /**
     * Replaces null with "", so every string slot in the parcel always holds a value.
     */
    private String getString(String aString) {
        return aString == null ? "" : aString;
    }
}
