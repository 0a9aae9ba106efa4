package multiplicationtable.kocak.com.multiplicationtable;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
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

/**
 * A timed multiplication test for one level. Points depend on how many tries each question takes,
 * and the high score for each level is stored in Database.
 */
public class TestActivity extends AppCompatActivity implements Animation.AnimationListener
{
    //slaytads
    InterstitialAd slaytAds = new InterstitialAd(this);

    //global variables
        //private
            private int 
                number1 = 0,
                number2 = 0,
                number3 = 0,
                Level = 1;
        //global
            int
                Timer = 10, 
                Point = 0,
                HighScoreTestPoint = 0,
                FalseAnswerCount = 0;
            /**
             * TimeIsUp blocks both the end-of-round sequence and answer clicks once set.
             * IsSlaytAdOnScreen pauses the countdown. IsNewRecord tells that this round beat the
             * stored high score.
             */
            boolean
                TimeIsUp = false,
                IsNewRecord = false,
                ShowAds = true,
                IsSlaytAdOnScreen = false;
            /**
             * HighScoreParamName is built with Level 1 here and rebuilt in InitDefaultValues after
             * a level change, so level 2 reads "HIGH_SCORE_TEST_2".
             */
            String 
                HighScoreParamPrefix = "HIGH_SCORE_TEST_",
                HighScoreParamName = HighScoreParamPrefix + Level;
            Database
                Db;
            /**
             * Holds the questions not yet asked this round; each question removes one.
             */
            ArrayList<String> 
                LevelList = new ArrayList<>();
            Animation 
                animVibration,
                animRotate;
    //ui objects
        //with automatic references (ui objects that setText)
            TextView 
                tvQuestion = null, 
                tvAnswer = null,
                tvTimer = null,
                tvPoint = null;
            /**
             * Null when no countdown exists. onStop cancels it so it doesn't tick after the screen
             * is left.
             */
            CountDownTimer 
                CDTimer;
            LinearLayout
                ResultLayout;
            ImageView
                imgTimer = null;
            Button
                btnAnswer1 = null,
                btnAnswer2 = null,
                btnAnswer3 = null,
                btnAnswer4 = null;
            /**
             * Set in ShowResults. rePlay and levelUp cancel it, so they expect the results to have
             * been shown.
             */
            AlertDialog
                TestResultAlertDialog = null;

    //oncreate
        /*
         * Bundle savedInstanceState: can be null
         * */
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            //defaults
                super.onCreate(savedInstanceState);
                //remove title 
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                //remove upper window bar
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //setContent
                setContentView(R.layout.test_layout);
                
            //custom
                CustomInit();

