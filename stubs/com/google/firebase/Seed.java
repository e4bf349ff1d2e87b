/*
 * Stand-in (stubs/) shared by the Firebase stand-ins: reads their starting data, seed.properties,
 * and tells them when the app has started anew, so that each start gets fresh in-memory state.
 */
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.TreeMap;

public final class Seed {
    private Seed() {
    }

    /** The entries of seed.properties whose keys start with prefix, the prefix taken off. */
    public static TreeMap<String, String> entries(String prefix) {
        Properties properties = new Properties();
        try (InputStream in = Seed.class.getResourceAsStream("/seed.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("seed.properties unreadable", e);
        }
        TreeMap<String, String> entries = new TreeMap<>();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                entries.put(key.substring(prefix.length()), properties.getProperty(key));
            }
        }
        return entries;
    }

    /** The running app: a new one means a new process, whose in-memory state starts from the seed. */
    public static Application app() {
        return ActivityThread.currentApplication();
    }
}
