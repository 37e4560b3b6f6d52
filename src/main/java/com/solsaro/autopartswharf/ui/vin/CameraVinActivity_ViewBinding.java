/*
 * Binds the views of a camera capture screen, which holds a landscape and a portrait set of
 * controls, to activity fields and wires six tappable images to one click handler. Each
 * constructor lookup finds a view by id under a root and casts it. The tappable views are also
 * stored here and given a debouncing listener that calls onViewClicked on the activity. unbind
 * clears every activity field and then detaches the six listeners through the stored views. Both
 * orientation sets are bound at once, so the layout must contain every id of both.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.CameraTopRectPortraitView;
import com.solsaro.autopartswharf.widget.CameraTopRectView;
import com.tenlanes.thinktankyoung.R;

public class CameraVinActivity_ViewBinding implements Unbinder {
  private CameraVinActivity target;

  /**
   * One stored view per clickable control, three landscape and three portrait; unbind needs them
   * to remove the listeners because the activity's matching fields are nulled first.
   */
  private View ivFromImageView;
  private View ivCloseView;
  private View ivShanguangdengView;
  private View ivShanguangdengPortraitView;
  private View ivFromImagePortraitView;
  private View ivClosePortraitView;

  /**
   * Relies on the content view already being set, since the search starts at the window's decor
   * view.
   */
  @UiThread
  public CameraVinActivity_ViewBinding(CameraVinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id absent from the layout throws partway through, after earlier views have been
   * bound and earlier listeners attached.
   */
  @UiThread
  public CameraVinActivity_ViewBinding(final CameraVinActivity target, View source) {
    this.target = target;

    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    View view;
    // Found as a plain View and then cast, so one lookup feeds both the activity field and the
    // stored view used for the listener.
    view = Utils.findRequiredView(source, R.id.iv_from_image, "field 'ivFromImage' and method 'onViewClicked'");
    target.ivFromImage = Utils.castView(view, R.id.iv_from_image, "field 'ivFromImage'", ImageView.class);
    ivFromImageView = view;
    // A tap arriving before an earlier one has been handled is dropped, so onViewClicked is not
    // run twice by a quick double touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shanguangdeng, "field 'ivShanguangdeng' and method 'onViewClicked'");
    target.ivShanguangdeng = Utils.castView(view, R.id.iv_shanguangdeng, "field 'ivShanguangdeng'", ImageView.class);
    ivShanguangdengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Custom view classes from the app's widget package; a plain view at this id would fail the
    // cast and throw.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CameraTopRectView.class);
    target.ivReversal = Utils.findRequiredViewAsType(source, R.id.iv_reversal, "field 'ivReversal'", ImageView.class);
    // The SurfaceView is only bound here; this binder registers no surface callback on it.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.flLandscape = Utils.findRequiredViewAsType(source, R.id.fl_landscape, "field 'flLandscape'", FrameLayout.class);
    // Portrait controls mirror the landscape ones, each under its own id, so onViewClicked
    // receives six distinct views and has to branch on which one was tapped.
    target.topViewPortrait = Utils.findRequiredViewAsType(source, R.id.topView_portrait, "field 'topViewPortrait'", CameraTopRectPortraitView.class);
    view = Utils.findRequiredView(source, R.id.iv_shanguangdeng_portrait, "field 'ivShanguangdengPortrait' and method 'onViewClicked'");
    target.ivShanguangdengPortrait = Utils.castView(view, R.id.iv_shanguangdeng_portrait, "field 'ivShanguangdengPortrait'", ImageView.class);
    ivShanguangdengPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCameraPortrait = Utils.findRequiredViewAsType(source, R.id.iv_camera_portrait, "field 'ivCameraPortrait'", ImageView.class);
    target.ivReversalPortrait = Utils.findRequiredViewAsType(source, R.id.iv_reversal_portrait, "field 'ivReversalPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_from_image_portrait, "field 'ivFromImagePortrait' and method 'onViewClicked'");
    target.ivFromImagePortrait = Utils.castView(view, R.id.iv_from_image_portrait, "field 'ivFromImagePortrait'", ImageView.class);
    ivFromImagePortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_portrait, "field 'ivClosePortrait' and method 'onViewClicked'");
    target.ivClosePortrait = Utils.castView(view, R.id.iv_close_portrait, "field 'ivClosePortrait'", ImageView.class);
    ivClosePortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flPortrait = Utils.findRequiredViewAsType(source, R.id.fl_portrait, "field 'flPortrait'", FrameLayout.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.ivHistoryPortrait = Utils.findRequiredViewAsType(source, R.id.iv_history_portrait, "field 'ivHistoryPortrait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local before the field is cleared so the nulling below can still reach the
    // activity.
    CameraVinActivity target = this.target;
    // A second call throws rather than acting as a no-op.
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

    // Each stored view loses its listener, and with it the captured activity; the stored reference
    // is then dropped too.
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
