/*
 * Carries one message string. The Builder sets it and build() passes it to the constructor,
 * leaving it null if message() was never called.
 */
package com.pelnerex.cash.data.api.model;

public final class Status {
    public final String message;

    public Status(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{" +
                "message='" + message + '\'' +
                '}';
    }

    public static class Builder {
        private String message;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Status build() {
            return new Status(this.message);
        }
    }
}
