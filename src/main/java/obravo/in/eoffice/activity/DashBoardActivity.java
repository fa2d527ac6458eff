/*
 * Serves as the app's hub: each tile's click handler starts another screen and passes the choice
 * only as the intent action. SendRequestActivity gets one of four actions, WebActivity one of
 * several page keys, and AboutScreenActivity gets FROM_ABOUT. The options menu adds the website
 * and a Facebook page, opening the latter in an external viewer when possible. Views are bound in
 * onCreate after the layout is set, and every web choice passes through launchWebActivity.
 */
package obravo.in.eoffice.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obravo.in.eoffice.R;
import obravo.in.eoffice.commonview.ToolBarActivity;

public class DashBoardActivity extends ToolBarActivity {
    @BindView(R.id.request)
    TextView btnRequest;

    @BindView(R.id.invite)
    TextView btnInvite;

    @BindView(R.id.contact)
    TextView btnContact;

    @BindView(R.id.visit)
    TextView btnVisit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        ButterKnife.bind(this);
        setToolbar();
        setActionBar(getResources().getString(R.string.app_name), 20, false);
    }

    // Launch send Request Activity
    @OnClick(R.id.request)
    public void launchSendRequestActivity() {
        Intent intent = new Intent(this, SendRequestActivity.class);
        // The action string is the only data passed; the four SendRequestActivity launchers differ
        // only in it.
        intent.setAction("FOR_REQUEST");
        startActivity(intent);
    }

    // Launch Send Invitation Activity
    @OnClick(R.id.invite)
    public void launchInviteScreen() {
        Intent intent = new Intent(this, SendRequestActivity.class);
        intent.setAction("FOR_INVITATION");
        startActivity(intent);

    }

    // Launch Send Request Activity
    @OnClick(R.id.contact)
    public void launchContactScreen() {
        Intent intent = new Intent(this, SendRequestActivity.class);
        intent.setAction("FOR_CONTACT");
        startActivity(intent);
    }

    // Launch Send Your Photo Screen
    @OnClick(R.id.sendyourphoto)
    public void launchSendYourPhotoScreen() {
        Intent intent = new Intent(this, SendRequestActivity.class);
        intent.setAction("PHOTO");
        startActivity(intent);
    }

    // Launch Daura Screen
    @OnClick(R.id.visit)
    public void launchDauraScreen() {
        // WebActivity maps DAURA to page number 5 and loads that case's URL.
        launchWebActivity("DAURA");

    }

    @OnClick(R.id.personalDetail)
    public void showPersonalDetail() {

        launchWebActivity("PERSONAL_DETAIL");

    }

    @OnClick(R.id.feedback)
    public void showFeedbackScreen() {

        launchWebActivity("FEEDBACK");

    }

    @OnClick(R.id.contactme)
    public void showContactMeScreen() {

        launchWebActivity("CONTACT_ME");

    }

    @OnClick(R.id.about)
    public void launchAboutScreen() {
        Intent aboutScreenIntent = new Intent(this, AboutScreenActivity.class);
        // FROM_ABOUT makes the about screen hide btnNext and simply finish, returning to this
        // dashboard, which stays on the back stack.
        aboutScreenIntent.setAction("FROM_ABOUT");
        startActivity(aboutScreenIntent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboardmenue, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.internet:

                launchWebActivity("WEBSITE");
                break;
            case R.id.facebook:
                // Any exception here, such as no activity able to handle the URL, falls back to
                // loading the page inside WebActivity with the FACEBOOK key.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String facebookUrl = getFacebookPageURL();
                    intent.setData(Uri.parse(facebookUrl));
                    startActivity(intent);

                } catch (Exception e) {
                    launchWebActivity("FACEBOOK");
                }


                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The action string must match one of the cases in WebActivity's switch, or that screen loads
     * nothing.
     */
    private void launchWebActivity(String intentAction) {
        Intent webActivityIntent = new Intent(this, WebActivity.class);
        webActivityIntent.setAction(intentAction);
        startActivity(webActivityIntent);
    }

    /**
     * Chooses the URL form by checking the installed Facebook app. A versionCode at or above
     * 3002850 gets the facewebmodal link that wraps the web URL, and a lower one gets the page-ID
     * link. A missing app falls back to the plain web URL. onOptionsItemSelected then opens the
     * result with ACTION_VIEW.
     */
    public String getFacebookPageURL() {
        String FACEBOOK_URL = "https://www.facebook.com/ExampleOfficePage";
        String FACEBOOK_PAGE_ID = "ExampleOfficePage";
        PackageManager packageManager = getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


}
