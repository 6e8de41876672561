/*
 * Lists int resource IDs for quantity strings that carry the joda_time_android_ prefix, each
 * sharing 0x7f08. Resources.getQuantityString takes one of these IDs plus a count and picks the
 * plural form for the current locale. Only the IDs live here, while the wording itself is stored
 * with the resources.
 */
package com.pelnerex.cash;

public final class R$plurals {
    /**
     * Field order and entry order agree here: each value is one above the one before, running from
     * 0x0000 to 0x0012 across 19 fields.
     */
    public static final int joda_time_android_abbrev_in_num_days=0x7f080000;
    public static final int joda_time_android_abbrev_in_num_hours=0x7f080001;
    public static final int joda_time_android_abbrev_in_num_minutes=0x7f080002;
    public static final int joda_time_android_abbrev_in_num_seconds=0x7f080003;
    public static final int joda_time_android_abbrev_num_days_ago=0x7f080004;
    public static final int joda_time_android_abbrev_num_hours_ago=0x7f080005;
    public static final int joda_time_android_abbrev_num_minutes_ago=0x7f080006;
    public static final int joda_time_android_abbrev_num_seconds_ago=0x7f080007;
    public static final int joda_time_android_duration_hours=0x7f080008;
    public static final int joda_time_android_duration_minutes=0x7f080009;
    public static final int joda_time_android_duration_seconds=0x7f08000a;
    public static final int joda_time_android_in_num_days=0x7f08000b;
    public static final int joda_time_android_in_num_hours=0x7f08000c;
    public static final int joda_time_android_in_num_minutes=0x7f08000d;
    public static final int joda_time_android_in_num_seconds=0x7f08000e;
    public static final int joda_time_android_num_days_ago=0x7f08000f;
    public static final int joda_time_android_num_hours_ago=0x7f080010;
    public static final int joda_time_android_num_minutes_ago=0x7f080011;
    public static final int joda_time_android_num_seconds_ago=0x7f080012;

    /**
     * The constructor sets nothing, since every field is static and final.
     */
    public R$plurals() {
    }
}
