/*
 * Loads mock settings once, at class load, from a JSON file on external storage and exposes them
 * through static getters. A missing or unreadable file yields an empty JSONObject, so every getter
 * returns its default. readMockLocations separately collects the lines containing "loc.raw" from a
 * named file in the mock directory.
 */
package com.evrovan.map.mobile.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MockConfig {

	private static JSONObject json = readJSON("/sdcard/locmodmock/mock.json");
	
	public static JSONObject readJSON(String path) {
		JSONObject json = null;
		BufferedReader br = null;
		try {
			File forJson = new File(path);
			if (!forJson.exists()) {
				return new JSONObject();
			}
			br = new BufferedReader(new FileReader(forJson));
			// Only the first line is read, and the text from its first "{" to its last "}" is
			// parsed. An empty file gives a null line, and a line without braces makes substring
			// throw; both are caught and yield an empty object.
			String line = br.readLine();
			String arraySection = line.substring(line.indexOf("{"), line.lastIndexOf("}") + 1);
			json = new JSONObject(arraySection);
			return json;
		} catch (Throwable e) {
			e.printStackTrace();
			return new JSONObject();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		
	}
	
	public static List<String> readMockLocations(String filename) {
		List<String> sgLocations = new ArrayList<String>();
		BufferedReader br = null;
		try {
			// filename is appended to the mock directory. If reading fails partway, the lines
			// collected so far are still returned.
			File forJson = new File("/sdcard/locmodmock/mock/" + filename);
			if (!forJson.exists()) {
				return sgLocations;
			}
			br = new BufferedReader(new FileReader(forJson));
			String line = "";
			while ((line = br.readLine()) != null) {
				if (line.contains("loc.raw")) {
					sgLocations.add(line);
				}
			}
			return sgLocations;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		return sgLocations;
	}
	
	public static boolean isDebug() {
		// True whenever the "mock" key is present, whatever its value.
		return json.has("mock");
	}
	
	
	public static String getMock() {
		return json.optString("mock", "");
	}
	
	public static boolean isCompact() {
		return json.optBoolean("compact", false);
	}
	
	public static String getMockFile() {
		return json.optString("file", "");
	}

	public static float getRate() {
		return (float) json.optDouble("rate", 1);
	}
	
	public static int getStart() {
		return json.optInt("start", 0);
	}
}
