/*
 * Immutable single-message cause, listed inside Error.causes and built directly or through
 * Cause.Builder.
 */
package com.pelnerex.cash.data.api.model;

public final class Cause {

    public final String message;

    public Cause(String message) {
        this.message = message;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Cause{");
        sb.append("message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {

        /**
         * If left unset, message is null in the built Cause.
         */
        private String message;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Cause build() {
            return new Cause(message);
        }

    }

}
