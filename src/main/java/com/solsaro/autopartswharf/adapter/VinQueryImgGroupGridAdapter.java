package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.common.ImageLoader2;
import app.common.ServerInitHelper;

/**
 * 图组宫格模式: a thumbnail of each image group (from the image server, by factory number) with
 * its display code and description. Groups with flag > 0 are drawn in the primary colour; the
 * checked one gets the selection background. The rows of the list mode, in the grid's item layout.
 */
public class VinQueryImgGroupGridAdapter extends VinQueryImgGroupListAdapter {

    private String facNum;

    public VinQueryImgGroupGridAdapter(Context context, List<VinImageGroupModel> data, String facNum) {
        super(context, data, R.layout.item_vin_query_img_group_grid);
        this.facNum = facNum;
    }

    @Override
    public void convert(Viewholder holder, VinImageGroupModel model) {
        String title = "";
        if (!TextUtils.isEmpty(model.getImage_dispcode())) {
            title = model.getImage_dispcode() + " ";
        }
        if (!TextUtils.isEmpty(model.getImage_description())) {
            title += model.getImage_description();
        }
        holder.setText(R.id.tv_img_name, title);
        holder.<TextView>getView(R.id.tv_img_name).setTextColor(mContext.getResources().getColor(model.getFlag() > 0 ? R.color.colorPrimary : R.color.color666));
        holder.getView(R.id.ll_root_view).setBackgroundColor(mContext.getResources().getColor(model.isCheck() ? R.color.colorselect : R.color.colorwhite));

        ImageLoader2.loadWithPlaceholder(ServerInitHelper.buildImageUrl(model.getImage_name(), facNum), holder.<ImageView>getView(R.id.iv_img));
    }
}
