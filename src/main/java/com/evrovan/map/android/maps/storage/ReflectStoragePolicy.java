/*
 * Lists storage volumes by calling getVolumeList() and getVolumeState(String) through reflection
 * on the "storage" system service, which is looked up once and cached. Each returned volume object
 * is read through public getters by name into a StorageEntry. Entries without a path, or whose
 * path StatFs cannot open, are dropped, and repeats are removed. Every reflection failure is
 * logged and replaced by a default (null, -1, false or STATE_UNKNOWN) instead of being thrown.
 */
package com.evrovan.map.android.maps.storage;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists storage volumes through the "storage" system service, using
 * reflection on its getVolumeList() and getVolumeState() methods.
 */
public class ReflectStoragePolicy extends AbstractStoragePolicy {

	/**
	 * The application context, used for the system service lookup and for resolving description
	 * strings.
	 */
	private Context context;

	/**
	 * Filled lazily by getStorageService. Both method lookups call it first, which is why the
	 * later invoke calls can read this field directly.
	 */
	private Object storageService;

	public ReflectStoragePolicy() {
		context = MapUtils.getApplication();
	}

	@Override
	public List<StorageEntry> getVolumes() {

		List<StorageEntry> storageVolumes = new ArrayList<StorageEntry>();

		// Besides finding the method, this call fills storageService for the invoke below. If
		// either is unavailable, an empty list is returned.
		Method method = getVolumeListMethod();
		if (method == null) {
			return storageVolumes;
		}

		Object[] voles = null;
		try {
			// A null or empty array makes parseVolumes return null, and the result stays an empty
			// list.
			voles = (Object[]) method.invoke(storageService);
			List<StorageEntry> list = parseVolumes(voles);

			if (list != null && list.size() > 0) {
				storageVolumes.addAll(list);
			}

		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
		}

		return storageVolumes;
	}

	@Override
	public StorageVolumeState getVolumeState(String mountPoint) {

		if (TextUtils.isEmpty(mountPoint)) {
			return StorageVolumeState.STATE_UNKNOWN;
		}
		Method method = getVolumeStateMethod();
		if (method == null) {
			return StorageVolumeState.STATE_UNKNOWN;
		}

		String sRet = null;
		try {

			sRet = (String) method.invoke(storageService, mountPoint);

			// A read-only mount counts as mounted. Any other string, including null, is
			// NOT_MOUNTED; only a reflection failure yields UNKNOWN.
			if ("mounted".equals(sRet) || "mounted_ro".equals(sRet)) {
				return StorageVolumeState.STATE_MOUNTED;

			} else {
				return StorageVolumeState.STATE_NOT_MOUNTED;
			}

		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return StorageVolumeState.STATE_UNKNOWN;
		}
	}

	private Object getStorageService() {

		if (storageService != null) {
			return storageService;
		}
		// A null service is not cached, so the next call looks it up again.
		return storageService = context.getSystemService("storage");
	}

