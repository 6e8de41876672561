/*
 * Carries a picked contact's name and phone, plus the request code that started the pick.
 */
package com.pelnerex.cash.ui.apply;

public class ContactInfo {
    public int requestCode;

    public String name;

    public String phone;
}
