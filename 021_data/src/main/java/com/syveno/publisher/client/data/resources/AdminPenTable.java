/*
 * Holds an identifier, name, description, color mode and URL for a pen table, with no setters, and
 * compares instances by value.
 */
package com.syveno.publisher.client.data.resources;

import java.net.URL;

public class AdminPenTable {

    /**
     * Values intended for the color field; the constructor does not check that the given int is
     * one of them.
     */
    public static final int COLOR = 0;
    public static final int MONOCHROME = 1;

    protected String penId;
    protected String name;
    protected String description;
    protected URL url;
    protected int color;

    public AdminPenTable(String penId, String name, String description, int color, URL url) {
        this.penId = penId;
        this.name = name;
        this.description = description;
        this.color = color;

        this.url = url;
    }

    public String getName() {
        return name;
    }

    public URL getURL() {
        return url;
    }

    public String getId() {
        return penId;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            equals = true;
        }
        else if (obj instanceof AdminPenTable) {
            AdminPenTable other = (AdminPenTable) obj;
            // Each String and URL field is compared null-safely, so two tables that both lack a
            // description still match. URL.equals may resolve host names when comparing.
            equals = (name == null ? other.name == null : name.equals(other.name))
                    && (penId == null ? other.penId == null : penId.equals(other.penId))
                    && (description == null ? other.description == null : description.equals(other.description))
                    && (url == null ? other.url == null : url.equals(other.url)) && color == other.color;
        }
        else {
            equals = false;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Sums the same fields that equals compares, with null counting as 0, so equal tables
        // always get equal hash codes.
        return ((name == null) ? 0 : name.hashCode()) + ((penId == null) ? 0 : penId.hashCode())
                + ((description == null) ? 0 : description.hashCode()) + ((url == null) ? 0 : url.hashCode()) + color;
    }

}
