/*
 * Stand-in (stubs/) for Firebase Realtime Database's reference: a path in the in-memory tree of
 * FirebaseDatabase, with its writes and its value, single-value and child listeners.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class DatabaseReference {
    private static long lastPushId;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may name several levels, as "a/b/c". */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key; a later push's key sorts after an earlier one's. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
            return child(String.format(Locale.ROOT, "%019d", lastPushId));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * The value is stored as given, not converted as Firebase converts objects, and the task is
     * already complete.
     */
    public Task<Void> setValue(Object value) {
        database.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(getKey(), database.get(path));
        database.mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Heard now with the current value, then after each write that changes it. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(path, listener) {
            @Override
            void changed(Object before, Object after) {
                if (!Objects.equals(before, after)) {
                    final DataSnapshot snapshot = new DataSnapshot(getKey(), after);
                    database.mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(snapshot);
                        }
                    });
                }
            }
        });
        return listener;
    }

    /** Heard now with each child in key order, then with each child added, changed or removed. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        database.register(new FirebaseDatabase.Registration(path, listener) {
            @Override
            void changed(Object before, Object after) {
                final TreeMap<String, Object> old = children(before);
                final TreeMap<String, Object> now = children(after);
                for (final String key : old.keySet()) {
                    if (!now.containsKey(key)) {
                        final DataSnapshot snapshot = new DataSnapshot(key, old.get(key));
                        database.mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChildRemoved(snapshot);
                            }
                        });
                    }
                }
                for (final Map.Entry<String, Object> child : now.entrySet()) {
                    final String key = child.getKey();
                    if (Objects.equals(old.get(key), child.getValue())) {
                        continue;
                    }
                    final boolean added = !old.containsKey(key);
                    final DataSnapshot snapshot = new DataSnapshot(key, child.getValue());
                    final String previous = now.lowerKey(key);
                    database.mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (added) {
                                listener.onChildAdded(snapshot, previous);
                            } else {
                                listener.onChildChanged(snapshot, previous);
                            }
                        }
                    });
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(Object node) {
        return node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
    }
}
