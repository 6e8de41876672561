/*
 * Immutable area record holding a parent area code, its own area code and a display name, all
 * Strings. City.Builder collects them, and build() passes them unchanged to the constructor.
 * Unlike most models here, the class is not final.
 */
package com.pelnerex.cash.data.api.model;

public class City {

    public final String parentAreaCode;
    public final String areaCode;
    public final String areaName;

    public City(String parentAreaCode, String areaCode, String areaName) {
        this.parentAreaCode = parentAreaCode;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    @Override public String toString() {
        // Fields print as name='value' with no separator between them.
        final StringBuilder sb = new StringBuilder("City{");
        sb.append("parentAreaCode='").append(parentAreaCode).append('\'');
        sb.append("areaCode='").append(areaCode).append('\'');
        sb.append("areaName='").append(areaName).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {

        /**
         * Any field never set is null in the built City.
         */
        private String parentAreaCode;
        private String areaCode;
        private String areaName;

        public Builder parentAreaCode(String parentAreaCode) {
            this.parentAreaCode = parentAreaCode;
            return this;
        }

        public Builder areaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public Builder areaName(String areaName) {
            this.areaName = areaName;
            return this;
        }

        public City build() {
            return new City(parentAreaCode, areaCode, areaName);
        }

    }
}
