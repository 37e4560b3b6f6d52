package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsaro.autopartswharf.model.VinGroupMainModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 主组/子组列表: one row per group name; the checked group is highlighted. The host keeps the
 * list and the check flags and calls notifyDataSetChanged().
 */
public class VinQueryByGroupListAdapter extends BaseAdapter {

    private Context context;
    private List<VinGroupMainModel> data;

    public VinQueryByGroupListAdapter(Context context, List<VinGroupMainModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VinGroupMainModel getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_vin_query_by_group, viewGroup, false);
            holder = new ViewHolder();
            holder.tvGroupName = (TextView) view.findViewById(R.id.tv_group_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VinGroupMainModel model = data.get(i);
        holder.tvGroupName.setText(model.getCusName() == null ? "" : model.getCusName());
        // Both branches set colour and typeface, so a recycled row never keeps an old highlight.
        if (model.isCheck()) {
            holder.tvGroupName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.tvGroupName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tvGroupName.setTextColor(context.getResources().getColor(R.color.color666));
            holder.tvGroupName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    static class ViewHolder {
        TextView tvGroupName;
    }
}
