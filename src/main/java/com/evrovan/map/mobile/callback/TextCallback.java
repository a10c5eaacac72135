/*
 * Declares a callback that turns one text string into another through process.
 */
package com.evrovan.map.mobile.callback;

import javax.security.auth.callback.Callback;

public interface TextCallback extends Callback {
	public String process(String text);
}
