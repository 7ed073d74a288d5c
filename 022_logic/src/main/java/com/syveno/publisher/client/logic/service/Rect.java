/*
 * Immutable value holder: the four doubles are fixed in the constructor and only read back through
 * the getters, with no checks, so a negative width or height passes through unchanged.
 */
package com.syveno.publisher.client.logic.service;

/**
 * A rectangle in thumbnail pixels: position of its top left corner, width and height.
 */
public class Rect {

    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public Rect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
