/*
 * Holds a planar point (x, y) and a distance that defaults to 0.0, and can be cloned into an
 * independent copy.
 */
package com.evrovan.map.mobile.locate;

public class InterpolationLocation implements Cloneable
{

    public double x;
    public double y;
    public double distance = 0.0D;

    @Override
    public Object clone()
    {

        InterpolationLocation e = null;
        try
        {
            // super.clone already copies the three primitive fields, so the explicit assignments
            // after it do not change the result.
            e = (InterpolationLocation)super.clone();
            e.x = this.x;
            e.y = this.y;
            e.distance = this.distance;
        }
        catch(CloneNotSupportedException exception)
        {
            System.out.println("Cloning not allowed.");
            return this;
        }
        return e;
    }
}
