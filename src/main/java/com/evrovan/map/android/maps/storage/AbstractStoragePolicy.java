package com.evrovan.map.android.maps.storage;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractStoragePolicy {

	/*
	 * log tag, the simple name of the concrete policy class
	 */
	public final String logTag = getClass().getSimpleName();
	protected final String TAG = logTag;

	/**
	 * The volumes as StorageController lists them. The policies of StorageVolumeManager (low and
	 * high SDK) list theirs through getAllStorageVolumeList instead; each policy overrides one.
	 */
	protected List<StorageEntry> getVolumes() {
		return new ArrayList<StorageEntry>();
	}

	public List<StorgeVolumeEntivity> getAllStorageVolumeList() {
		return new ArrayList<StorgeVolumeEntivity>();
	}

	public enum StorageVolumeState {

		STATE_MOUNTED, STATE_NOT_MOUNTED, STATE_UNKNOWN;

		@Override
		public String toString() {
			if (this == STATE_MOUNTED) {
				return "STATE_MOUNTED";
			}

			if (this == STATE_NOT_MOUNTED) {
				return "STATE_NOT_MOUNTED";
			}

			if (this == STATE_UNKNOWN) {
				return "STATE_UNKNOWN";
			}

			return super.toString();
		}
	}

	/**
	 * @param mountPoint
	 * @return
	 */
	public abstract StorageVolumeState getVolumeState(String mountPoint);

	/**
	 * Removes repeated elements, keeping the first occurrence of each.
	 * 
	 * @param storageVolumes
	 * @return
	 */
	protected <T> List<T> filterRepeatedElements(
			List<T> storageVolumes) {

		if (storageVolumes != null && storageVolumes.size() > 0) {
			// Null or empty input is returned unchanged without logging.
			Set<T> storageVolumesSet = new LinkedHashSet<T>(
					storageVolumes);

			// The list is rewritten in place and the same object is returned, so the caller's list
			// must be mutable.
			storageVolumes.clear();
			storageVolumes.addAll(storageVolumesSet);
			Logger2.debug(logTag, getClass().getSimpleName()
					+ " filterRepeatedElement() storgeVolumes = "
					+ storageVolumes);
		}
		return storageVolumes;
	}
}
