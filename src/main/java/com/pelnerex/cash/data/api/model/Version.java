/*
 * Immutable description of an app version: name, numeric code, update location, a whats_version
 * text, an icon and a publish time, with snake_case JSON keys for the first four. The nested
 * Builder gathers the six values, and build() hands them to the constructor in declaration order.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public final class Version {
    @SerializedName("version_name")
    public final String versionName;
    /**
     * An int, so versions compare numerically: code 12 is greater than 9, even though the string
     * "12" sorts before "9".
     */
    @SerializedName("version_code")
    public final int versionCode;
    @SerializedName("update_url")
    public final String updateUrl;
    @SerializedName("whats_version")
    public final String whatsVersion;
    /**
     * icon and published use their field names as JSON keys.
     */
    public final Image icon;
    public final DateTime published;

    public Version(String versionName, int versionCode, String updateUrl, String whatsVersion, Image icon, DateTime published) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.updateUrl = updateUrl;
        this.whatsVersion = whatsVersion;
        this.icon = icon;
        this.published = published;
    }

    @Override
    public String toString() {
        return "Version{" +
                "versionName='" + versionName + '\'' +
                "versionCode='" + versionCode + '\'' +
                "updateUrl='" + updateUrl + '\'' +
                "whatsVersion='" + whatsVersion + '\'' +
                "icon='" + icon + '\'' +
                "published='" + published + '\'' +
                '}';
    }

    /**
     * Setters left uncalled give null references, and 0 for versionCode, in the built Version.
     */
    public static class Builder {
        private String versionName;
        private int versionCode;
        private String updateUrl;
        private String whatsVersion;
        private Image icon;
        private DateTime published;

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder whatsVersion(String whatsVersion) {
            this.whatsVersion = whatsVersion;
            return this;
        }

        public Builder icon(Image icon) {
            this.icon = icon;
            return this;
        }

        public Builder published(DateTime published) {
            this.published = published;
            return this;
        }

        /**
         * Creates a new Version on each call from the builder's current values.
         */
        public Version build() {
            return new Version(this.versionName, this.versionCode, this.updateUrl, this.whatsVersion, this.icon, this.published);
        }
    }
}
