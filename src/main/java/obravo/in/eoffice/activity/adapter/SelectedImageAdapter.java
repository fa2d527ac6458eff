/*
 * Shows a list of bitmaps in a RecyclerView, one row per bitmap, each with the image and a delete
 * icon. Taps are passed by row position to the hosting Context, which must implement
 * RemoveSelectedImages: delete taps go to removeSelectedImages and image taps to showMessage. The
 * list is held by reference, so changes the caller makes to it show up in getItemCount and
 * binding, and the adapter itself never notifies the RecyclerView of them.
 */
package obravo.in.eoffice.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import obravo.in.eoffice.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelecteImageViewHolder> {

    private ArrayList<Bitmap> selectedImages;
    private Context context;
    private RemoveSelectedImages removeSelectedImages;
    private LayoutInflater inflater;

    public SelectedImageAdapter(ArrayList<Bitmap> selectedImages, Context context) {
        this.selectedImages = selectedImages;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException if the context does not implement
        // RemoveSelectedImages.
        removeSelectedImages = (RemoveSelectedImages) context;
    }

    @Override
    public SelecteImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = inflater.inflate(R.layout.attachmentlayout, parent, false);

        return new SelecteImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelecteImageViewHolder holder, final int position) {
        holder.attachedImage.setImageBitmap(selectedImages.get(position));
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index reported is the position captured when this row was bound.
                removeSelectedImages.removeSelectedImages(position);
            }
        });
        holder.attachedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedImages.showMessage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return selectedImages.size();
    }

    public class SelecteImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deleteAttachment)
        ImageView deleteImageView;

        @BindView(R.id.attachedImage)
        ImageView attachedImage;

        public SelecteImageViewHolder(View v) {
            super(v);
            // Fills deleteImageView and attachedImage; both are null before this call.
            ButterKnife.bind(this, v);
        }
    }

}
