package obravo.in.eoffice.network_utils.volley;

import com.android.volley.VolleyError;

/**
 * interface to listen request response or request error response
 */

public interface APIHandlerInterface {

    /**
     * Called with the raw response body once a request succeeds.
     */
    void OnRequestResponse(String response);

    void OnRequestErrorResponse(VolleyError error);
}
