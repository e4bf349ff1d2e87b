package com.mimenia.lucentinstituteapp;

import android.os.Bundle;

/**
 * Shares the time-table image of the principal's chosen class and stream, the way
 * Teacher_Notes_Upload shares notes: its URL goes to Time Table/class/stream/Time Table Url.
 */
public class Principal_TimeTable extends Teacher_Notes_Upload {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Share Time-Table");
        fileType = "image/*";
        urlKey = "Time Table Url";
        notesTextView.setText(MainActivity.principalClass + " - " + MainActivity.principalStream + "\nChoose the Time-Table Image to Share");
    }

    @Override
    String uploadPath() {
        return "Time Table/" + MainActivity.principalClass + "/" + MainActivity.principalStream;
    }
}
