/*
 * Builds a reply screen by reusing the feedback-add layout and hiding its title field, type list
 * and ll_01 row, so only the content field, a three-column photo grid and the reply button stay
 * visible. Tapping a grid photo stores its position in selectedImageIndex and asks for request 115
 * to replace that photo. Tapping the add cell asks for request 114 to append photos. Both requests
 * go through the AndPermission runtime check for camera and storage, which may first show a custom
 * rationale dialog, and then open the Matisse picker. onActivityResult routes the returned URIs
 * back into the grid adapter by request code.
 */
package com.fensazo.easyaccounting.activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.feed.PhotoGridAdapter;
import com.fensazo.easyaccounting.feed.StoragePermissions;
import com.fensazo.easyaccounting.utils.GlideImageLoader;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class SuRebackActivity extends BaseActivity{
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    private PhotoGridAdapter imageAdapter;
    /**
     * Written in onImageClick before the permission check starts and read only when a 115 result
     * arrives, so it always points at the photo tapped most recently.
     */
    private int selectedImageIndex; // 记录当前选中的图片位置
    /**
     * requestType is also the Matisse request code, so the values used here must match the cases
     * in onActivityResult (114 appends, 115 replaces).
     */
    private void startImagePicker(int requestType) {
        SelectionCreator selectionCreator = Matisse.from(SuRebackActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        selectionCreator.countable(true);
        // Caps one picker session at 4 images, and this cap applies even for request 115, where
        // only the first result is used; appending (114) takes only the grid's free slots.
        selectionCreator.maxSelectable(requestType == 114 ? 3 - imageAdapter.getPaths().size() : 4);
        selectionCreator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        // -1 is Android's unspecified screen orientation, so the picker follows the device instead
        // of locking.
        selectionCreator.restrictOrientation(-1);
        selectionCreator.thumbnailScale(0.85f);
        selectionCreator.theme(R.style.Matisse_Zhihu);
        selectionCreator.imageEngine(new GlideImageLoader());
        // Capture is off, so the picker offers no camera entry even though a capture strategy is
        // configured below.
        selectionCreator.capture(false);
        selectionCreator.captureStrategy(new CaptureStrategy(true,"com.fensazo.easyaccounting.fileprovider"));
        selectionCreator.forResult(requestType);
    }
    /**
     * Shows the permission rationale. Each button plays the click sound and then either cancels or
     * continues the pending AndPermission request held by the executor.
     */
    private void showPermissionRationaleDialog(RequestExecutor executor) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SuRebackActivity.this, R.style.dialog);
        View dialogView = LayoutInflater.from(SuRebackActivity.this).inflate(R.layout.tanchuang_view, null);
        dialogBuilder.setView(dialogView);
        // Back and outside taps can't close the dialog, so the executor only ends up executed or
        // cancelled through one of the two buttons.
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.show();
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(SuRebackActivity.this).playDefault();
                executor.cancel();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(SuRebackActivity.this).playDefault();
                executor.execute();
                dialog.dismiss();
            }
        });
    }
    private void setupImageRecyclerView() {
        Intent intent = getIntent();
        int data = intent.getIntExtra("data",-1);
        // Three columns per row in the photo grid.
        GridLayoutManager layoutManager = new GridLayoutManager(SuRebackActivity.this, 3);
        rcImag.setLayoutManager(layoutManager);
        imageAdapter = new PhotoGridAdapter(this, 3,null, new PhotoGridAdapter.OnImageActionListener() {
            @Override
            public void onImageClick(int position) {
                SoundPlayer.getInstance(SuRebackActivity.this).playDefault();

                // The position has to be saved now, because the picker result arrives later in
                // onActivityResult and carries no position of its own.
                selectedImageIndex = position;
                checkPermissionsThenPick(115);
            }

            @Override
            public void onAddClick(int position) {
                checkPermissionsThenPick(114);
            }
        });
        rcImag.setAdapter(imageAdapter);
    }
    @Override
    protected void initViews() {
        // The layout must be inflated before ButterKnife.bind, and bind must run before
        // setupImageRecyclerView, or rcImag and the other bound fields are still null.
        setContentView(R.layout.su_activity_su_add);
        ButterKnife.bind(this);
        etTitle.setVisibility(View.GONE);
        rcType.setVisibility(View.GONE);
        etContent.setHint("回复内容");
        ll01.setVisibility(View.GONE);
        setupImageRecyclerView();
        btBottom.setText("回复");
    }
    /**
     * Passes requestType through unchanged to startImagePicker once every listed permission is
     * granted. If any is refused, a toast is shown instead.
     */
    public void checkPermissionsThenPick(int requestType) {
        AndPermission.with(SuRebackActivity.this).runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) ->
                        showPermissionRationaleDialog(executor) // 显示授权说明弹窗
                ).onGranted(permissions ->
                        startImagePicker(requestType) // 授权后执行操作
                ).onDenied(deniedPermissions ->
                        showToast("权限请求失败") // 拒绝授权后提示
                ).start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a missing result intent leaves the grid unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 115: // 请求码 115：替换单张照片
                    // 获取新选中的图片路径
                    List<Uri> replaceImages = Matisse.obtainResult(data);
                    if (replaceImages != null && replaceImages.size() > 0) {
                        // Only the first URI replaces the photo, even if the user picked several.
                        String newImagePath = replaceImages.get(0).toString();
                        // 调用适配器方法更新指定位置的图片
                        imageAdapter.replacePath(newImagePath, selectedImageIndex);
                    }
                    break;

                case 114: // 请求码 114：选择多张照片
                    // 获取选中的多张图片路径
                    List<Uri> newImagePaths = Matisse.obtainResult(data);
                    if (newImagePaths != null && newImagePaths.size() > 0) {
                        // 转换为字符串列表
                        List<String> imageStringList = new ArrayList<>();
                        for (Uri uri : newImagePaths) {
                            // The adapter keeps photos as URI strings, so each result is converted
                            // before being added.
                            imageStringList.add(uri.toString());
                        }

                        // 调用适配器方法，将图片添加到照片行
                        imageAdapter.addPaths( imageStringList);
                    }
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any shared loading dialog still showing when this screen is destroyed.
        LoadingDialog.dismissLoading();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1113 is handled through PermissionUtils and storage permissions only, apart from
        // the AndPermission flow above. Inside this class, code 1113 is requested only by the
        // re-request below.
        if (requestCode==1113){
            PermissionUtils.checkPermissions(SuRebackActivity.this, StoragePermissions.STORAGE_PERMISSIONS, new PermissionUtils.PermissionListener() {
                @Override
                public void onHasPermission() {
                    ToastUtils.showShort("授权成功");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    showToast("授予此权限才能添加照片哦,点击确定继续授权。");
                    // Asking again with the same code 1113 sends the answer back into this
                    // handler, repeating until the user grants or chooses not to be asked again.
                    PermissionUtils.requestPermissions(SuRebackActivity.this,StoragePermissions.STORAGE_PERMISSIONS,1113);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToast("您已经拒绝授权，无法继续添加照片，点击确定进入设置开启授权");
                    // Once the user has blocked further prompts, only the system settings screen
                    // can grant the permission.
                    PermissionUtils.openAppSettings(SuRebackActivity.this);
                }
            });
        }

    }
}
