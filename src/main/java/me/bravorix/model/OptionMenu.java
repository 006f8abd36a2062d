/*
 * Menu entry with a title and either a numeric id or an image resource id, depending on which
 * constructor made it; the field a constructor skips stays 0.
 */
package me.bravorix.model;

public class OptionMenu {
    private int id;
    private String title;
    private int imageResourceId;

    public OptionMenu(String title, int imageResourceId) {
        this.title = title;
        this.imageResourceId = imageResourceId;
    }

    public OptionMenu(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
