/*
 * Shows the progress of a data sync run by SynchronizeService in six rows, each with a spinner, a
 * status icon and a detail text. initViews binds the views. If the network check passes, it starts
 * the service and registers this activity as the progress listener; otherwise rows 1 to 4 go
 * straight to the error icon. The service calls onProgress, which packs its arguments into a
 * Message for messageHandler. handleMessage then updates the row chosen by type on the handler's
 * thread. The return button plays a sound and closes the screen.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.service.SynchronizeService;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;

/**
 * Implements ProgressListener so the service can report per-step progress back to this screen.
 */
public class SynchronousDataActviity extends BaseActivity implements SynchronizeService.ProgressListener {
    @BindView(R.id.sd_title)
    TextView sdTitle;
    @BindView(R.id.sd_rl_title)
    RelativeLayout sdRlTitle;
    @BindView(R.id.sd_iv_return)
    ImageView sdIvReturn;
    /**
     * Row labels and status icons for rows 1 to 6. handleMessage shows a row's icon once the row
     * leaves stage 0, and at stage 2 sets it to the success or error image.
     */
    @BindView(R.id.sd_tv1)
    TextView sdTv1;
    @BindView(R.id.sd_iv1)
    ImageView sdIv1;
    @BindView(R.id.sd_tv2)
    TextView sdTv2;
    @BindView(R.id.sd_iv2)
    ImageView sdIv2;
    @BindView(R.id.sd_tv3)
    TextView sdTv3;
    @BindView(R.id.sd_iv3)
    ImageView sdIv3;
    @BindView(R.id.sd_tv4)
    TextView sdTv4;
    @BindView(R.id.sd_iv4)
    ImageView sdIv4;
    @BindView(R.id.sd_tv5)
    TextView sdTv5;
    @BindView(R.id.sd_iv5)
    ImageView sdIv5;
    @BindView(R.id.sd_tv6)
    TextView sdTv6;
    @BindView(R.id.sd_iv6)
    ImageView sdIv6;
    /**
     * Detail texts for rows 1 to 6. handleMessage hides them at every stage, and stage 1 stores
     * the schedule string in them without making it visible.
     */
    @BindView(R.id.sd_tv_01)
    TextView sdTv01;
    @BindView(R.id.sd_tv_02)
    TextView sdTv02;
    @BindView(R.id.sd_tv_03)
    TextView sdTv03;
    @BindView(R.id.sd_tv_04)
    TextView sdTv04;
    @BindView(R.id.sd_tv_05)
    TextView sdTv05;
    @BindView(R.id.sd_tv_06)
    TextView sdTv06;

