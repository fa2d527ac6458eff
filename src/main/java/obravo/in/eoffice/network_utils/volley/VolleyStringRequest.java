/*
 * Carries caller-supplied body params and headers on a Volley StringRequest, which still hands the
 * response string to the listener and failures to the error listener.
 */
package obravo.in.eoffice.network_utils.volley;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request that sends params form-encoded (UTF-8) as its body and the given headers.
 */
public class VolleyStringRequest extends StringRequest {

    private final Map<String, String> params;
    private final Map<String, String> headers;

    public VolleyStringRequest(int method, String url, Map<String, String> params,
                               Response.Listener<String> listener, Response.ErrorListener errorListener,
                               Context context, Map<String, String> headers) {
        super(method, url, listener, errorListener);
        this.params = params;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map's reference is kept, so changes made to it before Volley builds the body are
        // sent.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
