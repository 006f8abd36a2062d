/*
 * Holds an id and a display name, both fixed at construction since there are no setters.
 */
package me.bravorix.model;

public class MealTime {
    private String id;
    private String name;

    public MealTime(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
