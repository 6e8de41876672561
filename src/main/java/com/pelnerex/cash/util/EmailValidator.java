/*
 * Matches an e-mail pattern against the trimmed text.
 */
package com.pelnerex.cash.util;

import java.util.regex.Pattern;

/**
 * E-mail address check; a blank address is not valid.
 */
public final class EmailValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z\\d-]+(\\.[A-Za-z\\d-]+)*\\.[A-Za-z]{2,}$");

    private EmailValidator() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
