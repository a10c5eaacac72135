/*
 * Runnable that posts an error-log file over HTTP and deletes the file after a 200 response. Files
 * under 10240 bytes are left alone, and at most the first 20480 bytes are sent as the POST body.
 * openConnection builds an S-COOKIE header from MainProcess values and a time-plus-random ID. Any
 * IO failure is printed and does not propagate out of run.
 */
package com.evrovan.map.speech.utils;

import com.evrovan.map.speech.framework.MainProcess;
import com.evrovan.map.speech.settings.ISettingUtils;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UploadErrorLog implements Runnable, ISettingUtils {

    private final static String TAG = "UploadErrorLog";

    private String logPath;

    private MainProcess myMainProcess;

    public UploadErrorLog(String errorLogPath, MainProcess mainProcess) {
        logPath = errorLogPath;
        myMainProcess = mainProcess;
    }

    @Override
    public void run() {
        try {
            File fFile = new File(logPath);
            if (fFile.exists()) {
                // only upload logs of at least 10k
                if (fFile.length() < 10240) {
                    return;
                }
                // The stream opens before the connection, and the finally below closes it whether
                // the upload succeeds or throws.
                BufferedInputStream fIn = new BufferedInputStream(
                        new FileInputStream(logPath));
                HttpURLConnection urlConn = null;
                int statusCode;
                try {
                String postURI = "http://errlog.example/index.cgi?cmd=na_err";
                URL url = new URL(postURI);
                urlConn = openConnection(url);
                DataOutputStream dataos = new DataOutputStream(
                        urlConn.getOutputStream());
                byte[] buffer = new byte[1024];
                int tmp_sum = 0;
                int len;
                while (true) {
                    len = fIn.read(buffer);
                    if (len == -1)
                        break;
                    tmp_sum += len;
                    // Caps the body: with full 1024-byte reads, 20 chunks (20480 bytes) are
                    // written, and the 21st brings the total to 21504 and stops the loop without
                    // writing.
                    if (tmp_sum > 20 * 1024)
                        break;
                    dataos.write(buffer, 0, len);
                }
                dataos.flush();
                dataos.close();
                statusCode = urlConn.getResponseCode();
                } finally {
                    if (urlConn != null)
                        urlConn.disconnect();
                    fIn.close();
                }
                // The file is deleted after a 200 regardless of how much of it was sent.
                if (statusCode == 200) {
                    FileOperator.deleteFile(logPath);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the current millisecond time with an int from 0 to 9999, without padding. For example,
     * time 1000 and 42 give 100042.
     */
    private String getRandomID() {
        int random = (int) (Math.random() * 10000);
        return String.valueOf(System.currentTimeMillis())
                + String.valueOf(random);
    }

    /**
     * Enables output so run can call getOutputStream. It sets POST, 20-second connect and read
     * timeouts, no caching and no redirects, and connects before returning.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

        // set connection parameter
        urlConn.setDoOutput(true);
        urlConn.setDoInput(true);
        urlConn.setRequestMethod("POST");

        urlConn.setConnectTimeout(20000);
        urlConn.setReadTimeout(20000);

        urlConn.setUseCaches(false);

        urlConn.setInstanceFollowRedirects(false);
        urlConn.addRequestProperty("Accept-Charset", "GBK");
        urlConn.addRequestProperty("Accept-Encoding", "identity");

        // generate the header of scookie
        String originalString = "v=2150" +
                "&in=" +
                myMainProcess.getImeiNo() +
                "&ri=" +
                getRandomID();

        // The header carries whatever getEncScookie returns after setEncScookie, so this call must
        // come first.
        myMainProcess.setEncScookie(originalString);
        urlConn.addRequestProperty("S-COOKIE",
                myMainProcess.getEncScookie());

        urlConn.connect();

        return urlConn;
    }
}
