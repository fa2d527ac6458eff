/*
 * Shows the about screen in one of two modes chosen by the launching intent's action. After the
 * splash on first run, btnNext leads on to the dashboard. When opened from the dashboard, btnNext
 * is hidden and the screen only finishes. The action is read once in onCreate and kept in
 * intentAction for the click handler.
 */
package obravo.in.eoffice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obravo.in.eoffice.R;
import obravo.in.eoffice.commonview.ToolBarActivity;

public class AboutScreenActivity extends ToolBarActivity {
    @BindView(R.id.btnNext)
    Button btnNext;
    private String intentAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen);
        ButterKnife.bind(this);
        setToolbar();
        // FROM_SPLASH comes from SplashScreenActivity and FROM_ABOUT from DashBoardActivity; any
        // other action skips setActionBar entirely.
        intentAction = getIntent().getAction().toString();
        if (intentAction != null) {
            if (intentAction.equals("FROM_SPLASH")) {
                setActionBar(getResources().getString(R.string.about_screen_title), 20, false);

            } else if (intentAction.equals("FROM_ABOUT")) {
                setActionBar(getResources().getString(R.string.about_screen_title), 20, true);
                // Hidden because the DashBoardActivity that sent FROM_ABOUT was not finished and
                // is still below this screen.
                btnNext.setVisibility(View.GONE);
            }
        }else{
            finish();
        }
    }

    @OnClick(R.id.btnNext)
    public void launchDashBoard() {

        // From the splash the dashboard is started and this screen finished, so Back from the
        // dashboard does not return here.
        if (intentAction.equals("FROM_SPLASH")) {
            Intent dashBoardIntent = new Intent(this, DashBoardActivity.class);
            startActivity(dashBoardIntent);
            finish();
        } else if (intentAction.equals("FROM_ABOUT")) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
