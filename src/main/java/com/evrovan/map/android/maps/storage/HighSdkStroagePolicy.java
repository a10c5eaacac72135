/*
 * Builds the list of storage volumes and reports a mount point's state by calling the platform
 * storage service through reflection. The service object is fetched from the application context
 * and cached in systemStorageManager, which both public methods reach through the method-lookup
 * helpers before invoking on it. Each volume object from getVolumeList is read through getters
 * found by name. It becomes a StorgeVolumeEntivity only if its path is non-empty and StatFs
 * accepts it, and the list then goes through the inherited filterRepeatedElements. Reflection
 * failures are logged and turned into empty lists, null entries, -1, false or STATE_UNKNOWN rather
 * than thrown.
 */
package com.evrovan.map.android.maps.storage;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 高版本SDK卡检索策略实例
 */
public class HighSdkStroagePolicy extends AbstractStoragePolicy {

	private Context mContext;
	/**
	 * Storage service instance, filled lazily by createSystemStorageManager and reused by later
	 * reflective calls; it stays null until one of the method-lookup helpers has run.
	 */
	private Object systemStorageManager;

	/**
	 * Name passed to Context.getSystemService; the method-name constants below are looked up by
	 * reflection, either on the service or on each volume object it returns.
	 */
	public static final String SYSTEM_STORAGE_SERVER_NAME = "storage";
	public static final String METHOD_NAME_GET_VOLUME_LIST = "getVolumeList";
	public static final String METHOD_NAME_GET_VOLUME_STATE = "getVolumeState";

	public static final String METHOD_NAME_IS_REMOVABLE = "isRemovable";
	public static final String METHOD_NAME_IS_EMULATED = "isEmulated";
	public static final String METHOD_NAME_GET_STORAGE_ID = "getStorageId";
	public static final String METHOD_NAME_GET_ALLOW_MASS_STORAGE = "allowMassStorage";
	public static final String METHOD_NAME_GET_MAX_FILE_SIZE = "getMaxFileSize";
	public static final String METHOD_NAME_GET_PRIMARY_VOLUME = "getPrimaryVolume";

	public static final String METHOD_NAME_GET_PATH = "getPath";
	public static final String METHOD_NAME_GET_DESCRIPTION = "getDescription";
	public static final String METHOD_NAME_GET_DESCRIPTION_ID = "getDescriptionId";

	/**
	 * Prefix marking a description as a reference to a framework string rather than display text;
	 * see createStorageVolum.
	 */
	public static final String STORAGE_ID_PREFIX_VALUE = "string/";

	public HighSdkStroagePolicy() {
		mContext = SysUtils.getApp();
	}

	@Override
	public List<StorgeVolumeEntivity> getAllStorageVolumeList() {
		List<StorgeVolumeEntivity> list = new ArrayList<StorgeVolumeEntivity>();
		// Looking up the method also fills systemStorageManager, so this call must come before the
		// invoke below, which uses that field as its target.
		Method m = createGetVolumeListMethod();
		if (m == null) {
			return list;
		}
		Object[] volumes = null;
		try {
			volumes = (Object[]) m.invoke(systemStorageManager);
			List<StorgeVolumeEntivity> temp = createStorageVolumList(volumes);
			// createStorageVolumList returns null for a null or empty array, so the caller always
			// gets a list, empty on any failure.
			if (temp != null && temp.size() > 0) {
				list.addAll(temp);
			}
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}

		return list;
	}

	@Override
	public StorageVolumeState getVolumeState(String mountPoint) {
		if (TextUtils.isEmpty(mountPoint)) {
			return StorageVolumeState.STATE_UNKNOWN;
		}
		Method m = createGetVolumeStateMethod();
		if (m == null) {
			return StorageVolumeState.STATE_UNKNOWN;
		}
		String state = null;
		try {
			state = (String) m.invoke(systemStorageManager, mountPoint);
			// Read-only mounts count as mounted too; any other state string, including null, falls
			// through to STATE_NOT_MOUNTED, while a reflection failure gives STATE_UNKNOWN.
			if ("mounted".equals(state) || "mounted_ro".equals(state)) {
				return StorageVolumeState.STATE_MOUNTED;
			}
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
			return StorageVolumeState.STATE_UNKNOWN;
		}
		return StorageVolumeState.STATE_NOT_MOUNTED;
	}

	// ---------------内部功能辅助函数---------------------

	private Object createSystemStorageManager() {
		if (systemStorageManager != null) {
			return systemStorageManager;
		}
		systemStorageManager = mContext
				.getSystemService(SYSTEM_STORAGE_SERVER_NAME);
		return systemStorageManager;
	}

	private List<StorgeVolumeEntivity> createStorageVolumList(Object[] volumeObjs) {
		if (volumeObjs != null && volumeObjs.length > 0) {
			List<StorgeVolumeEntivity> volums = new ArrayList<StorgeVolumeEntivity>();
			for (int i = 0; i < volumeObjs.length; i++) {
				// The array index is used for the fallback label, so it counts positions in the
				// platform array, including entries that end up skipped.
				StorgeVolumeEntivity volume = createStorageVolum(volumeObjs[i],
						i);
				if (volume != null) {
					volums.add(volume);
				}
			}
			List<StorgeVolumeEntivity> filterVolumes = filterRepeatedElements(volums);
			return filterVolumes;
		}
		return null;
	}

