package teldavik.com.global.Communication;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class RemoteMessage implements Parcelable
{
    /**
     * User-defined message code so that the recipient can identify
     * what this message is about.
     */
    public int what;

    /**
     * arg1 and arg2 are lower-cost alternatives to using
     * the bundle data if you only need to store a
     * few integer values.
     */
    public int arg1;

    /**
     * arg1 and arg2 are lower-cost alternatives to using
     * the bundle data if you only need to store a
     * few integer values.
     */
    public int arg2;

    /**
     * Bundle data carried by this message, or null.
     */
    public Bundle data=null;

    public boolean flag=false;

    /**
     * Return a new Message instance from the global pool. Allows us to
     * avoid allocating new objects in many cases.
     */
    public static RemoteMessage obtain()
    {
    	synchronized (LOCK)
    	{
    		if (POOL.isEmpty())
        	{
        		return new RemoteMessage();
        	}
        	// A pooled instance comes back with what, arg1 and arg2 at -1, while a new one starts
        	// at 0. Callers must set every field they later read.
        	RemoteMessage msg = POOL.remove(0);        	
    		return msg;
    	}
    }

    public static RemoteMessage obtainFrom(Message msg)
    {    	
    	RemoteMessage message=obtain();
    	message.arg1=msg.arg1;
    	message.what=msg.what;
    	message.arg2=msg.arg2;
    	
    	if(msg.obj!=null)
    	{
    		// Throws ClassCastException if obj is not a Bundle. The copy keeps later changes to
    		// the caller's Bundle out of this message.
    		message.data=new Bundle((Bundle)msg.obj);
    	}
    	return message;    	
    }
    
    public static RemoteMessage obtainCopy(RemoteMessage msg)
    {
    	RemoteMessage message=obtain();
    	message.copyFrom(msg);
    	return message;
    }
        
    public static RemoteMessage obtainWithData()
    {    	
    	RemoteMessage message=obtain();
    	message.data=new Bundle();
    	return message;
    }
      
    public static void clearPool()
    {
    	synchronized (LOCK)
    	{
    		POOL.clear();
    	}
    }
    
    /**
     * Return a Message instance to the global pool. You MUST NOT touch
     * the Message after calling this function -- it has effectively been
     * freed.
     */
    public static void recycle(RemoteMessage msg)
    {
    	synchronized (LOCK)
    	{
    		if(msg.data!=null)
            {
            	msg.data=null;
            }
        	msg.what=-1;
        	msg.arg1=-1;
        	msg.arg2=-1;
        	msg.flag=false;
        	// At most 100 instances are kept and extras are left to the garbage collector.
        	// Recycling one instance twice puts it in the pool twice, and two obtain() calls then
        	// share it.
        	if (POOL.size() < 100)
        	{
        		POOL.add(msg);
        	}
    	}
    }
  
    RemoteMessage()
    {

    }
    
    protected void readFromParcel(Parcel source)
    {
        what = source.readInt();
        arg1 = source.readInt();
        arg2 = source.readInt();
        // Must read in the exact order writeToParcel writes: what, arg1, arg2, flag, a presence
        // marker, then the Bundle.
        flag = source.readInt()!=0;

        if(source.readInt()!=0)
        {
        	data=(Bundle) source.readParcelable(getClass().getClassLoader());
        }
    }

    public void copyFrom(RemoteMessage o)
    {
        arg2 = o.arg2;
        arg1 = o.arg1;
        what = o.what;
        flag = o.flag;
        Bundle o_data = o.data;
        // When the source has no data, this message's existing data is left in place, not cleared.
        if (o_data != null)
        {
        	data = new Bundle(o_data);
        } 
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags)
    {
    	dest.writeInt(what);
    	dest.writeInt(arg1);
    	dest.writeInt(arg2);
        dest.writeInt(flag?(byte)1:(byte)0);

        if(data!=null)
        {
        	try
        	{
        		dest.writeInt(1);
				dest.writeParcelable(data, flags);
			}
        	catch(ClassCastException e)
        	{
				throw new RuntimeException("Can't marshal non-Parcelable objects across processes.");
			}
        }
        else
        {
        	dest.writeInt(0);
        }
    }

    public static final Creator<RemoteMessage> CREATOR = new RemoteMessageCreator();
    private static Object LOCK = new Object();
    private static ArrayList<RemoteMessage>POOL = new ArrayList<RemoteMessage>();
}
