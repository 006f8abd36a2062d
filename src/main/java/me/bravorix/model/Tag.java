/*
 * Tag with id, name and color as Gson maps them; note that the constructor takes name first, then
 * id, then color.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("color")
    private String color;

    public Tag(String name, String id, String color) {
        this.name = name;
        this.id = id;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
