/*
 * Loads one fixed web page in a WebView, chosen by the intent action sent from DashBoardActivity.
 * onCreate configures the WebView, maps the action to a page number and the number to a URL. A
 * WebViewClient shows a progress dialog from page start to page finish. Back walks the WebView's
 * history before leaving, and onDestroy dismisses the dialog.
 */
package obravo.in.eoffice.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import obravo.in.eoffice.R;

public class WebActivity extends AppCompatActivity {
    @BindView(R.id.web_view)
    WebView container;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Pages get JavaScript and DOM storage, while all file access, from file URLs or
        // otherwise, is turned off.
        container.getSettings().setAllowFileAccessFromFileURLs(false);
        container.getSettings().setAllowUniversalAccessFromFileURLs(false);
        container.getSettings().setJavaScriptEnabled(true);
        container.getSettings().setAllowFileAccess(false);
        container.getSettings().setDomStorageEnabled(true);
        container.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        container.getSettings().setAppCacheEnabled(false);
        container.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        container.getSettings().setUseWideViewPort(true);
        container.getSettings().setEnableSmoothTransition(true);
        // The dialog must exist before the client below can call show; touches outside it do not
        // close it, so it normally stays until onPageFinished.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        container.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        String intentAction = getIntent().getAction();
        container.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning the superclass result keeps link navigation inside this WebView rather
                // than handing links to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including link clicks and redirects, shows the dialog again;
                // onPageFinished dismisses it.
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }
        });
        // Two steps: the action picks a number, then the number picks a URL. For example, DAURA
        // gives 5, which loads the last case's URL. An action not listed leaves page at -1, which
        // matches no URL case, so the WebView stays empty.
        int page = -1;
        switch (intentAction) {
            case "WEBSITE":
                page = 1;
                break;
            case "FACEBOOK":
                page = 0;
                break;
            case "PERSONAL_DETAIL":
                page = 2;
                break;
            case "FEEDBACK":
                page = 3;
                break;
            case "CONTACT_ME":
                page = 4;
                break;
            case "DAURA":
                page = 5;
                break;

        }
        switch (page) {
            case 0:
                container.loadUrl("http://office-portal.example/facebook");
                break;

            case 1:
                container.loadUrl("http://office-portal.example/");
                break;
            case 2:
                container.loadUrl("http://office-portal.example/about");
                break;
            case 3:
                container.loadUrl("http://office-portal.example/app/feedback");
                break;
            case 4:
                container.loadUrl("http://office-portal.example/app/contact");
                break;

            case 5:
                container.loadUrl("http://office-portal.example/app/daura");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and finishes only when no
        // history is left.
        if (container.canGoBack()) {
            container.goBack();
        } else {

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // activity is destroyed mid-load.
        progressDialog.dismiss();
        super.onDestroy();
    }

}
