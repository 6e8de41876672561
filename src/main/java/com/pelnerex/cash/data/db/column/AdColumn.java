/*
 * Lists the ads table's columns in order, each with its SQL type and constraint text. getIndex is
 * the constant's position, so reordering the constants changes both the table layout and the
 * cursor indices.
 */
package com.pelnerex.cash.data.db.column;

public enum AdColumn implements Column {
    _id("INTEGER PRIMARY KEY AUTOINCREMENT"),
    ad_id("TEXT NOT NULL"),
    category("TEXT DEFAULT 0"),
    title("TEXT"),
    description("TEXT"),
    url("TEXT"),
    image_width("INTEGER"),
    image_height("INTEGER"),
    image_type("TEXT"),
    image_url("TEXT");

    final String definition;

    private AdColumn(String definition) {
        this.definition = definition;
    }

    @Override
    public String getDefinition() {
        return definition;
    }

    public int getIndex() {
        return ordinal();
    }
}
