package com.solsaro.autopartswharf.ui.chatim.viewfeatures;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tenlanes.thinktankyoung.R;

/**
 * 聊天页标题栏 (chat_title, imagePreviewTitle).
 * <p>
 * Layout layout_template_title: ImageView title_back (back arrow, left), TextView title_text
 * (centred), ImageView title_more ("more" icon, right). The initial title is the tag's
 * android:text. Back finishes the activity; the more icon shows only for group chats.
 */
public class TemplateTitle extends RelativeLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView tvTitle;
    private final ImageView ivMore;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_template_title, this);
        tvTitle = (TextView) findViewById(R.id.title_text);
        ivMore = (ImageView) findViewById(R.id.title_more);
        ImageView ivBack = (ImageView) findViewById(R.id.title_back);

        tvTitle.setText(readText(context, attrs));
        ivMore.setVisibility(View.GONE);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    private static CharSequence readText(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return "";
        }
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        if (resId != 0) {
            return context.getText(resId);
        }
        String text = attrs.getAttributeValue(ANDROID_NS, "text");
        return text == null ? "" : text;
    }

    /**
     * Group chats (V2TIM_GROUP) get the "more" icon, one-to-one chats do not.
     */
    public void setChatType(int type) {
        ivMore.setVisibility(type == V2TIMConversation.V2TIM_GROUP ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setMoreImgAction(OnClickListener listener) {
        ivMore.setOnClickListener(listener);
    }
}
