/*
 * Uploads one recording over HTTP. The raw voice bytes form a POST body, and the configuration
 * captured by the Builder is URL-encoded into the query string of a fixed collector address.
 * upload() builds the query, connects, writes the body, reads a 200 reply as UTF-8 text and hands
 * it to parseJson, which maps the server's Ret and Reason into an uploadRespons. Any exception
 * yields a failure response with ret -1, and the connection is disconnected in finally. Instances
 * are made only through Builder, whose values are copied once at build time.
 */
package com.evrovan.speech.upload;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultUploadProtocol implements IUploadProtocol {

    private static final String UPLOADURL = "http://wakeupcollector.speech.example/index.wk";

    private final String imei;
    private final String timestamp;

    private int garbage_score;
    private float keyword_score;
    private int thread_num;
    private int packet_len;
    private int wakeup_method;
    private boolean use_agc;
    private boolean use_state_weights;
    private int sensitivity_level;
    private int platform;
    private String version;
    private String device;
    private int category;
    private boolean use_aec;
    private String wakeuptype;
    private String deviceid;
    private String modelversion;

    /**
     * Holds the last response produced by upload(); each call overwrites it before returning it.
     */
    private uploadRespons mRespons;

    private boolean isSpeech = false;

    /**
     * Copies every Builder value, so later changes to the Builder do not affect an instance
     * already built.
     */
    private DefaultUploadProtocol(Builder builder) {
        imei = builder.imei;
        timestamp = builder.timestamp;
        garbage_score = builder.garbage_score;
        keyword_score = builder.keyword_score;
        thread_num = builder.thread_num;
        packet_len = builder.packet_len;
        wakeup_method = builder.wakeup_method;
        use_agc = builder.use_agc;
        use_state_weights = builder.use_state_weights;
        sensitivity_level = builder.sensitivity_level;
        platform = builder.platform;
        version = builder.version;
        device = builder.device;
        category = builder.category;
        use_aec = builder.use_aec;
        wakeuptype = builder.wakeuptype;
        deviceid = builder.deviceid;
        modelversion = builder.modelversion;
    }

    @Override
    public uploadRespons upload(uploadRequest request) {
        HttpURLConnection connection = null;
        // Any exception in this block, from building the URL through parsing, leaves a failure
        // response with ret -1 and an empty reason, which the final return hands back.
        try {
            // Query values are formatted once per call, e.g. the default keyword score renders as
            // keyword_score=-5.000000.
            String currentPath = String.format("%s?%s",
                    UPLOADURL,
                    formatQueryParam());
            // the request url carries the imei and device id, so only the base url is logged
            Log.d("wakeup upload", UPLOADURL);
            URL url = new URL(currentPath);
            // openConnection has already called connect(), so the output stream is opened on a
            // live connection.
            connection = openConnection(url);
            DataOutputStream to = new DataOutputStream(
                    connection.getOutputStream());
            // A null or empty voiceData sends an empty body rather than failing.
            if (request.voiceData != null && request.voiceData.length > 0) {
                to.write(request.voiceData);
            }
            to.flush();
            to.close();

            String jsonStr = null;
            // Redirects are not followed, so a 3xx reply lands in the non-200 branch like any
            // other error status.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream from = connection.getInputStream();
                // 读取数据
                jsonStr = inputStream2String(from, "utf-8");
                Log.d("wakeup upload", jsonStr);
                from.close();

            } else {
                mRespons = new uploadRespons(false, -1, "");
                Log.d("speechdebug", "no json");
            }
            mRespons = parseJson(jsonStr);

            return mRespons;
        } catch (Exception e) {
            // report a failed response on failure
            mRespons = new uploadRespons(false, -1, "");
        } finally {
            // Disconnecting in finally releases the connection on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return mRespons;
    }

    /**
     * Both Ret, as an int, and Reason must be present. A missing or mistyped key throws
     * JSONException and the method returns null, which DefaultUploadProcess treats as failure.
     */
    public uploadRespons parseJson(String text) {
        try {
            JSONObject json = new JSONObject(text);

            int ret = json.getInt("Ret");
            String reason = json.getString("Reason");
            boolean status = false;

            // Success is any non-negative Ret: a reply with Ret 0 and Reason ok gives success
            // true, while Ret -1 gives false and keeps the reason.
            if (ret >= 0) {
                status = true;
            }
            uploadRespons respons = new uploadRespons(status, ret, reason);

            return respons;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String formatQueryParam() {
        // Locale.US fixes the dot as the decimal separator for %f. Only the string values are
        // URL-encoded; numbers and booleans are written as they are, e.g. use_agc=false.
        return String.format(Locale.US, "imei=%s&timestamp=%s&garbage_score=%d&keyword_score=%f&thread_num=%d&packet_len=%d&wakeup_method=%d&use_agc=%s&use_state_weights=%s&sensitivity_level=%d&platform=%d&version=%s&device=%s&category=%d&use_aec=%s&wakeuptype=%s&deviceid=%s&modelversion=%s", encode(imei), encode(timestamp)
                , garbage_score, keyword_score, thread_num, packet_len, wakeup_method
                , use_agc, use_state_weights, sensitivity_level, platform, encode(version), encode(device)
                , category, use_aec, encode(wakeuptype), encode(deviceid), encode(modelversion));
    }

    private static String encode(String value) {
        // A null value stays null, which String.format writes as the text null in the query.
        if (value == null) {
            return null;
        }
        try {
            // Percent-encodes with UTF-8, e.g. a space becomes + and & becomes %26, so a value
            // cannot split the query into extra parameters.
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        // The 20 second limit applies to establishing the connection.
        connection.setConnectTimeout(20 * 1000);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(false);
        connection.addRequestProperty("Accept-Charset", "utf-8");
        connection.connect();
        return connection;
    }

    private String inputStream2String(InputStream in, String encode)
            throws IOException {
        StringBuilder out = new StringBuilder();
        // Reads in 2048-char chunks until the end of the stream and appends only the chars
        // actually read each time.
        InputStreamReader reader = new InputStreamReader(in, encode);
        int bufferSize = 2048;
        char[] buffer = new char[bufferSize];
        int len = bufferSize;
        while ((len = reader.read(buffer)) != -1) {
            out.append(buffer, 0, len);
        }
        reader.close();
        return out.toString();
    }

    /**
     * Builder takes imei and timestamp up front. Every other field starts from the default shown
     * here, and each setter returns the Builder so calls can be chained before build().
     */
    public static class Builder {
        private final String imei;
        private final String timestamp;
        private int garbage_score = -40;
        private float keyword_score = -5.0f;
        private int thread_num = 1;
        private int packet_len = 8000;
        private int wakeup_method = 1;
        private boolean use_agc = false;
        private boolean use_state_weights = true;
        private int sensitivity_level = 0;
        private int platform = 1;
        private String version = "1.5.2";
        private String device = "xiaomi4";
        private int category = 0;
        private boolean use_aec = false;
        private String wakeuptype = "2";
        private String deviceid = "unknown";
        private String modelversion = "";

        public Builder(String imei, String timestamp) {
            this.imei = imei;
            this.timestamp = timestamp;
        }

        public Builder setKeyword_score(float keyword_score) {
            this.keyword_score = keyword_score;
            return this;
        }

        public Builder setGarbage_score(int garbage_score) {
            this.garbage_score = garbage_score;
            return this;
        }

        public Builder setThread_num(int thread_num) {
            this.thread_num = thread_num;
            return this;
        }

        public Builder setPacket_len(int packet_len) {
            this.packet_len = packet_len;
            return this;
        }

        public Builder setUse_agc(boolean use_agc) {
            this.use_agc = use_agc;
            return this;
        }

        public Builder setUse_state_weights(boolean use_state_weights) {
            this.use_state_weights = use_state_weights;
            return this;
        }

        public Builder setWakeup_method(int wakeup_method) {
            this.wakeup_method = wakeup_method;
            return this;
        }

        public Builder setSensitivity_level(int sensitivity_level) {
            this.sensitivity_level = sensitivity_level;
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setDevice(String device) {
            this.device = device;
            return this;
        }

        public Builder setCategory(int category) {
            this.category = category;
            return this;
        }

        public Builder setUse_aec(boolean use_aec) {
            this.use_aec = use_aec;
            return this;
        }

        public Builder setWakeuptype(String wakeuptype) {
            this.wakeuptype = wakeuptype;
            return this;
        }

        public Builder setDeviceid(String deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Builder setModelVersion(String modelversion) {
            this.modelversion = modelversion;
            return this;
        }

        /**
         * Each build() creates a new instance from the Builder's current values.
         */
        public DefaultUploadProtocol build() {
            return new DefaultUploadProtocol(this);
        }
    }
}
