/*
 * Flat record of one trip's statistics in public fields, with no getters or setters. isNull treats
 * the record as empty only when type is empty and both totalDis and totaltime are zero. toString
 * prints most of the fields as "name>value" pairs joined by commas.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class NavSumPageInfo extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;
	
	public float averageSpped;//平均速度
	public long totalDis;//总距离;
	public long totaltime;//耗时;
	public long tiqianTime;//提前时间;
	public int accelerationCount;//急加速次数
	public int totalLightCount;
	/**
	 * The only string field, and the one isNull tests first.
	 */
	public String type;
	public long routeRank;
	public long speedRank;
	public long safeRank;
	public double highestSpeed;//最高速度
	public int calorie;//消耗的卡路里,默认为0
	public long slowDis;//低速路段
	public long jamDis;//拥堵路段
	public double routeOriScore;//原始路线得分
	public double routeFinalScore;//最终路线得分
	public long avoidDis;//累计避让拥堵路段长度
	public int deceleration;//急减速次数
	
	public double safeOriScore;
	public double safeFinalScore;;//安全得分
	public double speedFinalScore;//最终速度得分
	public double speedOriScore;//原始行驶速度得分
	public int tiredCount;
	public int waitLightCount;
	public int exceedSpeedCount;//超速次数
	public long starttime;//定位开始时间
	public long endtime;//结束时间
	@Override
	public boolean isNull() {
		// Each of the three conditions has to hold. For example, type "" with totalDis 0 and
		// totaltime 0 gives true, but type "" with totaltime 5 gives false, and any non-empty type
		// gives false whatever the numbers are.
		if(EmptyUtils.isEmpty(type)){
			if(totalDis == 0L && totaltime == 0L){
				return true;
			}
		}
		return false;
	}
	@Override
	public String toString() {
		// Leaves out calorie, slowDis, jamDis, starttime and endtime, so those values never appear
		// in the printed form.
		return "type>"+type+
				",totalDis>"+totalDis+
				",totaltime>"+totaltime+
				",tiqianTime>"+tiqianTime+
				",speedOriScore>"+ speedOriScore +
				",speedFinalScore>"+speedFinalScore+
				",speedRank>"+speedRank+
				",averageSpped>"+ averageSpped +
				",highestSpeed>"+ highestSpeed +
				",routeOriScore>"+ routeOriScore +
				",routeFinalScore>"+ routeFinalScore +
				",routeRank>"+ routeRank +
				",totalLightCount>"+ totalLightCount +
				",waitLightCount>"+ waitLightCount +
				",avoidDis>"+ avoidDis +
				",safeOriScore>"+ safeOriScore +
				",safeFinalScore>"+ safeFinalScore +
				",safeRank>"+safeRank+
				",exceedSpeedCount>"+ exceedSpeedCount +
				",accelerationCount>"+accelerationCount+
				",deceleration>"+ deceleration +
				",tiredCount>"+ tiredCount;
	}

}
