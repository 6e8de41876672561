/*
 * Converts LoanState to and from an integer id for Gson. deserialize passes the JSON number to
 * LoanState.from, and serialize writes the state's getId() as a JSON number, so the id is the only
 * link between the two directions.
 */
package com.pelnerex.cash.data.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelnerex.cash.data.api.model.LoanState;

import java.lang.reflect.Type;

public final class LoanStateAdapter implements JsonDeserializer<LoanState>, JsonSerializer<LoanState> {

    @Override public LoanState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return LoanState.from(json.getAsInt());
    }

    @Override public JsonElement serialize(LoanState src, Type typeOfT, JsonSerializationContext context) {
        return new JsonPrimitive(src.getId());
    }

}
