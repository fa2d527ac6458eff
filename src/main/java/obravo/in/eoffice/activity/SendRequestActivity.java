/*
 * Runs one form screen whose fields, parameters, checks and success text all depend on the action
 * of the launching intent: an invitation, a contact, a request or a photo. onCreate stores that
 * action in intentAction and a matching server label in type. sendRequest validates the form and
 * posts it through NetworkUtils.makeHttpCall. apiHandlerInterface then saves the user's details to
 * Pref and, if images are attached, calls sendImages with the returned id, so that
 * uploadApiHandlerInterface can count the upload replies. Images come from the gallery or the
 * camera through the upload view's context menu, are compressed, Base64-encoded and captioned.
 * They are held in three lists that must keep the same index order.
 */
package obravo.in.eoffice.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import obravo.in.eoffice.Models.Attachment;
import obravo.in.eoffice.R;
import obravo.in.eoffice.activity.adapter.RemoveSelectedImages;
import obravo.in.eoffice.activity.adapter.SelectedImageAdapter;
import obravo.in.eoffice.common_utils.FileUtils;
import obravo.in.eoffice.common_utils.ImageUtils;
import obravo.in.eoffice.common_utils.Pref;
import obravo.in.eoffice.commonview.ToolBarActivity;
import obravo.in.eoffice.network_utils.NetworkUtils;
import obravo.in.eoffice.network_utils.volley.APIHandlerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the RemoveSelectedImages callback for SelectedImageAdapter, which reports a
 * thumbnail removal or caption tap by list position.
 */
