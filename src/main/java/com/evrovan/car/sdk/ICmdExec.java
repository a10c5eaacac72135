/*
 * Handler contract: caller package, command code and parameter bytes in, result bytes out.
 */
package com.evrovan.car.sdk;

public interface ICmdExec {
	byte[] exec(String packName, int cmd, byte[] params);
}
