/*
 * Builds diagnostic strings about the calling thread: an id-and-name tag and a dump of its current
 * call stack.
 */
package com.evrovan.map.mobile.engine.utils;

public class ThreadUtils {
    public static String currentThreadInfo() {
        StringBuilder sb = new StringBuilder();
        Thread thread = Thread.currentThread();
        long threadId = thread.getId();
        String threadName = " TNAME:" + thread.getName();

        // Produces text such as {TID:12 TNAME:main}.
        sb.append("{");
        sb.append("TID:").append(threadId);
        sb.append(threadName);
        sb.append("}");

        return sb.toString();
    }

    public static String currentStackTrace() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : sts) {
            // Writes one frame per line, each prefixed with two spaces and "at ".
            sb.append("  at " + element + "\n");
        }

        return sb.toString();
    }
}
