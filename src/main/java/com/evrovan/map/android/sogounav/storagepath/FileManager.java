/*
 * A process-wide singleton with two jobs. First, it holds the path picker's browsing state: a
 * root, the current directory and the sorted list of its visible subdirectories, all rebuilt by
 * listDirectory. Second, it copies and deletes directory trees for a ChangeStoragePathTask. Before
 * copyFile runs, init must supply the task, which is checked for cancellation, and the handler,
 * which receives progress. copyFolder clears the destination, then copyRecursive walks the tree
 * and calls copyFile per file. The byte counters run across the whole copy. copyFolder and
 * deleteFolder serialize on lock.
 */
package com.evrovan.map.android.sogounav.storagepath;

import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.ChangeStoragePathTask;
import com.evrovan.map.android.maps.storage.AbstractStoragePolicy;
import com.evrovan.map.android.maps.storage.StorageController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件处理控制器
 *
 */
public class FileManager {

	public static final int FILE_COPY_SUCCESS = 1004;
	public static final int FILE_COPY_CANCEL = 1002;
	public static final int FILE_COPY_NOACCESS = 1003;
	public static final int FILE_COPY_NOSPACE = 1001;
	public static final int FILE_PARAM_ERROR = 1003;
	public static final int FILE_COPT_PROGRESS = 1005;

	private static FileManager instance;

	/**
	 * The same list object is returned by getEntries and refilled in place, so holders of it see
	 * its contents change.
	 */
	private List<FileEntry> entries = new ArrayList<FileEntry>();

	private File rootDir;

	/**
	 * This stays "/" until the first successful listing.
	 */
	private File currentDir = new File("/");

	private ChangeStoragePathTask task;

	/**
	 * A running total over every file copied since the last init. lastReportedBytes is the total
	 * sent in the most recent progress message.
	 */
	private long bytesCopied;

	private long lastReportedBytes;

	private Handler handler;

	private final Object lock = new Object();

	private FileManager() {
	}

	public List<FileEntry> getEntries() {
		return entries;
	}

	public static FileManager getInstance() {
		if (instance == null) {
			synchronized (FileManager.class) {
				if (instance == null) {
					instance = new FileManager();
				}
			}
		}
		return instance;
	}

	public void init(ChangeStoragePathTask task, Handler handler) {
		this.task = task;
		this.handler = handler;

		// These are reset so each task's progress starts from zero.
		bytesCopied = 0;
		lastReportedBytes = 0;
	}

	protected void setRootDir(File root) {
		rootDir = root;

		listDirectory(rootDir);
	}

	protected void upOneLevel() {
		try{
			// At the filesystem root getParent is null, and nothing happens.
			if (currentDir.getParent() != null) {

				File file = new File(StorageController.getSogouDirPath());
				String parent = file.getParent();

				// Going up stops at the parent of StorageController's app directory. If that
				// directory is /sdcard/x, then from /sdcard a toast is shown instead of moving.
				if(currentDir.getAbsolutePath().equals(parent)){
					Toast.makeText(MapUtils.getApplication(), "已经是根目录",
							Toast.LENGTH_LONG).show();
				}else{
					File dir = currentDir.getParentFile();
					listDirectory(dir);
				}

			}
		}catch (Exception e) {
			Logger2.info("FileManager", "upOneLevel exception");
		}
	}

