/*
 * Key/value store addressed by section and key, with an explicit Create/Close lifecycle; reads
 * take the fallback value from the caller.
 */
package teldavik.com.util;

public interface DataInterface {
	boolean Create();

	boolean Close();
	
	public void remove(String section, String key);

	public int ReadInt(String section, String key, int defaultValue);

	public void WriteInt(String section, String key, int value);

	public String ReadString(String section, String key, String defaultValue);

	public void WriteString(String section, String key, String value);
}
