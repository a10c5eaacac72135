/*
 * Holds two mileage figures, the distance that can still be travelled and the distance already
 * travelled, for passing through a Parcel. Both start at UNKNOWN_VALUE, which is
 * Integer.MIN_VALUE, until they are set.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class Odometer implements Parcelable {
    public static final int UNKNOWN_VALUE = 0x80000000;
    
    public int canTravelMileage = UNKNOWN_VALUE;
    public int beenTravelingMileage = UNKNOWN_VALUE;
    
    public Odometer(int value1, int value2) {
        setMileage(value1, value2);
    }
    
    public Odometer() {
    }
    
    /**
     * The first argument goes to canTravelMileage and the second to beenTravelingMileage; the
     * constructor passes its arguments on in the same order.
     */
    public void setMileage(int canTravelMileage, int travingMileage) {
        this.canTravelMileage = canTravelMileage;
        this.beenTravelingMileage = travingMileage;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "mCanTravelMileage=" + canTravelMileage + " mBeenTravingMileage=" + beenTravelingMileage;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(canTravelMileage);
        out.writeInt(beenTravelingMileage);
    }
    
    public static final Parcelable.Creator<Odometer> CREATOR = new OdometerCreator();  
}
