package com.evrovan.map.mobile.mapsdk.protocol;

import android.os.Looper;

import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

import lombok.SneakyThrows;

/**
 * Abstract network query.
 */
public abstract class AbstractQuery<Result> {

    /**
     * The constructor turns a null base URL into an empty string. setBaseUrl stores its argument
     * as given, null included.
     */
    private String baseUrl = "";
    protected HttpClient2 config;
    protected HttpHelper mNetUtil;
    protected HttpClient2 urlHttpConfig;
    protected HttpClient2 httpClient;
    protected HttpClient2 httpUtil;
    
    protected AbstractQuery(String baseUrl) {
        mNetUtil = config = urlHttpConfig = httpClient = httpUtil = new HttpClient2();
        if (baseUrl == null) {
            this.baseUrl = "";
        } else {
            this.baseUrl = baseUrl;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Builds the URL from getRequestBaseUrl and the params, records it on the params, then calls fetch
     * directly on the calling thread. Null params throw IllegalArgumentException before anything
     * else runs.
     */
    public final Result execute(AbstractQueryParams params) {
        if (params == null) {
            throw new IllegalArgumentException("Parameter can not be null.");
        }
        
        String url = params.makeUrl(getRequestBaseUrl(params));
        // In debug mode a non-empty test URL replaces the built URL entirely. makeUrl has still
        // run first, so its checks still apply. The URL recorded on the params is the one actually
        // fetched.
        if (AbstractQueryParams.S_DEBUG && !EmptyUtils.isEmpty(params.mTestUrls)) {
            url = params.mTestUrls;
        }
        params.setRequestUrl(url);
        return fetch(params, url);
    }

    /**
     * Same as execute.
     */
    public Result query(AbstractQueryParams params) {
        return execute(params);
    }

    /**
     * Starts the query through QueryTask with a null Looper and returns the runner. The cast is
     * unchecked, and listeners receive whatever fetch returns as an AbstractQueryResult.
     */
    public QueryRunner run(AbstractQueryParams params, QueryListener listener) {
        QueryRunner runner = new QueryRunner(null, params, listener, (AbstractQuery<AbstractQueryResult>) this);
        runner.start();
        return runner;
    }

    /**
     * url is the final URL, with the debug test URL already applied. Subclasses override fetch,
     * doQuery or query.
     */
    @SneakyThrows
    protected Result fetch(AbstractQueryParams params, String url) {
        return doQuery(params, url);
    }

    protected Result doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        return query(params, url);
    }

    protected Result query(AbstractQueryParams params, String url) throws HttpException, ParseException {
        throw new UnsupportedOperationException(getClass().getName());
    }

    /**
     * Subclasses may derive the URL from the params. The default ignores them and returns baseUrl.
     */
    protected String getRequestBaseUrl(AbstractQueryParams params) {
        return baseUrl;
    }

    /**
     * The module name the query goes by; subclasses name theirs ("Drive", "Walk").
     */
    protected String getModName() {
        return getClass().getSimpleName();
    }

    protected String getFunName() {
        return getModName();
    }

    /**
     * Callbacks for run(). onFailure receives whatever execute threw, including the
     * IllegalArgumentException for null params.
     */
    public interface QueryListener {
        public void onPrepare(QueryRunner who);

        public void onStart(QueryRunner who);

        public void onSuccess(QueryRunner who, AbstractQueryResult result);

        public void onFailure(QueryRunner who, Throwable e);
    }
    
    public static class QueryRunner {
        private QueryTask task;
        private AbstractQueryParams params;

        private QueryRunner(Looper looper, AbstractQueryParams params,
                QueryListener listener, AbstractQuery<AbstractQueryResult> query) {
            this.params = params;
            this.task = new QueryTask(looper, this, listener, query);
        }

        private void start() {
            task.runTask(params);
        }
    }
    
    /**
     * QUERY TASK.
     */
    private static class QueryTask extends AsyncTask<AbstractQueryParams, Void, AbstractQueryResult> {
        private QueryRunner runner;
        private QueryListener listener;
        private AbstractQuery<AbstractQueryResult> query;
        private Throwable error;

        private QueryTask(Looper looper, QueryRunner runner, QueryListener listener,
                AbstractQuery<AbstractQueryResult> query) {
            super(looper);
            this.runner = runner;
            this.listener = listener;
            this.query = query;
        }
        
        @Override
        protected final AbstractQueryResult doInBackground(AbstractQueryParams... paramss) {
            try {
                return query.execute(paramss[0]);
            } catch (Throwable t) {
                error = t;
                return null;
            }
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onPrepare(runner);
            }
        }
        
        @Override
        protected final void onPostExecute(AbstractQueryResult result) {
            // A cancelled task calls neither onSuccess nor onFailure.
            if (isCancelled()) {
                return;
            }
            if (listener != null) {
                // error wins over result. onSuccess is called only when execute returned normally,
                // and result can still be null if fetch returned null.
                if (error != null) {
                    listener.onFailure(runner, error);
                } else {
                    listener.onSuccess(runner, result);
                }
            }
        }
        
        @Override
        protected void onStart() {
            super.onStart();
            if (listener != null) {
                listener.onStart(runner);
            }
        }
        
        /**
         * If starting the task throws, the Throwable is kept in error and false is returned. No
         * listener callback is made from here.
         */
        private final boolean runTask(AbstractQueryParams... paramss) {
            try {
                execute(paramss);
                return true;
            } catch (Throwable t) {
                error = t;
                return false;
            }
        }
    }
    
