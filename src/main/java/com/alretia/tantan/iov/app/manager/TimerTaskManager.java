/*
 * Schedules TimerTasks on one shared Timer and keeps at most one recorded task per task class.
 * Each schedule call first cancels and forgets any earlier task whose class name matches, then
 * schedules the new one and records it under that name. clearTimer cancels the recorded task for a
 * given class. clearAllTimer cancels every recorded task and discards the Timer, which the next
 * schedule call replaces.
 */
package com.alretia.tantan.iov.app.manager;

import com.alretia.tantan.iov.app.util.Log;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 记录Timer，统一管理
 */
public class TimerTaskManager {

    private HashMap<String, TimerTask> taskMap = new HashMap<>();

    private Timer taskTimer = new Timer();

    private static volatile TimerTaskManager mInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TimerTaskManager getInstance() {
        if (mInstance == null) {
            mInstance = new TimerTaskManager();
        }
        return mInstance;
    }

    private TimerTaskManager() {

    }

    /**
     * 按任务类名登记，同类任务只保留最新的一个
     */
    public void schedule(TimerTask task, long delay) {
        schedule(task, delay, 0);
    }

    // period为0时只执行一次
    public void schedule(TimerTask task, long delay, long period) {
        // Keyed by class name, not by instance: two instances of one class replace each other,
        // while separate anonymous classes have distinct names and coexist.
        TimerTask getTask = taskMap.get(task.getClass().getName());
        if (getTask != null) {
            getTask.cancel();
            taskMap.remove(task.getClass().getName());
            Log.d("Timer", task.getClass().getName() + " more than one ,remove it!");
        }
        // clearAllTimer cancels and nulls the Timer, and a cancelled Timer cannot take new tasks,
        // so a fresh one is made here.
        if (taskTimer == null) {
            taskTimer = new Timer();
        }
        // Timer.schedule rejects a period of zero, so zero is routed to the one-shot overload.
        if (period == 0) {
            taskTimer.schedule(task, delay);
        } else {
            taskTimer.schedule(task, delay, period);
        }
        taskMap.put(task.getClass().getName(), task);
    }

    public void clearAllTimer() {
        for (String key : taskMap.keySet()) {
            TimerTask task = taskMap.get(key);
            if (task != null) {
                task.cancel();
            }
        }
        taskMap.clear();
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer = null;
        }
    }

    public void clearTimer(TimerTask task) {
        // The lookup uses the argument's class, so the recorded task of that class is cancelled
        // whether or not it is the same instance.
        TimerTask getTask = taskMap.get(task.getClass().getName());
        if (getTask != null) {
            getTask.cancel();
            taskMap.remove(task.getClass().getName());
            Log.d("Timer", task.getClass().getName() + " more than one ,remove it!");
        }
    }
}
