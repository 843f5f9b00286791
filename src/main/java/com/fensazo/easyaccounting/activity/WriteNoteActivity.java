/*
 * Screen for entering a new bill or editing an existing one: amount, income or expense type,
 * category, fund account, book, date and time, and remarks. initViews binds the views, seeds
 * default categories and fund accounts, and loads the books and accounts. It then either fills the
 * form from a serialized record passed in the intent (mode 1) or picks defaults from preferences
 * and the first account. The fields accountType, categoryName, bookId, fundAccount and dateText
 * hold the current choices; the tabs, grid and pickers change them. The save click reads them with
 * the amount and remarks text, calls WritePenBeanDao to update or save, posts an
 * SSMessageBean(999) event on EventBus and finishes.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.AssetStewardSelectAdapter;
import app.adapter.BookChooseAdapter;
import app.adapter.CategoryAdapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.AssetStewardBeanEA;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.CategoryBeanEA;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.AssetStewardDao;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.database.CategoryDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.widget.SoftKeyboardHelper;
import com.fensazo.easyaccounting.widget.datepicker.CustomDatePicker;
import com.fensazo.easyaccounting.widget.datepicker.DateFormatUtils;
import com.ydzf.cd.ydjz.R;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the keyboard listener so that keyboardVisible follows the soft keyboard; the category
 * grid uses it to decide whether to open the keyboard.
 */
public class WriteNoteActivity extends BaseActivity implements SoftKeyboardHelper.OnKeyboardStateListener {
    @BindView(R.id.wn_iv_return)
    ImageView wnIvReturn;
    @BindView(R.id.wn_date)
    TextView wnDate;
    @BindView(R.id.wn_data_ll)
    LinearLayout wnDataLl;
    @BindView(R.id.wn_rl_title)
    RelativeLayout wnRlTitle;
    @BindView(R.id.wn_rl_name)
    TextView wnRlName;
    @BindView(R.id.wn_amount)
    EditText wnAmount;
    @BindView(R.id.wn_fund_management)
    TextView wnFundManagement;
    @BindView(R.id.wn_payment_ll)
    LinearLayout wnPaymentLl;
    @BindView(R.id.wn_account_expenditure)
    TextView wnAccountExpenditure;
    @BindView(R.id.wn_account_income)
    TextView wnAccountIncome;
    @BindView(R.id.aa_ll)
    LinearLayout aaLl;
    @BindView(R.id.an_account_recyclerview)
    RecyclerView anAccountRecyclerview;
    @BindView(R.id.write_note_et_remarks)
    EditText writeNoteEtRemarks;
    @BindView(R.id.write_note_remarks)
    LinearLayout writeNoteRemarks;
    @BindView(R.id.wn_hour)
    TextView wnHour;
    @BindView(R.id.wn_ll)
    LinearLayout wnLl;
    @BindView(R.id.wn_book)
    TextView wnBook;
    @BindView(R.id.wn_book_ll)
    LinearLayout wnBookLl;
    @BindView(R.id.wn_save_bill)
    Button wnSaveBill;
    @BindView(R.id.wn_category_img)
    ImageView wnCategoryImg;
    @BindView(R.id.wn_category_name)
    TextView wnCategoryName;

    private int accountType = 0;//当前记录是收入还是支出，0支出，1收入
    private int billMode = 0;//当前页面模式 0新增账单 1修改账单
    private CategoryAdapter categoryAdapter;
    private List<BookBeanEA> books;
    /**
     * Starts as the list handed to the adapter; loadCategories later replaces both the field and
     * the adapter data.
     */
    private List<CategoryBeanEA> categories = new ArrayList<>();
    private List<AssetStewardBeanEA> assets;
    /**
     * Set by a grid click and by loadCategories, but the save click reads it again from
     * wnCategoryName, so the stored category is whatever the header text shows.
     */
    private String categoryName = "其它";
    /**
     * Maps a category name to a drawable resource id; any name with no entry falls back to
     * R.mipmap.z_9.
     */
    private HashMap<String, Integer> categoryIcons = new HashMap<>();

