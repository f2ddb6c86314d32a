/*
 * Runs a line-based TCP client that takes recognition events from a remote voice server and sends
 * order replies back to it. start() launches OutThread, which connects with retries, starts
 * InThread and then writes queued messages. InThread parses each incoming block with NetRequest
 * and turns its REQ, TIPS and RESULT values into onRemoteRecognize callbacks. The two threads
 * share the socket streams and the mStopped flag, and mOutputQueue serves as both the lock and the
 * monitor. Either thread leaving its loop calls end(), and askExit() stops both from outside or
 * from a QUIT request.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.remotevoice;

import android.util.Log;

import com.alretia.tantan.iov.app.carvideo.carassist.util.NetworkListener;
import com.alretia.tantan.iov.app.carvideo.common.voice.SuggestItem;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;

public class NetClientImpl {
    private static final String TAG = "NetClientImpl";
    public static final boolean DEBUG = true;
    private static final int MAX_CONNECT_TIME = 10;
    /**
     * Counts consecutive failed connect attempts and goes back to 0 on success or after giving up;
     * being static, the count is shared by every instance.
     */
    private static int sConnectTimeOut = 0;
    private Socket mSocket;
    /**
     * Holds outgoing messages, and its monitor also guards mStopped and mSocket changes and wakes
     * the writer when a message arrives or the client stops.
     */
    private LinkedList<String> mOutputQueue;
    /**
     * Reused by sendOrder under its own lock, so callers on different threads do not interleave
     * their appends.
     */
    private final StringBuffer mStringBuf = new StringBuffer(256);
    NetworkListener.ServerInfo mServerInfo;

    onRemoteRecognize mRemoteRecognizer;

    OutputStream mOutStream;
    InputStream mInStream;

    /**
     * Set to true only inside the mOutputQueue lock and never cleared, so an instance cannot be
     * restarted after it stops.
     */
    boolean mStopped;

    public NetClientImpl(NetworkListener.ServerInfo info, onRemoteRecognize rrl) {
        mOutputQueue = new LinkedList<String>();
        mServerInfo = info;
        mRemoteRecognizer = rrl;
    }

    /**
     * Tries to connect once a second until it succeeds or mStopped is set; on success mOutStream
     * and mInStream are ready for outputRun and inputRun.
     */
    private void createConnection() throws IOException {
        for (;!mStopped;) {
            try {
                Socket socket = new Socket(mServerInfo.ipAddr, mServerInfo.port);
                // Checks mStopped under the lock so that an askExit() racing with the connect
                // closes the new socket instead of leaving it open and unused.
                synchronized (mOutputQueue) {
                    if (mStopped) {
                        socket.close();
                        break;
                    }
                    mSocket = socket;
                }
                socket.setTcpNoDelay(true);
                mOutStream = socket.getOutputStream();
                mInStream = new BufferedInputStream(socket.getInputStream());
                sConnectTimeOut = 0;
                break;
            } catch (Exception ioe) {
                sConnectTimeOut++;
                Log.d(TAG, "Connect to " + mServerInfo.ipAddr + ":" + mServerInfo.port + " failed:"
                        + ioe.toString() + " sConnectTimeOut = " + sConnectTimeOut);
                // Ten straight failures take about ten seconds of sleeps; the client then stops
                // itself, and OutThread sees mStopped and never starts InThread.
                if (sConnectTimeOut < 10) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    askExit();
                    sConnectTimeOut = 0;
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onRecognizeError();
                    }
                    return;
                }
            }
        }
        if (!mStopped) {
            Log.d(TAG, "Connect to server ok:" + mServerInfo.name);
        } else {
            Log.d(TAG, "Connect to server stopped:" + mServerInfo.name);
        }
    }

    /**
     * Blocks on the queue until a message arrives or the client stops, writes each message as
     * UTF-8 and flushes it, and returns only once mStopped is set.
     */
    void outputRun() throws IOException {
        for (;;) {
            String output = null;
            synchronized (mOutputQueue) {
                while (!mStopped) {
                    output = mOutputQueue.poll();
                    if (output != null) {
                        break;
                    }
                    try {
                        mOutputQueue.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // A stop that arrives while waiting leaves output null, so this check must come before
            // the write.
            if (mStopped) {
                return;
            }

            if (DEBUG) {
                Log.d(TAG, "-------------Reply-------------\n" + output);
            }

            mOutStream.write(output.getBytes("UTF-8"));
            mOutStream.flush();
        }
    }

    /**
     * Reads one header block per loop; an IOException from readLine at end of stream leaves this
     * method and ends InThread.
     */
    void inputRun() throws IOException {
        byte[] buffer = new byte[8192];
        NetRequest request;
        for (;;) {
            request = NetRequest.parseRequest(mInStream, buffer);
            if (null == request) {
                return;
            }

            if (DEBUG) {
                Log.d(TAG, "----------Request----------\n" + request);
            }
            // One block may carry REQ, TIPS and RESULT together, and each present key fires its
            // own callback in that order.
            String req = request.getString("REQ", "");
            if (req.length() > 0) {
                if (req.equals("QUIT")) {
                    askExit();
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onRecognizeStop();
                    }
                } else if (req.equals("START")) {
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onRecognizeStart();
                    }
                } else if (req.equals("BEGIN")) {
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onVoiceBegin();
                    }
                } else if (req.equals("END")) {
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onVoiceEnd();
                    }
                } else if (req.equals("PROGRESS_SHOW")) {
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onProgress(true);
                    }
                } else if (req.equals("PROGRESS_UNSHOW")) {
                    if (mRemoteRecognizer != null) {
                        mRemoteRecognizer.onProgress(false);
                    }
                }
            }

            String tips = request.getString("TIPS", "");
            if (tips.length() > 0) {
                if (mRemoteRecognizer != null) {
                    mRemoteRecognizer.onTips(tips);
                }
            }

            String result = request.getString("RESULT", "");
            if (result.length() > 0) {
                ArrayList<SuggestItem> suggestList = new ArrayList<SuggestItem>();
                // A non-numeric RESULT throws here and ends InThread through its catch. With
                // RESULT:3 the loop reads ITEM0 to ITEM2 and stops early at the first missing or
                // empty item.
                int no = Integer.valueOf(result);
                for (int i = 0; i < no; ++i) {
                    String item = request.getString("ITEM" + i, "");
                    if (item.length() > 0) {
                        suggestList.add(SuggestItem.cloneFrom(item));
                    } else {
                        break;
                    }
                }
                if (mRemoteRecognizer != null) {
                    mRemoteRecognizer.onSuggestionResult(suggestList);
                }
            }
        }
    }

    /**
     * Stops both threads: the cleared queue and notifyAll wake outputRun, and closing the socket
     * makes the blocked read in inputRun fail. A second call returns at once.
     */
    public void askExit() {
        Log.d(TAG, "askExit ...");
        if (mStopped) {
            return;
        }
        synchronized (mOutputQueue) {
            mStopped = true;
            mOutputQueue.clear();
            mOutputQueue.notifyAll();
            try {
                if (mSocket != null && !mSocket.isClosed()) {
                    mSocket.close();
                    mSocket = null;
                }
            } catch (Exception e) {
                Log.w(TAG, "Exception:", e);
            }
        }
    }

    public interface onRemoteRecognize {
        public void onTips(String tips);

        public void onSuggestionResult(ArrayList<SuggestItem> list);

        public void onRecognizeStart();

        public void onRecognizeStop();

        public void onRecognizeError();

        public void onVoiceBegin();

        public void onVoiceEnd();

        public void onProgress(boolean isShown);
    }

    /**
     * For order "open", isLast true and ret 0 the queued text is
     * "ORDER:open\nISLAST:true\nRET:0\n\n", and the blank line ends the block.
     */
    public void sendOrder(String order, boolean isLast, int ret) {
        String data = null;
        synchronized (mStringBuf) {
            mStringBuf.setLength(0);
            mStringBuf.append("ORDER:").append(order).append("\n");
            mStringBuf.append("ISLAST:").append(isLast ? "true" : "false").append("\n");
            mStringBuf.append("RET:").append(ret).append("\n");
            mStringBuf.append("\n");

            data = mStringBuf.toString();
        }
        outputMessage(data);
    }

    /**
     * Runs as the last step of both threads. Only the first call after a stop does the work,
     * because later calls see mStopped; it also closes both streams.
     */
    void end() {
        if (mStopped) {
            return;
        }
        synchronized (mOutputQueue) {
            mStopped = true;
            mOutputQueue.clear();
            mOutputQueue.notifyAll();
            try {
                mInStream.close();
                mOutStream.close();
                if (mSocket != null && !mSocket.isClosed()) {
                    mSocket.close();
                    mSocket = null;
                }
            } catch (Exception e) {
                Log.w(TAG, "Exception:", e);
            }
        }
    }

    /**
     * Messages sent after a stop are silently dropped.
     */
    void outputMessage(String msg) {
        synchronized (mOutputQueue) {
            if (!mStopped) {
                mOutputQueue.add(msg);
                mOutputQueue.notifyAll();
            }
        }
    }

    /**
     * Must be called once; the connect and the sending then run on a background thread.
     */
    public void start() {
        OutThread handler = new OutThread();
        handler.start();
    }

    final class OutThread extends Thread {
        @Override
        public void run() {
            try {
                createConnection();

                // The reader starts only after a successful connect, so inputRun never sees a null
                // stream.
                if (!mStopped) {
                    InThread oThread = new InThread();
                    oThread.start();
                }

                for (;!mStopped;) {
                    outputRun();
                }
            } catch (IOException eie) {
                if (!mStopped) {
                    Log.w(TAG, "Run error:", eie);
                }
            } catch (Exception e) {
                Log.w(TAG, "Run error:", e);
            } finally {
                Log.d(TAG, "OutThread exited.");
                // Whichever thread ends first stops the other through end(), which closes the
                // socket.
                end();
            }
        }
    }

    final class InThread extends Thread {
        @Override
        public void run() {
            try {
                inputRun();
            } catch (IOException eie) {
                if (!mStopped) {
                    Log.w(TAG, "Input IO error:", eie);
                }
            } catch (Exception e) {
                Log.w(TAG, "Input error:", e);
            } finally {
                Log.d(TAG, "InThread exited.");
                end();
            }
        }
    }
}
