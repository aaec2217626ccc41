package app.solletix.model;

import java.io.Serializable;

/**
 * One conversation of the chat inbox: the room, its last message and the other person in it. It
 * travels to Chatting under the extra "inbox_data", so it is Serializable.
 */
public class ChatInboxModel implements Serializable {
    private String id;
    private String user_id;
    private String to_user_id;
    private String room_id;
    private String last_message;
    private String last_message_time;
    private String first_name;
    private String last_name;
    private String profile_image;
    private String unread_count;
    private String status;

    /**
     * user_id is the other person's id; first_name, last_name, profile_image and status (online
     * or offline) are that person's too.
     */
    public ChatInboxModel(String id, String user_id, String to_user_id, String room_id, String last_message,
                          String last_message_time, String first_name, String last_name, String profile_image,
                          String unread_count, String status) {
        this.id = id;
        this.user_id = user_id;
        this.to_user_id = to_user_id;
        this.room_id = room_id;
        this.last_message = last_message;
        this.last_message_time = last_message_time;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_image = profile_image;
        this.unread_count = unread_count;
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getLast_message() {
        return last_message;
    }

    public String getLast_message_time() {
        return last_message_time;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public String getStatus() {
        return status;
    }
}
