package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog pinned to the bottom of the screen, full width, as tall as its content. The theme
 * (e.g. ActionSheetDialogStyle) gives the slide-in animation and the dim.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        placeWindow(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Bottom gravity with the full screen width; height is WRAP_CONTENT or MATCH_PARENT.
     */
    protected void placeWindow(int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // The default dialog background has insets that would keep it off the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        window.setAttributes(lp);
    }
}
