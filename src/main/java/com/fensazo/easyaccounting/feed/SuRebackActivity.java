/*
 * Lets the user write a reply with up to three images and sends it for the item whose id arrives
 * in the "data" intent extra. initView reuses the feedback layout by hiding its title, type and
 * extra sections, then wires up the image grid and the send button. Adding or tapping a grid slot
 * opens the Matisse picker with request 114 or 115, and onActivityResult copies the picked images
 * into cache files for the grid. On send, any images are first uploaded to the OSS bucket and
 * their URLs joined into one string. FeedApi.addReply then posts the text and URLs, and success
 * closes the screen with RESULT_OK.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.Md5Utils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.utils.GlideImageLoader;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 客服（意见反馈）
 */
public class SuRebackActivity extends AppCompatActivity {

    private ImageView iv_dis;                           //返回
    private TextView tv_title;                          //标题
    private EditText et_title,et_content;               //标题跟内容
    private RecyclerView rc_imag, rc_type;    //图片跟类型
    private LinearLayout ll_;                              //图片部分
    private Button bt_bottom;                           //发送
    private int selectedIndex;                          //当前修改图片的下标
    /**
     * Holds the picked image paths shown in rc_imag. Its path list is both what gets uploaded and
     * what limits further picks.
     */
    private PhotoGridAdapter imageAdapter;

    /**
     * Id of the item being replied to, read from the "data" intent extra. It stays -1 when the
     * extra is missing and is passed unchanged to FeedApi.addReply.
     */
    private int dataId = -1;

    private List<UploadItem> list = new ArrayList<>();// AliOss 文件上传数据
    private ProgressBar progressBar;

    /**
     * 回复
     */
    private void replySend() {




        // Validation happens before the spinner appears, so the early return leaves the spinner
        // hidden.
        String string = et_content.getText().toString();
        if (UserUtils.isEmpty(string)) {
            ToastUtils.showShort("回复内容不能为空哦");
            return;
        }

        // The spinner is shown before any branch. Every path that ends without leaving the screen
        // must hide it again.
        progressBar.setVisibility(View.VISIBLE);
        List<String> paths = imageAdapter.getPaths();
        if (paths.size() > 0) {

            // The shared list is cleared so that items from an earlier attempt on this screen are
            // not uploaded again.
            list.clear();
            for (String path : paths) {
                File file = new File(path);
                // Each file is uploaded under the MD5 of its bare file name plus ".jpg". The
                // folder is not part of the hash, so two paths with the same file name get the
                // same upload name.
                UploadItem up = new UploadItem(Md5Utils.md5(file.getName()) + ".jpg", path);
                list.add(up);
            }


            AliOssBean aliOssBean = UserUtils.getAliOssBean();
            // Without stored OSS settings the upload cannot start, so the reply is abandoned
            // rather than sent without its images.
            if (aliOssBean != null) {
                AliOssBatchPicUtils.getInstance(this).uploadBatch(aliOssBean.getBucketName(), list, (successItems, failedItems) -> {
                    // A partial upload still sends the reply, carrying only the images that
                    // succeeded. The reply is abandoned only when none succeed.
                    if (successItems != null && successItems.size() > 0) {
                        StringBuilder sb = new StringBuilder("");
                        for (UploadItem item : successItems) {
                            String fullUrl = OssUrlUtils.buildOssUrl(aliOssBean.getBucketName(), item.getName());
                            sb.append(fullUrl);
                            sb.append(",");
                        }
                        // Each URL is followed by a comma, so two images give "urlA,urlB," with a
                        // trailing comma.
                        sendReback(string, sb.toString());
                    } else {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showShort("图片上传失败");
                    }
                });
            } else {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showShort("图片上传失败");
            }

        } else {
            // With no images, the reply goes out with an empty URL string.
            sendReback(string, "");
        }
    }



    private void sendReback(String string,String url) {
        FeedApi.addReply(dataId, string, url, new BaseCallback<ResultBean>() {



            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                progressBar.setVisibility(View.GONE);
                // setResult(RESULT_OK) tells the caller that a reply was stored. On failure the
                // screen stays open and the server message is shown.
                if (resultBean.isIssucc()) {

                    ToastUtils.showShort("回复成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    new Handler(getMainLooper()).post(() -> ToastUtils.showShort("回复失败" + resultBean.getMsg()));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                progressBar.setVisibility(View.GONE);
                new Handler(getMainLooper()).post(() -> ToastUtils.showShort("回复失败" + e.toString()));
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Here hiding the spinner is posted to the main looper together with the toast,
                // unlike in the other two callbacks.
                new Handler(getMainLooper()).post(() -> {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.showShort("回复失败" + e.toString());
                });
            }
        });
    }


    //打开图片选择（JPEG/PNG，最多 3 张），结果在 onActivityResult 中返回
    private void openImagePicker(int requestCode) {
        SelectionCreator spec = Matisse
                .from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));

