/*
 * Holds one choosable entry with a type id, text and code, all as strings.
 */
package com.pelnerex.cash.data.api.model;

public class Selection {
    public String typeId;
    public String text;
    public String code;
}
