package com.fenmerix.guoranhaomerchant;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the merchant server stand-in (stubs/server) for a test, from its seed state, and lets the
 * main looper run while the app's requests come back.
 */
public class ServerRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        MerchantServer.start();
        MerchantServer.reset();
        SERVER_OUTPUT.reset();
    }

    /** What the stand-in prints (its text messages), kept beside the console. */
    private static final ByteArrayOutputStream SERVER_OUTPUT = new ByteArrayOutputStream();

    static {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                SERVER_OUTPUT.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                SERVER_OUTPUT.write(b, off, len);
            }
        }, true));
    }

    /** Waits for the text message that the stand-in sends to this mobile; returns its 6-digit code. */
    public static String smsCode(String mobile) {
        Pattern sms = Pattern.compile("SMS to " + mobile + ": \\D*(\\d{6})");
        String[] code = new String[1];
        await(() -> {
            Matcher m = sms.matcher(SERVER_OUTPUT.toString());
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Runs the main looper (and its clock) until the condition holds, 10 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** Runs the main looper for the given time, letting background replies arrive. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
