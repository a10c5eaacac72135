/*
 * Carries a score and an array of grade items. The constructor is package-private, so only code in
 * this package can create instances. The getter returns the stored array itself.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class NavSumGradeDownloadResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	NavSumGradeDownloadResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	private int score;

	public NavSumGradeItem[] getNavSumGradeItem() {
		return navSumGradeItem;
	}

	public void setNavSumGradeItem(NavSumGradeItem[] navSumGradeItem) {
		this.navSumGradeItem = navSumGradeItem;
	}

	/**
	 * Stays null until setNavSumGradeItem is called.
	 */
	private NavSumGradeItem[] navSumGradeItem;

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

}
