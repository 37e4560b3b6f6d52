package com.solsaro.autopartswharf.ui.vin;

import com.solsaro.autopartswharf.ui.BaseActivity;

/**
 * VIN码页面
 */
public class SearchVinActivity extends BaseActivity {
}
