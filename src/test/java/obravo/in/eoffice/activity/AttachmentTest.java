/*
 * Runs the photo-attachment flow end to end: pick from the gallery or the camera through the
 * Upload File menu, caption each image in its dialog, submit the form, and check what the server
 * receives. MediaFiles answers the app's media-store queries so that picked Uris resolve to files
 * the test wrote, and each test gets its own server from Office.start, stopped after it. The
 * helpers must be called in the order the screen shows its dialogs, since each one reads the
 * latest dialog.
 */
package obravo.in.eoffice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import office.OfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import obravo.in.eoffice.R;

/** Photo attachments and their upload after the form. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

    /**
     * Authority of the test's gallery Uris; it is registered together with MediaStore.AUTHORITY,
     * so both resolve to MediaFiles.
     */
    private static final String GALLERY = "obravo.in.eoffice.test.gallery";

    /**
     * The device's media store, which Robolectric lacks: a gallery Uri's path is its file (MediaStore's
     * data column), and a scanned file (the camera's output) keeps its file Uri.
     */
    public static class MediaFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row holding the Uri's own path, so a gallery Uri made from a file's absolute
            // path reads that path back from the data column, which is what FileUtils.getPath
            // returns.
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // The path argument comes back as a file Uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports a JPEG type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives no Uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private OfficeServer office;

    @Before
    public void setUp() throws IOException {
        office = Office.start();
        Robolectric.setupContentProvider(MediaFiles.class, GALLERY + ";" + MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        office.stop();
    }

    private static File writeJpeg(File file) throws IOException {
        // The camera's output folder may not exist yet.
        file.getParentFile().mkdirs();
        // A 64x48 RGB image with a filled rectangle, enough for ImageIO to write a decodable JPEG.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(8, 8, 32, 24);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Upload File, then the context menu's item (0 gallery, 1 camera); returns the started intent. */
    private static Intent chooseFrom(Activity activity, int item) {
        activity.findViewById(R.id.uploadFile).performClick();
        // Idling lets the tap's posted work open the chooser dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        // The returned intent is the one receiveResult needs to route a result back to this
        // request.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void attachFromGallery(SendRequestActivity activity, String name) throws IOException {
        Intent pick = chooseFrom(activity, 0);
        File image = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
        // The absolute path starts with a slash, so the Uri's path is exactly the file's path.
        Uri picked = Uri.parse("content://" + GALLERY + image.getAbsolutePath());
        // RESULT_OK with the content Uri as data, as a gallery returns it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Types a caption into the open caption dialog and presses Save (or Cancel). */
    private static void caption(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.message)).setText(text);
        dialog.findViewById(button).performClick();
    }

    private static void tapThumbnail(RecyclerView thumbnails, int position, int view) {
        // A RecyclerView makes no view holders until it is measured and laid out; without this the
        // lookup below gives null.
        thumbnails.measure(0, 0);
        thumbnails.layout(0, 0, 1000, 200);
        thumbnails.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    @Test
    public void galleryAndCameraImagesAreCaptionedAndUploadedAfterTheForm() throws Exception {
        SendRequestActivity activity = Office.form("PHOTO");
        attachFromGallery(activity, "gallery.jpg");
        caption("From the gallery", R.id.btnSave);

        Intent camera = chooseFrom(activity, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The JPEG is written where the app asked the camera to save it, and the result carries no
        // data, as with EXTRA_OUTPUT.
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        caption("From the camera", R.id.btnSave);
        // Both captioned images are listed as thumbnails.
        assertEquals(2, activity.attachmentLayout.getAdapter().getItemCount());

        Office.fillSender(activity, "Sita");
        activity.btnSendRequest.performClick();
        String thanks = activity.getString(R.string.send_your_photo_success_message);
        // Waits up to 10 s for the photo thank-you dialog.
        Office.idleUntil(() -> thanks.equals(Office.dialogMessage()));

        assertEquals(thanks, Office.dialogMessage());
        // One upload per image, each tagged with the id the server gave the form (1 for its first
        // submission), carrying its own caption and a readable JPEG.
        assertEquals(2, office.uploads.size());
        Set<String> captions = new HashSet<>();
        for (OfficeServer.Upload upload : office.uploads) {
            assertEquals("1", upload.id);
            captions.add(upload.msg);
            assertNotNull(ImageIO.read(new ByteArrayInputStream(upload.images.get(0))));
        }
        // Compared as a set because the uploads' order is not checked.
        assertEquals(Set.of("From the gallery", "From the camera"), captions);
    }

    @Test
    public void anUploadThatCannotReachTheOfficeShowsTheError() throws Exception {
        // A server is opened and closed just to get a local port with nothing listening on it.
        OfficeServer closed = new OfficeServer(0);
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed.port()));
        closed.stop();
        Proxy reachable = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", office.port()));
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only attachment URLs go to the closed port; the form itself still reaches the
                // live server.
                return List.of(uri.getPath().endsWith("/attachment") ? nowhere : reachable);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            SendRequestActivity activity = Office.form("PHOTO");
            attachFromGallery(activity, "gallery.jpg");
            // An empty caption is still saved.
            caption("", R.id.btnSave);
            Office.fillSender(activity, "Sita");
            activity.btnSendRequest.performClick();
            String error = activity.getString(R.string.request_error_message);
            Office.idleUntil(() -> error.equals(Office.dialogMessage()));

            assertEquals(error, Office.dialogMessage());
            // The form was stored before the upload failed, and the error dialog replaced the
            // progress dialog.
            assertNotNull(office.submissions.get("1"));
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            // Restores the JVM-wide selector so later tests route by the proxy properties again.
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void cancelKeepsTheCaptionAndDeleteKeepsTheOthersAligned() throws Exception {
        SendRequestActivity activity = Office.form("FOR_REQUEST");
        attachFromGallery(activity, "first.jpg");
        caption("first", R.id.btnSave);
        attachFromGallery(activity, "second.jpg");
        caption("second", R.id.btnSave);

        tapThumbnail(activity.attachmentLayout, 1, R.id.attachedImage);
        assertEquals("second", Office.dialogMessage());
        // Cancel discards the edit: reopening still shows second.
        caption("changed", R.id.btnCancel);
        tapThumbnail(activity.attachmentLayout, 1, R.id.attachedImage);
        assertEquals("second", Office.dialogMessage());
        // Closes the reopened caption dialog before the next tap.
        ShadowDialog.getLatestDialog().dismiss();

        // Deleting the first thumbnail shifts the second to position 0, and its caption moves with
        // it.
        tapThumbnail(activity.attachmentLayout, 0, R.id.deleteAttachment);
        assertEquals(1, activity.attachmentLayout.getAdapter().getItemCount());
        tapThumbnail(activity.attachmentLayout, 0, R.id.attachedImage);
        assertEquals("second", Office.dialogMessage());
    }
}
