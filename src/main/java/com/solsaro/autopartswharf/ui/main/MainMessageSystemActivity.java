/*
 * Shows the system notification conversation as a list. onCreate binds the layout, initUI attaches
 * MainMessageSystemAdapter to the RecyclerView, and initData marks the conversation read and
 * fetches its history through V2TIMManager. The activity and the adapter share one list,
 * v2TIMMessageList, which the fetch callback fills before telling the adapter to redraw, so initUI
 * must run before initData.
 */
package com.solsaro.autopartswharf.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tenlanes.thinktankyoung.R;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MainMessageSystemActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter by reference, so it must stay this same instance; assigning a new list
     * would leave the adapter drawing the old one.
     */
    List<V2TIMMessage> v2TIMMessageList =new ArrayList<>();
    private MainMessageSystemAdapter mainMessageSystemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_message_system);
        ButterKnife.bind(this);

        initBackBtn();
        // initUI comes first because the history callback in initData uses
        // mainMessageSystemAdapter, which is only created in initUI.
        initUI();
        initData();
    }


    private void initData(){
        // The inherited dialog stays up until either history callback dismisses it; the
        // read-marking call does not touch it.
        dialog.show();
        // Marking the conversation read runs independently of the history fetch, and its result
        // only produces a log line on success.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("iqpmt_system_msg", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.debug("单聊消息已读成功");
            }
            @Override
            public void onError(int code, String desc) {

            }
        });

        // Load up to 100 history messages of the system conversation
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("iqpmt_system_msg", 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Appends to the shared list instead of replacing it, then notifyDataSetChanged
                // makes the adapter redraw every row.
                v2TIMMessageList.addAll(v2TIMMessages);
                mainMessageSystemAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onError(int i, String s) {
                Logger.debug("系统消息加载失败 code=" + i + " desc=" + s);
                // On failure the list stays empty and the user sees a short toast.
                Toast.makeText(MainMessageSystemActivity.this, "消息加载失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void initUI() {
        titleNameText.setText("消息通知");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainMessageSystemAdapter = new MainMessageSystemAdapter(this, v2TIMMessageList, new MainMessageSystemAdapter.OnclickCallBack() {
            @Override
            public void onitemclick(int position) {

            }
        });
        recyclerView.setAdapter(mainMessageSystemAdapter);
    }
}
