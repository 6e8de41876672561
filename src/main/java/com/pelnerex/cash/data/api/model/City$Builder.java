package com.pelnerex.cash.data.api.model;

/**
 * Unset fields stay null, and build() makes a fresh City on every call.
 */
public class City$Builder {

        private String parentAreaCode;
        private String areaCode;
        private String areaName;

        public City$Builder parentAreaCode(String parentAreaCode) {
            this.parentAreaCode = parentAreaCode;
            return this;
        }

        public City$Builder areaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public City$Builder areaName(String areaName) {
            this.areaName = areaName;
            return this;
        }

        /**
         * The argument order must follow the constructor: parent code, then code, then name.
         */
        public City build() {
            return new City(parentAreaCode, areaCode, areaName);
        }

    }
