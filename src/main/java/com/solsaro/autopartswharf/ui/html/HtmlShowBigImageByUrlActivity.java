/*
 * Full-screen viewer that pages through a list of image URLs passed in the launching intent.
 * onCreate inflates and binds the layout, then initUI reads the extras, puts an ImagePagerAdapter
 * over the URL list and keeps a "current/total" indicator in step with the selected page. Each
 * page is an ImageDetailFragment that gets its URL and optional shop name through its arguments
 * bundle and loads the image with Glide once its activity exists. Tapping any image closes the
 * whole viewer. When a shop name is given, the image is loaded as a bitmap and passed through
 * BitmapDecoder.addShopName before it is shown.
 */
package com.solsaro.autopartswharf.ui.html;

import uk.co.senab.photoview.PhotoViewAttacher;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.widget.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.BitmapDecoder;

import app.log.Logger;

public class HtmlShowBigImageByUrlActivity extends BaseActivity {

    /**
     * Intent extra keys callers must use: a CharSequence list of URLs, a start index, a flag for
     * the page indicator and an optional shop name string.
     */
    public static final String EXTRA_IMAGE_URLS = "imgList";
    public static final String EXTRA_IMAGE_INDEX = "position";
    public static final String EXTRA_IS_SHOW_INDICATOR = "image_is_show_indicator";
    public static final String EXTRA_IS_SHOW_SHOP_NAME = "image_is_show_shop_name";
    private static final String STATE_POSITION = "STATE_POSITION";
    @BindView(R.id.ll_root_view)
    FrameLayout llRootView;

    @BindView(R.id.pager)
    HackyViewPager mPager;

    /**
     * Start page taken from the EXTRA_IMAGE_INDEX extra, 0 when the extra is absent.
     */
    private int pagerPosition;
    @BindView(R.id.indicator)
    TextView indicator;

    private PhotoViewAttacher mAttacher;




    private void initUI() {
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // The indicator is shown by default; only an explicit false hides it.
        boolean isShowIndicator = getIntent().getBooleanExtra(EXTRA_IS_SHOW_INDICATOR, true);
        ArrayList<CharSequence> fileList = getIntent().getCharSequenceArrayListExtra(EXTRA_IMAGE_URLS);
        // finish() does not leave this method, so the code below still runs; getCount reports 0
        // for a null list.
        if(fileList == null || fileList.size() < 1) {
            finish();
        }
        String shopName = getIntent().getStringExtra(EXTRA_IS_SHOW_SHOP_NAME);
        Logger.d("shopName---"+shopName);
        mPager = ((HackyViewPager) findViewById(R.id.pager));
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fileList,shopName);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        if(isShowIndicator){
            indicator.setVisibility(View.VISIBLE);
        }else{
            indicator.setVisibility(View.GONE);
        }
        // The indicator is 1-based: a start index of 2 with five URLs shows "3/5".
        CharSequence text = String.format("%1$d/%2$d", pagerPosition + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // Only onPageSelected acts, rewriting the indicator with the newly selected index against
        // the adapter's count.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                CharSequence text = String.format("%1$d/%2$d", i + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The indicator text was already set above, so it is right even when selecting the start
        // page fires no selection callback, as with index 0.
        mPager.setCurrentItem(pagerPosition);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds, and binding must finish
        // before initUI touches the views.
        setContentView(R.layout.activity_html_show_big_image_by_url);
        ButterKnife.bind(this);
        fullScreen(this);
        initUI();
    }


    /**
     * Hands the pager one ImageDetailFragment per URL; FragmentPagerAdapter calls getItem only for
     * positions whose fragment is not already held by the fragment manager.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {

        public ArrayList<CharSequence> fileList;
        public String shopName;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<CharSequence> fileList,String shopName) {
            super(fm);
            this.fileList = fileList;
            this.shopName = shopName;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the pager shows no pages instead of failing.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // URLs arrive as CharSequence from the intent and are turned into String for the
            // fragment arguments.
            String url = fileList.get(position).toString();
            return ImageDetailFragment.newInstance(url,shopName);
        }

    }

    /**
     * Static and public so the framework can recreate it with its no-argument constructor; the URL
     * and shop name survive recreation because they live in the arguments bundle.
     */
    public static class ImageDetailFragment extends Fragment {
        private String mImageUrl;
        private PhotoView mImageView;
        private String shopName;
        /**
         * Data goes through setArguments rather than a constructor so it is restored when the
         * fragment is rebuilt.
         */
        public static ImageDetailFragment newInstance(String imageUrl,String shopName) {
            final ImageDetailFragment f = new ImageDetailFragment();

            final Bundle args = new Bundle();
            args.putString("url", imageUrl);
            args.putString("shopName", shopName);
            f.setArguments(args);

            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both values fall back to null when the fragment has no arguments.
            mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
            shopName = getArguments() != null ? getArguments().getString("shopName") : null;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
            // The image view id is taken from com.rich.oauth.R rather than this app's R class.
            mImageView = (PhotoView) v.findViewById(com.rich.oauth.R.id.image);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the image closes the host activity, not just this page.
                    getActivity().finish();
                }
            });
            return v;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Logger.d("---------------------shop"+shopName);
            // TextUtils.isEmpty treats null and "" alike, so either one takes the plain drawable
            // path.
            if(TextUtils.isEmpty(shopName)) {
                // Plain path: caches on disk, cross-fades over 500 ms, fits the image to the view
                // and uses the same drawable as placeholder and error image. Both listener
                // callbacks return false, so Glide still applies its own handling of the result.
                Glide.with(this).load(mImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(500).placeholder(R.mipmap.icon_blank_seak).fitCenter()
                        .error(R.mipmap.icon_blank_seak).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable imageResource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        return false;
                    }
                }).into(mImageView);
            }else {
                // Shop-name path: the image is decoded as a Bitmap into a SimpleTarget instead of
                // straight into the view, so it can be changed before display. Integer.MIN_VALUE
                // for both sizes is Glide's original-size value, so the bitmap is not scaled down.
                Glide.with(getActivity()).load(mImageUrl).asBitmap().placeholder(R.mipmap.icon_blank_seak)
                        .error(R.mipmap.icon_blank_seak).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE,
                        Integer.MIN_VALUE) {

                    @Override
                    public void onResourceReady(Bitmap bitmap,
                            GlideAnimation transition) {
                        // The display width, the loaded bitmap and the shop name go to
                        // BitmapDecoder.addShopName, and the bitmap it returns is what the
                        // PhotoView shows.
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = display.getWidth();
                        mImageView.setImageBitmap(
                                BitmapDecoder.addShopName(getActivity(), bitmap, shopName, width));
                    }
                });

            }

        }

    }
}
