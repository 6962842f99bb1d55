// Stand-in for xUtils 2 (com.lidroid.xutils.util.LogUtils): error log whose tag names the calling class,
// method and line.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private static String generateTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "LogUtils";
        }
        StackTraceElement caller = stack[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return String.format("%s.%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
    }

    public static void e(String content) {
        Log.e(generateTag(), String.valueOf(content));
    }
}
