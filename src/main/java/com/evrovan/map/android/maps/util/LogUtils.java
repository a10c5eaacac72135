/*
 * Wraps the log controller from ComponentHolder with helpers that keep a numbered logging session
 * and build or send user, exception and failure log records. The session id lives in the static
 * CurrentSession_id. It is read from and written back to the database property
 * "log.session.id.db", and is pushed to both the log controller and CommonParamsGetter whenever it
 * changes. initLogParam loads the stored id at start-up, and reSetSessionFlag later closes the
 * current session and opens the next one. The make*Log methods only build string maps; sendUserLog
 * and sendExceptionLog add page, location or city fields before handing a map to the controller.
 */
package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.QueryLogUnit;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.weblognew.LogType;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * 提供二次封装LogController接口的方法
 * 
 * 
 */
public class LogUtils {

    private static final String PAGE_UNKNOWN = "-1";
    /**
     * Public counter that reSetSessionFlag sets back to 0 each time a new session begins.
     */
    public static int CurrentLogIndex;

    /**
     * Shared by the session methods here. It keeps its current value (0 before any session) when
     * the stored property cannot be parsed, and each start-up or reset moves it up by one.
     */
    public static int CurrentSession_id;
    /**
     * GET (0) selects a REAL_TIME log in sendUserLog and the "HTTP GET" label in makeHttpFailLog;
     * any other value is treated as POST in both places.
     */
    private static final int HTTP_TYPE_GET = 0;
    private static final int HTTP_TYPE_POST = 1;

    /**
     * The work runs on LocationThread after 500 ms. Example: a stored id of 41 makes the
     * controller and common params report 41 while the start log is sent, then both switch to 42,
     * and 42 is saved for the next launch.
     */
    public static void initLogParam() {

        // 读取SessionId
        LocationThread.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    try {
                        // A parse failure is caught here so the steps below still run with the id
                        // the field already holds.
                        CurrentSession_id = Integer.parseInt(SysUtils.getDbProp("log.session.id.db"));
                    } catch (Exception e) {
                        if (Global.DEBUG) {
                            e.printStackTrace();
                        }
                    }

                    ComponentHolder.getLogController().setSessionId(CurrentSession_id);
                    CommonParamsGetter.getInstance().SetSessionCode(String.valueOf(CurrentSession_id));
                    // 在这里开启session

                    LogProcess.sendLog(false, CurrentSession_id);

                    // 每次启动自增加1
                    CurrentSession_id++;

                    // Registers the generator below so AbstractQueryParams takes new query request
                    // ids from it.
                    AbstractQueryParams.setResetQueryIdInterface(resetQueryIdInterface);

                    saveSessionIdInDb();

                    ComponentHolder.getLogController().setSessionId(CurrentSession_id);
                    CommonParamsGetter.getInstance().SetSessionCode(String.valueOf(CurrentSession_id));

                } catch (Exception e) {
                    if (Global.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);

    }

    /**
     * Writes the id 5 seconds later on LocationThread; the field is read when the task runs, so an
     * increment made in the meantime is the value that gets stored.
     */
    private static void saveSessionIdInDb() {
        LocationThread.postDelayed(new Runnable() {

            @Override
            public void run() {
                SysUtils.setDbProp("log.session.id.db", String.valueOf(CurrentSession_id));
            }
        }, 5000);
    }

