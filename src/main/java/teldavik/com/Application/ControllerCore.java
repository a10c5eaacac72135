package teldavik.com.Application;

import java.util.ArrayList;

/** Controller's state: the views it drives and the data model it is attached to. */
class ControllerCore {
	private final ArrayList<ViewInterface> views = new ArrayList<ViewInterface>();
	private ModleInterface dataModel = null;

	ControllerCore(Controller owner) {
	}

	/** False when the view is null or already added. */
	synchronized boolean addView(ViewInterface view) {
		if (view == null || views.contains(view)) {
			return false;
		}
		return views.add(view);
	}

	synchronized boolean removeView(ViewInterface view) {
		return views.remove(view);
	}

	/** Null for an index out of range. */
	synchronized ViewInterface getViewInterface(int index) {
		if (index < 0 || index >= views.size()) {
			return null;
		}
		return views.get(index);
	}

	synchronized int getViewSize() {
		return views.size();
	}

	void attachDataModel(ModleInterface model) {
		dataModel = model;
	}

	void detachDataModel() {
		dataModel = null;
	}

	ModleInterface getDataModelInterface() {
		return dataModel;
	}

	synchronized void destroy() {
		views.clear();
		dataModel = null;
	}
}
