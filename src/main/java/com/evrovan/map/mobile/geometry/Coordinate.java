/*
 * Stores a point as a float array of any length, read and written by dimension index. Missing
 * dimensions read as 0, and writing past the end grows the array, so 2D and 3D points can be
 * mixed. The bound of a point is a zero-size box at its X and Y.
 */
package com.evrovan.map.mobile.geometry;

/**
 * float类型的x、y、z坐标
 */
public class Coordinate extends Geometry {
	private static final long serialVersionUID = 1L;
	private float xyz[];

	@Override
	public Type getType() {
		return Type.COORDINATE;
	}

    public static Coordinate create(int size, float value) {
        float coord[] = new float[size];
        for(int i = 0; i < size; i++)
            coord[i] = value;
        return new Coordinate(coord);
    }

    /**
     * Keeps the varargs array without copying it; calling with no arguments gives an empty point.
     */
    public Coordinate(float... values) {
        if(values != null)
            this.xyz = values;
        else
            this.xyz = new float[0];
    }

    /**
     * Copies the values into a new array, so the two points do not share storage.
     */
    public Coordinate(Coordinate other)
    {
        if(other != null)
        {
            this.xyz = new float[other.xyz.length];
            for(int i = 0; i < this.xyz.length; ++i)
                this.xyz[i] = other.xyz[i];
        } else {
            this.xyz = new float[0];
        }
    }

    public void setX(float value)
    {
        this.setValue(0, value);
    }
    public float getX()
    {
        return this.getValue(0);
    }
    public void setY(float value)
    {
        this.setValue(1, value);
    }
    public float getY()
    {
        return this.getValue(1);
    }

    public void setZ(float value) {
        this.setValue(2, value);
    }
    public float getZ() {
        return this.getValue(2);
    }

    /**
     * Uses the larger dimension count and reads absent values as 0, so (3,4) against (0,0,0) gives
     * 5.
     */
    public float distanceTo(Coordinate other) {
        int iCoordSize = this.xyz.length > other.xyz.length ?
                this.xyz.length : other.xyz.length;
        double a = 0.0;
        for(int i = 0; i < iCoordSize; ++i) {
            a += Math.pow(this.getValue(i) - other.getValue(i), 2);
        }
        return (float)Math.sqrt(a);
    }

    public int size()
    {
        return this.xyz.length;
    }

    public float getValue(int index)
    {
        if(index < this.xyz.length)
            return this.xyz[index];
        // 如果不存在该维坐标，则返回值为0
        return 0;
    }
    /**
     * Writing past the end allocates index+1 values, copies the old ones and leaves any gap at 0.
     * Setting Z on (1,2) gives (1,2,v).
     */
    public void setValue(int index, float value)
    {
        if(index >= this.xyz.length) {
            float xyzNew[] = new float[index+1];
            for(int i = 0; i < this.xyz.length; i++) {
                xyzNew[i] = this.xyz[i];
            }
            xyzNew[index] = value;
            this.xyz = xyzNew;
        } else {
            this.xyz[index] = value;
        }
    }

    public String toString() {
        StringBuilder coordStr = new StringBuilder();
        coordStr.append("(");
        for(int i = 0, len = this.size(); i < len; ++i) {
            if(i > 0) {
                coordStr.append(",");
            }
            coordStr.append(this.xyz[i]);
        }
        coordStr.append(")");
        return coordStr.toString();
    }

    public Bound getBound() {
        float x = this.getX();
        float y = this.getY();
        return new Bound(x, y, x, y);
    }
}
