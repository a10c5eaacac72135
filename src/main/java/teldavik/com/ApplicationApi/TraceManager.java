/*
 * Routes log messages through a replaceable TraceApi held by a lazily created singleton, and drops
 * messages that match any registered level or tag filter. The static e, i, w and LogW calls go
 * through GetInstant and the filtered path. LogD, LogE and LogI write straight to android.util.Log
 * and ignore both the filters and the configured TraceApi. ConfigTrace swaps the sink, closing the
 * old one and opening the new. Close empties the filters and leaves no sink, after which filtered
 * messages are discarded until ConfigTrace runs again.
 */
package teldavik.com.ApplicationApi;

import android.util.Log;

import java.util.ArrayList;

import teldavik.com.Application.TraceApi;

public class TraceManager {
    /**
     * Filter types compared against TraceFilter.FilterType in log; a filter of any other type,
     * such as NoFilterType, never matches.
     */
    public static final int NoFilterType = 0;
    public static final int FilterTagName = 1;
    public static final int FilterLevel = 2;

    /**
     * Level codes passed to log, and used as FilterValue by level filters.
     */
    public static final int INFOLevel = 0;
    public static final int WARNINGLevel = 1;
    public static final int ERRORLevel = 2;
    protected ArrayList<TraceFilter> mFilterList = null;
    private TraceApi traceApi = null;
    private static TraceManager instance = null;

    /**
     * An inner class, so each filter belongs to a manager instance; it does not override equals,
     * so list removal compares by reference.
     */
    public class TraceFilter {
        public String TagName = null;
        public int FilterType;
        public int FilterValue;
        public boolean isFilter;
    }

    private TraceManager() {
        mFilterList = new ArrayList<TraceFilter>();
        traceApi = new DefaultLog();
        if (traceApi != null)
            traceApi.Open();
    }

    /**
     * Created on first use; the instance outlives Close, which only empties it.
     */
    public static TraceManager GetInstant() {
        if (instance == null)
            instance = new TraceManager();
        return instance;
    }

    /**
     * Bypasses both the filters and the TraceApi sink, unlike w and e.
     */
    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);

    }

    public static void LogI(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Takes the same filtered path as w, unlike the other Log helpers.
     */
    public static void LogW(String tag, String msg) {
        GetInstant().log(TraceManager.WARNINGLevel, tag, msg);

    }

    // Messages whose level or tag matches a filter are suppressed
    private void log(int level, String tag, String msg) {
        if (traceApi == null)
            return;
        boolean FilterLevelFlag = false;
        boolean FileterTagFlag = false;
        // Level filters: for example, after AddTraceFilter(WARNINGLevel), w("Net", "x") is dropped
        // while i("Net", "y") still prints.
        for (int i = 0; i < mFilterList.size(); i++) {
            TraceFilter filter = mFilterList.get(i);
            if (filter.FilterType == FilterLevel && level == filter.FilterValue) {
                FilterLevelFlag = true;
                break;
            }
        }
        for (int i = 0; i < mFilterList.size(); i++) {
            TraceFilter filter = mFilterList.get(i);
            // The type test comes first, so level filters, whose TagName stays null, never reach
            // equals; a tag filter suppresses every level for its tag.
            if (filter.FilterType == FilterTagName && filter.TagName.equals(tag)) {
                FileterTagFlag = true;
                break;
            }
        }

        // A level other than the three constants matches no branch and is silently dropped, even
        // when no filter applies.
        if (!(FilterLevelFlag || FileterTagFlag)) {
            if (level == WARNINGLevel)
                traceApi.w(tag, msg);
            else if (level == INFOLevel) {
                traceApi.i(tag, msg);
            } else if (level == ERRORLevel) {
                traceApi.e(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        GetInstant().log(TraceManager.ERRORLevel, tag, msg);
    }

    public static void i(String tag, String msg) {
        GetInstant().log(TraceManager.INFOLevel, tag, msg);
    }

    public static void w(String tag, String msg) {
        GetInstant().log(TraceManager.WARNINGLevel, tag, msg);
    }

    public TraceFilter AddTraceFilter(int FilterValue) {
        TraceFilter filter = new TraceFilter();
        filter.FilterType = FilterLevel;
        filter.FilterValue = FilterValue;
        mFilterList.add(filter);
        return filter;
    }

    public TraceFilter AddTraceFilter(String str) {
        TraceFilter filter = new TraceFilter();
        filter.FilterType = FilterTagName;
        filter.TagName = str;
        mFilterList.add(filter);
        return filter;
    }

    public void Close() {
        if (traceApi != null) {
            traceApi.Close();
        }
        // The filters are cleared and traceApi becomes null, so log returns early for every
        // message until ConfigTrace supplies a new sink.
        mFilterList.clear();
        traceApi = null;
    }

    public void ConfigTrace(TraceApi traceApi) {
        // A null sink is ignored, and the current one is kept.
        if (traceApi == null)
            return;
        else {
            if (this.traceApi != null) {
                // The old sink is closed before the new one is opened, so the two are never open
                // at the same time.
                this.traceApi.Close();
            }
            this.traceApi = traceApi;
            this.traceApi.Open();
        }
    }

    public void RemoveTraceFilter(TraceFilter mTraceFilter) {
        if (mFilterList.isEmpty())
            return;
        // Removes the first entry that matches by reference, so pass the object AddTraceFilter
        // returned; a filter added twice needs two removals.
        mFilterList.remove(mTraceFilter);
    }

    /**
     * The default sink: Open and Close do nothing, and each level maps to the matching
     * android.util.Log call.
     */
    public class DefaultLog implements TraceApi {

        @Override
        public void Close() {

        }

        @Override
        public void Open() {

        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

    }

}
