/*
 * Parameters for a mission upload: the inherited user parameters plus mission ids and scores, each
 * kept as a single string. getQueryParams renders all of them as query text, and
 * UserMissonUpoadQuery reads the same fields through the getters to build its POST form.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class UserMissonUpoadQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	private String missionIds = "";
	private String scores = "";

	/**
	 * These key names match the form field names that UserMissonUpoadQuery posts.
	 */
	static final String S_KEY_MISSION_ID = "missionIds";
	static final String S_KEY_SCORE = "scores";

	@Override
	protected String getQueryParams() {
		// Both pairs are always appended, even when empty. For example, missionIds "7" and scores
		// "10" add "&missionIds=7&scores=10" after the user parameters.
		return new StringBuffer().append(super.getQueryUserParams())
				.append("&" + S_KEY_MISSION_ID + "=" + missionIds).append("&" + S_KEY_SCORE + "=" + scores).toString();
	}

	public String getMissionIds() {
		return missionIds;
	}

	public void setMissionIds(String missionIds) {
		this.missionIds = missionIds;
	}

	public String getScores() {
		return scores;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	@Override
	public UserMissonUpoadQueryParams clone() {
		return (UserMissonUpoadQueryParams) super.clone();
	}
}
