/*
 * Bundles the transfer plan result and the transfer detail result restored from a tiny URL,
 * together with the index of the shown detail within the plan. Both results start as fresh
 * objects, and clone calls clone on each one that is non-null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDetailQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferQueryResult;

/**
 * 短串解析返回的换乘结果，继承自AbstractQueryResult
 * 
 */
public final class TinyTransferResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	private TransferQueryResult mPlanResult;
	private TransferDetailQueryResult mDetailResult;
	/**
	 * Index of the detail within the plan; it stays 0 until setDetailIndexAtPlan is called.
	 */
	private int mDetailIndexAtPlan;

	/**
	 * Creates both results up front, so the getters return non-null objects until a setter
	 * replaces them.
	 */
	public TinyTransferResult() {
		mPlanResult = new TransferQueryResult();
		mDetailResult = new TransferDetailQueryResult();
	}

	@Override
	public TinyTransferResult clone() {
		TinyTransferResult ret = (TinyTransferResult) super.clone();
		TransferQueryResult planResult = mPlanResult;
		if (planResult != null) {
			ret.mPlanResult = planResult.clone();
		}
		TransferDetailQueryResult detailResult = mDetailResult;
		if (detailResult != null) {
			ret.mDetailResult = detailResult.clone();
		}
		return ret;
	}

	/*
	 * 设置公交导航短串查询结果集
	 */
	void setPlanResult(TransferQueryResult planResult) {
		mPlanResult = planResult;
	}

	/**
	 * 获取公交导航短串查询结果集
	 */
	public TransferQueryResult getPlanResult() {
		return mPlanResult;
	}

	/*
	 * 设置换乘详情查询结果集
	 */
	void setDetailResult(TransferDetailQueryResult detailResult) {
		mDetailResult = detailResult;
	}

	/**
	 * 获取换乘详情查询结果集
	 */
	public TransferDetailQueryResult getDetailResult() {
		return mDetailResult;
	}

	/*
	 * 设置当前详情在结果中索引
	 */
	void setDetailIndexAtPlan(int detailIndex) {
		mDetailIndexAtPlan = detailIndex;
	}

	/**
	 * 获取当前详情在结果中索引
	 */
	public int getDetailIndexAtPlan() {
		return mDetailIndexAtPlan;
	}

}
