/*
 * Holds one guidance step with its index, id, description text and original road name, plus nested
 * sub-steps and a list of DriveTag signs.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import java.util.ArrayList;

/**
 * 驾车步骤
 */
public class DriveStep implements Cloneable {

	/**
	 * 路线Step ID stepIdx
	 */
	public int idx;

	/**
	 * 路线步骤id stepid
	 */
	public String id;
	/**
	 * 本步骤中的路线描述 stepTxt
	 */
	public String desc;
	/**
	 * 原始道路名，本步骤的原始道名，可显示的道路名（Way Guide 语中将显示的道路名） wayName
	 */
	public String orignalDesc;

	/**
	 * 路段对象
	 */
	public ArrayList<DriveStep> steps = null;
	/**
	 * 转向标志对象
	 */
	public ArrayList<DriveTag> tags = null;

	/**
	 * The clone duplicates both lists element by element. It recurses through nested steps and
	 * clones each tag, so the copy shares no mutable step or tag objects with the original; null
	 * lists stay null.
	 */
	@Override
	public DriveStep clone() {
		try {
			DriveStep o = (DriveStep) super.clone();
			if (steps != null) {
				o.steps = new ArrayList<DriveStep>(steps.size());
				for (DriveStep i : steps) {
					o.steps.add(i.clone());
				}
			}
			if (tags != null) {
				o.tags = new ArrayList<DriveTag>(tags.size());
				for (DriveTag i : tags) {
					o.tags.add(i.clone());
				}
			}

			return o;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
}
