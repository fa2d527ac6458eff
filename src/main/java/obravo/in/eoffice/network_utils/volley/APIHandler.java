/*
 * Builds Volley string requests with a 30-second timeout and no retries, and adds them to the
 * RequestManager queue. restAPIRequest reports results asynchronously to an APIHandlerInterface,
 * taken either from the context by a cast or passed in. restAPIRequestFuture instead returns a
 * RequestFuture that receives both the response and the error. Headers start from the map
 * headers() returns, overlaid with the caller's map, and the last path requested is kept in mUrl.
 */
package obravo.in.eoffice.network_utils.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class APIHandler {

    private Context context;
    //APIHandler interface listener
    private APIHandlerInterface apiHandlerInterface;

    private String mUrl;

    public APIHandler(Context context) {
        this.context = context;
        // Throws ClassCastException if the context does not implement APIHandlerInterface.
        this.apiHandlerInterface = (APIHandlerInterface) context;
    }

    public APIHandler(Context context, APIHandlerInterface apiHandlerInterface) {
        this.context = context;
        this.apiHandlerInterface = apiHandlerInterface;
    }

    /**
     * Shared by every restAPIRequest call on this handler, so all responses go to the same
     * APIHandlerInterface.
     */
    Response.Listener<String> requestListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            apiHandlerInterface.OnRequestResponse(response);
        }
    };

    Response.ErrorListener requestErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            apiHandlerInterface.OnRequestErrorResponse(error);
        }
    };

    public void restAPIRequest(int method, String path, Map<String, String> params, HashMap<String, String> headers) {
        makeHttpRequest(method, path, params, headers, true);
    }

    private void makeHttpRequest(int method, String path, Map<String, String> params, HashMap<String, String> headers, boolean addAccessToken) {

        mUrl = path;
        // headers() returns a new map on each call, so putAll never changes the caller's map; on a
        // duplicate key the caller's value wins.
        HashMap<String, String> headerParams = headers();
        if (null != headers) {
            headerParams.putAll(headers);
        }

        // A null params map becomes empty before logging, since params.toString() would otherwise
        // throw.
        if (params == null) {
            params = new HashMap<>();
        }


        Log.e("error find", method + " / " + path + " / " + params.toString());

        VolleyStringRequest postRequest = new VolleyStringRequest(method, path, params, requestListener, requestErrorListener, context, headerParams);
        // Timeout is 30 s, which is 30000 ms, with 0 retries, so a request is sent once and fails
        // on timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30L),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.addToRequestQueue(postRequest);
    }

    public HashMap<String, String> headers() {
        HashMap<String, String> appendHeader = new HashMap<String, String>();
        return appendHeader;
    }

    public RequestFuture<String> restAPIRequestFuture(int method, String path, Map<String, String> params, HashMap<String, String> headers) {

        return makeHttpRequestFuture(method, path, params, headers, true);
    }

    private RequestFuture<String> makeHttpRequestFuture(int method, String path, Map<String, String> params,
                                                        HashMap<String, String> headers, boolean addAccessToken) {

        // The future serves as both success and error listener; get() returns the string or throws
        // an ExecutionException wrapping the VolleyError.
        RequestFuture<String> future = RequestFuture.newFuture();

        mUrl = path;
        HashMap<String, String> headerParams = headers();
        if (null != headers) {
            headerParams.putAll(headers);
        }


        // String.valueOf tolerates null params, which this path passes unchanged to
        // VolleyStringRequest.
        Log.e("error find", method + " / " + path + " / " + String.valueOf(params));

        VolleyStringRequest postRequest = new VolleyStringRequest(method, path, params, future, future, context, headerParams);
        postRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30L),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.addToRequestQueue(postRequest);

        return future;
    }
}
