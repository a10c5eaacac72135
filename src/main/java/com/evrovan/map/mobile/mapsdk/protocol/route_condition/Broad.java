package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

/**
 * One broadcast text with the distances at which it is played.
 */
public class Broad {
	private int level;
	private double triggerDistance;
	private double invalidDistance;
	private String content;
	private String simpleContent;

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTriggerDistance(double triggerDistance) {
		this.triggerDistance = triggerDistance;
	}

	public void setInvalidDistance(double invalidDistance) {
		this.invalidDistance = invalidDistance;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSimpleContent(String simpleContent) {
		this.simpleContent = simpleContent;
	}
}
