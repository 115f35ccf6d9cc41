/*
 * An AppCompatEditText that registers itself as its own touch listener from each of its three
 * constructors. onTouch returns false in every case, so the EditText's default touch handling,
 * such as focus and cursor placement, still runs.
 */
package com.privifen.ldx.ui.release.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class EditLeftInput extends AppCompatEditText implements View.OnTouchListener{
    public EditLeftInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EditLeftInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditLeftInput(Context context) {
        super(context);
        init();
    }
    public void init(){
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            // Index 2 of getCompoundDrawables() is the right-hand drawable, since the array is
            // ordered left, top, right, bottom.
            if(this.getCompoundDrawables()[2] != null){
                int eventX = (int) event.getX();
                int maxX = this.getWidth() - this.getPaddingRight();
                int minX = maxX - this.getCompoundDrawables()[2].getIntrinsicWidth();
            }
        }
        return false;
    }


}
