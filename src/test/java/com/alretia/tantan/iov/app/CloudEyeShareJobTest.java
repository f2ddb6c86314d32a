package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.activity.PictureMapActivity;
import com.alretia.tantan.iov.app.activity.ShareImgVideoActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.sys.IntentExtra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A photo of the camera in the phone's files is shared: uploaded to the backend, its share published, and
 * handed to WeChat, which this phone does not have (the real WeChat SDK says so; nothing reports a share).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the share screen shows the photo from its file
public class CloudEyeShareJobTest extends JobBase {
    @Test
    public void cameraPhotoIsUploadedAndHandedToWeChat() throws Exception {
        CarControlJobTest.logInWithCar("13800000222", "渝A10222", "860000000000222"); // an owner whose car has the camera
        new File(Config.CARDVR_CAPTURE_PATH).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Config.CARDVR_CAPTURE_PATH, "F20240102080000.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudEyeAllActivity.class);
        IntentExtra.setType(intent, CloudEyeAllActivity.TAB_4); // the local files, as a page of the app opens them
        CloudEyeAllActivity eye = Robolectric.buildActivity(CloudEyeAllActivity.class, intent).setup().get();
        click(eye, R.id.capture_pic);
        RecyclerView pictures = eye.findViewById(R.id.pic_list);
        await(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() > 1); // a day's title, its pictures
        pictures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 480, 1600);
        pictures.getChildAt(1).findViewById(R.id.item_view).performClick();

        PictureMapActivity picture = next(PictureMapActivity.class);
        assertEquals("F20240102080000.jpg", ((TextView) picture.findViewById(R.id.title)).getText().toString());
        File photo = new File(Config.CARDVR_CAPTURE_PATH, "F20240102080000.jpg");
        assertEquals(new FileInfo(photo).size, picture.getIntent().getStringExtra(PictureMapActivity.KEY_PHOTO_SIZE)); // its size, not its name again
        click(picture, R.id.share);
        ShareImgVideoActivity share = next(ShareImgVideoActivity.class);
        type(share, R.id.edit_text, "路上拍的");
        click(share, R.id.save);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wei_xin) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.wei_xin).performClick(); // to a WeChat friend
        await(() -> "请安装微信后，再分享...".equals(toast()));
        assertFalse(share.isFinishing());
        assertEquals(null, org.robolectric.Shadows.shadowOf(share).getNextStartedActivity());
    }
}
