/*
 * Runs a timed matching game: six buttons show random products of factors from one to ten and six
 * buttons show the same products in shuffled order. The player taps one of each side. The first
 * tap stores its value in SelectedQuestionResult, and the second tap compares against it. A
 * correct pair vanishes and a wrong pair flashes red, each for one second, while IsFinalizing
 * blocks further taps. A count-up timer measures the round. When all six pairs are matched, the
 * elapsed seconds become the score, the lowest score ever is kept in the database as the best, and
 * a result dialog appears.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class EslestirmeActivity extends AppCompatActivity implements Animation.AnimationListener{
    /**
     * Started afresh by each round and cancelled when the round ends; its ticks count seconds
     * upward.
     */
    CountDownTimer CDTimer;
    Database Db;

    /**
     * The currently highlighted button on each side, or null when that side has no pick; both are
     * cleared after every judged pair.
     */
    Button SelectedAnswerButton, SelectedQuestionButton;
    Animation  animRotate,  animVibration;
    InterstitialAd slaytAds = new InterstitialAd(this);

    ArrayList<Button> QuestionButtonList = new ArrayList<>();
    ArrayList<Button> AnswerButtonList = new ArrayList<>();

    /**
     * Holds the value of whichever side was picked first, either the product or the result, and is
     * compared when the other side is picked. When a pair is judged it holds the question's product.
     */
    int SelectedQuestionResult = -1;
    ImageView imgTimer = null;
    TextView tvTimer = null;

    /**
     * Seconds elapsed in the current round, reset to zero by StartTimer and copied into Score when
     * all pairs are matched.
     */
    int Timer = 10;
    int RePlayCount = 0;
    /**
     * Counts matched pairs; the round ends when it reaches the number of answer buttons, six.
     */
    int TrueAnswerCount = 0;
    int Score = 0;
    /**
     * Best time in seconds read from the database; lower is better, and zero means no best has
     * been stored yet.
     */
    int HighScore = 0;
    String HighScoreParamName = "HIGH_SCORE_ESLESTIRME";

    AlertDialog ResultAlertDialog = null;
    /**
     * Set while a judged pair is shown for its one-second pause, so both click handlers ignore
     * taps until the pair is hidden or reset.
     */
    boolean IsFinalizing = false;
    boolean ShowAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eslestirme_activity);

        // CustomInit already starts the first round, so the timer is running before the ads are
        // set up.
        CustomInit();
        if (ShowAds) {
            new BannerAds(this, findViewById(R.id.bannerLayout));
            slaytAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
    }

    /**
     * The counting timer would otherwise keep ticking for the closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CDTimer != null)
            CDTimer.cancel();
    }

    private void CustomInit(){
        Db = new Database(this);

        // Views are looked up and the button lists filled before fonts are applied and the round
        // starts, since Play and the timer use them.
        LoadUIObjects();
        LoadAnswerButtonList();
        LoadQuestionButtonList();
        SetFonts();
        InitAnims();

        Play();
    }

    /**
     * Kept in a fixed order of six; CreateAnswers fills them by position 0 to 5.
     */
    private void LoadAnswerButtonList(){
        AnswerButtonList.clear();
        AnswerButtonList.add(findViewById(R.id.btnSonuc1));
        AnswerButtonList.add(findViewById(R.id.btnSonuc2));
        AnswerButtonList.add(findViewById(R.id.btnSonuc3));
        AnswerButtonList.add(findViewById(R.id.btnSonuc4));
        AnswerButtonList.add(findViewById(R.id.btnSonuc5));
        AnswerButtonList.add(findViewById(R.id.btnSonuc6));
    }

    /**
     * Six question slots; CreateQuestions and CreateAnswers both loop over exactly six positions.
     */
    private void LoadQuestionButtonList(){
        QuestionButtonList.clear();
        QuestionButtonList.add(findViewById(R.id.btnCarpim1));
        QuestionButtonList.add(findViewById(R.id.btnCarpim2));
        QuestionButtonList.add(findViewById(R.id.btnCarpim3));
        QuestionButtonList.add(findViewById(R.id.btnCarpim4));
        QuestionButtonList.add(findViewById(R.id.btnCarpim5));
        QuestionButtonList.add(findViewById(R.id.btnCarpim6));
    }

    private void SetFonts(){
        Typeface FontBaloo = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");

        for (Button btn: QuestionButtonList) {
            btn.setTypeface(FontBaloo);
        }

        for (Button btn: AnswerButtonList) {
            btn.setTypeface(FontBaloo);
        }
    }

    /**
     * Resets the per-round counters and reloads the stored best, so every round, including
     * replays, compares against the stored value.
     */
    private void Play(){
        TrueAnswerCount = 0;
        Score = 0;
        LoadHighScore();

        // Clearing and refilling keeps each list at exactly six entries across replays.
        LoadAnswerButtonList();
        LoadQuestionButtonList();

        // Answers are derived by parsing the question texts, so questions must be written first.
        CreateQuestions();
        CreateAnswers();

        StartTimer();
    }

    private void LoadHighScore(){
        HighScore = Db.GetParameter(HighScoreParamName);
    }

    private void StopPlay(){
        CDTimer.cancel();
        // Score is the number of seconds the round took, so a smaller score is better.
        Score = Timer;

        // Matched buttons hidden during play are shown again behind the dialog.
        ShowAllButtons();
        // The dialog is built before the best is updated below, so it compares the new score with
        // the previous best.
        ShowResult();

        // Stores the score when no best exists yet or when this round was faster; e.g. with a
        // previous best of 40, a score of 35 stores 35, while a score of 45 leaves 40.
        if (HighScore == 0 || Score < HighScore) {
            HighScore = Score;
            Db.UpdateParameter(HighScoreParamName, Integer.toString(HighScore));
        }
    }

    private void ShowAllButtons(){
        for (Button btn: QuestionButtonList) {
            btn.setVisibility(View.VISIBLE);
        }

        for (Button btn: AnswerButtonList) {
            btn.setVisibility(View.VISIBLE);
        }
    }

    private void InitAnims(){
        animVibration = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        animVibration.setAnimationListener(this);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animRotate.setAnimationListener(this);
    }

    private void LoadUIObjects(){
        tvTimer = findViewById(R.id.tvTimer);
        imgTimer = findViewById(R.id.imgTimer);
    }

    private void ShowResult(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        View TestResultView = getLayoutInflater().inflate(R.layout.eslestirme_result, null);
        dialogBuilder.setView(TestResultView);

        TextView tvTestPoint = TestResultView.findViewById(R.id.tvTestPoint);
        TextView tvHighScoreTestPoint = TestResultView.findViewById(R.id.tvHighScoreTestPoint);

        // Left-pads to three digits by dropping as many zeros as the number has digits: 7 gives
        // "00" + "7" = "007", and 42 gives "042".
        tvTestPoint.setText("000".substring(Integer.toString(Score).length()) + Integer.toString(Score));
        tvHighScoreTestPoint.setText("000".substring(Integer.toString(HighScore).length()) + Integer.toString(HighScore));

        LinearLayout loEmpty = TestResultView.findViewById(R.id.loEmpty);
        LinearLayout loRecord = TestResultView.findViewById(R.id.loRecord);
        LinearLayout loMain = TestResultView.findViewById(R.id.loMain);

        // A score at least as large as an existing best shows the plain layout; a faster round, or
        // the first one (best still zero), shows the record layout; exactly one of the two is
        // removed.
        if (Score >= HighScore && HighScore > 0)
            loMain.removeView(loRecord);
        else
            loMain.removeView(loEmpty);

        ResultAlertDialog = dialogBuilder.create();
        // Not cancelable, so back presses and outside taps leave it open; rePlay and
        // goHomeFromResult close it in code.
        ResultAlertDialog.setCancelable( false );
        ResultAlertDialog.show();
    }

    /**
     * Counts up rather than down: each one-second tick of a long countdown increments Timer and
     * updates the label.
     */
    private void StartTimer(){
        CDTimer = null ;
        Timer = 0;

        // The 1,000,000 ms span allows about 1000 ticks; onFinish does nothing.
        CDTimer = new CountDownTimer(1000000, 1000) { // adjust the milli seconds here
            public void onTick(long millisUntilFinished) {
                Timer++;
                tvTimer.setText(""+ Timer);

                // On every fifth second (5, 10, 15, ...) the timer icon plays the rotate
                // animation.
                if (Timer % 5 == 0)
                    imgTimer.startAnimation(animRotate);
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Each button gets two factors from 1 to 10 written as "a X b"; CreateAnswers and carpimClick
     * parse the spaces and the capital X back out, and products may repeat across buttons.
     */
    private void CreateQuestions(){
        for (int i=0; i < 6; i++){
            Random r = new Random();
            int q1 = r.nextInt(10) + 1;
            int q2 = r.nextInt(10) + 1;

            QuestionButtonList.get(i).setText(q1 + " X " + q2);
            QuestionButtonList.get(i).setVisibility(View.VISIBLE);

            // View.setBackground exists from Jelly Bean on; older versions get a flat color and
            // white text instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                QuestionButtonList.get(i).setBackground(getResources().getDrawable(R.drawable.answer_button));
            }else{
                QuestionButtonList.get(i).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                QuestionButtonList.get(i).setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Deals the six products onto the answer buttons in random order by drawing question indices
     * without replacement.
     */
    private void CreateAnswers(){
        ArrayList<Integer> TempQuestionList = new ArrayList<>();

        // Starts as the indices 0 to 5; each drawn index is removed, so every question yields
        // exactly one answer.
        for (int i=0; i< QuestionButtonList.size(); i++)
            TempQuestionList.add(i);

        for(int i = 0; i < 6; i++){
            Random r = new Random();
            int questionIndex = r.nextInt(TempQuestionList.size());

            // Parsing "3 X 4" strips the spaces to "3X4" and splits on X into "3" and "4", giving
            // the product 12.
            int q1 =  Integer.parseInt(QuestionButtonList.get(TempQuestionList.get(questionIndex)).getText().toString().replace(" ", "").split("X")[0]);
            int q2 =  Integer.parseInt(QuestionButtonList.get(TempQuestionList.get(questionIndex)).getText().toString().replace(" ", "").split("X")[1]);

            AnswerButtonList.get(i).setText(Integer.toString(q1 * q2));
            AnswerButtonList.get(i).setVisibility(View.VISIBLE);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                AnswerButtonList.get(i).setBackground(getResources().getDrawable(R.drawable.answer_button));
            }else{
                AnswerButtonList.get(i).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                AnswerButtonList.get(i).setTextColor(getResources().getColor(R.color.white));
            }
            // This removes by int position, not by value, so it drops the drawn entry and shrinks
            // the next draw's range by one.
            TempQuestionList.remove(questionIndex);
        }
    }

    /**
     * Required by the listener interface; none of these callbacks acts on the animations' events.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * The four look helpers share one pattern, a drawable on Jelly Bean and later and a flat color
     * before: true is green, false is red, and selected is white with dark gray text.
     */
    private void makeButtonTrue(Button btn){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            btn.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
            btn.setTextColor(getResources().getColor(R.color.white));
        }else{
            btn.setBackgroundColor(getResources().getColor(R.color.Green));
            btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void makeButtonFalse(Button btn){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            btn.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
            btn.setTextColor(getResources().getColor(R.color.white));
        }else{
            btn.setBackgroundColor(getResources().getColor(R.color.Red));
            btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void makeButtonDefault(Button btn){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            btn.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btn.setTextColor(getResources().getColor(R.color.white));
        }else{
            btn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void makeButtonSelected(Button btn){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            btn.setBackground(getResources().getDrawable(R.drawable.selected_button));
            btn.setTextColor(getResources().getColor(R.color.darkGray));
        }else{
            btn.setBackgroundColor(getResources().getColor(R.color.white));
            btn.setTextColor(getResources().getColor(R.color.darkGray));
        }
    }

    /**
     * Handles a tap on a product button; a previously picked product is restored to default first,
     * so at most one product is highlighted.
     */
    public void carpimClick(View view) {
        if (IsFinalizing)
            return;

        if (SelectedQuestionButton != null)
            makeButtonDefault(SelectedQuestionButton);

        SelectedQuestionButton = (Button) view;

        // Both factors are parsed from the button text in the same way as in CreateAnswers.
        int q1 =  Integer.parseInt(SelectedQuestionButton.getText().toString().replace(" ", "").split("X")[0]);
        int q2 =  Integer.parseInt(SelectedQuestionButton.getText().toString().replace(" ", "").split("X")[1]);
        int result = q1 * q2;

        // With no result picked yet, the product is remembered and highlighted; otherwise the
        // picked result's number is judged against it.
        if (SelectedAnswerButton== null) {
            SelectedQuestionResult = q1 * q2;
            makeButtonSelected(SelectedQuestionButton);
        }
        else {
            // The result was picked first: the question's own product is kept for the record.
            SelectedQuestionResult = result;
            finalizeSelection(Integer.parseInt(SelectedAnswerButton.getText().toString()));
        }
    }

    /**
     * Mirror of carpimClick for result buttons: the first pick stores the shown number, and a pick
     * after a product has been chosen judges the pair.
     */
    public void sonucClick(View view) {
        if (IsFinalizing)
            return;

        // Tapping another result while one is highlighted moves the highlight rather than judging.
        if (SelectedAnswerButton != null)
            makeButtonDefault(SelectedAnswerButton);

        SelectedAnswerButton = (Button) view;
        int result = Integer.parseInt(SelectedAnswerButton.getText().toString());

        if (SelectedQuestionButton == null) {
            SelectedQuestionResult = result;
            makeButtonSelected((Button) view);
        }
        else
            finalizeSelection(result);
    }

    /**
     * Matching is by value, so a product button whose product equals the result is accepted, e.g.
     * "2 X 6" pairs with a 12 dealt for "3 X 4".
     */
    private void finalizeSelection(int result){
        // Set first so that taps during the one-second display are ignored until the UI-thread
        // step clears it.
        IsFinalizing = true;
        if (result == SelectedQuestionResult){
            makeButtonTrue(SelectedAnswerButton);
            makeButtonTrue(SelectedQuestionButton);

            // The pause runs on a worker thread, and the view changes are posted back with
            // runOnUiThread because views may only be changed on the UI thread.
            new Thread(new Runnable() {
                public void run() {
                    try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}

                    EslestirmeActivity.this.runOnUiThread(new Runnable(){
                        public void run() {
                            // INVISIBLE keeps the layout in place while the matched pair can no
                            // longer be tapped.
                            SelectedAnswerButton.setVisibility(View.INVISIBLE);
                            SelectedQuestionButton.setVisibility(View.INVISIBLE);

                            SelectedAnswerButton = null;
                            SelectedQuestionButton = null;

                            TrueAnswerCount++;
                            // After the sixth match the round stops, the result dialog opens and,
                            // when enabled, an interstitial ad is requested.
                            if (TrueAnswerCount == AnswerButtonList.size()) {
                                StopPlay();

                                if (ShowAds) {
                                    LoadSlaytAds();
                                }
                            }

                            // Cleared even after the final match; from then on the non-cancelable
                            // dialog covers the board.
                            IsFinalizing = false;
                        }
                    });
                }
            }).start();
        }
        else{
            makeButtonFalse(SelectedAnswerButton);
            makeButtonFalse(SelectedQuestionButton);
            // The question text and its own product are passed to the database helper.
            Db.InsertErrorIfNotExists(SelectedQuestionButton.getText().toString() + " = " + Integer.toString(SelectedQuestionResult));

            new Thread(new Runnable() {
                public void run() {
                    try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}

                    EslestirmeActivity.this.runOnUiThread(new Runnable(){
                        public void run() {
                            // The wrong pair returns to its normal look, and both sides must be
                            // picked again.
                            makeButtonDefault(SelectedAnswerButton);
                            makeButtonDefault(SelectedQuestionButton);

                            SelectedAnswerButton = null;
                            SelectedQuestionButton = null;

                            IsFinalizing = false;
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Starts a new round from the result dialog; Play makes all buttons visible and restarts the
     * timer before the dialog is dismissed.
     */
    public void rePlay(View v) {
        RePlayCount++;
        Play();

        ResultAlertDialog.cancel();
    }

    public void goHome(View v) {
        finish();
    }

    public void goHomeFromResult(View v) {
        // The result dialog is dismissed before the activity finishes.
        ResultAlertDialog.cancel();

        finish();
    }

    /**
     * The interstitial is shown as soon as its load completes, load failures and closing trigger
     * nothing, and any exception thrown while building or loading the request is ignored.
     */
    private void LoadSlaytAds() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            slaytAds.loadAd(adRequest);

            slaytAds.setAdListener(new AdListener() {
                public void onAdLoaded() {

                    slaytAds.show();
                }

                public void onAdFailedToLoad(int errorCode) {
                }

                public void onAdClosed() {
                }
            });
        } catch (Exception e) {
        }
    }
}
