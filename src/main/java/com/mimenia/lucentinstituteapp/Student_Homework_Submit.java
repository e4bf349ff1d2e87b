package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;

/**
 * Submits a student's solution to the assignment picked in Homework_DateTime_List, the way
 * Teacher_Homewrok_Upload shares one: the URLs go to the assignment's Submission/name - admission
 * no/Photo Url and Audio Url, where Homework_Submission_Viewer reads them.
 */
public class Student_Homework_Submit extends Teacher_Homewrok_Upload {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Submit Assignment");
        imageUrlKey = "Photo Url";
        audioUrlKey = "Audio Url";
        homeworkTextView.setText(getIntent().getStringExtra("Date_Time") + "\nChoose a Photo and/or an Audio File of Your Solution");
    }

    @Override
    String uploadPath() {
        Intent intent = getIntent();
        return "Homework/" + intent.getStringExtra("Class") + "/" + intent.getStringExtra("Semester") + "/" + intent.getStringExtra("Subject") + "/" + chapterName + "/" + intent.getStringExtra("Date_Time")
                + "/Submission/" + MainActivity.studentName + " - " + MainActivity.studentAdmissionNo;
    }
}
