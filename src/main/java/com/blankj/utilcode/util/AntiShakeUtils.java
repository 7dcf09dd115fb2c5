/*
 * Rejects a repeat click on the same view that comes within interval milliseconds of the last
 * accepted click. Only the last accepted view and time are kept, and all callers share them.
 */
package com.blankj.utilcode.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖：同一个控件在间隔时间内的再次点击无效
 */
public final class AntiShakeUtils {
    private static int sLastViewId;
    private static long sLastClickTime;

    public static boolean isValid(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        int viewId = System.identityHashCode(view);
        // A click on a different view always passes and restarts the window. elapsedRealtime keeps
        // counting even when the wall clock is changed.
        if (viewId == sLastViewId && now - sLastClickTime < interval) {
            return false;
        }
        sLastViewId = viewId;
        sLastClickTime = now;
        return true;
    }
}
