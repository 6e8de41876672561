/*
 * Immutable pairing of an int status with a Version, built directly or through App.Builder, whose
 * build() passes the collected values unchanged to the constructor.
 */
package com.pelnerex.cash.data.api.model;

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

    public static class Builder {

        /**
         * If left unset, status is 0 and version is null in the built App.
         */
        private int status;
        private Version version;

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder version(Version version) {
            this.version = version;
            return this;
        }

        public App build() {
            return new App(status, version);
        }

    }

}
