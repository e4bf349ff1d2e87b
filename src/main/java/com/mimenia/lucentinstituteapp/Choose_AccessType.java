/*
 * Builds a screen with three tabs, Student, Teacher and Principal, kept in step with a ViewPager
 * both ways: selecting a tab moves the pager, and swiping a page updates the tabs through
 * TabLayoutOnPageChangeListener. The Pager adapter is given the tab count, so the tabs must exist
 * before it is built. Pressing back just finishes this activity.
 */
package com.mimenia.lucentinstituteapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

public class Choose_AccessType extends AppCompatActivity implements TabLayout.OnTabSelectedListener{

    TabLayout tabLayout;
    ViewPager viewPager;
    FirebaseDatabase database;
    /**
     * Static, so one value is shared by every instance of this activity and outlives any one of
     * them.
     */
    static String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose__access_type);

        database=FirebaseDatabase.getInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar()!=null)
        {
            getSupportActionBar().setTitle("Profile Access");
        }

        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.pager);


        tabLayout.addTab(tabLayout.newTab().setText("Student"));
        tabLayout.addTab(tabLayout.newTab().setText("Teacher"));
        tabLayout.addTab(tabLayout.newTab().setText("Principal"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // getTabCount() is 3 here only because the three tabs were added above; building the Pager
        // earlier would give it a smaller count.
        final Pager pager=new Pager(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(pager);


        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0 to 2 map straight to pager pages 0 to 2.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {

        // Calls finish() in place of the default back handling, closing this activity alone.
        finish();
    }
}
