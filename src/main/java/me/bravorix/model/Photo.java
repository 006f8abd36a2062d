/*
 * Holds a photo's id and image URL; PhotoPagerAdapter loads each page from that URL.
 */
package me.bravorix.model;

public class Photo {
    private String id;
    private String imageUrl;

    public Photo(String id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
