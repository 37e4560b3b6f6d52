package com.solsaro.autopartswharf.ui.vin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.a_2;
import butterknife.internal.b_2;

import com.solsaro.autopartswharf.widget.CameraTopRectPortraitView;
import com.solsaro.autopartswharf.widget.CameraTopRectView;
import com.tenlanes.thinktankyoung.R;

/**
 * Binds both the landscape and the portrait camera controls. Six of them also get click handlers,
 * all routed to the single onViewClicked method.
 */
public class CameraVinActivity_ViewBinding implements Unbinder {
  private CameraVinActivity target;

  /**
   * There is one saved view per click binding, used only by unbind to detach its listener. Keep
   * this list and the detach calls in unbind in step.
   */
  private View ivFromImageView;
  private View ivCloseView;
  private View ivShanguangdengView;
  private View ivShanguangdengPortraitView;
  private View ivFromImagePortraitView;
  private View ivClosePortraitView;

  @UiThread
  public CameraVinActivity_ViewBinding(CameraVinActivity target) {
    // The decor view is the root, so construct this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraVinActivity_ViewBinding(final CameraVinActivity target, View source) {
    this.target = target;

    target.ivCamera = b_2.c(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    View view;
    // Each clickable control follows the same steps: fetch the view, store it in the field and in
    // its saved slot, then attach the listener.
    view = b_2.b(source, R.id.iv_from_image, "field 'ivFromImage' and method 'onViewClicked'");
    target.ivFromImage = b_2.a(view, R.id.iv_from_image, "field 'ivFromImage'", ImageView.class);
    ivFromImageView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        // All six controls land here. onViewClicked tells them apart only by the view it receives;
        // for example, iv_close and iv_close_portrait arrive as different views.
        target.onViewClicked(clicked);
      }
    });
    view = b_2.b(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = b_2.a(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = b_2.b(source, R.id.iv_shanguangdeng, "field 'ivShanguangdeng' and method 'onViewClicked'");
    target.ivShanguangdeng = b_2.a(view, R.id.iv_shanguangdeng, "field 'ivShanguangdeng'", ImageView.class);
    ivShanguangdengView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topView = b_2.c(source, R.id.topView, "field 'topView'", CameraTopRectView.class);
    target.ivReversal = b_2.c(source, R.id.iv_reversal, "field 'ivReversal'", ImageView.class);
    target.mSurfaceView = b_2.c(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.flLandscape = b_2.c(source, R.id.fl_landscape, "field 'flLandscape'", FrameLayout.class);
    target.topViewPortrait = b_2.c(source, R.id.topView_portrait, "field 'topViewPortrait'", CameraTopRectPortraitView.class);
    view = b_2.b(source, R.id.iv_shanguangdeng_portrait, "field 'ivShanguangdengPortrait' and method 'onViewClicked'");
    target.ivShanguangdengPortrait = b_2.a(view, R.id.iv_shanguangdeng_portrait, "field 'ivShanguangdengPortrait'", ImageView.class);
    ivShanguangdengPortraitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCameraPortrait = b_2.c(source, R.id.iv_camera_portrait, "field 'ivCameraPortrait'", ImageView.class);
    target.ivReversalPortrait = b_2.c(source, R.id.iv_reversal_portrait, "field 'ivReversalPortrait'", ImageView.class);
    view = b_2.b(source, R.id.iv_from_image_portrait, "field 'ivFromImagePortrait' and method 'onViewClicked'");
    target.ivFromImagePortrait = b_2.a(view, R.id.iv_from_image_portrait, "field 'ivFromImagePortrait'", ImageView.class);
    ivFromImagePortraitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = b_2.b(source, R.id.iv_close_portrait, "field 'ivClosePortrait' and method 'onViewClicked'");
    target.ivClosePortrait = b_2.a(view, R.id.iv_close_portrait, "field 'ivClosePortrait'", ImageView.class);
    ivClosePortraitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flPortrait = b_2.c(source, R.id.fl_portrait, "field 'flPortrait'", FrameLayout.class);
    target.ivHistory = b_2.c(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.ivHistoryPortrait = b_2.c(source, R.id.iv_history_portrait, "field 'ivHistoryPortrait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVinActivity target = this.target;
    // Unbind may run once; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCamera = null;
    target.ivFromImage = null;
    target.ivClose = null;
    target.ivShanguangdeng = null;
    target.topView = null;
    target.ivReversal = null;
    target.mSurfaceView = null;
    target.flLandscape = null;
    target.topViewPortrait = null;
    target.ivShanguangdengPortrait = null;
    target.ivCameraPortrait = null;
    target.ivReversalPortrait = null;
    target.ivFromImagePortrait = null;
    target.ivClosePortrait = null;
    target.flPortrait = null;
    target.ivHistory = null;
    target.ivHistoryPortrait = null;

    // Listeners are removed through the saved views because the fields above were just nulled.
    // Each removal ends one listener's hold on the activity.
    ivFromImageView.setOnClickListener(null);
    ivFromImageView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShanguangdengView.setOnClickListener(null);
    ivShanguangdengView = null;
    ivShanguangdengPortraitView.setOnClickListener(null);
    ivShanguangdengPortraitView = null;
    ivFromImagePortraitView.setOnClickListener(null);
    ivFromImagePortraitView = null;
    ivClosePortraitView.setOnClickListener(null);
    ivClosePortraitView = null;
  }
}
