package com.pelnerex.cash.data.api.model;

/**
 * The status is kept as a raw int with no mapping to named values.
 */
public final class App {

    public final int status;

    public final Version version;

    public App(int status, Version version) {
        this.status = status;
        this.version = version;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("App{");
        sb.append("status='").append(status).append('\'');
        sb.append("version='").append(version).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
