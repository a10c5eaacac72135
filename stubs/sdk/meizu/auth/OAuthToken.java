// Stand-in for the Meizu account sign-in SDK (no registry serves it). An access token; sign-in is not rebuilt, so none is ever issued.
package sdk.meizu.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthToken implements Parcelable {
    public static final Creator<OAuthToken> CREATOR = new Creator<OAuthToken>() {
        @Override
        public OAuthToken createFromParcel(Parcel in) {
            return new OAuthToken();
        }

        @Override
        public OAuthToken[] newArray(int size) {
            return new OAuthToken[size];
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
