package com.mimenia.lucentinstituteapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's start, not a test (README: mvn -q test -Dtest=StartApp): launches MainActivity under
 * Robolectric with the stand-ins of stubs/, lets the 500 ms splash pass and prints the screen that
 * opens.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppCompatActivity screen = (AppCompatActivity) follow(splash);

        StringBuilder tabs = new StringBuilder();
        TabLayout tabLayout = screen.findViewById(R.id.tabLayout);
        for (int i = 0; tabLayout != null && i < tabLayout.getTabCount(); i++) {
            tabs.append(i == 0 ? "" : " | ").append(tabLayout.getTabAt(i).getText());
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Title: " + screen.getSupportActionBar().getTitle());
        System.out.println("Tabs: " + tabs);
    }
}
