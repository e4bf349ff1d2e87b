/*
 * Checks where the splash sends each kind of start-up: nobody signed in, a signed-in student,
 * teacher or principal, and a user whose display name is no known role. The role comes from the
 * display name that account() sets. The saved class, stream and subject come from the per-role
 * SharedPreferences, so each test writes those before calling splash().
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

import org.junit.Test;

import androidx.viewpager.widget.ViewPager;

public class LaunchTest extends AppTest {

    @Test
    public void nobodySignedInChoosesARole() {
        Intent next = splash();
        assertEquals(Choose_AccessType.class.getName(), next.getComponent().getClassName());

        Choose_AccessType choose = launch(Choose_AccessType.class, next);
        assertEquals("Profile Access", choose.getSupportActionBar().getTitle());
        TabLayout tabs = choose.findViewById(R.id.tabLayout);
        ViewPager pager = choose.findViewById(R.id.pager);
        // Three tabs over a pager with three pages, where the third tab is Principal.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Principal", tabs.getTabAt(2).getText());
        assertEquals(3, pager.getAdapter().getCount());

        // Selecting a tab moves the pager, and paging selects the tab, so both directions are
        // checked. The pager's adapter is the app's Pager, holding TeacherTab at 1 and
        // PrincipalTab at 2.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(TeacherTab.class, ((Pager) pager.getAdapter()).getItem(1).getClass());
        assertEquals(PrincipalTab.class, ((Pager) pager.getAdapter()).getItem(2).getClass());
    }

    @Test
    public void signedInStudentGoesToSubjectsWithSavedProfile() {
        account("student@school.test", "Student");
        // commit() writes synchronously, so the splash reads these values straight away.
        prefs(MainActivity.STUDENT_PREFS_NAME).edit().putString("Student_Class", "Class 9th")
                .putString("Student_Semester", "General Studies").putString("Student_Name", "Asha Rao").commit();

        Intent next = splash();
        assertEquals(StudentSubject.class.getName(), next.getComponent().getClassName());
        StudentSubject subjects = launch(StudentSubject.class, next);
        // The title greets with the first word of the saved name, and Class 9th with General
        // Studies lists 12 subjects.
        assertEquals("Welcome Asha", subjects.getTitle().toString());
        assertEquals(12, ((android.widget.ListView) subjects.findViewById(R.id.subjectsListView)).getAdapter().getCount());
    }

    @Test
    public void signedInTeacherGoesToTheDashboardOrPrePrimarySubjects() {
        account("t2@school.test", "Teacher");
        // For Class 4th the splash goes to the dashboard and loads the saved subject into
        // teacherSubject. Changing only the class to UKG routes to Teacher_Subject instead.
        prefs(MainActivity.TEACHER_PREFS_NAME).edit().putString("Teacher_Class", "Class 4th")
                .putString("Teacher_Semester", "General Studies").putString("Teacher_Subject", "Science").commit();
        assertEquals(Teacher_Dashboard.class.getName(), splash().getComponent().getClassName());
        assertEquals("Science", MainActivity.teacherSubject);

        prefs(MainActivity.TEACHER_PREFS_NAME).edit().putString("Teacher_Class", "UKG").commit();
        assertEquals(Teacher_Subject.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutARoleChoosesOne() {
        // A user with no display name and one named "Parent" are both sent to the role choice.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("norole@school.test", "secret1");
        idle();
        assertEquals(Choose_AccessType.class.getName(), splash().getComponent().getClassName());

        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Parent").build());
        idle();
        assertEquals(Choose_AccessType.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void signedInPrincipalGoesToTheDashboard() {
        account("p2@school.test", "Principal");
        assertEquals(Principal_Dashboard.class.getName(), splash().getComponent().getClassName());
    }
}
