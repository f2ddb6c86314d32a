/*
 * Hands a byte array from a writer thread to a reader thread under this object's monitor. Reads
 * block until write supplies an array or close is called. Once the array is used up, reads return
 * -1 instead of waiting again. A new write replaces the array and restarts at offset 0, dropping
 * any unread bytes.
 */
package com.alretia.tantan.iov.app.util.ftp;

import java.io.IOException;
import java.io.InputStream;

public class QueueInputStream extends InputStream {
    private enum State {
        OPEN, CLOSED
    }

    private State state_ = State.OPEN;

    private byte[] mData = null;
    private int mOff = 0;

    public synchronized void write(byte[] data) {
        mData = data;
        mOff = 0;
        notify();
    }

    public synchronized int read() throws IOException {
        try {
            while (state_ == State.OPEN && mData == null) {
                wait();
            }
            // After close, this returns -1 even if unread bytes remain.
            if (state_ == State.CLOSED || mOff > mData.length - 1) {
                return -1;
            }
            // Masking with 0xFF gives 0 to 255, keeping -1 for end of stream.
            return mData[mOff++] & 0xFF;
        } catch (InterruptedException e) {
            throw new IOException("Interrupted");
        }
    }

    public synchronized void close() {
        if (state_ == State.OPEN) {
            state_ = State.CLOSED;
            notify();
        }
    }

    public synchronized int read(byte[] buf, int off, int size) throws IOException {
        try {
            while (state_ == State.OPEN && mData == null) {
                wait();
            }
            if (state_ == State.CLOSED || mOff > mData.length - 1) {
                return -1;
            }
            int len = size;
            // Clamps to the bytes left. With 10 bytes, mOff 7 and size 5, len is 3, and the next
            // read returns -1.
            if (mOff + size > mData.length) {
               len = mData.length - mOff;
            }
            if (len > 0) {
                System.arraycopy(mData, mOff, buf, off, len);
                mOff += len;
            }
            return len;
        } catch (InterruptedException e) {
            throw new IOException("Interrupted");
        }
    }
}
