/*
 * Polls energy on a fixed schedule through one shared Timer. startTimer schedules
 * EnergyHelper.requestEnergy to run first after requestTime ms and then every requestTime ms.
 * stopTimer cancels the timer and drops it.
 */
package com.sj4399.gamehelper.wzry.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重复计时器
 */
public class RepeatTimer {
    private Timer timer;
    private static RepeatTimer INSTANCE = new RepeatTimer();

    public static RepeatTimer getInstance() {
        return INSTANCE;
    }

    public void startTimer(int requestTime) {
        if (timer == null) {
            timer = new Timer();
        }

        // Each call adds another task to the same timer, so two calls without stopTimer make two
        // requests per period.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EnergyHelper.requestEnergy();
            }
        }, requestTime, requestTime);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot take new tasks, so it is cleared for startTimer to create a
            // fresh one.
            timer = null;
        }
    }
}
