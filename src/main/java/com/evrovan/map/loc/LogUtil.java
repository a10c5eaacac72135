package com.evrovan.map.loc;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;

import q.HttpResponse2;
import q.LocContext;

/**
 * The network-location SDK's shared state: where its log lines go, how it posts, and the context
 * and thread its tasks run with.
 */
public class LogUtil {

    /** Receives log lines: level, tag, text. */
    public interface ResponseCallback {
        void onResponse(int state, String type, String json);
    }

    /** Posts an entity to a URL and gives the answer. */
    public interface HttpFactory {
        HttpResponse2 execute(String url, HttpEntity entity);
    }

    /** The application context and one worker thread for the SDK's tasks. */
    public static class ExecContext implements LocContext {
        private final Context context;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public ExecContext(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public ExecutorService getExecutor() {
            return executor;
        }

        private android.os.HandlerThread handlerThread;

        public void submit(Runnable task) {
            executor.execute(task);
        }

        /** A handler on the SDK's own looper thread, started on first use. */
        public synchronized android.os.Handler getHandler() {
            if (handlerThread == null) {
                handlerThread = new android.os.HandlerThread("SGLoc");
                handlerThread.start();
            }
            return new android.os.Handler(handlerThread.getLooper());
        }

        public synchronized void shutdown() {
            executor.shutdownNow();
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
        }
    }

    /** The collector's files: lines appended, folder listed, files deleted. */
    public static class FileUtil {
        public static void writeLines(java.io.File file, String[] lines) {
            java.io.File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            java.io.Writer out = null;
            try {
                out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file, true), "UTF-8");
                for (String line : lines) {
                    out.write(line);
                    out.write('\n');
                }
            } catch (java.io.IOException e) {
                q.LogUtil2.log("writeLines: " + e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (java.io.IOException e) {
                        // ignored
                    }
                }
            }
        }

        /** The files in dir, null when it is not a folder. */
        public static java.util.List<java.io.File> listFiles(java.io.File dir) {
            java.io.File[] files = dir.listFiles();
            return files == null ? null : java.util.Arrays.asList(files);
        }

        public static boolean delete(java.io.File file) {
            return file.delete();
        }
    }

    /** A part of the SDK that runs its work on the SDK's executor. */
    public static class LocTaskBase {
        protected final ExecContext execCtx;

        public LocTaskBase(ExecContext execCtx) {
            this.execCtx = execCtx;
        }

        protected void submit(Runnable task) {
            execCtx.submit(task);
        }
    }

    /**
     * Posts with HttpURLConnection; a failed connection answers status -1 and no body.
     */
    public static final HttpFactory defaultHttpSender = new HttpFactory() {
        @Override
        public HttpResponse2 execute(String url, HttpEntity entity) {
            int status = -1;
            String body = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (entity != null && entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                OutputStream out = conn.getOutputStream();
                if (entity != null) {
                    entity.writeTo(out);
                }
                out.close();
                status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                if (in != null) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                    body = buf.toString("UTF-8");
                }
            } catch (Exception e) {
                status = -1;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final int code = status;
            final String content = body;
            return new HttpResponse2() {
                @Override
                public int getStatusCode() {
                    return code;
                }

                @Override
                public String getContent() {
                    return content;
                }
            };
        }
    };

    public static volatile HttpFactory httpSender = defaultHttpSender;

    public static volatile ResponseCallback logListener;
}
