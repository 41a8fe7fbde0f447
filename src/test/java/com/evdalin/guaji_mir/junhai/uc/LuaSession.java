/*
 * A Robolectric test that replays a text script against a running GameActivity. play reads the
 * file named by the session property and hands each remaining line to playLine inside exits, so a
 * System.exit call ends the replay instead of the JVM, while a RuntimeException only skips that
 * line. playLine tokenizes the line, dispatches it to press, the activity controller or a
 * reflective static call on PlatformJunhai, then drains the main looper. press and exits are
 * public and static so PlatformJunhaiTest reuses them.
 */
package com.evdalin.guaji_mir.junhai.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.game.platform.PlatformJunhai;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host's part. Robolectric launches GameActivity, then each line of the
 * session file (-Dsession=FILE) is played as the game's Lua would call PlatformJunhai:
 * <pre>
 * login 7                      a PlatformJunhai method and its arguments; "a b" is one argument
 * press 确定                    presses the button with that text on the newest dialog
 * activity pause               drives the activity: pause, resume, stop, restart or destroy
 * </pre>
 * Blank lines and lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaSession {
    /**
     * Group 1 takes a double-quoted token without its quotes, group 2 any run of non-spaces;
     * quotes cannot be escaped, so login "a b" c yields login, a b and c.
     */
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    private ActivityController<GameActivity> controller;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        String file = System.getProperty("session", "examples/session.txt");
        List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        // setup runs create, start, postCreate, resume and visible, so GameActivity's onCreate and
        // onResume have run before the first script line.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < lines.size(); i++) {
            final String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                if (exits(new Runnable() {
                    public void run() {
                        playLine(line);
                    }
                })) {
                    System.out.println("[process] System.exit: the game has ended");
                    return;
                }
            } catch (RuntimeException e) {
                // Printed 1-based to match the file; only RuntimeException is caught, so an Error
                // still fails the test.
                System.out.println("! line " + (i + 1) + " not played: " + e);
            }
        }
    }

    private void playLine(String line) {
        List<String> args = new ArrayList<String>();
        Matcher m = TOKEN.matcher(line);
        while (m.find()) {
            args.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        String name = args.remove(0);
        if (name.equals("press")) {
            // Tokens are rejoined with single spaces, so a label containing two spaces in a row
            // can never be matched.
            press(String.join(" ", args));
        } else if (name.equals("activity")) {
            switch (args.get(0)) {
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                case "stop": controller.stop(); break;
                case "restart": controller.restart(); break;
                case "destroy": controller.destroy(); break;
                default: throw new IllegalArgumentException("no activity step " + args.get(0));
            }
        } else {
            call(name, args);
        }
        // Runs the tasks the step posted to the main looper, such as dialog work, so their output
        // appears before the next line is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String name, List<String> args) {
        // getMethods includes inherited public methods and has no set order, so the first method
        // with the right name and argument count wins and same-count overloads are not told apart.
        for (Method method : PlatformJunhai.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = args.get(i);
                // Integer.valueOf throws NumberFormatException for a non-number; an Activity
                // parameter takes the running activity and ignores its token, and any other type
                // gets null, which invoke rejects for other primitives.
                values[i] = types[i] == int.class ? Integer.valueOf(arg)
                        : types[i] == String.class ? arg
                        : types[i] == Activity.class ? controller.get()
                        : null;
            }
            try {
                method.invoke(null, values);
            } catch (ReflectiveOperationException e) {
                // InvocationTargetException is unwrapped so the line's report shows the method's
                // own RuntimeException; a checked cause or access failure becomes
                // IllegalStateException.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                        : new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalArgumentException("no PlatformJunhai." + name + " with " + args.size() + " arguments");
    }

    /** Presses the button with this text on the newest dialog, which must be showing. */
    public static void press(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new IllegalStateException("no dialog is showing");
        }
        // Only the positive and negative buttons are searched, so a neutral button cannot be
        // pressed.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException("the dialog has no button " + text);
    }

    /** Runs the step with System.exit stopped, so the JVM goes on; true if the step called it. */
    public static boolean exits(Runnable step) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so the step runs normally, while checkExit throws,
        // turning System.exit into an ExitCalled that unwinds back here.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            step.run();
            return false;
        } catch (ExitCalled e) {
            return true;
        } finally {
            // Restored even when the step throws, so later code never inherits the exit block.
            System.setSecurityManager(before);
        }
    }

    private static class ExitCalled extends SecurityException {
    }
}
