/*
 * Button that tags each instance created with layout attributes as "CalcButton".
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button{
    Context context;

    public MyButton(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        setTag("CalcButton");
    }
}
