package com.lanviza.ishome.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * Starts the app under Robolectric, its host here: Robolectric sets up its sandbox only inside a
 * JUnit run, so this main() hands the one method {@link LaunchMain#launch} to JUnitCore.
 *   mvn -q test-compile exec:exec@launch                                   (a fresh start)
 *   mvn -q test-compile exec:exec@launch -Dlaunch.account=ann@example.com  (a saved login)
 */
public class Launch {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(LaunchMain.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
