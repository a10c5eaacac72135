/*
 * Operator contract: sends control events with byte or int data, and reads bus state.
 */
package teldavik.com.CanBus;

public interface ICANBusOperator {
	int CANControlBytes(int event, byte[] params);
	int CANControl(int event, int data1, byte[] params);
	int getCANBusState();
	String CANSysControl(int event, int data1);
}
