package com.solsaro.autopartswharf.adapter;

import android.content.Context;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * Single-choice text list shown in a PopupWindow (e.g. complaint reasons); the host handles the
 * item click.
 */
public class LitviewAdapterSingle extends CommonAdapter<String> {

    public LitviewAdapterSingle(Context context, List<String> data) {
        super(context, data, R.layout.item_popuwindow_single);
    }

    @Override
    public void convert(Viewholder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }
}
