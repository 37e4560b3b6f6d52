/*
 * Shows the saved phrases in a bottom sheet and reports what the user picks. A tapped row gives
 * its index, and a typed phrase goes out as the send button's tag. The edit icon is passed on as
 * it is. Picking a row or sending closes the sheet after the callback, edit leaves it open, and
 * close only dismisses it.
 */
package com.solsaro.autopartswharf.ui.chatim.viewfeatures;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.model.ChangyongyuModel;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语弹窗 (bottom sheet).
 * <p>
 * Layout layout_changyongyu_show_dialog: ListView lv_changyongyu (the phrases), EditText
 * et_changyongyu_custom with TextView tv_changyongyu_send (send a phrase typed here), ImageView
 * iv_changyongyu_edit (编辑) and ImageView iv_close.
 */
public class ChangyongyuShowDialog extends Dialog {

    /**
     * The position matches the index in the constructor's list, because rows are built one per
     * model in the same order.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * @param itemListener gets the position of a tapped phrase in list
     * @param sendListener gets the send button, whose tag is the typed text (a String)
     * @param editListener gets the edit button
     */
    public ChangyongyuShowDialog(Activity context, List<ChangyongyuModel> list, OnItemClickListener itemListener,
                                 View.OnClickListener sendListener, View.OnClickListener editListener) {
        super(context, R.style.VinResultDialogStyle);
        // The view is inflated without a parent, so its root size is set later by window.setLayout
        // instead of by the layout's own params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_changyongyu_show_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_changyongyu);
        final EditText etCustom = (EditText) view.findViewById(R.id.et_changyongyu_custom);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_changyongyu_send);
        ImageView ivEdit = (ImageView) view.findViewById(R.id.iv_changyongyu_edit);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        List<String> contents = new ArrayList<>();
        for (ChangyongyuModel model : list) {
            // A null content becomes an empty row instead of being skipped, which keeps row
            // positions aligned with list.
            contents.add(model.getContent() == null ? "" : model.getContent());
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, contents));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Every listener may be null; the sheet still works, and the tap only closes it.
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
                dismiss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces does nothing and the sheet stays open.
                String text = etCustom.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                // The text travels as the clicked view's tag, so sendListener must read v.getTag()
                // as a String.
                v.setTag(text);
                if (sendListener != null) {
                    sendListener.onClick(v);
                }
                dismiss();
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit does not dismiss; the caller decides whether to close the sheet or open
                // another screen over it.
                if (editListener != null) {
                    editListener.onClick(v);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom at full width, with the height following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
