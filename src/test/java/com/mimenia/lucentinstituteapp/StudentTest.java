/*
 * Student sign-in, sign-up and password-reset scenarios, driven through the student fields of
 * Choose_AccessType without selecting a tab. login() fills email, password and login code and
 * presses login. On success, the profile under Users/Students/<uid> is copied into the student
 * SharedPreferences and MainActivity's statics. Sign-up spans two screens reached from the sign-up
 * link: a personal-info form, then a class, stream and code form. The second form creates the
 * account, writes the profile and opens the subject list.
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StudentTest extends AppTest {

    static Choose_AccessType studentTab() {
        return launch(Choose_AccessType.class, new Intent());
    }

    static void login(Activity tab, String email, String password, String code) {
        type(tab, R.id.studentEmailEditText, email);
        type(tab, R.id.studentPasswordEditText, password);
        type(tab, R.id.studentLoginCodeEditText, code);
        click(tab, R.id.studentLoginButton);
    }

    @Test
    public void loginLoadsTheProfileAndOpensSubjects() {
        // The account is created and given a profile, then signed out so that the login below goes
        // through the form.
        String uid = account("asha@school.test", "Student");
        write("Users/Students/" + uid + "/Class", "Class 10th");
        write("Users/Students/" + uid + "/Stream", "General Studies");
        write("Users/Students/" + uid + "/Student Name", "Asha Rao");
        write("Users/Students/" + uid + "/Admission No", "42");
        FirebaseAuth.getInstance().signOut();

        // The controller is kept so the screen can be destroyed later in the test.
        ActivityController<Choose_AccessType> screen = Robolectric.buildActivity(Choose_AccessType.class).setup();
        Choose_AccessType tab = screen.get();
        idle();
        // The code used in login and sign-up is accepted, while 1111 and 0000 are refused in the
        // tests below.
        login(tab, "asha@school.test", "secret1", "7391");

        assertEquals(StudentSubject.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.isFinishing());
        assertEquals("Class 10th", prefs(MainActivity.STUDENT_PREFS_NAME).getString("Student_Class", ""));
        assertEquals("42", prefs(MainActivity.STUDENT_PREFS_NAME).getString("Student_AdmissionNo", ""));
        assertEquals("Asha Rao", MainActivity.studentName);

        // After the screen is destroyed, a change to the database profile leaves the saved class
        // unchanged, so the read that filled the preferences is not still writing to them.
        screen.pause().stop().destroy();
        write("Users/Students/" + uid + "/Class", "Class 11th");
        assertEquals("Class 10th", prefs(MainActivity.STUDENT_PREFS_NAME).getString("Student_Class", ""));
    }

    @Test
    public void loginRefusesBlankFieldsAWrongCodeAndAWrongPassword() {
        Choose_AccessType tab = studentTab();
        // A blank password is flagged on its field and a wrong code by a toast. A wrong password
        // fails sign-in and leaves nobody signed in.
        login(tab, "teacher@school.test", "", "7391");
        assertEquals("Please Provide Password", error(tab, R.id.studentPasswordEditText));

        login(tab, "teacher@school.test", "teacher123", "1111");
        assertEquals("Invalid Login Code", toast());

        login(tab, "teacher@school.test", "wrong", "7391");
        assertEquals("Login Failed.", toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * Matches the visible text among the group's direct children, each cast to RadioButton. No
     * match fails the test with the label.
     */
    static void checkRadio(Activity activity, int groupId, String label) {
        RadioGroup group = activity.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /**
     * Fills all five personal fields and returns the second sign-up screen that Next opens.
     */
    static Activity personalInfo(String email) {
        Activity form = follow(studentTabSignUp());
        type(form, R.id.personalEmailEditText, email);
        type(form, R.id.personalPasswordEditText, "secret1");
        type(form, R.id.personalNameEditText, "Ravi Kumar");
        type(form, R.id.personalAdmissionNoEditText, "17");
        type(form, R.id.personalParentNameEditText, "Mohan Kumar");
        click(form, R.id.personalInfoNextButton);
        return follow(form);
    }

    static Choose_AccessType studentTabSignUp() {
        Choose_AccessType tab = studentTab();
        click(tab, R.id.studentSignupTextView);
        return tab;
    }

    @Test
    public void signUpMakesTheAccountAndProfile() {
        Activity signUp = personalInfo("ravi@school.test");
        // Class 11th is in the second radio group, while Class 5th is in the first.
        checkRadio(signUp, R.id.radioGroup2, "Class 11th");
        tapRow(signUp, R.id.studentSemesterSpinner, "Science");
        type(signUp, R.id.studentSignUpCodeEditText, "7391");
        click(signUp, R.id.studentSignUpButton);

        // Success starts StudentSubject and signs in the new user with display name Student.
        // Class, stream and parent name go to the database, and the admission number goes to the
        // preferences.
        assertEquals(StudentSubject.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("Student", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertEquals("Class 11th", read("Users/Students/" + uid + "/Class"));
        assertEquals("Science", read("Users/Students/" + uid + "/Stream"));
        assertEquals("Mohan Kumar", read("Users/Students/" + uid + "/Father Name"));
        assertEquals("17", prefs(MainActivity.STUDENT_PREFS_NAME).getString("Student_AdmissionNo", ""));
    }

    @Test
    public void signUpRefusesAMissingPickAWrongCodeAndATakenEmail() {
        Activity signUp = personalInfo("teacher@school.test");
        type(signUp, R.id.studentSignUpCodeEditText, "7391");
        click(signUp, R.id.studentSignUpButton);
        // With no class or stream picked, a valid code still gets the "Please Select Stream and
        // Class" toast.
        assertEquals("Please Select Stream and Class", toast());

        checkRadio(signUp, R.id.radioGroup1, "Class 5th");
        tapRow(signUp, R.id.studentSemesterSpinner, "General Studies");
        type(signUp, R.id.studentSignUpCodeEditText, "0000");
        click(signUp, R.id.studentSignUpButton);
        // A wrong code is flagged on the code field.
        assertEquals("Invalid Student-Code", error(signUp, R.id.studentSignUpCodeEditText));

        type(signUp, R.id.studentSignUpCodeEditText, "7391");
        click(signUp, R.id.studentSignUpButton);
        // With the pick and code valid, the attempt reaches account creation, which fails because
        // the address is already registered. Firebase's error message is shown as it is, and
        // nobody is signed in.
        assertEquals("The email address is already in use by another account.", toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void personalInfoRefusesABlankField() {
        Activity form = follow(studentTabSignUp());
        type(form, R.id.personalEmailEditText, "x@school.test");
        type(form, R.id.personalPasswordEditText, "secret1");
        // A name of only spaces counts as blank, so the field gets an error and no next screen
        // starts.
        type(form, R.id.personalNameEditText, "  ");
        click(form, R.id.personalInfoNextButton);
        assertEquals("Please Provide Your Name", error(form, R.id.personalNameEditText));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsToAKnownAddressOnly() {
        Choose_AccessType tab = studentTab();
        click(tab, R.id.studentForgetPasswordTextView);
        Activity forgot = follow(tab);

        // An empty email gets a field error and an unknown address a generic toast. A known
        // address gets a success toast, and the field is cleared.
        click(forgot, R.id.sendPasswordResetEmailButton);
        assertEquals("Please Provide Linked Email.", error(forgot, R.id.forgotPasswordEmailEditText));

        type(forgot, R.id.forgotPasswordEmailEditText, "nobody@school.test");
        click(forgot, R.id.sendPasswordResetEmailButton);
        assertEquals("Something Went Wrong.", toast());

        type(forgot, R.id.forgotPasswordEmailEditText, "teacher@school.test");
        click(forgot, R.id.sendPasswordResetEmailButton);
        assertEquals("Reset Password Email Sent.", toast());
        assertEquals("", ((android.widget.EditText) forgot.findViewById(R.id.forgotPasswordEmailEditText)).getText().toString());
    }
}
