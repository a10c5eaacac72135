/*
 * Checked exception carrying only a message string, so callers must declare or catch it.
 */
package com.evrovan.map.mobile.citypack.exception;

/**
 * 有新离线地图包存在
 */
public class NewPackExistsException extends Exception {
	private static final long serialVersionUID = -8615520361956900739L;

	public NewPackExistsException(String es) {
		super(es);
	}
}
