/*
 * Shows a fixed instructions page from its layout; the only interaction is the return icon, which
 * plays the default click sound and closes the screen.
 */
package com.fensazo.easyaccounting.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

/**
 * 桌面指引
 */
public class DesktopWidgetDescriptionActivity extends BaseActivity {
    @BindView(R.id.dwd_iv_return)
    ImageView dwdIvReturn;
    @BindView(R.id.dwd_rl_title)
    RelativeLayout dwdRlTitle;
    @BindView(R.id.dwd_rl_name)
    TextView dwdRlName;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_desktop_widget_description);
        ButterKnife.bind(this);
    }

    /**
     * Takes no View argument because it is bound to a single id.
     */
    @OnClick(R.id.dwd_iv_return)
    public void onViewClicked() {
        SoundPlayer.getInstance(this).playDefault();
        finish();
    }
}
