/*
 * Wraps a single long time value fixed at construction; toString prints it in quotes.
 */
package com.pelnerex.cash.data.api.model;

public class ServerTime {
    public final long time;

    public ServerTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ServerTime{" +
                "time='" + time + '\'' +
                '}';
    }
}
