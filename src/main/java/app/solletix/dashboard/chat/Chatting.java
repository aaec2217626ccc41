/*
 * Keeps one list of raw message objects that the activity writes in onServiceNext and its inner
 * adapter reads by position. Sending stays disabled until the first load succeeds. A load replaces
 * the list, a confirmed send appends the server's copy of the message, and each change is followed
 * by a full redraw and a scroll to the last row. Both requests go through Retrofit2 and come back
 * on the ServiceResponse callbacks with their request code.
 */
package app.solletix.dashboard.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.common.Constants;
import app.solletix.common.SharedPreference;
import app.solletix.model.ChatInboxModel;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One conversation between the signed-in user and another person. It opens from ChatInbox with a
 * ChatInboxModel under "inbox_data", or from the details screen with "to_user_id", "name" and
 * "profile_image". It loads the room's messages ("get_messages", code 1) and sends new ones
 * ("send_message", code 2), adding each sent message to the end of the list.
 */
public class Chatting extends AppCompatActivity implements ServiceResponse {

    private Context context = this;
    private RecyclerView messages;
    private EditText message_input;
    private Button send_message;
    /**
     * Shared by onServiceNext, which changes it, and MessageAdapter, which reads it by position;
     * every change must be followed by a notify call.
     */
    private ArrayList<JSONObject> rows = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * The other person in the room.
     */
    private String to_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);

        String name;
        // Both entry paths end with to_user_id and a title name. With inbox_data, the name is
        // joined from the first and last names.
        if (getIntent().hasExtra("inbox_data")) {
            ChatInboxModel model = (ChatInboxModel) getIntent().getSerializableExtra("inbox_data");
            to_user_id = model.getUser_id();
            name = model.getFirst_name() + " " + model.getLast_name();
        } else {
            to_user_id = getIntent().getStringExtra("to_user_id");
            name = getIntent().getStringExtra("name");
        }

        Toolbar toolbar = findViewById(R.id.chat_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.chat_title)).setText(name);

        messages = findViewById(R.id.messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        messages.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter();
        messages.setAdapter(messageAdapter);

        message_input = findViewById(R.id.message_input);
        // Sending waits for the room to load, so the loaded list cannot replace a message just sent.
        send_message = findViewById(R.id.send_message);
        send_message.setEnabled(false);
        send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming is refused, and the trimmed text is what gets
                // sent.
                if (message_input.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, R.string.chat_empty_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The input is not cleared here but only when the server confirms, so a failed
                // send leaves the text in place to retry.
                setServiceSendMessage(message_input.getText().toString().trim());
            }
        });

        setServiceMessages();
    }

    private void setServiceMessages() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The sender is the user id stored under "id", and together with to_user_id it names
            // the room.
            jsonObject.put("user_id", SharedPreference.retriveData(context, "id"));
            jsonObject.put("to_user_id", to_user_id);
            new Retrofit2(context, this, 1, "get_messages", jsonObject).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setServiceSendMessage(String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from_user_id", SharedPreference.retriveData(context, "id"));
            jsonObject.put("to_user_id", to_user_id);
            jsonObject.put("message", message);
            new Retrofit2(context, this, 2, "send_message", jsonObject).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceNext(int requestcode, JSONObject response) {
        try {
            // A false response flag shows the server's message and returns before the switch. The
            // list is left untouched, and after a failed load sending stays disabled.
            if (!response.getBoolean("response")) {
                Toast.makeText(context, response.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (requestcode) {
                case 1:
                    // Clearing first makes a reload replace the list rather than add to it.
                    rows.clear();
                    JSONArray data = response.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < data.length(); i++) {
                        rows.add(data.getJSONObject(i));
                    }
                    send_message.setEnabled(true);
                    break;
                case 2:
                    // The server's stored message is appended, and the adapter reads it like a
                    // loaded row, through from_user_id, message and created_at.
                    rows.add(response.getJSONObject("data"));
                    message_input.setText("");
                    break;
            }
            messageAdapter.notifyDataSetChanged();
            // The guard avoids scrolling to position -1 when the room is empty.
            if (rows.size() > 0) messages.scrollToPosition(rows.size() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceError(int requestcode, Throwable error) {
        // Errors only show a message; the list and the send button stay as they were.
        Toast.makeText(context, R.string.chat_server_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServiceResponseCompleted(int requestcode) {

    }

    /**
     * The room's messages: the signed-in user's own on the right, the other person's on the left.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            JSONObject row = rows.get(i);
            // optString gives an empty string for a missing field, so a row without from_user_id
            // is drawn as the other person's.
            boolean mine = row.optString("from_user_id").equals(SharedPreference.retriveData(context, "id"));
            holder.message_layout.setGravity(mine ? Gravity.END : Gravity.START);
            holder.message_text.setBackgroundResource(mine ? R.color.chat_mine : R.color.chat_other);
            holder.message_text.setText(row.optString("message"));
            // The space in created_at is turned into a T so Joda parses it as an ISO date-time in
            // the default zone. Its millis then go through getTimeAgo.
            holder.message_time.setText(Constants.getTimeAgo(new DateTime(row.optString("created_at").replace(" ", "T")).getMillis(), context));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout message_layout;
            TextView message_text;
            TextView message_time;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                message_layout = itemView.findViewById(R.id.message_layout);
                message_text = itemView.findViewById(R.id.message_text);
                message_time = itemView.findViewById(R.id.message_time);
            }
        }
    }
}
