package norderex.base.android.info;

/**
 * The default body ignores the event, so subclasses override it to react.
 */
public abstract class ReverseEventListener extends  IReverseEventListener.Stub {

	@Override
	public void onReverseStateChanged(boolean reverse) {
		//Called when reverse car status changed
	}
}
