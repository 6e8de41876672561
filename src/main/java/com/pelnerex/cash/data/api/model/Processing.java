/*
 * Pairs a processing flag with a Loan read from the JSON data key. The Builder sets either value,
 * and build() passes both to the constructor.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

public final class Processing {
    @SerializedName("data")
    public final Loan loan;
    public final boolean processing;

    public Processing(boolean processing, Loan loan) {
        this.processing = processing;
        this.loan = loan;
    }

    @Override
    public String toString() {
        return "Processing{" +
                "processing=" + processing +
                ", loan=" + loan +
                '}';
    }

    /**
     * Unset fields default to false and null, so a Processing built without loan() carries no
     * Loan.
     */
    public static class Builder {
        private boolean processing;
        private Loan loan;

        public Builder processing(boolean processing) {
            this.processing = processing;
            return this;
        }

        public Builder loan(Loan loan) {
            this.loan = loan;
            return this;
        }

        public Processing build() {
            return new Processing(processing, loan);
        }
    }
}
