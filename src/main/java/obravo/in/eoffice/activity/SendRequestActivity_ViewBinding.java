/*
 * Binds SendRequestActivity's form. Eighteen views are found in the layout and stored in the
 * activity's fields. Three of them, txt_dob, uploadFile and btnSendRequest, also get click
 * listeners that call setDateTimeField, uploadFile and sendRequest. Only those three are kept in
 * fields of this class, because only they need a listener removed later. unbind nulls all eighteen
 * activity fields, detaches the three listeners, and may run only once.
 */
package obravo.in.eoffice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obravo.in.eoffice.R;

public class SendRequestActivity_ViewBinding implements Unbinder {
  private SendRequestActivity target;

  private View txtDobView;

  private View uploadFileView;

  private View sendRequestView;

  @UiThread
  public SendRequestActivity_ViewBinding(SendRequestActivity target) {
    // The one-argument form searches the whole window, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRequestActivity_ViewBinding(final SendRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A missing id, or a view of another type
    // such as a y_district that is not a Spinner, throws with the field name from the description.
    target.y_name = Utils.findRequiredViewAsType(source, R.id.y_name, "field 'y_name'", EditText.class);
    target.y_contact_number = Utils.findRequiredViewAsType(source, R.id.y_contact_number, "field 'y_contact_number'", EditText.class);
    target.y_district = Utils.findRequiredViewAsType(source, R.id.y_district, "field 'y_district'", Spinner.class);
    target.y_taluka = Utils.findRequiredViewAsType(source, R.id.y_taluka, "field 'y_taluka'", EditText.class);
    target.y_villege = Utils.findRequiredViewAsType(source, R.id.y_villege, "field 'y_villege'", EditText.class);
    target.r_name = Utils.findRequiredViewAsType(source, R.id.r_name, "field 'r_name'", EditText.class);
    target.r_contact_number = Utils.findRequiredViewAsType(source, R.id.r_contact_number, "field 'r_contact_number'", EditText.class);
    target.r_department = Utils.findRequiredViewAsType(source, R.id.r_department, "field 'r_department'", EditText.class);
    // Views needing a listener are found untyped first and then cast for the field, so the same
    // View object can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_dob, "field 'txtDob' and method 'setDateTimeField'");
    target.txtDob = Utils.castView(view, R.id.txt_dob, "field 'txtDob'", TextView.class);
    txtDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateTimeField();
      }
    });
    target.txtOccupation = Utils.findRequiredViewAsType(source, R.id.txt_occupation, "field 'txtOccupation'", EditText.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", EditText.class);
    target.r_request = Utils.findRequiredViewAsType(source, R.id.r_request, "field 'r_request'", EditText.class);
    // The layout id uploadFile and the field upload_file differ in name; renaming either side
    // means updating both this lookup and its description.
    view = Utils.findRequiredView(source, R.id.uploadFile, "field 'upload_file' and method 'uploadFile'");
    target.upload_file = Utils.castView(view, R.id.uploadFile, "field 'upload_file'", TextView.class);
    uploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendRequest, "field 'btnSendRequest' and method 'sendRequest'");
    target.btnSendRequest = Utils.castView(view, R.id.btnSendRequest, "field 'btnSendRequest'", Button.class);
    sendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
    // Field names here do not always match ids: attachmentLayout is the RecyclerView with id
    // selectedImages, and contact_extra_field is the layout with id contact_extra_field_layout.
    target.attachmentLayout = Utils.findRequiredViewAsType(source, R.id.selectedImages, "field 'attachmentLayout'", RecyclerView.class);
    target.request_extra_field_layout = Utils.findRequiredViewAsType(source, R.id.request_extra_field_layout, "field 'request_extra_field_layout'", LinearLayout.class);
    target.contact_extra_field = Utils.findRequiredViewAsType(source, R.id.contact_extra_field_layout, "field 'contact_extra_field'", LinearLayout.class);
    target.typefaceTextView = Utils.findRequiredViewAsType(source, R.id.typefaceTextView, "field 'typefaceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRequestActivity target = this.target;
    // target is nulled below on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.y_name = null;
    target.y_contact_number = null;
    target.y_district = null;
    target.y_taluka = null;
    target.y_villege = null;
    target.r_name = null;
    target.r_contact_number = null;
    target.r_department = null;
    target.txtDob = null;
    target.txtOccupation = null;
    target.designation = null;
    target.r_request = null;
    target.upload_file = null;
    target.btnSendRequest = null;
    target.attachmentLayout = null;
    target.request_extra_field_layout = null;
    target.contact_extra_field = null;
    target.typefaceTextView = null;

    // Each listener captures the activity, so clearing them drops the last references these views
    // hold to it.
    txtDobView.setOnClickListener(null);
    txtDobView = null;
    uploadFileView.setOnClickListener(null);
    uploadFileView = null;
    sendRequestView.setOnClickListener(null);
    sendRequestView = null;
  }
}
