/*
 * Process-wide crash logger. init saves the current default handler and installs this one, so it
 * must run before crashes can be captured. On an uncaught exception it stops the background music
 * and appends a timestamped stack trace to an hourly text file on external storage. It then hands
 * the exception to the saved handler so normal crash handling still happens.
 */
package com.alretia.tantan.iov.app;

import android.os.Environment;

import com.alretia.tantan.iov.app.service.BackgroundMusic;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler sInstance;
	private Thread.UncaughtExceptionHandler mPreviousHandler;

	/**
	 * Creates the single instance on the first call and returns the same one afterwards.
	 */
	public static CrashHandler getInstance() {
		if (sInstance == null) {
			sInstance = new CrashHandler();
		}

		return sInstance;
	}

	private CrashHandler() {
		
	}

	public void init() {
		mPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
        try {
        	BackgroundMusic.getInstance(AppHelper.getInstance().getContext()).end();

        	String path = Environment.getExternalStorageDirectory().getPath();
        	path += "/0_zoom_log/uncaughtException";
			// The file name holds month, day and hour, so every crash within the same hour appends
			// to one file.
			String name = new SimpleDateFormat("MM-dd HH", Locale.CHINA).format(new Date());

        	String timeString = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        	String error = "*TIME*:\n" + timeString;
        	error += "\n*ERROR*:\n" + Log.getStackTraceString(throwable);
        	
        	error += "\n\n\n\n";

            writeStringToFile(path, name + ".txt", error, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called outside the try, so the saved handler still runs when logging fails.
        mPreviousHandler.uncaughtException(thread, throwable);
	}

    /**
     * Fails quietly: it returns if the directory or the file cannot be created, and it ignores
     * write and close errors.
     */
    private static void writeStringToFile(String path, String name, String data, boolean append) {
        File fc = new File(path);
        if(!fc.exists()) {
            if (!fc.mkdirs()) {
                return;
            }
        }

        File file = new File(path + File.separator + name);
        if(!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
        }

        RandomAccessFile raf = null;
        try{
            raf = new RandomAccessFile(file, "rw");

            // Seeking to the current length places the new text after any existing content.
            raf.seek(file.length());
            raf.write(data.getBytes());
        } catch(Exception e) {

        }finally {
            if(raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
