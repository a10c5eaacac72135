/*
 * Wraps view and dialog listeners in dynamic proxies so each call can log its View before it
 * reaches the real listener. proxyFor checks the listener's type. It then returns the cached proxy
 * for that instance, or builds one implementing every interface declared across the class
 * hierarchy. ProxyHandler posts a view log to LogProcess when the first argument is a View,
 * invokes the target by reflection and rethrows the target's own exceptions.
 */
package com.evrovan.map.android.maps.c;

import android.content.DialogInterface;
import android.view.View;

import com.evrovan.map.android.sogounav.widget.SliderFrameInnerListView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class EventProxy {
	/**
	 * Keyed by listener instance through equals and hashCode; each entry holds the listener and
	 * its proxy until clearCache runs.
	 */
	private static HashMap<Object, Object> proxyCache = new HashMap<Object, Object>();

	/**
	 * 获得对应viewlistener的代理对象，如果已经存在代理对象了，就直接取代理对象，而不重新创建
	 */
	public static <T, R extends T> T proxyFor(R obj) {
		// Throws RuntimeException for a listener of none of the listed types, before the cache is
		// consulted.
		checkListener(obj);
		if (proxyCache.containsKey(obj)) {
			return (T) proxyCache.get(obj);
		}
		// The cast to T is unchecked; using the proxy as an interface its class does not implement
		// fails at that use with ClassCastException.
		Object proxy = newProxy(obj, new ProxyHandler(obj));
		proxyCache.put(obj, proxy);
		return (T) proxy;
	}

	public static void clearCache() {
		if (proxyCache != null)
			proxyCache.clear();
	}
	
	private static Object newProxy(Object obj, InvocationHandler handler) {
		// The proxy implements the interfaces declared on the class and on all its superclasses.
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(),
				allInterfaces(obj.getClass()), handler);
	}

	private static Class<?>[] allInterfaces(Class<?> c) {
		LinkedHashSet<Class<?>> set = new LinkedHashSet<Class<?>>();
		// Walks the class and every superclass; the LinkedHashSet drops interfaces repeated at
		// several levels and keeps the order in which they were first seen.
		for (; c != null; c = c.getSuperclass()) {
			set.addAll(Arrays.asList(c.getInterfaces()));
		}
		return set.toArray(new Class<?>[set.size()]);
	}

	//检查obj是否是通过proxy模式解决的
	private static boolean checkListener(Object obj) {
        if (obj instanceof View.OnClickListener
                || obj instanceof View.OnFocusChangeListener
                || obj instanceof View.OnLongClickListener
                || obj instanceof View.OnTouchListener
                || obj instanceof View.OnKeyListener
                || obj instanceof DialogInterface.OnCancelListener
                || obj instanceof DialogInterface.OnClickListener
                || obj instanceof SliderFrameInnerListView.LoadMoreListener)
        {
		} else {
			throw new RuntimeException(
					"proxy object must View.OnClickListener || View.OnFocusChangeListener||" +
                    " View.OnLongClickListener|| View.OnTouchListener|| View.OnKeyListener||" +
                    " View.OnCancelListener|| View.LoadMoreListener. "
                    + "now interfaces is:"+Arrays.toString(obj.getClass()
                    .getInterfaces())+". classes is:"+Arrays.toString(obj.getClass()
                    .getClasses()));
		}
		return true;
	}

	private static class ProxyHandler implements InvocationHandler {
		private Object target;

		ProxyHandler(Object target) {
			this.target = target;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			// Stays null for void methods.
			Object result = null;
			try {
				Logger2.debug("EventInvocationHandler", "invoke begin");
				// only view events are logged; dialog listeners get a DialogInterface here
				if (args != null && args.length > 0 && args[0] instanceof View) {
					try {
						// A logging failure is printed and swallowed, so the call still reaches
						// the target.
						LogProcess.postViewLog((View) args[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// If the target throws, the exception is passed on to the caller.
				result = method.invoke(target, args);
				Logger2.debug("EventInvocationHandler", "invoke end");
			} catch (InvocationTargetException e) {
				// Unwraps the reflection wrapper so callers see the target's own RuntimeException
				// or Error; a checked cause is wrapped in a RuntimeException.
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) throw (RuntimeException) cause;
				if (cause instanceof Error) throw (Error) cause;
				throw new RuntimeException(cause);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return result;
		}
	}
}
