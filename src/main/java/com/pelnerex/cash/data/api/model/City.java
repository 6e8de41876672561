package com.pelnerex.cash.data.api.model;

/**
 * All fields are final and set only through the constructor or the builder. A key missing from the
 * JSON leaves its field null.
 */
public class City {

    public final String parentAreaCode;
    public final String areaCode;
    public final String areaName;

    public City(String parentAreaCode, String areaCode, String areaName) {
        this.parentAreaCode = parentAreaCode;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    /**
     * All three fields are quoted in the output with no separators between them.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("City{");
        sb.append("parentAreaCode='").append(parentAreaCode).append('\'');
        sb.append("areaCode='").append(areaCode).append('\'');
        sb.append("areaName='").append(areaName).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
