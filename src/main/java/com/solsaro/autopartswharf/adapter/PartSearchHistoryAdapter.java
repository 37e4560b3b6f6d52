package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsaro.autopartswharf.entity.SearchPartEntity;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 配件搜索历史: one row per stored search key. Holds the caller's list itself, so the caller
 * refills it and calls notifyDataSetChanged().
 */
public class PartSearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchPartEntity> data;

    public PartSearchHistoryAdapter(Context context, List<SearchPartEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchPartEntity getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_part_search_history, viewGroup, false);
            holder = new ViewHolder();
            holder.tvHistoryName = (TextView) view.findViewById(R.id.tv_history_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String key = data.get(i).getKey();
        holder.tvHistoryName.setText(key == null ? "" : key);
        return view;
    }

    static class ViewHolder {
        TextView tvHistoryName;
    }
}
