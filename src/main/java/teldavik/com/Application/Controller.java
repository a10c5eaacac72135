/*
 * Abstract controller base that forwards view registration and data-model attachment to a
 * ControllerCore, which its constructor builds around this instance. Create and Destroy wrap the
 * subclass hooks, and Destroy also shuts down the core once OnDestroy has returned.
 */
package teldavik.com.Application;

public abstract class Controller implements ControlInterface{
	
	public Controller()
	{
		mcontrollerCore = new ControllerCore( this );
	}

	public void Create() {
		OnCreate();
	}
	public void Destroy() {
		// Subclass cleanup runs first, before the core has been told to destroy.
		OnDestroy();
		mcontrollerCore.destroy();		
	}
	
	public boolean AddView( ViewInterface view )
	{
		return mcontrollerCore.addView( view );
	}
	
	public boolean RemoveView( ViewInterface view )
	{
		return mcontrollerCore.removeView( view );
	}
	
	public ViewInterface GetViewInterface( int index )
	{
		return mcontrollerCore.getViewInterface( index );
	}
	
	public int GetViewSize()
	{
		return mcontrollerCore.getViewSize();
	}
	
	public void AttachDataModel( ModleInterface modle )
	{
		mcontrollerCore.attachDataModel( modle );
	}
	
	public void DettachDataModel()
	{
		mcontrollerCore.detachDataModel();
	}
	
	public ModleInterface GetDataModelInterface()
	{
		return mcontrollerCore.getDataModelInterface();
	}

	public abstract void OnCreate();
	public abstract void OnDestroy();
	protected ControlInterface GetInterface()
	{
		return this;
	}
	private ControllerCore mcontrollerCore;
}
