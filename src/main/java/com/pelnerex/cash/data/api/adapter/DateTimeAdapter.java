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
   * The quotes make 'T' and 'Z' literal text, so Z is never read as an offset. Parsing uses the
   * default time zone, and printing uses the zone of the DateTime being printed.
   */
  public static final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

  /**
   * For example, "2015-03-01T08:30:00Z" parses as 08:30 in the default zone. Any other layout
   * makes parseDateTime throw.
   */
  @Override public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return formatter.parseDateTime(json.getAsString());
  }

  @Override public JsonElement serialize(DateTime src, Type typeOfT, JsonSerializationContext context) {
    return new JsonPrimitive(formatter.print(src));
  }
}
