/*
 * Runs top once in a child process and returns its first five non-blank lines, each followed by
 * "#", for example "l1#l2#l3#l4#l5#". If fewer lines come, all of them are returned. On an
 * IOException, the lines gathered so far are returned, which may be an empty string. The process
 * is destroyed in every case.
 */
package com.evrovan.map.android.sogounav;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuInfoReader {

	public static String readTopOutput() {
		StringBuilder ret = new StringBuilder("");
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("top -n 1");
			// get the output line
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
	        String line = null;
	        int readCount = 0;
	        while ((line = reader.readLine()) != null) {
	        	if (line.trim().length() < 1) {
	        		continue;
	        	}
	        	ret.append(line).append("#");
	        	readCount ++;
	        	if (readCount == 5) {
	        		break;
	        	}
	        }
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				try {
					process.destroy();
				} catch(Exception e2){

				}
			}
		}
		
		return ret.toString();
	}

}
