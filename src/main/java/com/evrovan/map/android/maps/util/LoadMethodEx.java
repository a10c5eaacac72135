package com.evrovan.map.android.maps.util;

import java.lang.reflect.Method;

public class LoadMethodEx {
	/**
	 * 
	 * @param classPath
	 *            类的全名，含包名 如：“MyPack.MyClass“或”MyClass"无包名的类
	 * @param methodName
	 *            执行的方法名
	 * @param par
	 *            方法的参数数据,无参数则为null
	 * @return 返回值为执行返回的Obejct。无则为null
	 */
	public static Object Load(String classPath, String methodName, Object[] par) {
		try {
			// Only classes with a public no-argument constructor work. Any failure (class,
			// constructor or method not found, or an exception thrown by the invoked method) is
			// printed, and the call returns null.
			Class c = Class.forName(classPath);
			// 使用无参构造方法创建实例
			Object o = c.getConstructor().newInstance();
			// 根据方法名和参数类型.得到要反射调用的方法,再根据对象来调用他.
			Method m = c.getMethod(methodName, getParamTypes(c, methodName) // 参数类型数组,找不到同名方法则为null
					);
			m.setAccessible(true);
			return m.invoke(o, par);
		} catch (Exception e) {
			System.err.println(e);
		}
		return null;
	}

	/**
	 * 以方法名查找到方法并最终返回参数类型
	 */
	public static Class[] getParamTypes(Class cls, String mName)
	{
		Class[] cs = null;

		/**
		 * getDeclaredMethods:返回反映此Class 对象所表示的类或接口的所有方法的 Method 对象的一个数组。
		 * getMethods: 返回反映此Class 对象所表示的类或接口（包括那些从超类继承的公共成员方法）的
		 * Method 对象的一个数组。
		 */
		Method[] mds = cls.getDeclaredMethods();
		// If several declared methods share the name, the last one in getDeclaredMethods order
		// wins. If none match, null is returned, which getMethod treats as an empty parameter
		// list.
		for (int i = 0; i < mds.length; i++)
		{
			if (mds[i].getName().equals(mName))
			{
				cs = mds[i].getParameterTypes();
			}
		}
		return cs;
	}
}