	protected void listDirectory(File dir) {
		if (dir == null) {
			return;
		}
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();

			// listFiles returns null for an unreadable directory. Both currentDir and entries then
			// stay as they were.
			if (files == null) {
				Toast.makeText(MapUtils.getApplication(), "目录不存在",
						Toast.LENGTH_LONG).show();
				return;
			}

			// currentDir is set before buildEntries, because buildEntries uses it to cut each
			// child's name out of its absolute path.
			currentDir = dir;

			buildEntries(files);
		} else {
			Toast.makeText(MapUtils.getApplication(), "不是目录",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 根据当前目录下的子目录生成列表项
	 *
	 * @param files 当前目录下的文件
	 */
	private void buildEntries(File[] files) {
		if (files == null) {
			return;
		}
		entries.clear();

		for (File file : files) {
			FileEntry newItem;

			if (!file.isDirectory()) {
				continue;
			}

			String parentPath = currentDir.getAbsolutePath();
			if(parentPath == null || parentPath.equals("")){
				continue;
			}
			// For currentDir /storage, index is 9, so /storage/sdcard1 yields sdcard1. For "/" the
			// trailing separator gives index 1.
			int index = parentPath.endsWith(File.separator) ? parentPath.length() : parentPath.length() + 1;
			String fileName = file.getAbsolutePath().substring(index);
			// Hidden directories starting with a dot are skipped.
			if(fileName == null || fileName.equals("") || fileName.startsWith(".")){
				continue;
			}

			// Directories whose partition reports no free space, or whose StatFs query fails and
			// returns 0, are dropped.
			if(getAvailableSize(file.getPath()) <= 0){
				continue;
			}

			// At the root, only mounted volumes are listed. Below the root, every remaining
			// subdirectory is listed.
			if(!currentDir.equals(rootDir) || (StorageController.getVolumeState(file.getAbsolutePath()) == AbstractStoragePolicy.StorageVolumeState.STATE_MOUNTED)){
				newItem = new FileEntry(file.getAbsolutePath().substring(index), -1);
				entries.add(newItem);
			}
		}

		Collections.sort(entries);
	}

	/**
	 * 删除整个文件夹
	 */
	public boolean deleteFolder(File file) {
		synchronized (lock) {
			try {
				boolean result = false;

				// Children are deleted depth-first. After the first failure the loop stops, but
				// deleting the folder itself is still attempted; it fails on a non-empty folder,
				// so the result is false. The recursion re-enters lock, which Java monitors allow.
				String[] children = file.list();

				if (children != null && children.length > 0) {
					L: for (int i = 0; i < children.length; i++) {
						String fileName = children[i];

						String filePath = file.getPath() + File.separator
								+ fileName;

						File f = new File(filePath);
						if (f.exists() && f.isFile()) {
							if (!f.delete()) {
								break L;
							}
						} else if (f.exists() && f.isDirectory()) {
							if (!deleteFolder(f)) {
								break L;
							}
						}
					}

					result = file.delete();
				} else {
					result = file.delete();
				}

				return result;
			} catch (Exception e) {
				Logger2.info("FileManager", "deleteFolder exception");
			}
			return false;
		}
	}

	public String getCurrentPath() {
		return currentDir.getAbsolutePath();
	}

	public File getCurrentDir() {
		return currentDir;
	}

	/**
	 * 文件夹复制
	 *
	 * @return 成功返回FILE_COPY_SUCCESS,空间不足返回FILE_COPY_NOSPACE
	 */
	public int copyFolder(File src, File dst) {
		synchronized (lock) {
			if (src == null || dst == null) {
				return FILE_PARAM_ERROR;
			}

			// The old destination is removed so the copy does not merge with stale files. Its
			// delete result is not checked.
			if (dst.exists()) {
				deleteFolder(dst);
			}

			return copyRecursive(src, dst);
		}
	}

	public int copyRecursive(File src, File dst) {
		if (!src.exists()) {
			return FILE_PARAM_ERROR;
		}

		int ret = FILE_COPY_SUCCESS;

		try {
			// If listFiles returns null, files.length throws. That exception is caught below and
			// reported as FILE_COPY_NOACCESS.
			File[] files = src.listFiles();

			if (!dst.exists()) {
				dst.mkdirs();
			}

			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					ret = copyRecursive(files[i], new File(dst, files[i].getName()));
				} else {
					ret = copyFile(files[i], new File(dst, files[i].getName()));
				}

				// The first non-success code from any file or subtree stops the walk and is
				// returned.
				if (ret != FILE_COPY_SUCCESS) {
					break;
				}
			}
		} catch (Exception e) {
			return FILE_COPY_NOACCESS;
		}

		return ret;
	}

	/**
	 * 文件复制
	 *
	 * @return 成功返回FILE_COPY_SUCCESS,空间不足返回FILE_COPY_NOSPACE
	 */
	public int copyFile(File src, File dst) {
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];

			int len;

			while ((len = in.read(buf)) > 0) {
				// Cancellation is checked once per buffer of up to 1 KB. This needs a non-null
				// task from init.
				if (this.task.isCancelled()) {
					return FILE_COPY_CANCEL;
				}
				out.write(buf, 0, len);

				bytesCopied += len;

				// With full 1 KB buffers, the first message goes out after the third buffer,
				// because 0 + 2048 < 3072. msg.obj then carries 3072.
				if (handler != null
						&& lastReportedBytes + 2048 < bytesCopied) {
					Message msg = new Message();
					msg.what = FILE_COPT_PROGRESS;
					msg.obj = bytesCopied;
					handler.sendMessage(msg);
					lastReportedBytes = bytesCopied;
				}
			}

			return FILE_COPY_SUCCESS;
		} catch (Exception e) {

			long free = 0;
			long blockSize = 0;
			StatFs statFs = new StatFs(dst.getPath());
			free = 1L * statFs.getAvailableBlocks();
			blockSize = statFs.getBlockSize();

			// On any failure, 1 KB or less of free space at the destination is reported as no
			// space; anything else counts as no access.
			if (free * blockSize <= 1024) {
				return FILE_COPY_NOSPACE;
			}

			return FILE_COPY_NOACCESS;
		} finally {
			// 关闭流时的异常不影响复制结果
			try {
				if (in != null) {
					in.close();
				}

				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取文件(夹)的大小
	 */
	public static long getFolderSize(File file) {
		// Sizes are summed recursively. A directory that cannot be listed counts as 0.
		long size = 0;
		if (!file.isDirectory()) {
			return file.length();
		}
		File[] list = file.listFiles();
		if (list == null) {
			return size;
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].isDirectory()) {
				size = size + getFolderSize(list[i]);
			} else {
				size = size + list[i].length();
			}
		}

		return size;
	}

	/**
	 * 获取路径所在存储分区的剩余空间大小。
	 * @param path 存储路径，绝对路径
	 */
	public static long getAvailableSize(String path){
		// An empty path, or a failing StatFs, gives 0.
		if(EmptyUtils.isEmpty(path)){
			return 0;
		}

		long size = 0;
		try{
			StatFs fs = new StatFs(path);
	        long count = fs.getAvailableBlocks();
	        long size1 = fs.getBlockSize();
	        size = 1L * count * size1;
		}catch (Exception e){
			//不处理
		}

        return size;
	}

	/**
	 * 获取路径所在存储分区的总空间大小。
	 * @param path 存储路径，绝对路径
	 */
	public static long getTotalSize(String path){
		if(EmptyUtils.isEmpty(path)){
			return 0l;
		}

		long size = 0l;
		try{
			StatFs fs = new StatFs(path);
	        long count = fs.getBlockCount();
	        long size1 = fs.getBlockSize();
	        size = 1L * count * size1;
		}catch(Exception e){
			//不处理
		}

        return size;
	}

}
