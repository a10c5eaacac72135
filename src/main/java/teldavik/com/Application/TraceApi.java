/*
 * Logging contract: open and close a trace, and write tagged error, info and warning messages.
 */
package teldavik.com.Application;

public interface TraceApi {
	void Open();
	void Close();
	void e( String tag , String info );
	void i( String tag , String info );
	void w( String tag , String info );
}
