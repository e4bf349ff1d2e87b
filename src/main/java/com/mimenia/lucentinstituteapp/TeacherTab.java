/*
 * Lets a teacher pick a class, then a stream, then a subject from three linked lists, and starts
 * the Teacher_Login activity when the combination is valid. Each pick is recorded in a static
 * field of MainActivity. onCreateView clears those three fields, looks up the views and binds each
 * ListView to an adapter backed by its own ArrayList. onViewCreated then fills the class list and
 * installs the listeners: a class tap refills the stream list and swaps in a stream listener for
 * that class, and a stream tap refills the subject list and swaps in a subject listener. The
 * proceed button checks that all three fields are set and that the class and stream fit together
 * before it opens the login screen.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TeacherTab extends Fragment
{

    /**
     * Backing lists for the three adapters. Each adapter keeps a reference to one of these lists,
     * so edits made here show on screen after notifyDataSetChanged is called on the matching
     * adapter. The "Semester" list holds stream names such as "General Studies" or "Commerce".
     */
    ArrayList<String> teacherSelectClassList, teacherSelectSemesterList, teacherSelectSubjectList;
    /**
     * A ListView holds at most one item click listener, so each later setOnItemClickListener call
     * on these views replaces the listener set before it.
     */
    ListView teacherSelectClassListView, teacherSelectSemesterListView, teacherSelectSubjectListView;
    /**
     * Labels that show either the current pick or a prompt text, and are rewritten by the click
     * listeners.
     */
    TextView teacherSelectClassTextView, teacherSelectSemesterTextView, teacherSelectSubjectTextView;
    Button teacherLoginProceedButton;
    /**
     * One adapter per list, each created in onCreateView over the matching list field.
     */
    ArrayAdapter<String> teacherSelectClassListAdapter, teacherSelectSemesterListAdapter, teacherSelectSubjectListAdapter;

    /**
     * Builds the view tree and binds each list to its adapter. The lists are still empty when this
     * returns and are filled in onViewCreated, which the Fragment lifecycle runs afterwards with
     * the view returned here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.teacher_tab, container, false);


        // Resetting the shared fields each time the view is created means a rebuilt tab starts
        // with no selection. The proceed button then sees empty strings until new taps fill them.
        MainActivity.teacherClass = "";
        MainActivity.teacherStream = "";
        MainActivity.teacherSubject = "";

        // The class list and its label are looked up by the ids teacherSelectStreamListView and
        // teacherSelectStreamTextView, while the stream list and its label use the Semester ids.
        // Keep these pairings in step with the layout if ids change.
        teacherSelectClassListView = view.findViewById(R.id.teacherSelectStreamListView);
        teacherSelectSubjectListView = view.findViewById(R.id.teacherSelectSubjectListView);
        teacherSelectSemesterListView = view.findViewById(R.id.teacherSelectSemesterListView);

        teacherSelectClassTextView = view.findViewById(R.id.teacherSelectStreamTextView);
        teacherSelectSubjectTextView = view.findViewById(R.id.teacherSelectSubjectTextView);
        teacherSelectSemesterTextView = view.findViewById(R.id.teacherSelectSemesterTextView);

        teacherLoginProceedButton = view.findViewById(R.id.teacherLoginProceedButton);


        // New lists are made each time the view is created, and the adapters below are built over
        // these exact objects. Reassigning the fields later would leave the adapters showing the
        // old lists.
        teacherSelectClassList = new ArrayList<>();
        teacherSelectSemesterList = new ArrayList<>();
        teacherSelectSubjectList = new ArrayList<>();

        // Each adapter inflates listview_item_custom for a row and writes into the
        // customListTextView inside it.
        teacherSelectClassListAdapter = new ArrayAdapter<String>(getContext(), R.layout.listview_item_custom, R.id.customListTextView, teacherSelectClassList)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // super.getView reuses convertView when one is given or inflates a new row, and
                // fills customListTextView from the item. The next lines then set the text again
                // from the backing list at the same position.
                View view = super.getView(position, convertView, parent);
                TextView teacherSelectClassCustomListTextView = view.findViewById(R.id.customListTextView);
                // The position is always below the list's current size, because the adapter
                // reports the size of this same list to the ListView.
                teacherSelectClassCustomListTextView.setText(teacherSelectClassList.get(position));
                return view;
            }
        };

        // Same row setup as the class adapter, over the stream list.
        teacherSelectSemesterListAdapter = new ArrayAdapter<String>(getContext(), R.layout.listview_item_custom, R.id.customListTextView, teacherSelectSemesterList)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                TextView teacherSelectSemesterCustomListTextView = view.findViewById(R.id.customListTextView);
                teacherSelectSemesterCustomListTextView.setText(teacherSelectSemesterList.get(position));
                return view;
            }
        };

        // Same row setup again, over the subject list, which stays empty until a stream is tapped.
        teacherSelectSubjectListAdapter = new ArrayAdapter<String>(getContext(), R.layout.listview_item_custom, R.id.customListTextView, teacherSelectSubjectList)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                TextView teacherSelectSubjectCustomListTextView = view.findViewById(R.id.customListTextView);
                teacherSelectSubjectCustomListTextView.setText(teacherSelectSubjectList.get(position));
                return view;
            }
        };

        
        // Each list shows no rows yet. Rows appear once onViewCreated, or a later tap, adds
        // entries and calls notifyDataSetChanged.
        teacherSelectClassListView.setAdapter(teacherSelectClassListAdapter);
        teacherSelectSubjectListView.setAdapter(teacherSelectSubjectListAdapter);
        teacherSelectSemesterListView.setAdapter(teacherSelectSemesterListAdapter);
        
        
        // The returned view becomes this fragment's view and is handed to onViewCreated.
        return view;
    }

    /**
     * Fills the class list and sets up the class listener and the proceed button. It relies on
     * onCreateView having created the lists and adapters first.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Clearing before adding keeps the list at exactly fifteen entries even if this runs again
        // on the same list.
        teacherSelectClassList.clear();
        // The order of these adds sets the row order. The class listener compares the tapped row's
        // text against literal strings, so each entry here must be spelled exactly as in those
        // tests, for example "Class 10th".
        teacherSelectClassList.add("Class 1st");
        teacherSelectClassList.add("Class 2nd");
        teacherSelectClassList.add("Class 3rd");
        teacherSelectClassList.add("Class 4th");
        teacherSelectClassList.add("Class 5th");
        teacherSelectClassList.add("Class 6th");
        teacherSelectClassList.add("Class 7th");
        teacherSelectClassList.add("Class 8th");
        teacherSelectClassList.add("Class 9th");
        teacherSelectClassList.add("Class 10th");
        teacherSelectClassList.add("Class 11th");
        teacherSelectClassList.add("Class 12th");
        // These three entries come after the twelve numbered classes, at positions 12 to 14.
        teacherSelectClassList.add("LKG");
        teacherSelectClassList.add("UKG");
        teacherSelectClassList.add("Play Group");

        // Tells the ListView to re-read the list so the fifteen rows appear.
        teacherSelectClassListAdapter.notifyDataSetChanged();


        // Each class tap resets the later picks and then runs a chain of string tests to choose
        // the streams for that class. Each of the fifteen class names matches exactly one branch,
        // so every class tap replaces both the stream list and the stream listener.
        teacherSelectClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // position is the row in the class list at tap time. For example, tapping the tenth
                // row stores "Class 10th".
                MainActivity.teacherClass = teacherSelectClassList.get(position);
                // The label shows the picked class, for example "Class 7th".
                teacherSelectClassTextView.setText(MainActivity.teacherClass);
                // A new class clears the stream and subject picked for the one before.
                MainActivity.teacherStream = MainActivity.teacherSubject = "";
                // The stream and subject labels go back to their prompts because their fields were
                // just cleared.
                teacherSelectSemesterTextView.setText("Select Stream");
                teacherSelectSubjectTextView.setText("Select Subject");
                // Emptying the subject list leaves no row to tap. The subject listener left from
                // an earlier class therefore cannot fire until a stream tap refills the list and
                // installs a new listener.
                teacherSelectSubjectList.clear();
                teacherSelectSubjectListAdapter.notifyDataSetChanged();

                // Classes 1st to 3rd share one stream and one subject list.
                if(teacherSelectClassList.get(position).equals("Class 1st") || teacherSelectClassList.get(position).equals("Class 2nd") || teacherSelectClassList.get(position).equals("Class 3rd"))
                {
                    // Each branch clears the stream list first. Without this, the three streams
                    // from a previous "Class 11th" or "Class 12th" tap would stay in the list
                    // beside the new entry.
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("General Studies");

                    // The stream list now has one row, so the next stream tap is always at
                    // position 0.
                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // This replaces the stream listener that the previous class tap installed.
                    // Which subject list a stream tap offers therefore depends on the class branch
                    // last taken.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            // Inside this handler, position is the row in the stream list, not the
                            // class list; it hides the outer position.
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            // The label shows the picked stream. teacherSubject is left as it was,
                            // which is "" right after a class tap.
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            // A stream click refills the subject list and sets the subject
                            // listener. Until then, the subject list stays empty.
                            if(teacherSelectSemesterList.get(position).equals("General Studies"))
                            {
                                // Subjects for classes 1st to 3rd, eleven entries in all. For
                                // example, tapping the third row stores "Mathematics".
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("EVS");
                                teacherSelectSubjectList.add("Reasoning");
                                teacherSelectSubjectList.add("Dialogue");
                                teacherSelectSubjectList.add("Moral Values");
                                teacherSelectSubjectList.add("Drawing");
                                teacherSelectSubjectList.add("Cursive Writing");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Computer");

                                // Without this notify, the ListView could keep drawing rows from
                                // the previous subject list.
                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                // A subject tap sets the last of the three fields that the proceed
                                // button needs.
                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        // The subject is stored exactly as its row text.
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                        }
                    });
                }
                else if(teacherSelectClassList.get(position).equals("Class 4th"))
                {
                    // Class 4th has a single stream. Its subject list has twelve entries and
                    // offers Science and Social Science where classes 1st to 3rd offer EVS.
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("General Studies");

                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // This replaces the previous stream listener, as in the other class branches.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            if(teacherSelectSemesterList.get(position).equals("General Studies"))
                            {
                                // Twelve subjects, so the last row, position 11, stores "Drawing".
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("Science");
                                teacherSelectSubjectList.add("Reasoning");
                                teacherSelectSubjectList.add("Dialogue");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("Social Science");
                                teacherSelectSubjectList.add("Cursive Writing");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Moral Values");
                                teacherSelectSubjectList.add("Drawing");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                // The subject listener is replaced along with the refilled list,
                                // so taps always read from the list that is on screen.
                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                        }
                    });
                }
                else if(teacherSelectClassList.get(position).equals("Class 5th"))
                {
                    // Class 5th has a single stream. Its subject list adds Sanskrit, making
                    // thirteen entries.
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("General Studies");

                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // This replaces the stream listener left by the previous class tap.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            if(teacherSelectSemesterList.get(position).equals("General Studies"))
                            {
                                // Thirteen subjects. Position 2 stores "Sanskrit", and position 3
                                // stores "Mathematics".
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi");
                                teacherSelectSubjectList.add("Sanskrit");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("Science");
                                teacherSelectSubjectList.add("Reasoning");
                                teacherSelectSubjectList.add("Dialogue");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("Cursive Writing");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Social Science");
                                teacherSelectSubjectList.add("Moral Values");
                                teacherSelectSubjectList.add("Drawing");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                        }
                    });
                }
                else if(teacherSelectClassList.get(position).equals("Class 6th") || teacherSelectClassList.get(position).equals("Class 7th") || teacherSelectClassList.get(position).equals("Class 8th"))
                {
                    // Classes 6th to 8th share one stream and a sixteen-entry subject list that
                    // includes History, Geography, Map and Political Science.
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("General Studies");

                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // This replaces the stream listener left by the previous class tap.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            if(teacherSelectSemesterList.get(position).equals("General Studies"))
                            {
                                // Sixteen subjects, from "English" at position 0 to "Drawing" at
                                // position 15.
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi");
                                teacherSelectSubjectList.add("Sanskrit");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("Science");
                                teacherSelectSubjectList.add("Reasoning");
                                teacherSelectSubjectList.add("Dialogue");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("History");
                                teacherSelectSubjectList.add("Geography");
                                teacherSelectSubjectList.add("Writing");
                                teacherSelectSubjectList.add("Map");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Political Science");
                                teacherSelectSubjectList.add("Moral Values");
                                teacherSelectSubjectList.add("Drawing");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                        }
                    });
                }
                else if(teacherSelectClassList.get(position).equals("Class 9th") || teacherSelectClassList.get(position).equals("Class 10th"))
                {
                    // Classes 9th and 10th share one stream and a twelve-entry subject list that
                    // splits science into Physics, Chemistry and Biology.
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("General Studies");

                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // This replaces the stream listener left by the previous class tap.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            if(teacherSelectSemesterList.get(position).equals("General Studies"))
                            {
                                // Twelve subjects. Position 1 is "Hindi Course A", not "Hindi".
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi Course A");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("Physics");
                                teacherSelectSubjectList.add("Chemistry");
                                teacherSelectSubjectList.add("Biology");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("Economics");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("History");
                                teacherSelectSubjectList.add("Civics");
                                teacherSelectSubjectList.add("Geography");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                        }
                    });
                }
                else if(teacherSelectClassList.get(position).equals("Class 11th") || teacherSelectClassList.get(position).equals("Class 12th"))
                {
                    // This is the only branch with more than one stream. None of its three streams
                    // is "General Studies", which matches the proceed button's rule that classes
                    // 11th and 12th need a stream other than "General Studies".
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("Humanities");
                    teacherSelectSemesterList.add("Science");
                    teacherSelectSemesterList.add("Commerce");

                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // Here the stream tap chooses among three subject lists by the tapped stream's
                    // name. For example, position 1 is "Science" and gives the thirteen-entry
                    // science list.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            // Humanities has eleven subjects.
                            if(teacherSelectSemesterList.get(position).equals("Humanities"))
                            {
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Geography");
                                teacherSelectSubjectList.add("History");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("Computer Science");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Economics");
                                teacherSelectSubjectList.add("Psychology");
                                teacherSelectSubjectList.add("Political Science");
                                teacherSelectSubjectList.add("Physical Education");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                // This listener reads the same shared list, so after switching
                                // streams it reports subjects from the newest list.
                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                            else if(teacherSelectSemesterList.get(position).equals("Science"))
                            {
                                // Science has thirteen subjects. For example, position 2 stores
                                // "Physics".
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi");
                                teacherSelectSubjectList.add("Physics");
                                teacherSelectSubjectList.add("Chemistry");
                                teacherSelectSubjectList.add("Mathematics");
                                teacherSelectSubjectList.add("Biology");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Economics");
                                teacherSelectSubjectList.add("Psychology");
                                teacherSelectSubjectList.add("Computer Science");
                                teacherSelectSubjectList.add("Painting");
                                teacherSelectSubjectList.add("Physical Education");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                            else if(teacherSelectSemesterList.get(position).equals("Commerce"))
                            {
                                // Commerce has eleven subjects, with Accountancy at position 2 and
                                // Business Studies at position 3.
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectList.add("English");
                                teacherSelectSubjectList.add("Hindi");
                                teacherSelectSubjectList.add("Accountancy");
                                teacherSelectSubjectList.add("Business Studies");
                                teacherSelectSubjectList.add("Economics");
                                teacherSelectSubjectList.add("Computer");
                                teacherSelectSubjectList.add("English Grammar");
                                teacherSelectSubjectList.add("Psychology");
                                teacherSelectSubjectList.add("Computer Science");
                                teacherSelectSubjectList.add("Painting");
                                teacherSelectSubjectList.add("Physical Education");

                                teacherSelectSubjectListAdapter.notifyDataSetChanged();


                                teacherSelectSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                                    {
                                        MainActivity.teacherSubject = teacherSelectSubjectList.get(position);
                                        teacherSelectSubjectTextView.setText(MainActivity.teacherSubject);
                                    }
                                });
                            }
                        }
                    });
                }
                else if(teacherSelectClassList.get(position).equals("LKG") || teacherSelectClassList.get(position).equals("UKG") || teacherSelectClassList.get(position).equals("Play Group"))
                {
                    // LKG, UKG and Play Group share one stream and no subject list.
                    teacherSelectSemesterList.clear();
                    teacherSelectSemesterList.add("General Studies");

                    teacherSelectSemesterListAdapter.notifyDataSetChanged();


                    // This replaces the stream listener left by the previous class tap.
                    teacherSelectSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            MainActivity.teacherStream = teacherSelectSemesterList.get(position);
                            teacherSelectSemesterTextView.setText(MainActivity.teacherStream);

                            if(teacherSelectSemesterList.get(position).equals("General Studies"))
                            {
                                // The subject list is emptied and the adapter notified, so rows
                                // left from an earlier class disappear and nothing can be tapped
                                // there.
                                teacherSelectSubjectList.clear();
                                teacherSelectSubjectListAdapter.notifyDataSetChanged();

                                // These classes have no subject choice; the class itself is used as the subject
                                MainActivity.teacherSubject = MainActivity.teacherClass;
                                // The label shows an instruction instead of a subject name.
                                // teacherSubject now holds the class, for example "UKG", so the
                                // button's non-empty check passes after only a class tap and a
                                // stream tap.
                                teacherSelectSubjectTextView.setText("Please Proceed To Login");
                            }
                        }
                    });
                }
            }
        });



        // The button reads only the three MainActivity fields, not the lists or labels.
        teacherLoginProceedButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // All three fields must be non-empty. They start as "" in onCreateView and the
                // stream and subject are cleared on each class tap, so a picked class with no
                // stream yet leads to the "Please Select" toast.
                if(!MainActivity.teacherSubject.equals("") && !MainActivity.teacherStream.equals("") && !MainActivity.teacherClass.equals(""))
                {
                    // Two opposite rules follow. Classes 11th and 12th need a stream other than
                    // "General Studies", and every other class needs exactly "General Studies".
                    if(MainActivity.teacherClass.equals("Class 11th") || MainActivity.teacherClass.equals("Class 12th"))
                    {
                        // For example, "Class 12th" with "Science" and "Physics" skips this toast
                        // and goes on to the login screen.
                        if(MainActivity.teacherStream.equals("General Studies"))
                        {
                            Toast.makeText(getContext(), "Invalid Stream Selection", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // The intent carries no extras. The picks reach the next screen only
                            // through MainActivity's static fields, which are all set before this
                            // point.
                            Intent intent = new Intent(getContext(), Teacher_Login.class);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // For example, a class other than 11th or 12th with the stream
                        // "Humanities" is rejected here.
                        if(MainActivity.teacherStream.equals("General Studies"))
                        {
                            // For example, "LKG" with "General Studies" and subject "LKG" reaches
                            // this line.
                            Intent intent = new Intent(getContext(), Teacher_Login.class);
                            startActivity(intent);
                        }
                        else
                        {
                            // This rejects any stream other than "General Studies" for classes
                            // outside 11th and 12th.
                            Toast.makeText(getContext(), "Invalid Stream Selection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else
                {
                    // This is shown when any of the three fields is still empty, whatever the
                    // other two hold.
                    Toast.makeText(getContext(), "Please Select Class, Stream & Subject", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
