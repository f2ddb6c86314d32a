/*
 * Runs whole FTP sessions over one Apache Commons Net FTPClient built from a fixed FTPParam, for
 * listing a remote directory and for copying a remote file to a local path. Each session goes
 * connect, config, login, then the file command, and finishes with disconnect. A failing step
 * disconnects before returning false, and the action bodies turn that false into an IOException
 * whose message is an FTPCode value. The session work is wrapped in an action object handed to the
 * FTPService, and the caller's ResultCallBack is reached through that action's onSuccess.
 */
package com.alretia.tantan.iov.app.util.ftp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP服务器连接：连接、配置、登录，并提供获取文件列表和下载文件到本地的方法
 */
public class FTPConnect {

    /**
     * One client shared by every session; each session reconnects it and disconnects it when done.
     */
    private FTPClient mClient;
    private FTPParam mParam;
    private FTPService mService;

    public FTPConnect(FTPParam param) {
        mParam = param;
        mClient = new FTPClient();
        mService = new FTPService();
    }

    public boolean connect() throws IllegalArgumentException {
        if (!mParam.isValid()) {
            throw new IllegalArgumentException(FTPCode.ERROR_PARAM);
        }
        boolean result = true;
        mClient.setControlEncoding("UTF-8");
        try {
            int port = Integer.parseInt(mParam.getServerPort()); // the URL's port, -1 when it names none
            // A non-positive port, as in the -1 case, falls back to the client's default FTP port,
            // 21.
            mClient.connect(mParam.getHostName(), port > 0 ? port : mClient.getDefaultPort());
        } catch (IOException e) {
            result = false;
        }
        // The reply code is checked even after a connect exception, so either failure leaves
        // result false and ends in disconnect.
        int reply = mClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            result = false;
        }
        if (!result) {
            disconnect();
        }
        return result;
    }

    /**
     * Logout and socket close each have their own try, so a failed logout still closes the
     * connection. It does nothing when not connected, so repeated calls are harmless.
     */
    public void disconnect() {
        if (mClient == null) {
            return;
        }
        if (mClient.isConnected()) {
            try {
                mClient.logout();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                mClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must follow connect. It sets passive mode, binary transfers and a 15,000 ms data timeout (15
     * * 1000). An IOException disconnects and returns false.
     */
    public boolean config() {
        boolean result = false;
        try {
            mClient.enterLocalPassiveMode();
            mClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            mClient.setDataTimeout(15 * 1000);
            result = true;
        } catch (IOException e) {
        }
        if (!result) {
            disconnect();
        }
        return result;
    }

    /**
     * A false login or an IOException disconnects, so another attempt needs a fresh connect first.
     */
    public boolean login() throws IllegalArgumentException {
        if (!mParam.isValid()) {
            throw new IllegalArgumentException(FTPCode.ERROR_PARAM);
        }
        boolean result = false;
        try {
            result = mClient.login(mParam.getUserName(), mParam.getPassword());
        } catch (IOException e) {
        }
        if (!result) {
            disconnect();
        }
        return result;
    }

    public boolean isConnected() {
        if (null == mClient) {
            return false;
        }

        return mClient.isConnected();
    }

    /**
     * Pass-through that needs a client already connected and logged in.
     */
    public boolean retrieveFile(String path, OutputStream os) throws IOException {
        return mClient.retrieveFile(path, os);
    }

    /**
     * Lists pathname in one full session. Action2 pairs the FTPFile[] that onAction returns with
     * the List<FileBean> that onSuccess forwards to callBack.
     */
    public void getFilesFrom(final String pathname, final ResultCallBack callBack) {
        mService.getImagesFrom(pathname, new FTPService.Action2<FTPFile[], List<FileBean>>() {
            @Override
            public FTPFile[] onAction() throws Exception {
                if (!connect()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }
                if (!config()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }
                if (!login()) {
                    throw new IOException(FTPCode.ERROR_LOGIN);
                }
                // Any listing failure is reported as ERROR_FILE_LIST, and finally disconnects on
                // success and failure alike.
                try {
                    return mClient.listFiles(pathname);
                } catch (IOException e) {
                    throw new IOException(FTPCode.ERROR_FILE_LIST);
                } finally {
                    disconnect();
                }
            }

            @Override
            public void onSuccess(String code, List<FileBean> r) {
                callBack.callBack(code, r);
            }
        });
    }


    public void copyFileToMobile(final String srcPath, final String dstPath, final ResultCallBack<Boolean> callBack) {
        mService.copyFileToMobile(new FTPService.Action<String>() {
            @Override
            public String onAction() throws Exception {
                if (!connect()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }
                if (!config()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }
                if (!login()) {
                    throw new IOException(FTPCode.ERROR_LOGIN);
                }
                FileOutputStream os = null;
                try {
                    // An empty listing of srcPath is treated as a missing file.
                    FTPFile[] files = mClient.listFiles(srcPath);
                    if (files.length == 0) {
                        throw new IOException(FTPCode.ERROR_FILE_NOT_EXIST);
                    }
                    // Any existing local file at dstPath is deleted before the stream is opened on
                    // it.
                    File file = new File(dstPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    os = new FileOutputStream(file);
                    if (!mClient.retrieveFile(srcPath, os)) {
                        throw new IOException(FTPCode.ERROR_FILE_COPY);
                    }
                } catch (IOException e) {
                    // Only the not-exist code passes through unchanged; every other IOException
                    // here, local file errors included, becomes ERROR_FILE_COPY.
                    if (FTPCode.ERROR_FILE_NOT_EXIST.equals(e.getMessage())) {
                        throw e;
                    }
                    throw new IOException(FTPCode.ERROR_FILE_COPY);
                } finally {
                    disconnect();
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return FTPCode.CODE_SUCCESS;
            }

            @Override
            public void onSuccess(String result) {
                // The boolean result is true only for CODE_SUCCESS.
                callBack.callBack(result, result.equals(FTPCode.CODE_SUCCESS));
            }
        });
    }
}
