/*
 * Holds six public static string constants whose values equal their own names.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

public class SearchWordsAction {

	//游戏
	public static final String SG_GAME_SUBJECT = "SG_GAME_SUBJECT";
	public static final String SG_SUBWAY = "SG_SUBWAY";
	public static final String SG_SMOGMAP = "SG_SMOGMAP";
	public static final String SG_TAXI = "SG_TAXI";
	public static final String SG_SEARCH = "SG_SEARCH";
	public static final String SG_SCORE_PAGE = "SG_SCORE_PAGE";
}
