package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * Single-choice text list shown in a PopupWindow (e.g. complaint reasons); the host handles the
 * item click.
 */
public class LitviewAdapterSingle extends BaseAdapter {

    private Context context;
    private List<String> data;

    public LitviewAdapterSingle(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_popuwindow_single, viewGroup, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(data.get(i));
        return view;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
