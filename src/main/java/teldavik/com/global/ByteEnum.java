/*
 * Mutable one-byte value; Set and isEqual keep only a long's low eight bits, so 255 equals -1.
 */
package teldavik.com.global;

public class ByteEnum
{
	private byte value;
	
	public ByteEnum(){}
	
	public ByteEnum(byte b) { this.value = b;}
	
	public byte Get(){ return this.value;}
	
	public void Set(long i){ this.value = (byte)i;}
	
	public boolean isEqual(long i){ return this.value == (byte)i;}
}
