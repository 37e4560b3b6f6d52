/*
 * Scans one code and returns it to the caller as an activity result, closing on the first success
 * or failure. The caller supplies part name, number and warehouse as extras, which are shown next
 * to the camera. The result bundle carries result_type 1 with the decoded text, or 2 with an empty
 * string. Both use RESULT_OK, so callers must read result_type to tell them apart.
 */
package com.solsaro.autopartswharf.ui.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.thinktankyoung.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import com.solsaro.autopartswharf.scan.ScanState;

/**
 * <p>Description: [ 二维码扫描页面 ]</p>
 */
public class CaptureSingleActivity extends BaseActivity {

  @BindView(R.id.fl_my_container) FrameLayout flMyContainer;
  @BindView(R.id.backBtn) ImageView backBtn;
  @BindView(R.id.lightBtn) ImageView lightBtn;
  @BindView(R.id.tv_part_name) TextView tvPartName;
  @BindView(R.id.tv_part_warehouse) TextView tvPartWarehouse;
  private CaptureFragment captureFragment;
  /**
   * Tracks the torch state toggled in onViewClicked.
   */
  private boolean isLighting = false;
  private String partName;
  private String partNumber;
  private String partWarehouse;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_capture_single);
    ButterKnife.bind(this);
    fullScreen(this);
    initUI();
  }

  private void initUI() {
    // Resets the shared ScanState.state to -1 before scanning starts.
    ScanState.state = -1;
    captureFragment = new CaptureFragment();
    CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera_single);
    captureFragment.setAnalyzeCallback(analyzeCallback);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fl_my_container, captureFragment)
        .commit();
    partName = getIntent().getStringExtra("partName");
    partNumber = getIntent().getStringExtra("partNumber");
    partWarehouse = getIntent().getStringExtra("partWarehouse");
    // With partName "Filter" and partNumber "A12" the label is "Filter(A12)"; an empty number
    // shows the name alone, and a null name is concatenated as "null".
    String showPartName = partName;
    if (!TextUtils.isEmpty(partNumber)) {
      showPartName = showPartName + "(" + partNumber + ")";
    }
    tvPartName.setText(showPartName);
    tvPartWarehouse.setText(partWarehouse);
  }

  CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, final String result) {
      try {
        // text that fits ISO-8859-1 is re-read from those bytes as GBK
        boolean isISO = checkISO(result);
        String result5  = "";
        if (isISO){
          // Same re-decoding as in CaptureActivity: ASCII-only text is unchanged by GBK.
          result5 = new String(result.getBytes("ISO-8859-1"), "GBK");//ISO-8859-1
        }else {
          result5 = result;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", result5);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // If the decoding step throws, the catch skips setResult and finish, so the activity stays
        // open with no result.
        finish();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onAnalyzeFailed() {
      // Failure also closes the screen, unlike CaptureActivity, which retries.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putInt("result_type", 2);
      bundle.putString("result_string", "");
      intent.putExtras(bundle);
      setResult(RESULT_OK, intent);
      finish();
    }
  };

  @OnClick({R.id.backBtn, R.id.lightBtn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.backBtn:
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
        break;
      case R.id.lightBtn:
        if (!isLighting) {
          CodeUtils.isLightEnable(true);
          isLighting = true;
          lightBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shanguangdeng_no));
        } else {
          CodeUtils.isLightEnable(false);
          isLighting = false;
          lightBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shanguangdeng));
        }
        break;
    }
  }

  /**
   * True when every character fits ISO-8859-1, including for an empty string.
   */
  public static boolean checkISO(String str) {
    Charset charset = Charset.forName("ISO-8859-1");
    CharsetEncoder encoder = charset.newEncoder();
    return encoder.canEncode(str);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
