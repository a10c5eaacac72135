/*
 * Mutable int holder; Set stores the value unchanged and Get returns it.
 */
package teldavik.com.global;

public class IntEnum
{
	private int value;
	
	public int Get(){ return this.value;}
	
	public void Set(int i){ this.value = i;}
}