    /**
    *
    * The Class ParseException.
    */
   public static class ParseException extends RuntimeException {

       private static final long serialVersionUID = 1L;
       private String mMsg = "";

       /**
        * Instantiates a new parse exception.
        * 
        * @param msg
        *            the msg
        */
       public ParseException(String msg) {
           // getError never returns null. getMessage() inherited from Exception returns null,
           // because no message is passed to super.
           if (msg == null) {
               mMsg = "";
           } else {
               mMsg = msg;
           }
       }

       /**
        * Gets the error.
        * 
        * @return the error
        */
       public String getError() {
           return mMsg;
       }
   }

   /**
    *
    * The Class HttpStatusException.
    */
   public static class HttpStatusException extends HttpException {

       private static final long serialVersionUID = 1L;

       private boolean mGet;
       /**
        * Message and cause live in their own fields, and getMessage and getCause return them, so
        * the superclass values are never used. The short constructors give an empty message and a
        * null cause.
        */
       private String mMessage;
       private Throwable mCause;
       
       private int mRet;
       private int mStatusCode;
       private String mUrl;

       private HttpEntity mPostEntity;

       /**
        * Http request exception: status error.
        * 
        * @param mGet
        *            the m get
        * @param ret
        *            the ret
        * @param statusCode
        *            the status code
        * @param url
        *            the url
        */
       public HttpStatusException(boolean mGet, int ret, int statusCode, String url) {
           this.mGet = mGet;
           mRet = ret;
           mStatusCode = statusCode;
           mUrl = url;
           mMessage = "";
           mCause = null;
       }

       /**
        * Http request exception: status error.
        * 
        * @param mGet
        *            the m get
        * @param ret
        *            the ret
        * @param statusCode
        *            the status code
        * @param url
        *            the url
        * @param message
        *            the message
        * @param cause
        *            the cause
        */
       public HttpStatusException(boolean mGet, int ret, int statusCode, String url, String message,
               Throwable cause) {
           this.mGet = mGet;
           mRet = ret;
           mStatusCode = statusCode;
           mUrl = url;
           mMessage = message;
           mCause = cause;
       }

       /**
        * Http post exception: status error.
        * 
        * @param ret
        *            the ret
        * @param statusCode
        *            the status code
        * @param url
        *            the url
        * @param entity
        *            the entity
        */
       public HttpStatusException(int ret, int statusCode, String url, HttpEntity entity) {
           // POST form: mGet is false and the entity is kept for getEntity. The other constructors
           // leave the entity null.
           mGet = false;
           mRet = ret;
           mStatusCode = statusCode;
           mUrl = url;
           mPostEntity = entity;
           mMessage = "";
           mCause = null;
       }

       /**
        * Checks if the request was a GET request.
        * 
        * @return true, if it was a GET request
        */
       public boolean isGet() {
           return mGet;
       }

       /**
        * Gets the status code.
        * 
        * @return the status code
        */
       public int getStatusCode() {
           return mStatusCode;
       }

       /**
        * Gets the url.
        * 
        * @return the url
        */
       public String getUrl() {
           return mUrl;
       }

       /**
        * Gets the ret.
        * 
        * @return the ret
        */
       public int getRet() {
           return mRet;
       }

       /**
        * Gets the entity.
        * 
        * @return the entity
        */
       public HttpEntity getEntity() {
           return mPostEntity;
       }

       /*
        * (non-Javadoc)
        * 
        * @see java.lang.Throwable#getMessage()
        */
       @Override
       public String getMessage() {
           return mMessage;
       }

       /*
        * (non-Javadoc)
        * 
        * @see java.lang.Throwable#getCause()
        */
       @Override
       public Throwable getCause() {
           return mCause;
       }
   }
}
