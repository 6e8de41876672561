/*
 * Mutable holder of a title, a description and an int redId, all public and reassignable.
 */
package com.pelnerex.cash.data.api.model;

public final class AdvLocal {

    public String title;

    public String desc;

    public int redId;

    public AdvLocal(String title, String desc, int redId) {
        this.title = title;
        this.desc = desc;
        this.redId = redId;
    }

}
