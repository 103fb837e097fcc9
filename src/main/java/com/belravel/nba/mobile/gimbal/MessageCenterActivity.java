/*
 * Keeps a serialized list of beacon messages in a private app file and shows it. addToMessageInbox
 * reads the whole list, appends the communication's title, description and link, and rewrites the
 * file. The screen reads the list once on creation, reverses it so the last message added shows
 * first, and shows an empty-state text when there are none. Tapping a row opens the message's link
 * through the app's URL resolver.
 */
package com.belravel.nba.mobile.gimbal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobileapp.databinding.ActivityMessageCenterNewBinding;
import com.belravel.nba.mobileapp.databinding.ItemMessageNewBinding;
import com.gimbal.android.Communication;
import com.lucidappeal.appmold.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The messages the venue's beacons sent (the inbox file the beacon receivers write), newest first; a message
 * with a link opens it.
 */
public class MessageCenterActivity extends YinzMenuActivity {

    static final String INBOX_FILE = "gimbal_messages.ser";

    private final ArrayList<Message> messages = new ArrayList<>();

    /**
     * Both inbox methods lock on the class, so an append cannot interleave with another append or
     * a read. Without the lock, two read-modify-write cycles could drop a message.
     */
    public static synchronized void addToMessageInbox(Context context, Communication communication) {
        ArrayList<Message> inbox = readInbox(context);
        inbox.add(new Message(communication.getTitle(), communication.getDescription(), communication.getURL()));
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(INBOX_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(inbox);
        } catch (IOException e) {
            // A failed write leaves this message unsaved; it is only logged.
            DLog.e("Could not write the message inbox", e);
        }
    }

    @SuppressWarnings("unchecked")
    static synchronized ArrayList<Message> readInbox(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(INBOX_FILE))) {
            return (ArrayList<Message>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A missing, unreadable or incompatible file reads as an empty inbox, so the next
            // append starts a new list.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMessageCenterNewBinding binding = ActivityMessageCenterNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        messages.addAll(readInbox(this));
        // Messages are appended, so the file is oldest first; reversing puts the newest on top.
        Collections.reverse(messages);
        binding.noMessage.setText(R.string.message_center_empty);
        // The inbox is read only in onCreate, so messages arriving while the screen is open appear
        // only when it is created again.
        binding.noMessage.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<MessageHolder>() {
            @NonNull
            @Override
            public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MessageHolder(ItemMessageNewBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
                Message message = messages.get(position);
                holder.binding.notifTitle.setText(message.title);
                holder.binding.collapsedNotificationAlertDesc.setText(message.description);
                // The listener is set on every bind because holders are reused for other
                // positions.
                holder.itemView.setOnClickListener(v -> open(message));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    private void open(Message message) {
        // A message with no link, or an app without a resolver, does nothing on tap.
        if (!TextUtils.isEmpty(message.url) && BaseApplication.urlResolver != null) {
            BaseApplication.urlResolver.intentForUrl(message.url, this, URLResolver.LaunchType.PUSH_TOP);
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final ItemMessageNewBinding binding;

        MessageHolder(ItemMessageNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
