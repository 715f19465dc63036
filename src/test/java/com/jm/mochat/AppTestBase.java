/*
 * Base for Robolectric tests that run the app's screens against a local HTTP server shared by all
 * subclasses. Before each test it grants runtime permissions and resets the static click-debounce
 * state. After each test it settles the main looper, destroys every screen opened through launch,
 * and logs out of RongIM and UserData. Further helpers post forms straight to the server to act as
 * another user (register, loggedIn, befriend) and pump the main looper until a condition holds.
 */
package com.jm.mochat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.mochat.utils.MoreClickUtils;
import com.jm.api.util.SharedAccount;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.rong.imkit.RongIM;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared base of the job tests: one stand-in server for the whole run (the app's *CloudApi URLs are
 * static), the permissions a user grants at start, and helpers that drive screens and a second user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    /**
     * Controllers from launch, kept in opening order; closeScreens finishes and destroys them
     * newest first.
     */
    protected static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Runs inside Robolectric's sandbox, before the application (and so BaseCloudApi.refreshIP) starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Started only on the first call, so later test classes reuse the same server and address.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("mochat.server", "127.0.0.1:" + server.port());
        }
    }

    @Before
    public void grantPermissions() {
        // Runs before every test because Robolectric gives each test a fresh application, which
        // carries none of the earlier grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS);
    }

    /**
     * The app's click guards keep their last click in statics while each test starts the clock and the main
     * looper afresh: ClickUtils' and MoreClickUtils' last time, and ButterKnife's "enabled" flag that a posted runnable sets back.
     */
    @Before
    public void resetClickGuards() throws Exception {
        for (Class<?> guard : new Class<?>[]{ClickUtils.class, MoreClickUtils.class}) {
            // These are static fields, so the reflective write takes a null receiver. The negative
            // time lies before anything the restarted clock reports.
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -100_000);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // ButterKnife clears this flag on a click and posts a runnable to set it back. If the
        // previous test ended before that runnable ran, every later ButterKnife click would be
        // ignored.
        enabled.setBoolean(null, true);
    }

    /** Screens stay subscribed to EventBus (and DialogUtil's) until finished, so each test closes the ones it opened. */
    @After
    public void closeScreens() throws InterruptedException {
        // Settles first so that replies still in flight land on live screens rather than destroyed
        // ones.
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).get().finish();
            // Robolectric does not run the lifecycle after finish(), so the controller drives
            // pause, stop and destroy, which unregisters the screens.
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void logoutIm() {
        // Leaves the next test logged out of IM and with an empty UserData singleton.
        RongIM.getInstance().logout();
        UserData.getInstance().clear();
    }

    /** A form POST straight to the server, as a second user's app would send it; returns the reply. */
    protected static JSONObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // keyValues alternates names and values, and only the values are URL-encoded. For example,
        // type, 0, x, a b gives type=0&x=a+b. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // path is relative to the server's API prefix, e.g. account/login.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/shuliao/api/" + path).openConnection();
        // Requesting output turns the connection into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The body is read as UTF-8 JSON; an HTTP error status makes getInputStream throw instead.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers an account through the server and returns its user object (with sessionId and IM token). */
    protected static JSONObject register(String mobile, String password) throws Exception {
        // The code request must come first: the server records the code it issued, and lastCode
        // hands it to the registration call.
        post("account/code", "mobile", mobile, "type", "0");
        return post("account/phoneRegister", "mobile", mobile, "password", password, "code", server.lastCode(mobile))
                .getJSONObject("data");
    }

    /** Registers an account and leaves it logged in as the app saves a session after login. */
    protected static JSONObject loggedIn(String mobile) throws Exception {
        register(mobile, "123456");
        JSONObject user = post("account/login", "mobile", mobile, "password", "123456").getJSONObject("data");
        // The login reply's data becomes both the in-memory UserData and the saved account,
        // matching what the app holds after a real login.
        UserData.setInstance(new Gson().fromJson(user.toString(), UserData.class));
        SharedAccount.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user.toString());
        return user;
    }

    /** Makes two accounts friends on the server, as an accepted friend request does. */
    protected static void befriend(JSONObject a, JSONObject b) {
        int idA = a.optInt("id"), idB = b.optInt("id");
        synchronized (server.state) {
            // Entries are added in both directions while holding the lock on server.state.
            // putIfAbsent leaves an existing friendship's map untouched, so repeat calls are
            // harmless.
            server.state.friends.computeIfAbsent(idA, k -> new java.util.HashMap<>()).putIfAbsent(idB, new java.util.HashMap<>());
            server.state.friends.computeIfAbsent(idB, k -> new java.util.HashMap<>()).putIfAbsent(idA, new java.util.HashMap<>());
        }
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about 10 s. If the condition never holds, it returns
        // quietly, so callers must assert the outcome themselves.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs the work queued during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending main-looper work and quick replies run. */
    protected static void settle() throws InterruptedException {
        // A fixed 12 rounds of 25 ms, about 300 ms, with no condition to end early.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Taps a send-code button and waits until the server has issued the code and the app has its reply. */
    protected static String sendCode(Activity activity, int buttonId, String mobile) throws InterruptedException {
        activity.findViewById(buttonId).performClick();
        // Waits for both the server's code and a toast; the toast shows that the app has handled
        // the reply.
        waitFor(() -> server.lastCode(mobile) != null && ShadowToast.getTextOfLatestToast() != null);
        return server.lastCode(mobile);
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // An array holds the result because the lambda can only capture effectively final locals.
        // getNextStartedActivity removes the intent it returns from the queue.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen and keeps it, to be closed after the test. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives create, start and resume and makes the screen visible before it is
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first shown view under root whose text is exactly text (for views the code builds without an id). */
    protected static View withText(View root, String text) {
        // Searches depth-first in child order. isShown excludes views that are hidden themselves
        // or through an ancestor.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A content provider that only answers queries, as the system's providers do for what the app reads. */
    protected abstract static class QueryOnlyProvider extends ContentProvider {
        /**
         * Subclasses supply only query. onCreate reports the provider as loaded, and every write
         * below reports nothing changed with null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    protected static Dialog latestDialog() {
        // The last dialog Robolectric saw shown, or null if none was.
        return ShadowDialog.getLatestDialog();
    }
}
