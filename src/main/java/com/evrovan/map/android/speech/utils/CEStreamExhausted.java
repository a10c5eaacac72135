/*
 * Checked exception with no message, named as a signal that input ran out.
 */
package com.evrovan.map.android.speech.utils;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
	private static final long serialVersionUID = 1L;
}
