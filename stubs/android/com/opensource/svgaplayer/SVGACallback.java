// Replacement for the SVGA player's callback: frame steps, finish, repeat, pause.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
