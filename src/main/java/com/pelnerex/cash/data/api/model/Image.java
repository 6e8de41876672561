/*
 * An immutable value for a server image. The constructor takes height before width, the reverse of
 * the field order, so callers must pass the arguments in that order.
 */
package com.pelnerex.cash.data.api.model;

/**
 * A picture on the server: its type, address and size in pixels.
 */
public final class Image {
    public final String type;
    public final String url;
    public final int width;
    public final int height;

    public Image(String type, String url, int height, int width) {
        this.type = type;
        this.url = url;
        this.height = height;
        this.width = width;
    }
}
