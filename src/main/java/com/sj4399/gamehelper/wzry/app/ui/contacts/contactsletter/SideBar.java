/*
 * Draws the 27 labels A to Z and # evenly down the view and reports the label under the finger
 * while it is pressed or dragged. Drawing and touch use the same cell height (height / 27), so
 * each label's hit band is the band it is drawn in. The index and label go to the callback set by
 * setOnStrSelectCallBack.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.contactsletter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人列表右侧的字母索引条：按下或滑过某个字母时回调该字母。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Scaled density makes the 12 follow the user's font-size setting as well as screen
        // density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter cell above each cell's bottom: with height 540 the cell
            // is 20, so "A" is drawn at y 15 and "B" at y 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // E.g. y 105 on a 540-high bar gives 105 / 540 * 27 = 5.25, which truncates to 5, "F".
            // The cast truncates toward zero, so a y just above the top (between -cell and 0) also
            // maps to 0, "A".
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (index >= 0 && index < LETTERS.length && callBack != null) {
                callBack.onSelectStr(index, LETTERS[index]);
            }
            // The event is consumed even when no label matched or no callback is set, so later
            // MOVE events keep arriving; UP and CANCEL fall through to the default handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
