/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.solsaro.autopartswharf.ui.vin;

import com.solsaro.autopartswharf.ui.BaseActivity;

public class CameraVinShowImgActivity extends BaseActivity {
}
