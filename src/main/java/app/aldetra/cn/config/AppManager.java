/*
 * Keeps a process-wide stack of open activities. BaseActivity adds each one in onCreate and
 * removes it in onDestroy, so AppExit can finish all of them.
 */
package app.aldetra.cn.config;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的界面栈
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void AppExit(Context context) {
        // Iterates over a copy so that removals triggered by finished activities cannot change the
        // list being walked.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            activity.finish();
        }
        mActivityStack.clear();
    }
}
