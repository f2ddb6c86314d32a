// Stand-in for the SVGA animation renderer: a plain ImageView that runs a frame clock (100 frames at 20 fps) and calls back as the player does; it draws no vector animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    /**
     * Frame count and frame time are fixed here whatever the view holds, whereas SVGAPlayer takes
     * both from the frames and fps of the loaded SVGA movie.
     */
    private static final int FRAMES = 100;
    private static final int FRAME_MS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private int loopsDone;
    private int frame;
    private boolean animating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            step();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** 0 loops forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        loopsDone = 0;
        play(0);
    }

    /** Shows the frame, and plays on from it when andPlay is set. */
    public void stepToFrame(int frame, boolean andPlay) {
        handler.removeCallbacks(tick);
        animating = false;
        this.frame = Math.max(0, Math.min(frame, FRAMES - 1));
        if (andPlay) {
            play(this.frame);
        } else if (callback != null) {
            callback.onStep(this.frame, (this.frame + 1) / (double) FRAMES);
        }
    }

    private void play(int from) {
        frame = from;
        animating = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void step() {
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) FRAMES);
        }
        if (!animating) {
            return;
        }
        frame++;
        if (frame >= FRAMES) {
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                animating = false;
                frame = FRAMES - 1;
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
        }
        handler.postDelayed(tick, FRAME_MS);
    }

    public void pauseAnimation() {
        animating = false;
        handler.removeCallbacks(tick);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(tick);
        frame = 0;
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        animating = false;
        super.onDetachedFromWindow();
    }
}
