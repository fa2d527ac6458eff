/*
 * Keeps one static Volley queue for the whole app; init must run before any addToRequestQueue,
 * since the queue field is set nowhere else and starts null.
 */
package obravo.in.eoffice.network_utils.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue, made by init when the application starts.
 */
public class RequestManager {

    private static RequestQueue requestQueue;

    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
