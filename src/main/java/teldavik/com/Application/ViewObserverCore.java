package teldavik.com.Application;

/** ViewObserver's state: its controller and model; binding adds the view to the model's views. */
class ViewObserverCore {
	private final ViewObserver owner;
	private ControlInterface controller = null;
	private ModleInterface dataModel = null;

	ViewObserverCore(ViewObserver owner) {
		this.owner = owner;
	}

	void attach(ControlInterface controller, ModleInterface model) {
		this.controller = controller;
		this.dataModel = model;
	}

	void bindDataModel() {
		if (dataModel != null && dataModel.GetDataModel() != null) {
			dataModel.GetDataModel().AddView(owner);
		}
	}

	void unbindDataModel() {
		if (dataModel != null && dataModel.GetDataModel() != null) {
			dataModel.GetDataModel().RemoveView(owner);
		}
	}

	void detach() {
		controller = null;
		dataModel = null;
	}

	ControlInterface getController() {
		return controller;
	}

	ModleInterface getDataModel() {
		return dataModel;
	}
}
