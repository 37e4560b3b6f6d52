/*
 * Renders chat messages as list rows. getView reuses a row or inflates the layout given to the
 * constructor, then gathers its sub-views into a ViewHolder kept as the row's tag. It hands the
 * holder to the Message, which fills in the content, and then sets the avatar and sender name
 * itself. Own messages use the URL stored by addrightAvatar. Other messages use the nickname, or
 * else the user id, plus the face URL carried by the message.
 */
package com.solsaro.autopartswharf.ui.chatim.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.model.Message;
import com.solsaro.autopartswharf.ui.chatim.util.GlideUtils;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.CircleImageView;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<Message> {

    private final String TAG = "ChatAdapter";

    /**
     * The one layout inflated for every new row, whatever the message type.
     */
    private int resourceId;

    public ChatAdapter(Context context, int textViewResourceId, List<Message> data) {
        super(context, textViewResourceId, data);
        resourceId = textViewResourceId;
    }

    private String leftAvatar;  //对方头像
    private String rightAvatar; //自己头像

    public void addleftAvatar(String url) {
        leftAvatar = url;
        // notifyDataSetChanged makes the list call getView again, so rows on screen pick up the
        // new URL.
        notifyDataSetChanged();
    }

    public void addrightAvatar(String url) {
        rightAvatar = url;
        notifyDataSetChanged();
    }

    /**
     * These fields are not locals: they hold the row and holder of the current getView call and
     * are overwritten on each call.
     */
    private View view;

    private ViewHolder viewHolder;

    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;

        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;

        public ProgressBar sending;
        public ImageView error;

        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public TextView messageUnRead;
        public TextView messageRead;
        public CircleImageView leftAvatar, rightAvatar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            // A recycled row already carries its holder from the inflate branch, so no lookups are
            // repeated.
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();

            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);

            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);

            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);

            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            viewHolder.messageUnRead = (TextView) view.findViewById(R.id.messageUnRead);
            viewHolder.messageRead = (TextView) view.findViewById(R.id.messageRead);

            viewHolder.leftAvatar = (CircleImageView) view.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar = (CircleImageView) view.findViewById(R.id.rightAvatar);

            view.setTag(viewHolder);
        }

        // A position past the end leaves the row unfilled and returns it unchanged.
        if (position < getCount()) {
            Message msg = getItem(position);
            // The message fills the holder first; the sender text and avatars set below come after
            // it, so they take precedence over whatever showMessage put there.
            msg.showMessage(viewHolder, getContext());
            if (msg.isSelf()) {
                // TextUtils.isEmpty covers both null and "", so no own avatar is loaded until
                // addrightAvatar supplies a non-empty URL.
                if (!TextUtils.isEmpty(rightAvatar)) {
                    GlideUtils.loadhead(viewHolder.rightAvatar.getContext(), rightAvatar, viewHolder.rightAvatar);
                }
            } else {
                // Falls back to the user id when the nickname is null or empty, so a message with
                // nickname "" and user id "u1" shows "u1".
                if (!TextUtils.isEmpty(msg.getMessage().getNickName())) {
                    viewHolder.sender.setText(msg.getMessage().getNickName());
                } else {
                    viewHolder.sender.setText(msg.getMessage().getUserID());
                }
                // The other side's avatar comes from each message's own face URL, so different
                // senders in one list can show different images.
                if (!TextUtils.isEmpty(msg.getMessage().getFaceUrl())) {
                    GlideUtils.loadhead(viewHolder.leftAvatar.getContext(), msg.getMessage().getFaceUrl(), viewHolder.leftAvatar);
                }
            }
        }
        return view;
    }
}
