/*
 * Shows a ten-row multiplication table for a multiplier picked from ten buttons, with a toggle
 * that replaces each product with "?" so the learner reveals the answers one row at a time.
 * onCreate sets up a fullscreen window, then CustomInit fills the row and button lists in a fixed
 * order, loads the blink animation and the font, and draws the table for the current Carpan and
 * ShowResults. Button clicks, the toggle and row taps either redraw the whole table through
 * ShowCarpimTablosu or rewrite one row. After each change the blink moves to the first row whose
 * text still ends in "?".
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class EgitimActivity extends AppCompatActivity implements Animation.AnimationListener{

    /**
     * Index i holds the row for factor i+1, and ShowCarpimTablosu writes positions 0 to 9
     * directly, so this list must be filled, in this order, before any drawing.
     */
    ArrayList<TextView> TvCarpimList = new ArrayList<>();
    ArrayList<Button> BtnCarpimButtonList = new ArrayList<>();

    /**
     * The multiplier on screen. It starts at 1 to match the first button being marked selected, is
     * replaced by a clicked button's tag, and is reused when results are toggled or a row is
     * revealed.
     */
    int Carpan = 1;
    /**
     * When false, products are drawn as "?" and the first hidden row blinks. testClick flips this
     * flag.
     */
    boolean ShowResults = true;
    Animation animBlink;
    Color DefaultCarpimButtonColor;
    Color DefaultCarpimTextColor;

    boolean ShowAds = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.egitim_layout);
        CustomInit();

        if (ShowAds)
            new BannerAds(this, this.findViewById(R.id.bannerLayout));
    }

    /***************************************************************************
     * Custom Init
     **************************************************************************/
    private void CustomInit() {
        InitAnims();
        FillTvCarpimList();
        FillCarpimButtonList();
        SetDefaultColors();
        SetFonts();
        // The first draw uses the defaults, so the table opens on the 1 table with products shown.
        ShowCarpimTablosu(Carpan,ShowResults);
    }

    private void InitAnims() {
        animBlink = AnimationUtils.loadAnimation(this, R.anim.blink2);
        animBlink.setAnimationListener(this);
    }

    private void SetDefaultColors() {
    }

    private void FillCarpimButtonList() {
        BtnCarpimButtonList.clear();
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim1));
        // Carpan starts at 1, so the first button gets the selected background. Below Jelly Bean,
        // setBackground is unavailable and no background changes at all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            BtnCarpimButtonList.get(0).setBackground(getResources().getDrawable(R.drawable.carpim_selected));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim2));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim3));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim4));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim5));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim6));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim7));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim8));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim9));
        BtnCarpimButtonList.add(findViewById(R.id.BtnCarpim10));
    }

    private void FillTvCarpimList() {
        TvCarpimList.clear();
        TvCarpimList.add(findViewById(R.id.tvCarpim1));
        TvCarpimList.add(findViewById(R.id.tvCarpim2));
        TvCarpimList.add(findViewById(R.id.tvCarpim3));
        TvCarpimList.add(findViewById(R.id.tvCarpim4));
        TvCarpimList.add(findViewById(R.id.tvCarpim5));
        TvCarpimList.add(findViewById(R.id.tvCarpim6));
        TvCarpimList.add(findViewById(R.id.tvCarpim7));
        TvCarpimList.add(findViewById(R.id.tvCarpim8));
        TvCarpimList.add(findViewById(R.id.tvCarpim9));
        TvCarpimList.add(findViewById(R.id.tvCarpim10));
    }

    private void ShowCarpimTablosu(int carpan, boolean showresults) {

        // With carpan 7 and factor 3, this row shows "7  X  3  =  21", or "7  X  3  =  ?" when
        // hidden. Hidden rows are found by checking only the last character, so that character
        // must stay the result or "?".
        TvCarpimList.get(0).setText(carpan + "  X  " + 1 + "  =  " + ((showresults) ? carpan * 1 : "?"));
        TvCarpimList.get(1).setText(carpan + "  X  " + 2 + "  =  " + ((showresults) ? carpan * 2 : "?"));
        TvCarpimList.get(2).setText(carpan + "  X  " + 3 + "  =  " + ((showresults) ? carpan * 3 : "?"));
        TvCarpimList.get(3).setText(carpan + "  X  " + 4 + "  =  " + ((showresults) ? carpan * 4 : "?"));
        TvCarpimList.get(4).setText(carpan + "  X  " + 5 + "  =  " + ((showresults) ? carpan * 5 : "?"));
        TvCarpimList.get(5).setText(carpan + "  X  " + 6 + "  =  " + ((showresults) ? carpan * 6 : "?"));
        TvCarpimList.get(6).setText(carpan + "  X  " + 7 + "  =  " + ((showresults) ? carpan * 7 : "?"));
        TvCarpimList.get(7).setText(carpan + "  X  " + 8 + "  =  " + ((showresults) ? carpan * 8 : "?"));
        TvCarpimList.get(8).setText(carpan + "  X  " + 9 + "  =  " + ((showresults) ? carpan * 9 : "?"));
        TvCarpimList.get(9).setText(carpan + "  X  " + 10 + "  =  " + ((showresults) ? carpan * 10 : "?"));

        // In hidden mode the first "?" row starts blinking. In shown mode every row stops blinking
        // and is reset to white.
        if (!showresults) {
            StartAnimFirstHiddenCarpimTv();
        }
        else {
            StopAnimAllCarpimTv();
        }
    }

    public void CarpimButtonClick(View v) {
        Button BtnCarpim = (Button)v;

        UpdateCarpimButtonBg(BtnCarpim);

        // The button's tag must be a whole number, or parseInt throws. That number becomes the new
        // multiplier.
        int Level = Integer.parseInt(BtnCarpim.getTag().toString());
        Carpan = Level;
        // The table is redrawn with the current ShowResults, so switching tables while results are
        // hidden hides every product again, including rows that were already revealed.
        ShowCarpimTablosu(Level,ShowResults);

        TextView view = findViewById(R.id.tvCarpimName);
        String CarpimName = "" + Level;
        // Levels 6, 9 and 10 get " TABLE" and all other levels get " TABLES". For example, level 3
        // shows "3 TABLES" and level 9 shows "9 TABLE".
        if (Level == 6 || Level == 9 || Level == 10)
            CarpimName += " TABLE";
        else
            CarpimName += " TABLES";
        view.setText(CarpimName);

    }

    private void UpdateCarpimButtonBg(Button btnCarpim) {

        // Every button is first reset to the unselected drawable, so only the clicked button keeps
        // the selected look.
        for (Button btn : BtnCarpimButtonList){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                btn.setBackground(getResources().getDrawable(R.drawable.carpim_selection));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            btnCarpim.setBackground(getResources().getDrawable(R.drawable.carpim_selected));

    }

    /***************************************************************************
     * Set Fonts
     **************************************************************************/
    private void SetFonts() {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");
        {
            ViewGroup viewGroup = findViewById(R.id.carpim_layout1);

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View item = viewGroup.getChildAt(i);
                // Only TextView children whose tag starts with "carpim" get the font. The check
                // runs separately over both column layouts.
                if (item instanceof TextView && item.getTag().toString().startsWith("carpim"))
                    ((TextView) item).setTypeface(face);
            }
        }
        {
            ViewGroup viewGroup = findViewById(R.id.carpim_layout2);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View item = viewGroup.getChildAt(i);
                if (item instanceof TextView && item.getTag().toString().startsWith("carpim"))
                    ((TextView) item).setTypeface(face);
            }
        }

        {
            TextView tvCaption = findViewById(R.id.tvCarpimName);
            tvCaption.setTypeface(face);
        }
    }

    public void CarpimTextViewClick(View v) {
        TextView tvCarpim = (TextView)v;
        // Takes the last character of the row text, which is either a digit of the product or "?".
        String CarpimText = tvCarpim.getText().toString().substring(tvCarpim.getText().length()-1,tvCarpim.getText().length());
        // The factor comes from the second underscore-separated piece of the tag. A tag ending in
        // "_4" gives 4, so that row shows Carpan times 4.
        int carpim = Integer.parseInt(tvCarpim.getTag().toString().split("_")[1]);
        // Only a hidden row is revealed; tapping a row that already shows a product does nothing.
        // After a reveal, the blink moves on to the next hidden row.
        if (CarpimText.equals("?")) {
            tvCarpim.setText(Carpan + "  X  " + carpim + "  =  " + (Carpan*carpim));
            StartAnimFirstHiddenCarpimTv();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void finishActivity(View view) {
        finish();
    }

    private void StartAnimFirstHiddenCarpimTv() {
        // Clearing all rows first ensures that only one row blinks and has the highlight color.
        StopAnimAllCarpimTv();
        TextView tvFirstHiddenCarpim = getFirstHiddenCarpimTextView();
        // The result is null once every row is revealed, and then no row blinks.
        if (tvFirstHiddenCarpim != null) {
            tvFirstHiddenCarpim.startAnimation(animBlink);
            tvFirstHiddenCarpim.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    private void StopAnimAllCarpimTv() {
        for (TextView item : TvCarpimList) {
            item.clearAnimation();
            item.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Scans the rows from factor 1 to 10 and returns the first whose text ends in "?", or null if
     * none does.
     */
    public TextView getFirstHiddenCarpimTextView() {
        TextView firstHiddenCarpimTextView = null;
        for (TextView item : TvCarpimList) {
            if (item.getText().toString().substring(item.getText().length() - 1, item.getText().length()).equals("?")) {
                firstHiddenCarpimTextView = item;
                break;
            }
        }
        return firstHiddenCarpimTextView;
    }

    public void testClick(View view) {
        ImageView imgOkCancel = findViewById(R.id.imgOkCancel);

        // Hiding results shows the cancel icon, and showing them shows the question-mark icon. The
        // table is then redrawn either way.
        if (ShowResults) {
            ShowResults = false;
            imgOkCancel.setImageResource(R.drawable.cancel);
        }
        else {
            imgOkCancel.setImageResource(R.drawable.qm);
            ShowResults = true;
        }

        ShowCarpimTablosu(Carpan,ShowResults);
    }

    /**
     * The three animation callbacks are empty; they exist because the class implements
     * Animation.AnimationListener.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
