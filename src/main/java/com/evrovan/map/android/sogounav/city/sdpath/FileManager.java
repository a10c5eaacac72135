/*
 * A singleton that browses folders for choosing a storage location, and copies or deletes whole
 * folder trees while reporting progress to a Handler. browseToRoot records the root and lists it.
 * Each browse rebuilds a sorted list of visible subfolders that have free space; at the root, only
 * mounted volumes are listed. For copying, initCopy must run first, because CopySdcardFile reads
 * the task and handler it stores. copyFolder clears the target and then recurses through copy, and
 * deleteFolder and copyFolder share one lock. Static helpers read sizes from StatFs.
 */
package com.evrovan.map.android.sogounav.city.sdpath;

import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.SdCardPathChangeTask;
import com.evrovan.map.android.maps.storage.AbstractStoragePolicy;
import com.evrovan.map.android.maps.storage.StorageVolumeManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileManager {
	/**
	 * Codes shared with callers: the copy methods return the RESULT values, and PROGRESS is used
	 * as a Handler message what.
	 */
	public static final int FILE_MANAGER_COPY_RESULT_NONE = 1000;
	public static final int FILE_MANAGER_COPY_RESULT_CANCEL = 1002;
	public static final int FILE_MANAGER_COPY_RESULT_NO_FREE = 1001;
	public static final int FILE_MANAGER_COPY_RESULT_FAIL = 1003;
	public static final int FILE_MANAGER_COPY_RESULT_SUCCESS = 1004;
	public static final int FILE_MANAGER_COPY_PROGRESS = 1005;
	public static final int FILE_MANAGER_COPY_COMPLETE = 1006;
	public static final int FILE_MANAGER_DELETE_SRC_LATER = 1007;
	public static final int FILE_MANAGER_COUNT_SPACE_COMPLETE = 1008;

	private static final String TAG = "FileManager"; 
	private SdCardPathChangeTask mPathChangeTask;

	/**
	 * Rebuilt by fill on every successful browse; getDirectoryEntries hands out this same list, so
	 * callers see later refills.
	 */
	private List<IconifiedText> directoryEntries = new ArrayList<IconifiedText>();
	private File currentDirectory = new File("/");
	private static FileManager instance;
	/**
	 * Set by browseToRoot; fill compares the current folder with it to decide when to show only
	 * mounted volumes.
	 */
	private File mRoot; 
	/**
	 * Bytes copied since the last initCopy, summed across all files; mOldProgress holds the value
	 * sent in the last progress message.
	 */
	private long mProgress; 
	private long mOldProgress;    
	private Handler mHandler;
	/**
	 * Serializes deleteFolder and copyFolder; deleteFolder's recursion re-enters it, which Java
	 * monitors allow.
	 */
	private final Object mLock = new Object();

	private FileManager() {
	}

	public List<IconifiedText> getDirectoryEntries() {
		return this.directoryEntries;
	}
	/**
	 * The second null check inside the lock stops two racing first callers from each creating an
	 * instance.
	 */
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
	/**
	 * Resets the progress counters for a new copy; the task is polled for cancellation on every
	 * chunk CopySdcardFile writes.
	 */
	public void initCopy(SdCardPathChangeTask pathChangeTask,Handler hanlder){
		mPathChangeTask = pathChangeTask;
		mHandler = hanlder;
		mProgress = 0;
		mOldProgress = 0;
	}
	protected void browseToRoot(File file){
		mRoot = file;
        browseTo(mRoot);
    }

    /**
     * Will not climb above the parent of the storage path from StorageVolumeManager; for example,
     * if that path is /a/b and the current folder is /a, it shows a toast and stays put.
     */
    protected void upOneLevel(){
        try {
            if(currentDirectory.getParent()!=null){
                File story = new File(StorageVolumeManager.getCurrentPath());
                String p = story.getParent();
                String p2 = currentDirectory.getAbsolutePath();
                if (p2.equals(p)) {
                    Toast.makeText(SysUtils.getApp(), "已经是根目录", Toast.LENGTH_LONG).show();
                    return;
                }
                browseTo(currentDirectory.getParentFile());
            }
        }catch (Exception e) {
            SogouMapLog.i(TAG, "upOneLevel exception");
        }
    }

    /**
     * currentDirectory changes only when listFiles succeeds, so an unreadable folder leaves the
     * previous listing in place.
     */
    protected void browseTo(final File file){
        if (file == null) return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if(files!=null) {
				this.currentDirectory = file;
				fill(files);
			}else {
                Toast.makeText(SysUtils.getApp(), "目录不存在", Toast.LENGTH_LONG).show();
            }
		} else
			Toast.makeText(SysUtils.getApp(), "不是目录", Toast.LENGTH_LONG).show();
	}
	private void fill(File[] files) {
		if(files == null) return;
		this.directoryEntries.clear();

		for(File currentFile : files) {  
			if(currentFile.isDirectory()){
				String parentPath = currentDirectory.getAbsolutePath();
				if(parentPath==null||parentPath.equals("")) continue;
				// Index where the child name starts after the parent path: parent "/" gives start
				// 1, so "/sdcard" becomes "sdcard"; parent "/mnt" gives start 5, so "/mnt/usb"
				// becomes "usb".
				int start = parentPath.endsWith(File.separator) ? parentPath.length() : parentPath.length()+1;
				String name = currentFile.getAbsolutePath().substring(start);
				// Names starting with a dot are treated as hidden and skipped.
				if(name==null||name.equals("")||name.startsWith(".")) continue;

				// Drops folders whose filesystem reports no free space; a StatFs failure also
				// yields 0, so those are dropped too.
				if (getAvailbleSize(currentFile.getPath()) <=0) {
					continue;
				}
				//根目录下只列出已挂载的存储卷
				if (currentDirectory.equals(mRoot) && StorageVolumeManager.getVolumeEntivityState(currentFile.getAbsolutePath()) != AbstractStoragePolicy.StorageVolumeState.STATE_MOUNTED) {
					continue;
				}
				this.directoryEntries.add(new IconifiedText(currentFile.getAbsolutePath().substring(start),-1));
			}
		}
		// Ordered by IconifiedText's natural ordering.
		Collections.sort(this.directoryEntries); 
	}

	public boolean deleteFile(File file){
		boolean ret = false;
		try {
			if(file!=null){
				ret = file.delete();
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Deletes children depth-first and stops at the first failure. It still tries to delete the
	 * folder itself, which fails if children remain, so the result reflects whether the folder is
	 * gone. An exception returns false.
	 */
	public boolean deleteFolder(File folder){
		synchronized (mLock) {
			boolean ret = false;
			try {		   
				String[] files = folder.list();
				if(files!=null&&files.length>0){
					for (int i=0; i<files.length; i++) {
						String fildPath = files[i];
						String fullPath = folder.getPath() + File.separator + fildPath;
						File temp = new File(fullPath);
						if (temp.exists() && temp.isFile()) {
							ret = temp.delete();
							if(!ret) break;
						} else if (temp.exists() && temp.isDirectory()) {
							ret = deleteFolder(temp);
							if(!ret) {
								break;
							}
						}
					}
					ret = folder.delete();		
				}else{
					ret = folder.delete();
				}
			}
			catch (Exception e) {
				SogouMapLog.i(TAG, "deleteFolder exception");
			}
			return ret;
		}
	}
	public String getCurDirectoryPath(){
		return currentDirectory.getAbsolutePath();
	}

	public File getCurDirectory() {
		return currentDirectory;
	}

	/**
	 * renameTo's result is ignored, so a failed move is silent.
	 */
	public void moveFile(String oldPath,String newPath){
		try {
			File old = new File(oldPath);
			old.renameTo(new File(newPath));
		}catch (Exception e) {}
	}

	/**
	 * Errors are only logged, so the caller cannot tell whether the copy completed.
	 */
	public void copyFile(File src,File dest){      
		FileInputStream in = null; 
		FileOutputStream out = null;   
		BufferedInputStream inBuff = null;   
		BufferedOutputStream outBuff= null;   
		try {
			// 新建文件输入流并对它进行缓冲   
			in = new FileInputStream(src);      
			// 新建文件输出流并对它进行缓冲   
			out = new FileOutputStream(dest);      
			inBuff=new BufferedInputStream(in);     
			outBuff=new BufferedOutputStream(out);   
			// 缓冲数组   
			byte[] b = new byte[1024*8];      
			int len = 0;      
			while((len =inBuff.read(b)) != -1) { 
				outBuff.write(b, 0, len);
			}             
		} catch (FileNotFoundException e) {
			SogouMapLog.i(TAG, "copyFile exception");
		}catch (IOException e) {
			SogouMapLog.i(TAG, "copyFile exception");
		}
		finally{
			try{
				// Closing the buffered wrapper also closes its stream; the else branch covers a
				// stream opened before its wrapper was created.
				if(inBuff != null)
					inBuff.close();
				else if(in != null)
					in.close();
				if(outBuff != null )
					outBuff.close();   
				else if(out != null)
					out.close();
			}catch (IOException e) {
				SogouMapLog.i(TAG, "copyFile exception");
			}
		}	
	}

	/**
	 * An existing target is deleted first, so the result replaces it rather than merging; a null
	 * argument gives FAIL.
	 */
	public int copyFolder(File src,File target){
		synchronized (mLock) {
			if(src==null||target==null){ 
				return FILE_MANAGER_COPY_RESULT_FAIL;
			}
			if(target.exists()) {
				deleteFolder(target);
			}
			int result = copy(src,target);
			return result;
		}
	}

	/**
	 * A missing source gives FAIL. An empty folder gives SUCCESS with the target created. The
	 * first non-SUCCESS result from any child aborts the whole walk and is passed up; exceptions,
	 * including a null listing, become FAIL.
	 */
	public int copy(File src, File target) {
		if(!src.exists()) return FILE_MANAGER_COPY_RESULT_FAIL;
		try {
			File[] files = src.listFiles();
			if(!target.exists()) target.mkdirs();
			int result = FILE_MANAGER_COPY_RESULT_SUCCESS;
			for(int i = 0;i < files.length;i ++) {
				if(files[i].isDirectory()) {
					result = copy(files[i], new File(target, files[i].getName()));
				} else {
					result = CopySdcardFile(files[i],new File(target, files[i].getName()));
				}
				if(result != FILE_MANAGER_COPY_RESULT_SUCCESS) {
					return result;
				}
			}
			return result;
		}catch(Exception ex) {
			return FILE_MANAGER_COPY_RESULT_FAIL;
		}
	}


	/**
	 * Cancellation is checked after each 1 KB read and before its write, so CANCEL leaves a
	 * partial file. A progress message goes out once more than 2048 bytes have been copied since
	 * the last one. With old progress 0, two chunks (2048) send nothing; the third (3072) sends
	 * 3072, which becomes the new mark.
	 */
	public int CopySdcardFile(File fromFile, File toFile){
		InputStream fosfrom = null ;   
		OutputStream fosto = null;  
		try { 
			fosfrom = new FileInputStream(fromFile);
			fosto = new FileOutputStream(toFile);
			byte bt[] = new byte[1024];  
			int len ;   	
			while ((len = fosfrom.read(bt)) > 0) {
				if(mPathChangeTask.isCancelled()) {
					return FILE_MANAGER_COPY_RESULT_CANCEL;
				} else {
					fosto.write(bt, 0, len); 
					mProgress+=len;
					if(null != mHandler&& (mOldProgress+2*1024) < mProgress) {
						Message msg = new Message();
						msg.what = FILE_MANAGER_COPY_PROGRESS;
						msg.obj = mProgress;						
						mHandler.sendMessage(msg);
						mOldProgress = mProgress;
					}
				}	
			}
			return FILE_MANAGER_COPY_RESULT_SUCCESS;
		} catch (IOException e) {	
			// 检查目标位置剩余空间是否不足
			try {
				StatFs sf = new StatFs(toFile.getPath());
				// After an I/O error, 1024 bytes or less free at the destination is reported as
				// NO_FREE and anything else as FAIL; a failing StatFs here also leads to FAIL.
				if((long) sf.getAvailableBlocks() * sf.getBlockSize() <= 1024) {
					return FILE_MANAGER_COPY_RESULT_NO_FREE;
				}
			} catch (Exception ex) {
			}
			return FILE_MANAGER_COPY_RESULT_FAIL;
		} catch (Exception e) {
			// 检查目标位置剩余空间是否不足
			StatFs sf = new StatFs(toFile.getPath());
			long blockSize = sf.getBlockSize();  
			long availCount = sf.getAvailableBlocks();  
			long availableSpace = availCount * blockSize;
			if(availableSpace <= 1024) {
				return FILE_MANAGER_COPY_RESULT_NO_FREE;
			}
			return FILE_MANAGER_COPY_RESULT_FAIL;
		} finally{
			try{
				if(fosfrom != null)	fosfrom.close();	
				if(fosto != null)	fosto.close();				
			}catch (Exception e) {
			}	
		}
	}

	/**
	 * A plain file returns its own length; a folder sums its contents recursively, and a folder
	 * that cannot be listed counts as 0.
	 */
	public static long getFileSize(File dir) {         
		if(!dir.isDirectory())  return dir.length();
		long dirSize = 0; 
		File[] files = dir.listFiles(); 
		if(files == null) return dirSize;
		for(int i=0;i<files.length;i++){  
			if(files[i].isDirectory()){  
				dirSize+=getFileSize(files[i]);   
			}else{   
				dirSize+=files[i].length();   
			}   
		}   
		return dirSize; 
	}

	/**
	 * Free bytes are available blocks times block size; a path NullUtils.isNull rejects, or a
	 * StatFs failure, gives 0.
	 */
	public static long getAvailbleSize(String path){ 
		if (NullUtils.isNull(path)) {
			return 0;
		}
		long ret = 0;
		try {
			StatFs sf = new StatFs(path);
			long blockSize = sf.getBlockSize();  
			long availCount = sf.getAvailableBlocks();  
			ret = blockSize * availCount;
		} catch (Exception e) {

		}	  
		return ret;
	}

	/**
	 * Capacity is total blocks times block size, with the same 0 fallbacks as getAvailbleSize.
	 */
	public static long getTotalSize(String path){ 
		if (NullUtils.isNull(path)) {
			return 0;
		}
		long ret = 0;
		try {
			StatFs sf = new StatFs(path);
			long blockSize = sf.getBlockSize();  
			long count = sf.getBlockCount();  
			ret = blockSize * count;
		} catch (Exception e) {

		}	  
		return ret;
	}
}
