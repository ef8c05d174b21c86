/*
 * Runs the Start class through JUnit with a scripted command list as its standard input and
 * captures everything it prints. The script switches the login mode, types an account and
 * password, taps login, shows the screen and quits. The test then checks that the run succeeded
 * and that the printed screens include the login screen, the teacher's main screen and the
 * dashboard.
 */
package cn.com.syrorix.edu;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start for a person (build/start.sh runs Start): typed commands sign in and show the main screen. */
public class StartCommandTest {
    @Test
    public void typedCommandsSignInToTheMainScreen() {
        String commands = "tap switchModeText\ntype accountEdit 13800000001\ntype passwordEdit 123456\ntap loginButton\nshow\nquit\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        Result result;
        try {
            // Start gets the commands only through the process-wide System.in, and its screens
            // come back through System.out, so both are replaced before runClasses.
            System.setIn(new ByteArrayInputStream(commands.getBytes(StandardCharsets.UTF_8)));
            // Autoflush makes sure every line Start printed is in the buffer when it is read after
            // the run.
            System.setOut(new PrintStream(shown, true, StandardCharsets.UTF_8));
            result = JUnitCore.runClasses(Start.class);
        } finally {
            // The streams are restored in finally, so a run that throws still leaves later tests
            // with the real console.
            System.setIn(in);
            System.setOut(out);
        }
        String screens = shown.toString(StandardCharsets.UTF_8);
        // The run's success is checked first, so a broken run reports its JUnit failures instead
        // of only the missing screen text.
        assertTrue(result.getFailures().toString(), result.wasSuccessful());
        assertTrue(screens, screens.contains("== LoginActivity") && screens.contains("== MainTeacherActivity"));
        assertTrue(screens, screens.contains("Dashboard"));
    }
}
