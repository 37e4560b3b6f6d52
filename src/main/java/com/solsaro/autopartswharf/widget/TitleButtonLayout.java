/*
 * Builds a row of segmented tab buttons, one TextView per name, with exactly one button selected
 * at a time. Only the two-argument constructor inflates the layout and sets context and
 * ll_root_view, and setBtns needs both. setBtns rebuilds the row and keeps the previous selection
 * index if it still fits. Clicking an unselected button moves the selection and reports its
 * position and text to OnSelectListener, so the listener must be set before any click.
 * setOnBtnClickListener also moves the selection back to the first button, which requires setBtns
 * to have run.
 */
package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

public class TitleButtonLayout extends LinearLayout {

    /**
     * Holds the buttons in position order, so lastSelect indexes the currently selected one.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<String> listBtnNames = new ArrayList<>();
    /**
     * Index of the selected button. It survives setBtns while it stays within the new list size.
     */
    private int lastSelect = 0;
    private Context context;
    private LinearLayout ll_root_view;

    public TitleButtonLayout(Context context) {
        super(context);
    }

    public TitleButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_title_button, this);
        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
    }

    public void setBtns(List<String> btnNames) {
        listBtnNames = btnNames;
        ll_root_view.removeAllViews();
        textViews.clear();
        // Example: lastSelect 3 with a new list of 2 names resets it to 0. An empty list also
        // resets it to 0 and adds no buttons.
        if (lastSelect >= btnNames.size()) {
            lastSelect = 0;
        }
        for (int i = 0; i < btnNames.size(); i++) {
            View view = View.inflate(context, R.layout.layout_title_button_text_left, null);
            TextView btn = (TextView) view.findViewById(R.id.btn);
            // A single-button list takes the left background, because the i == 0 check comes
            // first.
            if (i == 0) {
                btn.setBackground(context.getResources().getDrawable(R.drawable.tab_draw_inquiry_left));
            } else if (i == btnNames.size() - 1) {
                btn.setBackground(context.getResources().getDrawable(R.drawable.tab_draw_inquiry_right));
            } else {
                btn.setBackground(context.getResources().getDrawable(R.drawable.tab_draw_inquiry_middle));
            }
            btn.setText(btnNames.get(i));
            // The selected index carries over from the previous list when it is still in range;
            // otherwise the first button is selected.
            if (i == lastSelect) {
                btn.setSelected(true);
            }
            // The tag stores the position, which the click handler reads back as an int.
            btn.setTag(i);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the button that is already selected does nothing and does not notify
                    // the listener.
                    if (!view.isSelected()) {
                        int pos = (int) view.getTag();
                        view.setSelected(true);
                        // The old button is deselected through lastSelect before the index is
                        // updated to pos.
                        textViews.get(lastSelect).setSelected(false);
                        lastSelect = pos;
                        onSelectListener.onselect(pos, ((TextView) view).getText().toString());
                    }
                }
            });
            ll_root_view.addView(view);
            textViews.add(btn);
        }
    }


    public List<String> getListBtnNames() {
        return listBtnNames;
    }

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onselect(int pos, String name);
    }

    /**
     * Example: with lastSelect 2, button 0 is selected, button 2 is cleared and lastSelect becomes
     * 0, without notifying the listener.
     */
    public void setOnBtnClickListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        if (lastSelect != 0) {
            textViews.get(0).setSelected(true);
            textViews.get(lastSelect).setSelected(false);
            lastSelect = 0;
        }
    }
}
