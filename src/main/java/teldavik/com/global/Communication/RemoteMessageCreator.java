package teldavik.com.global.Communication;

import android.os.Parcel;
import android.os.Parcelable;

/** RemoteMessage.CREATOR: takes a message from the pool and fills it in writeToParcel's order. */
class RemoteMessageCreator implements Parcelable.Creator<RemoteMessage> {

	@Override
	public RemoteMessage createFromParcel(Parcel source) {
		RemoteMessage msg = RemoteMessage.obtain();
		msg.readFromParcel(source);
		return msg;
	}

	@Override
	public RemoteMessage[] newArray(int size) {
		return new RemoteMessage[size];
	}
}
