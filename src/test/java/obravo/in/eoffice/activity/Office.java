/*
 * Each test calls start before building a form with form, fills it with fillSender, clicks send,
 * then waits with idleUntil and reads the result with dialogMessage.
 */
package obravo.in.eoffice.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import office.OfficeServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import obravo.in.eoffice.R;

/** Test helpers: the office stand-in behind the app's own URLs, the main looper, the form screen. */
final class Office {

    /** Starts the stand-in on a free port and points the JVM's HTTP proxy, so the app's URLs, at it. */
    static OfficeServer start() throws IOException {
        // Port 0 lets the OS choose a free port, read back through port().
        OfficeServer server = new OfficeServer(0);
        // These JVM-wide properties send every plain http URL to this port, whatever host it
        // names, and stay set for later tests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper, where Volley delivers its answers, until done holds (10 s at most). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 turns of 20 ms give the 10 s cap; the loop ends as soon as done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever arrived during the final sleep, even after a timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the showing dialog's R.id.message view (thank-you or caption), else null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static SendRequestActivity form(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRequestActivity.class).setAction(action);
        return Robolectric.buildActivity(SendRequestActivity.class, intent).setup().get();
    }

    /** Fills the sender's fields with values that pass validation. */
    static void fillSender(SendRequestActivity activity, String name) {
        activity.y_name.setText(name);
        // Ten digits, which the mobile check accepts.
        activity.y_contact_number.setText("9876543210");
        activity.y_taluka.setText("Sangamner");
        activity.y_villege.setText("Ashvi");
    }
}
