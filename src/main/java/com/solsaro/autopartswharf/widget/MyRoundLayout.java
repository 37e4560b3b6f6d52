package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout clipped to a pill shape (corner radius = half its height), used for the search
 * boxes of the cart screens.
 */
public class MyRoundLayout extends RelativeLayout {

    public MyRoundLayout(Context context) {
        this(context, null);
    }

    public MyRoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        setClipToOutline(true);
    }
}
