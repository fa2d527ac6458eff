/*
 * Sends forms and attachments to the office server as POSTs; each call builds a fresh APIHandler
 * around the caller's interface, so no state is shared between calls and the answer goes to that
 * interface.
 */
package obravo.in.eoffice.network_utils;

import android.content.Context;

import com.android.volley.Request;

import obravo.in.eoffice.network_utils.volley.APIHandler;
import obravo.in.eoffice.network_utils.volley.APIHandlerInterface;

import java.util.HashMap;

/**
 * The office server's calls: each POSTs its params and hands the answer to the given interface.
 */
public class NetworkUtils {

    public static final String SEND_REQUEST_URL = "http://office-portal.example/api/request";
    public static final String UPLOAD_ATTACHMENT_URL = "http://office-portal.example/api/attachment";

    public static void makeHttpCall(Context context, HashMap<String, String> params, APIHandlerInterface apiHandlerInterface) {
        // Headers are passed as null; the two methods differ only in their URL.
        new APIHandler(context, apiHandlerInterface).restAPIRequest(Request.Method.POST, SEND_REQUEST_URL, params, null);
    }

    public static void uploadAttachment(Context context, HashMap<String, String> params, APIHandlerInterface apiHandlerInterface) {
        new APIHandler(context, apiHandlerInterface).restAPIRequest(Request.Method.POST, UPLOAD_ATTACHMENT_URL, params, null);
    }
}
