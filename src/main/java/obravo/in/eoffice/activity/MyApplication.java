/*
 * Calls RequestManager.init once with the application instance when the process starts, before any
 * activity is created.
 */
package obravo.in.eoffice.activity;

import android.app.Application;

import obravo.in.eoffice.network_utils.volley.RequestManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RequestManager.init(this);
    }
}
