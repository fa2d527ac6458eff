/*
 * Checks whether a Volley error carries an HTTP 400 network response.
 */
package obravo.in.eoffice.network_utils.volley;

import android.content.Context;

import com.android.volley.VolleyError;

/**
 * class to handle volley error
 */

public class VolleyErrorHandler {

    public static void errorHandler(Context context, VolleyError error) {

        // networkResponse is null when no HTTP reply arrived, so it is checked first.
        if (error.networkResponse != null && error.networkResponse.statusCode == 400) {

        }
    }
}
