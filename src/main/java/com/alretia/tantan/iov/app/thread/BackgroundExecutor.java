/*
 * Schedules Task objects either on one shared pool or on a per-serial single-thread executor,
 * chosen by the task's serial string. Serial executors are created on first use and kept in
 * SERIALS for later tasks with the same name. Each Task's execute body runs wrapped, so a thrown
 * error is logged with the task id.
 */
package com.alretia.tantan.iov.app.thread;

import com.alretia.tantan.iov.app.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread, after a delay in milliseconds; tasks that name the same serial
 * run one after another, in the order given.
 */
public final class BackgroundExecutor {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(
            2 * Runtime.getRuntime().availableProcessors());
    private static final Map<String, ScheduledExecutorService> SERIALS = new HashMap<>();

    private BackgroundExecutor() {
    }

    public static void execute(final Task task) {
        ScheduledExecutorService executor = POOL;
        // A null or empty serial means no ordering is needed, so the task goes to the shared pool.
        if (task.serial != null && !task.serial.isEmpty()) {
            synchronized (SERIALS) {
                executor = SERIALS.get(task.serial);
                if (executor == null) {
                    // One thread per serial makes its tasks run one at a time; they start by due
                    // time, and tasks with equal delays keep their submission order.
                    executor = Executors.newSingleThreadScheduledExecutor();
                    SERIALS.put(task.serial, executor);
                }
            }
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    task.execute();
                } catch (Throwable e) {
                    Log.e("BackgroundExecutor", "task " + task.id + " failed: " + e);
                }
            }
        }, Math.max(0, task.delay), TimeUnit.MILLISECONDS);
    }

    public abstract static class Task {
        private final String id;
        private final long delay;
        private final String serial;

        public Task(String id, long delay, String serial) {
            this.id = id;
            this.delay = delay;
            this.serial = serial;
        }

        public abstract void execute();
    }
}
