/*
 * Wraps an object in a JDK proxy that calls a pointcut's before() and after() hooks around every
 * interface method invoked through it, logging at the start and end of each call. bind() records
 * the target and pointcut and returns the proxy, and invoke() runs for each call on it.
 */
package com.evrovan.map.mobile.location.inner;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理模拟切面 在被代理方法前后加上额外的处理
 * 
 * */
public class DynamicProxy implements InvocationHandler {
	private static final String TAG = "dynamicproxy";
	private IPointCut pointCut;
	private Object target;

	/**
	 * Only interfaces declared directly on the target's class are proxied, not those inherited
	 * from superclasses, and a class declaring none is rejected. Each bind overwrites target and
	 * pointCut, which proxies already returned by this handler also use.
	 */
	public Object bind(Object target, Object extra, IPointCut pointCut) {
		// 判断是否实现接口
		Class<?>[] ifaces = target.getClass().getInterfaces();
		if (ifaces == null) {
			throw new IllegalArgumentException(
					"Dynamic proxy must implement an interface!!");
		}
		if (ifaces.length == 0) {
			throw new IllegalArgumentException(
					"Dynamic proxy must implement an interface!!");
		}
		this.target = target;
		this.pointCut = pointCut;
		return Proxy.newProxyInstance(target.getClass().getClassLoader(),
				target.getClass().getInterfaces(), this);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		SogouMapLog.d(TAG,"动态代理开始");
		// With a null pointcut the proxy only logs and forwards the call.
		if (pointCut != null)
			pointCut.before(method, args);
		Object result = null;
		// If the target throws, its original exception is rethrown unwrapped and
		// after() is not called.
		try {
			result = method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (pointCut != null)
			pointCut.after(method, args);
		SogouMapLog.d(TAG,"动态代理结束");
		return result;
	}

	public interface IPointCut {
		/**
		 * 方法调用前
		 * */
		void before(Method method, Object[] args);

		/**
		 * 方法调用后
		 * */
		void after(Method method, Object[] args);
	}
}
