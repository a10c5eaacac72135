/*
 * Two message sources, DVD and AMP, with no stored codes.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MessageSource {
	DVD, AMP
}
