/*
 * Abstract data model base that keeps registered views and the attached controller in a
 * DataModelCore built around this instance. It forwards change notifications, keyed by an int data
 * type, to that core. Create and Destroy wrap the subclass hooks.
 */
package teldavik.com.Application;

public abstract class DataModel implements ModleInterface{
	public DataModel()
	{
		mDataModelCore = new DataModelCore( this );
	}
	
	public void Create() {
		OnCreate();
	}
	public void Destroy() {
		// Clear runs before OnDestroy, so the subclass hook sees a core that has already been
		// cleared.
		Clear();
		OnDestroy();
	}
	public boolean AddView( ViewInterface inter )
	{
		return mDataModelCore.addView( inter );
	}
	public boolean RemoveView( ViewInterface inter )
	{
		return mDataModelCore.removeView( inter );
	}
	protected void RemoveAll()
	{
		mDataModelCore.removeAll();
	}
	protected void Clear()
	{
		mDataModelCore.clear();
	}
	
	public void DataChanged( int dataType )
	{
		mDataModelCore.dataChanged( dataType );
	}
	
	public void AttachController( ControlInterface inter )
	{
		mDataModelCore.attachController( inter );
	}
	
	public void DettachController()
	{
		mDataModelCore.detachController();
	}
	
	public ControlInterface GetController()
	{
		return mDataModelCore.getController();
	}
	
	
	
	
	
	public abstract void OnCreate();
	public abstract void OnDestroy();
	protected ModleInterface GetInterface()
	{
		return this;
	}
	
	private DataModelCore mDataModelCore;
}
