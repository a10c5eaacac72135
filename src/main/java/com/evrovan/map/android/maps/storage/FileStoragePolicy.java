/*
 * Builds the storage volume list on the legacy path by reading the dev_mount lines of vold.fstab,
 * keeping only labels whose mount path StatFs can open, and adding an entry for the custom map
 * directory whenever a current page exists. The list is then deduplicated in order. getVolumeState
 * decides mount state separately, by scanning /proc/mounts for a /dev/ device whose mount path is
 * the canonical mount point or a parent of it. Read failures are logged, never thrown.
 */
package com.evrovan.map.android.maps.storage;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads storage volumes from /system/etc/vold.fstab and their mount state
 * from /proc/mounts.
 */
public class FileStoragePolicy extends AbstractStoragePolicy {

	/**
	 * Returns whatever readVoldVolumes produced. That is null when vold.fstab cannot be opened, so
	 * callers must check for null as well as for an empty list.
	 */
	@Override
	public List<StorageEntry> getVolumes() {

		List<StorageEntry> storageVolumes = readVoldVolumes();

		return storageVolumes;
	}

	/**
	 * @param mountPoint
	 * @return
	 */
	@Override
	public StorageVolumeState getVolumeState(String mountPoint) {

		// A null or empty mount point gives STATE_UNKNOWN without opening /proc/mounts.
		if (TextUtils.isEmpty(mountPoint)) {
			return StorageVolumeState.STATE_UNKNOWN;
		}

		// NOT_MOUNTED is the result both when no line matches and when reading fails, because the
		// catch below does not change it.
		StorageVolumeState state = StorageVolumeState.STATE_NOT_MOUNTED;

		File file = new File("/proc/mounts");

		FileReader fr = null;
		BufferedReader br = null;

		try {

			fr = new FileReader(file);
			br = new BufferedReader(fr);

			for (String s = br.readLine(); s != null; s = br.readLine()) {
				Logger2.debug(logTag, "mounts : " + s);
				// Only real block devices count; lines such as proc or tmpfs mounts are skipped
				// before the path column is split out.
				if (!s.startsWith("/dev/")) {
					continue;
				}
				// second column is the mount path
				String path = s.split("\\s")[1];
				Logger2.debug(logTag, "path = " + path + ",mountPoint = "
						+ mountPoint);
				// firstDir is the canonical parent of the external storage directory. For example,
				// external storage at /mnt/sdcard gives /mnt. A mount path that does not contain
				// it never matches.
				String firstDir = Environment.getExternalStorageDirectory()
						.getParentFile().getCanonicalPath();

				String mp = "";
				try {
					// Canonicalising resolves symlinks so that they compare equal to /proc/mounts
					// paths. If it throws, the raw mount point is compared instead.
					mp = new File(mountPoint).getCanonicalPath();
				} catch (Exception e) {
					mp = mountPoint;
				}
				// All three must hold: the canonical mount point is the mount path or lies under
				// it, the mount path contains firstDir, and the mount path exists on disk.
				if ((mp.equals(path) || mp.startsWith(path + File.separator))
						&& path.contains(firstDir) && new File(path).exists()) {
					// Worked example: mountPoint /mnt/sdcard/foo against the line
					// "/dev/block/vold/179:1 /mnt/sdcard vfat" matches through the separator test,
					// while /mnt/sdcard2 would not. The first match ends the scan.
					state = StorageVolumeState.STATE_MOUNTED;
					break;
				}
			}
		} catch (Exception fe) {
			Logger2.debug("AbstractStoragePolicy", fe.toString());
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					Logger2.debug("AbstractStoragePolicy", e.toString());
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					Logger2.debug("AbstractStoragePolicy", e.toString());
				}
			}
		}

		return state;
	}

	/**
	 * Reads the dev_mount lines of vold.fstab and adds the custom map
	 * directory when a page is shown.
	 * 
	 * @return
	 */
	private List<StorageEntry> readVoldVolumes() {

		File file = new File("/system/etc/vold.fstab");

		FileReader fr = null;
		BufferedReader br = null;
		// list stays null until vold.fstab is opened, so a missing file returns null rather than
		// an empty list.
		List<StorageEntry> list = null;

		try {

			fr = new FileReader(file);
			br = new BufferedReader(fr);
			list = new ArrayList<StorageEntry>();

			for (String s = br.readLine(); s != null; s = br.readLine()) {

				Logger2.debug(logTag, "content = " + s);

				// Example: "dev_mount sdcard /mnt/sdcard auto /devices/x" splits into five tokens,
				// giving name sdcard and path /mnt/sdcard. Lines with four tokens or fewer are
				// skipped.
				if (s.startsWith("dev_mount")) {
					String[] tokens = s.split("\\s");
					if (tokens == null || tokens.length <= 3) {
						continue;
					}
					String name = tokens[1];
					String path = tokens[2];

					Logger2.debug(logTag,
							"createSohuStorgeVolumesFromVoldFstab name : "
									+ name + ",path : " + path);
					// createVolume returns null for an empty name or path or a path StatFs
					// rejects, and such lines are dropped.
					StorageEntry volume = createVolume(name, path, false);
					if (volume != null) {
						list.add(volume);
					}
				}
			}
			// The custom entry is added only when a current page exists. Its path is
			// getSogouDirPath() only when the custom flag is also set; otherwise it is null.
			if (MapUtils.getCurrentPage() != null) {
				String path = null;
				boolean flag = StorageController.getSogouDirPath() != null
						&& StorageController.isCustomDir();
				if (flag) {
					path = StorageController.getSogouDirPath();
				}
				StorageEntry volume = createVolume(MapUtils.getApplication()
						.getString(R.string.sogounav_custom_map_dir), path,
						true);
				list.add(volume);
			}
			// Duplicates are dropped under StorageEntry's equality, keeping first occurrences in
			// order. If an exception occurs mid-read, this step is skipped and the partial list is
			// returned.
			list = filterRepeatedElements(list);
		} catch (Exception fe) {
			Logger2.debug(logTag, fe.toString());
		} finally {

			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					Logger2.debug(logTag, "fr.close() - finally - IOException");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					Logger2.debug(logTag, " br.close() - finally - IOException");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return list;
	}

	private StorageEntry createVolume(String name, String path, boolean custom) {

		Logger2.debug(logTag,
				"createSohuStorgeVolumeFromKeyAndValue() description = " + name
						+ ",path = " + path + ",cus = " + custom);
		// Custom entries bypass the empty checks and the StatFs probe, so their path may be null.
		if (custom) {
			return new StorageEntry(path, name, true, false, false, custom);
		}
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
			return null;
		}

		StatFs statFs = null;
		try {
			// StatFs throws for a path it cannot stat, which serves as the test that the volume is
			// usable.
			statFs = new StatFs(path);
		} catch (Exception e) {
			Logger2.debug(logTag, e.toString());
			statFs = null;
		}

		//statFs==null
		if (statFs == null) {
			return null;
		}

		StorageEntry volume = null;
		volume = new StorageEntry(path, name, true, false, false, custom);

		return volume;
	}
}
