/*
 * Lists the entries returned by Database.GetErrorList, each as a row with a trash icon followed by
 * the text, and rebuilds the whole list whenever one is deleted. CustomInit creates Db before
 * ShowErrors reads from it, and each row's click listener reuses that same instance. goHome and
 * finishActivity close the screen, while egitimClick opens the training table and then closes this
 * one.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorsActivity extends AppCompatActivity implements Animation.AnimationListener{

    /**
     * Created in CustomInit and used both by ShowErrors and by every delete listener it builds.
     */
    Database Db;
    boolean ShowAds = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.errors_layout);
        CustomInit();

        if (ShowAds)
            new BannerAds(this, this.findViewById(R.id.bannerLayout));
    }

    /***************************************************************************
     * Custom Init
     **************************************************************************/
    private void CustomInit() {
        Db = new Database(this);
        ShowErrors();
    }

    private void ShowErrors() {

        LinearLayout loItems = findViewById(R.id.loItems);
        // Clearing the container first lets ShowErrors run again after a deletion without
        // duplicating rows.
        loItems.removeAllViews();

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");

        int i = 0;
        for (String err : Db.GetErrorList()) {
            LinearLayout loItem = new LinearLayout(this);
            loItem.setOrientation(LinearLayout.HORIZONTAL);
            loItem.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams lopItems = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            loItem.setLayoutParams(lopItems);

            TextView tvErr = new TextView(this);
            tvErr.setTextSize(28);
            tvErr.setText(err);
            tvErr.setTypeface(face);
            tvErr.setTextColor(getResources().getColor(R.color.white));
            // The anonymous listener below needs a final copy of the loop value, so each trash
            // icon deletes its own entry.
            final String final_err = err;

            ImageView imgDeleteErr = new ImageView(this);
            imgDeleteErr.setImageResource(R.drawable.trash);
            imgDeleteErr.setPadding(0,0,10,10);
            imgDeleteErr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the delete, the list is reloaded from the database and redrawn from
                    // scratch, not patched in place.
                    Db.DeleteError(final_err);
                    ShowErrors();
                }
            });

            // The icon is added before the text, so it appears to the left in the horizontal row.
            loItem.addView(imgDeleteErr);

            loItem.addView(tvErr);

            loItems.addView(loItem);

            i++;

        }
    }


    /***************************************************************************
     * Set Fonts
     **************************************************************************/
    private void SetFonts() {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");

        {
            TextView tvCaption = findViewById(R.id.tvCarpimName);
            tvCaption.setTypeface(face);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void finishActivity(View view) {
        finish();
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void goHome(View view) {
        finish();
    }

    public void egitimClick(View view) {
        // finish follows startActivity, so pressing back from the training screen does not return
        // to this list.
        Intent intent = new Intent(this,EgitimActivity.class);
        startActivity(intent);
        finish();
    }
}
