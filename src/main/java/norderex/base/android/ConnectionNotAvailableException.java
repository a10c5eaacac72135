/*
 * Signals that no working connection exists; it is an unchecked SecurityException and every
 * instance carries the same fixed message.
 */
package norderex.base.android;

/**
 * Thrown when no working connection is available.
 */
public class ConnectionNotAvailableException extends SecurityException {
	private static final long serialVersionUID = -1119341955435073881L;
	public static final String MESSAGE_NO_CONNECTION = "No working connection available";

	public ConnectionNotAvailableException() {
		super(MESSAGE_NO_CONNECTION);
	}

}
