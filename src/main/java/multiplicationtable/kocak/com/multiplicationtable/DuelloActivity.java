/*
 * Runs a two-player multiplication duel on one screen: both players see the same question and the
 * same four answer choices, and whoever taps the right product first scores. CustomInit wires the
 * views, resets scores and builds the first question, and the two click handlers share one lock
 * flag so only one tap at a time is processed. A correct tap scores, waits half a second on a
 * background thread, then back on the UI thread either builds the next question or, after the
 * tenth, shows a result dialog and requests an interstitial ad. A wrong tap shakes that player's
 * result panel and unlocks, and rePlay rebuilds the state for a new round.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Implements AnimationListener so InitAnims can register this activity on both animations; the
 * callbacks further down are empty.
 */
public class DuelloActivity extends AppCompatActivity implements Animation.AnimationListener {
    //Ad
    InterstitialAd slaytAds = new InterstitialAd(this);

    /**
     * Created anew in each InitDefaultValues; AnswerClick2 passes it the text of a question the
     * second player got wrong.
     */
    Database Db;//For errors
    /**
     * Panels behind each player's answer, recoloured green or red on each tap, reset to neutral in
     * CreateNewQuestion and shaken by animVibration after a wrong answer.
     */
    LinearLayout ResultLayout1, ResultLayout2;//For animate

    Animation animRotate;
    Animation animVibration;
    /**
     * One lock shared by both players: whichever handler takes a tap first sets it, so other taps
     * from either side are ignored until it is cleared. It stays set through the delay after a
     * correct answer, and after the tenth question it stays set until rePlay resets it.
     */
    boolean IsAnswerLocked = false;

    //Screen manager
    int ReplayCount = 0;
    /**
     * Incremented by every CreateNewQuestion, so it counts questions shown including the one on
     * screen; the first question makes it 1, and a correct answer while it is 10 ends the round.
     */
    int QuestionCount = 0;

    //Screen Objects
    private int number1 = 0;
    private int number2 = 0;
    /**
     * Product of number1 and number2, set by generateNumbers; each tapped button's value is
     * compared with it.
     */
    private int number3 = 0;
    /**
     * Only a correct answer changes a score, and each question ends with exactly one correct tap,
     * so the two scores add up to 10 when the result dialog appears.
     */
    int Point1 = 0;
    int Point2 = 0;
    TextView tvQuestion1 = null;
    TextView tvAnswer1 = null;
    TextView tvPoint1 = null;
    TextView tvQuestion2 = null;
    TextView tvAnswer2 = null;
    TextView tvPoint2 = null;
    /**
     * CreateAnswers gives the buttons ending in 1 and those ending in 2 the same values in the
     * same positions.
     */
    Button btnAnswer11 = null;
    Button btnAnswer21 = null;
    Button btnAnswer31 = null;
    Button btnAnswer41 = null;
    Button btnAnswer12 = null;
    Button btnAnswer22 = null;
    Button btnAnswer32 = null;
    Button btnAnswer42 = null;
    /**
     * Kept so rePlay can cancel the dialog; it is null until ShowResults first runs.
     */
    AlertDialog TestResultAlertDialog = null;

    /**
     * Checked after each round's result dialog; when true an interstitial is requested.
     */
    boolean ShowAds=true;


    //region - override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Insert ActionBar Off  code
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar; both window changes come before setContentView because window
        // features cannot be requested once content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.duello_layout);
        // Must follow setContentView, since LoadUIObjects looks the views up by id in the inflated
        // layout.
        CustomInit();
        // The ad unit has to be set before LoadSlaytAds calls loadAd, which only happens once a
        // round ends.
        slaytAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    //endregion

    //region - custom functions

    private void CustomInit() {
        // Order matters: views are loaded before SetFonts, the point updates and CreateNewQuestion
        // touch them, and defaults are reset before the points are drawn. rePlay calls this again,
        // so every step must be safe to repeat.
        InitAnims();
        LoadUIObjects();
        InitDefaultValues();
        SetFonts();
        UpdatePoint1();
        UpdatePoint2();
        CreateNewQuestion();
    }

    /**
     * Clearing IsAnswerLocked here is what unlocks input after a finished round; the number fields
     * are overwritten by CreateNewQuestion right after.
     */
    private void InitDefaultValues() {

        Db=new Database(this);
        Point1 = 0;
        Point2 = 0;
        IsAnswerLocked = false;
        QuestionCount = 0;
        number1 = 0;
        number2 = 0;
        number3 = 0;
    }

