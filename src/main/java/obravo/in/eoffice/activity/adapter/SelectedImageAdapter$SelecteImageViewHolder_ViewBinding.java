/*
 * Looks up the two ImageViews of a SelecteImageViewHolder in its row view and later clears them
 * through unbind.
 */
package obravo.in.eoffice.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obravo.in.eoffice.R;

public class SelectedImageAdapter$SelecteImageViewHolder_ViewBinding implements Unbinder {
  private SelectedImageAdapter.SelecteImageViewHolder target;

  @UiThread
  public SelectedImageAdapter$SelecteImageViewHolder_ViewBinding(SelectedImageAdapter.SelecteImageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not an
    // ImageView, and the quoted field name goes into that message.
    target.attachedImage = Utils.findRequiredViewAsType(source, R.id.attachedImage, "field 'attachedImage'", ImageView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteAttachment, "field 'deleteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedImageAdapter.SelecteImageViewHolder target = this.target;
    // A second unbind call fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.attachedImage = null;
    target.deleteImageView = null;
  }
}
