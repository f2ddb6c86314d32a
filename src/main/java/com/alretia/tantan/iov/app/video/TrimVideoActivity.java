/*
 * Screen where the user picks a start second and an end second of one local video with two seek
 * bars, and sees the frame at the bar just moved. On done it either passes on the untouched file
 * or cuts the span into a new MP4 in the cache directory on a background thread. onCreate reads
 * the path, base time and result mode from the intent, so both start methods must set them. done
 * adds mBaseTime to the chosen offsets, then returns them as a result or opens the share screen.
 */
package com.alretia.tantan.iov.app.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.ShareImgVideoActivity;
import com.alretia.tantan.iov.app.event.CloseTrimVideoActivityEvent;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频剪辑：选出视频的一段（开始、结束）另存为新文件。
 * 从分享页进入时把新文件及其起止时间返回；从文件列表进入时剪好后进入分享页，分享完成后关闭。
 */
public class TrimVideoActivity extends BaseActivity {

    /**
     * Boolean extra set only by startActivityForRes. When it is absent it reads as false, which
     * means the share flow.
     */
    private static final String EXTRA_FOR_RESULT = "trim_for_result";

    private String mPath;
    private boolean mForResult;
    /**
     * When the video starts, in milliseconds; the clip's times are counted from it.
     */
    private long mBaseTime;
    /**
     * Video length in ms. It is 0 when the file cannot be opened, and then both bars get a max of
     * 0.
     */
    private long mLength;

    /**
     * Stays open for the screen's whole life so preview frames can be pulled; it is released in
     * onDestroy.
     */
    private ExtractVideoInfoUtil mVideoInfo;
    private ImageView mFrameView;
    private TextView mRangeTv;
    private SeekBar mStartBar;
    private SeekBar mEndBar;

    /**
     * 从文件列表进入：剪好后分享
     */
    public static void startActivity(Activity activity, String path, long modifyTime) {
        Intent intent = new Intent(activity, TrimVideoActivity.class);
        IntentExtra.setContent(intent, path);
        // The file's modification time becomes the base time that clip offsets are added to.
        IntentExtra.setTraceStartTime(intent, modifyTime);
        activity.startActivity(intent);
    }

    /**
     * 从分享页进入：剪好后返回 (IntentExtra content, trace start and end time)
     */
    public static void startActivityForRes(Activity activity, String path, boolean forResult, long traceStartTime, int requestCode) {
        Intent intent = new Intent(activity, TrimVideoActivity.class);
        IntentExtra.setContent(intent, path);
        IntentExtra.setTraceStartTime(intent, traceStartTime);
        // With forResult false this behaves like startActivity and opens the share screen on done.
        intent.putExtra(EXTRA_FOR_RESULT, forResult);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trim_video_activity);
        bindHeaderView();
        setHeaderTitle("剪辑视频");
        mBlockDialog = new BlockDialog(mActivity);

        Intent intent = getIntent();
        mPath = IntentExtra.getContent(intent);
        mBaseTime = IntentExtra.getTraceStartTime(intent);
        mForResult = intent.getBooleanExtra(EXTRA_FOR_RESULT, false);

        mFrameView = (ImageView) findViewById(R.id.trim_video_frame);
        mRangeTv = (TextView) findViewById(R.id.trim_video_range);
        mStartBar = (SeekBar) findViewById(R.id.trim_video_start);
        mEndBar = (SeekBar) findViewById(R.id.trim_video_end);

