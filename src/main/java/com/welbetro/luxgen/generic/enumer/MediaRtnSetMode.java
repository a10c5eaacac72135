/*
 * Three request states NO_REQ, RET_DEFAULT and INVALID, identified only by ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaRtnSetMode {
 NO_REQ, RET_DEFAULT, INVALID
}
