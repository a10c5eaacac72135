package teldavik.com.Application;

import java.util.ArrayList;

/** DataModel's state: the views told of each data change, and the controller it belongs to. */
class DataModelCore {
	private final ArrayList<ViewInterface> views = new ArrayList<ViewInterface>();
	private ControlInterface controller = null;

	DataModelCore(DataModel owner) {
	}

	synchronized boolean addView(ViewInterface view) {
		if (view == null || views.contains(view)) {
			return false;
		}
		return views.add(view);
	}

	synchronized boolean removeView(ViewInterface view) {
		return views.remove(view);
	}

	synchronized void removeAll() {
		views.clear();
	}

	/** Drops the views and the controller. */
	synchronized void clear() {
		views.clear();
		controller = null;
	}

	/** Every bound view hears of the change, in the order they were bound. */
	void dataChanged(int dataType) {
		ArrayList<ViewInterface> copy;
		synchronized (this) {
			copy = new ArrayList<ViewInterface>(views);
		}
		for (ViewInterface view : copy) {
			view.onChanged(dataType);
		}
	}

	void attachController(ControlInterface controller) {
		this.controller = controller;
	}

	void detachController() {
		controller = null;
	}

	ControlInterface getController() {
		return controller;
	}
}
