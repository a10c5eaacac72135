/*
 * Wraps a listener object in a dynamic proxy so that each callback it receives is logged before
 * being forwarded to it. getBindObject keeps one interceptor per object in a static map, then
 * builds a proxy over every interface the object's class hierarchy declares. Each call on the
 * proxy goes through invoke: it checks the proxy's type, hands a leading View argument to
 * LogProcess, and then calls the same method on the wrapped object.
 */
package com.evrovan.map.android.maps.log;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.view.View;

import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class EventInterceptor implements InvocationHandler {
    private static final String TAG = "EventInterceptor";
    private Object delegate;
    private EventInterceptor(){}
    /**
     * Keyed by the listener's equals and hashCode. Entries stay until clear is called.
     */
    private static HashMap<Object,EventInterceptor> sInstanceMap=new HashMap<Object,EventInterceptor>();
    private Object bind(Object delegate) {
        this.delegate = delegate;
        // Interfaces declared by the class and by its superclasses are all implemented by the proxy.
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(),
                allInterfaces(delegate.getClass()), this);
    }

    /**
     * Only each class's directly declared interfaces are collected, because the proxy also
     * implements their super-interfaces. The set drops an interface that several classes in the
     * chain declare and keeps the order in which it was first seen.
     */
    private static Class<?>[] allInterfaces(Class<?> cls) {
        LinkedHashSet<Class<?>> set = new LinkedHashSet<Class<?>>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Collections.addAll(set, c.getInterfaces());
        }
        return set.toArray(new Class<?>[set.size()]);
    }

    /**
     * A known object reuses its interceptor, but bind still creates a new proxy on every call. Two
     * calls for the same listener therefore return two distinct proxies that share one delegate.
     */
    public static Object getBindObject(Object obj) {

        Object result=null;

        if (sInstanceMap.containsKey(obj)) {

            EventInterceptor tmpInstance = sInstanceMap.get(obj);

            result=tmpInstance.bind(obj);

        } else {
            EventInterceptor tmpInstance = new EventInterceptor();
            sInstanceMap.put(obj, tmpInstance);
            result=tmpInstance.bind(obj);
        }

        return result;
    }
    public static void clear(){
        if(sInstanceMap!=null){
            sInstanceMap.clear();
        }
    }
    
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
    	
    	// Runs before any forwarding. It also runs for equals, hashCode and toString on the proxy,
    	// so those throw when the proxy is none of the accepted listener types.
    	checkProxyObject(proxy);
    	
        Object result = null;
        try {
            SogouMapLog.d(TAG, "invoke begin");
            // only view callbacks carry a view to log; other listeners are passed through
            if (args != null && args.length > 0 && args[0] instanceof View) {
                LogProcess.setUILog((View)args[0]);
            }
            // Failures thrown by the delegate are printed and passed on to the caller.
            result = method.invoke(delegate, args);
            SogouMapLog.d(TAG, "invoke end");
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvocationTargetException) {
                throw ((InvocationTargetException) e).getTargetException();
            }
        }
        return result;
    }
    
	/**
	 * Returns true or throws; it never returns false.
	 */
	private boolean checkProxyObject(Object proxy) {
		if (proxy instanceof View.OnClickListener
				|| proxy instanceof View.OnFocusChangeListener
				|| proxy instanceof View.OnLongClickListener
				|| proxy instanceof View.OnTouchListener
				|| proxy instanceof View.OnKeyListener
				|| proxy instanceof SearchManager.OnCancelListener
				|| proxy instanceof View.OnKeyListener
				|| proxy instanceof DialogInterface.OnClickListener
				|| SwitchAppModeUtils.checkProxyObject(proxy)
				) {
			return true;
		}
		throw new RuntimeException(
				"proxy object must " + "View.OnClickListener "
				+ "|| View.OnFocusChangeListener"
				+ "|| View.OnLongClickListener" + "|| View.OnTouchListener"
				+ "|| View.OnKeyListener" + "|| View.OnCancelListener"
				+ "|| View.LoadMoreListener");
	}
}
