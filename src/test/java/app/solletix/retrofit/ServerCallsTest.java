/*
 * Drives Retrofit2 calls against the server that StandIns.start brings up before each test, and
 * reads the outcome through a Reply listener. The post helper builds each call with request code 7
 * and a JSON body, then waits until the listener holds either a body or an error. The tests then
 * check the code handed back, fields under "data", the HTTP status or exception of a failed call,
 * and how listing offsets split the rows.
 */
package app.solletix.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.solletix.StandIns;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/**
 * Retrofit2 against the stand-in server: replies reach onServiceNext under the caller's code,
 * failures reach onServiceError, and listings page by offsets of 10 with the total count.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    /** Keeps what the call handed back. */
    static class Reply implements ServiceResponse {
        /**
         * Starts at -1 so that a callback that never ran can be told apart from the request code 0
         * used for the advertising call.
         */
        int code = -1;
        JSONObject json;
        Throwable error;

        @Override
        public void onServiceNext(int id, JSONObject response) {
            // Both callbacks record the id, so a test can check the caller's code on the success
            // path and the failure path alike.
            code = id;
            json = response;
        }

        @Override
        public void onServiceError(int id, Throwable e) {
            code = id;
            error = e;
        }

        @Override
        public void onServiceResponseCompleted(int id) {
        }
    }

    @Before
    public void setUp() {
        StandIns.start();
    }

    private Reply post(String path, JSONObject body) {
        Reply reply = new Reply();
        // The 7 passed here is expected back as the id in whichever callback fires.
        new Retrofit2(RuntimeEnvironment.getApplication(), reply, 7, path, body).callService(false);
        // The wait accepts either field because either callback may be the one that fires; waiting
        // on json alone would leave a failed call unresolved.
        StandIns.await(() -> reply.json != null || reply.error != null);
        return reply;
    }

    @Test
    public void replyReachesOnServiceNextUnderTheCallersCode() throws Exception {
        Reply reply = post("login", new JSONObject().put("phone_number", "254700000002").put("password", "secret2"));
        assertEquals(7, reply.code);
        assertEquals("Bob", reply.json.getJSONObject("data").getString("first_name"));

        Reply ads = new Reply();
        // Uses the constructor without a body and code 0, and waits only on json, so this call is
        // expected to succeed.
        new Retrofit2(RuntimeEnvironment.getApplication(), ads, 0, "advertising").callService(false);
        StandIns.await(() -> ads.json != null);
        assertEquals(3, ads.json.getJSONObject("data").getJSONArray("rows").length());
    }

    @Test
    public void unknownPathAndServerDownReachOnServiceError() throws Exception {
        Reply missing = post("no_such_path", new JSONObject());
        assertEquals(404, ((HttpException) missing.error).code());

        // Port 0 binds any free port, and closing the socket at the end of the block leaves that
        // port with nothing listening; the next post is then expected to fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("solletix.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        Reply down = post("login", new JSONObject());
        assertEquals(7, down.code);
        assertTrue(down.error instanceof java.io.IOException);
    }

    @Test
    public void listingsPageByTenWithTheTotalCount() throws Exception {
        // Offsets are sent as strings; with 12 matching rows, offset 0 returns rows 0 to 9 and
        // offset 10 returns the remaining 12 - 10 = 2.
        JSONObject first = post("available_sub_category/", new JSONObject().put("offset", "0")
                .put("sub_category_id", "Buy")).json.getJSONObject("data");
        JSONObject second = post("available_sub_category/", new JSONObject().put("offset", "10")
                .put("sub_category_id", "Buy")).json.getJSONObject("data");
        assertEquals(12, first.getInt("count"));
        assertEquals(10, first.getJSONArray("rows").length());
        assertEquals(12, second.getInt("count"));
        assertEquals(2, second.getJSONArray("rows").length());
        // Index 1 is the last of the two rows on the second page.
        assertEquals("Buy", second.getJSONArray("rows").getJSONObject(1).getString("sub_category_id"));
    }
}
