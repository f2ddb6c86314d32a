/*
 * Runs a web page's picture upload request from start to finish. A real PNG is written to the
 * cache and served by a content provider registered under the MediaStore authority. The page,
 * opened from the wallet screen's header button, calls the JavaScript bridge, which opens the
 * album picker. The test selects the first grid cell, previews it in the picture viewer and
 * submits it. It then forwards the picker's result to the page and expects the page's success
 * callback, cb1, to receive an http address ending in the file's name.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;
import com.alretia.tantan.iov.app.picker.AlbumPickerActivity;
import com.alretia.tantan.iov.app.picturegallery.PictureViewActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** A page asks for pictures; one is chosen from the phone's gallery, previewed in the picture viewer, uploaded, and its address goes back to the page. */
public class PicturePickJobTest extends JobBase {
    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider. Every query
         * returns this one path in the DATA column, whatever the URI, selection or order.
         */
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String sel, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Test
    public void chosenPictureIsUploadedForThePage() throws Exception {
        logIn("13800000227");
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        File picture = new File(money.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40x40 bitmap saved as PNG gives the picker a decodable image file on disk.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getAbsolutePath();
        // Registered only after path is set. Binding the provider to MediaStore.AUTHORITY sends
        // the picker's image queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(money, R.id.header_right_title);
        CommonWebViewActivity page = next(CommonWebViewActivity.class);
        WebView web = WebPageJobTest.find(page.getWindow().getDecorView(), WebView.class);
        // maxCount 1 limits the choice to one picture. cb1 and cb1f name the page's success and
        // failure callbacks, and the final check looks for a call to cb1.
        WebPageJobTest.call(web, "{\"type\":\"gozoom_upload_multi_pic\",\"params\":{\"maxCount\":1,\"server_type\":1},\"success\":\"cb1\",\"fail\":\"cb1f\"}");
        AlbumPickerActivity album = next(AlbumPickerActivity.class);
        RecyclerView grid = album.findViewById(R.id.id_pic_recyclerview);
        // The grid is measured and laid out by hand so that its first cell exists as a child
        // before it is clicked.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(0).findViewById(R.id.id_photo_select).performClick();
        click(album, R.id.btn_preview_pic); // the chosen picture in the picture viewer
        PictureViewActivity viewer = next(PictureViewActivity.class);
        assertEquals("1/1", ((android.widget.TextView) viewer.findViewById(R.id.picture_view_index)).getText().toString());
        // The show-URLs extra is a comma-joined list, so removing the commas from a one-picture
        // list must leave exactly the file's path.
        assertEquals(picture.getAbsolutePath(), IntentExtra.getPictureShowUrls(viewer.getIntent()).replace(",", ""));
        shadowOf(album).getNextStartedActivityForResult(); // the viewer's start, so the page's own request is the one answered below
        click(album, R.id.id_submit);
        await(album::isFinishing);
        // Hands the picker's result to the web page activity, which must upload the file and
        // answer cb1 with its address.
        returnResult(album, page);
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).matches(".*cb1\\(\"http.*files.*photo.png\"\\);"));
    }
}
