/*
 * Shows a fixed list of twenty chapter names and, on a tap, starts the next screen chosen by the
 * integer Key_Value extra read once in onCreate. Values 1 and 2 open the notes or assignment
 * upload screens with the chapter name. Values 3 and 4 forward every incoming extra to the
 * assignment list, with Key_Value lowered by two. Any other value, including 0 when the extra is
 * absent, only shows an error toast. The heading text is changed only for 1 and 2.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists chapters 1 to 20. A tap opens the notes or assignment upload screen, or the chapter's
 * assignment list, depending on the Key_Value extra.
 */
public class Chapter_List extends AppCompatActivity {

    ListView chapterListView;
    ArrayAdapter<String> chapterListAdapter;
    ArrayList<String> chapterList;
    TextView chapterTextView;
    /**
     * Kept as a field so the click listener created later in onCreate can read the value chosen at
     * start-up.
     */
    Integer keyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter__list);
        setTitle("Chapter List");

        chapterListView = findViewById(R.id.chapterNotesListView);
        chapterTextView = findViewById(R.id.chapterListTextView);

        Intent intent = getIntent();

        // An absent extra yields 0, which leaves the heading as the layout set it and sends every
        // tap to the error toast.
        keyValue = intent.getIntExtra("Key_Value",0);

        if (keyValue ==1)
        {
            chapterTextView.setText("Select Unit for Notes Sharing");
        }
        else if (keyValue == 2)
        {
            chapterTextView.setText("Select Unit for Assignment Sharing");
        }

        chapterList = new ArrayList<>();

        // getView sets the row text from chapterList by position. The adapter is built on this
        // same list object, so items added to chapterList later appear once notifyDataSetChanged
        // is called.
        chapterListAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, chapterList)
        {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.customListTextView);
                textView.setText(chapterList.get(position));
                return view;
            }
        };

        chapterListView.setAdapter(chapterListAdapter);

        //Add item into chapter list

        chapterList.clear();

        chapterList.add("Chapter 1");
        chapterList.add("Chapter 2");
        chapterList.add("Chapter 3");
        chapterList.add("Chapter 4");
        chapterList.add("Chapter 5");
        chapterList.add("Chapter 6");
        chapterList.add("Chapter 7");
        chapterList.add("Chapter 8");
        chapterList.add("Chapter 9");
        chapterList.add("Chapter 10");
        chapterList.add("Chapter 11");
        chapterList.add("Chapter 12");
        chapterList.add("Chapter 13");
        chapterList.add("Chapter 14");
        chapterList.add("Chapter 15");
        chapterList.add("Chapter 16");
        chapterList.add("Chapter 17");
        chapterList.add("Chapter 18");
        chapterList.add("Chapter 19");
        chapterList.add("Chapter 20");



        // Needed because the items were added to the backing list directly rather than through the
        // adapter's add methods, so the adapter was never told the list grew.
        chapterListAdapter.notifyDataSetChanged();


        chapterListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Shown on every tap, whatever the Key_Value, before the branch picks the next
                // screen.
                Toast.makeText(Chapter_List.this, chapterList.get(position),Toast.LENGTH_SHORT).show();

                if(keyValue ==1)
                {
                    Intent intent = new Intent(Chapter_List.this,Teacher_Notes_Upload.class);
                    intent.putExtra("Chapter_Name",chapterList.get(position));
                    startActivity(intent);
                }

                else if (keyValue==2)
                {
                    Intent intent = new Intent(Chapter_List.this,Teacher_Homewrok_Upload.class);
                    intent.putExtra("Chapter_Name",chapterList.get(position));
                    startActivity(intent);
                }

                else if (keyValue==3 || keyValue==4)
                {
                    // 3 comes from Teacher_Dashboard, 4 from Student_Dashboard: the chapter's
                    // assignments, for checking (Key_Value 1) or for a student (Key_Value 2).
                    Intent intent = new Intent(Chapter_List.this,Homework_DateTime_List.class);
                    // putExtras copies every extra of the incoming intent, so whatever the
                    // dashboard passed reaches the assignment list; the puts after it then replace
                    // Key_Value and set Chapter_Name.
                    intent.putExtras(getIntent());
                    // Example: Key_Value 3 is sent on as 1 and 4 as 2. This put must follow
                    // putExtras, or the copied original value would overwrite it.
                    intent.putExtra("Key_Value",keyValue-2);
                    intent.putExtra("Chapter_Name",chapterList.get(position));
                    startActivity(intent);
                }

                else
                {
                    Toast.makeText(Chapter_List.this,"Something Went Wrong..!",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
