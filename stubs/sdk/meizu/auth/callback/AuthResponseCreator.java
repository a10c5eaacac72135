// Stand-in for the Meizu account sign-in SDK (no registry serves it). Rebuilds an AuthResponse from a parcel.
package sdk.meizu.auth.callback;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthResponseCreator implements Parcelable.Creator<AuthResponse> {
    @Override
    public AuthResponse createFromParcel(Parcel in) {
        return new AuthResponse(in);
    }

    @Override
    public AuthResponse[] newArray(int size) {
        return new AuthResponse[size];
    }
}
