/*
 * Lets a principal pick a class, then a stream, then a subject from three chained lists, and
 * passes that choice on to other screens. Each pick is stored in MainActivity's static fields
 * principalClass, principalStream and principalSubject, which onCreate first resets to empty
 * strings. Each list's click listener fills the next list and installs that list's click listener,
 * so picks must go class, stream, subject. The options menu reads the same fields to decide
 * whether to open the timetable, feedback or meeting screen. The submit button checks the class
 * and stream pairing, copies the values into MainActivity's teacher fields and opens
 * Teacher_Dashboard.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

/**
 * Screen that holds no selection state of its own: the chosen class, stream and subject live in
 * MainActivity's static fields, so they stay set after this activity starts another one and are
 * read back by the menu handler and the submit button.
 */
public class Principal_Dashboard extends AppCompatActivity {

    /**
     * Each list is the backing store of the matching adapter below. Rows change only by editing
     * the list and then calling notifyDataSetChanged on that adapter. The "Semester" list holds
     * the streams stored into principalStream.
     */
    ArrayList<String> principalSelectClassList, principalSelectSemesterList, principalSelectSubjectList;
    /**
     * Each adapter wraps the list named like it and uses the listview_item_custom row layout,
     * filling the customListTextView inside each row.
     */
    ArrayAdapter<String> principalSelectClassListAdapter, principalSelectSemesterListAdapter, principalSelectSubjectListAdapter;
    /**
     * Show the current pick for each level; the stream and subject views are set back to "Select
     * Stream" and "Select Subject" whenever a new class is chosen.
     */
    TextView principalSelectClassTextView, principalSelectSemesterTextView, principalSelectSubjectTextView;
    /**
     * The stream and subject lists start empty and get a click listener only after the level above
     * them has been picked.
     */
    ListView principalSelectClassListView, principalSelectSemesterListView, principalSelectSubjectListView;
    /**
     * Validates the stored selection and opens Teacher_Dashboard; it reads only the MainActivity
     * fields, not the list views.
     */
    Button principalSubmitButton;
    /**
     * Obtained in onCreate; used only to read the signed-in user's display name for the feedback
     * screen.
     */
    FirebaseAuth mAuth;

