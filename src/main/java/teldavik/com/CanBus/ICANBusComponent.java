/*
 * Receiver contract: takes bus state changes and numbered events with Bundle payloads.
 */
package teldavik.com.CanBus;

import android.os.Bundle;

public interface ICANBusComponent {
	boolean onCANBusState(int state);
	boolean notify(int event, Bundle bundle);
}
