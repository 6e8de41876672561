/*
 * Immutable advertisement record that Gson reads from JSON or that code builds through Ad.Builder,
 * whose build() passes the gathered values unchanged to the constructor. Only adId has a renamed
 * JSON key, ad_id; every other field is matched by its own name. category holds an AdCategory,
 * which AdCategoryAdapter maps to and from an integer id.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * An advertisement of a given category.
 */
public final class Ad {

    @SerializedName("ad_id") public final String adId;
    /** The category of the current resource. */
    public final AdCategory category;
    /** The title of the advertisement. */
    public final String title;

    public final String description;
    /** The url of the web page. */
    public final String url;
    /** The picture of the advertisement. */
    public final Image image;

    public Ad(String adId, AdCategory category, String title, String description, String url, Image image) {
        this.adId = adId;
        this.category = category;
        this.title = title;
        this.description = description;
        this.url = url;
        this.image = image;
    }

    @Override public String toString() {
        // Each field prints as name='value' directly after the one before it, and category and
        // image print through their own toString.
        final StringBuilder sb = new StringBuilder("Ad{");
        sb.append("adId='").append(adId).append('\'');
        sb.append("category='").append(category).append('\'');
        sb.append("title='").append(title).append('\'');
        sb.append("description='").append(description).append('\'');
        sb.append("url='").append(url).append('\'');
        sb.append("image='").append(image).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each setter returns the builder so calls can be chained; any value never set stays null in
     * the built Ad.
     */
    public static class Builder {

        private String adId;
        private AdCategory category;
        private String title;
        private String description;
        private String url;
        private Image image;

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder category(AdCategory category) {
            this.category = category;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder image(Image image) {
            this.image = image;
            return this;
        }

        public Ad build() {
            return new Ad(adId, category, title, description, url, image);
        }

    }

}
