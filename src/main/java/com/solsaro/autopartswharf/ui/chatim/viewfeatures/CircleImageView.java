package com.solsaro.autopartswharf.ui.chatim.viewfeatures;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像 (item_message leftAvatar / rightAvatar). The drawing is hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
