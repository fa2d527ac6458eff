/*
 * Checks SendRequestActivity for each action string: which title, button and field groups it
 * shows, how validation stops a submit at the first bad field, which dates each form accepts, and
 * what a successful or failed submit shows and leaves on the server. Each test gets its own
 * OfficeServer through Office.start, so the server's submissions map starts empty, and waiting on
 * replies goes through Office.idleUntil.
 */
package obravo.in.eoffice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;

import office.OfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import obravo.in.eoffice.R;
import obravo.in.eoffice.network_utils.NetworkUtils;
import obravo.in.eoffice.network_utils.volley.APIHandler;

/** The form screens, validation, the date rules and the submit through the network layer. */
@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {

    private OfficeServer office;

    @Before
    public void setUp() throws Exception {
        office = Office.start();
    }

    @After
    public void tearDown() {
        office.stop();
    }

    @Test
    public void eachActionShowsItsTitleButtonAndFields() {
        Object[][] forms = {
                // action, title, button, request extras, contact extras, date, upload
                {"FOR_INVITATION", R.string.invite, R.string.send_invite_buttontext, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE},
                {"FOR_CONTACT", R.string.contact, R.string.send_contact_buttontext, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE},
                {"FOR_REQUEST", R.string.Request, R.string.send_request_buttontext, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE},
                {"PHOTO", R.string.send_your_photo, R.string.send_your_photo, View.GONE, View.GONE, View.GONE, View.VISIBLE},
        };
        // Each row builds a fresh activity, so one form's visibility settings can't leak into the
        // next.
        for (Object[] form : forms) {
            SendRequestActivity activity = Office.form((String) form[0]);
            assertEquals(activity.getString((Integer) form[1]),
                    ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
            assertEquals(activity.getString((Integer) form[2]), activity.btnSendRequest.getText().toString());
            assertEquals(form[3], activity.request_extra_field_layout.getVisibility());
            assertEquals(form[4], activity.contact_extra_field.getVisibility());
            assertEquals(form[5], activity.txtDob.getVisibility());
            assertEquals(form[6], activity.upload_file.getVisibility());
        }
    }

    @Test
    public void theFirstFailingFieldGetsTheErrorAndNothingIsSent() {
        SendRequestActivity activity = Office.form("FOR_INVITATION");
        // On an empty form the name is checked first; it gets both the error and the focus.
        activity.btnSendRequest.performClick();
        assertEquals(activity.getString(R.string.please_enter_your_name), activity.y_name.getError().toString());
        assertTrue(activity.y_name.hasFocus());

        Office.fillSender(activity, "Ram");
        // Five digits fail the mobile check, so the error moves to the contact number.
        activity.y_contact_number.setText("98765");
        // Idling runs any work the text change posts before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.btnSendRequest.performClick();
        assertEquals(activity.getString(R.string.please_enter_valid_mobile_number),
                activity.y_contact_number.getError().toString());

        activity.y_contact_number.setText("9876543210");
        shadowOf(Looper.getMainLooper()).idle();
        activity.btnSendRequest.performClick();
        // With name and number valid, an invitation still needs a date.
        assertEquals(activity.getString(R.string.please_enter_valid_date), activity.txtDob.getError().toString());
        // No progress dialog was ever created, so no submit started.
        assertNull(ShadowProgressDialog.getLatestDialog());
    }

    /** Opens txt_dob's picker and picks the day that is offset days from today. */
    private static void pickDay(SendRequestActivity activity, int offset) {
        activity.txtDob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar.add rolls across month and year ends, so offset -1 on the first of a month
        // gives the previous month's last day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like the picker's month, so it is passed unchanged; the
        // listener is called with a null picker view.
        shadowOf(picker).getOnDateSetListenerCallback()
                .onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void anInvitationDateIsTodayOrLaterAndABirthDateEarlier() {
        SendRequestActivity invitation = Office.form("FOR_INVITATION");
        // Yesterday is refused for an invitation: the field stays empty and shows the date error.
        pickDay(invitation, -1);
        assertEquals("", invitation.txtDob.getText().toString());
        assertEquals(invitation.getString(R.string.please_enter_valid_date), invitation.txtDob.getError().toString());
        pickDay(invitation, 0);
        // Today is accepted and shown as dd-MM-yyyy.
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()),
                invitation.txtDob.getText().toString());

        SendRequestActivity contact = Office.form("FOR_CONTACT");
        // The contact form takes a birth date, so tomorrow is refused with the birth-date error
        // and yesterday is accepted.
        pickDay(contact, 1);
        assertEquals("", contact.txtDob.getText().toString());
        assertEquals(contact.getString(R.string.please_enter_valid_dob), contact.txtDob.getError().toString());
        pickDay(contact, -1);
        // dd-MM-yyyy with a four-digit year is 2+1+2+1+4 = 10 characters.
        assertEquals(10, contact.txtDob.getText().length());
    }

    @Test
    public void aSentRequestReachesTheOfficeThanksAndPrefillsTheNextForm() throws Exception {
        SendRequestActivity activity = Office.form("FOR_REQUEST");
        // A name in Devanagari checks that non-ASCII text reaches the server unchanged.
        Office.fillSender(activity, "राम");
        // Index 1 is the spinner's second entry, which the server must receive as the district
        // checked below.
        activity.y_district.setSelection(1);
        activity.r_name.setText("Officer");
        activity.r_request.setText("A new water tank");
        activity.btnSendRequest.performClick();
        String thanks = activity.getString(R.string.request_success_message);
        Office.idleUntil(() -> thanks.equals(Office.dialogMessage()));

        assertEquals(thanks, Office.dialogMessage());
        Map<String, String> sent = office.submissions.get("1");
        assertEquals("request", sent.get("type"));
        assertEquals("राम", sent.get("name"));
        assertEquals("नाशिक", sent.get("district"));
        assertEquals("Officer", sent.get("r_name"));
        assertEquals("A new water tank", sent.get("title"));
        // Dismissing the thank-you dialog with Got it finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGotIt).performClick();
        assertTrue(activity.isFinishing());

        // A new form of another kind starts with the sender's details from the sent one.
        SendRequestActivity next = Office.form("FOR_CONTACT");
        assertEquals("राम", next.y_name.getText().toString());
        assertEquals("9876543210", next.y_contact_number.getText().toString());
        assertEquals("Ashvi", next.y_villege.getText().toString());
        assertEquals("Sangamner", next.y_taluka.getText().toString());
    }

    @Test
    public void aRefusalOrAnUnreachableServerShowsTheError() throws Exception {
        SendRequestActivity activity = Office.form("FOR_REQUEST");
        String error = activity.getString(R.string.request_error_message);
        // Calling makeHttpCall directly with only the type: the server refuses it, nothing is
        // stored, and the activity's own interface shows the error.
        NetworkUtils.makeHttpCall(activity, new HashMap<>(Map.of("type", "request")), activity.apiHandlerInterface);
        Office.idleUntil(() -> error.equals(Office.dialogMessage()));
        assertEquals(error, Office.dialogMessage());
        assertTrue(office.submissions.isEmpty());

        // With the server stopped the port no longer answers, and a full, valid submit ends in the
        // same error dialog.
        office.stop();
        activity = Office.form("FOR_REQUEST");
        Office.fillSender(activity, "Ram");
        activity.btnSendRequest.performClick();
        Office.idleUntil(() -> error.equals(Office.dialogMessage()));
        assertEquals(error, Office.dialogMessage());
    }

    @Test
    public void aFutureRequestGivesTheServersBody() throws Exception {
        Map<String, String> params = Map.of("type", "contact", "name", "Ram", "mobile", "9876543210");
        RequestFuture<String> future = new APIHandler(RuntimeEnvironment.getApplication(), null)
                .restAPIRequestFuture(Request.Method.POST, NetworkUtils.SEND_REQUEST_URL, params, new HashMap<>());
        // future.get blocks until Volley answers, and that answer arrives through the main looper,
        // so it waits on another thread while this one idles the looper; a get on this thread
        // would wait with the looper stopped.
        CompletableFuture<String> body = CompletableFuture.supplyAsync(() -> {
            try {
                return future.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Office.idleUntil(body::isDone);
        // The body is the server's raw JSON text, unparsed.
        assertEquals("{\"success\":true,\"id\":\"1\"}", body.get());
        // The id in that body is the key the submission is stored under.
        assertNotNull(office.submissions.get("1"));
    }
}
