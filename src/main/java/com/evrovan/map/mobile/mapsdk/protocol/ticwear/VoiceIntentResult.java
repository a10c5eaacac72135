package com.evrovan.map.mobile.mapsdk.protocol.ticwear;

import org.json.JSONObject;

/**
 * A parsed voice intent (see TicConvertTools.parseVoiceIntent): the raw answer of VoiceIntentQuery,
 * its task kind and the spoken query text.
 */
public class VoiceIntentResult {

	/**
	 * The task kinds; each value is the "task" string of the answer.
	 */
	public enum task_enum {
		hotel("hotel"), music("music"), navigation("navigation"), other("other"), poi("poi"),
		restaurant("restaurant"), where("where");

		private final String value;

		task_enum(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public int mStatus;
	public JSONObject mResultObj;
	public task_enum mtask_enum;
	public String mOrginQueryStr;

	public VoiceIntentResult(int status) {
		mStatus = status;
	}
}
