/*
 * Request states NO_REQ and WARN_REQ, then INVALID as the third ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NaviSpeedStatus {

	NO_REQ, WARN_REQ, INVALID
}
