package teldavik.com.CanBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import norderex.base.android.BcimGPSDataParams;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanBusParcelTest {

    private static <T extends Parcelable> T crossProcess(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void vehicleStatesCrossTheBinderUnchanged() {
        DoorStatus doors = crossProcess(new DoorStatus(0x88), DoorStatus.CREATOR);
        assertEquals(1, doors.frontLeftDoor);
        assertEquals(1, doors.loadSpace);
        assertEquals(0, doors.frontRightDoor);
        assertEquals(0, doors.rearRightDoor);

        FuelLevel fuel = crossProcess(new FuelLevel(60, 21, 0.35f), FuelLevel.CREATOR);
        assertEquals(60, fuel.capacity);
        assertEquals(21, fuel.remain);
        assertEquals(0.35f, fuel.percentage, 0f);

        VehicleIO io = crossProcess(new VehicleIO(0x20), VehicleIO.CREATOR);
        assertTrue(io.reverseDetectOn);
        assertFalse(io.parkDetectOn);
    }

    @Test
    public void gpsParamsCrossTheBinderWithTheirLocation() {
        BcimGPSDataParams params = new BcimGPSDataParams();
        params.setMnc("00");
        Location location = new Location("gps");
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        params.setLocation(location);

        BcimGPSDataParams sent = crossProcess(params, BcimGPSDataParams.CREATOR);
        assertEquals("00", sent.getMnc());
        assertEquals(39.9, sent.getLocation().getLatitude(), 0);
        assertEquals(116.4, sent.getLocation().getLongitude(), 0);
    }
}
