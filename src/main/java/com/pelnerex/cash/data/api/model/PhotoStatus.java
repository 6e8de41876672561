/*
 * Holds the two photo entries read from the owner_photo and id_photo JSON keys, each with a type,
 * id and name.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

public class PhotoStatus {
    @SerializedName("owner_photo")
    public Photo ownerPhoto;
    @SerializedName("id_photo")
    public Photo idPhoto;

    public class Photo {

        public String type;

        public String id;

        public String name;
    }
}