    /**
     * Timestamp of the chosen book, used as its key; 0 means none was matched, and the save click
     * then takes the book id from preferences.
     */
    private long bookId;
    private String fundAccount;//当前选中的资金账户

    private PopupWindow popupWindow;
    private BookChooseAdapter bookAdapter;
    private CustomDatePicker datePicker;
    /**
     * Current date and time as "yyyy-MM-dd HH:mm". It is shared by showDate, the date picker's
     * initial position and MiscUtils.parseDate at save.
     */
    private String dateText;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    public boolean keyboardVisible;
    /**
     * In edit mode, the record's timestamp; updateRecord uses it to find the row to change.
     */
    private long billTimestamp;

    @Override
    public void onKeyboardStateChanged(int state, boolean isShow) {
        // Only caches the state; the category click reads it before toggling the keyboard.
        keyboardVisible = isShow;
        DebugLogger.log("判断软键盘是否弹出" + isShow);
    }

    @Override
    protected void initViews() {
        // The returned listener is kept so onDestroy can pass the same instance to detach.
        keyboardListener = SoftKeyboardHelper.attach(this, this);
        setContentView(R.layout.activity_write_note);
        ButterKnife.bind(this);
        categoryIcons = MyApplication.getInstance().getNameIdMap();
        // Uses the same pattern showDate parses, so the labels show the current minute on open.
        dateText = MiscUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
        showDate(dateText);
        //初始化默认类别
        CategoryDao.initDefaults(AppConstants.expenseNames, AppConstants.incomeNames);
        // Runs after ButterKnife.bind because it configures wnAmount, which is null before
        // binding.
        initAmountInput();

        //初始化支付管理
        AssetStewardDao.initDefaults(AppConstants.accountNames);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        anAccountRecyclerview.setLayoutManager(gridLayoutManager);
        // Four-column grid of categories; the adapter starts with the empty categories list and is
        // filled by loadCategories.
        categoryAdapter = new CategoryAdapter(this, R.layout.write_account_aategory_item, categories);
        anAccountRecyclerview.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBeanEA categoryBeanEA = (CategoryBeanEA) adapter.getData().get(position);
                if (categoryBeanEA != null) {
                    categoryName = categoryBeanEA.getCategory_name();
                    // An empty or null name leaves the header unchanged, but the keyboard step
                    // below still runs.
                    if (categoryName != null && !"".equals(categoryName)) {
                        wnCategoryName.setText(categoryName);
                        if (categoryIcons != null && !categoryIcons.isEmpty()) {
                            // A name with no entry in the map, or an empty map, shows R.mipmap.z_9
                            // instead.
                            Integer iconResId = categoryIcons.get(categoryName);
                            if (iconResId != null) {
                                wnCategoryImg.setImageDrawable(getResources().getDrawable(iconResId));
                            } else {
                                wnCategoryImg.setImageDrawable(getResources().getDrawable(R.mipmap.z_9));
                            }
                        } else {
                            wnCategoryImg.setImageDrawable(getResources().getDrawable(R.mipmap.z_9));
                        }
                    }
                    //输入框焦点弹出输入框
                    if (!keyboardVisible) {
                        // toggleSoftInput hides a keyboard that is already shown, so the code only
                        // calls it when keyboardVisible is false, after giving the amount field
                        // focus.
                        wnAmount.setFocusable(true);
                        wnAmount.setFocusableInTouchMode(true);
                        wnAmount.requestFocus();
                        // 此处为得到焦点时的处理内容
                        InputMethodManager i = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        i.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // Books and accounts are loaded once per screen; the edit prefill and both pickers work on
        // these same lists.
        books = BookDao.queryAll();
        assets = AssetStewardDao.queryAll();
        // The picker must exist before the date row can be clicked, because the click calls
        // datePicker.show.
        initDatePicker();
        loadCategories(accountType);
        // The intent extra "type" picks the mode; it defaults to 0 (new bill) when absent.
        billMode = getIntent().getIntExtra("type", 0);
        if (billMode == 1) {
            //账单修改，更新当前记录
            WritePenBeanEA writePenBeanEA = (WritePenBeanEA) getIntent().getSerializableExtra("writePenBean");
            if (writePenBeanEA != null) {
                wnSaveBill.setText("修改账单");
                billTimestamp = writePenBeanEA.getWp_timestamp();
                // The record's date is reformatted into the pattern showDate and parseDate expect.
                dateText = MiscUtils.formatDate(writePenBeanEA.getWp_data(), "yyyy-MM-dd HH:mm");
                showDate(dateText);
                wnAmount.setText(MiscUtils.createDecimalFormat().format(writePenBeanEA.getWp_amount_money()));
                writeNoteEtRemarks.setText(writePenBeanEA.getWp_remarks());
                // The book id is stored as a string; it is parsed for bookId and compared as text
                // with each book timestamp to find the name shown. If several books match, the
                // last one wins.
                bookId = Long.parseLong(writePenBeanEA.getWp_book_id());
                fundAccount = writePenBeanEA.getWp_saccount_type();
                wnFundManagement.setText(writePenBeanEA.getWp_saccount_type());
                if (books != null && books.size() > 0) {
                    for (BookBeanEA book : books) {
                        if (writePenBeanEA.getWp_book_id().equals("" + book.getBook_timestamp())) {
                            wnBook.setText(book.getBook_name());
                        }
                    }
                }
                // Must run before the category header is set. When the type changes, it reloads
                // categories, and that reload writes the first category's name into the header. If
                // the record's type equals the current type, nothing is reloaded.
                switchAccountType(writePenBeanEA.getWp_type());
                // Overrides the header with the record's own category, whether or not it appears
                // in the loaded grid.
                wnCategoryName.setText(writePenBeanEA.getWp_source_use());
                if (categoryIcons != null && !categoryIcons.isEmpty()) {
                    Integer iconResId = categoryIcons.get(writePenBeanEA.getWp_source_use());
                    if (iconResId != null) {
                        wnCategoryImg.setImageDrawable(getResources().getDrawable(iconResId));
                    } else {
                        wnCategoryImg.setImageDrawable(getResources().getDrawable(R.mipmap.z_9));
                    }
                } else {
                    wnCategoryImg.setImageDrawable(getResources().getDrawable(R.mipmap.z_9));
                }
            }
        } else {
            //新增账单
            wnSaveBill.setText("新增账单");
            try {
                // A book id in preferences that is not a number is caught here, leaving
                // billTimestamp at 0.
                billTimestamp = Long.parseLong(AppPreferences.getInstance().getBookId());
            } catch (Exception e) {
                e.toString();
            }
            loadCategories(accountType);
            if (books != null && books.size() > 0) {
                for (int i = 0; i < books.size(); i++) {
                    // The preferred book id is matched as text against each book timestamp. If
                    // none matches, wnBook keeps its layout text and bookId stays 0 until save.
                    if (AppPreferences.getInstance().getBookId().equals("" + books.get(i).getBook_timestamp())) {
                        wnBook.setText(books.get(i).getBook_name());
                        bookId = books.get(i).getBook_timestamp();
                    }
                }
            }
            if (assets != null && assets.size() > 0) {
                // New bills default to the first fund account returned by the query.
                fundAccount = assets.get(0).getAs_name();
                wnFundManagement.setText(fundAccount);
            }
        }
    }

    /**
     * 显示账本
     */
    private void showBookPicker() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.choose_book_item, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.choose_book_item_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        bookAdapter = new BookChooseAdapter(this, recyclerView);
        recyclerView.setAdapter(bookAdapter);
        // Highlights the last book whose timestamp equals bookId; with no match, for example when
        // bookId is 0, row 0 is highlighted.
        int checkPosition = 0;
        for (int i = 0; i < books.size(); i++) {
            if (bookId == (books.get(i).getBook_timestamp())) {
                checkPosition = i;
            }
        }
        bookAdapter.setData(books, checkPosition);
        //设置弹窗按钮监听
        TextView tvCancel = contentView.findViewById(R.id.choose_book_item_cancel);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenheight = getResources().getDisplayMetrics().heightPixels;
        // The popup covers the whole screen with a translucent dark background. It is kept in the
        // field so onDestroy can dismiss it.
        popupWindow = new PopupWindow(contentView, screenWidth, screenheight);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//用于控制页面挤压
        popupWindow.setAnimationStyle(R.style.AnimBottom);//设置动画
        popupWindow.setFocusable(true);
        // Together with the background drawable set below, this lets a tap outside the content
        // dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //取消窗口
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(WriteNoteActivity.this).playDefault();
                popupWindow.dismiss();
            }
        });
        // A selection only changes the label and bookId; nothing is written until the save click.
        bookAdapter.setOnBookSelectListener(new BookChooseAdapter.OnBookSelectListener() {
            @Override
            public void onSelect(String name, long timestamp) {
                SoundPlayer.getInstance(WriteNoteActivity.this).playDefault();
                wnBook.setText(name);
                bookId = timestamp;
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示资金管理
     */
    private void showAssetPicker() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.asset_stewar_book_item, null);
        RecyclerView recyclerview = contentView.findViewById(R.id.asb_item_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        AssetStewardSelectAdapter adapter = new AssetStewardSelectAdapter(WriteNoteActivity.this, recyclerview);
        recyclerview.setAdapter(adapter);
        // Same rule as the book picker: the last account whose name equals fundAccount is
        // highlighted, otherwise row 0.
        int checkPosition = 0;
        for (int i = 0; i < assets.size(); i++) {
            if (fundAccount.equals(assets.get(i).getAs_name())) {
                checkPosition = i;
            }
        }
        adapter.setData(assets, checkPosition);
        //设置弹窗按钮监听
        TextView tvCancel = contentView.findViewById(R.id.asb_item_cancel);
        TextView tvAdd = contentView.findViewById(R.id.asb_item_add);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenheight = getResources().getDisplayMetrics().heightPixels;
        // This local popup hides the field of the same name, so the dismiss in onDestroy reaches
        // only the book popup.
        final PopupWindow popupWindow = new PopupWindow(contentView, screenWidth, screenheight);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//用于控制页面挤压
        popupWindow.setAnimationStyle(R.style.AnimBottom);//设置动画
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //取消窗口
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(WriteNoteActivity.this).playDefault();
                popupWindow.dismiss();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(WriteNoteActivity.this).playDefault();
                popupWindow.dismiss();
            }
        });
        // Updates both fundAccount and the label; the save click stores the label text.
        adapter.setOnAssetSelectListener(new AssetStewardSelectAdapter.OnAssetSelectListener() {
            @Override
            public void onSelect(String name) {
                SoundPlayer.getInstance(WriteNoteActivity.this).playDefault();
                wnFundManagement.setText(name);
                fundAccount = name;
                popupWindow.dismiss();
            }
        });


    }

    private void loadCategories(int type) {
        // Loads the categories of the given type whose state is 0. The grid and the header then
        // show the first one. If the list is empty or null, the header keeps its previous
        // category.
        categories = CategoryDao.queryByTypeAndState(type, 0);
        categoryAdapter.replaceData(categories);
        if (categories != null && categories.size() > 0) {
            categoryName = categories.get(0).getCategory_name();
            if (categoryName != null && !"".equals(categoryName)) {
                wnCategoryName.setText(categoryName);
                if (categoryIcons != null && !categoryIcons.isEmpty()) {
                    Integer iconResId = categoryIcons.get(categoryName);
                    if (iconResId != null) {
                        wnCategoryImg.setImageDrawable(getResources().getDrawable(iconResId));
                    } else {
                        wnCategoryImg.setImageDrawable(getResources().getDrawable(R.mipmap.z_9));
                    }
                } else {
                    wnCategoryImg.setImageDrawable(getResources().getDrawable(R.mipmap.z_9));
                }
            }
        }
    }

    private void initDatePicker() {
        // The upper bound is the time at which the picker is built, so dates after the screen
        // opened cannot be picked.
        String endText = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
        datePicker = new CustomDatePicker(this, new CustomDatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                // The picked time is stored in dateText and shown through showDate, which parses
                // it with "yyyy-MM-dd HH:mm".
                dateText = DateFormatUtils.formatMillis(timestamp, true);
                showDate(dateText);
            }
        }, "2009-01-01 00:00", endText);
        // Shows hours and minutes as well as year, month and day.
        datePicker.setCanShowPreciseTime(true);//可显示时分
        datePicker.setCanShowYear(true);
        datePicker.setCanShowMonth(true);
        datePicker.setCanShowDay(true);
    }

    /**
     * 初始化金额输入框
     */
    private void initAmountInput() {
        // Gives the amount field focus as the screen opens.
        wnAmount.setFocusable(true);
        wnAmount.setFocusableInTouchMode(true);
        wnAmount.requestFocus();
        // Requests a numeric keyboard that allows a decimal point.
        wnAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        wnAmount.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Typing "." into an empty field inserts "0." instead.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // The filter checks only the existing text, not where the new text goes.
                        // With "12.34", the part from the dot is ".34", length 3, so any further
                        // insert is rejected.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int length = dest.toString().substring(index).length();
                            if (length == 3) {
                                return "";
                            }
                        } else if (dest.toString().length() == 8) {
                            // With no dot, text of eight characters, such as "12345678", rejects
                            // any further insert, including ".".
                            return "";
                        }
                        // Returning null accepts the typed text unchanged.
                        return null;
                    }
                }
        });
    }

    /**
     * 收入和支出tab切换
     */
    private void switchAccountType(int position) {
        // 0 selects expense, any other value income. Each branch swaps the two tab styles using
        // the theme color from preferences and reloads categories. Nothing happens when the
        // requested type is already selected.
        if (position == 0) {
            if (accountType != 0) {
                wnAccountIncome.setBackgroundResource(R.drawable.white_right_bg);
                wnAccountIncome.setTextColor(Color.parseColor(AppPreferences.getInstance().getThemeColor()));
                wnAccountExpenditure.setBackgroundResource(R.drawable.theme_color_left_bg);
                wnAccountExpenditure.setTextColor(getResources().getColor(R.color.white));
                accountType = 0;
                loadCategories(accountType);
            }
        } else {
            if (accountType != 1) {
                wnAccountIncome.setBackgroundResource(R.drawable.theme_color_right_bg);
                wnAccountIncome.setTextColor(getResources().getColor(R.color.white));
                wnAccountExpenditure.setBackgroundResource(R.drawable.white_left_bg);
                wnAccountExpenditure.setTextColor(Color.parseColor(AppPreferences.getInstance().getThemeColor()));
                accountType = 1;
                loadCategories(accountType);
            }
        }
    }

    /**
     * 显示选中的日期
     */
    private void showDate(String dateText) {
        // Parses the "yyyy-MM-dd HH:mm" text and shows the date and time on two separate labels.
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = df1.parse(dateText);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            int mYear = calendar1.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added for display.
            int mMonth = calendar1.get(Calendar.MONTH) + 1;
            int mDay = calendar1.get(Calendar.DAY_OF_MONTH);
            int mhour = calendar1.get(Calendar.HOUR_OF_DAY);
            int mminute = calendar1.get(Calendar.MINUTE);
            wnDate.setText(mYear + "年 " + mMonth + " 月" + mDay + " 日");
            // Minutes are zero-padded but hours are not: hour 9 and minute 7 give "9:07".
            wnHour.setText(mhour + ":" + (mminute < 10 ? ("0" + mminute) : mminute));
        } catch (ParseException e) {
            // Text that does not parse leaves both labels as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the layout listener added by attach in initViews.
        SoftKeyboardHelper.detach(this, keyboardListener);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (datePicker != null) {
            // Releases the date picker built in initDatePicker.
            datePicker.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @OnClick({R.id.wn_iv_return, R.id.wn_account_income, R.id.wn_account_expenditure, R.id.wn_payment_ll, R.id.wn_book_ll, R.id.wn_data_ll, R.id.wn_save_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wn_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            case R.id.wn_data_ll:
                SoundPlayer.getInstance(this).playDefault();
                // Opens the picker at the currently selected date and time.
                datePicker.show(dateText);
                break;
            case R.id.wn_account_income:
                //切换到收入
                SoundPlayer.getInstance(this).playDefault();
                switchAccountType(1);
                break;
            case R.id.wn_account_expenditure:
                //切换到支出
                SoundPlayer.getInstance(this).playDefault();
                switchAccountType(0);
                break;
            case R.id.wn_payment_ll:
                //资金管理
                SoundPlayer.getInstance(this).playDefault();
                showAssetPicker();
                break;
            case R.id.wn_book_ll:
                SoundPlayer.getInstance(this).playDefault();
                showBookPicker();
                break;
            case R.id.wn_save_bill:
                SoundPlayer.getInstance(this).playDefault();
                //保存账单
                String amountText = wnAmount.getText().toString();
                categoryName = wnCategoryName.getText().toString();
                if (amountText.isEmpty()) {
                    showToast("金额不能为空");
                } else {
                    double amountData;
                    try {
                        amountData = Double.parseDouble(amountText);
                        // A value such as "0." or "0.00" parses to 0 and is rejected here.
                        if (amountData == 0) {
                            showToast("金额不能为零");
                            return;
                        }
                    } catch (Exception e) {
                        // A parse failure, for example on a lone "0.", shows a toast and returns
                        // without saving.
                        showToast("数据异常");
                        e.getMessage();
                        return;
                    }
                    if (categoryName == null || "".equals(categoryName)) {
                        showToast("类别不能为空");
                    } else {
                        if (billMode == 1) {
                            // A bookId of 0 falls back to the book id stored in preferences,
                            // parsed as a long.
                            if (bookId == 0) {
                                bookId = Long.parseLong(AppPreferences.getInstance().getBookId());
                            }
                            //修改当前账单
                            WritePenBeanDao.updateRecord(billTimestamp, amountData, accountType, categoryName, wnFundManagement.getText().toString(), bookId + "", writeNoteEtRemarks.getText().toString(), MiscUtils.parseDate(dateText));
                            // The success toast and event follow the update call without checking
                            // any result.
                            showToast("修改成功");
                            // Event code 999 is posted after both an update and a successful save.
                            EventBus.getDefault().post(new SSMessageBean(999));
                        } else {
                            //新增并保存当前账单
                            if (bookId == 0) {
                                bookId = Long.parseLong(AppPreferences.getInstance().getBookId());
                            }
                            boolean flag = WritePenBeanDao.saveRecord(amountData, accountType, categoryName, wnFundManagement.getText().toString(), MiscUtils.parseDate(dateText), bookId + "", writeNoteEtRemarks.getText().toString());
                            // When saveRecord returns false, the screen stays open so the user can
                            // retry.
                            if (!flag) {
                                showToast("记账失败");
                                return;
                            } else {
                                EventBus.getDefault().post(new SSMessageBean(999));
                            }
                        }
                        // Reached after an update, or after a save that returned true.
                        finish();
                    }
                }
                break;
        }
    }
}