    /**
     * Shows player one's score and stretches its label to a width that grows with the score, taken
     * from dimension resources. Scores 1 to 10 each have their own width, and 0 falls to the
     * default ZeroPoint width; for example a score of 3 sets the label width to the pixel size of
     * ThreePoint.
     */
    private void UpdatePoint1() {
        tvPoint1.setText(Integer.toString(Point1));
        ViewGroup.LayoutParams lp = tvPoint1.getLayoutParams();
        int Dimen = 0;
        switch (Point1) {
            case 1:
                Dimen = R.dimen.OnePoint;
                break;
            case 2:
                Dimen = R.dimen.TwoPoint;
                break;
            case 3:
                Dimen = R.dimen.ThreePoint;
                break;
            case 4:
                Dimen = R.dimen.FourPoint;
                break;
            case 5:
                Dimen = R.dimen.FivePoint;
                break;
            case 6:
                Dimen = R.dimen.SixPoint;
                break;
            case 7:
                Dimen = R.dimen.SevenPoint;
                break;
            case 8:
                Dimen = R.dimen.EightPoint;
                break;
            case 9:
                Dimen = R.dimen.NinePoint;
                break;
            case 10:
                Dimen = R.dimen.TenPoint;
                break;
            default:
                Dimen = R.dimen.ZeroPoint;
                break;
        }
        if (Dimen != 0) {
            int width = getResources().getDimensionPixelSize(Dimen);
            // Changing the width alone is not applied; setLayoutParams makes the view lay out
            // again with the new width.
            lp.width = width;
            tvPoint1.setLayoutParams(lp);
        }
    }

    /**
     * Same as UpdatePoint1, for player two's label and Point2.
     */
    private void UpdatePoint2() {
        tvPoint2.setText(Integer.toString(Point2));
        ViewGroup.LayoutParams lp = tvPoint2.getLayoutParams();
        int Dimen = 0;
        switch (Point2) {
            case 1:
                Dimen = R.dimen.OnePoint;
                break;
            case 2:
                Dimen = R.dimen.TwoPoint;
                break;
            case 3:
                Dimen = R.dimen.ThreePoint;
                break;
            case 4:
                Dimen = R.dimen.FourPoint;
                break;
            case 5:
                Dimen = R.dimen.FivePoint;
                break;
            case 6:
                Dimen = R.dimen.SixPoint;
                break;
            case 7:
                Dimen = R.dimen.SevenPoint;
                break;
            case 8:
                Dimen = R.dimen.EightPoint;
                break;
            case 9:
                Dimen = R.dimen.NinePoint;
                break;
            case 10:
                Dimen = R.dimen.TenPoint;
                break;
            default:
                Dimen = R.dimen.ZeroPoint;
                break;
        }
        if (Dimen != 0) {
            int width = getResources().getDimensionPixelSize(Dimen);
            lp.width = width;
            tvPoint2.setLayoutParams(lp);
        }
    }

    /**
     * Builds a dialog from duello_result with a message, icon, own score and opponent score for
     * each side. The halves mirror each other, so Point1 is the own score in the first half and
     * the opponent score in the second, and Point2 the reverse.
     */
    private void ShowResults() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View ResultView = getLayoutInflater().inflate(R.layout.duello_result, null);
        dialogBuilder.setView(ResultView);
        TextView tvresultMessage1 = ResultView.findViewById(R.id.resultMessage1);
        TextView tvresultMessage2 = ResultView.findViewById(R.id.resultMessage2);
        TextView tvPoint1 = ResultView.findViewById(R.id.tvPoint1);
        TextView tvPoint2 = ResultView.findViewById(R.id.tvPoint2);
        TextView tvRakipPoint1 = ResultView.findViewById(R.id.tvRakipPoint1);
        TextView tvRakipPoint2 = ResultView.findViewById(R.id.tvRakipPoint2);
        ImageView imgResult1 = ResultView.findViewById(R.id.imgResult1);
        ImageView imgResult2 = ResultView.findViewById(R.id.imgResult2);

