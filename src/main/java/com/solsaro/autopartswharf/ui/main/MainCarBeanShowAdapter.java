/*
 * Feeds a RecyclerView with activity rows from a list of MainCarBeanVO.DataBean.ActivityListBean,
 * one inflated item_main_car_bean_show row per entry. onCreateViewHolder inflates a row and binds
 * a holder to it. onBindViewHolder fills the holder's text, icon, button background and button
 * label from the entry at that position. A tap on the button reports the position to the
 * OnclickCallBack supplied at construction.
 */
package com.solsaro.autopartswharf.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.vo.MainCarBeanVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

public class MainCarBeanShowAdapter extends RecyclerView.Adapter<MainCarBeanShowAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder both read it directly, so its current
     * size sets the row count.
     */
    private List<MainCarBeanVO.DataBean.ActivityListBean> conversationList;
    private OnclickCallBack onclickCallBack;
    /**
     * Fixed when the adapter is built; only rows whose type is authentication read it.
     */
    private String authStatus;
    public MainCarBeanShowAdapter(Context context, List<MainCarBeanVO.DataBean.ActivityListBean> conversationList,String authStatus, OnclickCallBack onclickCallBack){
        this.context = context;
        this.conversationList = conversationList;
        this.onclickCallBack = onclickCallBack;
        this.authStatus = authStatus;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_left_img)
        ImageView ivLeftImg;
        @BindView(R.id.tv_show_content)
        TextView tvShowContent;
        @BindView(R.id.tv_right_btn)
        TextView tvRightBtn;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        MainCarBeanVO.DataBean.ActivityListBean activityListBean = conversationList.get(position);
        myViewHolder.tvShowContent.setText(activityListBean.getActivityInfo());
        // The button background depends only on isStatusX, whatever the activity type or
        // authStatus.
        if (activityListBean.isStatusX()){
            myViewHolder.tvRightBtn.setBackgroundResource(R.drawable.shape_circle_maintip_1a66ff_11);
        }else {
            myViewHolder.tvRightBtn.setBackgroundResource(R.drawable.shape_circle_maintip_ddd_11);
        }

        // TextUtils.equals accepts null, so a null type matches no branch. For a null or unlisted
        // type neither the icon nor the button text is set here, and the row shows whatever its
        // recycled views last held.
        if (TextUtils.equals(activityListBean.getActivityType(),"shareFriends")){
            myViewHolder.ivLeftImg.setImageResource(R.mipmap.renwu_icon_fenxiang);
            myViewHolder.tvRightBtn.setText("去分享");
        }else if (TextUtils.equals(activityListBean.getActivityType(),"recommendedRegistration")){
            myViewHolder.ivLeftImg.setImageResource(R.mipmap.renwu_icon_tuijian);
            myViewHolder.tvRightBtn.setText("去推荐");
        }else if (TextUtils.equals(activityListBean.getActivityType(),"registration")){
            myViewHolder.ivLeftImg.setImageResource(R.mipmap.renwu_icon_zhuce);
            myViewHolder.tvRightBtn.setText("去注册");
        }else if (TextUtils.equals(activityListBean.getActivityType(),"authentication")){
            myViewHolder.ivLeftImg.setImageResource(R.mipmap.renwu_icon_renzheng);
            //认证状态：PASSAUDIT代表已认证
            if (TextUtils.equals("PASSAUDIT",authStatus)){
                myViewHolder.tvRightBtn.setText("已认证");
            }else {
                myViewHolder.tvRightBtn.setText("去认证");
            }

        }else if (TextUtils.equals(activityListBean.getActivityType(),"onLineOrderPay")){
            myViewHolder.ivLeftImg.setImageResource(R.mipmap.renwu_icon_xiadan);
            myViewHolder.tvRightBtn.setText("去下单");
        }


        // Every bind sets a fresh listener that replaces the previous one and captures the
        // position of this bind. For example, a holder bound at 2 and later rebound at 5 reports
        // 5.
        myViewHolder.tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickCallBack.onitemclick(position);
            }
        });



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_car_bean_show,viewGroup,false);
        MainCarBeanShowAdapter.MyViewHolder myViewHolder = new MainCarBeanShowAdapter.MyViewHolder(v);
        return myViewHolder;
    }

    public interface OnclickCallBack{
        void onitemclick(int position);
    }

    @Override
    public int getItemCount() {
        return conversationList.size();
    }


}
