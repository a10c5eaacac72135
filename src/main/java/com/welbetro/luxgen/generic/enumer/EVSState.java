/*
 * EVS power states OFF and ON, the transitional calibration and delayed-off states, plus ARG_ERR.
 */
package com.welbetro.luxgen.generic.enumer;

public enum EVSState {

	OFF,
	
	ON,
	
	/** 校正中 */
	CALIBRATION,

	/** 延遲斷電的狀態 */
	POWER_DELAY_OFF,

	ARG_ERR

}
