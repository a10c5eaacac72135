/*
 * Stores a polyline as one flat float array in which each point takes step consecutive values.
 * offset marks the first value used, and count is the number of values, not points. Points are
 * read out as new Coordinate objects by index or through the iterator. The bounding box is
 * computed once and cached, and clipping to a rectangle goes through a shared ClipTool.
 */
package com.evrovan.map.mobile.geometry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 点列表，每个点的各维坐标存储在一起：x0,y0,z0,x1,y1,z1……
 */
public class LineString extends Geometry implements Iterable<Coordinate> {

	private static final long serialVersionUID = 1L;

    protected float data[];
    protected int offset;
    protected int step;
    /**
     * Counts floats, so size() is count/step: step 3 with count 12 gives 4 points.
     */
    protected int count;
    protected Bound bound = null;

	/**
	 * Keeps the given array without copying it, so the line shares storage with the caller.
	 */
	public LineString(int step, float data[], int offset, int count) {
        this.data = data;
        this.step = step;
        this.offset = offset;
        this.count = count;
	}

	@Override
	public Type getType() {
		return Type.LINESTRING;
	}

    /**
     * The first point sets step for all points, and later points with fewer dimensions are padded
     * with 0 through getValue. An empty array gives step 2 and no data.
     */
    public LineString(Coordinate[] coords) {
        if(coords != null) {
            this.step = 2;
            if(coords.length > 0) {
                this.step = coords[0].size();
            }
            int coord_count = coords.length;
            this.data = new float[this.step*coord_count];
            for(int i = 0; i < coord_count; ++i) {
                for(int step = 0; step < this.step; ++step) {
                    this.data[i*this.step + step] = coords[i].getValue(step);
                }
            }
            this.offset = 0;
            this.count = this.data.length;
        }
    }

    public LineString(int step, float coords[]) {
        this(step, coords, 0, coords.length);
    }

    /**
     * Returns a new Coordinate read from offset+index*step, or null once the index reaches count
     * or the point would run past the array. With step 2, offset 4 and index 1, the point is
     * data[6], data[7].
     */
    public Coordinate getCoordinate(int index) {
        int offset = index*step;
        int idx = this.offset + offset;
        if(offset < count && idx+step <= data.length) {
            Coordinate coord = Coordinate.create(step, 0);
            for(int i = 0; i < step; ++i) {
                coord.setValue(i, data[idx+i]);
            }
            return coord;
        }
        // 索引超过
        return null;
    }

    public int size() {
        return count/step;
    }

    public int getStep() {
        return step;
    }

    public float[] getData() {
        return data;
    }

    public LineString subLine(int fromIndex, int endIndex) {
        // Shares the array and starts fromIndex points past this line's offset; the new count
        // covers endIndex points.
        return new LineString(step, data, offset + fromIndex*step, endIndex*step);
    }

    private static ClipTool clipper = new ClipTool();
	public ArrayList<LineString> clipMultiPolyline(Bound bound) {
        // Packs the bound as minX, minY, maxX, maxY, the order ClipTool expects; the result is
        // null when no part of the line lies inside.
        double[] bndData = new double[4];
        bndData[0] = bound.getMinX();
        bndData[1] = bound.getMinY();
        bndData[2] = bound.getMaxX();
        bndData[3] = bound.getMaxY();
		return clipper.clipMultiPolyline(this, bndData);
	}


    // 获取所有的采样点轨迹
	public Iterator<Coordinate> iterator() {
		return new Iterator<Coordinate>() {
            private int index = -1;

            public boolean hasNext() {
                // True while one more whole point of step values fits within count.
                return ((index+1)*step + step) <= count;
            }

            public Coordinate next() {
                // Returns null instead of throwing once the points are used up.
                if(hasNext()) {
                    ++index;
                    return getCoordinate(index);
                }
                return null;
            }
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
	}

    public String toString() {
        StringBuilder coordsStr = new StringBuilder();
        for(Coordinate coord : this) {
            coordsStr.append(coord);
        }
        return coordsStr.toString();
    }

    /**
     * Copies the values into a new array, taking step from the first point. A null list gives
     * null; an empty list gives a line with step 2 and no points.
     */
    public static LineString createFromList(List<Coordinate> pointList) {
        if(pointList != null) {
            int step = 2;
            if(!pointList.isEmpty()) {
                step = pointList.get(0).size();
            }
            int coordsCount = pointList.size();
            float[] coords = new float[step*coordsCount];
            for(int i = 0; i < coordsCount; ++i) {
                for(int j = 0; j < step; ++j) {
                    coords[i*step + j] = pointList.get(i).getValue(j);
                }
            }
            return new LineString(step, coords);
        }
        return null;
    }

    public static LineString createFromArray(Coordinate[] pointArray) {
        if(pointArray != null) {
            int step = 2;
            if(pointArray.length > 0) {
                step = pointArray[0].size();
            }
            int coordsCount = pointArray.length;
            float[] coords = new float[step*coordsCount];
            for(int i = 0; i < coordsCount; ++i) {
                for(int j = 0; j < step; ++j) {
                    coords[i*step + j] = pointArray[i].getValue(j);
                }
            }
            return new LineString(step, coords);
        }
        return null;
    }

    @Override
    public Bound getBound() {
        // Computed on the first call and reused after that.
        if(bound == null) {
            bound = createBound(this);
        }
        return bound;
    }

    /**
     * Takes the other line's array and cached bound by reference.
     */
    protected void copyFrom(LineString other) {
        this.data = other.data;
        this.step = other.step;
        this.offset = other.offset;
        this.count = other.count;

        this.bound = other.bound;
    }
}