        // A tie gives both sides the trophy; since the 10 points are always shared out, a tie
        // means 5 to 5.
        if (Point1 > Point2) {
            tvresultMessage1.setText("YOU WON :)");
            tvresultMessage2.setText("YOU LOSE :(");
            imgResult1.setImageResource(R.drawable.trophy);
            imgResult2.setImageResource(R.drawable.cup_64);
        } else if (Point1 < Point2) {
            tvresultMessage2.setText("YOU WON :)");
            tvresultMessage1.setText("YOU LOSE :(");
            imgResult2.setImageResource(R.drawable.trophy);
            imgResult1.setImageResource(R.drawable.cup_64);
        } else {
            tvresultMessage1.setText("SCORELESS =");
            tvresultMessage2.setText("SCORELESS =");
            imgResult1.setImageResource(R.drawable.trophy);
            imgResult2.setImageResource(R.drawable.trophy);
        }
        // Left-pads to three digits by cutting "000" by the score's length: 7 gives "00" + "7" =
        // "007", and 10 gives "0" + "10" = "010". Scores never pass 10, so the substring index
        // stays in range.
        tvPoint1.setText("000".substring(Integer.toString(Point1).length()) + Integer.toString(Point1));
        tvPoint2.setText("000".substring(Integer.toString(Point2).length()) + Integer.toString(Point2));
        tvRakipPoint1.setText("000".substring(Integer.toString(Point2).length()) + Integer.toString(Point2));
        tvRakipPoint2.setText("000".substring(Integer.toString(Point1).length()) + Integer.toString(Point1));
        TestResultAlertDialog = dialogBuilder.create();
        // Back and outside touches do not close it, so it stays up until code closes it, as rePlay
        // does.
        TestResultAlertDialog.setCancelable(false);
        TestResultAlertDialog.show();
    }

    /**
     * Loads both animations from resources and registers this activity as their listener.
     */
    private void InitAnims() {
        //ANIMATIONS
        animVibration = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        animVibration.setAnimationListener(this);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animRotate.setAnimationListener(this);
    }

    /**
     * Score labels come from tvScore1 and tvScore2. Run after setContentView, or every lookup
     * returns null.
     */
    private void LoadUIObjects() {
        tvQuestion1 = findViewById(R.id.tvQuestion1);
        tvAnswer1 = findViewById(R.id.tvAnswer1);
        tvPoint1 = findViewById(R.id.tvScore1);
        tvQuestion2 = findViewById(R.id.tvQuestion2);
        tvAnswer2 = findViewById(R.id.tvAnswer2);
        tvPoint2 = findViewById(R.id.tvScore2);
        btnAnswer11 = findViewById(R.id.btnAnswer11);
        btnAnswer21 = findViewById(R.id.btnAnswer21);
        btnAnswer31 = findViewById(R.id.btnAnswer31);
        btnAnswer41 = findViewById(R.id.btnAnswer41);
        btnAnswer12 = findViewById(R.id.btnAnswer12);
        btnAnswer22 = findViewById(R.id.btnAnswer22);
        btnAnswer32 = findViewById(R.id.btnAnswer32);
        btnAnswer42 = findViewById(R.id.btnAnswer42);
        ResultLayout1 = findViewById(R.id.ResultLayout1);
        ResultLayout2 = findViewById(R.id.ResultLayout2);
    }

    /**
     * Loads the font from assets once and applies it to every question, answer and button text;
     * the score labels keep their default font.
     */
    private void SetFonts() {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");
        tvQuestion1.setTypeface(face);
        tvAnswer1.setTypeface(face);
        btnAnswer11.setTypeface(face);
        btnAnswer21.setTypeface(face);
        btnAnswer31.setTypeface(face);
        btnAnswer41.setTypeface(face);
        tvQuestion2.setTypeface(face);
        tvAnswer2.setTypeface(face);
        btnAnswer12.setTypeface(face);
        btnAnswer22.setTypeface(face);
        btnAnswer32.setTypeface(face);
        btnAnswer42.setTypeface(face);
    }

    /**
     * Draws new operands, writes the same question on both sides, returns every button and both
     * panels to the neutral look, fills the answer choices and counts the question. setBackground
     * needs Jelly Bean or newer, so older devices get a plain colour instead.
     */
    private void CreateNewQuestion() {
        generateNumbers();
        tvQuestion1.setText(number1 + " X " + number2 + " = ");
        tvAnswer1.setText("?");
        tvQuestion2.setText(number1 + " X " + number2 + " = ");
        tvAnswer2.setText("?");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnAnswer11.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer21.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer31.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer41.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer12.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer22.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer32.setBackground(getResources().getDrawable(R.drawable.answer_button));
            btnAnswer42.setBackground(getResources().getDrawable(R.drawable.answer_button));
        } else {
            btnAnswer11.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer21.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer31.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer41.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer12.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer22.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer32.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            btnAnswer42.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ResultLayout1.setBackground(getResources().getDrawable(R.drawable.answer_button));
            ResultLayout2.setBackground(getResources().getDrawable(R.drawable.answer_button));
        } else {
            ResultLayout1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            ResultLayout2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Must follow generateNumbers, since the choices are built from number1, number2 and
        // number3.
        CreateAnswers();

        QuestionCount++;
    }

    /**
     * Builds four choices: the product plus three near-misses from shifted operands, then swaps in
     * the sum and the difference when they don't clash with other choices. Example: 3 and 4 give
     * 12, 15, 24 and 20; the sum 7 is free, so answer3 becomes 7; 3 - 4 is negative, and 4 - 3 = 1
     * is free, so answer4 becomes 1, leaving 12, 15, 7, 1.
     */
    private void CreateAnswers() {
        //number3 is answer.
        Random rnd = new Random();
        // Position 1 to 4 where the correct product goes; the other three fill the remaining slots
        // in a fixed order.
        int TrueButtonOrder = rnd.nextInt(4) + 1;
        int answer1 = number3;
        int answer2 = number1 * (number2 + 1);
        int answer3 = (number1 + 1) * (number2 + 2);
        int answer4 = (number1 + 1) * (number2 + 1);

        // The sum replaces answer3 only if it differs from the product, answer2 and answer4;
        // answer3 itself is left out of the check because it is the one being replaced.
        if (number1 + number2 != answer1 && number1 + number2 != answer2 && number1 + number2 != answer4) {
            answer3 = number1 + number2;
        }

        // Puts the absolute difference of the operands in answer4 when it is not already a choice;
        // if it clashes, answer4 keeps (number1 + 1) * (number2 + 1).
        if (number1 - number2 >= 0) {
            if (number1 - number2 != answer1 && number1 - number2 != answer2 && number1 - number2 != answer3) {
                answer4 = number1 - number2;
            } else if (number2 - number1 >= 0 && number2 - number1 != answer1 && number2 - number1 != answer2 && number2 - number1 != answer3) {
                answer4 = number2 - number1;
            }
        } else if (number2 - number1 >= 0 && number2 - number1 != answer1 && number2 - number1 != answer2 && number2 - number1 != answer3) {
            answer4 = number2 - number1;
        }

        // Every branch gives both sets of buttons the same arrangement.
        if (TrueButtonOrder == 1) {
            btnAnswer11.setText(Integer.toString(answer1));
            btnAnswer21.setText(Integer.toString(answer2));
            btnAnswer31.setText(Integer.toString(answer3));
            btnAnswer41.setText(Integer.toString(answer4));
            btnAnswer12.setText(Integer.toString(answer1));
            btnAnswer22.setText(Integer.toString(answer2));
            btnAnswer32.setText(Integer.toString(answer3));
            btnAnswer42.setText(Integer.toString(answer4));

        } else if (TrueButtonOrder == 2) {
            btnAnswer21.setText(Integer.toString(answer1));
            btnAnswer11.setText(Integer.toString(answer2));
            btnAnswer31.setText(Integer.toString(answer3));
            btnAnswer41.setText(Integer.toString(answer4));
            btnAnswer22.setText(Integer.toString(answer1));
            btnAnswer12.setText(Integer.toString(answer2));
            btnAnswer32.setText(Integer.toString(answer3));
            btnAnswer42.setText(Integer.toString(answer4));

        } else if (TrueButtonOrder == 3) {
            btnAnswer31.setText(Integer.toString(answer1));
            btnAnswer11.setText(Integer.toString(answer2));
            btnAnswer21.setText(Integer.toString(answer3));
            btnAnswer41.setText(Integer.toString(answer4));
            btnAnswer32.setText(Integer.toString(answer1));
            btnAnswer12.setText(Integer.toString(answer2));
            btnAnswer22.setText(Integer.toString(answer3));
            btnAnswer42.setText(Integer.toString(answer4));
        } else if (TrueButtonOrder == 4) {
            btnAnswer41.setText(Integer.toString(answer1));
            btnAnswer11.setText(Integer.toString(answer2));
            btnAnswer21.setText(Integer.toString(answer3));
            btnAnswer31.setText(Integer.toString(answer4));
            btnAnswer42.setText(Integer.toString(answer1));
            btnAnswer12.setText(Integer.toString(answer2));
            btnAnswer22.setText(Integer.toString(answer3));
            btnAnswer32.setText(Integer.toString(answer4));
        }
    }

    /**
     * nextInt(10) yields 0 to 9, so each operand is 1 to 10 and the product is 1 to 100.
     */
    private void generateNumbers() {
        Random rnd = new Random();
        number1 = rnd.nextInt(10) + 1;
        number2 = rnd.nextInt(10) + 1;
        number3 = number1 * number2;
    }

    //endregion

    //region - Events
    public void AnswerClick1(View view) {
        // Handles a tap for player one; the button text is parsed back into the number
        // CreateAnswers wrote there.
        if (!IsAnswerLocked) {
            // Taking the lock first turns any further tap, from either player, into a no-op until
            // this one is settled.
            IsAnswerLocked = true;
            Button btnAnswer = (Button) view;
            int Answer = Integer.parseInt(btnAnswer.getText().toString());
            if (Answer == number3) {
                Point1++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnAnswer.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                    ResultLayout1.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                } else {
                    btnAnswer.setBackgroundColor(getResources().getColor(R.color.Green));
                }
                tvAnswer1.setText(Integer.toString(number3));
                // Sleeps off the UI thread so the green feedback stays visible for half a second,
                // then returns to the UI thread because views may only be changed there.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            IsAnswerLocked = true;
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                UpdatePoint1();
                                // After the tenth question the lock is left set, so no tap counts
                                // until rePlay resets state.
                                if (QuestionCount == 10) {
                                    ShowResults();
                                    if(ShowAds){LoadSlaytAds();}
                                } else {
                                    CreateNewQuestion();
                                    IsAnswerLocked = false;
                                }
                            }
                        });
                    }
                }).start();
            } else {
                // A wrong tap only turns red and shakes the panel; the lock is released at once so
                // either player can keep trying the same question.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnAnswer.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                    ResultLayout1.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                } else {
                    btnAnswer.setBackgroundColor(getResources().getColor(R.color.Red));
                    ResultLayout1.setBackgroundColor(getResources().getColor(R.color.Red));
                }
                if (ResultLayout1 != null) {
                    ResultLayout1.startAnimation(animVibration);
                }
                IsAnswerLocked = false;
            }
        }
    }

    /**
     * Mirror of AnswerClick1 for player two, working on Point2, tvAnswer2 and ResultLayout2.
     */
    public void AnswerClick2(View view) {
        if (!IsAnswerLocked) {
            IsAnswerLocked = true;
            Button btnAnswer = (Button) view;
            int Answer = Integer.parseInt(btnAnswer.getText().toString());
            if (Answer == number3) {
                Point2++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnAnswer.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                    ResultLayout2.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                } else {
                    btnAnswer.setBackgroundColor(getResources().getColor(R.color.Green));
                }
                tvAnswer2.setText(Integer.toString(number3));
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            IsAnswerLocked = true;
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                UpdatePoint2();
                                if (QuestionCount == 10) {
                                    ShowResults();
                                    if(ShowAds){LoadSlaytAds();}
                                } else {
                                    CreateNewQuestion();
                                    IsAnswerLocked = false;
                                }
                            }
                        });
                    }
                }).start();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnAnswer.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                    ResultLayout2.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                } else {
                    btnAnswer.setBackgroundColor(getResources().getColor(R.color.Red));
                    ResultLayout2.setBackgroundColor(getResources().getColor(R.color.Red));
                }
                if (ResultLayout2 != null) {
                    ResultLayout2.startAnimation(animVibration);
                }
                IsAnswerLocked = false;
                // Passes the missed question with its answer, for example "3 X 4 = 12", to the
                // database.
                Db.InsertErrorIfNotExists(number1+" X "+number2+" = "+number3);

            }
        }
    }

    /**
     * The animations play only for their visual effect; nothing reacts to their start, end or
     * repeat.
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

    /**
     * Starts a new round in place: CustomInit reloads views and fonts, zeroes the scores and the
     * lock, and shows question 1. It needs ShowResults to have run first, since
     * TestResultAlertDialog is null before then.
     */
    public void rePlay(View view) {
        ReplayCount++;
        CustomInit();
        TestResultAlertDialog.cancel();
    }

    /**
     * Requests an interstitial and shows it over the result dialog once it loads. Any exception
     * from building the request or loading is caught and dropped, so the result dialog stays up
     * either way.
     */
    private void LoadSlaytAds() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            slaytAds.loadAd(adRequest);
            slaytAds.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                    // Showing from onAdLoaded means show is only called once an ad is ready.
                    slaytAds.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Ends this activity, returning to the screen below it in the back stack.
     */
    public void goHome(View view) {
        finish();
    }

    /**
     * Same action as goHome; both only finish the activity.
     */
    public void goHomeFromResult(View v) {
        finish();
    }
    //endregion
}