	/**
	 * Returns null when the object is null, its path is empty, StatFs rejects the path, or any
	 * step throws.
	 */
	private StorgeVolumeEntivity createStorageVolum(Object object, int key) {
		if (object == null) {
			return null;
		}
		try {
			String path = createFieldPath(object, METHOD_NAME_GET_PATH);
			String description = createFieldDescription(object,
					METHOD_NAME_GET_DESCRIPTION);
			// With no text description, a numeric resource id from getDescriptionId is resolved
			// against the app context; -1 means none was found.
			if (TextUtils.isEmpty(description)) {
				int strId = createFieldDescriptionId(object,
						METHOD_NAME_GET_DESCRIPTION_ID);
				if (strId != -1) {
					description = mContext.getString(strId);
				}
			}
			if (!TextUtils.isEmpty(description)) {
				// A description such as "string/x" or "@string/x" is a reference: the text after
				// the last "string/" (here "x") is looked up as an android string resource and
				// replaces the description.
				if (description.startsWith(STORAGE_ID_PREFIX_VALUE)
						|| description.startsWith(STORAGE_ID_PREFIX_VALUE, 1)) {
					int starIndex = description
							.lastIndexOf(STORAGE_ID_PREFIX_VALUE)
							+ STORAGE_ID_PREFIX_VALUE.length();
					String valueId = description.substring(starIndex);
					if (!TextUtils.isEmpty(valueId)) {
						int idValue = mContext.getResources().getIdentifier(
								valueId, "string", "android");
						description = mContext.getString(idValue);
					}
				}
			} else {
				// No description from any source: the volume is labelled by array position, so
				// index 2 becomes "存储卡2".
				description = "存储卡" + key;
			}
			if (TextUtils.isEmpty(path)) {
				return null;
			}
			StatFs statFs = null;
			try {
				// StatFs on the path acts as a reachability check; a volume whose path it cannot
				// stat is dropped.
				statFs = new StatFs(path);
			} catch (Exception e) {
				SogouMapLog.d(TAG, e.toString());
			}
			if (statFs == null) {
				return null;
			}
			boolean isRemovable = createFieldRemovable(object,
					METHOD_NAME_IS_REMOVABLE);
			boolean isEmulated = createFieldEmulated(object,
					METHOD_NAME_IS_EMULATED);
			boolean allowMassStorage = createFieldAllowMassStorage(object,
					METHOD_NAME_GET_ALLOW_MASS_STORAGE);
			long maxFileSize = createFieldMaxFileSize(object,
					METHOD_NAME_GET_MAX_FILE_SIZE);
			int storageId =  createFieldStorageId(object, METHOD_NAME_GET_STORAGE_ID);
			StorgeVolumeEntivity volume = new StorgeVolumeEntivity(path,
					description, isRemovable, isEmulated, storageId, allowMassStorage, maxFileSize, false);
			return volume;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return null;
	}

	private int createFieldStorageId(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		try {
			// A missing getter leaves obj null; casting null gives null and unboxing it throws,
			// which is caught, so absent and non-Integer values both yield -1. The typed getters
			// below follow the same pattern with -1 or false.
			int storageId = Integer.class.cast(obj);
			return storageId;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return -1;
	}

	private long createFieldMaxFileSize(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		try {
			long maxFileSize = Long.class.cast(obj);
			return maxFileSize;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return -1;
	}

	private boolean createFieldAllowMassStorage(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		try {
			boolean allowMassStorage = Boolean
					.class.cast(obj);
			return allowMassStorage;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return false;
	}

	private boolean createFieldEmulated(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		try {
			boolean isEmulated = Boolean.class
					.cast(obj);
			return isEmulated;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return false;
	}

	private boolean createFieldRemovable(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		try {
			boolean isRemovable = Boolean.class
					.cast(obj);
			return isRemovable;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return false;
	}

	private String createFieldDescription(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		if (obj == null || !(obj instanceof String)) {
			try {
				// When the no-argument call gives no String, a getDescription(Context) overload is
				// tried with the app context; its failures are ignored without logging.
				Method m = o.getClass().getMethod(methodName, Context.class);
				if (m != null) {
					obj = m.invoke(o, mContext);
				}
			} catch (Exception e) {
			}
		}
		if (obj != null && obj instanceof String) {
			String description = (String) obj;
			return description;
		}
		return null;
	}

	private String createFieldPath(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		if (obj == null || !(obj instanceof String)) {
			return null;
		}
		String path = (String) obj;
		return path;
	}

	private int createFieldDescriptionId(Object o, String methodName) {
		Object obj = createFieldFromMethod(o, methodName);
		try {
			int descriptionId = Integer.class.cast(obj);
			return descriptionId;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return -1;
	}

	/**
	 * Shared reflective getter: finds a public no-argument method by name on the runtime class and
	 * invokes it, returning null for a null object, an empty name, or any lookup or invocation
	 * error.
	 */
	private Object createFieldFromMethod(Object o, String methodName) {
		if (o == null || TextUtils.isEmpty(methodName)) {
			return null;
		}
		Method m = null;
		Object obj = null;
		try {
			m = o.getClass().getMethod(methodName);
			if (m != null) {
				obj = m.invoke(o);
			}
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return obj;
	}

	private Method createGetVolumeStateMethod() {
		Object obj = createSystemStorageManager();
		if (obj == null) {
			return null;
		}
		try {
			// getVolumeState takes the mount point path as its single String argument.
			Method m = obj.getClass().getMethod(METHOD_NAME_GET_VOLUME_STATE,
					new Class[] { String.class });
			return m;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return null;
	}

	private Method createGetVolumeListMethod() {
		Object obj = createSystemStorageManager();
		if (obj == null) {
			return null;
		}
		try {
			Method m = obj.getClass().getMethod(METHOD_NAME_GET_VOLUME_LIST);
			return m;
		} catch (Exception e) {
			SogouMapLog.d(TAG, e.toString());
		}
		return null;
	}

}