            //ads
                if (ShowAds)
                {
                    //set ad in layout
                    new BannerAds(this, findViewById(R.id.bannerLayout));
                    //slaytads
                    slaytAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                }
        }

    //on stop
        @Override
        protected void onStop()
        {
            //base
            super.onStop();
            //kill timer
            if (CDTimer != null) {CDTimer.cancel();CDTimer = null;}
        }

    //on restart
        @Override
        protected void onRestart()
        {
            //base
            super.onRestart();
            // The countdown killed in onStop goes on from the time left, unless the round is over.
            if (CDTimer == null && !TimeIsUp) {StartTimer();}
        }

    //customInit
        private void CustomInit()
        {
            //database
                Db = new Database(this);
            //inits
                InitAnims();
                // The list is rebuilt for the current Level on every init, so replay and level up
                // start with a full set of questions.
                LoadLevelList();
                // Views must be looked up before InitDefaultValues, which recolours tvTimer, and
                // before the level, score and first question are written.
                LoadUIObjects();
            //defaults
                InitDefaultValues();
            //get db values
                GetHighScore(); 
            //uis
                SetFonts();
                UpdateLevel();
                UpdatePoint();
            //create first question
                CreateNewQuestion(); 
                // StartTimer cancels any running countdown first, so calling CustomInit again from
                // rePlay or levelUp leaves only one timer.
                StartTimer();
        }

    //get db high score
        private void GetHighScore()
        {
            //get test high score
            HighScoreTestPoint = Db.GetParameter(HighScoreParamName);
        }

    //deafult values of vars
        private void InitDefaultValues()
        {
            //test
            Point = 0;
            // StartTimer counts down from here, so the first tick shows 29.
            Timer = 30;

            //others
            number1 = 0; 
            number2 = 0;
            number3 = 0;
            FalseAnswerCount = 0;
            // Clearing TimeIsUp lets answers count again after replay or level up.
            TimeIsUp = false;
            IsNewRecord = false;

            //text colors
            tvTimer.setTextColor(getResources().getColor(R.color.white));

            //hs parameter
            HighScoreParamName = HighScoreParamPrefix + Level;
        }

    //update points
        private void UpdatePoint()
        {
            //update text
            tvPoint.setText(Integer.toString(Point));
        }

    //start count down
        private void StartTimer()
        {
            //init timer
                //kill timer if it aleaedy exists
                if (CDTimer != null) {CDTimer.cancel();CDTimer = null;}
            //create timer
                CDTimer = new CountDownTimer(400*1000, 1000) 
                {
                    // Runs once a second for up to 400 s, far longer than the 30-second round, so
                    // the round ends when Timer reaches 0, not in onFinish. Timer goes 30 to 0
                    // over 30 ticks and the end branch runs on the tick after that.
                    public void onTick(long millisUntilFinished)
                    {
                        // While the interstitial flag is set, ticks do nothing, so the countdown
                        // pauses instead of running behind the ad.
                        if (!IsSlaytAdOnScreen)
                        {
                            //decrease timer
                            if (Timer > 0)
                            {
                                //remove 1 second
                                Timer = Timer -1;
                                //update text
                                tvTimer.setText(Integer.toString(Timer));
                                //if timer lower than 5
                                if (Timer <= 5)
                                {
                                    // From 5 seconds down the timer is red until InitDefaultValues
                                    // turns it white again.
                                    tvTimer.setTextColor(getResources().getColor(R.color.Red));
                                }
                                //if timer mod 5 == 0
                                if (Timer%5 == 0)
                                {
                                    // Spins the timer icon at 25, 20, 15, 10, 5 and 0.
                                    imgTimer.startAnimation(animRotate);
                                }
                            }
                            else
                            {
                                // TimeIsUp is set before anything else so the end sequence runs
                                // only once, and from then on AnswerClick ignores clicks.
                                if (!TimeIsUp)
                                {
                                    //redundancy control
                                    TimeIsUp = true;
                                    //reset timer
                                    Timer = 0;
                                    //update text
                                    tvTimer.setText(Integer.toString(Timer));
                                    //show answer
                                    tvAnswer.setText(Integer.toString(number3));
                                    //show results
                                    ShowResults();
                                    //kill timer
                                    cancel();
                                    //show ad
                                    if (ShowAds)
                                    { 
                                        // The ad is requested only after the timer is cancelled
                                        // and the results are shown.
                                        LoadSlaytAds();
                                    }
                                }
                            }
                        }
                    }

                    // Not reached in a normal round, because cancel() runs once time is up.
                    public void onFinish()
                    {

                    }
                };
            //start timer
                CDTimer.start();
        }

    //show results
        private void ShowResults()
        {
            //defaults
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();

            //inflate layout
            View TestResultView = inflater.inflate(R.layout.test_result, null);
            // The view is attached before its fields are filled. The scores are padded to three
            // digits, so 45 becomes "045"; substring only works for values up to 999.
            dialogBuilder.setView(TestResultView);
            
            //test point
            TextView tvTestPoint = TestResultView.findViewById(R.id.tvTestPoint);
            //high score
            TextView tvHighScoreTestPoint = TestResultView.findViewById(R.id.tvHighScoreTestPoint);
            
            //pad to 3 digits
            tvTestPoint.setText("000".substring(Integer.toString(Point).length()) + Integer.toString(Point));
            //pad to 3 digits
            tvHighScoreTestPoint.setText("000".substring(Integer.toString(HighScoreTestPoint).length()) + Integer.toString(HighScoreTestPoint));
            
            //level up
            ImageView imgLevelUp = TestResultView.findViewById(R.id.imgLevelUp);
            // Level up is offered only below level 3 and with at least 100 points, which is five
            // first-try answers.
            if (Level == 3 || (Point < 100))
            {
                //get linear layout

                //on last level or below 100 points delete levelup button
                LinearLayout loNavigation = TestResultView.findViewById(R.id.loNavigation);
                loNavigation.removeView(imgLevelUp);
            }

            //error list / record
            LinearLayout loEmpty = TestResultView.findViewById(R.id.loEmpty);
            LinearLayout loRecord = TestResultView.findViewById(R.id.loRecord);
            LinearLayout loMain = TestResultView.findViewById(R.id.loMain);
            
            // AnswerClick raises HighScoreTestPoint whenever Point passes it and marks that as a
            // new record; a round that only matched the record sets none.
            if (IsNewRecord)
            {
                // Only one of the record panel and the plain panel stays in the dialog.
                loMain.removeView(loEmpty);
            }
            else
            {
                loMain.removeView(loRecord);
            }


            //show result dialog
                TestResultAlertDialog = dialogBuilder.create();
                // The dialog can't be dismissed, so the player has to pick replay, home or level
                // up.
                TestResultAlertDialog.setCancelable(false);
                TestResultAlertDialog.show();
        }

    //animations
        //init
            private void InitAnims()
            {
                //animVibration
                    //load animation
                    animVibration = AnimationUtils.loadAnimation(this, R.anim.vibrate);
                    //register listener
                    animVibration.setAnimationListener(this);
                //animRotate
                    //load animation
                    animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
                    //register listener
                    animRotate.setAnimationListener(this);
            }
        //started animation
        @Override
        public void onAnimationStart(Animation animation)
        {

        }
        //stopped animation
        @Override
        public void onAnimationEnd(Animation animation)
        {

        }
        //repaeated ?
        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

    //level
        private void UpdateLevel()
        {
            // tvLevel is looked up on each call because LoadUIObjects doesn't keep it.
            TextView tvLevel = findViewById (R.id.tvLevel);
            tvLevel.setText ("Level - " + Level);
        }

    //load ui objs
        private void LoadUIObjects()
        {
            //textviews
                tvQuestion = findViewById(R.id.tvQuestion);
                tvAnswer = findViewById(R.id.tvAnswer);
                tvTimer = findViewById(R.id.tvTimer);
                tvPoint = findViewById(R.id.tvPoint);
            //imageviews
                imgTimer = findViewById(R.id.imgTimer);
            //buttons
                btnAnswer1 = findViewById(R.id.btnAnswer1);
                btnAnswer2 = findViewById(R.id.btnAnswer2);
                btnAnswer3 = findViewById(R.id.btnAnswer3);
                btnAnswer4 = findViewById(R.id.btnAnswer4);
            //linearlayouts
                ResultLayout = findViewById(R.id.ResultLayout);
        }

    //set fonts
        private void SetFonts()
        {
            //create new font
            Typeface MainFont = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");
            //set font in all text objects
            tvQuestion.setTypeface(MainFont);
            tvAnswer.setTypeface(MainFont);
            btnAnswer1.setTypeface(MainFont);
            btnAnswer2.setTypeface(MainFont);
            btnAnswer3.setTypeface(MainFont);
            btnAnswer4.setTypeface(MainFont);
        }

    //load level
        private void LoadLevelList()
        {
            //defaults
                int
                    LevelLimit = 3,
                    LevelStart = 1;
            {
                //form arrai list
                LevelList = new ArrayList<String>();

                //add list
                if (Level == 2) { LevelLimit = 6; LevelStart = 4;}
                // Level 1 uses second factors 1-3, level 2 uses 4-6 and level 3 uses 7-10. Level
                // up is hidden on level 3, so Level never goes past 3.
                if (Level == 3) {LevelLimit = 10; LevelStart = 7;}
                
                for (int ii=1;ii<=10;ii++)
                {
                    for (int jj=LevelStart;jj<=LevelLimit;jj++)
                    {
                        // Entries read "first_second", so "7_4" is 7 X 4. Level 1 and 2 give 30
                        // entries and level 3 gives 40.
                        LevelList.add(ii + "_" + jj);
                    }
                }
            }
        }

    //create new question
        private void CreateNewQuestion()
        {
            //false answer count
            FalseAnswerCount = 0;
            //generate numbers
            generateNumbers();
            //set question
            tvQuestion.setText(number1 + " X " + number2 + " = ");
            // Shows "?" until the answer is right or time runs out.
            tvAnswer.setText("?");
            //set bg
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                // setBackground exists from API 16. Older devices get a flat colour instead.
                // Backgrounds are reset each question to clear the green or red of the last one.
                btnAnswer1.setBackground(getResources().getDrawable(R.drawable.answer_button));
                btnAnswer2.setBackground(getResources().getDrawable(R.drawable.answer_button));
                btnAnswer3.setBackground(getResources().getDrawable(R.drawable.answer_button));
                btnAnswer4.setBackground(getResources().getDrawable(R.drawable.answer_button));
            }
            else
            {
                //buttons
                btnAnswer1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                btnAnswer2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                btnAnswer3.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                btnAnswer4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            //buttons clickable
            btnAnswer1.setClickable(true);
            btnAnswer2.setClickable(true);
            btnAnswer3.setClickable(true);
            btnAnswer4.setClickable(true);
            //bg
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                // The result strip is reset as well, since a right or wrong answer recolours it.
                ResultLayout.setBackground(getResources().getDrawable(R.drawable.answer_button));
            }
            else
            {
                ResultLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            //set button texts
            CreateAnswers();

        }

    //create answers
        private void CreateAnswers()
        {
            //create random object
            Random rnd = new Random();
            //answers
            int
                TrueButtonOrder = rnd.nextInt(4)+1,

                answer1 = number3,
                answer2 = number1 * (number2+1),
                answer3 = (number1+1) * (number2+2),
                answer4 = (number1+1) * (number2+1);

            //try to create 3 different answers
                //0+0
                if ((number1 + number2) != answer1 && ((number1 + number2) != answer2) && ((number1 + number2) != answer4)) { answer3 = number1 + number2;}

                //0-0
                if ((number1-number2) >= 0)
                {
                    // Wrong answers are replaced by the sum and the non-negative difference when
                    // they differ from the others. For 3 X 2 the starting values 6, 9, 16, 12
                    // become 6, 9, 5, 1. TrueButtonOrder then puts answer1 on one of the four
                    // buttons.
                    if ((number1-number2) != answer1 && (number1-number2) != answer2 && (number1-number2) != answer3)
                    {
                        answer4 = (number1-number2);
                    }
                    else if ((number2-number1) >= 0 && (number2-number1) != answer1 && (number2-number1) != answer2 && (number2-number1) != answer3)
                    {
                        answer4 = (number2-number1);
                    }
                } else if ((number2-number1) >= 0 && (number2-number1) != answer1 && (number2-number1) != answer2 && (number2-number1) != answer3)
                {
                    answer4 = (number2-number1);
                }

            //place answers on buttons
                if (TrueButtonOrder == 1)
                {
                    //button1 dogru cevap olacak
                    //button2 ( number1 * (number2+1) )
                    //button3 ( (number1+1) * (number2+2) )
                    //button4 ( (number1+1) * (number2+1) )

                    //button1
                    btnAnswer1.setText(Integer.toString(answer1));
                    //button2
                    btnAnswer2.setText(Integer.toString(answer2));
                    //button3
                    btnAnswer3.setText(Integer.toString(answer3));
                    //button4
                    btnAnswer4.setText(Integer.toString(answer4));
                }
                else if (TrueButtonOrder == 2)
                {
                    //button2 dogru cevap olacak
                    //button1 ( number1 * (number2+1) )
                    //button3 ( (number1+1) * (number2+2) )
                    //button4 ( (number1+1) * (number2+1) )

                    //button2
                    btnAnswer2.setText(Integer.toString(answer1));
                    //button1
                    btnAnswer1.setText(Integer.toString(answer2));
                    //button3
                    btnAnswer3.setText(Integer.toString(answer3));
                    //button4
                    btnAnswer4.setText(Integer.toString(answer4));
                }
                else if (TrueButtonOrder == 3)
                {
                    //button3 dogru cevap olacak
                    //button1 ( number1 * (number2+1) )
                    //button2 ( (number1+1) * (number2+2) )
                    //button4 ( (number1+1) * (number2+1) )

                    //button3
                    btnAnswer3.setText(Integer.toString(answer1));
                    //button1
                    btnAnswer1.setText(Integer.toString(answer2));
                    //button2
                    btnAnswer2.setText(Integer.toString(answer3));
                    //button4
                    btnAnswer4.setText(Integer.toString(answer4));
                }
                else if (TrueButtonOrder == 4)
                {
                    //button4 dogru cevap olacak
                    //button1 ( number1 * (number2+1) )
                    //button2 ( (number1+1) * (number2+2) )
                    //button3 ( (number1+1) * (number2+1) )

                    //button4
                    btnAnswer4.setText(Integer.toString(answer1));
                    //button1
                    btnAnswer1.setText(Integer.toString(answer2));
                    //button2
                    btnAnswer2.setText(Integer.toString(answer3));
                    //button3
                    btnAnswer3.setText(Integer.toString(answer4));
                }
        }

    //numbers
        private void generateNumbers()
        {
            //create random object
            Random rnd = new Random();
            //get a number between 0 - (levelList.Count - 1)
            int ListIndex = rnd.nextInt(LevelList.size());
            //split by delimiter
            String[] numbers = LevelList.get(ListIndex).split("_");
            //assign numbers
            number1 = Integer.parseInt(numbers[0]);
            number2 = Integer.parseInt(numbers[1]);
            // number3 is the only correct answer. The entry is removed so a question never repeats
            // within a round. nextInt throws IllegalArgumentException when the list is empty, so
            // the list must not run out.
            number3 = number1*number2;
            //remove index
            LevelList.remove(ListIndex);
        }

    //ANSWER BUTTON PRESSED

        //ONCLICK1
        
        public void AnswerClick(View view)
        {
            //if not timeisup
                if (!TimeIsUp)
                {
                    //defaults
                    //button nbr
                        //convert view to button
                        Button btnAnswer = (Button)view;
                        //get number
                        int Answer = Integer.parseInt(btnAnswer.getText().toString());
                    //if dogru cevap
                    if (Answer == number3)
                    {
                        //update point
                        if (FalseAnswerCount == 0)
                        {
                            // A correct first try earns 20, a second try 10 and a third try 5.
                            // After three wrong answers it earns 0. A new high score is stored at
                            // once, so it is kept even if the player leaves mid-round.
                            Point = Point + 20;
                        }
                        else if (FalseAnswerCount == 1)
                        {
                            Point = Point + 10;
                        }
                        else if (FalseAnswerCount == 2)
                        {
                            Point = Point + 5;
                        }
                        //high score?
                        if(Point > HighScoreTestPoint)
                        {
                            //set high score
                            HighScoreTestPoint = Point;
                            IsNewRecord = true;
                            //update db
                            Db.UpdateParameter(HighScoreParamName, Integer.toString(HighScoreTestPoint));
                        }
                        //disable buttons
                        btnAnswer1.setClickable(false);
                        btnAnswer2.setClickable(false);
                        btnAnswer3.setClickable(false);
                        btnAnswer4.setClickable(false);
                        //set button dogru cevap olarak bg degistir
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        {
                            // On API 16 and up the result strip turns green too. Below that, only
                            // the pressed button changes.
                            btnAnswer.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                            ResultLayout.setBackground(getResources().getDrawable(R.drawable.answer_button_true));
                        }
                        else
                        {
                            btnAnswer.setBackgroundColor(getResources().getColor(R.color.Green));
                        }
                        //set correct result
                        tvAnswer.setText(Integer.toString(number3));
                        //start new thread
                        new Thread(new Runnable()
                        {
                            // The wait runs off the UI thread so the correct answer stays visible
                            // for one second without freezing the screen. The buttons stay
                            // unclickable during that time.
                            public void run() {
                                // wait before the next question
                                try
                                {
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException e)
                                {
                                    // An interrupted sleep only means the next question comes
                                    // sooner.
                                    e.printStackTrace();
                                }

                                // Views may only be changed on the UI thread, so the next question
                                // is posted back to it.
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        //create new random question
                                        CreateNewQuestion();
                                    }
                                });
                            }
                        }).start();
                    }
                    //else
                    else
                    {
                        //1.false answer
                        FalseAnswerCount++;

                        //set button bg for false answer
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        {
                            // Each wrong button is locked after it is pressed, so it counts only
                            // once toward FalseAnswerCount.
                            btnAnswer.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                            ResultLayout.setBackground(getResources().getDrawable(R.drawable.answer_button_false));
                        }
                        else
                        {
                            //set button background to red
                            btnAnswer.setBackgroundColor(getResources().getColor(R.color.Red));
                            //set screen background to red
                            ResultLayout.setBackgroundColor(getResources().getColor(R.color.Red));
                        }
                        //animate layout for false answer
                        if (ResultLayout != null)
                        {
                            //start animation
                            ResultLayout.startAnimation(animVibration);
                        }
                        //disable button
                        btnAnswer.setClickable(false);
                        //insert error if not exists - also writes answer on errorlist
                        Db.InsertErrorIfNotExists(number1 + " X " + number2 + " = " + number3);
                        //if falsecount == 4
                        if (FalseAnswerCount == 4)
                        {
                            //new question
                            CreateNewQuestion();
                        }
                    }
                    //update points
                    UpdatePoint();
                }
        }

    //replay - levelup
        public void rePlay(View view)
        {
            //init
            CustomInit();
            //cancel dialog
            TestResultAlertDialog.cancel();
        }

    //go home
        public void goHome(View view)
        {
            //finish activity
            finish();
        }

    //level up
        public void levelUp(View view)
        {
            //update test level
            Level++;
            //init
            CustomInit();
            //cancel dialog
            TestResultAlertDialog.cancel();
        }
    
    //ads
        //show add
        private void LoadSlaytAds()
        {
            try
            {
                //load add request
                AdRequest adRequest = new AdRequest.Builder().build();
                //load in slaytads
                slaytAds.loadAd(adRequest);
                //add listener
                slaytAds.setAdListener(new AdListener() 
                {
                    @Override
                    public void onAdClosed() 
                    {
                        // Clearing the flag lets the countdown tick again.
                        IsSlaytAdOnScreen = false;
                    }

                    // The ad is shown as soon as it loads, which is after the result dialog is
                    // already on screen.
                    @Override
                    public void onAdLoaded() 
                    {
                        //show ads
                        slaytAds.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) 
                    {
                        // No ad will be shown, so let the timer run again
                        IsSlaytAdOnScreen = false;
                    }
                });

                // The flag is raised as soon as the request is made, before the ad loads. Only
                // onAdClosed, onAdFailedToLoad or the catch below lower it.
                IsSlaytAdOnScreen = true;
            }
            catch (Exception ex)
            {
                IsSlaytAdOnScreen = false;
                Log.d("Slayd Ads Load Err", ex.getMessage());
            }
        }
}
