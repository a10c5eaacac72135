/*
 * Checked exception that carries only a message and signals a format error.
 */
package com.evrovan.map.android.speech.utils;

import java.io.IOException;

public class CEFormatException extends IOException {
	
	private static final long serialVersionUID = 1L;

	public CEFormatException(String s) {
		super(s);
	}

}