    /**
     * Ends the current session with a log under the old id, moves every receiver to the next id,
     * restarts CurrentLogIndex and schedules the save, then posts two opening logs to
     * LocationThread. Example: with id 42 the end log uses 42 and everything after it uses 43.
     */
    public static void reSetSessionFlag() {

        // 结束当前Session
        LogProcess.sendLog(true, CurrentSession_id);
        // 自动增原的参数
        CurrentSession_id++;
        ComponentHolder.getLogController().setSessionId(CurrentSession_id);
        CurrentLogIndex = 0;
        CommonParamsGetter.getInstance().SetSessionCode(String.valueOf(CurrentSession_id));

        saveSessionIdInDb();

        // 开始一个新的Session

        LocationThread.post(new Runnable() {

            @Override
            public void run() {
                // The first map, with "e" of "9501", goes out as a REAL_TIME log; the second, with
                // "8501", goes out as a COMMON one. Both get the current page added in
                // sendUserLog.
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("e", "9501");
                sendUserLog(map1, HTTP_TYPE_GET);

                HashMap<String, String> map2 = new HashMap<String, String>();
                map2.put("e", "8501");
                sendUserLog(map2, HTTP_TYPE_POST);

            }
        });

    }

    /**
     * Takes alternating key and value strings. An odd trailing string is dropped and a repeated
     * key keeps its last value, so ("a","1","b") gives {a=1} and ("a","1","a","2") gives {a=2}.
     */
    public static void sendUserLog(String... params) {
        Map<String, String> map = new HashMap<String, String>();
        int len = params.length / 2;
        for (int i = 0; i < len; i++) {
            map.put(params[2 * i], params[2 * i + 1]);
        }
        sendUserLog(map);
    }

    public static void sendUserLog(Map<String, String> map) {
        sendUserLog(map, HTTP_TYPE_POST);
    }

    /**
     * Adds the page under "p": the page name while a MainActivity is reachable, otherwise an empty
     * string. The caller's map is changed in place and then copied into an Object-valued map for
     * the controller.
     */
    public static void sendUserLog(Map<String, String> map, int httpType) {
        if (SysUtils.getMainActivity() != null)
            map.put("p", getPageName());
        else
            map.put("p", "");

        Map<String, Object> args = new HashMap<String, Object>();
        args.putAll(map);
        if (httpType == 0) {
            ComponentHolder.getLogController().sendLog(args, LogType.REAL_TIME);
        } else {
            ComponentHolder.getLogController().sendLog(args, LogType.COMMON);
        }
    }

    /**
     * Chooses the label in order: the page manager's current page name, unless NullUtils.isNull
     * reports it or the current page sets usePageIdForLog, in which case the BasePage's own
     * getPageName. "-1" is used when that name is null-like or there is no current page, and ""
     * when no MainActivity or page manager exists.
     */
    private static String getPageName() {
        MainActivity mainTmp = SysUtils.getMainActivity();
        String strTmp = "";

        if (mainTmp == null || mainTmp.getPageManager() == null) {
            strTmp = "";
        } else {
            String name = mainTmp.getPageManager().getCurrentPageName();
            Page page = mainTmp.getPageManager().getCurrentPage();
            if (NullUtils.isNull(name)
                    || (page != null && page.usePageIdForLog == true)) {
                BasePage bPage = (BasePage) mainTmp.getPageManager()
                        .getCurrentPage();
                if (bPage != null) {
                    String pName = bPage.getPageName();
                    if (!NullUtils.isNull(pName)) {
                        strTmp = pName;
                    } else {
                        strTmp = PAGE_UNKNOWN;
                    }
                } else {
                    strTmp = PAGE_UNKNOWN;
                }
            } else {
                strTmp = name;
            }
        }
        return strTmp;
    }

    /**
     * Adds the current location as "x-y" and the activity's current city when each is available,
     * then sends the record as an EXCEPTION log; the caller's map is copied, not changed.
     */
    public static void sendExceptionLog(Map<String, String> map) {
        Map<String, Object> args = new HashMap<String, Object>();
        args.putAll(map);

        LocationInfo loc = LocationController.getCurrentLocationInfo();
        if (loc != null && loc.location != null) {
            args.put("location", loc.location.getX() + "-"
                    + loc.location.getY());
        }

        MainActivity mainTmp = SysUtils.getMainActivity();
        if (mainTmp != null) {
            args.put("city", mainTmp.getCurrentCity());
        }

        // 发送异常日志
        ComponentHolder.getLogController().sendLog(args, LogType.EXCEPTION);

    }

