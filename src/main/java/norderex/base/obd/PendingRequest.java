package norderex.base.obd;

/** A registration asked for before the OBD service was bound, kept until it is. */
class PendingRequest {
	final IOBDListener listener;
	final int requestTimer;
	final String[] parameters;

	PendingRequest(IOBDListener listener, int requestTimer, String[] parameters) {
		this.listener = listener;
		this.requestTimer = requestTimer;
		this.parameters = parameters;
	}
}
