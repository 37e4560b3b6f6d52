package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * BottomDialog whose window fills the whole screen: the content view draws its own dim area
 * (tapping it closes the sheet in the callers) with the options at the bottom.
 */
public class BottomMatchDialog extends BottomDialog {

    public BottomMatchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        placeWindow(WindowManager.LayoutParams.MATCH_PARENT);
    }
}
