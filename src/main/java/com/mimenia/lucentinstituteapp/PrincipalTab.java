package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Principal login tab. A successful sign-in marks the account with the display name "Principal",
 * which MainActivity routes to Principal_Dashboard on later starts.
 */
public class PrincipalTab extends Fragment {
    Button principalLoginButton;
    EditText principalEmailEditText, principalPasswordEditText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.principal_tab, container, false);

        principalEmailEditText = view.findViewById(R.id.principalEmailEditText);
        principalPasswordEditText = view.findViewById(R.id.principalPasswordEditText);
        principalLoginButton = view.findViewById(R.id.principalLoginButton);

        principalLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Teacher_Login.roleLogin(getActivity(), principalEmailEditText, principalPasswordEditText, "Principal", new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getContext(), Principal_Dashboard.class));
                        // Back from the dashboard leaves the app instead of returning to the tabs.
                        getActivity().finish();
                    }
                });
            }
        });
        return view;
    }
}
