package teldavik.com.global.Communication;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Packs the single value that a message to or from the main service carries into a Bundle (the
 * Message obj that RemoteMessage carries across), and reads it back.
 */
public class RemoteObjectForamt {

	public static class RemoteObj {
		private static final String KEY = "RemoteObj";

		public static Bundle FormatRemoteObj(int value) {
			Bundle bundle = new Bundle();
			bundle.putInt(KEY, value);
			return bundle;
		}

		public static Bundle FormatRemoteObj(String value) {
			Bundle bundle = new Bundle();
			bundle.putString(KEY, value);
			return bundle;
		}

		public static Bundle FormatRemoteObj(String[] value) {
			Bundle bundle = new Bundle();
			bundle.putStringArray(KEY, value);
			return bundle;
		}

		public static Bundle FormatRemoteObj(int[] value) {
			Bundle bundle = new Bundle();
			bundle.putIntArray(KEY, value);
			return bundle;
		}

		public static Bundle FormatRemoteObj(byte[] value) {
			Bundle bundle = new Bundle();
			bundle.putByteArray(KEY, value);
			return bundle;
		}

		public static Bundle FormatRemoteObj(Parcelable value) {
			Bundle bundle = new Bundle();
			bundle.putParcelable(KEY, value);
			return bundle;
		}

		public static int GetInt(Bundle bundle) {
			return bundle.getInt(KEY);
		}

		public static String GetString(Bundle bundle) {
			return bundle.getString(KEY);
		}

		/** The service sends a command line as a Bundle under AppCommandLine.OBJECT_NAME. */
		public static AppCommandLine GetAppCommandLine(Bundle bundle) {
			Bundle line = bundle.getBundle(AppCommandLine.OBJECT_NAME);
			if (line == null) {
				return null;
			}
			AppCommandLine cmdLine = new AppCommandLine();
			cmdLine.CmdType = line.getInt("CmdType", -1);
			cmdLine.wParam = line.getInt("wParam", -1);
			cmdLine.lParam = line.getInt("lParam", -1);
			cmdLine.value = line.getByteArray("value");
			return cmdLine;
		}
	}
}
