/*
 * Trace sink that turns error, info and warning calls into text lines and queues their bytes in a
 * list for a TraceClient that Open starts. Lines are queued only while running is set. Close marks
 * the trace closed and, if a socket exists, clears running and closes that socket.
 */
package teldavik.com.Application;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class RemoteTrace implements TraceApi{
	public  RemoteTrace()
	{
		
	}
	Socket socket=null;
	boolean closed=false;
	boolean running=false;
	Object lock= new Object();
	ArrayList<byte[]> pending=null;
	
	/**
	 * Drops the message and returns false while running is false; otherwise pending must already
	 * exist, since only Open creates it.
	 */
	private boolean enqueue( byte[] bytes )
	{
		if ( !running )
			return false;
		
		pending.add( bytes );
		
		return true;
	}	
	@Override
	public void e(String tag, String info) {
		if ( enqueue( ( "FE Tag:"+tag+" info:"+info+"\n").getBytes() )  == false )
			return;
	}

	@Override
	public void i(String tag, String info) {
		if ( enqueue( ( "FI Tag:"+tag+" info:"+info+"\n").getBytes() )  == false )
			return;
	}

	@Override
	public void w(String tag, String info) {
		if ( enqueue( ( "FW Tag:"+tag+" info:"+info+"\n").getBytes() )  == false )
			return;
	}

	@Override
	public void Open() {
		pending=new ArrayList<byte[]>();
		new TraceClient( this, "RemoteTraceClient").start();
	}

	@Override
	public void Close() {
		closed = true;
		if ( socket != null)
			try {
				running = false;
				socket.close();
				socket = null;			
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
