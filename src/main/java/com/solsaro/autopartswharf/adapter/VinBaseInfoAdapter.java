/*
 * Feeds a ListView from the caller's list. A row is inflated only when none is offered for reuse,
 * and its two TextViews are cached in a ViewHolder kept in the row's tag. Null names and values
 * are shown as empty text.
 */
package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsaro.autopartswharf.vo.VinBaseInfoVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * VIN 基本信息: one "name / value" row per VinBaseInfoVO.
 */
public class VinBaseInfoAdapter extends BaseAdapter {

    private Context context;
    private List<VinBaseInfoVO> data;

    public VinBaseInfoAdapter(Context context, List<VinBaseInfoVO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A model without rows shows an empty list rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public VinBaseInfoVO getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated against the parent for its layout params but not attached, because the
            // ListView adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_vin_base_info, viewGroup, false);
            holder = new ViewHolder();
            holder.tvKeyName = (TextView) view.findViewById(R.id.tv_key_name);
            holder.tvKeyValue = (TextView) view.findViewById(R.id.tv_key_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VinBaseInfoVO vo = data.get(i);
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        holder.tvKeyName.setText(vo.getKeyname() == null ? "" : vo.getKeyname());
        holder.tvKeyValue.setText(vo.getKeyvalue() == null ? "" : vo.getKeyvalue());
        return view;
    }

    static class ViewHolder {
        TextView tvKeyName;
        TextView tvKeyValue;
    }
}
