package app.solletix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.common.SharedPreference;

import butterknife.internal.DebouncingOnClickListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: runs the Python stand-ins of stubs/ (server, SMS gateway, places service) on free
 * loopback ports, points the app at them through the solletix.* system properties, and offers
 * short ways to call them and to wait for the app's replies.
 */
public final class StandIns {

    private static final List<Process> RUNNING = new ArrayList<>();
    private static String server;
    private static String sms;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
    }

    private StandIns() {
    }

    /**
     * (Re)starts the three stand-ins with fresh seed data and grants the manifest's permissions.
     */
    public static synchronized void start() {
        stop();
        enableClicks();
        server = "http://127.0.0.1:" + launch("server.py") + "/";
        sms = "http://127.0.0.1:" + launch("sms.py") + "/";
        System.setProperty("solletix.server", server);
        System.setProperty("solletix.sms", sms + "api/compose");
        System.setProperty("solletix.places", "http://127.0.0.1:" + launch("places.py") + "/place/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    /**
     * POSTs body as JSON to the stand-in server at path and returns its JSON reply.
     */
    public static JSONObject call(String path, JSONObject body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            return new JSONObject(read(in));
        } catch (Exception e) {
            throw new AssertionError("stand-in server call " + path + " failed", e);
        }
    }

    /**
     * The last message text the SMS stand-in took for that number, or null if none.
     */
    public static String lastSms(String number) {
        try {
            String to = URLEncoder.encode(number.replaceAll("[^0-9]", ""), "UTF-8");
            JSONArray messages = new JSONObject(read(new URL(sms + "messages?to=" + to).openStream()))
                    .getJSONArray("messages");
            return messages.length() == 0 ? null : messages.getString(messages.length() - 1);
        } catch (Exception e) {
            throw new AssertionError("SMS stand-in failed", e);
        }
    }

    /**
     * Runs the main looper until done holds; fails after 10 seconds.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An address on this machine where nothing listens, for a server that is down. */
    public static String closedServer() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays the list out (nothing draws in tests) and returns the row at that position, or null.
     */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Signs a seed user in ("1" Alice, "2" Bob) by logging in on the server and storing the user
     * as the app does.
     */
    public static void signIn(String userId) {
        try {
            JSONObject body = new JSONObject().put("phone_number", "25470000000" + userId)
                    .put("password", "secret" + userId);
            JSONObject reply = call("login", body);
            if (!reply.getBoolean("response")) {
                throw new AssertionError("no seed user " + userId + ": " + reply);
            }
            SharedPreference.storeAndParseJsonData(RuntimeEnvironment.getApplication(), reply.getJSONObject("data"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife drops clicks until the main looper runs the re-enable it posts after a click; a
     * test that ends before that would leave every click of the next test dropped.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int launch(String script) {
        File stubs = new File(System.getProperty("user.dir"), "stubs");
        try {
            Process process = new ProcessBuilder("python3", new File(stubs, script).getPath(), "--port", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            RUNNING.add(process);
            String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))
                    .readLine();
            if (line == null || !line.startsWith("listening ")) {
                throw new IllegalStateException(script + " did not start: " + line);
            }
            return Integer.parseInt(line.substring("listening ".length()).trim());
        } catch (Exception e) {
            throw new AssertionError("cannot start stand-in " + script, e);
        }
    }

    private static synchronized void stop() {
        for (Process process : RUNNING) {
            process.destroy();
        }
        for (Process process : RUNNING) {
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        RUNNING.clear();
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
