/*
 * View contract: notified of changes through an int data type, and exposes its ViewObserver.
 */
package teldavik.com.Application;

public interface ViewInterface {
	void onChanged( int dataType );
	ViewObserver GetViewObserver();
}
