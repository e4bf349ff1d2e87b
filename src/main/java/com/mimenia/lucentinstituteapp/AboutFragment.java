/*
 * Inflates the about screen's layout and looks up two text views and one image view in it; no text
 * or image is set here, so what shows comes from the layout itself.
 */
package com.mimenia.lucentinstituteapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {

    TextView schoolAboutTextView,schoolAboutMoreDetailsTextView,schoolDetailsTextView;
    ImageView imageViewPrincipal,schoolAboutImageView, imageViewDirector, imageViewFounder;


    public AboutFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.about_fragment, container, false);
        // Lookups run on the view just inflated, since the fragment's own getView() returns
        // nothing until onCreateView has returned.
        schoolAboutTextView = v.findViewById(R.id.schoolAboutTextView);
        schoolAboutMoreDetailsTextView = v.findViewById(R.id.schoolAboutMoreDetailsTextView);
        schoolAboutImageView = v.findViewById(R.id.schoolAboutImageView);


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
