/*
 * Shows the caller's saved phrases as a vertical list and returns the chosen one through the
 * listener. Picking a row reports that item's text and closes the dialog. The close icon and taps
 * on the root layout outside the content panel also close it. The edit icon opens the phrase
 * editing screen for a result, with request code 101, and leaves this dialog open.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.chatim.adapter.CommonWordsShowListAdapter;
import com.solsaro.autopartswharf.ui.chatim.ui.ChangyongyuEditActivity;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 功能：常用语
 */

public class CommonWordsShowDialog extends Dialog {

    private Activity mContext;
    private ViewHolder viewHolder;

    public CommonWordsShowDialog(@NonNull Activity context, List<MessageCommonWordListVO.DataBean.ListBean> contentBeans, OnClickListener listener) {
        super(context, R.style.VinResultDialogStyle);

        init(context, contentBeans, listener);
    }

    private void init(@NonNull Activity context, List<MessageCommonWordListVO.DataBean.ListBean> contentBeans, CommonWordsShowDialog.OnClickListener onClickListener) {
        this.mContext = context;

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_common_words_show_dialog, null);
        viewHolder = new ViewHolder(convertView);

        // The adapter reports a row index, which is looked up in the same contentBeans list the
        // adapter was given. A tap on index 2 sends the third item's phrase and then dismisses the
        // dialog.
        CommonWordsShowListAdapter commonWordsShowListAdapter = new CommonWordsShowListAdapter(context, contentBeans, new CommonWordsShowListAdapter.OnclickCallBack() {
            @Override
            public void onitemclick(int index) {
                onClickListener.onItemClick(contentBeans.get(index).getCommonWords());
                dismiss();
            }
        });
        viewHolder.rcCommonWordList.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rcCommonWordList.setAdapter(commonWordsShowListAdapter);

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Any tap that reaches the root layout dismisses the dialog, which acts as a tap outside
        // the panel.
        viewHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Passing null still makes the panel clickable. Taps inside it are consumed here instead
        // of falling through to the root layout and closing the dialog.
        viewHolder.llContentView.setOnClickListener(null);

        viewHolder.ivCustomWordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result for code 101 goes to the activity's onActivityResult, not to this
                // dialog.
                Intent intent = new Intent(context, ChangyongyuEditActivity.class);
                context.startActivityForResult(intent, 101);
            }
        });
        setStatusColors();
        setContentView(convertView);
    }

    static class ViewHolder {
        @BindView(R.id.tv_custom_word_show)
        TextView tvCustomWordShow;
        @BindView(R.id.iv_custom_word_edit)
        ImageView ivCustomWordEdit;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.rc_common_word_list)
        RecyclerView rcCommonWordList;
        @BindView(R.id.ll_content_view)
        LinearLayout llContentView;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener {
        void onItemClick(String text);
    }

    /**
     * Draws behind the status bar with a transparent color. Exceptions are printed and ignored, so
     * setup continues.
     */
    private void setStatusColors() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
