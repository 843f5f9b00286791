/*
 * Collects a feedback type, title, content and up to three images, then submits them, uploading
 * any images to Alibaba OSS first. submitReply checks the fields in order and then takes one of
 * two paths. With no images it calls sendReply with an empty image string. With images it builds
 * UploadItems and passes them to AliOssBatchPicUtils, whose callback reaches
 * handleOssUploadResult; that method joins the object URLs and then calls sendReply. Images come
 * from the Matisse picker: request code 114 appends to PhotoGridAdapter, and 115 replaces the slot
 * remembered in selectedIndex. On server success the activity returns RESULT_OK and finishes.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SuAddActivity extends AppCompatActivity   {

    AppCompatSpinner spinner;
    /**
     * Starts as the same prompt text that submitReply compares against, so submission is refused
     * until the spinner listener stores a different item.
     */
    String selectedType = "请选择反馈类型";
    private ImageView dismissImage;
    private ProgressBar progressBar;
    private EditText contentEdit;
    private RecyclerView imageList;
    private EditText titleEdit;
    private Button submitButton;
    private PhotoGridAdapter photoAdapter;
    /**
     * Slot index saved by onImageClick so that the 115 picker result knows which path to replace.
     */
    private int selectedIndex;
    /**
     * Rebuilt on each submit that has images; it is cleared first so items from an earlier attempt
     * are not uploaded again.
     */
    private List<UploadItem> uploadItems = new ArrayList<>();


    /**
     * Each check toasts and returns before the progress bar is shown, so a failed check leaves the
     * screen unchanged; the order is type, then title, then content.
     */
    private void submitReply() {
        if (selectedType.equals("请选择反馈类型")) {
            ToastUtils.showShort("请选择反馈类型");
            return;
        }
        String title = titleEdit.getText().toString();
        if (UserUtils.isEmpty(title)) {
            ToastUtils.showShort("反馈标题不能为空哦");
            return;
        }
        String content = contentEdit.getText().toString();
        if (UserUtils.isEmpty(content)) {
            ToastUtils.showShort("反馈内容不能为空哦");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String imgs = "";
        List<String> pathlist = photoAdapter.getPaths();
        if (pathlist.size() > 0) {
            uploadItems.clear();

            for (String imagePath : pathlist) {
                File file = new File(imagePath);
                // The object name comes from the MD5 of the file name, not the file contents, plus
                // ".jpg"; two paths with the same file name get the same object name.
                String md5 = Md5Utils.md5(file.getName());
                String ossFileName = md5 + ".jpg";
                UploadItem uploadItem = new UploadItem(ossFileName, imagePath);
                uploadItems.add(uploadItem);
            }
            AliOssBean aliOssBean = UserUtils.getAliOssBean();
            // With no OSS config nothing is uploaded or sent, and the progress bar is hidden again.
            if (aliOssBean != null) {
                // The upload completes asynchronously; the result handler receives the
                // successfully uploaded items and the URL list, plus the title and content
                // captured here.
                AliOssBatchPicUtils.getInstance(this).uploadBatch(aliOssBean.getBucketName(), uploadItems,
                        (successItems, uploadedUrls) -> handleOssUploadResult(title, content, aliOssBean, successItems, uploadedUrls));
            } else {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showShort("图片上传失败");
            }
        } else {
            // With no images the reply is sent straight away, with an empty image field.
            sendReply(title, content, imgs);
        }
    }


    /**
     * Posts the feedback through FeedApi.addService, using the spinner's current selectedType as
     * the type. Every failure path hides the progress bar and shows the error text.
     */
    private void sendReply(String title, String content, String imgs) {
        FeedApi.addService(title, content, selectedType, imgs, new BaseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int i, Exception e) {
                progressBar.setVisibility(View.GONE);
                // Only the toast is posted to the main looper here; the progress bar is changed
                // directly in this callback.
                new Handler(getMainLooper()).post(() -> ToastUtils.showShort("反馈失败" + e.toString()));
            }

            @Override
            public void onFailure(Request request, Exception e) {
                new Handler(getMainLooper()).post(() -> {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.showShort("反馈失败" + e.toString());
                });
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                progressBar.setVisibility(View.GONE);
                // On success the activity sets RESULT_OK before finishing, so the caller can tell
                // that a feedback entry was added.
                if (resultBean.isIssucc()) {
                    progressBar.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("提交成功,感谢您的反馈,有你我们会做的更好,还请您及时关注您的反馈状态哦");
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    // When the server rejects the request, its message is appended to the failure
                    // toast, and the screen stays open so the user can retry.
                    new Handler(getMainLooper()).post(() -> ToastUtils.showShort("反馈失败"+resultBean.getMsg()));
                }
            }
        });
    }


    /**
     * Opens the Matisse picker for JPEG/PNG with a 3 limit (the remaining slots when appending),
     * Glide thumbnails and camera capture through the app's FileProvider authority. The result
     * comes back in onActivityResult under requestCode.
     */
    private void openImagePicker(int requestCode) {
        SelectionCreator picker = Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType
                        .PNG));
        picker.countable(true);
        // When appending, the limit is the number of free slots: for example, with 2 images
        // already chosen, 3 - 2 = 1 more can be picked. When replacing, the limit is 3, but
        // onActivityResult uses only the first URI.
        picker.maxSelectable(requestCode == 114 ? 3 - photoAdapter.getPaths().size() : 3);
        picker.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        picker.restrictOrientation(-1);
        picker.thumbnailScale(0.85f);
        picker.theme(R.style.Matisse_Zhihu);
        picker.imageEngine(new GlideImageLoader());
        picker.capture(false);
        picker.captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.fensazo.bookkeeping.fileprovider"));
        picker.forResult(requestCode);
    }

    /**
     * The list scrolls horizontally, and the adapter is capped at 3 images with no initial data.
     * Tapping an existing image starts the replace flow (115); tapping the add tile starts the
     * append flow (114).
     */
    private void setupImageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        imageList.setLayoutManager(layoutManager);
        photoAdapter = new PhotoGridAdapter(this, 3, null, new PhotoGridAdapter.OnImageActionListener() {
            @Override
            public void onImageClick(int position) {
                selectedIndex = position;
                pickImage(115);
            }

            @Override
            public void onAddClick(int position) {
                pickImage(114);
            }
        });
        imageList.setAdapter(photoAdapter);
    }

    private void bindViews() {
        spinner =  findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the spinner item's text; this exact string is what sendReply sends as the
                // type.
                selectedType = (String) spinner.getAdapter().getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dismissImage = findViewById(R.id.iv_dis);
        TextView titleCenter =  findViewById(R.id.tv_title);
        ConstraintLayout rootLayout =  findViewById(R.id.cl_);
        titleEdit = findViewById(R.id.et_title);
        contentEdit = findViewById(R.id.et_content);
        imageList = findViewById(R.id.rc_imag);
        LinearLayout spinnerGroup = findViewById(R.id.ll);
        submitButton =  findViewById(R.id.bt_bottom);
        progressBar = findViewById(R.id.progressBar);
        setupImageList();
        submitButton.setOnClickListener(v -> submitReply());
        dismissImage.setOnClickListener(v -> finish());
    }

    /**
     * Thin public entry point to openImagePicker, used by the adapter callbacks.
     */
    public void pickImage(int requestCode) {
        openImagePicker(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent leaves the image list untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 114) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                List<String> pathList = new ArrayList<>();
                for (Uri uri : uriList) {
                    // Each picked URI is copied to a cache file so the adapter holds plain file
                    // paths, which submitReply later opens with new File(path).
                    String path = MiscUtils.copyUriToCacheFile(this,uri);
                    pathList.add(path);
                }
                photoAdapter.addPaths(pathList);

            }
        }
        if(requestCode==115){
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                //单张图片当换图
                String path = MiscUtils.copyUriToCacheFile(this,uriList.get(0));
                // Only the first URI is used, and it overwrites the path at selectedIndex.
                photoAdapter.replacePath(path,selectedIndex);
            }
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_add);
        bindViews();
    }

    /**
     * The URLs are rebuilt from the bucket name and each successful item's name, not taken from
     * uploadedUrls. Each URL is followed by a comma, so two items give "urlA,urlB,". A null or
     * empty success list sends nothing, hides the progress bar and shows the failure toast.
     */
    private void handleOssUploadResult(String title, String content, AliOssBean aliOssBean, List<UploadItem> uploadItems, List<String> uploadedUrls) {
        if (uploadItems != null && uploadItems.size() > 0) {
            StringBuilder sb = new StringBuilder("");
            for (UploadItem uploadItem : uploadItems) {
                String url = OssUrlUtils.buildOssUrl(aliOssBean.getBucketName(), uploadItem.getName());
                sb.append(url);
                sb.append(",");
            }

            sendReply(title, content, sb.toString());
        } else {
            progressBar.setVisibility(View.GONE);
            ToastUtils.showShort("图片上传失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0x459, storage permissions are checked again. A plain denial asks again
        // with the same code, repeating until the user grants or picks "don't ask again"; the
        // latter opens the app settings screen.
        if (requestCode == 0x459) {
            //读写
            PermissionUtils.checkPermissions(this, StoragePermissions.STORAGE_PERMISSIONS, new PermissionUtils.PermissionListener() {
                @Override
                public void onHasPermission() {
                    ToastUtils.showShort("授权成功");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ToastUtils.showShort("授予此权限才能添加照片哦,点击确定继续授权。");
                    PermissionUtils.requestPermissions(SuAddActivity.this, StoragePermissions.STORAGE_PERMISSIONS, 0x459);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    ToastUtils.showShort("您已经拒绝授权，无法继续添加照片，点击确定进入设置开启授权");
                    PermissionUtils.openAppSettings(SuAddActivity.this);
                }
            });
        }
    }

}
