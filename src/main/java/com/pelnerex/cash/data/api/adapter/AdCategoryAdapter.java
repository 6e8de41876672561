/*
 * Converts AdCategory to and from its integer id for Gson. deserialize looks the JSON number up
 * through AdCategory.from, and serialize writes getId() back as a JSON number.
 */
package com.pelnerex.cash.data.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelnerex.cash.data.api.model.AdCategory;

import java.lang.reflect.Type;

public final class AdCategoryAdapter implements JsonDeserializer<AdCategory>, JsonSerializer<AdCategory> {

    @Override public AdCategory deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // An id that matches no category, such as 2, comes back as null here rather than throwing.
        return AdCategory.from(json.getAsInt());
    }

    @Override public JsonElement serialize(AdCategory src, Type typeOfT, JsonSerializationContext context) {
        return new JsonPrimitive(src.getId());
    }

}
