/*
 * Copies an inclusive byte range of a URL's body into a file, as a Runnable meant for a worker
 * thread. run sends a Range header, seeks the file to startPos and copies 1024-byte chunks until
 * it passes endPos or the stream ends. Along the way it tracks currentPos and downloadSize. stop
 * sets a volatile flag that is checked before each read. When the copy completes, the handler gets
 * TASK_COMM_DOWNLOAD_OVER. After an IOException the file is deleted and the handler gets
 * TASK_COMM_DOWNLOAD_TIME_OUT.
 */
package teldavik.com.net.http;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

import teldavik.com.util.LogImpl;

public class FileDownloadThread implements Runnable {
    private final static int BUFFER_SIZE = 1024;
    private final static int CONNECT_TIMEOUT = 10 * 1000;
    private final static int READ_TIMEOUT = 10 * 1000;

    private URL url;
    private File file;
    private volatile boolean stopped;
    private FileDownloadThread.FileDownloadTaskHandler handler;

    /**
     * startPos and endPos are inclusive offsets, as in an HTTP Range. The short constructor uses 0
     * to Integer.MAX_VALUE to cover the whole body.
     */
    private int startPos;
    private int endPos;
    private int currentPos;
    private boolean finished = false;
    private int downloadSize = 0;

    public FileDownloadThread(URL url, File file,
                              FileDownloadThread.FileDownloadTaskHandler handler) {
        this(url, file, 0, Integer.MAX_VALUE, handler);
    }

    public FileDownloadThread(URL url, File file, int startPos, int endPos,
                              FileDownloadThread.FileDownloadTaskHandler handler) {
        this.url = url;
        this.file = file;
        this.startPos = startPos;
        this.currentPos = startPos;
        this.endPos = endPos;
        this.handler = handler;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        byte[] buf = new byte[BUFFER_SIZE];
        URLConnection conn;
        BufferedInputStream bis = null;
        RandomAccessFile fos = null;
        try {
            conn = url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setAllowUserInteraction(true);
            conn.setRequestProperty("Range", "bytes=" + startPos + "-"
                    + endPos);
            LogImpl.d("down load save ="+file.getAbsolutePath());
            fos = new RandomAccessFile(file, "rw");
            fos.seek(startPos);
            bis = new BufferedInputStream(conn.getInputStream());
            int read;
            // The loop ends when currentPos passes endPos, when read returns -1, or when stop has
            // been called.
            while (currentPos <= endPos) {
                if (stopped) {
                    // Stopping deletes the whole file and returns without calling the handler or
                    // setting finished. The finally block still closes both streams.
                    file.delete();
                    return;
                }
                read = bis.read(buf, 0, BUFFER_SIZE);
                if (read == -1) {
                    break;
                }
                // The whole chunk is written even when it runs past endPos; only the count below
                // is trimmed.
                fos.write(buf, 0, read);
                currentPos = currentPos + read;
                if (currentPos > endPos) {
                    // Counts only the bytes inside the range. With startPos 0, endPos 99 and a
                    // 1024-byte read, currentPos becomes 1024, and 1024 - (1024 - 99) + 1 adds
                    // 100.
                    downloadSize += (read - (currentPos - endPos)) + 1;
                } else {
                    downloadSize += read;
                }
            }
            finished = true;
            LogImpl.d("down load save ="+file.getAbsolutePath()+" end");
            if (handler != null) {
                handler.handlerTask(FileDownloadTaskHandler.TASK_COMM_DOWNLOAD_OVER,0,url.toString());
            }
        } catch (IOException e) {
            // Any IOException ends here, from connecting, timing out after 10 s or writing the
            // file.
            file.delete();

            if (handler != null) {
                handler.handlerTask(FileDownloadTaskHandler.TASK_COMM_DOWNLOAD_TIME_OUT,0,url.toString());
            }
            LogImpl.e(e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogImpl.e(e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogImpl.e(e);
                }
            }
        }
    }

    /**
     * Takes effect at the next loop check, so a blocked read finishes or times out first.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * run passes eventType as 0 and issue as the URL string, and sends only the first two request
     * types.
     */
    public interface FileDownloadTaskHandler {
        public static final int TASK_COMM_DOWNLOAD_OVER = 0;
        public static final int TASK_COMM_DOWNLOAD_TIME_OUT = 1;
        public static final int TASK_COMM_DOWNLOAD_ONE_OVER = 2;

        public void handlerTask(int requestType, int eventType,String issue);
    }
}
