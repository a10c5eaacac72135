/*
 * Local callback carrying a module id, a callback id and an untyped payload.
 */
package teldavik.com.global.Communication;

public interface ClientCallback{
	public void LocalCallback(byte callbackModuleID,int callbackID,Object data);
}
