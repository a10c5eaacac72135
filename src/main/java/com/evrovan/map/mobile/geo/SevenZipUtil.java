/*
 * Compresses a file or a whole directory tree into one 7z archive with Apache Commons Compress,
 * using DEFLATE. create7zArchive opens the output and hands the input to addToArchive, which
 * recurses through directories and writes one entry per regular file. Any IOException while
 * writing or closing makes create7zArchive return false.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;

public class SevenZipUtil {
	
	private static String logTag = SevenZipUtil.class.getSimpleName();

	public static boolean create7zArchive(String input, String output) {// 对文件进行压缩，input为压缩源，output为压缩后的文件输出位置（包括扩展名）

		SevenZOutputFile outArchive = null;

		Logger2.debug(logTag, "z7z(),input= " + input);

		try {
			outArchive = new SevenZOutputFile(new File(output));
			outArchive.setContentCompression(SevenZMethod.DEFLATE);
			File toZipFile = new File(input).getAbsoluteFile();
			// Using the input's parent as the root makes entry names start with the input's own
			// name. For example, /data/maps/a.bin with root /data becomes "/maps/a.bin", leading
			// slash included.
			addToArchive(toZipFile.getParent(), outArchive, toZipFile);

		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (outArchive != null)
					outArchive.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	private static void addToArchive(String rootPath, SevenZOutputFile outArchive, File file) throws IOException {// 压缩的递归调用

		if (!(file.isDirectory())) {

			Logger2.debug(logTag, "z7z(),file= " + file.getAbsolutePath());

			// The stream is opened before the try, so a failed open propagates and no entry is
			// started for that file.
			BufferedInputStream bi = new BufferedInputStream(new FileInputStream(file));
			try {

			String filename = file.getAbsolutePath().replace(rootPath, "");

			Logger2.debug(logTag, "z7z(),filexx= " + filename);

			// The entry must be put before its bytes are written and closed after them, so each
			// file's data lands in its own entry.
			outArchive.putArchiveEntry(outArchive.createArchiveEntry(file, filename));

			byte[] buff = new byte[2048];
			int i;

			while ((i = bi.read(buff)) != -1) {

				outArchive.write(buff, 0, i);

			}

			} finally {
				bi.close();// 关闭文件
			}
			// Skipped when a read or write throws, and the exception then propagates up to
			// create7zArchive.
			outArchive.closeArchiveEntry();

		} else {

			Logger2.debug(logTag, "z7z(),Directory= " + file.getAbsolutePath());
			// Directories get no entry of their own, so empty directories do not appear in the
			// archive. A directory that cannot be listed aborts the whole archive with an
			// IOException.
			final File[] children = file.listFiles();
			if (children == null)
				throw new IOException("Cannot list " + file.getAbsolutePath());
			for (File child : children) {
				addToArchive(rootPath, outArchive, child);
			}

		}

	}

}
