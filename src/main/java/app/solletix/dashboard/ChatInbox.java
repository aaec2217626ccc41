/*
 * Shows the signed-in user's chat conversations in a vertical list, with a horizontal strip above
 * it of the partners whose status is "online". Each time the screen resumes it posts the stored
 * user id to "get_chats" with request code 1. onServiceNext parses the reply into chatInboxModels,
 * the one list both strips are built from, and then inbox() rebuilds both adapters. Tapping an
 * entry in either strip opens Chatting with the tapped ChatInboxModel under the extra
 * "inbox_data". Layout, drawer, toolbar and bottom bar come from Drawer, so its setContentView
 * must run before any bound view here is touched.
 */
package app.solletix.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.adapter.ActiveUserListAdapter;
import app.solletix.adapter.ChatInboxListAdapter;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.chat.Chatting;
import app.solletix.model.ChatInboxModel;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatInbox extends Drawer implements ServiceResponse {

    @BindView(R.id.user_online)
    RecyclerView user_online;
    @BindView(R.id.inbox)
    RecyclerView inbox;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.chat_progress)
    ProgressBar chat_progress;

    /**
     * Shared source for both adapters. It is cleared and refilled on every successful reply, and
     * the inbox click handler indexes into it by adapter position.
     */
    private ArrayList<ChatInboxModel> chatInboxModels = new ArrayList<>();
    private Context context = this;
    private ChatInboxListAdapter chatInboxListAdapter;
    private ActiveUserListAdapter activeUserListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawer.setContentView wraps the layout and binds the @BindView fields, so it must come
        // before initialized(), which uses toolbar and the bottom-bar views.
        setContentView(R.layout.activity_chat_inbox);
        initialized();
        // Locked closed, so the side drawer cannot be swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so returning from a chat shows fresh last
        // messages and unread counts; the progress shows until the reply arrives in onServiceNext.
        setServiceInbox();
        chat_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after Drawer's own private setup. It hides the up arrow that Drawer enabled, puts the
     * chat-tab icon into the fourth slot of setBottomBar, and builds both lists, which start out
     * empty.
     */
    public void initialized() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_image.setVisibility(View.VISIBLE);
        setBottomBar(R.drawable.homm, R.drawable.srchm, R.drawable.hrtm, R.drawable.msgmg_green, R.drawable.usrm);
        inbox();
    }

    /**
     * Filters chatInboxModels to entries whose status equals "online" ignoring case; for example,
     * statuses online, Offline, ONLINE keep the first and third. A null status throws
     * NullPointerException. The filtered list is a fresh local list captured by the click handler,
     * so tap positions refer to it, not to chatInboxModels.
     */
    private void user_online() {
        final ArrayList<ChatInboxModel> models = new ArrayList<>();
        for (int i = 0; i < chatInboxModels.size(); i++) {
            if (chatInboxModels.get(i).getStatus().equalsIgnoreCase("online")) {
                models.add(chatInboxModels.get(i));
            }
        }
        user_online.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activeUserListAdapter = new ActiveUserListAdapter(context, models);
        user_online.setAdapter(activeUserListAdapter);
        user_online.setHasFixedSize(true);
        user_online.setNestedScrollingEnabled(false);
        activeUserListAdapter.click(new ActiveUserListAdapter.ChatShow() {
            @Override
            public void show(View v, int position) {
                startActivity(new Intent(context, Chatting.class)
                        .putExtra("inbox_data", models.get(position)));
            }
        });
    }

    /**
     * Builds a new adapter over chatInboxModels on every call and then rebuilds the online strip,
     * so this is the single refresh point after the list changes.
     */
    private void inbox() {
        inbox.setLayoutManager(new LinearLayoutManager(this));
        chatInboxListAdapter = new ChatInboxListAdapter(context, chatInboxModels);
        inbox.setAdapter(chatInboxListAdapter);
        inbox.setHasFixedSize(true);
        inbox.setNestedScrollingEnabled(false);
        chatInboxListAdapter.click(new ChatInboxListAdapter.ChatShow() {
            @Override
            public void show(View v, int position) {
                startActivity(new Intent(context, Chatting.class)
                        .putExtra("inbox_data", chatInboxModels.get(position)));
            }
        });
        user_online();
    }


    //-------- SetServiceInbox Chat ---------

    private void setServiceInbox() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"user_id": stored id}. Request code 1 is what onServiceNext switches
            // on, and this activity itself receives the reply as the ServiceResponse.
            jsonObject.put("user_id", SharedPreference.retriveData(context, "id"));
            new Retrofit2(context, this, 1, "get_chats", jsonObject).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //------- Get Response Chat Inbox ---------

    @Override
    public void onServiceNext(int requestcode, JSONObject response) {
        switch (requestcode) {
            case 1:
                try {
                    chat_progress.setVisibility(View.GONE);
                    if (response.getBoolean("response")) {
                        JSONArray data = response.getJSONArray("data");
                        // Cleared only after "response" is true, so a reply with false leaves the
                        // previous entries in the list.
                        chatInboxModels.clear();
                        ChatInboxModel chatInboxModel;
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {

                                JSONObject object = data.getJSONObject(i);
                                // Chooses which object holds the other party. When to_user_id
                                // differs from the stored id (for example stored "5" and
                                // to_user_id "9"), id, name, image and status come from
                                // "userDataa"; when they match, they come from "userData". The
                                // unread count is the length of "unreadchats", so three items give
                                // "3". A missing key throws JSONException, which stops the loop
                                // with the earlier entries already added and skips the view update
                                // below.
                                if (!object.getString("to_user_id").equalsIgnoreCase(SharedPreference.retriveData(context, "id"))) {
                                    chatInboxModel = new ChatInboxModel(object.getString("id"),
                                            object.getJSONObject("userDataa").getString("id"),
                                            object.getString("to_user_id"),
                                            object.getString("room_id"),
                                            object.getString("last_message"),
                                            object.getString("last_message_time"),
                                            object.getJSONObject("userDataa").getString("first_name"),
                                            object.getJSONObject("userDataa").getString("last_name"),
                                            object.getJSONObject("userDataa").getString("profile_image"),
                                            String.valueOf(object.getJSONArray("unreadchats").length()),
                                            object.getJSONObject("userDataa").getString("online_status"));
                                    chatInboxModels.add(chatInboxModel);
                                } else {
                                    chatInboxModel = new ChatInboxModel(object.getString("id"),
                                            object.getJSONObject("userData").getString("id"),
                                            object.getString("to_user_id"),
                                            object.getString("room_id"),
                                            object.getString("last_message"),
                                            object.getString("last_message_time"),
                                            object.getJSONObject("userData").getString("first_name"),
                                            object.getJSONObject("userData").getString("last_name"),
                                            object.getJSONObject("userData").getString("profile_image"),
                                            String.valueOf(object.getJSONArray("unreadchats").length()),
                                            object.getJSONObject("userData").getString("online_status"));
                                    chatInboxModels.add(chatInboxModel);
                                }
                            }
                            // Rebuilds both strips from the refilled list before the list is made
                            // visible.
                            inbox();
                            error.setVisibility(View.GONE);
                            inbox.setVisibility(View.VISIBLE);
                        } else {
                            // An empty data array here, or "response" false below, both show the
                            // error text instead of the list.
                            error.setVisibility(View.VISIBLE);
                            inbox.setVisibility(View.GONE);
                        }

                    } else {
                        error.setVisibility(View.VISIBLE);
                        inbox.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A failure only hides the progress; the list keeps whatever it last showed.
     */
    @Override
    public void onServiceError(int requestcode, Throwable error) {
        chat_progress.setVisibility(View.GONE);
    }

    @Override
    public void onServiceResponseCompleted(int requestcode) {

    }
}
