/*
 * Parses a JSON recognition reply into per-piece candidate lists and confidence scores, keeping
 * the result on the same object so callers read it through the getters. parseDecodeSpeech first
 * tries the object-per-piece format (num/res/con). If any JSON lookup in that format fails, it
 * rolls back what that attempt appended and re-reads "content" as one flat string list, with
 * scores taken from a top-level "confidence" array. decodeContent grows across calls, while
 * eachNum and eachConfidence are overwritten from index 0 each time.
 */
package com.evrovan.speech.utils;

import com.evrovan.speech.settings.ISettingUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecodeSpeech extends ISettingUtils {
	private static final String TAG = "DecodeSpeech";
	private static final boolean DEBUG = false;
	// jason解析之后得到的结果
	private int decodeStatus;
	private String decodeMessage;
	private int decodeAmount;
	private int[] eachNum = new int[MAX_AUDIO_TIME];
	private double[][] eachConfidence = new double[MAX_AUDIO_TIME][5];
	/**
	 * *每个piece的识别结构最多五个
	 */
	private List<List<String>> decodeContent;

	private JSONArray decodeVoiceResultArray;

	public DecodeSpeech() {
		decodeContent = new ArrayList<List<String>>();
		initDecodeSpeech();
	}

	public void initDecodeSpeech() {
		// Sentinel status used before any reply is parsed; it is not greater than 1, so nothing
		// reads content until parseDecodeSpeech stores a real status.
		this.decodeStatus = -65;
		this.decodeMessage = "";
		this.decodeAmount = 0;
	}

	public int getDecodeStatus() {
		return decodeStatus;
	}

	public void setDecodeStatus(int decodeStatus) {
		this.decodeStatus = decodeStatus;
	}

	public String getDecodeMessage() {
		return decodeMessage;
	}

	public void setDecodeMessage(String decodeMessage) {
		this.decodeMessage = decodeMessage;
	}

	public int getDecodeAmount() {
		return decodeAmount;
	}

	public void setDecodeAmount(int decodeAmount) {
		this.decodeAmount = decodeAmount;
	}

	public int[] getEachNum() {
		return eachNum;
	}

	public void setEachNum(int[] eachNum) {
		this.eachNum = eachNum;
	}

	public double[][] getEachConfidence() {
		return eachConfidence;
	}

	public void setEachConfidence(double[][] eachConfidence) {
		this.eachConfidence = eachConfidence;
	}

	public JSONArray getDecodeVoiceResultArray() {
		return decodeVoiceResultArray;
	}

	public List<List<String>> getDecodeContent() {
		return decodeContent;
	}

	public void setDecodeContent(List<List<String>> decodeContent) {
		this.decodeContent = decodeContent;
	}

	/**
	 * Throws if status, message or amount is missing or if a status above 1 with a positive amount
	 * comes without a content array. Other format errors are absorbed by the fallback below.
	 */
	public DecodeSpeech parseDecodeSpeech(String decodeSpeechString) throws JSONException {
		JSONObject resultObj = new JSONObject(decodeSpeechString);
		this.decodeStatus = resultObj.getInt("status");
		this.decodeMessage = resultObj.getString("message");// message
		this.decodeAmount = resultObj.getInt("amount");
		// 提供如下的信息：speechid speechAccuracy；提供给jni
		decodeVoiceResultArray = resultObj.optJSONArray("voiceresults");

		StringBuilder strPrint = new StringBuilder();
		// Content is read only for a successful status with at least one piece. Otherwise only
		// status, message, amount and voiceresults change.
		if (decodeStatus > 1 && decodeAmount > 0) {
			JSONArray contentArray = resultObj.getJSONArray("content");
			/**
			 * 识别结果”的个数：或者结果数组的长度是5，所以amount>5没关系
			 */
			if (decodeAmount > MAX_AUDIO_TIME) {
				decodeAmount = MAX_AUDIO_TIME;
			}
			// Remembers where this call's entries begin, so the fallback can drop a half-built set
			// without touching lists kept from earlier calls.
			int contentStart = decodeContent.size();
			try {
				// 支持新的协议，需要解析出置信度
				contentArray.getJSONObject(0);
				for (int iContent = 0; iContent < decodeAmount; iContent++) {
					List<String> eachContent = new ArrayList<String>();
					eachNum[iContent] = contentArray.getJSONObject(iContent).getInt("num");
					// At most five candidates fit a row of eachConfidence. For example, num 7 is
					// cut to 5, and only res[0..4] and con[0..4] are read.
					if (eachNum[iContent] > 5) {
						eachNum[iContent] = 5;
					}
					strPrint.append("\r\n" + iContent + " num:" + eachNum[iContent]);
					// 多了解析出置信度
					for (int jNum = 0; jNum < eachNum[iContent]; jNum++) {
						eachContent.add(contentArray.getJSONObject(iContent).getJSONArray("res").getString(jNum));
						eachConfidence[iContent][jNum] = contentArray.getJSONObject(iContent).getJSONArray("con").getDouble(jNum);
						strPrint.append("\r\n" + iContent + " " + jNum + " ==== " + "res:" + contentArray.getJSONObject(iContent).getJSONArray("res").getString(jNum) + "con:" + eachConfidence[iContent][jNum]);
					}
					decodeContent.add(eachContent);
				}
			} catch (JSONException e) {
				// Removes only entries added by the failed attempt above. With 2 lists before the
				// call and 1 added, the list goes back to 2.
				decodeContent.subList(contentStart, decodeContent.size()).clear();
				List<String> eachContent = new ArrayList<String>();
				// 新的协议失败，走就得协议。置信度使用之前的
				int nLen = contentArray.length();
				if (nLen > 5) {
					nLen = 5;
				}
				for (int jNum = 0; jNum < nLen; jNum++) {
					eachContent.add(contentArray.getString(jNum));
					strPrint.append("\r\n" + jNum + " ==== " + contentArray.getString(jNum));
				}
				decodeContent.add(eachContent);
				// The flat format always counts as a single piece holding up to five candidates.
				decodeAmount = 1;
				eachNum[0] = nLen;
				// A missing confidence array leaves the earlier scores in eachConfidence[0] in
				// place.
				try {// 多了 置信度
					JSONArray con_Array = resultObj.getJSONArray("confidence");
					nLen = con_Array.length();
					if (nLen > 5) {
						nLen = 5;
					}
					for (int jNum = 0; jNum < nLen; jNum++) {
						eachConfidence[0][jNum] = con_Array.getDouble(jNum);
					}
				} catch (JSONException e1) {
					e.printStackTrace();
				}

			}
		}
		return this;
	}

}
