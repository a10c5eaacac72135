/*
 * Holds a tactic name with its TransferTacticsConstant.TransferTacticType in two public mutable
 * fields set by the constructor.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

public class TransferTacticsItem {
	/**
	 * 策略名称
	 */
	public String name;
	/**
	 * 策略类型
	 */
	public TransferTacticsConstant.TransferTacticType tacticType;

	public TransferTacticsItem(String name, TransferTacticsConstant.TransferTacticType tacticType) {
		this.name = name;
		this.tacticType = tacticType;
	}

}
