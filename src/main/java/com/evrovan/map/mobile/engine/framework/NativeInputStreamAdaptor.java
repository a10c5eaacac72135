/*
 * Presents a native-side stream, identified by a handle, as a java.io.InputStream; each read,
 * available and close call passes the handle to a static native function. A zero handle acts as an
 * empty stream: reads return -1, available returns 0 and close does nothing.
 */
package com.evrovan.map.mobile.engine.framework;

import java.io.InputStream;

public class NativeInputStreamAdaptor extends InputStream {
	static
	{
	    try
	    {
	    	System.loadLibrary("map"); 
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	    	e.printStackTrace();
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
	}
	
	long nativeObj = 0;
	
	public NativeInputStreamAdaptor(long nativeObj){
		this.nativeObj = nativeObj;
	}
	
	public boolean instanceAvailable(){
		if (0 == this.nativeObj){
			return false;
		}else{
			return true;
		}
	}
	
	public void close(){
		if (!this.instanceAvailable()){
			return;
		}
		NativeInputStreamAdaptor.nativeInputStreamClose(this.nativeObj);
	}
	
	public int read(byte[] buffer){
		if (!this.instanceAvailable()){
			return -1;
		}
		return NativeInputStreamAdaptor.nativeInputStreamRead(this.nativeObj, buffer, 0, buffer.length);
	}
	
	public int read(){
		if (!this.instanceAvailable()){
			return -1;
		}
		// The single-byte read goes through the array read and masks with 0xFF, so a byte value of
		// -1 comes back as 255 and is not mistaken for end of stream.
		byte[] oneByteBuffer = new byte[1];
		if (-1 == this.read(oneByteBuffer)){
			return -1;
		}else{
			return oneByteBuffer[0] & 0xFF;
		}
	}
	
	public int read(byte[] buffer, int byteOffset, int byteCount){
		if (!this.instanceAvailable()){
			return -1;
		}
		return NativeInputStreamAdaptor.nativeInputStreamRead(this.nativeObj, buffer, byteOffset, byteCount);
	}
	
	public int available(){
		if (!this.instanceAvailable()){
			return 0;
		}
		return NativeInputStreamAdaptor.nativeInputStreamAvailable(this.nativeObj);
	}
	
	/**
	 * Marking is not supported, so mark and reset do nothing.
	 */
	public boolean markSupported(){
		return false;
	}
	
	public void mark(int readlimit){
	}
	
	public synchronized void reset(){
	}
	
	static native void nativeInputStreamClose(long nativeObj);
	static native int nativeInputStreamRead(long nativeObj, byte[] buffer, int byteOffset, int byteCount);
	static native int nativeInputStreamAvailable(long nativeObj);
}
