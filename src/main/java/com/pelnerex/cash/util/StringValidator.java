/*
 * Checks form input against regular expressions and simple character scans. Each check stands
 * alone, so a form combines them. Pattern checks go through matches, which requires the whole text
 * to match and returns false for null.
 */
package com.pelnerex.cash.util;

import java.util.regex.Pattern;

/**
 * Input rules of the forms. Each check is false for null.
 */
public final class StringValidator {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern ALPHANUMERIC_CHINESE = Pattern.compile("^[A-Za-z\\d\\u4e00-\\u9fa5]+$");
    private static final Pattern POSITIVE_NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern ANY_DIGIT = Pattern.compile(".*\\d.*");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final int MIN_PASSWORD_LENGTH = 6;

    private StringValidator() {
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isValidPhone(String text) {
        return matches(PHONE, text);
    }

    public static boolean isValidSmsCode(String text) {
        return matches(SMS_CODE, text);
    }

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    public static boolean isShort(String text) {
        // True when shorter than 6 characters, and also true for null, unlike the pattern checks.
        return text == null || text.length() < MIN_PASSWORD_LENGTH;
    }

    /** Any character that is neither a letter nor a digit. */
    public static boolean hasSpecialChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isLetterOrDigit accepts letters of any script, so Chinese characters do
            // not count as special while spaces and punctuation do.
            if (!Character.isLetterOrDigit(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNoDigits(String text) {
        // The explicit null test makes null return false rather than true.
        return text != null && !matches(ANY_DIGIT, text);
    }

    public static boolean isAllDigits(String text) {
        return matches(DIGITS, text);
    }

    /** 8 to 16 letters and digits, with at least one of each. */
    public static boolean isValidPassword(String text) {
        // The two lookaheads require a digit and a letter somewhere, and the class limits the
        // whole text to 8 to 16 of them: "abc12345" passes, "12345678" fails.
        return matches(PASSWORD, text);
    }

    public static boolean isAllChinese(String text) {
        return matches(CHINESE, text);
    }

    public static boolean isAlphanumericChinese(String text) {
        return matches(ALPHANUMERIC_CHINESE, text);
    }

    public static boolean isPositiveNumber(String text) {
        // The pattern admits "0" and "0.00", and the parse rejects them because they are not above
        // zero. No sign, exponent or leading dot gets past the pattern, so the parse cannot throw.
        return matches(POSITIVE_NUMBER, text) && Double.parseDouble(text) > 0;
    }

    /** At least two of the texts are not blank. */
    public static boolean atLeastTwoNotEmpty(String... texts) {
        int filled = 0;
        for (String text : texts) {
            // Uses StringUtils.isBlank, so whitespace-only text counts as empty.
            if (!StringUtils.isBlank(text)) {
                filled++;
            }
        }
        return filled >= 2;
    }
}
