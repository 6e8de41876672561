package com.pelnerex.cash.data.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeAdapter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
  /**
   * The quotes make 'T' and 'Z' literal text; the formatter's zone is UTC, so times are read as
   * UTC and printed in UTC whatever the default zone.
   */
  public static final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC();

  /**
   * For example, "2015-03-01T08:30:00Z" parses as 08:30 UTC. Any other layout makes parseDateTime
   * throw.
   */
  @Override public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return formatter.parseDateTime(json.getAsString());
  }

  @Override public JsonElement serialize(DateTime src, Type typeOfT, JsonSerializationContext context) {
    return new JsonPrimitive(formatter.print(src));
  }
}
