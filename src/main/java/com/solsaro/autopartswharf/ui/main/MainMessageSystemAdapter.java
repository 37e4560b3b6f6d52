/*
 * Turns the V2TIMMessage list shared with MainMessageSystemActivity into rows showing a time, a
 * title and content. onCreateViewHolder inflates a row and MyViewHolder binds its views.
 * onBindViewHolder converts each message through MessageFactory and fills the texts according to
 * the message kind. getItemCount reads the same list, so rows appear only after the owner adds
 * messages and notifies.
 */
package com.solsaro.autopartswharf.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.solsaro.autopartswharf.ui.chatim.model.CustomSystemExtVO;
import com.solsaro.autopartswharf.ui.chatim.model.Message;
import com.solsaro.autopartswharf.ui.chatim.model.MessageFactory;
import com.solsaro.autopartswharf.ui.chatim.model.TextMessage;
import com.solsaro.autopartswharf.ui.chatim.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.log.Logger;

public class MainMessageSystemAdapter extends RecyclerView.Adapter<MainMessageSystemAdapter.MyViewHolder> {
    private Context context;
    private OnclickCallBack onclickCallBack;

    /**
     * Held by reference, not copied, so messages the activity adds become visible here after
     * notifyDataSetChanged.
     */
    private List<V2TIMMessage> conversationList;

    public MainMessageSystemAdapter(Context context,List<V2TIMMessage> conversationList, OnclickCallBack onclickCallBack) {
        this.context = context;
        this.conversationList = conversationList;
        this.onclickCallBack = onclickCallBack;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        V2TIMMessage message = conversationList.get(i);
        viewHolder.tvTime.setText(TimeUtil.getTimeStr(message.getTimestamp()));

        Message messageTemp = MessageFactory.getMessage(message);
        // Both texts are cleared first because holders are recycled; a message that is neither
        // text nor custom would otherwise keep the previous row's title and content.
        viewHolder.tvTitle.setText("");
        viewHolder.tvContent.setText("");
        if (messageTemp instanceof TextMessage) {
            Logger.debug("文本消息");
            // A plain text message has no separate title, so its text fills both lines.
            viewHolder.tvTitle.setText(message.getTextElem().getText());
            viewHolder.tvContent.setText(message.getTextElem().getText());
        }
        else if (messageTemp instanceof CustomMessage) {
            Logger.debug("自定义消息");
            CustomMessage customMessage = (CustomMessage) messageTemp;
            // In this branch the content is the custom data; only the title depends on ext.
            viewHolder.tvContent.setText(customMessage.getData());

            Logger.debug("data--"+customMessage.getData());
            Logger.debug("ext--"+customMessage.getExt());
            Logger.debug("desc--"+customMessage.getDesc());

            if(!TextUtils.isEmpty(customMessage.getExt())){
                try {
                    // ext is read as JSON in two layers: the outer object becomes
                    // CustomSystemExtVO, and its cusMsgExtend value is parsed again as CustomBean,
                    // whose title becomes the row title.
                    CustomSystemExtVO customSystemExtVO = new Gson().fromJson(customMessage.getExt(), CustomSystemExtVO.class);
                    if(customSystemExtVO!=null && customSystemExtVO.getCusMsgExtend()!=null){
                        CustomSystemExtVO.CustomBean customBean = new Gson().fromJson(customSystemExtVO.getCusMsgExtend(), CustomSystemExtVO.CustomBean.class);
                        if(customBean!=null){
                            viewHolder.tvTitle.setText(customBean.getTitle());
                        }
                    }
                } catch (JsonParseException e) {
                    Logger.debug("ext parse--"+e.getMessage());
                }
            }else{
                // Without ext, the data doubles as the title, so title and content show the same
                // text.
                viewHolder.tvTitle.setText(customMessage.getData());
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_message_system_list, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return conversationList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_left)
        View viewLeft;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View view) {
            super(view);
            // Fills the four annotated fields through
            // MainMessageSystemAdapter$MyViewHolder_ViewBinding; until this call they are null.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnclickCallBack {
        void onitemclick(int position);
    }
}
