/*
 * Turns a 3-bit mode field in a status int into four mutually exclusive flags, and passes them
 * through a Parcel as four ints in field order.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class VehicleIO implements Parcelable {
    public boolean parkDetectOn;
    public boolean reverseDetectOn;
    public boolean avinDetectOn;
    public boolean avidDetectOn;
    
    public VehicleIO(int status) {
        setStatus(status);
    }
    
    public VehicleIO() {
    }
    
    public void setStatus(int status) {
        // Takes bits 5 to 7, giving a mode from 0 to 7. Only modes 0 to 3 set a flag, so modes 4
        // to 7 leave all four false. For example, 0x20 gives mode 1 and sets reverseDetectOn,
        // while 0xA0 gives mode 5 and sets none.
        int mode = (status >> 5) & 0x7;
        parkDetectOn = 0 == mode;
        reverseDetectOn = 1 == mode; //0-park, 1-reverse, 2-AVIN, 3-AVID
        avinDetectOn = 2 == mode;
        avidDetectOn = 3 == mode;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "ParkDetectOn=" + parkDetectOn + ",ReverseDetectOn" + reverseDetectOn + ",AVINDetectOn=" + avinDetectOn +
                ",AVIDDetectOn=" + avidDetectOn;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(parkDetectOn ? 1 : 0);
        out.writeInt(reverseDetectOn ? 1 : 0);
        out.writeInt(avinDetectOn ? 1 : 0);
        out.writeInt(avidDetectOn ? 1 : 0);
    }
        
    public static final Parcelable.Creator<VehicleIO> CREATOR = new VehicleIOCreator();
}