    public static Map<String, String> makeHttpGetFailLog(String url,
            int httpCode, int businessCode) {
        return makeHttpFailLog(HTTP_TYPE_GET, url, httpCode, businessCode, null);
    }

    public static Map<String, String> makeHttpPostFailLog(String url,
            int httpCode, int businessCode, String postInfo) {
        return makeHttpFailLog(HTTP_TYPE_POST, url, httpCode, businessCode,
                postInfo);
    }

    /**
     * Returns null for a null url and for any call that is not a failure. Example: businessCode 0
     * with httpCode 404 gives event "101", businessCode 0 with 200 gives null, and businessCode 2
     * gives event "102" whatever the httpCode.
     */
    public static Map<String, String> makeHttpFailLog(int httpType, String url,
            int httpCode, int businessCode, String postInfo) {
        if (url == null)
            return null;
        try {
            Map<String, String> ret = new HashMap<String, String>();
            boolean isError = false;
            // With businessCode 0, an httpCode of -1 is not counted as an HTTP error even though
            // it lies outside 200-299.
            if (businessCode == 0
                    && (httpCode < 200 || httpCode >= 300) && httpCode != -1) {
                isError = true;
                ret.put("event", "101");
            }

            if (businessCode == 2) {
                isError = true;
                ret.put("event", "102");
            }

            if (!isError)
                return null;

            String httpTypeString = (httpType == HTTP_TYPE_GET) ? "HTTP GET"
                    : "HTTP POST";
            ret.put("httpType", httpTypeString);
            ret.put("httpcode", "" + httpCode);
            ret.put("ret", "" + businessCode);
            ret.put("url", url);
            // postInfo is added only when non-null; makeHttpGetFailLog always passes null, so GET
            // records built through it never carry it.
            if (postInfo != null)
                ret.put("postInfo", postInfo);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a fixed SERVICE record, event "200" with exceptionType "ParseException", or null for
     * a null url.
     */
    public static Map<String, String> makeServiceFailLog(String url) {
        if (url == null)
            return null;
        try {
            Map<String, String> ret = new HashMap<String, String>();
            ret.put("errorType", "SERVICE");
            ret.put("event", "200");
            ret.put("url", url);
            ret.put("exceptionType", "ParseException");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> makeCrashLog(String crashInfo) {
        try {
            Map<String, String> ret = new HashMap<String, String>();
            ret.put("event", "201");
            ret.put("info", crashInfo);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> makeNoCrashLog(String crashInfo) {
        try {
            Map<String, String> ret = new HashMap<String, String>();
            ret.put("event", "203");
            ret.put("info", "crash");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole entity body as UTF-8 text in chunks as large as the reported content length,
     * or 10000 chars when HttpEntity reports a negative (unknown) length. An IOException is
     * printed and whatever was read so far is returned; the reader is closed in either case.
     */
    public static String retrieveInputStream(HttpEntity httpEntity) {
        int length = (int) httpEntity.getContentLength();
        if (length < 0) {
            length = 10000;
        }

        StringBuffer stringBuffer = new StringBuffer(length);
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(
                    httpEntity.getContent(), "UTF-8");

            char buffer[] = new char[length];
            int count;
            while ((count = inputStreamReader.read(buffer, 0, buffer.length)) > 0) {
                stringBuffer.append(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Gives "" when QueryLogUnit.create() yields null. Otherwise the url is recorded on the new
     * unit, the unit goes to the query log, and its request id is returned.
     */
    static AbstractQueryParams.ResetQueryIdInterface resetQueryIdInterface = new AbstractQueryParams.ResetQueryIdInterface() {

        @Override
        public String gerNewRequestId(String url) {
            QueryLogUnit querylogUnit = QueryLogUnit.create();
            if (querylogUnit != null) {
                querylogUnit.setUrl(url);
                LogProcess.setQueryLog(querylogUnit);
                return querylogUnit.getReqId();
            }
            return "";
        }
    };

}
