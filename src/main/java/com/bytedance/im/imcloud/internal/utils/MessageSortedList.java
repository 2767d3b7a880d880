package com.bytedance.im.imcloud.internal.utils;

import com.bytedance.im.imcloud.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Messages kept newest first by index, one entry per uuid.
 */
public class MessageSortedList extends ArrayList<Message> {
    private static final Comparator<Message> NEWEST_FIRST = new Comparator<Message>() {
        @Override
        public int compare(Message a, Message b) {
            return Long.compare(b.getIndex(), a.getIndex());
        }
    };

    /**
     * Adds the messages, replacing ones with the same uuid, and sorts.
     */
    public synchronized void addList(List<Message> messages) {
        if (messages == null) {
            return;
        }
        for (Message message : messages) {
            for (int i = size() - 1; i >= 0; i--) {
                if (get(i).getUuid() != null && get(i).getUuid().equals(message.getUuid())) {
                    remove(i);
                }
            }
            add(message);
        }
        Collections.sort(this, NEWEST_FIRST);
    }

    /**
     * Adds older messages after the ones held.
     */
    public synchronized void appendList(List<Message> messages) {
        addList(messages);
    }
}
