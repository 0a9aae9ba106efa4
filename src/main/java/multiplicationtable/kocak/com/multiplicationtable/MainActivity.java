/*
 * Makes the home screen full-screen with no title bar, then each public handler taking a View
 * starts one of seven screens with an explicit Intent, and no handler calls finish.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The home screen: one control for each screen. It stays open, so each screen's goHome or
 * finishActivity returns here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android throws if
        // requestWindowFeature comes later, so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing FLAG_FULLSCREEN as both the flags and the mask hides the status bar for this
        // window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_layout);
    }

    public void egitimClick(View view) {
        startActivity(new Intent(this, EgitimActivity.class));
    }

    public void testClick(View view) {
        startActivity(new Intent(this, TestActivity.class));
    }

    public void quizClick(View view) {
        startActivity(new Intent(this, QuizActivity.class));
    }

    public void eslestirmeClick(View view) {
        startActivity(new Intent(this, EslestirmeActivity.class));
    }

    public void duelloClick(View view) {
        startActivity(new Intent(this, DuelloActivity.class));
    }

    public void errorsClick(View view) {
        startActivity(new Intent(this, ErrorsActivity.class));
    }

    public void calculatorClick(View view) {
        startActivity(new Intent(this, CalculatorActivity.class));
    }
}
