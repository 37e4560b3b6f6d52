/*
 * Shows the messages tab: a notice row built from the system-message conversation, a
 * customer-service row that opens a WeChat customer-service chat, and a list of group
 * conversations. loadAllConversation reads every conversation from the IM SDK, takes the system
 * conversation out to fill the notice row, and drops the ones whose user ID is in
 * BusinessTransType.transMessage. It passes the rest to getFilterGroup, which asks the shop server
 * which group IDs to keep, sorts those newest first, and refills the shared conversations list
 * that the adapter displays. isInit blocks refreshes from onResume until one load has succeeded.
 * The clear button marks unread conversations as read and reloads.
 */
package com.solsaro.autopartswharf.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.StatusBarUtil;
import app.config.AppConfig;
import app.callback.DialogClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.log.Logger;
import app.web.WebFragment;

import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.solsaro.autopartswharf.ui.chatim.model.ImageMessage;
import com.solsaro.autopartswharf.ui.chatim.model.Message;
import com.solsaro.autopartswharf.ui.chatim.model.MessageFactory;
import com.solsaro.autopartswharf.ui.chatim.model.TextMessage;
import com.solsaro.autopartswharf.ui.chatim.model.VoiceMessage;
import com.solsaro.autopartswharf.ui.chatim.util.BusinessTransType;
import com.solsaro.autopartswharf.ui.chatim.util.TimeUtil;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.CreateServiceGroupVO;
import com.solsaro.autopartswharf.vo.MainMessageFilterListVO;
import com.solsaro.autopartswharf.widget.NoSRecycleView;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initApiWharf, showToast and the dialog field are not declared here, so they come from
 * WebFragment.
 */
