/*
 * Draws a vertical strip of letters, A to Z unless setLetters replaces them, each in an equal
 * slice of the view's height. Every touch event is mapped from its y coordinate to a slice index.
 * When that index changes to a valid slot, the listener gets the letter and an optional TextView
 * shows it. Lifting or cancelling hides that TextView and clears the stored index to -1.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.res.R.color;
import app.res.R.dimen;

public class SideBar extends View {

    // 触摸事件
    private OnTouchingLetterChangedListener listener;
    // 26个字母
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView letterView;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawLetter(Canvas canvas, String letter, float x, float y) {
        // y arrives as the slot's centre; adding half the font spacing gives the bottom of a line
        // box centred there, and subtracting the descent gives the baseline, so the glyph sits
        // vertically centred.
        Paint.FontMetrics fm = paint.getFontMetrics();

        // 2/ getFontSpacing测量出的是行间距
          y += paint.getFontSpacing() / 2;

        y -= fm.descent;

        // 4/ 还需修正一下起始位置，使baseline看起来，在中下部；
        if (y < -fm.ascent - fm.descent) {
            // The clamps keep the first letter from being cut off at the top and the last from
            // going below the view.
            y = -fm.ascent - fm.descent;
        }
        if (y > getHeight()) {
            y = getHeight();
        }

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(letter, x, y, paint);
    }

    /**
     * Overriding dispatch and always returning true consumes every event here, so this view's
     * onTouchEvent and any OnTouchListener set on it are never called.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // 这是一个 float值，表示与正上方之间的比例
        //点击y坐标所占总高度的比例*数组长度=》点击到了第几个字母
        int selectIndex = (int) (y / getHeight() * letters.length);

        switch (action) {
            // ACTION_UP and ACTION_CANCEL reset the selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;//点完后重置
                invalidate();
                if (letterView != null)
                    letterView.setVisibility(View.INVISIBLE);
                break;
            default:
                // Fires only when the slot changes, so moving within one letter reports it once.
                // With a height of 520 and 26 letters each slot is 20 px, and y = 130 gives 6.5,
                // cast to 6, which is G.
                if (oldIndex != selectIndex) {
                    // The cast truncates toward zero, so a point less than one slot above the top
                    // still maps to 0 (A); y at or below the bottom edge gives an index past the
                    // end and is ignored.
                    if (selectIndex > -1 && selectIndex < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[selectIndex]);
                        }
                        if (letterView != null) {
                            letterView.setText(letters[selectIndex]);
                            letterView.setVisibility(View.VISIBLE);

                        }
                        selectedIndex = selectIndex;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度


        // Float division keeps the slots exact even when the height isn't a multiple of the letter
        // count.
        float singleHeight = height / (float) letters.length;// 获取每一个字母的高度
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(color.color_999));
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDimensionPixelOffset(dimen.dimen_size_12));
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2.0f;
            drawLetter(canvas, letters[i], xPos, i * singleHeight + singleHeight/2);
            // The reset is why colour, anti-aliasing and text size are set again at the top of
            // each pass; drawLetter's font metrics depend on them.
            paint.reset();// 重置画笔
        }
    }

    /**
     * The new array also sets the slot count that touch mapping uses from the next event on.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public String[] getLetters() {
        return letters;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView letterView) {
        // Optional overlay for the current letter; with null, only the listener is told.
        this.letterView = letterView;
    }

    // 接口回调
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
