/*
 * Binds the fragment's view fields: the constructor finds each view by ID in the inflated layout
 * and assigns it to the matching field, and unbind sets every field back to null. ButterKnife's
 * required lookups throw when an ID is missing, and the field name in each call is used in that
 * error message.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.NoSRecycleView;
import com.tenlanes.thinktankyoung.R;

public class MainMessageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, and its null state is how a second unbind is
     * detected.
     */
    private MainMessageFragment target;

    /**
     * Must run on the UI thread, after the layout is inflated, with the root view that holds every
     * ID below.
     */
    @UiThread
    public MainMessageFragment_ViewBinding(MainMessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the found view to the given class, so a layout view of
        // another type makes binding fail.
        target.rcChatList = Utils.findRequiredViewAsType(source, R.id.rc_chat_list, "field 'rcChatList'", NoSRecycleView.class);
        // The field type is plain View, so the untyped lookup is used with no cast.
        target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");

        target.avatarNotice = Utils.findRequiredViewAsType(source, R.id.avatar_notice, "field 'avatarNotice'", ImageView.class);
        target.ivUserStatusNotice = Utils.findRequiredViewAsType(source, R.id.iv_user_status_notice, "field 'ivUserStatusNotice'", ImageView.class);
        target.avatarContainerNotice = Utils.findRequiredViewAsType(source, R.id.avatar_container_notice, "field 'avatarContainerNotice'", RelativeLayout.class);
        target.timeNotice = Utils.findRequiredViewAsType(source, R.id.time_notice, "field 'timeNotice'", TextView.class);
        target.unreadMsgNumberNotice = Utils.findRequiredViewAsType(source, R.id.unread_msg_number_notice, "field 'unreadMsgNumberNotice'", TextView.class);
        target.nameNotice = Utils.findRequiredViewAsType(source, R.id.name_notice, "field 'nameNotice'", TextView.class);
        target.messageNotice = Utils.findRequiredViewAsType(source, R.id.message_notice, "field 'messageNotice'", TextView.class);
        target.listItemLayoutNotice = Utils.findRequiredViewAsType(source, R.id.list_item_layout_notice, "field 'listItemLayoutNotice'", RelativeLayout.class);

        target.avatarService = Utils.findRequiredViewAsType(source, R.id.avatar_service, "field 'avatarService'", ImageView.class);
        target.ivUserStatusService = Utils.findRequiredViewAsType(source, R.id.iv_user_status_service, "field 'ivUserStatusService'", ImageView.class);
        target.avatarContainerService = Utils.findRequiredViewAsType(source, R.id.avatar_container_service, "field 'avatarContainerService'", RelativeLayout.class);
        target.timeService = Utils.findRequiredViewAsType(source, R.id.time_service, "field 'timeService'", TextView.class);
        target.unreadMsgNumberService = Utils.findRequiredViewAsType(source, R.id.unread_msg_number_service, "field 'unreadMsgNumberService'", TextView.class);
        target.nameService = Utils.findRequiredViewAsType(source, R.id.name_service, "field 'nameService'", TextView.class);
        target.messageService = Utils.findRequiredViewAsType(source, R.id.message_service, "field 'messageService'", TextView.class);
        target.listItemLayoutService = Utils.findRequiredViewAsType(source, R.id.list_item_layout_service, "field 'listItemLayoutService'", RelativeLayout.class);

        target.ivClearMessage = Utils.findRequiredViewAsType(source, R.id.iv_clear_message, "field 'ivClearMessage'", ImageView.class);
    }

    /**
     * Subclasses that override this must call the super method.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainMessageFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields is what makes any later call hit the
        // check above.
        this.target = null;

        // Nulling each field means the fragment no longer holds views from the destroyed layout.
        target.rcChatList = null;
        target.vStatusBar = null;
        target.avatarNotice = null;
        target.ivUserStatusNotice = null;
        target.avatarContainerNotice = null;
        target.timeNotice = null;
        target.unreadMsgNumberNotice = null;
        target.nameNotice = null;
        target.messageNotice = null;
        target.listItemLayoutNotice = null;
        target.avatarService = null;
        target.ivUserStatusService = null;
        target.avatarContainerService = null;
        target.timeService = null;
        target.unreadMsgNumberService = null;
        target.nameService = null;
        target.messageService = null;
        target.listItemLayoutService = null;

        target.ivClearMessage = null;
    }
}
