/*
 * Single no-argument refresh hook with no return value or checked exceptions.
 */
package com.evrovan.map.mobile.common;

/**
 * 支持刷新的通用接口
 * 
 */
public interface Refreshable {
	void refresh();
}