    /**
     * Spinners for rows 1 to 6, visible only while a row is at stage 0. pbNormal belongs to row 1,
     * and pbNorma2 to pbNorma6 belong to rows 2 to 6.
     */
    @BindView(R.id.pbNormal)
    ProgressBar pbNormal;
    @BindView(R.id.pbNorma2)
    ProgressBar pbNorma2;
    @BindView(R.id.pbNorma3)
    ProgressBar pbNorma3;
    @BindView(R.id.pbNorma4)
    ProgressBar pbNorma4;
    @BindView(R.id.pbNorma5)
    ProgressBar pbNorma5;
    @BindView(R.id.pbNorma6)
    ProgressBar pbNorma6;


    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because binding looks each annotated id
        // up in the inflated view tree and fails on any id that is missing.
        setContentView(R.layout.activity_synchronous_data);
        ButterKnife.bind(this);
        if (MiscUtils.checkNetworkWithToast(this)) {
            // startService only queues the start, and the service's lifecycle callbacks run on the
            // main thread after initViews returns, so registering the listener on the next line
            // still comes first.
            startService(new Intent(this, SynchronizeService.class));
            SynchronizeService.setProgressListener(this);
        } else {
            // Without network, each of rows 1 to 4 swaps its spinner for the error icon; rows 5
            // and 6 keep whatever state the layout gives them.
            pbNormal.setVisibility(View.GONE);
            sdIv1.setVisibility(View.VISIBLE);
            sdIv1.setBackgroundResource(R.mipmap.albb_error);
            pbNorma2.setVisibility(View.GONE);
            sdIv2.setVisibility(View.VISIBLE);
            sdIv2.setBackgroundResource(R.mipmap.albb_error);
            pbNorma3.setVisibility(View.GONE);
            sdIv3.setVisibility(View.VISIBLE);
            sdIv3.setBackgroundResource(R.mipmap.albb_error);
            pbNorma4.setVisibility(View.GONE);
            sdIv4.setVisibility(View.VISIBLE);
            sdIv4.setBackgroundResource(R.mipmap.albb_error);
        }
    }

    /**
     * 实现接口中的方法后，由Service回调
     */
    @Override
    public void onProgress(int type, int mProgress, String schedule, int status) {
        // Wraps the callback in a Message so the view updates run on messageHandler's thread
        // instead of the caller's. The progress stage goes under key "status" and the outcome
        // under key "result", and handleMessage reads them back under the same keys.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("schedule", schedule);
        bundle.putInt("status", mProgress);
        bundle.putInt("result", status);
        message.setData(bundle);
        // handleMessage acts only on what code 1.
        message.what = 1;
        messageHandler.sendMessage(message);

    }


    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * constructs the activity.
     */
    private final Handler messageHandler = new Handler() {
        // 在主线程中处理Service的回调消息并更新界面
        @Override
        public void handleMessage(Message msg) {
            int type;
            String schedule;
            int progress;
            int result;
            switch (msg.what) {
                case 1:
                    type = msg.getData().getInt("type");
                    schedule = msg.getData().getString("schedule");
                    progress = msg.getData().getInt("status");
                    result = msg.getData().getInt("result");
                    // A type of 0 to 5 selects rows 1 to 6; any other type, or any progress value
                    // outside 0 to 2, leaves the screen unchanged. Stage 0 shows the spinner,
                    // stage 1 swaps it for the icon, and stage 2 also picks the icon image. For
                    // example, type 2 with progress 2 and result 0 gives row 3 the error icon.
                    if (type == 0) {
                        if (progress == 0) {
                            pbNormal.setVisibility(View.VISIBLE);
                            sdIv1.setVisibility(View.GONE);
                            sdTv01.setVisibility(View.GONE);
                        } else if (progress == 1) {
                            pbNormal.setVisibility(View.GONE);
                            // At stage 1 the icon keeps whatever background it had before, and
                            // schedule is saved into the text while the text stays hidden.
                            sdIv1.setVisibility(View.VISIBLE);
                            sdTv01.setVisibility(View.GONE);
                            sdTv01.setText(schedule);
                        } else if (progress == 2) {
                            pbNormal.setVisibility(View.GONE);
                            sdIv1.setVisibility(View.VISIBLE);
                            sdTv01.setVisibility(View.GONE);
                            // Only result 1 counts as success; every other value, including 0,
                            // shows the error icon.
                            if (result == 1) {
                                sdIv1.setBackgroundResource(R.mipmap.albb_success);
                            } else {
                                sdIv1.setBackgroundResource(R.mipmap.albb_error);
                            }

                        }
                    } else if (type == 1) {
                        if (progress == 0) {
                            pbNorma2.setVisibility(View.VISIBLE);
                            sdIv2.setVisibility(View.GONE);
                            sdTv02.setVisibility(View.GONE);
                        } else if (progress == 1) {
                            pbNorma2.setVisibility(View.GONE);
                            sdIv2.setVisibility(View.VISIBLE);
                            sdTv02.setVisibility(View.GONE);
                            sdTv02.setText(schedule);
                        } else if (progress == 2) {
                            pbNorma2.setVisibility(View.GONE);
                            sdIv2.setVisibility(View.VISIBLE);
                            sdTv02.setVisibility(View.GONE);
                            if (result == 1) {
                                sdIv2.setBackgroundResource(R.mipmap.albb_success);
                            } else {
                                sdIv2.setBackgroundResource(R.mipmap.albb_error);
                            }

                        }
                    } else if (type == 2) {
                        if (progress == 0) {
                            pbNorma3.setVisibility(View.VISIBLE);
                            sdIv3.setVisibility(View.GONE);
                            sdTv03.setVisibility(View.GONE);
                        } else if (progress == 1) {
                            pbNorma3.setVisibility(View.GONE);
                            sdIv3.setVisibility(View.VISIBLE);
                            sdTv03.setVisibility(View.GONE);
                            sdTv03.setText(schedule);
                        } else if (progress == 2) {
                            pbNorma3.setVisibility(View.GONE);
                            sdIv3.setVisibility(View.VISIBLE);
                            sdTv03.setVisibility(View.GONE);
                            if (result == 1) {
                                sdIv3.setBackgroundResource(R.mipmap.albb_success);
                            } else {
                                sdIv3.setBackgroundResource(R.mipmap.albb_error);
                            }

                        }
                    } else if (type == 3) {
                        if (progress == 0) {
                            pbNorma4.setVisibility(View.VISIBLE);
                            sdIv4.setVisibility(View.GONE);
                            sdTv04.setVisibility(View.GONE);
                        } else if (progress == 1) {
                            pbNorma4.setVisibility(View.GONE);
                            sdIv4.setVisibility(View.VISIBLE);
                            sdTv04.setVisibility(View.GONE);
                            sdTv04.setText(schedule);
                        } else if (progress == 2) {
                            pbNorma4.setVisibility(View.GONE);
                            sdIv4.setVisibility(View.VISIBLE);
                            sdTv04.setVisibility(View.GONE);
                            if (result == 1) {
                                sdIv4.setBackgroundResource(R.mipmap.albb_success);
                            } else {
                                sdIv4.setBackgroundResource(R.mipmap.albb_error);
                            }

                        }
                    } else if (type == 4) {
                        if (progress == 0) {
                            pbNorma5.setVisibility(View.VISIBLE);
                            sdIv5.setVisibility(View.GONE);
                            sdTv05.setVisibility(View.GONE);
                        } else if (progress == 1) {
                            pbNorma5.setVisibility(View.GONE);
                            sdIv5.setVisibility(View.VISIBLE);
                            sdTv05.setVisibility(View.GONE);
                            sdTv05.setText(schedule);
                        } else if (progress == 2) {
                            pbNorma5.setVisibility(View.GONE);
                            sdIv5.setVisibility(View.VISIBLE);
                            sdTv05.setVisibility(View.GONE);
                            if (result == 1) {
                                sdIv5.setBackgroundResource(R.mipmap.albb_success);
                            } else {
                                sdIv5.setBackgroundResource(R.mipmap.albb_error);
                            }

                        }
                    } else if (type == 5) {
                        if (progress == 0) {
                            pbNorma6.setVisibility(View.VISIBLE);
                            sdIv6.setVisibility(View.GONE);
                            sdTv06.setVisibility(View.GONE);
                        } else if (progress == 1) {
                            pbNorma6.setVisibility(View.GONE);
                            sdIv6.setVisibility(View.VISIBLE);
                            sdTv06.setVisibility(View.GONE);
                            sdTv06.setText(schedule);
                        } else if (progress == 2) {
                            pbNorma6.setVisibility(View.GONE);
                            sdIv6.setVisibility(View.VISIBLE);
                            sdTv06.setVisibility(View.GONE);
                            if (result == 1) {
                                sdIv6.setBackgroundResource(R.mipmap.albb_success);
                            } else {
                                sdIv6.setBackgroundResource(R.mipmap.albb_error);
                            }

                        }
                    }
                    // A message with any other what code falls through with no effect.
                    break;
            }
        }
    };


    @OnClick(R.id.sd_iv_return)
    public void onViewClicked() {
        // Plays the click sound, then closes the screen; the sync service is not stopped here.
        SoundPlayer.getInstance(this).play(R.raw.buling);
        this.finish();
    }
}
