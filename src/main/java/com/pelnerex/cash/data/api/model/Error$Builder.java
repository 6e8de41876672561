package com.pelnerex.cash.data.api.model;

import java.util.List;

/**
 * An unset message or causes list builds as null.
 */
public class Error$Builder {

        private String message;
        private List<Cause> causes;

        public Error$Builder message(String message) {
            this.message = message;
            return this;
        }

        public Error$Builder causes(List<Cause> causes) {
            this.causes = causes;
            return this;
        }

        /**
         * Each call returns a new Error that holds the builder's current list.
         */
        public Error build() {
            return new Error(message, causes);
        }

    }
