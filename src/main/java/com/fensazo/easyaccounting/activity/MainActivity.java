/*
 * Runs the app's main screen: a bottom bar of four tabs that swap fragments inside one frame, plus
 * a button that opens the note-writing screen. initViews adds the bill fragment and starts
 * SynchronizeService. After that, each tab click goes through a select method, which updates
 * currentTab and commits a transaction built by switchFragment. Book data comes from the server
 * through loadAllBooks into BookDao; syncLocalBookInfo then picks a default book and posts an
 * event that brings the view back to the bill tab. EventBus messages, permission callbacks, a QR
 * scan result and the user agreement dialog drive the rest, and a certificate helper logs a
 * public-key modulus at startup.
 */
package com.fensazo.easyaccounting.activity;

import com.fensazo.easyaccounting.utils.ApiClient;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogListener;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.BookHttpBean;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.fragment.main.BillFragment;
import com.fensazo.easyaccounting.fragment.main.BookManagementFragment;
import com.fensazo.easyaccounting.fragment.main.PersonalCenterFragment;
import com.fensazo.easyaccounting.fragment.main.ReportStatisticsFragment;
import com.fensazo.easyaccounting.service.SynchronizeService;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.PermissionUtils_Check;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.fensazo.easyaccounting.widget.UserAgreementDialog;
import com.ydzf.cd.ydjz.R;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 **/
public class MainActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initViews injects these views, so they are null until it has run. Each
     * tab has an icon, a label and a clickable layout.
     */
    @BindView(R.id.main_frame_content)
    FrameLayout mainFrameContent;
    @BindView(R.id.main_image_bill)
    ImageView mainImageBill;
    @BindView(R.id.main_tv_bill)
    TextView mainTvBill;
    @BindView(R.id.main_layout_bill)
    LinearLayout mainLayoutBill;
    @BindView(R.id.main_image_book)
    ImageView mainImageBook;
    @BindView(R.id.main_tv_book)
    TextView mainTvBook;
    @BindView(R.id.main_layout_book)
    LinearLayout mainLayoutBook;
    @BindView(R.id.main_image_financial_statements)
    ImageView mainImageFinancialStatements;
    @BindView(R.id.main_tv_financial_statements)
    TextView mainTvFinancialStatements;
    @BindView(R.id.main_layout_financial_statements)
    LinearLayout mainLayoutFinancialStatements;
    @BindView(R.id.main_image_personal_center)
    ImageView mainImagePersonalCenter;
    @BindView(R.id.main_tv_personal_center)
    TextView mainTvPersonalCenter;
    @BindView(R.id.main_layout_personal_center)
    LinearLayout mainLayoutPersonalCenter;
    @BindView(R.id.main_frame_frameMenu)
    LinearLayout mainFrameFrameMenu;
    @BindView(R.id.main_view)
    View mainView;
    @BindView(R.id.main_image_write_note)
    ImageView mainImageWriteNote;
    /**
     * Click target for writing a note. onViewClicked opens WriteNoteActivity only when the
     * agreement flag is set.
     */
    @BindView(R.id.main_image_cl)
    ConstraintLayout mainImageCl;
    /**
     * Backdrop passed to UserAgreementDialog. Tapping it shows the agreement again.
     */
    @BindView(R.id.yszc_bg)
    View yszcBg;
    /**
     * Fragment now on screen. switchFragment hides it when the target is already added, or when
     * the target is new, and then records the target here.
     */
    private Fragment currentFragment = null;
    /**
     * Selected tab index: 0 bill, 1 book, 2 report, 3 personal. It starts at 0 to match the bill
     * fragment added in initViews, so selectBillTab does nothing until another tab has been
     * chosen.
     */
    private int currentTab = 0;

    /**
     * initViews creates each tab fragment once and reuses it for every switch, so a tab keeps its
     * instance and its state.
     */
    private BillFragment billFragment;

    private BookManagementFragment bookFragment;
    private ReportStatisticsFragment reportFragment;
    private PersonalCenterFragment personalFragment;

    /**
     * Used in initViews for the first add. switchFragment calls getSupportFragmentManager itself.
     */
    private FragmentManager fragmentManager;

    /**
     * Switches to tab 1 unless it is already selected. Without the guard, switchFragment would
     * hide and show the same fragment. The selected label gets the accent color and its _b icon;
     * the other three get gray labels and their _a icons. The other select methods follow the same
     * pattern.
     */
    private void selectBookTab() {
        if (currentTab != 1) {
            currentTab = 1;
            switchFragment(bookFragment).commit();
            mainTvBill.setTextColor(getResources().getColor(R.color.gray));
            mainTvBook.setTextColor(Color.parseColor("#f36040"));
            mainTvFinancialStatements.setTextColor(getResources().getColor(R.color.gray));
            mainTvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));
            mainImageBill.setImageResource(R.mipmap.ea_bill_a);
            mainImageBook.setImageResource(R.mipmap.ea_bookkeeping_b);
            mainImageFinancialStatements.setImageResource(R.mipmap.ea_report_a);
            mainImagePersonalCenter.setImageResource(R.mipmap.ea_personal_center_a);
        }

    }

    /**
     * Tab 0 version of the same pattern. onSSMessage also calls it after book data is refreshed.
     */
    private void selectBillTab() {
        if (currentTab != 0) {
            currentTab = 0;
            switchFragment(billFragment).commit();
            mainTvBill.setTextColor(Color.parseColor("#f36040"));
            mainTvBook.setTextColor(getResources().getColor(R.color.gray));
            mainTvFinancialStatements.setTextColor(getResources().getColor(R.color.gray));
            mainTvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));
            mainImageBill.setImageResource(R.mipmap.ea_bill_b);
            mainImageBook.setImageResource(R.mipmap.ea_bookkeeping_a);
            mainImageFinancialStatements.setImageResource(R.mipmap.ea_report_a);
            mainImagePersonalCenter.setImageResource(R.mipmap.ea_personal_center_a);
        }


    }

    /**
     * Tab 3 version of the same pattern.
     */
    private void selectPersonalTab() {
        if (currentTab != 3) {
            currentTab = 3;
            switchFragment(personalFragment).commit();
            mainTvBill.setTextColor(getResources().getColor(R.color.gray));
            mainTvBook.setTextColor(getResources().getColor(R.color.gray));
            mainTvFinancialStatements.setTextColor(getResources().getColor(R.color.gray));
            mainTvPersonalCenter.setTextColor(Color.parseColor("#f36040"));
            mainImageBill.setImageResource(R.mipmap.ea_bill_a);
            mainImageBook.setImageResource(R.mipmap.ea_bookkeeping_a);
            mainImageFinancialStatements.setImageResource(R.mipmap.ea_report_a);
            mainImagePersonalCenter.setImageResource(R.mipmap.ea_personal_center_b);
        }
    }

    /**
     * Fetches every book from the server and stores it locally, then calls syncLocalBookInfo. This
     * happens when the "jumpToNext" message arrives and after a shared book is joined. Without a
     * network connection it skips the request and works from the local books only.
     */
    private void loadAllBooks() {
        if (MiscUtils.checkNetworkWithToast( this)) {
            ApiClient.getInstance()
                    .getAllBooks(new BaseCallback<CommonValueBean<List<BookHttpBean>>>() {
                        @Override
                        public void onSuccess(Response response, CommonValueBean<List<BookHttpBean>> commonValueBean) {
                            // Each callback dismisses the loading dialog that onRequestBefore
                            // showed, whatever the outcome.
                            LoadingDialog.dismiss();
                            DebugLogger.log("所有账本数据:" + commonValueBean.toString());
                            if (commonValueBean.issucc()) {
                                List<BookHttpBean> books = commonValueBean.getData();

                                // A non-empty list replaces the local book data through
                                // BookDao.syncBooks.
                                if (books != null && books.size() > 0) {
                                    //保存所有账本
                                    BookDao.syncBooks(books);
                                } else {//如果服务器返回的恶数据为0 插入一本默认的账本

                                    // When the list is empty, the response code serves as the new
                                    // book's id, so it must parse as a decimal long or parseLong
                                    // throws. For example, code "12345" creates book 12345 and
                                    // stores "12345" as the selected book id.
                                    long bookId = Long.parseLong(commonValueBean.getCode());

                                    BookDao.saveBook(bookId,
                                            "个人账本", 1);
                                    AppPreferences.getInstance().setFristOpen(true);
                                    AppPreferences.getInstance().setBookId(commonValueBean.getCode());
                                    AppPreferences.getInstance().setBookType(1);

                                }
                                // Runs after either branch, so a book is selected and the 888
                                // event is posted even when a default book was just created.
                                syncLocalBookInfo();
                            } else if (commonValueBean.getCode().equals("0x1002")) {
                                // Reached when issucc is false and the code is "0x1002". Any other
                                // failing code ends here with no message.
                                showToast("登录信息失效,请重新登录");
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();

                        }

                        @Override
                        public void onRequestBefore() {
                            // Shows the dialog only while the activity is still alive, because the
                            // request can start after the screen has begun closing.
                            if (!MainActivity.this.isDestroyed() && !MainActivity.this.isFinishing())
                                LoadingDialog.show(MainActivity.this);
                        }


                    });
        } else {
            // Offline start still picks a default from the books already stored and refreshes the
            // bill tab.
            syncLocalBookInfo();
            showToast("当前网络不可用，初始化账本需要网络");
        }

    }

    private void selectReportTab() {
        if (currentTab != 2) {
            currentTab = 2;
            switchFragment(reportFragment).commit();
            mainTvBill.setTextColor(getResources().getColor(R.color.gray));
            mainTvBook.setTextColor(getResources().getColor(R.color.gray));
            mainTvFinancialStatements.setTextColor(Color.parseColor("#f36040"));
            mainTvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));
            mainImageBill.setImageResource(R.mipmap.ea_bill_a);
            mainImageBook.setImageResource(R.mipmap.ea_bookkeeping_a);
            mainImageFinancialStatements.setImageResource(R.mipmap.ea_report_b);
            mainImagePersonalCenter.setImageResource(R.mipmap.ea_personal_center_a);
        }

    }
    /**
     * Reads the signing certificate of a fixed package name and returns its public-key modulus in
     * lowercase. Any exception, for example the package not being installed or the modulus text
     * not being found, is logged, and the method returns an empty string.
     */
    protected static String getAppSignature(Context context) {

        String str = "";
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES. Only the first signature is used.
            Signature signature = context.getPackageManager().getPackageInfo("com.krsh.cd.crjz", 64).signatures[0];
            str = getPublicKeyModulus(signature.toByteArray());
            str = str.toLowerCase();
        } catch (Exception e) {
            Log.e("12", e.getMessage(), e);
        }
        return str;
    }
    /**
     * Refreshes the current book view and makes sure a type-1 book is selected. The stored id
     * counts as unset when it is empty or "0". In that case the first type-1 book becomes the
     * selection; if there are no type-1 books, the id stays unset.
     */
    private void syncLocalBookInfo() {
        List<BookBeanEA> books = BookDao.queryByType(1);
        String pressSynchBookUpdate = AppPreferences.getInstance().getBookId();//当前选中的账本ID
        // The 888 status reaches onSSMessage, which switches to the bill tab. It is posted before
        // any default book is stored below.
        EventBus.getDefault().post(new SSMessageBean(888));//通知当前账目数据更新
        if (TextUtils.isEmpty(pressSynchBookUpdate)||"0".equals(pressSynchBookUpdate)
                ) {//未选中账本时默认选中第一本
            if (books != null && books.size() > 0) {
                // A book's timestamp serves as its id and is stored as a string.
                AppPreferences.getInstance().setBookId( books.get(0).getBook_timestamp()+"");
                AppPreferences.getInstance().setBookType( books.get(0).getBook_type());
            }

        }
    }

    /**
     * Parses DER certificate bytes as X.509 and cuts the modulus out of the public key's text
     * form. Only CertificateException is caught here; a missing "publicexponent" makes substring
     * throw, which getAppSignature then catches.
     */
    protected static String getPublicKeyModulus(byte[] certificate) {

        String str = "";
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate = (X509Certificate)certificateFactory.generateCertificate(new ByteArrayInputStream(certificate));

            str = removeWhitespace(x509Certificate.getPublicKey().toString());
            str = str.replace(",", "").toLowerCase();
            // Starting 8 characters after "modulus" skips the word and one separator. For example,
            // "rsakey{modulus=a1b2publicexponent=10001}" yields "a1b2".
            str = str.substring(str.indexOf("modulus") + 8, str.indexOf("publicexponent"));
        } catch (CertificateException e) {
            Log.e("123", e.getMessage(), e);

            return str;
        }

        return str;
    }
    /**
     * Removes every whitespace character. The \s* alternative already matches tabs, carriage
     * returns and newlines, and also matches empty runs, which replace to nothing. For example, "a
     * b\n c" becomes "ab".
     */
    public static String removeWhitespace(String text) {
        return Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("");
    }
    /**
     * Builds, but does not commit, a transaction that makes targetFragment the visible tab.
     * Callers must call commit. currentFragment is updated before the commit happens.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();


        // Fragments are tagged with their class name, so the tag lookup also finds an instance the
        // manager still holds from an earlier add. That older instance is replaced by the target.
        if (!targetFragment.isAdded()) {
            Fragment restored = fm.findFragmentByTag(targetFragment.getClass().getName());
            if (restored != null) {
                transaction.remove(restored);
            }

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.main_frame_content, targetFragment, targetFragment.getClass().getName());
        } else {
            // Reached when the target is already added. Only hide and show are used, so each tab
            // keeps its view state instead of being rebuilt.
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Set in both branches, so the next switch hides this fragment.
        currentFragment = targetFragment;
        return transaction;
    }


    /**
     * Builds the screen. The bill fragment is the first one shown, and it is tagged with its class
     * name so the tag lookup in switchFragment finds it.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy. Without it, onEvent and
        // onSSMessage never receive posts.
        EventBus.getDefault().register(this);


        startService(new Intent(MainActivity.this, SynchronizeService.class));
        billFragment = new BillFragment();
        bookFragment = new BookManagementFragment();
        reportFragment = new ReportStatisticsFragment();
        personalFragment = new PersonalCenterFragment();


        currentFragment = billFragment;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main_frame_content, currentFragment, currentFragment.getClass().getName());
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        ft.commitAllowingStateLoss();
        // Hook with an empty body. It also runs on the "jumpToNext" message.
        onPostInit();
        // Logs the certificate modulus computed by getAppSignature under a fixed tag.
        Log.i("asfasfasf", getAppSignature(this));


    }

    /**
     * Shows a two-button tip dialog. OK calls OnDialogOK and then dismisses; cancel dismisses and
     * then calls OnDialogExit.
     */
    public void ShowTipDialog(String titletx, String TipMsg, String okBtName, OnDialogListener ccllback) {
        int[] clickIds = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, clickIds, false);
        dialog.setOnCenterItemClickListener((CenterDialog dialog1, View view) -> {

            if (view.getId() == R.id.dialog_bt_ok) {
                ccllback.OnDialogOK();
                dialog.dismiss();
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                dialog.dismiss();
                ccllback.OnDialogExit();
            }

        });
        // Nothing is shown once the activity is finishing. The texts are set only after show().
        if (!MainActivity.this.isFinishing()) {
            dialog.show();
            dialog.setViewText(R.id.dialog_tv_title, titletx);
            dialog.setViewText(R.id.dialog_tv_text, TipMsg);
            dialog.setViewText(R.id.dialog_bt_ok, okBtName);
        }
    }

    /**
     * Empty extension point called from initViews and onEvent.
     */
    public void onPostInit() {
    }

    /**
     * Handles two kinds of result. Request code 1 is the return from the app settings screen
     * opened in onRequestPermissionsResult. Any other code with data is treated as a QR scan
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {

            // Checks the permissions again after the user has visited settings. When they are all
            // granted, the permission flow continues.
            PermissionUtils.checkPermissions(this,
                    PermissionUtils_Check.getInstance(this).getPermissions(),
                    permissionRequestCode, new PermissionUtils.SimpleListener() {
                        @Override
                        public void onHasPermission() {
                             PermissionUtils_Check.getInstance(MainActivity.this).onPermissionGranted();

                        }
                    });
        } else {
            if (data != null) {
                // Returns null when the data is not a scan result, so other results are ignored.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() != null) {
                    String resultText = result.getContents();
                    // The book id is the text after the first '&'. "share&42" gives "42". Without
                    // '&', indexOf returns -1, so the whole text is used.
                    String bookID = resultText.substring(resultText.indexOf("&") + 1);
                    if (MiscUtils.checkNetworkWithToast(this)) {
                        ApiClient.getInstance()
                                .joinShareBook(bookID, new BaseCallback<CommonValueBean>() {
                                    @Override
                                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                        LoadingDialog.dismiss();
                                        DebugLogger.log("加入共享账本:" + commonValueBean.toString());
                                        if (commonValueBean.issucc()) {
                                            showToast("成功加入");
                                            // Reloads every book so the joined shared book is
                                            // stored locally and a book is selected.
                                            loadAllBooks();

                                        } else {
                                            if (commonValueBean.getCode().equals("0x1002")) {
                                                showToast("登录信息失效,请重新登录");

                                            } else
                                                showToast(commonValueBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e) {
                                        LoadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e) {
                                        LoadingDialog.dismiss();

                                    }

                                    @Override
                                    public void onRequestBefore() {
                                        // Unlike loadAllBooks, this shows the dialog without
                                        // checking whether the activity is alive.
                                        LoadingDialog.show(MainActivity.this);
                                    }


                                });
                    }

                    // The scanned text is logged even when no network check passed and no request
                    // was sent.
                    DebugLogger.log(resultText);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be open from a request in progress.
        LoadingDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus posts strings here on the posting thread. "updateApp" is accepted but does nothing.
     * "jumpToNext" runs the post-init hook and loads the books.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (msg.equals("updateApp")) {
        } else if (msg.equals("jumpToNext")) {
            onPostInit();
            loadAllBooks();
        }

    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * 连续点击两次back退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. For example, a press at 10000 ms records the time; a second
        // press at 11500 ms (1500 ms later) finishes the activity; a press at 12500 ms (2500 ms
        // later) shows the toast again and resets the time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                // 直接刷新小組建數據
                Intent refreshIntent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
                sendBroadcast(refreshIntent);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Also used as the request code when opening the settings screen, so onActivityResult's code-1
     * branch handles that return.
     */
    int permissionRequestCode = 1;

    /**
     * Exceptions thrown while handling the result are swallowed. Whatever the user chooses,
     * onPermissionGranted is eventually called, either directly or through a dialog's exit button,
     * so the flow can go on without the permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == permissionRequestCode) {
                PermissionUtils.checkPermissions(MainActivity.this, permissions, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onHasPermission() {
                         PermissionUtils_Check.getInstance(MainActivity.this).onPermissionGranted();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... deniedPermissions) {
                        // After a plain denial, OK asks for the same permissions again and returns
                        // here with the same request code.
                        ShowTipDialog("温馨提示", "授予权限能使数据绑定手机哦，点击确定继续授权", "确定", new OnDialogListener() {
                            @Override
                            public void OnDialogOK() {
                                PermissionUtils.requestPermissions(MainActivity.this, permissions, permissionRequestCode);
                            }

                            @Override
                            public void OnDialogExit() {
                                 PermissionUtils_Check.getInstance(MainActivity.this).onPermissionGranted();

                            }
                        });
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions) {
                        // After "don't ask again", OK opens this app's details page in system
                        // settings. Its result arrives in onActivityResult with code 1.
                        ShowTipDialog("温馨提示", "授予权限才能使用软件喔，请到设置中允许权限", "确定", new OnDialogListener() {
                            @Override
                            public void OnDialogOK() {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                                startActivityForResult(intent, 1);
                            }

                            @Override
                            public void OnDialogExit() {
                                 PermissionUtils_Check.getInstance(MainActivity.this).onPermissionGranted();
                            }
                        });
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    /**
     * Calls UserAgreementDialog.showAgreement on every resume. Its next callback starts the
     * permission request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserAgreementDialog.showAgreement(this, yszcBg, new UserAgreementDialog.Callback2() {
            @Override
            public void next() {
                PermissionUtils_Check.getInstance(MainActivity.this).requestPermissions();
            }

            @Override
            public void onDisagree() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }



    /**
     * Same call as onResume. It runs before each tab switch and on the write-note button while the
     * agreement is unconfirmed.
     */
    private void showAgreementDialog() {
        UserAgreementDialog.showAgreement(this, yszcBg, new UserAgreementDialog.Callback2() {
            @Override
            public void next() {
                PermissionUtils_Check.getInstance(MainActivity.this).requestPermissions();
            }

            @Override
            public void onDisagree() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean ssMessageBean) {
        if (ssMessageBean == null) {
            return;
        }
        // Statuses 999 and 888 return the user to the bill tab. Any other status is ignored.
        if (ssMessageBean.getStatus() == 999 || ssMessageBean.getStatus() == 888) {
            selectBillTab();
        }
    }

    @OnClick({R.id.main_layout_bill, R.id.main_layout_book, R.id.main_layout_financial_statements, R.id.main_layout_personal_center, R.id.main_image_cl, R.id.yszc_bg})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_layout_bill:
                // The agreement dialog, the click sound and the tab switch run in this order for
                // each tab.
                showAgreementDialog();
                SoundPlayer.getInstance(MainActivity.this).playDefault();
                selectBillTab();
                break;
            case R.id.main_layout_book:
                showAgreementDialog();
                SoundPlayer.getInstance(MainActivity.this).playDefault();
                selectBookTab();
                break;
            case R.id.main_layout_financial_statements:
                showAgreementDialog();
                SoundPlayer.getInstance(MainActivity.this).playDefault();
                selectReportTab();
                break;
            case R.id.main_layout_personal_center:

                showAgreementDialog();
                SoundPlayer.getInstance(MainActivity.this).playDefault();
                selectPersonalTab();
                break;
            case R.id.main_image_cl:
                // The write-note screen opens only after the "is_confirm_user_agreement"
                // preference is true. When the key is missing it counts as false, so the agreement
                // dialog is shown instead.
                if (PrefsHelper.getInstance().getBoolean("is_confirm_user_agreement", false)) {
                    SoundPlayer.getInstance(MainActivity.this).playDefault();
                    startActivity(WriteNoteActivity.class);
                } else {
                    showAgreementDialog();
                }
                break;
            // Tapping the backdrop shows the agreement dialog again.
            case R.id.yszc_bg:
                showAgreementDialog();
                break;
        }

    }

}
