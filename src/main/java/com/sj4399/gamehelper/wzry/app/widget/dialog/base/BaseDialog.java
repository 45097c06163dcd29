/*
 * Base for custom dialogs: subclasses build their view in getContentView, which onCreate calls,
 * and the window is then sized to 80 percent of the screen width with content height and the soft
 * keyboard kept hidden. The typed listener is only stored here for subclasses to use.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.WzryDialogListener;

public abstract class BaseDialog<CB> extends Dialog {
    public WzryDialogListener<CB> dialogListener;
    protected Context mContext;
    protected LayoutInflater layoutInfater;

    public BaseDialog(Context context) {
        this(context, R.style.CommonDialogTheme);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        layoutInfater = LayoutInflater.from(context);
    }

    protected abstract View getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        // Width comes from the display metrics, so a 1080 px wide screen gives (int)(1080 * 0.8) =
        // 864 px; the height wraps the content.
        getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setOnButtonClickListener(WzryDialogListener<CB> dialogListener) {
        this.dialogListener = dialogListener;
    }
}
