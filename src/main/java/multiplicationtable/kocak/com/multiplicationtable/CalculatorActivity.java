/*
 * Runs a simple four-function calculator shown in one TextView. Each key press arrives in
 * calcButtonClick, which reads the key's label and moves a four-state machine (clear, left
 * operand, right operand, result). It edits the display string ResultText and keeps number1,
 * number2, number3 and Operation in step with it. Operands are re-read from the display by
 * splitting on the current operator (parseNumber1, parseNumber2, parseNumber2AsStr). getResult
 * computes and rounds the value. Delete key presses call updateMode, which works out the state
 * again from whatever text is left.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

public class CalculatorActivity extends AppCompatActivity {

    TextView tvResult;
    /**
     * The four states of the entry machine, held in MODE: nothing typed, typing the first number,
     * typing after an operator, and showing a finished "a op b = c" line.
     */
    final int CLEAR_MODE = 1;
    final int ENTRY_MODE_LEFT = 2;
    final int ENTRY_MODE_RIGHT = 3;
    final int RESULT_MODE = 4;
    int MODE = CLEAR_MODE;
    /**
     * Keypad buttons from the layout, filled in onCreate.
     */
    ArrayList<MyButton> CalcButtonList;

    /**
     * Everything the user sees, and the only source the operands are parsed back from, so its
     * format matters. A typed operator is written with spaces, as in "12 + 5", and a chained
     * result without them, as in "17.0X".
     */
    String ResultText = "";
    /**
     * Last parsed first operand, second operand and computed result. number3 also supplies the
     * first number when an operator follows "=".
     */
    float number1 = 0;
    float number2 = 0;
    float number3 = 0;
    int Number2BeginIndex = 0;
    String Operation = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.calculator_layout);

        // Runs after setContentView because findViewById needs the inflated layout.
        CustomInit();
    }

    private void CustomInit(){

        FillCalcButtonList();
        SetCalcButtonsHeightSameWithWidth();
        tvResult = findViewById(R.id.tvResult);

    }

    private void SetCalcButtonsHeightSameWithWidth(){

        for(MyButton btn: CalcButtonList){
            btn.getWidth();
        }
    }

    /**
     * Each id is cast to MyButton, so the layout must declare these keys as that type.
     */
    private void FillCalcButtonList(){

        CalcButtonList = new ArrayList<>();
        CalcButtonList.add((MyButton)findViewById(R.id.btnRes));
        CalcButtonList.add((MyButton)findViewById(R.id.btnPlus));
        CalcButtonList.add((MyButton)findViewById(R.id.btnMinus));
        CalcButtonList.add((MyButton)findViewById(R.id.btnMultply));
        CalcButtonList.add((MyButton)findViewById(R.id.btn0));
        CalcButtonList.add((MyButton)findViewById(R.id.btn1));
        CalcButtonList.add((MyButton)findViewById(R.id.btn2));
        CalcButtonList.add((MyButton)findViewById(R.id.btnDivide));
        CalcButtonList.add((MyButton)findViewById(R.id.btn3));
        CalcButtonList.add((MyButton)findViewById(R.id.btn4));
        CalcButtonList.add((MyButton)findViewById(R.id.btn5));
        CalcButtonList.add((MyButton)findViewById(R.id.btn6));
        CalcButtonList.add((MyButton)findViewById(R.id.btn7));
        CalcButtonList.add((MyButton)findViewById(R.id.btn8));
        CalcButtonList.add((MyButton)findViewById(R.id.btn9));
        CalcButtonList.add((MyButton)findViewById(R.id.btnDot));


    }

    /**
     * Its single View parameter suits a layout onClick handler. The button's label picks the
     * action: "C" clears everything, "Sil" deletes one character, and any other key is handled by
     * the current MODE. The display is refreshed at the end in every case.
     */
    public void calcButtonClick(View v) {

        MyButton btn = (MyButton)v;
        String ch = btn.getText().toString();

        if(ch.equals("C")){

            MODE = CLEAR_MODE;
            ResultText = "";
            Operation = "";
            number1 = 0;
            number2 = 0;
            number3 = 0;
        }
        else if(ch.equals("Sil")) {

            // A finished "a op b = c" line is not edited back; it is cleared, and the empty-text
            // branch below then clears it again.
            if (ResultText.contains("=")) {
                MODE = CLEAR_MODE;
                ResultText = "";
                Operation = "";
                number1 = 0;
                number2 = 0;
                number3 = 0;
            }

            if(ResultText!=null && ResultText.length()>0){

                // Drops the last character and then lets updateMode infer the state, since one
                // delete can remove a digit, a dot or an operator.
                ch = ResultText.substring(ResultText.length()-1,ResultText.length());
                ResultText = ResultText.substring(0,ResultText.length()-1);


                //Update Modes
                updateMode();


            }
            else{
                MODE = CLEAR_MODE;
                ResultText = "";
                Operation = "";
                number1 = 0;
                number2 = 0;
                number3 = 0;
            }

        }
        else {

            if (MODE == CLEAR_MODE) {
                if (IsEntryNumeric(ch)) {
                    ResultText += ch;
                    MODE = ENTRY_MODE_LEFT;
                } else if (ch.equals("-")) {
                    ResultText = ch;
                }
            } else if (MODE == ENTRY_MODE_LEFT) {
                if (IsEntryNumeric(ch)) {

                    // a lone zero is replaced by the new digit, after a leading "-" too
                    if (parseNumber1() == 0 && !ResultText.contains(".")) {
                        ResultText = ResultText.substring(0, ResultText.length() - 1) + ch;
                    } else {
                        ResultText += ch;
                    }
                } else if (IsEntryDot(ch)) {
                    // Allows only one decimal point in the first number.
                    if (!ResultText.contains("."))
                        ResultText += ch;

                } else if (IsEntryOperation(ch)) {
                    // A trailing dot is dropped before parsing, so "12." followed by "+" becomes
                    // "12 + ".
                    if (IsLastEntryDot(ResultText)) {
                        ResultText = ResultText.substring(0, ResultText.length() - 1);
                    } else if (IsLastEntryOperation(ResultText)) {
                        ResultText = ResultText.substring(0, ResultText.length() - 1);
                    }
                    number1 = Float.parseFloat(ResultText);
                    MODE = ENTRY_MODE_RIGHT;
                    // The spaces written here are what getSplitterCh splits later, and
                    // Float.parseFloat ignores them.
                    ResultText += " " + ch + " ";
                    Operation = ch;
                }
            } else if (MODE == ENTRY_MODE_RIGHT) {
                if (IsEntryNumeric(ch)) {


                    // The check only matches an unspaced piece, as in the chained "5.0X0". There a
                    // non-zero digit replaces the zero and rebuilds the text, so "7" gives "5.0 X
                    // 7". A second "0" is ignored.
                    String number2Str = parseNumber2AsStr();
                    if (number2Str.equals("0")) {
                        if (!ch.equals("0")) {
                            ResultText = number1 + " " + Operation + " " + ch;
                        }
                    } else {
                        ResultText += ch;
                    }
                } else if (IsEntryDot(ch)) {
                    String number2Str = parseNumber2AsStr();
                    // A dot is added only if the second number has none yet and an operator is not
                    // the last character, so "12 + ." is rejected.
                    if (!number2Str.contains(".") && number2Str != null && !IsLastEntryOperation(ResultText)) {
                        ResultText += ch;
                    }

                } else if (IsEntryOperation(ch)) {


                    // This is true while no second number is typed, as in "12 + " or after a
                    // chained result like "5.0X". The operator is then swapped rather than
                    // computed.
                    if (IsLastEntryOperation(ResultText)) {

                        // The operator is the last character before any trailing space.
                        int OperatorEnd = ResultText.trim().length();
                        // Example: "12 + " with "X" keeps "12 ", inserts "X" and keeps the
                        // trailing " ", giving "12 X ". The unspaced "5.0X" with "-" gives "5.0-".
                        ResultText = ResultText.substring(0, OperatorEnd - 1) + ch + ResultText.substring(OperatorEnd);
                        Operation = ch;
                    } else {
                        // Chaining: "12 + 5" then "X" computes 17, shows "17.0X" and carries 17
                        // forward as number1 for the next operator.
                        number1 = parseNumber1();
                        number2 = parseNumber2();
                        number3 = getResult(number1, number2, Operation);
                        ResultText = number3 + ch;
                        number1 = number3;
                        Operation = ch;
                        MODE = ENTRY_MODE_RIGHT;
                    }

                } else if (IsEntryResult(ch) && !IsLastEntryOperation(ResultText)) {
                    // With no second number typed yet, "=" is ignored.
                    number1 = parseNumber1();
                    number2 = parseNumber2();
                    number3 = getResult(number1, number2, Operation);

                    // Float.toString(17.0f) is "17.0", so whole results lose the ".0" suffix: "12
                    // + 5" becomes "12 + 5 = 17".
                    if(Float.toString(number3).endsWith(".0")){
                        ResultText += " = " + Float.toString(number3).substring(0, Float.toString(number3).length() - 2);
                    } else {
                        ResultText += " = " + number3;
                    }
                    number1 = number3;
                    MODE = RESULT_MODE;
                    Operation = "";
                }
            } else if (MODE == RESULT_MODE) {
                // A digit after a result starts a fresh first number and drops the old line.
                if (IsEntryNumeric(ch)) {
                    ResultText = ch;
                    MODE = ENTRY_MODE_LEFT;
                } else if (IsEntryDot(ch)) {
                    // A dot or "=" after a result clears the calculator instead of editing it.
                    ResultText = "";
                    MODE = CLEAR_MODE;
                    Operation = "";
                    number1 = 0;
                    number2 = 0;
                    number3 = 3;
                } else if (IsEntryOperation(ch)) {
                    // An operator after a result continues from number3 in the unspaced chained
                    // form, for example "17X", and goes straight to right-operand entry.
                    if(Float.toString(number3).endsWith(".0")){
                        ResultText = Float.toString(number3).substring(0, Float.toString(number3).length() - 2) + ch;
                    } else {
                        ResultText =  number3 + ch;
                    }

                    Operation = ch;
                    MODE = ENTRY_MODE_RIGHT;

                } else if (IsEntryResult(ch)) {

                    ResultText = "";
                    MODE = CLEAR_MODE;
                    Operation = "";
                    number1 = 0;
                    number2 = 0;
                    number3 = 3;

                }

            }

        }

        //Update Value
        tvResult.setText(ResultText);

    }

    /**
     * Returns the text after the operator, spaces included, so "12 + " yields " " and "12 + 5"
     * yields " 5". Operation must be one of the four operators, because otherwise splitedResult
     * stays null.
     */
    private String parseNumber2AsStr() {
        String number2 ="";
        String[] splitedResult = null;

        if(Operation.equals("+")){
            splitedResult = ResultText.split(getSplitterCh("+"));

        } else if(Operation.equals("-")){
            splitedResult = ResultText.split(getSplitterCh("-"));

            // With a negative first number, "-3 - 2" splits into "", "3 " and " 2", so the last
            // piece gets a "-" prefix.
            if(splitedResult.length==3 && splitedResult[0].equals("")){
                splitedResult[2] = "-" + splitedResult[2];
            }
        } else if(Operation.equals("/")){
            splitedResult = ResultText.split(getSplitterCh("/"));
        } else if(Operation.equals("X")){
            splitedResult = ResultText.split(getSplitterCh("X"));
        }

        // With fewer than two pieces no second number exists yet and "" is returned.
        if(splitedResult.length>=2){
            number2 = splitedResult[splitedResult.length-1];
        }

        return number2;
    }

    /**
     * A leading "-" is skipped, so a negative first number is not mistaken for a subtraction. A
     * lone "-" has length 1, is not stripped, and goes back to CLEAR_MODE.
     */
    private void updateMode() {
        // Works on a copy, so the leading-minus strip below only affects the operator test and not
        // the shown text.
        String remainingResultText = ResultText;

        //if between -(Number) and (Number) like values
        if (remainingResultText.length() > 1 && remainingResultText.substring(0, 1).equals("-")) {
            remainingResultText = remainingResultText.substring(1, remainingResultText.length());
        }

        // No operator character left means only a first number remains. For example "17.0X" with
        // its "X" deleted becomes "17.0" in left-operand mode.
        if (!remainingResultText.contains("+") && !remainingResultText.contains("-")
                && !remainingResultText.contains("X") && !remainingResultText.contains("/") ) {

            if(remainingResultText.length()>0){
                MODE = ENTRY_MODE_LEFT;
                // "12 " is left after deleting " + " and is parsed back without its space.
                ResultText = ResultText.trim();
                Operation="";
            }
            else {
                MODE = CLEAR_MODE;
                Operation="";
                number1=0;
                number2=0;
                number3=3;
            }

        } else {

            // Any operator still present means the right operand is being edited again, as when
            // "12 + 5" becomes "12 + ".
            if (remainingResultText.length() > 1) {
                MODE = ENTRY_MODE_RIGHT;
            } else {
                // A lone "-" is left: the next digit starts a negative first number again.
                MODE = CLEAR_MODE;
            }
        }



    }


    /**
     * Splits the display on the current operator and parses the first piece. With no operator the
     * whole text is parsed. Float.parseFloat skips surrounding spaces, so "12 " parses as 12.
     */
    private float parseNumber1() {
        float number1=0;

        if(Operation.equals("+")){
            number1 = Float.parseFloat(ResultText.split(getSplitterCh("+"))[0]);

        } else if(Operation.equals("-")){
            String[] splitedResult = ResultText.split(getSplitterCh("-"));

            if(splitedResult.length==2){
                number1 = Float.parseFloat(splitedResult[0]);
            }

            // A leading minus produces an empty first piece: "-3 - 2" gives "", "3 ", " 2", so
            // number1 becomes -3.
            if(splitedResult.length==3 && splitedResult[0].equals("")){
                number1 = -1 * Float.parseFloat(splitedResult[1]);
            }
        } else if(Operation.equals("/")){
            number1 = Float.parseFloat(ResultText.split(getSplitterCh("/"))[0]);
        } else if(Operation.equals("X")){
            number1 = Float.parseFloat(ResultText.split(getSplitterCh("X"))[0]);
        }else{
            number1 = Float.parseFloat(ResultText);
        }

        return number1;
    }

    /**
     * Like parseNumber1 but takes the piece after the operator; it returns 0 when Operation is
     * empty.
     */
    private float parseNumber2() {
        float number2=0;

        if(Operation.equals("+")){
            number2 = Float.parseFloat(ResultText.split(getSplitterCh("+"))[1]);
        } else if(Operation.equals("-")){
            String[] splitedResult = ResultText.split(getSplitterCh("-"));

            if(splitedResult.length==2){
                number2 = Float.parseFloat(splitedResult[1]);
            }

            // When the first number is negative, the second is returned negated: "-3 - 2" gives
            // -2. getResult's both-negative branch relies on this.
            if(splitedResult.length==3 && splitedResult[0].equals("")){
                number2 = -1 * Float.parseFloat(splitedResult[2]);
            }

        } else if(Operation.equals("/")){
            number2 = Float.parseFloat(ResultText.split(getSplitterCh("/"))[1]);

        } else if(Operation.equals("X")){
            number2 = Float.parseFloat(ResultText.split(getSplitterCh("X"))[1]);
        }

        return number2;
    }

    /**
     * split takes a regular expression and "+" is a regex quantifier, so "+" and "-" are escaped.
     * "X" and "/" match literally as they are.
     */
    private String getSplitterCh(String operation) {
        String splitter = operation;
        if(operation.equals("+")){
            splitter =  "\\+";
        }
        else if(operation.equals("-")){
            splitter =  "\\-";
        }

        return splitter;
    }

    private Float getResult(float number1, float number2, String operation) {
        float Result = 0;
        if (operation.equals("+")) {
            Result = number1 + number2;
        } else if (operation.equals("-")) {

            // Pairs with parseNumber2's negation. For "-3 - 2" the operands arrive as -3 and -2,
            // and adding magnitudes gives -(3 + 2) = -5.
            if (number1 < 0 && number2 < 0) {
                Result = -1 * (Math.abs(number1) + Math.abs(number2));
            } else {
                Result = number1 - number2;

            }
        } else if (operation.equals("X")) {
            Result = number1 * number2;
        } else if (operation.equals("/")) {
            Result = number1 / number2;
        }

        // The result is rounded to two decimals: 10 / 3 = 3.3333 becomes 333.33, which rounds to
        // 333 and then to 3.33. Math.floor keeps large results and Infinity, which an int would
        // cap.
        return (float) Math.floor(Result * 100.0f + 0.5f) / 100.0f;
    }

    private boolean IsEntryResult(String ch) {
        boolean IsResult = false;
        if (ch.equals("=")) {
            IsResult = true;
        }

        return IsResult;
    }

    /**
     * Null or empty text counts as not ending in a dot.
     */
    private boolean IsLastEntryDot(String resultText) {

        boolean IsDot = false;

        if (resultText != null && resultText.length() > 0) {
            if (resultText.substring(resultText.length() - 1, resultText.length()).equals(".")) {
                IsDot = true;
            }
        }

        return IsDot;
    }

    private boolean IsLastEntryOperation(String resultText) {
        boolean IsOp = false;

        if (resultText != null && resultText.trim().length() > 0) {

            // The spaces around an operator don't count, so "12 + " ends in "+".
            String Trimmed = resultText.trim();
            String LastCh = Trimmed.substring(Trimmed.length() - 1, Trimmed.length());

            if (LastCh.equals("+") || LastCh.equals("-") || LastCh.equals("X")
                    || LastCh.equals("/")) {
                IsOp = true;
            }

        }

        return IsOp;

    }

    private boolean IsEntryOperation(String ch) {
        boolean IsOperation = false;

        if (ch.equals("+") || ch.equals("-") || ch.equals("X") || ch.equals("/")) {
            IsOperation = true;
        }

        return IsOperation;
    }

    private boolean IsEntryDot(String ch) {
        boolean IsDot = false;

        if (ch.equals(".")) {
            IsDot = true;
        }

        return IsDot;
    }

    private boolean FirstEntryDone() {
        boolean Done = false;

        if (tvResult.getText().length() > 0) {
            Done = true;
        }

        return Done;
    }

    /**
     * Only the single characters 0 to 9 count, so a multi-character label is never numeric.
     */
    private boolean IsEntryNumeric(String ch) {
        boolean IsNumeric = false;
        if (ch.equals("0") || ch.equals("1") || ch.equals("2") || ch.equals("3")
                || ch.equals("4") || ch.equals("5") || ch.equals("6")
                || ch.equals("7") || ch.equals("8") || ch.equals("9")) {
            IsNumeric = true;
        }

        return IsNumeric;
    }

    /**
     * Closes the calculator screen. Its View parameter suits a layout onClick binding.
     */
    public void finishActivity(View view){
        finish();
    }
}
