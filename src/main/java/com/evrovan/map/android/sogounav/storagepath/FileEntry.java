/*
 * One selectable directory name, ordered by name so that FileManager can sort its entry list
 * alphabetically with Collections.sort.
 */
package com.evrovan.map.android.sogounav.storagepath;

/**
 * 备选处理路径的实体类
 */
public class FileEntry implements Comparable {
	private String name = "";

	private int level = 0;

	private boolean visible = true;

	public FileEntry(String n, int i) {
		level = i;
		name = n;
	}

	public String getName() {
		return name;
	}

	public int compareName(FileEntry item) {
		if (name != null) {
			return name.compareTo(item.getName());
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	public int compareTo(Object o) {
		// Comparing against anything that is not a FileEntry throws ClassCastException.
		return this.compareName((FileEntry)o);
	}
}
