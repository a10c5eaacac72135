/*
 * Decodes a packed door status int into one 0-or-1 field per opening and carries the result
 * through a Parcel. setStatus, which the int constructor calls, shifts out one bit per field and
 * copies loadSpace into the deprecated loadSpaceLegacy. The single-field setters change one field
 * each and do no such copying. writeToParcel sends six ints in a fixed order.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class DoorStatus implements Parcelable {
    public int bonnetDoor; 
    public int frontLeftDoor;
    public int frontRightDoor;
    @Deprecated public int loadSpaceLegacy; /* Set to loadSpace by setStatus */  
    public int loadSpace;
    public int rearLeftDoor;
    public int rearRightDoor;
    
    public static final int FLAG_SET = 1;
    public static final int FLAG_CLEAR = 0;
    
    public static final int STATUS_OPEN = 1;
    public static final int STATUS_CLOSED = 0;


    public DoorStatus(int status) {
        setStatus(status);
    }

    public DoorStatus() {
    }

    public void setStatus(int status) {
        log("setStatus " + status );
        // Bits 7 down to 2 map to front left, front right, rear left, rear right, load space (bit
        // 3) and bonnet (bit 2). Bits 0 and 1, and any bit above 7, are ignored. For example, 0xA8
        // (binary 1010 1000) sets front left, rear left and load space to 1 and the rest to 0.
        frontLeftDoor = (status >> 7 ) & 1;
        frontRightDoor = (status >> 6) & 1;
        rearLeftDoor = (status >> 5) & 1;
        rearRightDoor = (status >> 4) & 1;
        bonnetDoor = (status >> 2) & 1;
        loadSpace = (status >> 3) & 1;
        // Keeps the deprecated field equal to loadSpace after a decode; setLoadSpace and
        // setLoadSpaceLegacy do not keep the two in step.
        loadSpaceLegacy = loadSpace;
        log("setStatus int " + toString());
    }
    
    
    public int getBonnetDoor() {
        return bonnetDoor;
    }
    
    private static void log(String msg){
        Log.d("DoorStatus", msg);
    }
    
    public void setBonnetDoor(int statu){
        bonnetDoor = statu;
    }
    
    public int getFrontLeftDoor() {
        return frontLeftDoor;
    }
    
    public void setFrontLeftDoor(int statu){
        frontLeftDoor = statu;
    }
    
    public int getFrontRightDoor() {
        return frontRightDoor;
    }
    
    public void setFrontRightDoor(int statu){
        frontRightDoor = statu;
    }
    
    @Deprecated
    public int getLoadSpaceLegacy() {
        return loadSpaceLegacy;
    }

    @Deprecated
    public void setLoadSpaceLegacy(int statu){
        loadSpaceLegacy = statu;
    }
    
    public int getRearLeftDoor() {
        return rearLeftDoor;
    }

    public void setRearLeftDoor(int statu){
        rearLeftDoor = statu;
    }
    
    public int getLoadSpace() {
        return loadSpace;
    }
    
    public void setLoadSpace(int statu){
        loadSpace = statu;
    }
    
    public int getRearRightDoor() {
        return rearRightDoor;
    }
    
    public void setRearRightDoor(int statu){
        rearRightDoor = statu;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString(){
        return "bonnetdoor=" + bonnetDoor + ","
                + "fldoor=" + frontLeftDoor + ","
                + "frdoor=" + frontRightDoor + ","
                + "loadSpace=" + loadSpace + ","
                + "rLDoor=" + rearLeftDoor + ","
                + "rRDoor=" + rearRightDoor;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is bonnet, front left, front right, load space, rear left, rear right; the
        // reading side must use the same order.
        out.writeInt(bonnetDoor);
        out.writeInt(frontLeftDoor);
        out.writeInt(frontRightDoor);
        out.writeInt(loadSpace);
        out.writeInt(rearLeftDoor);
        out.writeInt(rearRightDoor);
    }
    
    public static final Parcelable.Creator<DoorStatus> CREATOR = new DoorStatusCreator();
}
