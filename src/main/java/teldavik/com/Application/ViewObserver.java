/*
 * Abstract view base that forwards controller and model attachment, and model binding and
 * unbinding, to a ViewObserverCore built around this instance. Create and Destroy only call the
 * subclass hooks. Destroy neither unbinds nor detaches, so callers must make those calls
 * themselves.
 */
package teldavik.com.Application;

public abstract class ViewObserver implements ViewInterface{
	
	public ViewObserver()
	{
		mviewObserverCore = new ViewObserverCore( this );
	}
	
	public void Create() {
		OnCreate();
	}
	public void Destroy() {
		OnDestroy();
	}
	public void Attach( ControlInterface controller , ModleInterface modle)
	{
		mviewObserverCore.attach( controller, modle );
	}
	public void BindDataModel()
	{
		mviewObserverCore.bindDataModel();
	}
	public void UnBindDataModel()
	{
		mviewObserverCore.unbindDataModel();
	}
	public void Dettach()
	{
		mviewObserverCore.detach();
	}
	
	public ControlInterface GetController()  
	{
		return mviewObserverCore.getController();
	}
	
	public ModleInterface GetDataModel()
	{
		return mviewObserverCore.getDataModel();
	}
	
	public abstract void OnCreate();
	public abstract void OnDestroy();
	protected ViewInterface GetInterface()
	{
		return this;
	}
	
	private ViewObserverCore mviewObserverCore;
}
