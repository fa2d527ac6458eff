/*
 * Connects AboutScreenActivity to its layout: it looks up btnNext, stores it in the activity's
 * field and routes its clicks to launchDashBoard. unbind undoes both, and may run only once.
 */
package obravo.in.eoffice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obravo.in.eoffice.R;

public class AboutScreenActivity_ViewBinding implements Unbinder {
  private AboutScreenActivity target;

  private View btnNextView;

  @UiThread
  public AboutScreenActivity_ViewBinding(AboutScreenActivity target) {
    // With no explicit source view, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutScreenActivity_ViewBinding(final AboutScreenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'launchDashBoard'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    // Kept separately so unbind can still detach the listener after the activity's field is
    // cleared.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchDashBoard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutScreenActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
