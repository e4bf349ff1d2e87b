/*
 * Builds the login tab fragments for a pager on demand, with the page count supplied by the
 * caller.
 */
package com.mimenia.lucentinstituteapp;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Serves Choose_AccessType's pages, one per tab: StudentTab, TeacherTab and PrincipalTab.
 */
public class Pager extends FragmentStatePagerAdapter {

    int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed. The state
        // adapter can discard off-screen pages, so getItem returns a new fragment on each call.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StudentTab();
            case 1:
                return new TeacherTab();
            // Every position other than 0 and 1 lands here. With tabCount 3 that is position 2; a
            // larger tabCount would show PrincipalTab again for each extra page.
            default:
                return new PrincipalTab();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
