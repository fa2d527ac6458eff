/*
 * Wires DashBoardActivity's layout. For each of nine clickable views it looks the view up, routes
 * its clicks to the matching handler and keeps the view so unbind can remove the listener. Only
 * the request, invite, contact and visit views are also stored in the activity's fields; the other
 * five exist only as click targets. Construction must follow setContentView, and unbind reverses
 * everything exactly once.
 */
package obravo.in.eoffice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obravo.in.eoffice.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
  private DashBoardActivity target;

  private View requestView;

  private View inviteView;

  private View contactView;

  private View visitView;

  private View sendYourPhotoView;

  private View personalDetailView;

  private View feedbackView;

  private View contactMeView;

  private View aboutView;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Searches the activity's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this description, if the id is
    // missing from the layout, so every id bound here must exist in activity_dash_board.
    view = Utils.findRequiredView(source, R.id.request, "field 'btnRequest' and method 'launchSendRequestActivity'");
    target.btnRequest = Utils.castView(view, R.id.request, "field 'btnRequest'", TextView.class);
    requestView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks shared across all its listeners, so
    // a double tap on a tile starts the screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchSendRequestActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "field 'btnInvite' and method 'launchInviteScreen'");
    target.btnInvite = Utils.castView(view, R.id.invite, "field 'btnInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchInviteScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "field 'btnContact' and method 'launchContactScreen'");
    target.btnContact = Utils.castView(view, R.id.contact, "field 'btnContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchContactScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.visit, "field 'btnVisit' and method 'launchDauraScreen'");
    target.btnVisit = Utils.castView(view, R.id.visit, "field 'btnVisit'", TextView.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchDauraScreen();
      }
    });
    // From here on no activity field is set, only the click handler, and the description names
    // just the method so a missing view reports that.
    view = Utils.findRequiredView(source, R.id.sendyourphoto, "method 'launchSendYourPhotoScreen'");
    sendYourPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchSendYourPhotoScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.personalDetail, "method 'showPersonalDetail'");
    personalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPersonalDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'showFeedbackScreen'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFeedbackScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.contactme, "method 'showContactMeScreen'");
    contactMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContactMeScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'launchAboutScreen'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchAboutScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call stops at the check above instead of touching
    // already cleared fields.
    this.target = null;

    target.btnRequest = null;
    target.btnInvite = null;
    target.btnContact = null;
    target.btnVisit = null;

    // Each anonymous listener captures the activity through target, so detaching them here
    // releases the views' references to it.
    requestView.setOnClickListener(null);
    requestView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    visitView.setOnClickListener(null);
    visitView = null;
    sendYourPhotoView.setOnClickListener(null);
    sendYourPhotoView = null;
    personalDetailView.setOnClickListener(null);
    personalDetailView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactMeView.setOnClickListener(null);
    contactMeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
