/*
 * Finds storage volumes and their mount state by reading system text files.
 * getAllStorageVolumeList parses /system/etc/vold.fstab into StorgeVolumeEntivity objects and may
 * append one custom-directory entry before the inherited filterRepeatedElements. getVolumeState
 * scans /proc/mounts for a device mount containing the given path. I/O errors are logged, not
 * thrown.
 */
package com.evrovan.map.android.maps.storage;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 低版本SDK卡检索策略实例
 */
public class LowSdkStoragePolicy extends AbstractStoragePolicy {

	@Override
	public List<StorgeVolumeEntivity> getAllStorageVolumeList() {
		return createStorgeVolumesFromVoldFstab();
	}

	@Override
	public StorageVolumeState getVolumeState(String mountPoint) {
		FileReader fr = null;
		BufferedReader br = null;
		try {
			if (TextUtils.isEmpty(mountPoint)) {
				return StorageVolumeState.STATE_UNKNOWN;
			}
			// Stays STATE_NOT_MOUNTED unless a line matches, even after a read error; only an
			// empty mountPoint gives STATE_UNKNOWN.
			StorageVolumeState volumeState = StorageVolumeState.STATE_NOT_MOUNTED;
			File file = new File("/proc/mounts");
			try {
				fr = new FileReader(file);
				br = new BufferedReader(fr);
				String proc = br.readLine();
				while (proc != null) {
					SogouMapLog.d(TAG, "mounts : " + proc);
					// 只看设备文件的挂载
					if (proc.startsWith("/dev/")) {
						String path = proc.split("\\s")[1];
						SogouMapLog.d(TAG, "path = " + path + ",mountPoint = " + mountPoint );
						// 转换为规范路径后比较
						String sdcardPath = Environment
								.getExternalStorageDirectory()
								.getParentFile().getCanonicalPath();
						String tmountPoint;
						try {
							tmountPoint = new File(mountPoint).getCanonicalPath();
						} catch (Exception e) {
							tmountPoint = mountPoint;
						}
						// The second field of the line is the mount directory. It matches when the
						// canonical mount point equals it or lies beneath it, and the directory
						// contains the parent of the external storage directory. With external
						// storage at /mnt/sdcard (parent /mnt), no symbolic links, and the line
						// "/dev/block/vold/179:1 /mnt/sdcard vfat ...", a mountPoint of
						// /mnt/sdcard/maps matches.
						if ((tmountPoint.equals(path)
								|| tmountPoint.startsWith(path + File.separator))
								&& path.contains(sdcardPath)) {
							File mntPoint = new File(path);
							if (mntPoint.exists()) {
								volumeState = StorageVolumeState.STATE_MOUNTED;
								break;
							}
						}
					}
					proc = br.readLine();
				}
			} catch (Exception e) {
				SogouMapLog.d("AbstractStoragePolicy", e.toString());
			}
			return volumeState;
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					SogouMapLog.d("AbstractStoragePolicy", e.toString());
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					SogouMapLog.d("AbstractStoragePolicy", e.toString());
				}
			}
		}
	}

	// ---------------内部功能辅助函数---------------------

	// 从/system/etc/vold.fstab读取sdcard信息
	private List<StorgeVolumeEntivity> createStorgeVolumesFromVoldFstab() {
		FileReader fr = null;
		BufferedReader br = null;
		File file = new File("/system/etc/vold.fstab");
		List<StorgeVolumeEntivity> volumes = null;
		try {
			fr = new FileReader(file);
			volumes = new ArrayList<StorgeVolumeEntivity>();
			br = new BufferedReader(fr);
			String content = br.readLine();
			while (content != null) {
				SogouMapLog.d(TAG, "content = " + content);
				// A dev_mount line needs more than three tokens; token 1 is the label and token 2
				// the path, so "dev_mount sdcard /mnt/sdcard auto ..." gives label "sdcard" and
				// path /mnt/sdcard.
				if (content.startsWith("dev_mount")) {
					String[] infoes = content.split("\\s");
					if (infoes != null && infoes.length > 3) {
						String description = infoes[1];
						String path = infoes[2];
						SogouMapLog.d(TAG,
								"createSohuStorgeVolumesFromVoldFstab name : "
										+ description
										+ ",path : " + path);
						StorgeVolumeEntivity volume = createStorgeVolumeFromKeyAndValue(
								description, path, false);
						if (volume != null) {
							volumes.add(volume);
						}
					}
				}
				content = br.readLine();
			}
			String customPath = null;
			// The custom entry is added only when getCurrentPage is non-null; its path is the
			// manager's current path only when that path is set and flagged custom, otherwise
			// null.
			if (SysUtils.getCurrentPage() != null) {
				if ((StorageVolumeManager.getCurrentPath() != null)
						&& StorageVolumeManager.isCurrentCustomPath()) {
					customPath = StorageVolumeManager.getCurrentPath();
				}

				StorgeVolumeEntivity volume = createStorgeVolumeFromKeyAndValue(
						SysUtils.getApp().getString(R.string.sogounav_custom_map_dir),
						customPath, true);
				volumes.add(volume);
			}

			List<StorgeVolumeEntivity> filterVolumes = filterRepeatedElements(volumes);
			return filterVolumes;

		} catch (Exception e) {
			// If the file cannot be opened, volumes is still null and null is returned; a later
			// failure returns the entries gathered so far, unfiltered.
			SogouMapLog.d(TAG, e.toString());
		} finally {
			if (fr != null)
				try {
					fr.close();
				} catch (IOException e) {
					SogouMapLog.d(TAG, "fr.close() - finally - IOException");
				} catch (Exception e) {
					e.printStackTrace();
				}

			if (br != null)
				try {
					br.close();
				} catch (IOException e) {
					SogouMapLog.d(TAG, " br.close() - finally - IOException");
				} catch (Exception e) {
					e.printStackTrace();
				}

		}
		return volumes;
	}

	private StorgeVolumeEntivity createStorgeVolumeFromKeyAndValue(
			String description, String path, boolean isCustom) {
		SogouMapLog.d(TAG,
				"createSohuStorgeVolumeFromKeyAndValue() description = "
						+ description + ",path = " + path+",cus = "+isCustom);
		StorgeVolumeEntivity volume = null;
		// Custom entries skip the label, path and StatFs checks, so a null path is accepted here.
		if (isCustom) {
			volume = new StorgeVolumeEntivity(path, description, true, false, false, isCustom);
		} else if (TextUtils.isEmpty(description) || TextUtils.isEmpty(path)) {
			return null;
		} else {
			StatFs statFs = null;
			try {
				statFs = new StatFs(path);
			} catch (Exception e) {
				SogouMapLog.d(TAG, e.toString());
			}
			if (statFs == null) {
				return null;
			}
			volume = new StorgeVolumeEntivity(path, description, true, false, false, isCustom);
		}
		return volume;
	}

}
