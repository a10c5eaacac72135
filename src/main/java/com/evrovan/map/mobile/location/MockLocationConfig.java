/*
 * Reads mock location settings from a JSON file on external storage once, when the class is first
 * initialized, and exposes its "mock" and "file" keys with empty-string defaults. A second helper
 * collects the raw-location lines stored for one device id. Read failures are printed and
 * swallowed, so callers get an empty object or list instead of an exception.
 */
package com.evrovan.map.mobile.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MockLocationConfig {
    private static JSONObject mockJson;

    static {
        // Runs once per class load; a missing or unreadable file leaves an empty object, so
        // hasMock then returns false.
        mockJson = loadJson("/sdcard/locmodmock/mock.json");
    }

    public static JSONObject loadJson(String path) {
        JSONObject json = null;
        BufferedReader reader = null;
        File file = null;
        try {
            file = new File(path);
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                String text = null;
                // Only the first line is read, cut from its first { to its last }: for
                // x={"mock":"1"}; f is 2, l is 13 and substring(2, 14) yields {"mock":"1"}. An
                // empty file or a line without braces throws here and ends in the empty-object
                // fallback below.
                text = reader.readLine();
                int f = text.indexOf("{");
                int l = text.lastIndexOf("}");
                json = new JSONObject(text.substring(f, l + 1));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        if (json == null) {
            json = new JSONObject();
        }

        return json;
    }

    public static List<String> readRawLocations(String deviceId) {
        List<String> rawLocations = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            File file = new File("/sdcard/locmodmock/mock/" + deviceId);
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Keeps only lines with the "loc.raw" marker, the same marker
                    // NetworkLocationProvider puts in its raw-result log message; a missing file
                    // gives an empty list.
                    if (line.contains("loc.raw")) {
                        rawLocations.add(line);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return rawLocations;
    }

    public static boolean hasMock() {
        return mockJson.has("mock");
    }

    public static String getMockValue() {
        return mockJson.optString("mock", "");
    }

    public static String getMockFile() {
        return mockJson.optString("file", "");
    }
}
