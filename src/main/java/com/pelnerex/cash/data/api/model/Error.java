/*
 * Immutable error response carrying a message and a list of Cause entries, which JSON supplies
 * under the key errors; Error.Builder gathers both for build().
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The resource represents a normal error.
 */
public final class Error {

    /** The error message. */
    public final String message;

    /** The specific causes of the error. */
    @SerializedName("errors") public final List<Cause> causes;

    public Error(String message, List<Cause> causes) {
        this.message = message;
        this.causes = causes;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Error{");
        sb.append("message='").append(message).append('\'');
        // The list prints through its own toString, each entry as Cause{message='...'}, under the
        // label errors to match the JSON key.
        sb.append("errors='").append(causes).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {

        /**
         * If left unset, both fields are null in the built Error.
         */
        private String message;
        private List<Cause> causes;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder causes(List<Cause> causes) {
            this.causes = causes;
            return this;
        }

        public Error build() {
            return new Error(message, causes);
        }

    }

}
