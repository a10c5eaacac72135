package com.evrovan.map.mobile.navidata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads a native library packed in the class path (for example under /META-INF/lib/) when the
 * system loader does not find it: the library is copied to a temporary file and loaded from there.
 */
public class NativeLibLoader {

	public static synchronized void loadLibrary(String name, String path) {
		String fileName = System.mapLibraryName(name);
		InputStream in = NativeLibLoader.class.getResourceAsStream(path + fileName);
		if (in == null) {
			throw new UnsatisfiedLinkError("no " + fileName + " in " + path);
		}
		try {
			File file = File.createTempFile(name, ".so");
			file.deleteOnExit();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
			System.load(file.getAbsolutePath());
		} catch (java.io.IOException e) {
			throw new UnsatisfiedLinkError(e.toString());
		} finally {
			try {
				in.close();
			} catch (java.io.IOException e) {
			}
		}
	}
}
