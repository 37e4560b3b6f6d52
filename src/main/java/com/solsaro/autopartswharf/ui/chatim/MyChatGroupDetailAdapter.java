/*
 * Shows group members as grid cells, each with an avatar and a nickname. The constructor keeps the
 * caller's list itself, so the caller changes it and notifies this adapter. getItemCount and
 * onBindViewHolder both read that same list.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader2;

public class MyChatGroupDetailAdapter extends RecyclerView.Adapter<MyChatGroupDetailAdapter.MyViewHolder> {
    /**
     * The starting empty list is replaced by the constructor argument.
     */
    private List<V2TIMGroupMemberFullInfo> contentBeans = new ArrayList<>();
    private OnclickCallBack onclickCallBack;
    private Context context;

    public interface OnclickCallBack {
        void onitemclick(int i);
    }

    public MyChatGroupDetailAdapter(Context context, List<V2TIMGroupMemberFullInfo> contentBeans, OnclickCallBack onclickCallBack) {
        this.context = context;
        this.contentBeans = contentBeans;
        this.onclickCallBack = onclickCallBack;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The position indexes straight into the shared list, so the list must not shrink without
        // a notify first.
        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = contentBeans.get(i);
        // The avatar is loaded from the member's face URL through ImageLoader2, and the nickname
        // is shown as given.
        ImageLoader2.loadNotice(context,v2TIMGroupMemberFullInfo.getFaceUrl(),myViewHolder.avatar);
        myViewHolder.tvNickName.setText(v2TIMGroupMemberFullInfo.getNickName());


    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pt) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_chat_group_detail,null);
        MyViewHolder messageViewHolder = new MyViewHolder(view);
        return messageViewHolder;
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;


        public MyViewHolder(View view) {
            super(view);
            // Finds the avatar and nickname views inside this cell's view and assigns them to the
            // fields.
            ButterKnife.bind(this, view);
        }
    }
}
