/*
 * Supplies rows for a list of saved common-word entries; each row shows the entry text with a
 * delete icon and an edit icon. getView reuses row views through a ViewHolder stored in the view's
 * tag. It tags both icons with the row position, so one shared ChangyongyuClickListener can read
 * the position back and pass it to myOnClick. The list is kept as given, and count and items read
 * it directly.
 */
package com.solsaro.autopartswharf.ui.chatim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

public class ChangyongyuListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount calls size on it.
     */
    private List<MessageCommonWordListVO.DataBean.ListBean> data;
    private ChangyongyuClickListener changyongyuClickListener;

    public ChangyongyuListAdapter(Context context, List<MessageCommonWordListVO.DataBean.ListBean> data,
                                  ChangyongyuClickListener changyongyuClickListener) {
        this.context = context;
        this.data = data;
        this.changyongyuClickListener = changyongyuClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflates against the parent without attaching, so the row keeps the layout params
            // from its XML inside the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_changyongyu_list, parent, false);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.iv_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        MessageCommonWordListVO.DataBean.ListBean bean = data.get(position);

        holder.tvContent.setText(bean.getCommonWords());

        // The position tag is reset on every bind, because a recycled row's icons still carry the
        // position of the row they showed before.
        holder.ivDelete.setTag(position);
        // One listener instance serves both icons of all rows, so myOnClick tells delete from edit
        // by the view it receives.
        holder.ivDelete.setOnClickListener(changyongyuClickListener);

        holder.ivEdit.setTag(position);
        holder.ivEdit.setOnClickListener(changyongyuClickListener);
        return convertView;
    }

    @Override
    public MessageCommonWordListVO.DataBean.ListBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an entry if the list changes.
        return i;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    static class ViewHolder{
        TextView tvContent;
        ImageView ivDelete;
        ImageView ivEdit;
    }

    public static abstract class ChangyongyuClickListener implements View.OnClickListener{
        public abstract void myOnClick(int position, View v);
        @Override public void onClick(View v) {
            // The Integer cast depends on the position tag set in getView; any view given this
            // listener must carry such a tag.
            myOnClick((Integer) v.getTag(), v);
        }
    }
}
