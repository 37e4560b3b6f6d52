/*
 * Binds a list of common-phrase entries to RecyclerView rows, putting each entry's getCommonWords
 * text into the row's tv_content and reporting a tapped row's adapter index to an OnclickCallBack.
 * onCreateViewHolder inflates whatever getItemLayoutId returns, so a subclass can change the row
 * layout and keep the binding and click handling. The list is kept by reference, so after the
 * caller changes it, the caller must also notify the adapter.
 */
package com.solsaro.autopartswharf.ui.chatim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 常用语列表 (in CommonWordsShowDialog): one row per phrase; a tap reports the row index.
 */
public class CommonWordsShowListAdapter extends RecyclerView.Adapter<CommonWordsShowListAdapter.MyViewHolder> {

    /**
     * The index is the adapter position. It matches the position in the list given to the
     * constructor as long as the adapter has been told of every change.
     */
    public interface OnclickCallBack {
        void onitemclick(int index);
    }

    private Context context;
    /**
     * May be null. getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<MessageCommonWordListVO.DataBean.ListBean> data;
    /**
     * May be null; taps are then ignored.
     */
    private OnclickCallBack onclickCallBack;

    public CommonWordsShowListAdapter(Context context, List<MessageCommonWordListVO.DataBean.ListBean> data, OnclickCallBack onclickCallBack) {
        this.context = context;
        this.data = data;
        this.onclickCallBack = onclickCallBack;
    }

    /**
     * The row layout; the bottom-bar variant uses its own.
     */
    protected int getItemLayoutId() {
        return R.layout.item_common_words_show_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed
        // only so the layout's own LayoutParams are applied.
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A null phrase leaves the TextView empty.
        holder.tvContent.setText(data.get(position).getCommonWords());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, so a row moved by a refresh reports its new index.
                int index = holder.getAdapterPosition();
                // NO_POSITION comes up when the row was removed, or the data changed and layout
                // has not run yet. Such a tap is dropped instead of reporting -1.
                if (index != RecyclerView.NO_POSITION && onclickCallBack != null) {
                    onclickCallBack.onitemclick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        MyViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
