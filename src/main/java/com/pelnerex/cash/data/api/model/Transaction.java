/*
 * Immutable record of one transaction: an id from the transaction_id key, a date, an amount kept
 * as a string, and a description. The nested Builder gathers the four values through chained
 * setters, and build() hands them to the constructor in that order.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public final class Transaction {
    @SerializedName("transaction_id")
    public final String transactionId;
    public final DateTime date;
    /**
     * The amount is a string, so any arithmetic requires the caller to parse it first.
     */
    public final String amount;
    public final String description;

    public Transaction(String transactionId, DateTime date, String amount, String description) {
        this.transactionId = transactionId;
        this.date = date;
        this.amount = amount;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Transaction{" +
                "transactionId='" + transactionId + '\'' +
                "date='" + date + '\'' +
                "amount='" + amount + '\'' +
                "description='" + description + '\'' +
                '}';
    }

    /**
     * Each setter returns the same builder for chaining. Values not set stay null in the built
     * Transaction.
     */
    public static class Builder {
        private String transactionId;
        private DateTime date;
        private String amount;
        private String description;

        public Builder transactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder date(DateTime date) {
            this.date = date;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Transaction build() {
            return new Transaction(this.transactionId, this.date, this.amount, this.description);
        }
    }
}
