package q;

import com.evrovan.map.loc.LogUtil;

import org.apache.http.HttpEntity;

/**
 * Posts through the SDK's current sender (LogUtil.httpSender).
 */
public class HttpUtils {

    public static HttpResponse2 httpPost(String url, HttpEntity entity) {
        return LogUtil.httpSender.execute(url, entity);
    }
}
