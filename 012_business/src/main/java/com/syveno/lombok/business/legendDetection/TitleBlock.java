/*
 * Rectangle found in one page corner, stored as its top-left x and y with width and height taken
 * from corners (x1,y1)-(x2,y2); zero width or height marks it empty.
 */
package com.syveno.lombok.business.legendDetection;

class TitleBlock {

    public enum Position {
        TopLeft, TopRight, BottomLeft, BottomRight
    }

    public TitleBlock(Position position, int x1, int y1, int x2, int y2) {
        this.position = position;
        this.x = x1;
        this.y = y1;
        this.width = x2 - x1;
        this.height = y2 - y1;
    }
    
    public boolean isEmpty() {
        return width == 0 || height == 0;
    }
    
    public final Position position;    
    public final int x, y, width, height;
}