        // Up to 3 images are allowed, matching the adapter's maximum and the 3-column grid; when
        // appending, only the slots still free.
        spec.countable(true);
        // For example, with one image already in the grid, adding (114) allows two more picks,
        // while replacing (115) allows three.
        spec.maxSelectable(requestCode == 114 ? 3 - imageAdapter.getPaths().size() : 3);
            spec.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        spec.restrictOrientation(-1);

        spec.thumbnailScale(0.85f);
        spec.theme(R.style.Matisse_Zhihu);
        spec.imageEngine(new GlideImageLoader());
        spec.capture(false);
        spec.captureStrategy(new CaptureStrategy(true, "com.fensazo.bookkeeping.fileprovider"));
        spec.forResult(requestCode);


    }


    private void setupImageAdapter() {
        int maxImageCount;
        maxImageCount = 3;


        // dataId is read here, during view setup, so it is set before the send button can be
        // pressed.
        dataId = getIntent().getIntExtra("data",-1);





        GridLayoutManager gridLayoutManager = new GridLayoutManager(SuRebackActivity.this, 3);
        rc_imag.setLayoutManager(gridLayoutManager);
        imageAdapter = new PhotoGridAdapter(SuRebackActivity.this, maxImageCount, null, new PhotoGridAdapter.OnImageActionListener() {
            @Override
            public void onImageClick(int position) {
                // The tapped position is stored before the picker opens, because onActivityResult
                // needs it to know which slot to replace.
                selectedIndex = position;

                pickImage(115);
            }

            @Override
            public void onAddClick(int position) {


                pickImage(114);
            }
        });
        rc_imag.setAdapter(imageAdapter);
    }

    private void initView() {

        iv_dis = findViewById(R.id.iv_dis);
        tv_title = findViewById(R.id.tv_title);
        ConstraintLayout groupTitle = findViewById(R.id.cl_);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        rc_imag = findViewById(R.id.rc_imag);
        LinearLayout ll = findViewById(R.id.ll);
        rc_type = findViewById(R.id.rc_type);
        ll_ = findViewById(R.id.ll_);
        bt_bottom = findViewById(R.id.bt_bottom);
        progressBar = findViewById(R.id.progressBar);


        // The title field, the type list and the ll_ section belong to the feedback form and are
        // hidden; a reply uses only the content field and the images.
        et_title.setVisibility(View.GONE);
        rc_type.setVisibility(View.GONE);
        et_content.setHint("回复内容");
        ll_.setVisibility(View.GONE);
        setupImageAdapter();
        bt_bottom.setOnClickListener(v ->  replySend());
        bt_bottom.setText("回复");
        tv_title.setText("回复");
        iv_dis.setOnClickListener((l) -> {
            finish();
        });

    }

    public void pickImage(int requestCode) {
        openImagePicker(requestCode);
    }













    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing result data leaves the grid as it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 114:    //添加图片
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        List<String> paths = new ArrayList<>();
                        for (Uri uri : uris) {
                            // Each picked URI is copied to a cache file, so the grid and the later
                            // upload both work with plain file paths.
                            paths.add(MiscUtils.copyUriToCacheFile(this, uri));
                        }
                        imageAdapter.addPaths(paths);
                    }
                    break;
                case 115:    //替换当前图片
                    List<Uri> editUris = Matisse.obtainResult(data);
                    if (editUris != null && editUris.size() > 0) {
                        // Only the first picked image replaces the slot at selectedIndex; any
                        // further picks are ignored.
                        imageAdapter.replacePath(MiscUtils.copyUriToCacheFile(this, editUris.get(0)),
                                selectedIndex);
                    }
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_reback);
        initView();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1113 is also the code used when permission is re-requested below, so each denial comes
        // back here and is checked again until permission is granted or permanently refused.
        if (requestCode == 1113) {
            PermissionUtils.checkPermissions(this, StoragePermissions.STORAGE_PERMISSIONS, new PermissionUtils.PermissionListener() {
                @Override
                public void onHasPermission() {
                    ToastUtils.showShort("授权成功");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ToastUtils.showShort("授予此权限才能添加照片哦,点击确定继续授权。");
                    PermissionUtils.requestPermissions(SuRebackActivity.this,
                            StoragePermissions.STORAGE_PERMISSIONS, 1113);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    ToastUtils.showShort("您已经拒绝授权，无法继续添加照片，点击确定进入设置开启授权");
                    // After a permanent refusal, the app settings screen is the only place left to
                    // grant storage access.
                    PermissionUtils.openAppSettings(SuRebackActivity.this);
                }
            });
        }
    }


}
