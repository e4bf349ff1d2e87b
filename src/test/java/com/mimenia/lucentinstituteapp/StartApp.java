package com.mimenia.lucentinstituteapp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/**
 * The app's start, not a test (README: mvn -q test -Dtest=StartApp): launches MainActivity under
 * Robolectric with the stand-ins of stubs/, lets the 500 ms splash pass and prints the screen that
 * opens.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        AppCompatActivity screen = (AppCompatActivity) open(splash());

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
