package com.evrovan.map.mobile.mapsdk.protocol;

import java.io.Serializable;

/**
 * Base of the SDK's data objects: serializable, cloneable, and able to tell whether they hold
 * anything (EmptyUtils.isEmpty asks isNull).
 */
public abstract class AbstractBaseObject implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Whether the object holds nothing. The base holds no data of its own, so it is not null;
	 * subclasses say when they are.
	 */
	public boolean isNull() {
		return false;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
