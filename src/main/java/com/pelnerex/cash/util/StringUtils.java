/*
 * Text helpers that never throw on null or malformed input but fall back to the original text, an
 * empty list, null or zero. Selection lists parsed here from JSON are the lists that
 * getSelectionText searches by code.
 */
package com.pelnerex.cash.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnerex.cash.data.api.model.Selection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class StringUtils {

    private static final Gson GSON = new Gson();

    private StringUtils() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** An amount with two decimals, e.g. "1234.5" gives "1234.50"; text that is no number stays. */
    public static String formatPrice(String price) {
        try {
            // DecimalFormat rounds half-even and uses the default locale's symbols. "1,234" cannot
            // be parsed and is returned unchanged, and null comes back as null.
            return new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }

    /** A selection list resource: a JSON array of {"typeId", "code", "text"}. */
    public static ArrayList<Selection> parseSelections(String json) {
        ArrayList<Selection> selections = GSON.fromJson(json, new TypeToken<ArrayList<Selection>>() {
        }.getType());
        // Gson yields null for null or empty JSON, which becomes an empty list here.
        return selections == null ? new ArrayList<Selection>() : selections;
    }

    /** The text shown for a code, or null when no selection has that code. */
    public static String getSelectionText(String code, List<Selection> selections) {
        for (Selection selection : selections) {
            // Selections without a code are skipped, and a null code argument matches nothing.
            if (selection.code != null && selection.code.equals(code)) {
                return selection.text;
            }
        }
        return null;
    }

    public static float parseFloatSafe(String text) {
        try {
            // Surrounding whitespace is trimmed; null or non-numeric text gives 0, the same as a
            // real zero.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    public static double parseDoubleSafe(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0d;
        }
    }

    public static String removeWhitespace(String text) {
        // \s matches spaces, tabs and line breaks alike, so all of them are removed.
        return text == null ? null : text.replaceAll("\\s", "");
    }
}