public class SendRequestActivity extends ToolBarActivity implements RemoveSelectedImages {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
     * from a camera capture.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int CAPTURE_IMAGE = 2;
    /**
     * Launching intent action ("FOR_INVITATION", "FOR_CONTACT", "FOR_REQUEST" or "PHOTO"), read
     * again by sendRequest, validateForm and both response handlers.
     */
    private String intentAction;
    /**
     * Value sent as the "type" parameter; the date picker also reads it to choose between the
     * event-date rule and the birth-date rule.
     */
    private String type;
    @BindView(R.id.typefaceTextView)
    TextView typefaceTextView;
    @BindView(R.id.btnSendRequest)
    Button btnSendRequest;
    @BindView(R.id.request_extra_field_layout)
    LinearLayout request_extra_field_layout;
    @BindView(R.id.contact_extra_field_layout)
    LinearLayout contact_extra_field;
    /**
     * A single date field used as the birth date for contact and as the event date for invitation;
     * sendRequest sends it under a different key in each case.
     */
    @BindView(R.id.txt_dob)
    TextView txtDob;
    @BindView(R.id.txt_occupation)
    EditText txtOccupation;
    @BindView(R.id.designation)
    EditText designation;
    @BindView(R.id.uploadFile)
    TextView upload_file;
    @BindView(R.id.selectedImages)
    RecyclerView attachmentLayout;
    @BindView(R.id.y_name)
    EditText y_name;
    @BindView(R.id.y_contact_number)
    EditText y_contact_number;
    @BindView(R.id.y_district)
    Spinner y_district;
    @BindView(R.id.y_taluka)
    EditText y_taluka;
    @BindView(R.id.y_villege)
    EditText y_villege;
    @BindView(R.id.r_name)
    EditText r_name;
    @BindView(R.id.r_contact_number)
    EditText r_contact_number;
    @BindView(R.id.r_request)
    EditText r_request;
    @BindView(R.id.r_department)
    EditText r_department;
    private String[] districts = {"अहमदनगर", "नाशिक", "जळगाव", "नंदुरबार", "धुळे"};
    /**
     * Set by the camera menu item before the camera starts, because the capture result is written
     * to this file and carries no data of its own.
     */
    private String imageFilePath;
    private Uri imageUri;
    /**
     * attachbitmaps, compressImageFilePaths and attachment are parallel lists: index i in each
     * refers to the same image, and removeSelectedImages removes the same index from all three.
     */
    private ArrayList<Bitmap> attachbitmaps;
    private SelectedImageAdapter selectedImageAdapter;
    private ArrayList<String> compressImageFilePaths;
    private String selectedImagePath;
    ProgressDialog progressDialog;
    /**
     * Each entry holds one image as a JPEG data URI plus its caption; sendImages uploads one
     * request per entry.
     */
    private ArrayList<Attachment> attachment;
    /**
     * Compared with attachment.size() to decide when every upload has succeeded.
     */
    private int attachmentCount = 0; //to count total attachments which is successfully uploaded
    /**
     * Handles the reply to the main form post; a reply counts as successful only when its JSON
     * "success" is true.
     */
    APIHandlerInterface apiHandlerInterface = new APIHandlerInterface() {
        @Override
        public void OnRequestResponse(String response) {
            Log.d("Send_request_response", response);
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.getBoolean("success")) {

                    // Saved so that setPersonalDetails can prefill these fields the next time the
                    // screen opens.
                    Pref.writeString(SendRequestActivity.this, Pref.USER_NAME, y_name.getText().toString());
                    Pref.writeString(SendRequestActivity.this, Pref.USER_CONTACT_NUMBER, y_contact_number.getText().toString());
                    Pref.writeString(SendRequestActivity.this, Pref.USER_VILLEGE, y_villege.getText().toString());
                    Pref.writeString(SendRequestActivity.this, Pref.USER_TALUKA, y_taluka.getText().toString());
                    Pref.writeString(SendRequestActivity.this, Pref.USER_DISTRICT, y_district.getSelectedItem().toString());
                    // The server id links each upload to this submission. The progress dialog
                    // stays up until uploadApiHandlerInterface sees the last upload succeed or one fail.
                    if (attachment.size() > 0) {
                        sendImages(responseObject.getString("id"));
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The success message depends on the action; an unrecognised action just
                        // closes the screen.
                        if (intentAction.equals("FOR_INVITATION")) {
                            showThankYouDialog(getResources().getString(R.string.invite_success_message));
                        } else if (intentAction.equals("FOR_CONTACT")) {
                            showThankYouDialog(getResources().getString(R.string.contact_success_message));
                        } else if (intentAction.equals("FOR_REQUEST")) {
                            showThankYouDialog(getResources().getString(R.string.request_success_message));
                        } else if (intentAction.equals("PHOTO")) {
                            showThankYouDialog(getResources().getString(R.string.send_your_photo_success_message));
                        }else{
                            finish();
                        }
                    }

                } else {
                    // Server answered with "success" false: the form post failed, so no images are
                    // uploaded.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showThankYouDialog(getResources().getString(R.string.request_error_message));
                }
            } catch (Exception e) {
                // Reached when the reply is not JSON or lacks "success" or "id"; the user sees the
                // generic error dialog, and closing it finishes the activity.
                Log.d("Error", "JSON ERROR");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showThankYouDialog(getResources().getString(R.string.request_error_message));
            }

        }

        @Override
        public void OnRequestErrorResponse(VolleyError error) {
            // Both branches show the same error text, so a null error and a real Volley error look
            // the same to the user.
            if (error == null) {
                showThankYouDialog(getResources().getString(R.string.request_error_message));

            } else {
                showThankYouDialog(getResources().getString(R.string.request_error_message));
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and come before setPersonalDetails, which
        // writes into the bound fields.
        setContentView(R.layout.activity_send_request);
        ButterKnife.bind(this);
        setToolbar();
        setPersonalDetails();
        // The lists are created before any image can be attached or removed.
        attachment = new ArrayList<>();
        attachbitmaps = new ArrayList<>();
        compressImageFilePaths = new ArrayList<>();
        // Uses request code 1, which onRequestPermissionsResult matches; a denial is only logged
        // and the screen keeps running.
        if (!checkWriteExternalStoragePermission()) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    1);
        }

        intentAction = getIntent().getAction().toString();
        // Application of the Array to the Spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.districts, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        y_district.setAdapter(adapter);
        // Registering the upload view lets uploadFile open the gallery/camera menu on a normal tap
        // through openContextMenu.
        registerForContextMenu(upload_file);
        // Each branch sets type, title, button text, hint and which extra sections show; contact
        // hides the upload view, so that form cannot attach images.
        if (intentAction != null) {
            if (intentAction.equals("FOR_INVITATION")) {
                type = "invitation";
                setActionBar(getResources().getString(R.string.invite), 20, true);
                typefaceTextView.setText(getResources().getString(R.string.invite_screen_other_detail_label));
                btnSendRequest.setText(getResources().getString(R.string.send_invite_buttontext));
                r_request.setHint(getResources().getString(R.string.invite_screen_other_detail_label));
                request_extra_field_layout.setVisibility(View.GONE);
                contact_extra_field.setVisibility(View.GONE);
                txtDob.setVisibility(View.VISIBLE);
                txtDob.setHint(getString(R.string.event_date));

                upload_file.setVisibility(View.VISIBLE);
            } else if (intentAction.equals("FOR_CONTACT")) {
                type = "contact";
                setActionBar(getResources().getString(R.string.contact), 20, true);
                typefaceTextView.setText(getResources().getString(R.string.contact_screen_other_detail_label));
                btnSendRequest.setText(getResources().getString(R.string.send_contact_buttontext));
                r_request.setHint(getResources().getString(R.string.contact_request));
                request_extra_field_layout.setVisibility(View.GONE);
                contact_extra_field.setVisibility(View.VISIBLE);
                txtDob.setVisibility(View.VISIBLE);
                upload_file.setVisibility(View.GONE);
            } else if (intentAction.equals("FOR_REQUEST")) {
                type = "request";
                setActionBar(getResources().getString(R.string.Request), 20, true);
                typefaceTextView.setText(getResources().getString(R.string.other_detail_label));
                btnSendRequest.setText(getResources().getString(R.string.send_request_buttontext));
                r_request.setHint(getResources().getString(R.string.request));
                request_extra_field_layout.setVisibility(View.VISIBLE);
                contact_extra_field.setVisibility(View.GONE);
                txtDob.setVisibility(View.GONE);
                upload_file.setVisibility(View.VISIBLE);
            } else if (intentAction.equals("PHOTO")) {
                type = "photo";
                setActionBar(getResources().getString(R.string.send_your_photo), 20, true);
                typefaceTextView.setText(getResources().getString(R.string.contact_screen_other_detail_label));
                btnSendRequest.setText(getResources().getString(R.string.send_your_photo));
                r_request.setHint(getResources().getString(R.string.about_photo));
                request_extra_field_layout.setVisibility(View.GONE);
                contact_extra_field.setVisibility(View.GONE);
                txtDob.setVisibility(View.GONE);
                upload_file.setVisibility(View.VISIBLE);
            } else {
                // Any other action closes the screen at once.
                finish();
            }
        }


    }

    /**
     * Checks only the write permission, but onCreate asks for read, write and camera together when
     * it is missing.
     */
    private boolean checkWriteExternalStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty string is the default, so a first-time user sees empty fields.
     */
    private void setPersonalDetails() {
        y_name.setText(Pref.readString(this, Pref.USER_NAME, ""));
        y_contact_number.setText(Pref.readString(this, Pref.USER_CONTACT_NUMBER, ""));
        y_villege.setText(Pref.readString(this, Pref.USER_VILLEGE, ""));
        y_taluka.setText(Pref.readString(this, Pref.USER_TALUKA, ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the context menu registered in onCreate, handled by onContextItemSelected.
     */
    @OnClick(R.id.uploadFile)
    public void uploadFile() {
        openContextMenu(upload_file);
    }

    @OnClick(R.id.btnSendRequest)
    public void sendRequest() {
        if (validateForm()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", type);
            params.put("name", y_name.getText().toString());
            params.put("mobile", y_contact_number.getText().toString());
            params.put("village", y_villege.getText().toString());
            params.put("taluka", y_taluka.getText().toString());
            params.put("district", y_district.getSelectedItem().toString());
            params.put("title", r_request.getText().toString());

            if (intentAction.equals("FOR_REQUEST")) {
                params.put("r_name", r_name.getText().toString());
                params.put("r_mobile", r_contact_number.getText().toString());
                params.put("department", r_department.getText().toString());
            }
            if (intentAction.equals("FOR_CONTACT")) {
                params.put("birth_date", txtDob.getText().toString());
                params.put("occupation", txtOccupation.getText().toString());
                params.put("designation", designation.getText().toString());
            }
            if (intentAction.equalsIgnoreCase("FOR_INVITATION")) {
                params.put("date", txtDob.getText().toString());
            }
            // A new dialog for each submission; the shared field lets both response handlers
            // dismiss it once the whole send, uploads included, has finished.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            NetworkUtils.makeHttpCall(this, params, apiHandlerInterface);
        }
    }

    /**
     * Handles the reply to each single-image upload started by sendImages; there may be several
     * replies, in any order.
     */
    private APIHandlerInterface uploadApiHandlerInterface = new APIHandlerInterface() {
        @Override
        public void OnRequestResponse(String response) {
            Log.d("Send_request_response", response);
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.getBoolean("success")) {
                    attachmentCount++;
                    // All uploads start at once and may finish in any order, so completion is
                    // tracked by count. The progress dialog is dismissed and the thank-you shown
                    // only when every attachment has reported success; the first failure dismisses
                    // it and shows the error instead.
                    if (attachmentCount == attachment.size()) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (intentAction.equals("FOR_INVITATION")) {
                            showThankYouDialog(getResources().getString(R.string.invite_success_message));
                        } else if (intentAction.equals("FOR_CONTACT")) {
                            showThankYouDialog(getResources().getString(R.string.contact_success_message));
                        } else if (intentAction.equals("FOR_REQUEST")) {
                            showThankYouDialog(getResources().getString(R.string.request_success_message));
                        } else if (intentAction.equals("PHOTO")) {
                            showThankYouDialog(getResources().getString(R.string.send_your_photo_success_message));
                        }else{
                            finish();
                        }
                    }

                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    showThankYouDialog(getResources().getString(R.string.request_error_message));
                }
            } catch (Exception e) {
                Log.d("Error", "JSON ERROR");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    showThankYouDialog(getResources().getString(R.string.request_error_message));
                }
            }

        }

        @Override
        public void OnRequestErrorResponse(VolleyError error) {
            // String.valueOf turns a null message into the text "null" for the log.
            Log.d("Response", String.valueOf(error.getMessage()));
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                showThankYouDialog(getResources().getString(R.string.request_error_message));
            }
        }
    };

    /**
     * Starts one upload per attachment, all at once. Each carries the form id, a JSON array
     * holding just that image's data URI, and its caption. With three images, three calls go out,
     * and success is shown when attachmentCount reaches 3.
     */
    public void sendImages(String id) {
        for (int i = 0; i < attachment.size(); i++) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", id);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(attachment.get(i).getBase64Image());
            Log.d("attachments", jsonArray.toString());
            params.put("attachments", jsonArray.toString());
            params.put("msg", attachment.get(i).getMessage());
            NetworkUtils.uploadAttachment(this, params, uploadApiHandlerInterface);
        }
    }

    /**
     * Every path through this dialog finishes the activity when tapped, so error messages also
     * close the form and discard what was typed.
     */
    public void showThankYouDialog(String message) {
        final AlertDialog.Builder
                alertDialogBuilder = new AlertDialog.Builder(this);

        View thankYouView = LayoutInflater.from(this).inflate(
                R.layout.thank_you_layout, null, false);

        TextView tvBtnGotIt = thankYouView
                .findViewById(R.id.btnGotIt);
        TextView tvMessage = thankYouView
                .findViewById(R.id.message);
        tvMessage.setText(message);
        alertDialogBuilder.setView(thankYouView);

        final AlertDialog dialog = alertDialogBuilder
                .create();
        // Blocks a dismissal by tapping outside, so the user has to tap the dialog for finish() to
        // run.
        dialog.setCanceledOnTouchOutside(false);
        // If the layout has no btnGotIt view, the whole dialog view becomes the tap target
        // instead.
        if (tvBtnGotIt == null) {
            thankYouView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
        } else {
            tvBtnGotIt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();

                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                Uri selectedImageUri = data.getData();
                attachImage(selectedImageUri);
            } else if (requestCode == CAPTURE_IMAGE) {
                Log.d("ImageFile Path", imageFilePath);
                attachImage(imageUri);
            }
        }
    }

    /**
     * Resolves the Uri to a file path, compresses it into a new app file, decodes that into a
     * bitmap for the thumbnail, and re-encodes it as a quality-100 JPEG. It Base64-encodes the
     * bytes with NO_WRAP, so the data URI has no line breaks, then appends the attachment with an
     * empty caption and opens the caption dialog for its index.
     */
    private void attachImage(Uri selectedImageUri) {
        try {
            String compressedImageFilePath = getCompressedImageFilePath();
            ImageUtils.compressSelectedImage(FileUtils.getPath(this, selectedImageUri), compressedImageFilePath);
            compressImageFilePaths.add(compressedImageFilePath);
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFilePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            attachbitmaps.add(bitmap);

            // NO_WRAP matters because the string is embedded whole in a data URI and then inside a
            // JSON array.
            String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            Attachment attachmentObject = new Attachment();
            attachmentObject.setBase64Image("data:image/jpeg;base64," + encodedImage);
            attachmentObject.setMessage("");
            attachment.add(attachmentObject);
            // The new entry's index is size minus one, so the caption dialog edits the image just
            // added.
            showCaptionDialog(attachment.size() - 1);
            if (attachment.size() > 0) {
                attachmentLayout.setVisibility(View.VISIBLE);
                // The adapter is rebuilt on every attach. A reversed horizontal layout lays items
                // out from the end edge, so index 0 appears at the end of the row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
                layoutManager.setReverseLayout(true);
                attachmentLayout.setLayoutManager(layoutManager);
                selectedImageAdapter = new SelectedImageAdapter(attachbitmaps, this);
                attachmentLayout.setAdapter(selectedImageAdapter);
            } else {
                attachmentLayout.setVisibility(View.GONE);
            }
            Log.d("Conversion", "data:image/jpeg;base64" + encodedImage);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading, compressing or encoding shows a toast and the screen
            // stays open.
            Toast.makeText(this, getString(R.string.request_error_message), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void removeSelectedImages(int position) {
        attachment.remove(position);
        attachbitmaps.remove(position);
        compressImageFilePaths.remove(position);
        selectedImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(int position) {
        showCaptionDialog(position);
    }

    /**
     * Builds a path in an images folder under the app-specific external files directory, creating
     * the folder if needed and naming the file by the current time in milliseconds.
     */
    private String getCompressedImageFilePath() {
        // returns the file path where the compressed image will be stored
        String compressedImageFilePath = "";
        try {
            File imageDirectory = new File(getExternalFilesDir(null) + "/images/");
            if (!imageDirectory.exists())
                imageDirectory.mkdirs();
            compressedImageFilePath = imageDirectory.getAbsolutePath() + "/" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
        } catch (Exception e) {

        }
        return compressedImageFilePath;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, which gets an error marker
     * and focus, and returns false. The mobile number only needs at least 10 characters, so
     * "98765" fails. Only an invitation also needs a date; the other actions pass once name,
     * mobile, taluka and village are filled.
     */
    private boolean validateForm() {

        if (TextUtils.isEmpty(y_name.getText().toString())) {
            y_name.setError(getString(R.string.please_enter_your_name));
            y_name.requestFocus();
        } else if (y_contact_number.getText().toString().length() < 10) {
            y_contact_number.setError(getString(R.string.please_enter_valid_mobile_number));
            y_contact_number.requestFocus();
        }
        else if (TextUtils.isEmpty(y_taluka.getText().toString())) {
            y_taluka.setError(getString(R.string.please_enter_taluka));
            y_taluka.requestFocus();
        } else if(TextUtils.isEmpty(y_villege.getText().toString())) {
            y_villege.setError(getString(R.string.please_enter_your_villege));
            y_villege.requestFocus();
        }

        else if (intentAction.equals("FOR_INVITATION")) {
            // The invitation date field can only be filled through the picker, so an empty value
            // means no valid future date was chosen.
            if (TextUtils.isEmpty(txtDob.getText().toString())) {
                txtDob.setError(getString(R.string.please_enter_valid_date));
                Toast.makeText(this, getString(R.string.please_enter_valid_date), Toast.LENGTH_LONG).show();
                txtDob.requestFocus();
            } else {
                return true;

            }

        } else {
            return true;
        }
        return false;
    }

    /**
     * The permission outcome is only logged; nothing else in the screen changes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.d("Permission Granted", "Permission granted");

                } else {
                    Log.d("Permission Denied", "Permission denied");

                }
                return;
            }
        }
    }

    /**
     * Only upload_file is registered, so this menu appears only for the attachment picker.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.attachedfilemenu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens a chooser for any app that can return an image; the Uri comes back through
            // onActivityResult.
            case R.id.selectformgallary:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
                break;
            case R.id.camera:
                // The photo goes to the public Pictures folder, named by the current millis. The
                // Uri and path are kept in fields because the capture result comes back without
                // data.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + System.currentTimeMillis() + ".jpg");
                imageUri = Uri.fromFile(file);
                imageFilePath = file.getAbsolutePath();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, CAPTURE_IMAGE);
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The picker starts on today's date. monthOfYear is zero-based, the same as Calendar expects.
     * Dates are shown as dd-MM-yyyy, so 5 March 2001 becomes "05-03-2001".
     */
    @OnClick(R.id.txt_dob)
    public void setDateTimeField() {

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // newDate keeps the current time of day and is created after currentDate. Picking
                // today therefore makes newDate a little later than currentDate, so an invitation
                // accepts today while a birth date rejects it.
                Calendar currentDate = Calendar.getInstance();
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                // Invitations reject past dates; every other type treats the field as a birth
                // date, which must come before now.
                if (type.equalsIgnoreCase("invitation")) {
                    if (newDate.getTimeInMillis() < currentDate
                            .getTimeInMillis()) {   //Disable past
                        // date
                        txtDob.setText("");
                        txtDob.requestFocus();
                        txtDob.setError(getString(R.string.please_enter_valid_date));
                        Toast.makeText(SendRequestActivity.this, getString(R.string.please_enter_valid_date),Toast.LENGTH_LONG).show();
                    } else {
                        txtDob.setText(dateFormatter.format(newDate.getTime()));
                    }
                } else {
                    if (newDate.getTimeInMillis() >= currentDate
                            .getTimeInMillis()) {   //Disable future
                        // date
                        txtDob.setText("");
                        txtDob.requestFocus();
                        txtDob.setError(getString(R.string.please_enter_valid_dob));
                        Toast.makeText(SendRequestActivity.this, getString(R.string.please_enter_valid_dob), Toast.LENGTH_LONG).show();
                    } else {
                        txtDob.setText(dateFormatter.format(newDate.getTime()));
                    }
                }
            }
        }, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialog.show();
    }

    /**
     * The position is captured when the dialog opens. Save writes the typed text into that
     * attachment's caption, and Cancel leaves the earlier caption as it was.
     */
    private void showCaptionDialog(final int position) {
        final AlertDialog.Builder
                alertDialogBuilder = new AlertDialog.Builder(this);
        View addPhotoCaptionView = LayoutInflater.from(this).inflate(
                R.layout.add_photo_caption_layout, null, false);

        TextView tvButtonSaveMessage = addPhotoCaptionView
                .findViewById(R.id.btnSave);
        TextView tvCancel = addPhotoCaptionView
                .findViewById(R.id.btnCancel);
        final EditText etMessage = addPhotoCaptionView
                .findViewById(R.id.message);
        // Prefilled so that editing from showMessage starts with the current caption, which is
        // empty for a new attachment.
        etMessage.setText(attachment.get(position).getMessage());
        alertDialogBuilder.setView(addPhotoCaptionView);

        final AlertDialog dialog = alertDialogBuilder
                .create();
        dialog.setCanceledOnTouchOutside(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        tvButtonSaveMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caption is sent as that image's "msg" parameter when sendImages runs.
                attachment.get(position).setMessage(etMessage.getText().toString());
                dialog.dismiss();

            }
        });
        dialog.show();
    }

}
