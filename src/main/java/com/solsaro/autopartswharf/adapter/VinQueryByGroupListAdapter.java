package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.VinGroupMainModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 主组/子组列表: one row per group name; the checked group is highlighted. The host keeps the
 * list and the check flags and calls notifyDataSetChanged().
 */
public class VinQueryByGroupListAdapter extends CommonAdapter<VinGroupMainModel> {

    private Context context;

    public VinQueryByGroupListAdapter(Context context, List<VinGroupMainModel> data) {
        super(context, data, R.layout.item_vin_query_by_group);
        this.context = context;
    }

    @Override
    public void convert(Viewholder holder, VinGroupMainModel model) {
        TextView tvGroupName = holder.getView(R.id.tv_group_name);
        tvGroupName.setText(model.getCusName() == null ? "" : model.getCusName());
        // Both branches set colour and typeface, so a recycled row never keeps an old highlight.
        if (model.isCheck()) {
            tvGroupName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvGroupName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGroupName.setTextColor(context.getResources().getColor(R.color.color666));
            tvGroupName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
