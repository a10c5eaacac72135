// Sends RemoteTrace's queued lines to a trace server at the system properties "teldavik.trace.host" and "teldavik.trace.port" (default localhost:9999).
package teldavik.com.Application;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class TraceClient extends Thread {
	RemoteTrace trace;

	public TraceClient( RemoteTrace trace, String name )
	{
		super( name );
		this.trace = trace;
	}

	@Override
	public void run() {
		Socket s = null;
		try {
			s = new Socket( System.getProperty( "teldavik.trace.host", "localhost" ),
					Integer.getInteger( "teldavik.trace.port", 9999 ) );
			trace.socket = s;
			OutputStream out = s.getOutputStream();
			trace.running = true;
			while ( !trace.closed )
			{
				byte[] bytes = null;
				synchronized ( trace.lock ) {
					if ( !trace.pending.isEmpty() )
						bytes = trace.pending.remove( 0 );
				}
				if ( bytes != null )
					out.write( bytes );
				else
					Thread.sleep( 50 );
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
		}
		// Lines are queued only while the client sends them.
		trace.running = false;
		if ( s != null )
			try {
				s.close();
			} catch (IOException e) {
			}
	}
}
