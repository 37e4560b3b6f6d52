/*
 * RecyclerView adapter for picked media Uris followed by an add tile, capped at 3 items when
 * tagsize is 1 and 6 when it is 2; any other tagsize shows no rows. Tapping the add tile calls the
 * OnAddMediaListener, tapping a delete area removes that Uri from the internal list, and tapping a
 * media row reports its position to the OnItemClickListener. Each listener must be set before its
 * tile is tapped.
 */
package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    private List<Uri> list = new ArrayList<>();
    private Context context;
    private OnAddMediaListener mOnAddMediaListener;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;
    private int tagsize;
    private OnItemClickListener mItemClickListener;

    public MediaAdapter(Context context, int tagsize) {
        this.context = context;
        this.tagsize = tagsize;
    }

    public void addList(List<Uri> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The add tile is dropped only when the list is exactly at its cap: with tagsize 1, two
        // Uris give 3 rows (two media plus add) and three Uris give 3 rows with no add tile.
        if (tagsize == 1) {
            if (list.size() == 3) {
                return list.size();
            } else {
                return list.size() + 1;
            }
        } else if (tagsize == 2) {
            if (list.size() == 6) {
                return list.size();
            } else {
                return list.size() + 1;
            }
        }
        return 0;
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setList(List<Uri> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPicture.setImageResource(R.mipmap.pic_shangchuan);
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddMediaListener.onaddMedia();
                }
            });

            // INVISIBLE rather than GONE keeps the delete area's space in the add tile.
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(context)
                    .load(list.get(position))
                    .into(holder.ivPicture);

            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because earlier deletions shift rows; the
                    // range change that follows rebinds later rows so their item-click positions,
                    // captured at bind time, are refreshed. Removing index 1 of three Uris rebinds
                    // from index 1 on.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        list.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, list.size());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media, viewGroup, false);
        return new ViewHolder(view);
    }

    public void addMediaPic(OnAddMediaListener OnAddMediaListener) {
        mOnAddMediaListener = OnAddMediaListener;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes position 0 the add tile; otherwise only the index equal to the list
        // size is, so with two Uris positions 0 and 1 are media and 2 is add.
        if (position == list.size() || list.size() == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_MEDIA;
        }
    }

    public interface OnAddMediaListener {
        void onaddMedia();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.llDelete)
        RelativeLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            // Fills ivPicture and llDelete through MediaAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Returns the live internal list; edits made through it do not notify the adapter.
     */
    public List<Uri> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener _listener) {
        mItemClickListener = _listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
