package com.solsaro.autopartswharf.adapter;

import android.content.Context;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.entity.SearchPartEntity;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 配件搜索历史: one row per stored search key. Holds the caller's list itself, so the caller
 * refills it and calls notifyDataSetChanged().
 */
public class PartSearchHistoryAdapter extends CommonAdapter<SearchPartEntity> {

    public PartSearchHistoryAdapter(Context context, List<SearchPartEntity> data) {
        super(context, data, R.layout.item_part_search_history);
    }

    @Override
    public void convert(Viewholder holder, SearchPartEntity item) {
        holder.setText(R.id.tv_history_name, item.getKey() == null ? "" : item.getKey());
    }
}
