/*
 * Drives the app's screens through Robolectric and checks, for each tap or launch, which activity
 * is started next and with which action string. The splash, about and dashboard steps follow the
 * real launch path, the dashboard tests walk every tile and menu item, and the web tests inspect
 * the WebView's shadow for the loaded URL, the progress dialog and the back history.
 */
package obravo.in.eoffice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;

import obravo.in.eoffice.R;

/** Start, about, dashboard and web pages, each screen built as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next started intent, so calls must follow the order the activity started them; a
     * null expected class means an implicit intent with no component, and a null action means none
     * was set.
     */
    private Intent startedBy(Activity activity, Class<?> expected, String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected == null ? null : expected.getName(),
                intent.getComponent() == null ? null : intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        return intent;
    }

    /**
     * Launches the manifest's launcher activity, as the device's launcher would; the splash screen
     * leaves the main thread free and moves on after 4 s of it.
     */
    private Activity launch() throws ClassNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash class is looked up by name from the manifest's launcher intent rather than
        // named in the test.
        Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        // Nothing may start before the delay passes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Runs four seconds of main-looper time, firing the splash's delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    @Test
    public void startFromTheLauncherShowsAboutOnTheFirstRunThenTheDashboard() throws Exception {
        // Robolectric must have created MyApplication as the app.
        assertTrue(app instanceof MyApplication);
        Activity splash = launch();
        assertTrue(splash.isFinishing());
        // On the first run the splash finishes and opens the about screen with action FROM_SPLASH.
        Intent about = startedBy(splash, AboutScreenActivity.class, "FROM_SPLASH");

        AboutScreenActivity aboutScreen = Robolectric.buildActivity(AboutScreenActivity.class, about).setup().get();
        assertEquals(View.VISIBLE, aboutScreen.btnNext.getVisibility());
        aboutScreen.btnNext.performClick();
        startedBy(aboutScreen, DashBoardActivity.class, null);
        assertTrue(aboutScreen.isFinishing());

        // A second launch in the same test skips the about screen, so the first run's visit is
        // remembered.
        startedBy(launch(), DashBoardActivity.class, null);
    }

    @Test
    public void aboutFromDashboardHidesNextAndUpCloses() {
        Intent intent = new Intent(app, AboutScreenActivity.class).setAction("FROM_ABOUT");
        AboutScreenActivity about = Robolectric.buildActivity(AboutScreenActivity.class, intent).setup().get();
        // Opened with FROM_ABOUT, the screen hides Next and closes through the up arrow instead.
        assertEquals(View.GONE, about.btnNext.getVisibility());
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void dashboardTilesAndMenuOpenTheirScreens() {
        DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
        // Rows are the tile's view id, the activity it must open, and that intent's action.
        Object[][] tiles = {
                {R.id.request, SendRequestActivity.class, "FOR_REQUEST"},
                {R.id.invite, SendRequestActivity.class, "FOR_INVITATION"},
                {R.id.contact, SendRequestActivity.class, "FOR_CONTACT"},
                {R.id.sendyourphoto, SendRequestActivity.class, "PHOTO"},
                {R.id.visit, WebActivity.class, "DAURA"},
                {R.id.personalDetail, WebActivity.class, "PERSONAL_DETAIL"},
                {R.id.feedback, WebActivity.class, "FEEDBACK"},
                {R.id.contactme, WebActivity.class, "CONTACT_ME"},
                {R.id.about, AboutScreenActivity.class, "FROM_ABOUT"},
        };
        for (Object[] tile : tiles) {
            dashboard.findViewById((Integer) tile[0]).performClick();
            // Idling between taps runs any work a tap posts, so each intent is read after it is
            // started.
            shadowOf(Looper.getMainLooper()).idle();
            startedBy(dashboard, (Class<?>) tile[1], (String) tile[2]);
        }
        shadowOf(dashboard).clickMenuItem(R.id.internet);
        startedBy(dashboard, WebActivity.class, "WEBSITE");
    }

    @Test
    public void facebookOpensTheAppFormTheWebUrlOrTheWebScreen() {
        DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.facebook);
        // With no app for the page installed, the menu item opens an implicit VIEW intent with the
        // page's web address.
        Intent web = startedBy(dashboard, null, Intent.ACTION_VIEW);
        assertEquals("https://www.facebook.com/ExampleOfficePage", web.getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(app.getPackageManager()).installPackage(facebook);
        shadowOf(dashboard).clickMenuItem(R.id.facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/ExampleOfficePage",
                shadowOf(dashboard).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(dashboard).clickMenuItem(R.id.facebook);
        startedBy(dashboard, WebActivity.class, "FACEBOOK");
    }

    private WebActivity web(String action) {
        return Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).setAction(action)).setup().get();
    }

    @Test
    public void webPagesLoadTheirUrlAndBackWalksTheHistory() {
        // Each action string and the page its WebView must load first.
        String[][] pages = {
                {"WEBSITE", "http://office-portal.example/"},
                {"FACEBOOK", "http://office-portal.example/facebook"},
                {"PERSONAL_DETAIL", "http://office-portal.example/about"},
                {"FEEDBACK", "http://office-portal.example/app/feedback"},
                {"CONTACT_ME", "http://office-portal.example/app/contact"},
                {"DAURA", "http://office-portal.example/app/daura"},
        };
        for (String[] page : pages) {
            assertEquals(page[1], shadowOf(web(page[0]).container).getLastLoadedUrl());
        }

        WebActivity activity = web("WEBSITE");
        WebView view = activity.container;
        // The WebViewClient's callbacks are called directly: page start must show a please-wait
        // progress dialog, and page finish must hide it.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://office-portal.example/", null);
        ProgressDialog wait = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(app.getString(R.string.please_wait), shadowOf(wait).getMessage());
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://office-portal.example/");
        assertFalse(wait.isShowing());

        // With two history entries the first back press goes back a page and leaves the screen
        // open; once only one entry remains, back closes the activity.
        shadowOf(view).pushEntryToHistory("http://office-portal.example/");
        shadowOf(view).pushEntryToHistory("http://office-portal.example/about");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
