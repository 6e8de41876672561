package com.pelnerex.cash.data.api.model;

/**
 * Leaving message unset builds a Cause with a null message.
 */
public class Cause$Builder {

        private String message;

        public Cause$Builder message(String message) {
            this.message = message;
            return this;
        }

        public Cause build() {
            return new Cause(message);
        }

    }
