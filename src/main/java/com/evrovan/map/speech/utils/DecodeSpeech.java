/*
 * Turns a JSON decoding reply into fields: status, message, amount, a list of alternative strings
 * per result, and per-result counts and confidences in fixed 30-by-5 arrays. parseDecodeSpeech
 * fills these in place and returns the same object, and it reads content only when status is above
 * 1 and amount is positive. Two content shapes are accepted: an array of objects with res, num and
 * con, or an array of plain strings that becomes one combined result with an optional top-level
 * confidence array. Results are appended to decodeContent, so initDecodeSpeech should run between
 * parses.
 */
package com.evrovan.map.speech.utils;

import com.evrovan.map.speech.settings.ISettingUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecodeSpeech implements ISettingUtils {

    private static final String TAG = "DecodeSpeech";

    private static final boolean DEBUG = false;

    // the field of decoded speech,
    // negative if decoding failed
    // 2 if decoded completely
    // 3 if only decoded part of data
    // 0 if there was no decoded result
    private int decodeStatus;

    /**
     * Holds the "message" field from the last parse, and is empty after init.
     */
    private String decodeMessage;

    // the number of decoded results of decoded speech
    private int decodeAmount;

    // the number of eachConfidence
    private int[] eachNum = new int[30];

    // the confidence of each decoded result
    private double[][] eachConfidence = new double[30][5];

    // the decoded result of decoded speech
    private List<List<String>> decodeContent;

    /**
     * decodeContent is created here and replaced by initDecodeSpeech, so a parse after init
     * starts from an empty list.
     */
    public DecodeSpeech() {
        decodeContent = new ArrayList<List<String>>();
        initDecodeSpeech();
    }

    /**
     * Resets status to -65 and clears message, amount and the content list. eachNum and
     * eachConfidence are not cleared, so rows a new parse does not write keep their earlier
     * values.
     */
    public void initDecodeSpeech() {
        decodeStatus = -65;
        decodeMessage = "";
        decodeAmount = 0;
        decodeContent = new ArrayList<List<String>>();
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

    /**
     * Returns the internal array itself, so a caller writing to it changes this object's state.
     */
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

    public List<List<String>> getDecodeContent() {
        return decodeContent;
    }

    public void setDecodeContent(List<List<String>> decodeContent) {
        this.decodeContent = decodeContent;
    }

    /**
     * A missing or mistyped status, message or amount throws JSONException, and fields assigned
     * before the throw keep their new values.
     */
    public DecodeSpeech parseDecodeSpeech(String originalStr)
            throws JSONException {
        JSONObject jsonObj = new JSONObject(originalStr);
        decodeStatus = jsonObj.getInt("status");
        decodeMessage = jsonObj.getString("message");

        decodeAmount = jsonObj.getInt("amount");


        StringBuilder sb = new StringBuilder();
        // Status 0 or 1, or an amount of 0, leaves the content list and the arrays untouched.
        if ((decodeStatus > 1) && (decodeAmount > 0)) {
            JSONArray tmpArray = jsonObj.getJSONArray("content");
            // Capping at 30 keeps index i within the 30 rows of eachNum and eachConfidence.
            if (decodeAmount > 30) {
                decodeAmount = 30;
            }

            // 正常情况
            // "content": [
            //      {
            //          "res": ["小女孩"],
            //          "num": 1,
            //          "con": [0.868109]
            //      },
            //      {
            //          "res": ["今天天气怎么样", "伊克拉宣传片", "蚁克拉宣传片"],
            //          "num": 3,
            //          "con": [0.866987,0.520573,0.504331]
            //      }
            // ]
            // 分句情况 -- 异常情况
            // "content": [
            //      "小女孩",
            //      "它是"
            // ]
            int startSize = decodeContent.size();
            // startSize marks where this parse's results begin, so the catch can remove only the
            // rows added by a failed first attempt.
            try {
                // Probes the first element: if it is a plain string, this throws and control goes
                // straight to the split-sentence handling.
                tmpArray.getJSONObject(0);

                // Loops to decodeAmount, not tmpArray.length(). If the array is shorter,
                // getJSONObject throws and the catch takes over.
                for (int i = 0; i < decodeAmount; i++) {
                    List<String> tmpRes = new ArrayList<String>();
                    eachNum[i] = tmpArray.getJSONObject(i).getInt("num");
                    // The cap of 5 matches the five columns of eachConfidence. For example, num 7
                    // reads only the first 5 alternatives.
                    if (eachNum[i] > 5) {
                        eachNum[i] = 5;
                    }
                    sb.append("\r\n" + i + " num:" + eachNum[i]);
                    // res and con must each hold at least eachNum[i] entries, or the JSONException
                    // falls into the catch.
                    for (int j = 0; j < eachNum[i]; j++) {
                        tmpRes.add(tmpArray.getJSONObject(i)
                                .getJSONArray("res").getString(j));
                        eachConfidence[i][j] = tmpArray.getJSONObject(i)
                                .getJSONArray("con").getDouble(j);

                        sb.append("\r\n" + i + " " + j + " ==== "
                                + "res:"
                                + tmpArray.getJSONObject(i)
                                        .getJSONArray("res").getString(j)
                                + "con:" + eachConfidence[i][j]);
                    }
                    // Example: the normal content above yields two lists of sizes 1 and 3, eachNum
                    // 1 and 3, and eachConfidence[1] = {0.866987, 0.520573, 0.504331}.
                    decodeContent.add(tmpRes);
                }
            } catch (JSONException e) {

                // "content": [
                //      "小女孩",
                //      "它是"
                // ]
                decodeContent.subList(startSize, decodeContent.size()).clear();
                List<String> tmpRes = new ArrayList<String>();
                // Any JSONException from the loop above also arrives here; results it already
                // added are removed above. The strings become the alternatives of a single result,
                // capped at 5.
                int len = tmpArray.length();
                if (len > 5) {
                    len = 5;
                }
                for (int i = 0; i < len; ++i) {
                    // A JSONException thrown here is outside any handler for it and leaves the
                    // method.
                    tmpRes.add(tmpArray.getString(i));
                    sb.append("\r\n" + i + " ==== " +tmpArray.getString(i));
                }
                decodeContent.add(tmpRes);
                // Example: content [a, b] gives decodeAmount 1, eachNum[0] 2 and the single list
                // [a, b].
                decodeAmount = 1;
                eachNum[0] = len;

                // A missing or malformed confidence array skips only the confidences, and the
                // string results above stay.
                try {
                    // "confidence": [
                    //      0.523468,
                    //      0.237655
                    // ]
                    tmpArray = jsonObj.getJSONArray("confidence");
                    len = tmpArray.length();
                    if (len > 5) {
                        len = 5;
                    }
                    for (int i = 0; i < len; ++i) {
                        eachConfidence[0][i] = tmpArray.getDouble(i);
                    }
                } catch (JSONException ee) {
                    e.printStackTrace();
                }
            }
        }

        // Returning this lets a caller chain a getter onto the parse.
        return this;
    }
}
