// Stand-in for the Meizu account sign-in SDK (no registry serves it). A sign-in error.
package sdk.meizu.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthError implements Parcelable {
    public static final Creator<OAuthError> CREATOR = new Creator<OAuthError>() {
        @Override
        public OAuthError createFromParcel(Parcel in) {
            return new OAuthError();
        }

        @Override
        public OAuthError[] newArray(int size) {
            return new OAuthError[size];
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
