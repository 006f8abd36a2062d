/*
 * Groups a caterer with a list of its reviews and a Meta object. The caterer is fixed at
 * construction, while the reviews and meta can be replaced later through the setters.
 */
package me.bravorix.model;

import java.util.List;

public class CatererWithReviews {
    private Caterer caterer;
    private List<Review> reviews;
    private Meta meta;

    public CatererWithReviews(Caterer caterer, List<Review> reviews, Meta meta) {
        this.caterer = caterer;
        this.reviews = reviews;
        this.meta = meta;
    }

    public Caterer getCaterer() {
        return caterer;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public Meta getMeta() { return meta; }

    public void setMeta(Meta meta) { this.meta = meta; }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }
}
