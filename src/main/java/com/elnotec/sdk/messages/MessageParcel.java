package com.elnotec.sdk.messages;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the beacon messaging SDK's fired message: its JSON, carried in an intent. */
public class MessageParcel implements Parcelable {

    private final String json;

    public MessageParcel(JSONObject message) {
        json = message.toString();
    }

    /**
     * Returns null when the message isn't JSON, so callers must guard before parsing.
     */
    public JSONObject read() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<MessageParcel> CREATOR = new Creator<MessageParcel>() {
        @Override
        public MessageParcel createFromParcel(Parcel in) {
            return new MessageParcel(in.readString());
        }

        @Override
        public MessageParcel[] newArray(int size) {
            return new MessageParcel[size];
        }
    };

    private MessageParcel(String json) {
        this.json = json;
    }
}
