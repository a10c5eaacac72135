package norderex.base.android.tbox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The T-Box's general vehicle info, as getGeneralInfo carries it across the binder. No caller
 * reads a field of it, so it carries none.
 */
public class GeneralInfo implements Parcelable {

    public static final Parcelable.Creator<GeneralInfo> CREATOR = new Parcelable.Creator<GeneralInfo>() {
        @Override
        public GeneralInfo createFromParcel(Parcel in) {
            return new GeneralInfo();
        }

        @Override
        public GeneralInfo[] newArray(int size) {
            return new GeneralInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
