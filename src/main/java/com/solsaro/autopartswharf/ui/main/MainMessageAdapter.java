package com.solsaro.autopartswharf.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.solsaro.autopartswharf.ui.chatim.model.ImageMessage;
import com.solsaro.autopartswharf.ui.chatim.model.Message;
import com.solsaro.autopartswharf.ui.chatim.model.MessageFactory;
import com.solsaro.autopartswharf.ui.chatim.model.TextMessage;
import com.solsaro.autopartswharf.ui.chatim.model.VoiceMessage;
import com.solsaro.autopartswharf.ui.chatim.util.BusinessType;
import com.solsaro.autopartswharf.ui.chatim.util.BusinessTypeUtil;
import com.solsaro.autopartswharf.ui.chatim.util.TimeUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.common.AccessChecker;
import app.common.ImageLoader2;

import app.log.Logger;

/**
 * Conversation list: fixed channels are recognised by show name, and all others are shown as
 * single or group chats.
 */
public class MainMessageAdapter extends RecyclerView.Adapter<MainMessageAdapter.MyViewHolder> {

    private Context context;
    private List<V2TIMConversation> conversationList;
    private OnclickCallBack onclickCallBack;
    public MainMessageAdapter(Context context, List<V2TIMConversation> conversationList,OnclickCallBack onclickCallBack){
        this.context = context;
        this.conversationList = conversationList;
        this.onclickCallBack = onclickCallBack;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.iv_user_status)
        ImageView ivUserStatus;
        @BindView(R.id.avatar_container)
        RelativeLayout avatarContainer;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.unread_msg_number)
        TextView unreadMsgNumber;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.list_item_layout)
        RelativeLayout listItemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void refreshData(List<V2TIMConversation> conversationList ){
        this.conversationList = conversationList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,final int i) {
        final V2TIMConversation conversation = conversationList.get(i);

        final String showName = conversation.getShowName();

        //用会话名称判断是否为固定渠道
        BusinessType businessType = BusinessTypeUtil.businessTypeMap.get(showName);

        if (businessType != null) {
            //固定渠道

            //展示头像
            ImageLoader2.loadNotice(context, conversation.getFaceUrl(), myViewHolder.avatar);
            //展示渠道名称和最后一条消息内容
            myViewHolder.name.setText(businessType.getTitle());

            // Text is cleared when there is no text element, so a recycled row does not keep old
            // content.
            if (conversation.getLastMessage().getTextElem()!=null){
                myViewHolder.message.setText(conversation.getLastMessage().getTextElem().getText());
            }else {
                myViewHolder.message.setText("");
            }

            //判断是自定义消息
            Message message = MessageFactory.getMessage(conversation.getLastMessage());
            // A custom message overrides the text with its description, with double quotes
            // removed.
            if (message instanceof CustomMessage) {

                CustomMessage customMessage = (CustomMessage) message;
                myViewHolder.message.setText(customMessage.getDesc().replaceAll("\"",""));
            }
        }
        else{
            //其它：普通单聊、群聊消息

            //展示头像
            ImageLoader2.loadNotice(context, conversation.getFaceUrl(), myViewHolder.avatar);

            //判断是否展示昵称，是，则展示conversation.getShowName()，否，展示userID
            if  (!TextUtils.isEmpty(conversation.getShowName())) {
                myViewHolder.name.setText(conversation.getShowName());
            } else {
                myViewHolder.name.setText(conversation.getUserID());
            }

            //判断最后一条消息的类型
            Message message = MessageFactory.getMessage(conversation.getLastMessage());

            // Types not matched below leave the message text as the previous binding set it.
            if (message instanceof TextMessage) {
                //文本消息
                Logger.d("文本消息");
                myViewHolder.message.setText(conversation.getLastMessage().getTextElem().getText());
                //展示最后一条消息内容
            } else if (message instanceof ImageMessage) {
                //图片消息
                Logger.d("图片消息");
                myViewHolder.message.setText("[图片]");
            } else if (message instanceof VoiceMessage) {
                //语音消息
                Logger.d("语音消息");
                myViewHolder.message.setText("[语音]");
            } else if (message instanceof CustomMessage) {
                //自定义消息
                Logger.d("自定义消息");
                // Custom messages sent by this user are labeled as inquiries; received ones are
                // labeled as quotes.
                if  (message.isSelf()) {
                    myViewHolder.message.setText("[询货消息]");
                } else {
                    myViewHolder.message.setText("[报价消息]");
                }

            }
        }

        // With zero unread, the badge is INVISIBLE rather than GONE, so it keeps its layout space.
        if (conversation.getUnreadCount() > 0) {

            //展示未读数
            myViewHolder.unreadMsgNumber.setText(String.valueOf(conversation.getUnreadCount()));
            myViewHolder.unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.unreadMsgNumber.setVisibility(View.INVISIBLE);
        }

        //展示最新的消息时间
        if (conversation.getLastMessage()!=null){
            String timeStr = TimeUtil.getTimeStr(conversation.getLastMessage().getTimestamp());
            myViewHolder.time.setText(timeStr);
        }else {
            myViewHolder.time.setText("");
        }

        //进入指定的聊天页面，并标记这个会话所有消息已读
        myViewHolder.listItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When access is not allowed, the tap does nothing.
                if (AccessChecker.isAllowed()){
                    if (conversation != null) {
                        // Group conversations open by group ID; every other type is handled as a
                        // one-to-one chat by user ID.
                        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                            //群聊
                            String groupID = conversation.getGroupID();
                            MyChatGroupActivity.navToChatGroup(context, groupID);
                            // Marking as read runs right after navigation starts; failures are
                            // ignored, and the badge changes only when the list is refreshed.
                            V2TIMManager.getMessageManager().markGroupMessageAsRead(conversation.getGroupID(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Logger.d("群组消息已读成功");
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            //单聊
                            String userID = conversation.getUserID();
                            MyChatActivity.navToChat(context, userID);
                            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getUserID(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Logger.d("单聊消息已读成功");
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });

                        }
                    }
                }

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_message_list,viewGroup,false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    public interface OnclickCallBack{
        void onitemclick(int position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, including any list passed to refreshData.
        return conversationList.size();
    }


}