        mVideoInfo = new ExtractVideoInfoUtil(mPath);
        mLength = mVideoInfo.getVideoLength();
        // The bars count whole seconds, so the part after the last full second can't be picked.
        // For example, 65400 ms gives a max of 65.
        int seconds = (int) (mLength / 1000);
        mStartBar.setMax(seconds);
        mEndBar.setMax(seconds);
        // The end bar starts at the full length, so the first range shown is the whole video.
        mEndBar.setProgress(seconds);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The start never passes the end.
                if (seekBar == mStartBar && progress > mEndBar.getProgress()) {
                    // Setting the progress back calls this listener again with an allowed value,
                    // and that call updates the range. The return skips showing the rejected
                    // value.
                    mStartBar.setProgress(mEndBar.getProgress());
                    return;
                }
                if (seekBar == mEndBar && progress < mStartBar.getProgress()) {
                    mEndBar.setProgress(mStartBar.getProgress());
                    return;
                }
                // The preview follows the bar that changed: the start bar shows the start frame,
                // the end bar shows the end frame.
                showRange(seekBar == mStartBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        mStartBar.setOnSeekBarChangeListener(listener);
        mEndBar.setOnSeekBarChangeListener(listener);
        // Shows the full range and the first frame before any bar moves.
        showRange(true);

        findViewById(R.id.trim_video_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trim();
            }
        });
    }

    private void showRange(boolean showStartFrame) {
        int start = mStartBar.getProgress();
        int end = mEndBar.getProgress();
        mRangeTv.setText(String.format("%s - %s", TimeUtils.getDurationMH(start), TimeUtils.getDurationMH(end)));
        // Seconds become ms for extractFrame. A null frame leaves the view blank.
        mFrameView.setImageBitmap(mVideoInfo.extractFrame((showStartFrame ? start : end) * 1000L));
    }

    private void trim() {
        // Multiplying by 1000L keeps the product a long.
        final long startMs = mStartBar.getProgress() * 1000L;
        final long endMs = mEndBar.getProgress() * 1000L;
        // Equal bars would give an empty clip, so nothing is cut.
        if (endMs <= startMs) {
            ToastUtils.show(mActivity, "请选择要保留的视频片段");
            return;
        }
        // The whole video needs no new file.
        if (startMs == 0 && endMs >= mLength / 1000 * 1000) {
            // The original path goes on with its exact length as the end. mLength / 1000 * 1000
            // equals the end bar's max times 1000, so for 65400 ms the bar reads 65000 but 65400
            // is passed.
            done(mPath, startMs, mLength);
            return;
        }
        mBlockDialog.setText("正在剪辑");
        mBlockDialog.show();
        // The timestamp gives each cut its own cache file.
        final File out = new File(getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reading and muxing the whole span runs off the UI thread. The result is handed
                // back to the UI thread below.
                final boolean ok = cut(mPath, out.getAbsolutePath(), startMs, endMs);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBlockDialog.dismiss();
                        // The screen may have closed during the cut. In that case the result is
                        // dropped.
                        if (isFinishing()) {
                            return;
                        }
                        if (ok) {
                            done(out.getAbsolutePath(), startMs, endMs);
                        } else {
                            ToastUtils.showFailure(mActivity, "视频剪辑失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void done(String path, long startMs, long endMs) {
        // Offsets from the bars become absolute times. For example, a base of 1000000 with a
        // 5000..20000 ms span gives 1005000..1020000.
        long traceStart = mBaseTime + startMs;
        long traceEnd = mBaseTime + endMs;
        if (mForResult) {
            Intent data = new Intent();
            IntentExtra.setContent(data, path);
            IntentExtra.setTraceStartTime(data, traceStart);
            IntentExtra.setTraceEndTime(data, traceEnd);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // The share screen gets the video's base time and the clip's absolute span. This
            // screen stays open until the close event arrives.
            ShareEyeDto shareEyeDto = new ShareEyeDto(0.0, 0.0, mBaseTime, "");
            shareEyeDto.traceStartTime = traceStart;
            shareEyeDto.traceEndTime = traceEnd;
            ActivityNav.user().startShareImgVideoActivity(mActivity, ShareImgVideoActivity.TYPE_VIDEO, path, shareEyeDto);
        }
    }

    /**
     * Copies the samples between startMs and endMs of every track into a new MP4, starting at the
     * key frame at or before startMs. False when the file cannot be read or written.
     */
    private static boolean cut(String src, String dst, long startMs, long endMs) {
        // The order matters here: every track is selected and added to the muxer before
        // muxer.start, and samples are written only after it.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            int trackCount = extractor.getTrackCount();
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] outTracks = new int[trackCount];
            // Starts at 1 MiB and is raised to the largest KEY_MAX_INPUT_SIZE any track reports,
            // so a single buffer fits the largest sample a track declares.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Seeking to the previous key frame lets the clip begin up to one key-frame interval
            // before startMs, so its first video sample can be decoded on its own.
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            long firstTime = -1;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long time = extractor.getSampleTime();
                // Samples of all selected tracks come in one stream. The first sample past endMs
                // ends the copy for every track at once.
                if (time > endMs * 1000) {
                    break;
                }
                if (firstTime < 0) {
                    firstTime = time;
                }
                // Times are shifted so the first written sample sits at 0. For example, a first
                // sample at 4800000 µs and a later one at 5000000 µs gives 200000.
                info.presentationTimeUs = time - firstTime;
                // The sync flag of the source sample is mapped to the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            // firstTime stays -1 when no sample was written, and then the cut counts as failed.
            return firstTime >= 0;
        } catch (IOException | RuntimeException e) {
            // Deletes a partly written file, so a failed cut leaves no output behind.
            new File(dst).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    // not started
                }
            }
        }
    }

    /**
     * 分享完成后关闭 (BaseActivity registers every screen for events)
     */
    public void onEventMainThread(CloseTrimVideoActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the retriever opened in onCreate.
        mVideoInfo.release();
        super.onDestroy();
    }
}
