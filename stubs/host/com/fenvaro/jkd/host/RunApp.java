// 替身（宿主）：代替 Android 系统启动本 App。一个普通的 main，经 JUnitCore 在 Robolectric 下运行 LaunchApp。
// 启动命令：mvn -B -q test-compile exec:java
package com.fenvaro.jkd.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** 启动 App：在 Robolectric 下运行 LaunchApp，打印结果。 */
public final class RunApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App ran OK" : "App run FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
