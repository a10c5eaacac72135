package com.evrovan.map.navi;

import com.evrovan.map.mobile.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded city package (a zip archive) into a folder.
 */
public class UnPackage {

    private static final UnPackage INSTANCE = new UnPackage();

    public static UnPackage getInstance() {
        return INSTANCE;
    }

    /**
     * @param filePath the package file
     * @param destDir  the folder to unpack into, ending with a separator
     * @return 0 on success, -1 on failure
     */
    public int unPack(String filePath, String destDir) {
        File dest = new File(destDir);
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new FileInputStream(filePath));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                if (!FileUtil.isInsideDir(file, destDir)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    while ((len = zin.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
