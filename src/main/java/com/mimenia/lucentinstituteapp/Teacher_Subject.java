package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Subject pick for LKG, UKG and Play Group teachers, whose TeacherTab pick stores the class as the
 * subject. A tap stores the subject and opens the dashboard.
 */
public class Teacher_Subject extends AppCompatActivity {
    TextView subjectListTextView;
    ListView subjectListView;
    ArrayList<String> subjectArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_subject);
        setTitle(MainActivity.teacherClass + " Subjects");

        subjectListTextView = findViewById(R.id.subjectListTextView);
        subjectListView = findViewById(R.id.subjectsListView);

        // The pre-primary subjects that StudentSubject lists for these classes.
        subjectArrayList = new ArrayList<>(Arrays.asList("English", "Hindi", "Mathematics", "Drawing", "About My Self", "Writing", "Rhymes"));
        subjectListView.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, subjectArrayList));

        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainActivity.teacherSubject = subjectArrayList.get(position);
                startActivity(new Intent(Teacher_Subject.this, Teacher_Dashboard.class));
            }
        });
    }
}
