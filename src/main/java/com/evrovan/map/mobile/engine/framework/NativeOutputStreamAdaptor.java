/*
 * Presents a native-side stream, identified by a handle, as a java.io.OutputStream; write, flush
 * and close pass the handle to static native functions, and a zero handle turns each of them into
 * a no-op.
 */
package com.evrovan.map.mobile.engine.framework;

import java.io.OutputStream;

public class NativeOutputStreamAdaptor extends OutputStream {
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
	
	/**
	 * Zero means there is no native object; only the constructor sets it.
	 */
	long nativeObj = 0;
	
	public NativeOutputStreamAdaptor(long nativeObj){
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
		NativeOutputStreamAdaptor.nativeOutputStreamClose(this.nativeObj);
	}
	
	public void flush(){
		if (!this.instanceAvailable()){
			return;
		}
		NativeOutputStreamAdaptor.nativeOutputStreamFlush(this.nativeObj);
	}
	
	public void write(byte[] buffer, int byteOffset, int byteCount){
		if (!this.instanceAvailable()){
			return;
		}
		NativeOutputStreamAdaptor.nativeOutputStreamWrite(this.nativeObj, buffer, byteOffset, byteCount);
	}
	
	public void write(byte[] buffer){
		if (!this.instanceAvailable()){
			return;
		}
		NativeOutputStreamAdaptor.nativeOutputStreamWrite(this.nativeObj, buffer, 0, buffer.length);
	}
	
	/**
	 * Only the low 8 bits are kept, as the OutputStream contract requires; for example 0x1FF
	 * writes 0xFF.
	 */
	public void write(int oneByte){
		this.write(new byte[]{(byte)oneByte});
	}
	
	static native void nativeOutputStreamClose(long nativeObj);
	static native void nativeOutputStreamFlush(long nativeObj);
	static native int nativeOutputStreamWrite(long nativeObj, byte[] buffer, int byteOffset, int byteCount);
}
