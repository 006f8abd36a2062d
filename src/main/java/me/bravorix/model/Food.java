/*
 * Plain holder of a food's name, meal type and menu id, set only in the constructor and not mapped
 * to JSON.
 */
package me.bravorix.model;

public class Food {
    private String name;
    private String mealType;
    private String menuId;

    public Food(String name, String mealType, String menuId) {
        this.name = name;
        this.mealType = mealType;
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public String getMealType() {
        return mealType;
    }

    public String getMenuId() {
        return menuId;
    }
}
