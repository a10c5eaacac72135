/*
 * Asks the server whether the user's sync history has changed. query runs an HTTP GET on the given
 * URL and parseResult turns the JSON reply into a HistoryCheckUpdateResult, to which a clone of
 * the request is attached. Any failure in the GET, the parsing or the cloning is rethrown
 * unchecked as a ParseException through sneakyThrow.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查历史版本接口
 * 
 */
public class HistoryCheckUpdateImpl extends AbstractQuery {
    @Override
    protected Object fetch(AbstractQueryParams request, String url) {
        return query(request, url);
    }

    /**
     * 构造方法
     * 
     * @param host
     *            检查更新的host
     */
    public HistoryCheckUpdateImpl(String host) {
        super(host);
    }

    /**
     * 查询
     * 
     */
    protected HistoryCheckUpdateResult query(AbstractQueryParams queryParams, String url) {
        Logger2.verbose("Query", "HistoryCheckUpdateImpl url:" + url);

        HistoryCheckUpdateParams request = (HistoryCheckUpdateParams) queryParams;
        try {
            HistoryCheckUpdateResult result = parseResult(config.httpGet(url));
            // A clone is stored, not the caller's params object, so later edits to that object do
            // not reach the result.
            result.setRequest((HistoryCheckUpdateParams) request.clone());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // sneakyThrow never returns normally. The throw keyword only lets the compiler see
            // that this branch ends.
            throw sneakyThrow(new ParseException(e.getMessage()));
        }

    }

    /**
     * 解析检查历史记录的返回
     * 
     * @param result
     */
    private HistoryCheckUpdateResult parseResult(String result) throws JSONException {
        Logger2.verbose("Query", "HistoryCheckUpdateImpl result:" + result);
        JSONObject json = new JSONObject(result);
        // The opt getters give 0, "", 0 or false for a missing key, so a reply lacking fields
        // still yields a result. Only malformed JSON throws here.
        int errorCode = json.optInt("ret");
        String errorMsg = json.optString("msg");
        long version = json.optLong("version");
        boolean change = json.optBoolean("change");
        HistoryCheckUpdateResult historyCheckUpdateResult = new HistoryCheckUpdateResult(errorCode, errorMsg);
        historyCheckUpdateResult.setRet(errorCode);
        historyCheckUpdateResult.setChange(change);
        historyCheckUpdateResult.setVersion(version);

        return historyCheckUpdateResult;
    }

    /** 不声明受检异常而直接抛出 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves the method without
        // being declared or wrapped.
        throw (T) thrown;
    }
}
