/*
 * Mutable options for an end point: a coordinate, a color and a width. Setters return this so
 * calls can be chained.
 */
package com.evrovan.map.mobile.engine.core;

public class EndPointConOptions {
	Coordinate endPointPos;
	int clr;
	double width;
	public EndPointConOptions(Coordinate endPointPos, int clr, double width)
	{
		this.endPointPos = endPointPos;
		this.clr = clr;
		this.width = width;
	}

	public EndPointConOptions()
	{
		this.endPointPos = new Coordinate();
		// The defaults are opaque red as an ARGB int and a width of 2.
		this.clr = 0xffff0000;
		this.width = 2;
	}
	
	public EndPointConOptions setEndPointPos(Coordinate c)
	{
		this.endPointPos = c;
		return this;
	}
	public Coordinate getEndPointPos() {return this.endPointPos;}

	public EndPointConOptions setColor(int clr)
	{
		this.clr = clr;
		return this;
	}
	public int getColor() {return this.clr;}

	public EndPointConOptions setWidth(double width)
	{
		this.width = width;
		return this;
	}
	public double getWidth() {return this.width;}
}
