package com.pelnerex.cash.data.api.model;

/**
 * Collects Ad fields in any order. Any setter that is never called leaves its field null in the
 * built Ad.
 */
public class Ad$Builder {

        private String adId;
        private AdCategory category;
        private String title;
        private String description;
        private String url;
        private Image image;

        public Ad$Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Ad$Builder category(AdCategory category) {
            this.category = category;
            return this;
        }

        public Ad$Builder title(String title) {
            this.title = title;
            return this;
        }

        public Ad$Builder description(String description) {
            this.description = description;
            return this;
        }

        public Ad$Builder url(String url) {
            this.url = url;
            return this;
        }

        public Ad$Builder image(Image image) {
            this.image = image;
            return this;
        }

        /**
         * Each call makes a new Ad, so the builder can be changed and built again without
         * affecting earlier results.
         */
        public Ad build() {
            return new Ad(adId, category, title, description, url, image);
        }

    }
