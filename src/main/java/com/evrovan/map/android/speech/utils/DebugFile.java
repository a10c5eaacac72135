/*
 * Writes raw byte buffers to a file under a named folder on external storage, and does nothing at
 * all when storage is not mounted at construction time. The constructor fixes the folder path and
 * prefixes the file name with "android_". Callers then use startSave to open the stream, save any
 * number of times, and endSave to close it. Bytes saved before a successful startSave are dropped,
 * because the stream is still null.
 */
package com.evrovan.map.android.speech.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DebugFile {

    String path;
    String name;
    DataOutputStream dos;

	/**
	 * Read once in the constructor; when false, path and name stay null and every method returns
	 * at once.
	 */
	boolean sdCardExit ;
	public DebugFile( String dicName , String name){
		
		sdCardExit = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED);//判断sd卡是否存在
		if(!sdCardExit)return;
		
		this.path = Environment.getExternalStorageDirectory().getPath() + File.separator + dicName;;
		this.name = "android_" +name;
	}
	
	public void startSave() {
		
		if(!sdCardExit)return;
		
		try {
			File dicFile = new File( path );
	    	if( !dicFile.exists() ){// 如果文件夹不存在，则创建新的文件夹
	    	  // mkdir creates only the last folder level, so the storage root must already exist.
	    	  dicFile.mkdir();
	    	}
	    	File file = new File( dicFile, name);
	    	if(!file.exists())file.createNewFile();
	    	
			// FileOutputStream without append truncates any earlier content of the same file.
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void save( byte[] b ){
		save( b, b.length);
	}
	
	public void save( byte[] b , int len ){
		
		if(!sdCardExit)return;
		
		try {
			if (dos != null) dos.write(b, 0, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void endSave() {
		
		if(!sdCardExit)return;
		try {
			if (dos != null) dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
