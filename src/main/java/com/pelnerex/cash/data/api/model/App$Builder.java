package com.pelnerex.cash.data.api.model;

/**
 * An unset status builds as 0 and an unset version as null.
 */
public class App$Builder {

        private int status;
        private Version version;

        public App$Builder status(int status) {
            this.status = status;
            return this;
        }

        public App$Builder version(Version version) {
            this.version = version;
            return this;
        }

        public App build() {
            return new App(status, version);
        }

    }
