/*
 * Holds the launcher icon's mipmap resource ID, the class's only field.
 */
package com.pelnerex.cash;

public final class R$mipmap {
    public static final int ic_launcher=0x7f030000;

    public R$mipmap() {
    }
}
