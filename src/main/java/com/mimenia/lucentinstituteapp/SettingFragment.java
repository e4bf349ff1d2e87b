/*
 * Shows one switch that turns the chat room on or off for the teacher's class, stream and subject.
 * onCreateView restores the switch from the local boolean preference "Setting", which defaults to
 * off, and labels it with the opposite action. onViewCreated then attaches the listener that, on a
 * user toggle, writes "True" or "False" to Setting/<class>/<stream>/<subject>/Setting in Firebase
 * and saves the same choice locally. The Firebase path is built from static fields of
 * MainActivity, so those fields must be set before this view is created.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SettingFragment extends Fragment {

    // Firebase Instance Create...
    FirebaseDatabase database;
    DatabaseReference reference;

    // Variable Instance Create...
    Switch chatRoomSwitch;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_fragment, container, false);

        // Firebase Instance...
        database = FirebaseDatabase.getInstance();
        reference = database.getReference().child("Setting").child(MainActivity.teacherClass).child(MainActivity.teacherStream).child(MainActivity.teacherSubject);

        chatRoomSwitch = view.findViewById(R.id.chatRoomSwitch);

        // Only the local preference is read, never the Firebase value, so the switch shows what
        // this device last saved, e.g. off on a fresh install.
        SharedPreferences preferences = getActivity().getSharedPreferences(MainActivity.SETTING_PREF_NAME, Context.MODE_PRIVATE);
        chatRoomSwitch.setChecked(preferences.getBoolean("Setting",false));

        // The label names the action a tap would take: a checked switch reads Disable Chat Room.
        if(chatRoomSwitch.isChecked()){
            chatRoomSwitch.setText("Disable Chat Room");
        }

        else if(!chatRoomSwitch.isChecked()){
            chatRoomSwitch.setText("Enable Chat Room");
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chatRoomSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The switch is pressed only during a user's touch, so setChecked calls from code
                // never trigger the writes below.
                if(buttonView.isPressed())
                {
                    if(isChecked){

                        Toast.makeText(SettingFragment.this.getContext(), "Chat Room Enabled.", Toast.LENGTH_SHORT).show();
                        chatRoomSwitch.setText("Disable Chat Room");
                        // Firebase receives the string "True", not a boolean, while the preference
                        // keeps a real boolean; apply saves it in the background.
                        reference.child("Setting").setValue("True");
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MainActivity.SETTING_PREF_NAME, Context.MODE_PRIVATE).edit();
                        editor.putBoolean("Setting",true);
                        editor.apply();
                    }

                    else {
                        Toast.makeText(SettingFragment.this.getContext(), "Chat Room Disabled.", Toast.LENGTH_SHORT).show();
                        chatRoomSwitch.setText("Enable Chat Room");
                        reference.child("Setting").setValue("False");
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MainActivity.SETTING_PREF_NAME, Context.MODE_PRIVATE).edit();
                        editor.putBoolean("Setting",false);
                        editor.apply();
                    }
                }
            }
        });
    }
}
