/*
 * Runs a timed multiplication quiz. Each level draws questions without repeats from a pool of
 * factor pairs, the player types the product on digit buttons, and a countdown of one per second
 * ends the round with a result dialog. CustomInit sets up views, the level's pool, defaults and
 * the stored high score, then poses the first question and starts the timer; rePlay and levelUp
 * run it again. Answers pass from entryClick to processAnswer, which scores, saves records and
 * missed questions through Database, and moves on after a one-second pause. After the round an
 * interstitial ad request sets IsSlaytAdOnScreen, and ticks do nothing while it is true.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.graphics.Typeface;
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

public class QuizActivity extends AppCompatActivity implements Animation.AnimationListener {
    InterstitialAd slaytAds = new InterstitialAd(this);
    private int number1 = 0;
    private int number2 = 0;
    /**
     * Product of number1 and number2; typed answers are compared with it, and it is shown when
     * time runs out.
     */
    private int number3 = 0;
    /**
     * Digits typed so far for the current question, built up in entryClick.
     */
    private String AnswerText = "";
    /**
     * True from an accepted OK press until the one-second follow-up runs on the UI thread; OK
     * presses in between are ignored.
     */
    boolean IsAnswerLocked = false;
    /**
     * Chooses the factor range in LoadLevelList and the high-score key.
     */
    private int Level = 1;
    /**
     * Seconds left, lowered by one on each tick from 40.
     */
    int Timer = 40;
    int Point = 0;
    /**
     * Best score for the current level, read from Database and raised during play.
     */
    int HighScoreTestPoint = 0;
    /**
     * Wrong tries on the current question; it sets the points for a right answer and forces a new
     * question after three.
     */
    int FalseAnswerCount = 0;
    boolean TimeIsUp = false;
    boolean IsNewRecord = false;
    String HighScoreParamPrefix = "HIGH_SCORE_QUIZ_";
    /**
     * Storage key for the level's record, e.g. "HIGH_SCORE_QUIZ_2" at level 2; rebuilt in
     * InitDefaultValues because Level can change.
     */
    String HighScoreParamName = HighScoreParamPrefix + Level;
    /**
     * Questions still unasked, each stored as "factor1_factor2".
     */
    ArrayList<String> LevelList = new ArrayList<String>();
    Database Db;
    CountDownTimer CDTimer;
    /*Animation*/
    Animation animRotate;
    Animation animVibration;
    LinearLayout ResultLayout;
    /*UI OBJECTS*/
    TextView tvQuestion = null;
    TextView tvAnswer = null;
    TextView tvTimer = null;
    TextView tvPoint = null;
    ImageView imgTimer = null;
    Button btnEntry0 = null;
    Button btnEntry1 = null;
    Button btnEntry2 = null;
    Button btnEntry3 = null;
    Button btnEntry4 = null;
    Button btnEntry5 = null;
    Button btnEntry6 = null;
    Button btnEntry7 = null;
    Button btnEntry8 = null;
    Button btnEntry9 = null;
    AlertDialog TestResultAlertDialog = null;

    boolean ShowAds = true;
    /**
     * While true, onTick leaves Timer unchanged.
     */
    boolean IsSlaytAdOnScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz_layout);

        CustomInit();

        if(ShowAds) {
            new BannerAds(this, findViewById(R.id.bannerLayout));
            slaytAds.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
    }




    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticking while the activity is hidden; nulling the field lets onRestart tell that
        // the timer is gone.
        if(CDTimer != null)
        {
            CDTimer.cancel();
            CDTimer = null;
        }
    }

    /**
     * Ticking starts again from the time left when the activity is visible again, unless the
     * round is over.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(CDTimer == null && !TimeIsUp)
        {
            StartTimer();
        }
    }

    /**
     * Order matters: LoadUIObjects must precede InitDefaultValues, which colors tvTimer, and
     * InitDefaultValues must precede GetHighScore, which reads the key it rebuilds for the current
     * Level.
     */
    private void CustomInit() {
        Db = new Database(this);
        InitAnims();
        LoadLevelList();
        LoadUIObjects();
        InitDefaultValues();
        GetHighScore();
        SetFonts();
        UpdateLevel();
        UpdatePoint();
        CreateNewQuestion();
        StartTimer();
    }

    private void GetHighScore() {
        HighScoreTestPoint = Db.GetParameter(HighScoreParamName);
    }

    private void InitDefaultValues() {
        Point = 0;
        Timer = 40;
        number1 = 0;
        number2 = 0;
        number3 = 0;
        AnswerText = "";
        FalseAnswerCount = 0;
        TimeIsUp = false;
        IsNewRecord = false;
        tvTimer.setTextColor(getResources().getColor(R.color.white));
        HighScoreParamName = HighScoreParamPrefix + Level;
    }

    private void UpdatePoint(){
        tvPoint.setText(Integer.toString(Point));
    }

    /**
     * Any running timer is cancelled first, so a rerun of CustomInit never leaves two timers
     * lowering Timer.
     */
    private void StartTimer() {
        if(CDTimer != null)
        {
            CDTimer.cancel();
            CDTimer = null;
        }

        // The 500-second span is far longer than the 40-second count, so the round ends inside
        // onTick when Timer reaches 0, and onFinish stays empty.
        CDTimer = new CountDownTimer(500000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!IsSlaytAdOnScreen) {
                    if (Timer > 0) {
                        Timer--;
                        tvTimer.setText(Integer.toString(Timer));
                        // The count turns red for the last five seconds.
                        if (Timer <= 5) {
                            tvTimer.setTextColor(getResources().getColor(R.color.Red));
                        }

                        // The clock image spins at 35, 30, and so on down to 5 and 0.
                        if(Timer % 5 == 0) {
                            imgTimer.startAnimation(animRotate);
                        }
                    } else {
                        // TimeIsUp makes the end handling run once and also keeps onRestart from
                        // starting a new timer.
                        if (!TimeIsUp) {
                            TimeIsUp = true;
                            Timer = 0;
                            tvTimer.setText(Integer.toString(Timer));
                            // Reveals the product of the question left unanswered.
                            tvAnswer.setText(Integer.toString(number3));
                            ShowResults();
                            cancel();
                            if (ShowAds)
                                LoadSlaytAds();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };

        CDTimer.start();
    }

    private void ShowResults() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View TestResultView = getLayoutInflater()
                .inflate(R.layout.test_result, null);
        dialogBuilder.setView(TestResultView);

        TextView tvTestPoint = TestResultView.findViewById(R.id.tvTestPoint);
        TextView tvHighScoreTestPoint = TestResultView.findViewById(R.id.tvHighScoreTestPoint);

        // Pads to three digits: a Point of 85 gives "000".substring(2) + "85" = "085", and 0 gives
        // "00" + "0" = "000".
        tvTestPoint.setText("000".substring(Integer.toString(Point).length()) + Integer.toString(Point));
        tvHighScoreTestPoint.setText("000".substring(Integer.toString(HighScoreTestPoint).length()) + Integer.toString(HighScoreTestPoint));

        ImageView imgLevelUp = TestResultView.findViewById(R.id.imgLevelUp);

        // The level-up image stays only below level 3 with at least 80 points, e.g. four first-try
        // answers at 20 each.
        if(Level == 3 || Point < 80){
            LinearLayout loNavigation = TestResultView.findViewById(R.id.loNavigation);
            loNavigation.removeView(imgLevelUp);
        }

        LinearLayout loEmpty = TestResultView.findViewById(R.id.loEmpty);

        LinearLayout loRecord = TestResultView.findViewById(R.id.loRecord);

        LinearLayout loMain = TestResultView.findViewById(R.id.loMain);

        // processAnswer already raises HighScoreTestPoint to Point on every improvement, so it
        // marks a new record there; a score that only equals the old record is none.
        if(IsNewRecord){
            loMain.removeView(loEmpty);
        } else {
            loMain.removeView(loRecord);
        }

        TestResultAlertDialog = dialogBuilder.create();
        // Back presses cannot dismiss it; rePlay and levelUp cancel it.
        TestResultAlertDialog.setCancelable(false);
        TestResultAlertDialog.show();
    }

    private void InitAnims() {
        animVibration = AnimationUtils.loadAnimation(this,R.anim.vibrate);
        animVibration.setAnimationListener(this);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animRotate.setAnimationListener(this);
    }

    private void UpdateLevel() {
        TextView tvLevel = findViewById(R.id.tvLevel);
        tvLevel.setText("Level - " + Level);
    }

    private void LoadUIObjects() {
        tvQuestion = findViewById(R.id.tvQuestion);
        tvAnswer = findViewById(R.id.tvAnswer);
        tvTimer = findViewById(R.id.tvTimer);
        tvPoint = findViewById(R.id.tvPoint);
        imgTimer = findViewById(R.id.imgTimer);

        btnEntry0 = findViewById(R.id.btnEntry0);
        btnEntry1 = findViewById(R.id.btnEntry1);
        btnEntry2 = findViewById(R.id.btnEntry2);
        btnEntry3 = findViewById(R.id.btnEntry3);
        btnEntry4 = findViewById(R.id.btnEntry4);
        btnEntry5 = findViewById(R.id.btnEntry5);
        btnEntry6 = findViewById(R.id.btnEntry6);
        btnEntry7 = findViewById(R.id.btnEntry7);
        btnEntry8 = findViewById(R.id.btnEntry8);
        btnEntry9 = findViewById(R.id.btnEntry9);

        ResultLayout = findViewById(R.id.ResultLayout);
    }

    private void SetFonts() {
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");
        tvQuestion.setTypeface(myFont);
        tvAnswer.setTypeface(myFont);
        btnEntry0.setTypeface(myFont);
        btnEntry1.setTypeface(myFont);
        btnEntry2.setTypeface(myFont);
        btnEntry3.setTypeface(myFont);
        btnEntry4.setTypeface(myFont);
        btnEntry5.setTypeface(myFont);
        btnEntry6.setTypeface(myFont);
        btnEntry7.setTypeface(myFont);
        btnEntry8.setTypeface(myFont);
        btnEntry9.setTypeface(myFont);
    }

    private void LoadLevelList(){
        LevelList = new ArrayList<String>();

        // Level 2 uses second factors 4 to 6, level 3 uses 7 to 10, and any other value uses 1 to
        // 3; the first factor always runs 1 to 10, giving pools of 30, 30 and 40 questions.
        int LevelLimit = 3;
        int LevelStart = 1;

        if(Level == 2) {
            LevelLimit = 6;
            LevelStart = 4;
        }
        if(Level == 3) {
            LevelLimit = 10;
            LevelStart = 7;
        }

        for(int i = 1; i <=10; i++) {
            for (int j = LevelStart; j <= LevelLimit; j++) {
                // At level 2 this adds "1_4", "1_5", "1_6", "2_4" and so on up to "10_6".
                LevelList.add(i + "_" + j);
            }
        }
    }

    private void CreateNewQuestion() {
        // Clearing the wrong-try count makes each new question start at the full 20 points.
        FalseAnswerCount = 0;
        AnswerText = "";
        generateNumbers();
        tvQuestion.setText(number1 + " X " + number2 + " = ");
        tvAnswer.setText("?");

        // View.setBackground exists only from API 16, so older versions get a plain white
        // background instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            ResultLayout.setBackground(getResources().getDrawable(R.drawable.selected_button));
            tvAnswer.setTextColor(getResources().getColor(R.color.darkGray));
        } else {
            ResultLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tvAnswer.setTextColor(getResources().getColor(R.color.darkGray));
        }
    }

    /**
     * Each drawn pair is removed, so no question repeats until all have been asked. An emptied
     * list is filled again, because nextInt(0) throws.
     */
    private void generateNumbers() {
        if(LevelList.isEmpty())
            LoadLevelList();
        Random rnd = new Random();
        int ListIndex = rnd.nextInt(LevelList.size());
        // A pair such as "7_8" splits into 7 and 8, giving number3 = 56.
        String[] numbers = LevelList.get(ListIndex).split("_");

        number1 = Integer.parseInt(numbers[0]);
        number2 = Integer.parseInt(numbers[1]);
        number3 = number1 * number2;

        LevelList.remove(ListIndex);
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

    /**
     * Starts a new round at the same Level with a fresh pool, zero points and a new timer, then
     * closes the result dialog.
     */
    public void rePlay(View view){
        CustomInit();
        TestResultAlertDialog.cancel();
    }

    public void goHome(View view){
        finish();
    }

    /**
     * Level is raised before CustomInit so the pool and the high-score key follow the new level.
     */
    public void levelUp(View view) {
        Level++;
        CustomInit();
        TestResultAlertDialog.cancel();
    }

    /**
     * The ad is shown from onAdLoaded once the request finishes.
     */
    private void LoadSlaytAds(){
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            slaytAds.loadAd(adRequest);

            slaytAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    IsSlaytAdOnScreen = false;
                }

                @Override
                public void onAdLoaded() {
                    slaytAds.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // No ad will be shown, so let the timer run again
                    IsSlaytAdOnScreen = false;
                }
            });
            // Set right after the request, so ticks also stand still while the ad loads; closing
            // the ad, a failed load or an exception clears it.
            IsSlaytAdOnScreen = true;
        }catch (Exception e){
            IsSlaytAdOnScreen = false;
        }
    }

    /**
     * The button's label picks the action: "DEL" removes the last digit, any one-character label
     * is appended, and "OK" submits only when something has been typed.
     */
    public void entryClick(View view) {
        Button btn = (Button)view;

        String answerText = btn.getText().toString();

        if(answerText.equals("DEL")){
            if(AnswerText.length() > 0) {
                AnswerText = AnswerText.substring(0, AnswerText.length() - 1);
                tvAnswer.setText(AnswerText);
            }

            // "?" is the placeholder whenever no digit is typed.
            if(AnswerText.length() == 0)
                tvAnswer.setText("?");

        } else {
            if(answerText.length() == 1) {
                AnswerText += answerText;
                tvAnswer.setText(AnswerText);
            } else {
                if(answerText.equals("OK") && AnswerText.length() > 0) {
                    // An answer too long for an int can't be the product, so it counts as wrong.
                    int answerNumber = AnswerText.length() > 9 ? -1 : Integer.parseInt(AnswerText);
                    processAnswer(answerNumber);
                }
            }
        }
    }

    private void processAnswer(int AnswerNumber) {
        // The lock keeps a second OK press from scoring or counting twice before the one-second
        // follow-up finishes.
        if(!IsAnswerLocked) {
            IsAnswerLocked = true;
            if(AnswerNumber == number3){
                tvAnswer.setText(Integer.toString(number3));

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ResultLayout.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ResultLayout.setBackgroundColor(getResources().getColor(R.color.Green));
                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                }

                // First try earns 20, second 10, third 5; e.g. a right answer after one wrong try
                // adds 10.
                if(FalseAnswerCount == 0) {
                    Point += 20;
                } else if(FalseAnswerCount == 1){
                    Point += 10;
                } else if(FalseAnswerCount == 2){
                    Point += 5;
                }

                // The record is written to Database as soon as it is beaten, so it persists even
                // if the round is left early.
                if(Point > HighScoreTestPoint) {
                    HighScoreTestPoint = Point;
                    IsNewRecord = true;
                    Db.UpdateParameter(HighScoreParamName, Integer.toString(HighScoreTestPoint));
                }

                // A background thread waits one second so the green feedback stays visible, then
                // posts back to the UI thread, where views may be changed; the lock is released
                // only after the next question is in place.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        QuizActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdatePoint();
                                CreateNewQuestion();
                                IsAnswerLocked = false;
                            }
                        });
                    }
                }).start();
            } else {
                FalseAnswerCount++;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ResultLayout.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ResultLayout.setBackgroundColor(getResources().getColor(R.color.Red));
                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                }

                if (ResultLayout != null) {
                    ResultLayout.startAnimation(animVibration);
                }

                // Saves the missed question as text such as "7 X 8 = 56" for later review.
                Db.InsertErrorIfNotExists(number1 + " X " + number2 + " = " + number3);

                // Same one-second pause as for a right answer, so the red feedback and vibration
                // play before the entry resets.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        QuizActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    ResultLayout.setBackground(getResources().getDrawable(R.drawable.selected_button));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.darkGray));
                                } else {
                                    ResultLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.darkGray));
                                }

                                AnswerText = "";
                                tvAnswer.setText("?");

                                // After the third wrong try the question is replaced with no
                                // points; earlier tries keep it with the entry cleared.
                                if(FalseAnswerCount == 3) {
                                    UpdatePoint();
                                    CreateNewQuestion();
                                }

                                IsAnswerLocked = false;
                            }
                        });
                    }
                }).start();
            }
        }
    }
}