	/**
	 * Converts the reflected volume objects into entries, without repeats.
	 * 
	 * @param volumes
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private List<StorageEntry> parseVolumes(Object[] volumes) {

		if (volumes == null || volumes.length <= 0)
			return null;

		List<StorageEntry> list = new ArrayList<StorageEntry>();
		for (int i = 0; i < volumes.length; i++) {
			// The array index is passed so that a volume without any description gets a numbered
			// fallback label.
			StorageEntry volume = createVolume(volumes[i], i);
			if (volume != null) {
				list.add(volume);
			}
		}

		list = filterRepeatedElements(list);

		return list;
	}

	@SuppressWarnings("unchecked")
	private StorageEntry createVolume(Object volume, int index) {

		if (volume == null) {
			return null;
		}

		try {
			// getter names of the StorageVolume class
			String pathKey = "getPath";
			String descriptionKey = "getDescription";
			String resIDName = "getDescriptionId";
			String isRemovableKey = "isRemovable";
			String isEmulatedKey = "isEmulated";
			String mtpKey = "allowMassStorage";
			String maxFileSizeKey = "getMaxFileSize";
			String storageIDKey = "getStorageId";
			String path = getStringValue(volume, pathKey);
			// Description lookup order: the text getter (no-argument form, then Context form),
			// then the resource-id getter, then the numbered fallback below.
			String desc = getDescriptionText(volume, descriptionKey);
			if (TextUtils.isEmpty(desc)) {
				int resID = getDescriptionResourceId(volume, resIDName);
				// -1 is what getDescriptionResourceId returns when the getter is missing or does
				// not yield an Integer.
				if (resID != -1) {
					desc = context.getString(resID);
				}
			}

			if (!TextUtils.isEmpty(desc)) {
				// a description like "string/xxx" names a system string resource
				if (desc.startsWith("string/")
						|| desc.startsWith("string/", 1)) {
					// The check allows the prefix at index 0 or 1. For example, "@string/foo"
					// gives resName foo, which is looked up among the android package strings. An
					// unknown name gives id 0, so getString throws and the outer catch drops the
					// whole volume.
					String resName = desc.substring(desc.lastIndexOf("string/") + 7);
					if (!TextUtils.isEmpty(resName)) {
						int resId = context.getResources().getIdentifier(resName,
								"string", "android");
						desc = context.getString(resId);
					}
				}

			} else {
				// Fallback label: a fixed text followed by the array index. Index 1, for example,
				// appends "1".
				desc = "";
				desc += "\u5b58\u50a8\u5361";
				desc += index;
			}

			// A volume without a path is dropped even though its description has already been
			// computed.
			if (TextUtils.isEmpty(path)) {
				return null;
			}
			StatFs statFs = null;
			try {
				// StatFs is a probe here; a path it cannot open drops the volume.
				statFs = new StatFs(path);
			} catch (Exception e) {
				Logger2.debug(logTag, e.toString());
				statFs = null;
			}

			if (statFs == null) {
				return null;
			}

			// These getters fall back to false or -1 when missing, so older volume classes still
			// produce entries.
			boolean isRemovable = isRemovable(volume, isRemovableKey);

			boolean isEmulated = isEmulated(volume, isEmulatedKey);

			boolean allowMassStorage = getAllowMassStorage(volume, mtpKey);

			long maxFileSize = getLongField(volume, maxFileSizeKey);

			int storageID = getIntField(volume, storageIDKey);

			StorageEntry storageVolume = new StorageEntry(path, desc, isRemovable,
					isEmulated, storageID, allowMassStorage, maxFileSize, false);

			return storageVolume;
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private int getIntField(Object volume, String key) {

		try {
			// A null result unboxes to a NullPointerException and a wrong type throws
			// ClassCastException; both become -1.
			return Integer.class.cast(invokeGetter(volume, key));
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return -1;
		}
	}

	@SuppressWarnings("unchecked")
	private long getLongField(Object volume, String key) {

		try {
			// As with getIntField, a missing or non-Long value becomes -1.
			return Long.class.cast(invokeGetter(volume, key));
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return -1;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean getAllowMassStorage(Object volume, String key) {

		try {
			// A missing or non-Boolean value becomes false.
			return Boolean.class.cast(invokeGetter(volume, key));
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean isEmulated(Object volume, String key) {

		try {
			return Boolean.class.cast(invokeGetter(volume, key));
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean isRemovable(Object volume, String key) {

		try {
			return Boolean.class.cast(invokeGetter(volume, key));
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private String getDescriptionText(Object volume, String key) {

		// try the no-arg getter first, then the one taking a Context
		Object result = invokeGetter(volume, key);

		// The Context overload is tried when the no-argument call yields no String, including when
		// that method does not exist. Failures here are swallowed without logging.
		if (result == null || !(result instanceof String)) {
			try {
				Method method = null;
				method = volume.getClass().getMethod(key, Context.class);
				if (method != null) {
					result = method.invoke(volume, context);
				}
			} catch (Exception e) {
			}
		}
		if (result != null && result instanceof String) {
			return (String) result;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private String getStringValue(Object volume, String key) {

		Object result = invokeGetter(volume, key);
		if (result != null && result instanceof String) {
			return (String) result;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private int getDescriptionResourceId(Object volume, String key) {

		try {
			return Integer.class.cast(invokeGetter(volume, key));
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return -1;
		}
	}

	/**
	 * Invokes the public no-arg method named key on volume.
	 * 
	 * @param volume
	 * @param key
	 * @return the result, or null on failure
	 */
	private Object invokeGetter(Object volume, String key) {
		// A null volume or empty key returns null without reflection.
		if (volume == null || TextUtils.isEmpty(key)) {
			return null;
		}

		Object result = null;
		try {
			// getMethod finds public methods only, including inherited ones. Because errors are
			// logged and return null, callers cannot tell a missing getter from one that returned
			// null.
			Method method = volume.getClass().getMethod(key);
			if (method != null) {
				result = method.invoke(volume);
			}
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
		}
		return result;
	}

	private Method getVolumeStateMethod() {

		String methodName = "getVolumeState";

		Object obj = getStorageService();
		if (obj == null) {
			return null;
		}

		try {
			// Resolves the public getVolumeState(String) overload; a lookup failure yields null,
			// and the caller maps that to STATE_UNKNOWN.
			return obj.getClass().getMethod(methodName, String.class);
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return null;
		}
	}

	private Method getVolumeListMethod() {

		String methodName = "getVolumeList";

		Object obj = getStorageService();
		if (obj == null) {
			return null;
		}

		try {
			return obj.getClass().getMethod(methodName);
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			return null;
		}
	}

}
