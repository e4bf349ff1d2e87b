package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class MainActivity extends AppCompatActivity {
ImageView openingImageView;
FirebaseAuth mAuth;
//preference files names
public static final String STUDENT_PREFS_NAME="StudentPrefsFile";
public static final String TEACHER_PREFS_NAME="TeacherPrefsFile";
public static final String SETTING_PREF_NAME="SettingPrefsFile";
//teacher's shared preference values to be fetched
static String teacherClass="";
static String teacherStream="";
static String teacherSubject="";
//student's shared preference values to be fetched
static String studentClass="";
static String studentStream="";
static String studentSubject="";
static String studentName="";
static String studentAdmissionNo="";
static String studentParentName="";
//principal's shared preference values to be fetched
static String principalClass="";
static String principalStream="";
static String principalSubject="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAuth=FirebaseAuth.getInstance();
       openingImageView=findViewById(R.id.openingImageView);


        //checking if the access type is null or not
        if(mAuth.getCurrentUser()!=null) {
            //it may be a student/teacher/principal but their shared preferences
            // are accessed only if their accesstype is not null
            if (mAuth.getCurrentUser().getDisplayName() != null) {
                //matching the shared preferences according to the accesstype

                //for teacher
                if (mAuth.getCurrentUser().getDisplayName().equals("Teacher")) {
                    SharedPreferences teacherPreferences = getSharedPreferences(TEACHER_PREFS_NAME, MODE_PRIVATE);
                    //reading shared preferences saved by user
                    teacherClass = teacherPreferences.getString("Teacher_Class", "");
                    teacherStream = teacherPreferences.getString("Teacher_Semester", "");
                    teacherSubject = teacherPreferences.getString("Teacher_Subject", "");
                    delayTeacher();

                }
                //for student
                else if (mAuth.getCurrentUser().getDisplayName().equals("Student")) {
                    SharedPreferences studentPreferences = getSharedPreferences(STUDENT_PREFS_NAME, MODE_PRIVATE);
                    //reading shared preferences saved by user
                    studentClass = studentPreferences.getString("Student_Class", "");
                    studentStream = studentPreferences.getString("Student_Semester", "");
                    studentName=studentPreferences.getString("Student_Name","");
                    studentAdmissionNo=studentPreferences.getString("Student_AdmissionNo","");
                    studentParentName=studentPreferences.getString("ParentName","");

                    delayStudent();
                }
                //for principal
                else if (mAuth.getCurrentUser().getDisplayName().equals("Principal")) {
                    delayPrincipal();
                }
                //any other access type chooses one again
                else {
                    delayNormal();
                }
            }
            //a signed-in user without an access type chooses one too
            else {
                delayNormal();
            }
        }
        //when the access type is null
        else
        {
            delayNormal();
        }
    }
    //to delay and open the teacher's next activity
    public void delayTeacher()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this,teacherClass+" "+teacherStream+" "+teacherSubject,Toast.LENGTH_SHORT).show();
                //checking if teacher teaches a pre-primary class
                if( teacherClass.equals("LKG") || teacherClass.equals("UKG") || teacherClass.equals("Play Group")){

                    Intent highSchoolTeacherSubjectChooseIntent=new Intent(MainActivity.this, Teacher_Subject.class);
                    startActivity(highSchoolTeacherSubjectChooseIntent);
                    MainActivity.this.finish();
                }
                else
                {
                    //for every other class
                    Intent teacherDashBoardIntent=new Intent(MainActivity.this,Teacher_Dashboard.class);
                    startActivity(teacherDashBoardIntent);
                    MainActivity.this.finish();
                }


            }
        },500);
    }


    //to delay when student open student subject activity
    public void delayStudent()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent studentSubjectIntent=new Intent(MainActivity.this, StudentSubject.class);
                startActivity(studentSubjectIntent);
                MainActivity.this.finish();
            }
        },500);
    }
    //to delay when user opens principal activity
    public void delayPrincipal()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent principalDashboardIntent=new Intent(MainActivity.this,Principal_Dashboard.class);
                startActivity(principalDashboardIntent);
                MainActivity.this.finish();
            }
        },500);
    }
    //to delay the loading when access type is normal
    public void delayNormal()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent chooseAccessTypeIntent=new Intent(MainActivity.this,Choose_AccessType.class);
                startActivity(chooseAccessTypeIntent);
                MainActivity.this.finish();
            }
        },500);
    }

}
