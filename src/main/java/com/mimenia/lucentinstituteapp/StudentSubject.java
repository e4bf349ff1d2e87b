/*
 * Shows the subject list for the logged-in student and opens the dashboard for the subject that is
 * tapped. It reads the static fields MainActivity.studentName, studentClass and studentStream,
 * which StudentTab fills from the database before starting this activity. All three must be set
 * and non-null before onCreate runs. Class and stream choose a fixed subject list in code. A tap
 * stores the chosen subject in MainActivity.studentSubject and starts Student_Dashboard.
 */
package com.mimenia.lucentinstituteapp;

import static com.mimenia.lucentinstituteapp.MainActivity.studentClass;
import static com.mimenia.lucentinstituteapp.MainActivity.studentName;
import static com.mimenia.lucentinstituteapp.MainActivity.studentStream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class StudentSubject extends AppCompatActivity {
    TextView subjectListTextView;
    ListView subjectListView;
    ArrayList<String> subjectArrayList;
    ArrayAdapter<String> subjectArrayAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_subject);

        // The title uses only the text before the first space, so "First Last" gives "Welcome
        // First", while a single-word name is used whole.
        String actionBarTitle = "Welcome " + studentName;
        if(studentName.contains(" ")){
            actionBarTitle = "Welcome " + studentName.substring(0, studentName.indexOf(" "));
        }
        setTitle(actionBarTitle);


        subjectListTextView = findViewById(R.id.subjectListTextView);
        subjectListView = findViewById(R.id.subjectsListView);

        subjectArrayList = new ArrayList<>();
        // The adapter and getView share subjectArrayList, so rows show whatever the list holds at
        // draw time. Entries added later appear only after notifyDataSetChanged.
        subjectArrayAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, subjectArrayList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The view comes from the custom row layout, and getView sets the row text itself
                // from the list entry at the same position.
                View view = super.getView(position, convertView, parent);
                TextView customListTextView = view.findViewById(R.id.customListTextView);
                customListTextView.setText(subjectArrayList.get(position));
                return view;
            }
        };
        // The adapter is attached while the list is still empty. The branches below fill it and
        // then notify.
        subjectListView.setAdapter(subjectArrayAdapter);

        subjectArrayList.clear();


        // Class and stream are matched by exact, case-sensitive strings. A class that matches no
        // branch leaves the list empty and shows no message. Classes 1st to 3rd with "General
        // Studies" get 11 subjects.
        if(studentClass.equals("Class 1st") || studentClass.equals("Class 2nd") || studentClass.equals("Class 3rd")){
            if(studentStream.equals("General Studies")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("EVS");
                subjectArrayList.add("Reasoning");
                subjectArrayList.add("Dialogue");
                subjectArrayList.add("Moral Values");
                subjectArrayList.add("Drawing");
                subjectArrayList.add("Cursive Writing");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Computer");
                // This tells the ListView that items were added to the shared list, so it redraws
                // with the new rows.
                subjectArrayAdapter.notifyDataSetChanged();
            } else{
                // For classes up to 10th and the pre-primary groups, any stream other than
                // "General Studies" shows this message and leaves the list empty.
                Toast.makeText(this, "Something Went Wrong..!", Toast.LENGTH_LONG).show();
            }
        } else if(studentClass.equals("Class 4th")){
            if(studentStream.equals("General Studies")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Science");
                subjectArrayList.add("Reasoning");
                subjectArrayList.add("Dialogue");
                subjectArrayList.add("Computer");
                subjectArrayList.add("Social Science");
                subjectArrayList.add("Cursive Writing");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Moral Values");
                subjectArrayList.add("Drawing");
                subjectArrayAdapter.notifyDataSetChanged();
            } else{
                Toast.makeText(this, "Something Went Wrong..!", Toast.LENGTH_LONG).show();
            }
        } else if(studentClass.equals("Class 5th")){
            if(studentStream.equals("General Studies")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Sanskrit");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Science");
                subjectArrayList.add("Reasoning");
                subjectArrayList.add("Dialogue");
                subjectArrayList.add("Computer");
                subjectArrayList.add("Social Science");
                subjectArrayList.add("Cursive Writing");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Moral Values");
                subjectArrayList.add("Drawing");
                subjectArrayAdapter.notifyDataSetChanged();
            } else{
                Toast.makeText(this, "Something Went Wrong..!", Toast.LENGTH_LONG).show();
            }
        } else if(studentClass.equals("Class 6th") || studentClass.equals("Class 7th") || studentClass.equals("Class 8th")){
            if(studentStream.equals("General Studies")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Sanskrit");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Science");
                subjectArrayList.add("Reasoning");
                subjectArrayList.add("Dialogue");
                subjectArrayList.add("Computer");
                subjectArrayList.add("History");
                subjectArrayList.add("Geography");
                subjectArrayList.add("Writing");
                subjectArrayList.add("Map");
                subjectArrayList.add("Political Science");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Moral Values");
                subjectArrayList.add("Drawing");
                subjectArrayAdapter.notifyDataSetChanged();
            } else{
                Toast.makeText(this, "Something Went Wrong..!", Toast.LENGTH_LONG).show();
            }
        } else if(studentClass.equals("Class 9th") || studentClass.equals("Class 10th")){
            if(studentStream.equals("General Studies")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi Course A");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Physics");
                subjectArrayList.add("Chemistry");
                subjectArrayList.add("Biology");
                subjectArrayList.add("History");
                subjectArrayList.add("Computer");
                subjectArrayList.add("Economics");
                subjectArrayList.add("Civics");
                subjectArrayList.add("Geography");
                subjectArrayAdapter.notifyDataSetChanged();
            } else{
                Toast.makeText(this, "Something Went Wrong..!", Toast.LENGTH_LONG).show();
            }
        } else if(studentClass.equals("Class 11th") || studentClass.equals("Class 12th")){
            if(studentStream.equals("Commerce")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Accountancy");
                subjectArrayList.add("Business Studies");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Economics");
                subjectArrayList.add("Psychology");
                subjectArrayList.add("Computer Science");
                subjectArrayList.add("Computer");
                subjectArrayList.add("Painting");
                subjectArrayList.add("Physical Education");
                subjectArrayAdapter.notifyDataSetChanged();
            } else if(studentStream.equals("Science")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Physics");
                subjectArrayList.add("Chemistry");
                subjectArrayList.add("Economics");
                subjectArrayList.add("Psychology");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Biology");
                subjectArrayList.add("Computer Science");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Computer");
                subjectArrayList.add("Painting");
                subjectArrayList.add("Physical Education");
                subjectArrayAdapter.notifyDataSetChanged();
            } else if(studentStream.equals("Humanities")){
                subjectArrayList.add("English");
                subjectArrayList.add("Geography");
                subjectArrayList.add("History");
                subjectArrayList.add("Economics");
                subjectArrayList.add("Psychology");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Computer");
                subjectArrayList.add("Computer Science");
                subjectArrayList.add("English Grammar");
                subjectArrayList.add("Political Science");
                subjectArrayList.add("Physical Education");
                subjectArrayAdapter.notifyDataSetChanged();
            }
        } else if(studentClass.equals("LKG") || studentClass.equals("UKG") || studentClass.equals("Play Group")){
            if(studentStream.equals("General Studies")){
                subjectArrayList.add("English");
                subjectArrayList.add("Hindi");
                subjectArrayList.add("Mathematics");
                subjectArrayList.add("Drawing");
                subjectArrayList.add("About My Self");
                subjectArrayList.add("Writing");
                subjectArrayList.add("Rhymes");
                subjectArrayAdapter.notifyDataSetChanged();
            } else{
                Toast.makeText(this, "Something Went Wrong..!", Toast.LENGTH_LONG).show();
            }
        }




        // The tapped position indexes subjectArrayList directly, matching the adapter rows. For
        // example, a Class 1st student tapping the third row selects "Mathematics".
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(StudentSubject.this, subjectArrayList.get(position), Toast.LENGTH_SHORT).show();
                // The subject is stored before the dashboard starts so that the dashboard can read
                // it. This activity is not finished, so Back returns to this list.
                MainActivity.studentSubject = subjectArrayList.get(position);
                Intent intent = new Intent(StudentSubject.this, Student_Dashboard.class);
                startActivity(intent);
            }
        });

    }
}
