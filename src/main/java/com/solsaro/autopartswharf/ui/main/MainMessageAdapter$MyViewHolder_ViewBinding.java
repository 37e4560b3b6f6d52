/*
 * Fills the eight view fields of one MainMessageAdapter row holder from its item view, and clears
 * them on unbind. The constructor looks up each field by id with a required, typed lookup. A
 * layout that lacks one of these ids, or holds a view of the wrong class there, fails at bind time
 * with the field named in the error. unbind first drops its own target reference and then sets all
 * eight fields to null, so calling it twice throws IllegalStateException.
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

import com.tenlanes.thinktankyoung.R;

public class MainMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainMessageAdapter.MyViewHolder target;

  @UiThread
  public MainMessageAdapter$MyViewHolder_ViewBinding(MainMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.ivUserStatus = Utils.findRequiredViewAsType(source, R.id.iv_user_status, "field 'ivUserStatus'", ImageView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.listItemLayout = Utils.findRequiredViewAsType(source, R.id.list_item_layout, "field 'listItemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMessageAdapter.MyViewHolder target = this.target;
    // The null check makes a repeated unbind an error instead of a second pass over fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.ivUserStatus = null;
    target.avatarContainer = null;
    target.time = null;
    target.unreadMsgNumber = null;
    target.name = null;
    target.message = null;
    target.listItemLayout = null;
  }
}
