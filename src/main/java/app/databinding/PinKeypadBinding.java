/*
 * Holds the PIN keypad's views as final fields for code that wires up the keypad: digit buttons 0
 * to 9, camera, OK and backspace buttons, the dots row, title, top icon, divider and an ad card.
 * The constructor only stores the views it is given; a subclass resolves them from the inflated
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PinKeypadBinding extends ViewDataBinding {
    public final CardView adLayout;
    public final ImageView backspaceButton;
    public final RelativeLayout cameraButton;
    public final LinearLayout dotsLayout;
    /** The dots row, under the name the shake listener uses (as in MainLockBinding). */
    public final LinearLayout animationContainer;
    public final RelativeLayout digitButton0;
    public final RelativeLayout digitButton1;
    public final RelativeLayout digitButton2;
    public final RelativeLayout digitButton3;
    public final RelativeLayout digitButton4;
    public final RelativeLayout digitButton5;
    public final RelativeLayout digitButton6;
    public final RelativeLayout digitButton7;
    public final RelativeLayout digitButton8;
    public final RelativeLayout digitButton9;
    public final LinearLayout rootLayout;
    public final RelativeLayout okButton;
    public final TextView titleText;
    public final ImageView topIcon;
    public final View viewDivider;

    /**
     * Parameters are assigned by position, so a caller must pass the views in exactly this order.
     */
    public PinKeypadBinding(View view, CardView cardView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12, TextView textView, View view2) {
        // Passes no binding component and zero observable slots, so this base class registers
        // nothing to observe.
        super(null, view, 0);
        this.adLayout = cardView;
        this.topIcon = imageView;
        this.backspaceButton = imageView2;
        this.dotsLayout = linearLayout;
        this.animationContainer = linearLayout;
        this.rootLayout = linearLayout2;
        // digitButton0 takes the first RelativeLayout argument and digitButton1 to digitButton9
        // the next nine, followed by the camera and OK buttons. All twelve share one type, so a
        // swapped argument would still compile.
        this.digitButton0 = relativeLayout;
        this.digitButton1 = relativeLayout2;
        this.digitButton2 = relativeLayout3;
        this.digitButton3 = relativeLayout4;
        this.digitButton4 = relativeLayout5;
        this.digitButton5 = relativeLayout6;
        this.digitButton6 = relativeLayout7;
        this.digitButton7 = relativeLayout8;
        this.digitButton8 = relativeLayout9;
        this.digitButton9 = relativeLayout10;
        this.cameraButton = relativeLayout11;
        this.okButton = relativeLayout12;
        this.titleText = textView;
        this.viewDivider = view2;
    }
}