    /**
     * Returning true makes the inflated principal_dashboard menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.principal_dashboard, menu);
        return true;
    }

    /**
     * Dispatches on the item id; each action that needs a selection checks the MainActivity fields
     * for empty strings and shows a prompt instead of navigating when a required pick is missing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_principal_timetable) {
            // The timetable needs a class and a stream but no subject, so a principal can open it
            // right after picking a stream.
            if (!MainActivity.principalClass.equals("") && !MainActivity.principalStream.equals("")) {
                // Echoes the class and stream before switching screens, for example "Class 11th
                // and Science".
                Toast.makeText(this, MainActivity.principalClass + " and " + MainActivity.principalStream, Toast.LENGTH_SHORT).show();
                // No extras are attached here; the selection stays only in the MainActivity
                // fields.
                Intent timeTableIntent = new Intent(this, Principal_TimeTable.class);
                startActivity(timeTableIntent);
            } else {
                Toast.makeText(this, "Please Select Class and Stream, To Share Time-Table.", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.action_principal_feedback) {
            // Feedback needs all three picks, so a class and stream alone fall through to the
            // prompt in the else branch.
            if (!MainActivity.principalClass.equals("") && !MainActivity.principalStream.equals("") && !MainActivity.principalSubject.equals("")) {
                Toast.makeText(this, MainActivity.principalStream + " and " + MainActivity.principalSubject, Toast.LENGTH_SHORT).show();
                Intent feedbackIntent = new Intent(this, Feedback_Box.class);
                feedbackIntent.putExtra("Class_Name", MainActivity.principalClass);
                // The stream is sent under the "Semester_Name" key, matching the semester naming
                // used for the stream list in this class.
                feedbackIntent.putExtra("Semester_Name", MainActivity.principalStream);
                feedbackIntent.putExtra("Subject_Name", MainActivity.principalSubject);
                // Adds the display name of the user currently signed in through FirebaseAuth as
                // the fourth extra.
                feedbackIntent.putExtra("User_Name", mAuth.getCurrentUser().getDisplayName());
                startActivity(feedbackIntent);
            } else {
                Toast.makeText(this, "Please Select Class, Stream and Subject, To Check Feedback.", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.action_principal_meeting) {
            // Meetings are not tied to a class, stream or subject, so this action opens
            // Principal_Meeting with no check.
            Toast.makeText(this, "Share Meeting Details", Toast.LENGTH_SHORT).show();
            Intent meetingIntent = new Intent(this, Principal_Meeting.class);
            startActivity(meetingIntent);
        }
        // Every item, handled or not, ends here, so the result is whatever the superclass returns
        // for that item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the three lists, fills only the class list, and wires the chained click listeners
     * that drive the rest of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal__dashboard);
        setTitle("Principal Dashboard");
        mAuth = FirebaseAuth.getInstance();
        // Clearing the shared fields on every creation makes an earlier visit's picks count as
        // unset; it also leaves them non-null, which the equals calls in the menu and submit
        // handlers rely on.
        MainActivity.principalClass = "";
        MainActivity.principalStream = "";
        MainActivity.principalSubject = "";
        // The class list and its label are bound to the views whose ids contain "Stream"; the
        // stream list uses the ids containing "Semester".
        principalSelectClassListView = findViewById(R.id.principalSelectStreamListView);
        principalSelectSubjectListView = findViewById(R.id.principalSelectSubjectListView);
        principalSelectSemesterListView = findViewById(R.id.principalSelectSemesterListView);
        principalSelectClassTextView = findViewById(R.id.principalSelectStreamTextView);
        principalSelectSubjectTextView = findViewById(R.id.principalSelectSubjectTextView);
        principalSelectSemesterTextView = findViewById(R.id.principalSelectSemesterTextView);
        principalSubmitButton = findViewById(R.id.principalSubmitButton);
        // New lists are created before the adapters so that each adapter is built around the same
        // list object the listeners later clear and refill.
        principalSelectClassList = new ArrayList<String>();
        principalSelectSemesterList = new ArrayList<String>();
        principalSelectSubjectList = new ArrayList<String>();
        // getView takes the row from the superclass and then sets its text straight from
        // principalSelectClassList at the same position, so the row shows exactly the list entry.
        // The two adapters below work the same way over their own lists.
        principalSelectClassListAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, principalSelectClassList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.customListTextView);
                textView.setText(principalSelectClassList.get(position));
                return view;
            }
        };
        principalSelectSemesterListAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, principalSelectSemesterList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.customListTextView);
                textView.setText(principalSelectSemesterList.get(position));
                return view;
            }
        };
        principalSelectSubjectListAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, principalSelectSubjectList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.customListTextView);
                textView.setText(principalSelectSubjectList.get(position));
                return view;
            }
        };
        // Adapters are attached while all lists are still empty; the class list is filled just
        // below and the other two only from click handlers.
        principalSelectClassListView.setAdapter(principalSelectClassListAdapter);
        principalSelectSubjectListView.setAdapter(principalSelectSubjectListAdapter);
        principalSelectSemesterListView.setAdapter(principalSelectSemesterListAdapter);
        // The insertion order fixes the row positions the class listener reads back: 15 entries,
        // position 0 is "Class 1st", 11 is "Class 12th" and 14 is "Play Group".
        principalSelectClassList.clear();
        principalSelectClassList.add("Class 1st");
        principalSelectClassList.add("Class 2nd");
        principalSelectClassList.add("Class 3rd");
        principalSelectClassList.add("Class 4th");
        principalSelectClassList.add("Class 5th");
        principalSelectClassList.add("Class 6th");
        principalSelectClassList.add("Class 7th");
        principalSelectClassList.add("Class 8th");
        principalSelectClassList.add("Class 9th");
        principalSelectClassList.add("Class 10th");
        principalSelectClassList.add("Class 11th");
        principalSelectClassList.add("Class 12th");
        principalSelectClassList.add("LKG");
        principalSelectClassList.add("UKG");
        principalSelectClassList.add("Play Group");
        // Redraws the class list now that its backing list has been filled after the adapter was
        // attached.
        principalSelectClassListAdapter.notifyDataSetChanged();
        // Choosing a class clears the stream and subject chosen before, and the subject list, so
        // that a new stream and subject must be picked for it.
        principalSelectClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position indexes the class list; the stream and subject listeners below
                // declare their own position parameter, which hides this one inside them.
                MainActivity.principalClass = principalSelectClassList.get(position);
                principalSelectClassTextView.setText(MainActivity.principalClass);
                // Chained assignment sets both fields to the same empty string, so the menu and
                // submit checks treat stream and subject as unpicked again.
                MainActivity.principalStream = MainActivity.principalSubject = "";
                principalSelectSemesterTextView.setText("Select Stream");
                principalSelectSubjectTextView.setText("Select Subject");
                // Emptying the subject list leaves nothing to click, so the subject listener left
                // from an earlier class cannot fire until a new stream is picked.
                principalSelectSubjectList.clear();
                principalSelectSubjectListAdapter.notifyDataSetChanged();
                // Each of the 15 class entries matches exactly one branch below, so every class
                // click rebuilds the stream list and replaces its click listener.
                if(principalSelectClassList.get(position).equals("Class 1st") || principalSelectClassList.get(position).equals("Class 2nd") || principalSelectClassList.get(position).equals("Class 3rd")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("General Studies");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    // Replaces any listener set by an earlier class click; the one installed by
                    // the latest class pick decides which subjects each stream shows.
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            // The stream list built just above holds only "General Studies", so
                            // this test holds for every click on it.
                            if(principalSelectSemesterList.get(position).equals("General Studies")) {
                                // Clearing before adding keeps subjects from piling up when the
                                // same stream row is clicked more than once.
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("EVS");
                                principalSelectSubjectList.add("Reasoning");
                                principalSelectSubjectList.add("Dialogue");
                                principalSelectSubjectList.add("Moral Values");
                                principalSelectSubjectList.add("Drawing");
                                principalSelectSubjectList.add("Cursive Writing");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                // Installed only after the subject list is filled; a subject can
                                // therefore be chosen only under a picked stream.
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Position indexes the subject list filled just above, so
                                        // the stored value is the text shown on the tapped row.
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                } else if(principalSelectClassList.get(position).equals("Class 4th")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("General Studies");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            if(principalSelectSemesterList.get(position).equals("General Studies")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Science");
                                principalSelectSubjectList.add("Reasoning");
                                principalSelectSubjectList.add("Dialogue");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("Cursive Writing");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Social Science");
                                principalSelectSubjectList.add("Moral Values");
                                principalSelectSubjectList.add("Drawing");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                } else if(principalSelectClassList.get(position).equals("Class 5th")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("General Studies");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            if(principalSelectSemesterList.get(position).equals("General Studies")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Sanskrit");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Science");
                                principalSelectSubjectList.add("Reasoning");
                                principalSelectSubjectList.add("Dialogue");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("Cursive Writing");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Social Science");
                                principalSelectSubjectList.add("Moral Values");
                                principalSelectSubjectList.add("Drawing");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                } else if(principalSelectClassList.get(position).equals("Class 6th") || principalSelectClassList.get(position).equals("Class 7th") || principalSelectClassList.get(position).equals("Class 8th")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("General Studies");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            if(principalSelectSemesterList.get(position).equals("General Studies")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Sanskrit");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Science");
                                principalSelectSubjectList.add("Reasoning");
                                principalSelectSubjectList.add("Dialogue");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("History");
                                principalSelectSubjectList.add("Geography");
                                principalSelectSubjectList.add("Writing");
                                principalSelectSubjectList.add("Map");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Political Science");
                                principalSelectSubjectList.add("Moral Values");
                                principalSelectSubjectList.add("Drawing");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                } else if(principalSelectClassList.get(position).equals("Class 9th") || principalSelectClassList.get(position).equals("Class 10th")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("General Studies");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            if(principalSelectSemesterList.get(position).equals("General Studies")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi Course A");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Physics");
                                principalSelectSubjectList.add("Chemistry");
                                principalSelectSubjectList.add("Biology");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("Economics");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("History");
                                principalSelectSubjectList.add("Civics");
                                principalSelectSubjectList.add("Geography");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                } else if(principalSelectClassList.get(position).equals("Class 11th") || principalSelectClassList.get(position).equals("Class 12th")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("Humanities");
                    principalSelectSemesterList.add("Science");
                    principalSelectSemesterList.add("Commerce");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            // The subject list depends on which of the three streams was clicked;
                            // each branch clears it, adds its subjects, redraws and installs the
                            // same kind of subject listener.
                            if(principalSelectSemesterList.get(position).equals("Humanities")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Geography");
                                principalSelectSubjectList.add("History");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Computer Science");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Economics");
                                principalSelectSubjectList.add("Psychology");
                                principalSelectSubjectList.add("Political Science");
                                principalSelectSubjectList.add("Physical Education");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            } else if(principalSelectSemesterList.get(position).equals("Science")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Physics");
                                principalSelectSubjectList.add("Chemistry");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Biology");
                                principalSelectSubjectList.add("Computer Science");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Economics");
                                principalSelectSubjectList.add("Psychology");
                                principalSelectSubjectList.add("Painting");
                                principalSelectSubjectList.add("Physical Education");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }  else if(principalSelectSemesterList.get(position).equals("Commerce")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Accountancy");
                                principalSelectSubjectList.add("Business Studies");
                                principalSelectSubjectList.add("Economics");
                                principalSelectSubjectList.add("Computer");
                                principalSelectSubjectList.add("English Grammar");
                                principalSelectSubjectList.add("Psychology");
                                principalSelectSubjectList.add("Computer Science");
                                principalSelectSubjectList.add("Painting");
                                principalSelectSubjectList.add("Physical Education");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                } else if(principalSelectClassList.get(position).equals("LKG") || principalSelectClassList.get(position).equals("UKG") || principalSelectClassList.get(position).equals("Play Group")) {
                    principalSelectSemesterList.clear();
                    principalSelectSemesterList.add("General Studies");
                    principalSelectSemesterListAdapter.notifyDataSetChanged();
                    principalSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MainActivity.principalStream = principalSelectSemesterList.get(position);
                            principalSelectSemesterTextView.setText(MainActivity.principalStream);
                            if(principalSelectSemesterList.get(position).equals("General Studies")) {
                                principalSelectSubjectList.clear();
                                principalSelectSubjectList.add("English");
                                principalSelectSubjectList.add("Hindi");
                                principalSelectSubjectList.add("Mathematics");
                                principalSelectSubjectList.add("Drawing");
                                principalSelectSubjectList.add("About My Self");
                                principalSelectSubjectList.add("Writing");
                                principalSelectSubjectList.add("Rhymes");
                                principalSelectSubjectListAdapter.notifyDataSetChanged();
                                principalSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MainActivity.principalSubject = principalSelectSubjectList.get(position);
                                        principalSelectSubjectTextView.setText(MainActivity.principalSubject);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        // Reads only the stored MainActivity fields; a class, stream and subject must all be
        // picked before the class and stream pairing is checked.
        principalSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string in any field means that level was never picked or was reset by a
                // later class click.
                if(!MainActivity.principalSubject.equals("") && !MainActivity.principalStream.equals("") && !MainActivity.principalClass.equals("")) {
                    // For Class 11th or Class 12th the stream must be Humanities, Science or
                    // Commerce, not "General Studies".
                    if(MainActivity.principalClass.equals("Class 11th") || MainActivity.principalClass.equals("Class 12th")) {
                        // Example: class "Class 11th" with stream "General Studies" shows the
                        // invalid-stream toast and opens nothing.
                        if(MainActivity.principalStream.equals("General Studies")) {
                            Toast.makeText(Principal_Dashboard.this, "Invalid Stream Selection", Toast.LENGTH_SHORT).show();
                        } else {
                            // Example: "Class 12th", "Commerce", "Accountancy" is copied into
                            // teacherClass, teacherStream and teacherSubject before
                            // Teacher_Dashboard starts, so that screen gets the principal's pick
                            // through MainActivity's teacher fields.
                            MainActivity.teacherClass = MainActivity.principalClass;
                            MainActivity.teacherStream = MainActivity.principalStream;
                            MainActivity.teacherSubject = MainActivity.principalSubject;
                            Intent teacherDashboardIntent = new Intent(Principal_Dashboard.this, Teacher_Dashboard.class);
                            startActivity(teacherDashboardIntent);
                        }
                    } else {
                        // Every other class accepts only "General Studies"; for example "Class
                        // 5th" with "General Studies" and "Sanskrit" passes and opens
                        // Teacher_Dashboard.
                        if(MainActivity.principalStream.equals("General Studies")) {
                            MainActivity.teacherClass = MainActivity.principalClass;
                            MainActivity.teacherStream = MainActivity.principalStream;
                            MainActivity.teacherSubject = MainActivity.principalSubject;
                            Intent teacherDashboardIntent = new Intent(Principal_Dashboard.this, Teacher_Dashboard.class);
                            startActivity(teacherDashboardIntent);
                        } else {
                            // Reached when a class other than 11th or 12th is paired with
                            // Humanities, Science or Commerce.
                            Toast.makeText(Principal_Dashboard.this, "Invalid Stream Selection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Shown whenever at least one of the three fields is still empty, whichever
                    // level is missing.
                    Toast.makeText(Principal_Dashboard.this, "Please Select Stream, Class & Subject", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