public class MainMessageFragment extends WebFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @BindView(R.id.rc_chat_list)
    NoSRecycleView rcChatList;
    @BindView(R.id.v_status_bar)
    View vStatusBar;

    @BindView(R.id.avatar_notice)
    ImageView avatarNotice;
    @BindView(R.id.iv_user_status_notice)
    ImageView ivUserStatusNotice;
    @BindView(R.id.avatar_container_notice)
    RelativeLayout avatarContainerNotice;
    @BindView(R.id.time_notice)
    TextView timeNotice;
    @BindView(R.id.unread_msg_number_notice)
    TextView unreadMsgNumberNotice;
    @BindView(R.id.name_notice)
    TextView nameNotice;
    @BindView(R.id.message_notice)
    TextView messageNotice;
    @BindView(R.id.list_item_layout_notice)
    RelativeLayout listItemLayoutNotice;

    @BindView(R.id.avatar_service)
    ImageView avatarService;
    @BindView(R.id.iv_user_status_service)
    ImageView ivUserStatusService;
    @BindView(R.id.avatar_container_service)
    RelativeLayout avatarContainerService;
    @BindView(R.id.time_service)
    TextView timeService;
    @BindView(R.id.unread_msg_number_service)
    TextView unreadMsgNumberService;
    @BindView(R.id.name_service)
    TextView nameService;
    @BindView(R.id.message_service)
    TextView messageService;
    @BindView(R.id.list_item_layout_service)
    RelativeLayout listItemLayoutService;

    @BindView(R.id.iv_clear_message)
    ImageView ivClearMessage;

    private MainMessageAdapter mainMessageAdapter;

    /**
     * The adapter receives this same list instance in initUI, so updates clear and refill it in
     * place rather than assigning a new list.
     */
    private List<V2TIMConversation> conversations = new ArrayList<>();
    /**
     * Reset to null at the start of each load and set only if the system conversation is found;
     * the clear dialog checks it before marking that conversation read.
     */
    V2TIMConversation v2TIMConversationNotice;

    /**
     * Stays false until the first successful conversation fetch, and gates the non-forced reloads
     * from onResume.
     */
    private boolean isInit = false;

    /**
     * Posts the current IM user ID and, on success, stores the returned group ID and opens that
     * group chat; the loading dialog shown before the call is dismissed in both callbacks.
     */
    private void createServiceGroup() {
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, String> data = new HashMap<>();
        data.put("timId", LoginUtil.getTimUserId());

        Call<CreateServiceGroupVO> spuBeanVOCall = shopApi.createChatGroup(JsonRequestBody.toJsonBody(data));
        if (null != dialog) {
            dialog.show();
        }
        spuBeanVOCall.enqueue(new Callback<CreateServiceGroupVO>() {
            @Override
            public void onResponse(Call<CreateServiceGroupVO> call, Response<CreateServiceGroupVO> response) {
                // Success needs both a successful HTTP response and the body's success flag; the
                // status field is then checked on its own, and any status other than 200 shows the
                // server message.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    if (response.body().getStatus() == 200) {
                        if (response.body().getData() != null) {
                            // The group ID is saved through LoginUtil before navigating, so later
                            // code can read it from there.
                            LoginUtil.setCustomerServiceChatTim(response.body().getData().getChatGroupTim());
                            String groupId = response.body().getData().getChatGroupTim();
                            MyChatGroupActivity.navToChatGroup(getActivity(), groupId);//跳转到群聊界面
                        }
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
                    if (response.body() != null) {
                        showToast(response.body().getMsg());
                    }
                }
                // Runs on every onResponse path, so the dialog closes whatever the outcome.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CreateServiceGroupVO> call, Throwable t) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    //获取过滤后群组
    private void getFilterGroup(final List<V2TIMConversation> conversations) {
        // Joins the group IDs with commas, e.g. "g1" and "g2" give "g1,g2," and then "g1,g2" after
        // the trailing comma is cut.
        String chatTimIds = "";
        for (int i = 0; i < conversations.size(); i++) {
            chatTimIds = chatTimIds + conversations.get(i).getGroupID() + ",";
        }
        // An empty list leaves the string empty, and the check stops substring from being called
        // with an end index of -1.
        if (!TextUtils.isEmpty(chatTimIds)) {
            chatTimIds = chatTimIds.substring(0, chatTimIds.length() - 1);
        }

        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, String> data = new HashMap<>();
        data.put("chatTimIds", chatTimIds);
        // The reply's enquiry group list holds the timIds that may be shown; every other
        // conversation is dropped.
        Call<MainMessageFilterListVO> spuBeanVOCall = shopApi.getChatGroupName(JsonRequestBody.toJsonBody(data));
        spuBeanVOCall.enqueue(new Callback<MainMessageFilterListVO>() {
            @Override
            public void onResponse(Call<MainMessageFilterListVO> call, Response<MainMessageFilterListVO> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    if (response.body().getStatus() == 200) {
                        if (response.body().getData() != null && response.body().getData().getEnquiryGroupList() != null) {
                            List<V2TIMConversation> tempData = new ArrayList<>();
                            // Allowed IDs from the server; contains() scans this list once for
                            // each conversation.
                            List<String> tempOldData = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().getEnquiryGroupList().size(); i++) {
                                tempOldData.add(response.body().getData().getEnquiryGroupList().get(i).getTimId());
                            }

                            // Keeps the conversations whose non-empty group ID the server
                            // returned, so entries without a group ID never reach the list.
                            for (int i = 0; i < conversations.size(); i++) {
                                if (!TextUtils.isEmpty(conversations.get(i).getGroupID())) {
                                    if (tempOldData.contains(conversations.get(i).getGroupID())) {
                                        tempData.add(conversations.get(i));
                                    }
                                }
                            }
                            // Sorts newest first by last-message timestamp, and a missing last
                            // message counts as 0; times 100, 300 and none sort as 300, 100, none.
                            Collections.sort(tempData, new Comparator<V2TIMConversation>() {
                                @Override
                                public int compare(V2TIMConversation conversation, V2TIMConversation next) {
                                    long conversationTime = conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getTimestamp();
                                    long nextTime = next.getLastMessage() == null ? 0 : next.getLastMessage().getTimestamp();
                                    // Comparing next against conversation reverses natural order,
                                    // which gives the descending sort.
                                    return Long.valueOf(nextTime).compareTo(Long.valueOf(conversationTime));
                                }
                            });

                            // The qualifier is needed because the parameter shadows the field, and
                            // clear plus addAll keep the adapter's list instance.
                            MainMessageFragment.this.conversations.clear();
                            MainMessageFragment.this.conversations.addAll(tempData);

                            // Only this path refreshes the adapter; a failed call, a non-200
                            // status or a null group list leaves the displayed list unchanged.
                            mainMessageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Failure is ignored, and the previous list stays on screen.
            @Override
            public void onFailure(Call<MainMessageFilterListVO> call, Throwable t) {

            }
        });
    }

    /**
     * Called from onCreateView after binding, so all bound views are set when it runs.
     */
    private void initUI() {
        // Sizes the spacer view to the status bar height, so the content starts below the status
        // bar.
        vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        // Item clicks are passed to a callback that does nothing.
        mainMessageAdapter = new MainMessageAdapter(getActivity(), conversations, new MainMessageAdapter.OnclickCallBack() {
            @Override
            public void onitemclick(final int position) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcChatList.setLayoutManager(linearLayoutManager);
        rcChatList.setAdapter(mainMessageAdapter);

        // Forced, because isInit is still false here and an unforced call would return at once.
        loadAllConversation(true);
        listItemLayoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the WeChat API with the configured app ID, and sends the customer-service
                // request only if the installed WeChat reports a supported API level at or above
                // the fixed minimum; otherwise it shows a toast.
                String appId = AppConfig.appId;
                IWXAPI api = WXAPIFactory.createWXAPI(MainMessageFragment.this.getActivity(), appId);
                if (api.getWXAppSupportAPI() >= 671090490) {

                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();

                    req.corpId = AppConfig.corpId; // 企业ID
                    req.url = AppConfig.url;
                    api.sendReq(req);
                } else {
                    showToast("微信版本过低，请升级微信");
                }
            }
        });

        listItemLayoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system-message screen opens only while the IM SDK reports a logged-in
                // status.
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    showToast("消息未登录成功");
                    return;
                }
                Intent intent = new Intent(getActivity(), MainMessageSystemActivity.class);
                startActivity(intent);
            }
        });

        ivClearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener holds the clearing steps and the second does nothing.
                SpannableStringBuilder style = new SpannableStringBuilder("确定要清空消息吗？");
                NormalShowDialog normalShowDialog = new NormalShowDialog(getActivity(), style, "", "确定", "取消", false, new DialogClickListener() {
                    @Override
                    public void onitemclick(int dataposition, int postion) {

                        // When the IM SDK is not logged in, the clear does nothing and gives no
                        // feedback.
                        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                            return;
                        }

                        if (v2TIMConversationNotice != null) {
                            // Uses the same fixed user ID that loadAllConversation uses to pick
                            // out the system conversation.
                            setReadC2CMessage("iqpmt_system_msg");
                        }

                        // Only conversations with unread messages are marked, group ones by group
                        // ID and the others by user ID.
                        for (int i = 0; i < conversations.size(); i++) {
                            if (conversations.get(i).getUnreadCount() != 0) {
                                if (conversations.get(i).getType() == V2TIMConversation.V2TIM_GROUP) {
                                    setReadGroupMessage(conversations.get(i).getGroupID());
                                } else {
                                    setReadC2CMessage(conversations.get(i).getUserID());
                                }
                            }
                        }

                        // The mark-read calls are asynchronous, and this forced reload is started
                        // straight after them.
                        loadAllConversation(true);
                        Logger.debug("setOnClickListener--------------------------");
                    }
                }, new DialogClickListener() {
                    @Override
                    public void onitemclick(int dataposition, int postion) {

                    }
                });
                normalShowDialog.show();
            }
        });
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MainMessageFragment() {
    }

    /**
     * Storing the values in the arguments bundle keeps them across fragment recreation; onCreate
     * reads them back.
     */
    @SuppressWarnings("unused")
    public static MainMessageFragment newInstance(String param1, String param2) {
        MainMessageFragment fragment = new MainMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With forceModeFlag true it always loads; with false it returns until isInit has been set by
     * a first successful load.
     */
    public void loadAllConversation(boolean forceModeFlag) {
        Logger.debug("loadAllConversation--------------------------" + forceModeFlag);

        if (!forceModeFlag && isInit == false) {
            return;
        }
        // Cleared first, so a system conversation from an earlier load is not kept when the new
        // list lacks it.
        v2TIMConversationNotice = null;

        // Offset 0 with a count of Integer.MAX_VALUE asks for every conversation in a single page.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> v2TIMConversations = v2TIMConversationResult.getConversationList();

                // Walking backwards lets remove(i) run without shifting the entries that are still
                // to be visited.
                for (int i = v2TIMConversations.size() - 1; i >= 0; i--) {
                    Logger.debug("imsdk success" + " showName:" + v2TIMConversations.get(i).getShowName());
                    // The system conversation is found by a fixed user ID and moved out of the
                    // list into v2TIMConversationNotice.
                    if (TextUtils.equals("iqpmt_system_msg", v2TIMConversations.get(i).getUserID())) {//过滤系统消息
                        v2TIMConversationNotice = v2TIMConversations.get(i);
                        v2TIMConversations.remove(i);
                    } else if (BusinessTransType.transMessage.contains(v2TIMConversations.get(i).getUserID())) {
                        v2TIMConversations.remove(i);
                    }
                }
                if (v2TIMConversationNotice != null) {
                    // The preview depends on message type: text shows its text, image and voice
                    // show placeholders, and custom shows its description with quotes stripped;
                    // any other type keeps the earlier preview.
                    Message messageNew = MessageFactory.getMessage(v2TIMConversationNotice.getLastMessage());
                    if (messageNew instanceof TextMessage) {
                        Logger.debug("文本消息");
                        messageNotice.setText(v2TIMConversationNotice.getLastMessage().getTextElem().getText());
                    } else if (messageNew instanceof ImageMessage) {
                        Logger.debug("图片消息");
                        messageNotice.setText("[图片]");
                    } else if (messageNew instanceof VoiceMessage) {
                        Logger.debug("语音消息");
                        messageNotice.setText("[语音]");
                    } else if (messageNew instanceof CustomMessage) {
                        Logger.debug("自定义消息");
                        messageNotice.setText(((CustomMessage) messageNew).getDesc().replaceAll("\"",""));
                    }

                    // A positive count shows the badge with that number; otherwise it is hidden
                    // with INVISIBLE, which keeps its layout space.
                    if (v2TIMConversationNotice.getUnreadCount() > 0) {
                        unreadMsgNumberNotice.setText(String.valueOf(v2TIMConversationNotice.getUnreadCount()));
                        unreadMsgNumberNotice.setVisibility(View.VISIBLE);

                    } else {
                        unreadMsgNumberNotice.setVisibility(View.INVISIBLE);
                    }
                    // The time stays blank when the conversation has no last message.
                    timeNotice.setText(v2TIMConversationNotice.getLastMessage() == null ? "" : TimeUtil.getTimeStr(v2TIMConversationNotice.getLastMessage().getTimestamp()));
                } else {
                    // Without a system conversation the row shows a placeholder text and no time
                    // or badge.
                    messageNotice.setText("暂无消息");
                    timeNotice.setText("");
                    unreadMsgNumberNotice.setVisibility(View.INVISIBLE);
                }

                // Set before the server filter runs, so onResume refreshes still work if that
                // request fails.
                isInit = true;
                // The server filter runs only when a conversation remains. Otherwise the list
                // is emptied.
                if (v2TIMConversations.size() > 0) {
                    getFilterGroup(v2TIMConversations);
                } else {
                    conversations.clear();
                    mainMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Errors are only logged, and the list, the notice row and isInit keep their
                // values.
                Logger.debug("imsdk failure" + ", code:" + i + ", desc:" + s);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Binding must come before initUI, which reads the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_message, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until a load has succeeded, so an early resume does not repeat the
        // forced load from initUI.
        if (isInit) {
            Logger.debug("onResume--------------------------");
            loadAllConversation(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the unread count of a one-to-one conversation; errors are ignored.
     */
    private void setReadC2CMessage(String userId) {//将单聊消息标记为已读
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.debug("单聊消息已读成功");
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Clears the unread count of a group conversation by ID; errors are ignored.
     */
    private void setReadGroupMessage(String groupId) {//清除群聊未读计数
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.debug("群组消息已读成功");
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

    }
}
