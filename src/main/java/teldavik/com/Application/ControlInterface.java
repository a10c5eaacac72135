/*
 * Callback contract for controllers: two boolean message handlers plus access to the Controller
 * object.
 */
package teldavik.com.Application;

import android.os.Message;

public interface ControlInterface {
	boolean OnStateChanged( Message mssage );
	boolean RequestUserAction( Message mssage );
	Controller GetController();
}
