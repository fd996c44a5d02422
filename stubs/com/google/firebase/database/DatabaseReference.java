// Stand-in for the Firebase Realtime Database: one path of the in-process store. Values are kept
// as JSON; a single-value listener is answered on the main thread with what is stored then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the value's fields under this path; null removes the node. */
    public void setValue(Object value) {
        synchronized (database.valuesByPath) {
            if (value == null) {
                database.valuesByPath.remove(path);
            } else {
                database.valuesByPath.put(path, new Gson().toJson(value));
            }
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String json;
                synchronized (database.valuesByPath) {
                    json = database.valuesByPath.get(path);
                }
                listener.onDataChange(new DataSnapshot(json));
            }
        });
    }
}
