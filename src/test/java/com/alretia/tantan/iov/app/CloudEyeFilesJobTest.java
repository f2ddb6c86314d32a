package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.activity.LocalFileActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;

import dashcam.Dashcam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/**
 * The cloud-eye screens, against the camera stand-in (stubs/dashcam) where Config points, for a
 * car whose device is the camera's IMEI: the camera's recordings are listed, one is downloaded into the phone's
 * folder, deleted on the camera, and the phone's copy is found in the local files and played.
 */
public class CloudEyeFilesJobTest extends CarOwnerJobBase {
    private static final String CLIP = "20240101080000.mp4";
    private static Dashcam sDashcam;
    private static File sCameraDir;

    @BeforeClass
    public static void startDashcam() throws Exception {
        System.setProperty("java.awt.headless", "true");
        sCameraDir = Files.createTempDirectory("dashcam").toFile();
        Files.write(new File(sCameraDir, CLIP).toPath(), new byte[4096]);
        sDashcam = Dashcam.start(sCameraDir, Config.CAMERA_HOST, Config.CAMERA_HTTP_PORT, Config.CAMERA_WS_PORT, 0, DIN, "dvr", "dvr");
    }

    @AfterClass
    public static void stopDashcam() throws Exception {
        sDashcam.stop();
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i).findViewById(R.id.item);
    }

    /** A button of the list's screen, outside the list (its rows hold views of the same ids). */
    private static View beside(View list, int id) {
        android.view.ViewGroup screen = (android.view.ViewGroup) list.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            View found = child == list ? null : child.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no button " + id);
    }

    private static void click(View view) throws InterruptedException {
        await(() -> true);
        view.performClick();
        await(() -> true);
    }

    @Test
    public void recordingIsDownloadedDeletedOnTheCameraAndPlayed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudEyeAllActivity.class);
        IntentExtra.setType(intent, CloudEyeAllActivity.TAB_1); // on its live view, as the home screen opens it
        CloudEyeAllActivity eye = Robolectric.buildActivity(CloudEyeAllActivity.class, intent).setup().get();
        await(eye::isWifiConnect); // the camera on the phone's Wi-Fi is the car's device
        click(eye.findViewById(R.id.tf)); // the camera's recordings
        RecyclerView remote = eye.findViewById(R.id.loop_video_list);
        await(() -> remote.getAdapter() != null && remote.getAdapter().getItemCount() == 1);
        click(beside(remote, R.id.choose));
        click(row(remote, 0));
        click(beside(remote, R.id.download));
        File saved = new File(Config.CARDVR_DOWNLOAD, CLIP);
        await(() -> saved.length() == 4096);

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.show_drawable_txt) != null);
        Dialog tip = ShadowDialog.getLatestDialog();

        click(beside(remote, R.id.choose));
        click(row(remote, 0));
        click(beside(remote, R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn)); // 确定
        await(() -> remote.getAdapter().getItemCount() == 0);
        assertEquals(false, new File(sCameraDir, CLIP).exists());

        click(tip.findViewById(R.id.show_drawable_txt)); // to the local files
        RecyclerView local = eye.findViewById(R.id.video_list);
        await(() -> local.getAdapter().getItemCount() == 1);
        click(row(local, 0));

        Intent play = started(eye, VideoActivity.class);
        // the phone's decoder: what Android's MediaPlayer reports for the file
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getData().toString()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        org.robolectric.android.controller.ActivityController<VideoActivity> playing = Robolectric.buildActivity(VideoActivity.class, play).setup();
        VideoActivity player = playing.get();
        await(() -> "00:08".equals(((TextView) player.findViewById(R.id.video_duration)).getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) player.findViewById(R.id.video_time)).getText().toString());
        // another file handed to the open player is played in its place
        Intent next = new Intent(play).setData(android.net.Uri.fromFile(File.createTempFile("clip", ".mp4")));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.getData().toString()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        playing.newIntent(next);
        await(() -> "00:05".equals(((TextView) player.findViewById(R.id.video_duration)).getText().toString()));
        // the phone's media store takes no row for a file outside it, and the player says so
        click(player.findViewById(R.id.save));
        assertEquals(true, toast().endsWith("保存失败"));
        // a player opened with nothing to play closes
        assertEquals(true, Robolectric.buildActivity(VideoActivity.class).setup().get().isFinishing());

        // the phone's files on their own screen list the download too
        Intent files = new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class);
        IntentExtra.setType(files, LocalFileActivity.TYPE_DOWNLOAD);
        RecyclerView downloads = Robolectric.buildActivity(LocalFileActivity.class, files).setup().get().findViewById(R.id.recyclerview);
        await(() -> downloads.getAdapter().getItemCount() == 1);
    }
}
