/*
 * Enum of advertisement categories, each keyed by a numeric id; AdCategoryAdapter uses that id as
 * the JSON form, and from maps an id back to its constant.
 */
package com.pelnerex.cash.data.api.model;

/**
 * The resource represents the category of advertisements.
 */
public enum AdCategory {

    /** The category is created for the home page. */
    HOME(1);

    private final int id;

    AdCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("AdCategory{");
        sb.append("name='").append(name()).append('\'');
        sb.append("ordinal='").append(ordinal()).append('\'');
        sb.append("id='").append(id).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Scans values() in order; with only HOME(1) declared, from(1) returns HOME and from(2)
     * returns null, so an unknown id gives null rather than an exception.
     */
    public static AdCategory from(int id) {
        for (AdCategory category : values()) {
            if (id == category.getId()) {
                return category;
            }
        }
        return null;
    }

}
