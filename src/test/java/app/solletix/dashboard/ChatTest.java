/*
 * Drives the chat screens under Robolectric, with user ids "1" and "2" signed in through
 * StandIns.signIn. Each test builds an activity, often from the Intent the previous screen
 * started. It then waits with StandIns.await, because the lists fill from server replies rather
 * than at once. Server state is read or changed directly through StandIns.call, so a test can
 * check that a message sent from Chatting shows up in the other user's get_chats reply. The
 * private helpers wrap the repeated view lookups, waits and Intent capture.
 */
package app.solletix.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.StandIns;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.chat.Chatting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat against the stand-in server: the inbox with its online strip, and a conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the same seed data rather than from the
        // chats the previous test left behind.
        StandIns.start();
    }

    @Test
    public void inboxShowsConversationWithLastMessageAndUnreadCount() {
        StandIns.signIn("1");
        // Home's chat button only records the Intent it started; the inbox is then built from that
        // Intent, so the test follows the real navigation path.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.chat).performClick();
        ChatInbox inbox = Robolectric.buildActivity(ChatInbox.class, next(home)).setup().get();
        RecyclerView list = loaded(inbox, 1);

        View row = StandIns.row(list, 0);
        assertEquals("Bob Buyer", text(row, R.id.inbox_name));
        assertEquals("Tomorrow at 10?", text(row, R.id.inbox_message));
        // Only the suffix is compared, so the test does not pin the exact count of days.
        assertTrue(text(row, R.id.inbox_time).endsWith("days ago"));
        assertEquals("1", text(row, R.id.inbox_unread));
        // Once the inbox holds a row, the error view stays hidden.
        assertEquals(View.GONE, inbox.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void onlineStripShowsPartnerAfterReportingOnline() throws Exception {
        // User 2 is set offline before the inbox exists, so the online strip starts with zero
        // items.
        status("2", "offline");
        StandIns.signIn("1");
        ActivityController<ChatInbox> controller = Robolectric.buildActivity(ChatInbox.class).setup();
        RecyclerView online = controller.get().findViewById(R.id.user_online);
        loaded(controller.get(), 1);
        assertEquals(0, online.getAdapter().getItemCount());

        status("2", "online");
        // Pausing and resuming the same controller, instead of building a new activity, checks
        // that returning to the foreground fetches the strip again after the status change.
        controller.pause().resume();
        StandIns.await(() -> online.getAdapter().getItemCount() == 1);
        View row = StandIns.row(online, 0);
        assertEquals("Bob", text(row, R.id.online_name));
        // Tapping an online user starts Chatting; only the target class of the started Intent is
        // checked.
        row.performClick();
        assertEquals(Chatting.class.getName(), next(controller.get()).getComponent().getClassName());
    }

    @Test
    public void tapOpensChattingAndSentMessageReachesPartnerInbox() throws Exception {
        StandIns.signIn("1");
        ChatInbox inbox = Robolectric.buildActivity(ChatInbox.class).setup().get();
        StandIns.row(loaded(inbox, 1), 0).performClick();
        Chatting chat = Robolectric.buildActivity(Chatting.class, next(inbox)).setup().get();
        RecyclerView messages = chat.findViewById(R.id.messages);
        // The seeded conversation holds three messages, and the last of them is the one the inbox
        // row showed.
        StandIns.await(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("Bob Buyer", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        assertEquals("Tomorrow at 10?", text(StandIns.row(messages, 2), R.id.message_text));

        EditText input = chat.findViewById(R.id.message_input);
        // Text made only of spaces is refused with a toast and nothing is sent, so the count stays
        // at three.
        input.setText("   ");
        chat.findViewById(R.id.send_message).performClick();
        assertEquals("Type a message first", ShadowToast.getTextOfLatestToast());

        // The leading and trailing spaces are trimmed before the message is sent, and the input is
        // emptied afterwards.
        input.setText(" See you at 10 ");
        chat.findViewById(R.id.send_message).performClick();
        StandIns.await(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("See you at 10", text(StandIns.row(messages, 3), R.id.message_text));
        assertEquals("", input.getText().toString());

        // Reads user 2's inbox straight from the server: the new message is now its last_message,
        // with one unread entry.
        JSONObject bobs = StandIns.call("get_chats", new JSONObject().put("user_id", "2"))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("See you at 10", bobs.getString("last_message"));
        assertEquals(1, bobs.getJSONArray("unreadchats").length());
    }

    @Test
    public void emptyInboxShowsErrorUntilChatStartedFromDetails() throws Exception {
        // A newly registered Buyer has no chats at all; the returned data is stored as the session
        // in place of StandIns.signIn.
        JSONObject carol = StandIns.call("addUser", new JSONObject().put("first_name", "Carol")
                .put("last_name", "New").put("email", "carol@example.com").put("gender", "Female")
                .put("phone_number", "254700000009").put("additional_number", "")
                .put("password", "secret9").put("user_type", "Buyer")).getJSONObject("data");
        SharedPreference.storeAndParseJsonData(RuntimeEnvironment.getApplication(), carol);
        ActivityController<ChatInbox> controller = Robolectric.buildActivity(ChatInbox.class).setup();
        TextView error = controller.get().findViewById(R.id.error);
        // With no conversations the error text becomes visible and the inbox list is hidden.
        StandIns.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("No chats yet", error.getText().toString());
        assertEquals(View.GONE, controller.get().findViewById(R.id.inbox).getVisibility());

        // This Intent carries the extras that open a chat with user 1, with no message between the
        // two users yet.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), Chatting.class)
                .putExtra("to_user_id", "1").putExtra("name", "Alice Owner").putExtra("profile_image", "alice.png");
        Chatting chat = Robolectric.buildActivity(Chatting.class, details).setup().get();
        View send = chat.findViewById(R.id.send_message);
        // The click is made only once the send button reports itself enabled.
        StandIns.await(send::isEnabled);
        ((EditText) chat.findViewById(R.id.message_input)).setText("Is the villa free?");
        send.performClick();
        StandIns.await(() -> ((RecyclerView) chat.findViewById(R.id.messages)).getAdapter().getItemCount() == 1);

        // After resume, the inbox holds the new conversation; its unread badge is hidden because
        // the only message was sent by the signed-in user.
        controller.pause().resume();
        View row = StandIns.row(loaded(controller.get(), 1), 0);
        assertEquals("Alice Owner", text(row, R.id.inbox_name));
        assertEquals("Is the villa free?", text(row, R.id.inbox_message));
        assertEquals(View.GONE, row.findViewById(R.id.inbox_unread).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Waits until the inbox list holds count conversations. */
    private static RecyclerView loaded(ChatInbox inbox, int count) {
        // Visibility is checked along with the count, since the count alone could match while the
        // list is still hidden.
        RecyclerView list = inbox.findViewById(R.id.inbox);
        StandIns.await(() -> list.getAdapter().getItemCount() == count && list.getVisibility() == View.VISIBLE);
        return list;
    }


    private static String text(View row, int id) {
        // Casts to TextView, so the id must name a text view inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Returns and removes the next Intent the activity started, or null if none; Robolectric
        // records started activities instead of launching them.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void status(String userId, String online) throws Exception {
        // Sets a user's online_status on the server directly, without going through any screen.
        StandIns.call("changeUserStatus", new JSONObject().put("user_id", userId).put("online_status", online));
    }
}
