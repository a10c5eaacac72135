package com.evrovan.speech.result;

import org.json.JSONArray;

import java.util.List;

/**
 * What the speech server answered for one request: the candidate texts and the raw results.
 */
public class ProxyServerResult {
    public List<List<String>> orgList;
    public JSONArray voiceResults;
}
