/*
 * Stand-in (stubs/) for Firebase Realtime Database, which no registry serves: one in-memory tree
 * per app start, seeded from seed.properties. Writes replace the tree along their path, so a
 * snapshot keeps the data it was taken from; listeners hear of changes on the main looper.
 */
package com.google.firebase.database;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Seed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Application owner;

    /** A leaf value, a TreeMap of children (key order), or null where nothing is stored. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
        for (Map.Entry<String, String> entry : Seed.entries("database.").entrySet()) {
            root = put(root, Arrays.asList(entry.getKey().split("/")), 0, entry.getValue());
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null || owner != Seed.app()) {
            instance = new FirebaseDatabase();
            owner = Seed.app();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    Object get(List<String> path) {
        return DataSnapshot.at(root, path);
    }

    /** Stores value (null removes) and tells each listener whose data changed. */
    void set(List<String> path, Object value) {
        Object before = root;
        root = put(root, path, 0, value);
        for (Registration registration : registrations) {
            registration.changed(DataSnapshot.at(before, registration.path), get(registration.path));
        }
    }

    /** Copies the maps along path, leaving every earlier tree as it was; empty maps are pruned. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    void register(Registration registration) {
        registrations.add(registration);
        registration.changed(NOTHING_HEARD, get(registration.path));
    }

    /** Stops the registrations of that listener; their posted calls may still arrive. */
    void unregister(Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            if (it.next().callback == listener) {
                it.remove();
            }
        }
    }

    /** What a listener has heard before its first call: no value, not even null. */
    static final Object NOTHING_HEARD = new Object();

    /** A listener and the path it listens at. */
    abstract static class Registration {
        final List<String> path;
        final Object callback;

        Registration(List<String> path, Object listener) {
            this.path = path;
            this.callback = listener;
        }

        abstract void changed(Object before, Object after);
    }
}
