/*
 * Two-state result for a DRL control: Normal or Failed.
 */
package com.welbetro.luxgen.generic.enumer;

public enum DRLCtrlSta {
	Normal, Failed;
}
