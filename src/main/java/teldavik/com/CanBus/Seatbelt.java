/*
 * Decodes the driver seatbelt flag from a status int and passes it through a Parcel as 1 or 0.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class Seatbelt implements Parcelable {
    public boolean driverSeatbeltOn;
    
    public Seatbelt(int status) {
        setStatus(status);
    }
    
    public Seatbelt() {
    }
    
    public void setStatus(int status) {
        // Only bit 6 counts and the other bits are ignored: 0x40 gives true and 0xBF gives false.
        driverSeatbeltOn = 1 == ((status >> 6) & 1);
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "driverSeatbeltOn=" + driverSeatbeltOn;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(driverSeatbeltOn ? 1 : 0);
    }
    
    public static final Parcelable.Creator<Seatbelt> CREATOR = new SeatbeltCreator();
}
