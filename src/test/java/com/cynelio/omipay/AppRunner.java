package com.cynelio.omipay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Runs the app's tests under Robolectric against the server stand-in: the server (and its key files)
 * come up before Robolectric creates the Application, so the app's HTTP client trusts it.
 */
public class AppRunner extends RobolectricTestRunner {
    static {
        server.Server.start();
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** Runs the main looper until the condition holds (answers arrive from the server on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting");
    }

    /**
     * Makes OkGo's requests whose path contains pathPart fail as if offline, once release is counted
     * down (at once for a released latch). Returns the client to put back afterwards.
     */
    public static okhttp3.OkHttpClient failRequests(String pathPart, java.util.concurrent.CountDownLatch release) {
        okhttp3.OkHttpClient client = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().contains(pathPart)) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new java.io.IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        return client;
    }
}
