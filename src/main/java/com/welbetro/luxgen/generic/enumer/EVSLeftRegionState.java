package com.welbetro.luxgen.generic.enumer;

/**
 * There are no codes here, unlike LeftDivScreenReq; the ordinals run from FRONT_VIEW 0 to ARG_ERR
 * 3.
 */
public enum EVSLeftRegionState {

	/** 前視 */
	FRONT_VIEW,

	/** 後視 */
	REAR_VIEW,

	/** 巷道視角 */
	ALLEY_VIEW,

	/** 錯誤 */
	ARG_ERR;

}
