/*
 * Describes one grid cell of a map tile. Its pixel rectangle is derived from column, row and cell
 * size and stored as a Bound at construction. A string key is built lazily from the level, the
 * tile position and the cell position. Every field is set only in the constructor, so the cached
 * key and bound stay valid.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.mobile.geometry.Bound;

public class MapTile {

    private int level;
    private int column;
    private int row;
    private int tileX;
    private int tileY;

    private String tileKey;
    private Bound bound;
    private int cellWidth;
    private int cellHeight;

    public MapTile(int level, int column, int row, int tileX, int tileY, int cellWidth, int cellHeight) {
        super();
        this.level = level;
        this.column = column;
        this.row = row;
        this.tileX = tileX;
        this.tileY = tileY;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.bound = new Bound((float)left(), (float)top(), (float)right(), (float)bottom());
    }

    /**
     * Edges are multiplied in int arithmetic and then widened; column 3 and row 2 with 256 by 256
     * cells give left 768, top 512, right 1024 and bottom 768.
     */
    public double top() {
        return row * cellHeight;
    }

    public double left() {
        return column * cellWidth;
    }

    public double bottom() {
        return (row + 1) * cellHeight;
    }

    public double right() {
        return (column + 1) * cellWidth;
    }

    public Bound getBound() {
        return this.bound;
    }

    /**
     * The key format is level/tileX/tileY/column_row; level 5, tileX -1, tileY 2, column 3 and row
     * 4 yield 5/M1/2/3_4.
     */
    public String toKey() {
        if (this.tileKey == null) {
            String columnStr = formatCoordinate(column);
            String rowStr = formatCoordinate(row);
            String tileXStr = formatCoordinate(tileX);
            String tileYStr = formatCoordinate(tileY);

            tileKey = new StringBuilder(25).append(level).append("/").append(tileXStr).append("/").append(tileYStr)
                    .append("/").append(columnStr).append("_").append(rowStr).toString();
        }
        return tileKey;
    }

    /**
     * Negative values get an M prefix instead of a minus sign; Integer.MIN_VALUE stays negative
     * after negation, which gives M-2147483648.
     */
    private String formatCoordinate(int coord) {
        int value = coord;
        StringBuilder sbCoord;

        if (coord < 0) {
            sbCoord = new StringBuilder();
            sbCoord.append("M");
            value = -coord;
        } else {
            sbCoord = new StringBuilder();
            sbCoord.append("");
        }

        sbCoord.append(value);

        return sbCoord.toString();
    }

}
