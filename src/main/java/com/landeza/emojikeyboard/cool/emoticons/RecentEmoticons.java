/*
 * Keeps an ordered list of up to 20 recent emoticons, newest first, stored in default shared
 * preferences as a comma-separated string. Entries enter through insertRecent, which moves a
 * duplicate to its new place. Every flush or send rewrites the stored string. A lock guards
 * changes to the list and to the pending queue.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.landeza.emojikeyboard.latin.utils.CollectionFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class RecentEmoticons {
    final EmoticonsPalettesView palettesView;
    private final Object lock;
    private final ArrayDeque<String> pendingRecent;
    private final ArrayDeque<String> recentList;
    private Context context;

    public RecentEmoticons(EmoticonsPalettesView palettesView, Context context) {
        super();
        this.palettesView = palettesView;
        this.lock = new Object();
        pendingRecent = CollectionFactory.newArrayDeque();
        recentList = CollectionFactory.newArrayDeque();
        this.context = context;
        loadRecent();
    }

    /**
     * Removing the entry first keeps entries unique, and past 20 the tail is dropped. Adding "x"
     * first to [a, x, b] gives [x, a, b]. When load appends, the tail dropped is the new entry
     * itself, so only the first 20 saved tokens survive.
     */
    private void insertRecent(String emoticon, boolean addFirst) {
        if (emoticon != null) {
            synchronized (this.lock) {
                this.recentList.remove(emoticon);
                if (addFirst) {
                    this.recentList.addFirst(emoticon);
                } else {
                    this.recentList.addLast(emoticon);
                }
                if (this.recentList.size() > 20) {
                    this.recentList.removeLast();
                }
            }
        }
    }

    /**
     * Each token is appended, so a saved "a,b,c" loads in its order. StringTokenizer skips empty
     * tokens, and an emoticon containing a comma splits into several entries.
     */
    private void loadRecent() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        String recentEmoticon = sp.getString("prefs_recent_emoticons", "");
        StringTokenizer st = new StringTokenizer(recentEmoticon, ",");
        while (st.hasMoreTokens()) {
            insertRecent(st.nextToken(), false);
        }
    }

    /**
     * Writes every entry followed by a comma, so [a, b] is saved as "a,b,". loadRecent's tokenizer
     * skips the empty piece after the last comma.
     */
    private void saveRecent() {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        int recentSize = this.recentList.size();

        for (String emoticon : this.recentList) {
            stringBuilder.append(emoticon);
            if (index > recentSize - 1) {
                break;
            }
            stringBuilder.append(",");
            index++;
        }
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("prefs_recent_emoticons", stringBuilder.toString()).commit();
    }

    public void onEmoticonSent(String emoticon) {
        // insertRecent takes the same lock again; Java monitors are reentrant, so this nesting
        // does not block.
        synchronized (this.lock) {
            if (!this.pendingRecent.isEmpty()) {
                insertRecent(this.pendingRecent.pollFirst(), true);
            }
        }
        saveRecent();
    }

    public void addRecent(String emoticon) {
        insertRecent(emoticon, true);
    }

    /**
     * Flushes and saves first, then returns a copy so callers can turn it into an array without
     * touching the live deque.
     */
    public ArrayList<String> getRecentList() {
        flushPending();
        ArrayList<String> recentArrayList = CollectionFactory.newArrayList();
        for (final String emoticon : this.recentList) {
            recentArrayList.add(emoticon);
        }
        return recentArrayList;
    }

    public void flushPending() {
        synchronized (this.lock) {
            if (!this.pendingRecent.isEmpty()) {
                insertRecent(this.pendingRecent.pollFirst(), true);
            }
        }
        saveRecent();
    }
}
