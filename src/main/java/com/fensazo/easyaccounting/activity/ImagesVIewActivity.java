/*
 * Shows a swipeable set of images passed in as JSON, with a "current/total" counter. initViews
 * binds the layout, registers the page listener and then loads the data; the listener reads the
 * adapter that initData creates. Tapping an image or the return button closes the screen.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.ImagePagerAdapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.MutipleTouchViewPager;
import com.ydzf.cd.ydjz.R;

import java.io.File;
import java.util.List;

public class ImagesVIewActivity extends BaseActivity {

    @BindView(R.id.siv_title)
    RelativeLayout sivTitle;
    @BindView(R.id.siv_return)
    ImageView sivReturn;
    @BindView(R.id.vp_images)
    MutipleTouchViewPager vpImages;
    @BindView(R.id.siv_name)
    TextView sivName;
    @BindView(R.id.tv_image_page)
    TextView tvImagePage;
    private List<ImageBean> imageList;
    private int position = 0;
    private ImagePagerAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.su_activity_images_view);
        ButterKnife.bind(this);
        initPageListener();
        initData();
    }

    protected void initPageListener() {
        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, so the counter adds 1, e.g. position 2 of 5 images
                // shows "3/5"; File.separator serves as the slash.
                tvImagePage.setText(String.valueOf(position + 1) + File.separator + String.valueOf(adapter.getImageCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initData() {

        position = getIntent().getIntExtra("pos", 0);

        imageList = JsonUtils.parseList(getIntent().getStringExtra("datas"),ImageBean.class);
        // A null or empty list shows an error toast and closes the screen before the pager gets an
        // adapter.
        if (imageList == null || imageList.size() < 1) {
            showToast("参数错误");
            finish();
            return;
        }
        tvImagePage.setText("1" + File.separator + String.valueOf(imageList.size()));
        adapter = new ImagePagerAdapter(this, imageList);
        adapter.setOnImageClickListener(() -> {
            finish();
        });
        vpImages.setAdapter(adapter);
        // A position at or past the list size falls back to the first image, e.g. pos 7 with 3
        // images opens image 1.
        vpImages.setCurrentItem(position < imageList.size() ? position : 0);
    }


    @OnClick(R.id.siv_return)
    public void onViewClicked() {
        SoundPlayer.getInstance(this).playDefault();
        finish();
    }
}
