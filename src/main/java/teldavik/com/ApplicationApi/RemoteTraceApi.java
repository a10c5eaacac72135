/*
 * Declares Open and Close plus tagged error, warning and info logging.
 */
package teldavik.com.ApplicationApi;

public interface RemoteTraceApi
{
	public void Open();
	public void Close();
	public void e(String tag, String str);
	public void w(String tag, String str);
	public void i(String tag, String str);
}
