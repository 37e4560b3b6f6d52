/*
 * Shows a three-page swipeable guide of full-screen images; tapping the image on any page ends the
 * guide and picks the next login screen. If LoginUtil reports the last login was WeChat, it opens
 * LoginWechatActivity directly. Otherwise it shows the base activity's dialog while RichAuth
 * pre-logs in, then opens LoginEmpyActivity on success or LoginAutoActivity on failure. Every
 * branch finishes this activity.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public class SplashGuideActivity extends BaseActivity {

    @BindView(R.id.view_pager_guide)
    ViewPager viewPagerGuide;
    private List<View> views;
    /**
     * One guide page is built per entry, so the page count follows this array's length.
     */
    private int[] splashImgs = {R.mipmap.splash_guide_1, R.mipmap.splash_guide_2, R.mipmap.splash_guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_guide);
        ButterKnife.bind(this);
        fullScreen(this);
        initUI();
        // setSystemUiVisibility replaces the whole flag set, so this overrides any flags set
        // earlier through it. Content is laid out behind the status bar, and the status bar icons
        // are drawn dark.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initUI() {
        views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < splashImgs.length; i++) {
            // With a null parent, the item root's layout params are not applied, and the ViewPager
            // sizes each page itself.
            View view = inflater.inflate(R.layout.item_splash_guide, null);
            ImageView imageView = view.findViewById(R.id.splashImage);
            imageView.setImageResource(splashImgs[i]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.getLastLoginIsWechat()) {
                        Intent intent = new Intent(SplashGuideActivity.this, LoginWechatActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        dialog.show();
                        // The dialog stays up until one of the two callbacks runs; both open the
                        // next screen, finish this activity and dismiss it.
                        RichAuth.getInstance().preLogin(SplashGuideActivity.this, new PreLoginCallback() {

                            @Override
                            public void onPreLoginSuccess() {
                                //预登成功
                                Logger.d("预登录成功");
                                Intent intent = new Intent(SplashGuideActivity.this, LoginEmpyActivity.class);
                                startActivity(intent);
                                finish();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onPreLoginFailure(String error) {
                                //预登失败
                                Logger.d("预登录失败：" + error);
                                Intent intent = new Intent(SplashGuideActivity.this, LoginAutoActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            views.add(view);
        }
        SplashPagerAdapter adapter = new SplashPagerAdapter(this, views);
        viewPagerGuide.setAdapter(adapter);
    }

    /**
     * Serves the prebuilt page views. instantiateItem adds the view for a position to the pager
     * and returns that same view as its key, which is why isViewFromObject compares by identity.
     * destroyItem only removes the view, so pages are kept and reused rather than rebuilt.
     */
    public class SplashPagerAdapter extends PagerAdapter {
        private List<View> views;
        private Context context;

        public SplashPagerAdapter(Context context, List<View> views) {
            this.context = context;
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
