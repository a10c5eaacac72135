package teldavik.com.CanBus;

/** Stand-in for the head unit's CAN bus data BrakePadStatus (a parcelable of its service): the device is not rebuilt; the app reads none of it. */
public class BrakePadStatus {
}
