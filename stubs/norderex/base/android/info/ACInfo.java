package norderex.base.android.info;

/** Stand-in for the head unit's peripheral data ACInfo (a parcelable of its service): the device is not rebuilt; the app reads none of it. */
public class ACInfo {
}
