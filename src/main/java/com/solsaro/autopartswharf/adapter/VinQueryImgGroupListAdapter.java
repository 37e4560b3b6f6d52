package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 图组列表模式: one row per image group with its display code and description. Groups with
 * flag > 0 (they hold parts of this VIN) are drawn in the primary colour; the checked one gets the
 * selection background.
 */
public class VinQueryImgGroupListAdapter extends CommonAdapter<VinImageGroupModel> {

    public VinQueryImgGroupListAdapter(Context context, List<VinImageGroupModel> data) {
        super(context, data, R.layout.item_vin_query_img_group_list);
    }

    /** The same rows in another item layout (the grid's). */
    protected VinQueryImgGroupListAdapter(Context context, List<VinImageGroupModel> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    /**
     * Replaces the adapter's rows with a copy of list and redraws.
     */
    public void addAllData(List<VinImageGroupModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void convert(Viewholder holder, VinImageGroupModel model) {
        holder.setText(R.id.tv_img_code, TextUtils.isEmpty(model.getImage_dispcode()) ? "" : model.getImage_dispcode());
        holder.setText(R.id.tv_img_name, TextUtils.isEmpty(model.getImage_description()) ? "" : model.getImage_description());
        int textColor = mContext.getResources().getColor(model.getFlag() > 0 ? R.color.colorPrimary : R.color.color666);
        holder.<TextView>getView(R.id.tv_img_code).setTextColor(textColor);
        holder.<TextView>getView(R.id.tv_img_name).setTextColor(textColor);
        holder.getView(R.id.rl_root_view).setBackgroundColor(mContext.getResources().getColor(model.isCheck() ? R.color.colorselect : R.color.colorwhite));
    }
}
