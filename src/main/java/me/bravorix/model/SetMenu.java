/*
 * Gson-mapped set menu: an id, meal type, int meal time, publish date, resource URI, int
 * restaurant type, and a list of food names read from the JSON key "menu". Missing int fields stay
 * 0. The key "restaurant_type" has the same text as ApiPaths.RESTAURANT_ID.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;
import java.util.List;

public class SetMenu {
    @SerializedName("id")
    private String id;

    @SerializedName("meal_type")
    private String meal_type;

    @SerializedName("meal_time")
    private int meal_time;

    @SerializedName("pub_date")
    private Timestamp pub_date;

    @SerializedName("resource_uri")
    private String resource_uri;

    @SerializedName("restaurant_type")
    private int restaurant_type;

    /**
     * The JSON key is "menu", but it is exposed as getFoods and holds plain strings.
     */
    @SerializedName("menu")
    private List<String> foods;

    public String getId() {
        return id;
    }

    public String getMealType() {
        return meal_type;
    }

    public int getMealTime() {
        return meal_time;
    }

    public Timestamp getPubDate() {
        return pub_date;
    }

    public String getResourceUri() {
        return resource_uri;
    }

    public int getRestaurantType() {
        return restaurant_type;
    }

    public List<String> getFoods() {
        return foods;
    }

}
