/*
 * Shows an income and expense report for one account book over a year, month, week or day that
 * contains a chosen date. Choosing a period, book or date, and certain EventBus messages, all lead
 * to loadStatistics. It resets the totals and queries expense (type 0) and income (type 1) records
 * between the period bounds. It then sums them per source, writes the summary text and progress
 * bars, and asks the two child tab fragments to reload. Every reload hands the children the shared
 * fields startDate, dateType, chartType and bookTimestamp.
 */
package com.fensazo.easyaccounting.fragment.main;

import app.ui.base.BaseFragment;
import app.adapter.FragmentTabAdapter;
import app.adapter.BookChooseAdapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fensazo.easyaccounting.activity.CalendarActivity;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.bean.StatisticsExpenditureBean;
import com.fensazo.easyaccounting.bean.TopicLabelObject;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.fragment.ReportStatistics.ExpenditureFragment;
import com.fensazo.easyaccounting.fragment.ReportStatistics.IncomeFragment;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.widget.DownListView;
import com.fensazo.easyaccounting.widget.datepicker.CustomDatePicker;
import com.fensazo.easyaccounting.widget.datepicker.DateFormatUtils;
import com.fensazo.easyaccounting.widget.progressbar.MagicProgressBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ydzf.cd.ydjz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields are injected by ButterKnife in onCreateView and set back to null by
 * unbind in onDestroyView, so they are usable only between those two calls.
 */
public class ReportStatisticsFragment extends BaseFragment {
	@BindView(R.id.rs_downlistview)
	DownListView rsDownlistview;
	@BindView(R.id.rs_income_name)
	TextView rsIncomeName;
	@BindView(R.id.rs_income_amount)
	TextView rsIncomeAmount;
	@BindView(R.id.rs_expenditure_name)
	TextView rsExpenditureName;
	@BindView(R.id.rs_expenditure_amount)
	TextView rsExpenditureAmount;
	@BindView(R.id.rs_balance_name)
	TextView rsBalanceName;
	@BindView(R.id.rs_balance_amount)
	TextView rsBalanceAmount;
	@BindView(R.id.rs_chart)
	ImageView rsChart;
	@BindView(R.id.rs_date)
	ImageView rsDate;
	@BindView(R.id.rs_rl_01)
	RelativeLayout rsRl01;
	@BindView(R.id.rs_date_type)
	LinearLayout rsDateType;
	@BindView(R.id.rs_book_type)
	LinearLayout rsBookType;
	@BindView(R.id.rs_top)
	RelativeLayout rsTop;
	@BindView(R.id.rs_smartTabLayout)
	SmartTabLayout rsSmartTabLayout;
	@BindView(R.id.rs_viewPager)
	ViewPager rsViewPager;
	@BindView(R.id.rs_ll02)
	LinearLayout rsLl02;
	/**
	 * updateSummary drives these three bars: the first with income, the second with expense and
	 * the third with the absolute balance.
	 */
	@BindView(R.id.demo_1_mpb)
	MagicProgressBar demo1Mpb;
	@BindView(R.id.demo_2_mpb)
	MagicProgressBar demo2Mpb;
	@BindView(R.id.demo_3_mpb)
	MagicProgressBar demo3Mpb;
	@BindView(R.id.rs_date_type_item)
	TextView rsDateTypeItem;
	@BindView(R.id.rs_book_type_item)
	TextView rsBookTypeItem;
	/**
	 * Titles and fragments are paired by index: tab 0 is expenditure and tab 1 is income, so both
	 * lists must be filled in the same order.
	 */
	private List<String> pageTitles = new ArrayList<>();
	private List<Fragment> pageFragments = new ArrayList<>();
	private FragmentTabAdapter pagerAdapter;
	private IncomeFragment incomeFragment;
	private ExpenditureFragment expenditureFragment;
	private CustomDatePicker datePicker;    //时间选择器

	/**
	 * Holds the selected date as "yyyy-MM-dd HH:mm" text; it feeds reloads, the date picker's
	 * initial position and the label.
	 */
	private String currentDate;
	/**
	 * Each loadStatistics overwrites this with the date it loaded, and the chart toggle and book
	 * selection pass it on to the child fragments.
	 */
	private String startDate="2009-01-01";
	/**
	 * Day-level pattern used for period boundaries and for parsing them into Date objects.
	 */
	private static String dateFormat="yyyy-MM-dd";

	/**
	 * 统计支出数据
	 */
	private List<StatisticsExpenditureBean> expenditureStats = new ArrayList<>();
	/**
	 * Per-source income shares, built in the same way as expenditureStats.
	 */
	private List<StatisticsExpenditureBean> incomeStats = new ArrayList<>();
	/***************************
	 * 当前统计图表类型
	 * 	 0-为饼图
	 * 	 1-为柱状图
	 * 	 2-为折线图
	 */
	private int chartType = 0;

	/**********************************
	 * 所有收支来源
	 */
	private List<String> sourceNames=new ArrayList<>();
	/******************************
	 * 当前查询的记账记录
	 */
	private List<WritePenBeanEA> records=new ArrayList<>();
	private  BookChooseAdapter bookAdapter;
	private List<BookBeanEA> bookList;
	/**
	 * Compared with the stored book id as a string and passed to the DAO queries as a string.
	 */
	private long bookTimestamp;  //账本id
	/*********************************
	 * 统计周期类型 0-》年 1-》月 2-》周 3-》日
	 */
	private int dateType=0;

	/**
	 * These three totals are reset to zero at the start of every loadStatistics call.
	 */
	private double balance=0;
	private  double totalExpense=0; //总支出
	private double totalIncome=0;  //总收入
	/*****************************初始化ViewPager***********************************/
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageScrolled(int i, float v, int i2) {
		}

		public void onPageSelected(int i) {
		}

		public void onPageScrollStateChanged(int i) {
		}
	};
/**
 * The index of each entry is also the dateType value, so the order year, month, week, day must not
 * change.
 */
private List<TopicLabelObject> periodLabels=new ArrayList<>();
	Unbinder unbinder;
	/**
	 * 配置周期下拉列表
	 */
	private void setupPeriodList() {
		// Cleared first so that calling this again does not duplicate the entries.
		periodLabels.clear();
		periodLabels.add(new TopicLabelObject(0, "年度报告", 1));
		periodLabels.add(new TopicLabelObject(1, "月度报告", 0));
		periodLabels.add(new TopicLabelObject(2, "周度报告", 0));
		periodLabels.add(new TopicLabelObject(3, "日度报告", 0));
		rsDownlistview.setItemsData(periodLabels, 0);
		rsDownlistview.setDownItemClickListener(new DownListView.OnItemClickListener() {
			@Override
			public void onItemSelected(TopicLabelObject data, int position) {
				// Entries with an empty name are ignored; otherwise the clicked position becomes
				// dateType and the report reloads for the same date.
				if (!TextUtils.isEmpty(data.getName())) {
					dateType = position;  //点击第几个
					DebugLogger.log("点击第几个"+position);
					loadStatistics(currentDate);
				}
			}

			@Override
			public void onExpandChanged(boolean isVisibilityChanged) {

			}
		});
	}
	/**
	 * Builds a new full-screen popup, adapter and book list each time it opens, with the current
	 * book preselected.
	 */
	private void showBookPopup() {
		View popView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_book_item, null);
		RecyclerView ci_recyclerView = (RecyclerView) popView.findViewById(R.id.choose_book_item_recyclerview);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		ci_recyclerView.setLayoutManager(manager);
		bookAdapter = new BookChooseAdapter(getActivity(), ci_recyclerView);
		ci_recyclerView.setAdapter(bookAdapter);
		bookList = BookDao.queryAll();

		// If no book matches bookTimestamp the first row is selected; if several match, the last
		// one wins.
		int chooseBook = 0;
		for (int i = 0; i < bookList.size(); i++) {
			if (bookTimestamp == (bookList.get(i).getBook_timestamp())) {
				chooseBook = i;
			}
		}
		bookAdapter.setData(bookList, chooseBook);
		TextView bt = (TextView) popView.findViewById(R.id.choose_book_item_cancel);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		// The popup covers the whole screen, with the list laid out at its bottom by the inflated
		// layout.
		final PopupWindow popupWindow = new PopupWindow(popView, width, height);
		//软键盘不会挡着popupwindow
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// The translucent background dims the screen, and together with outside-touchable and
		// focusable it lets a touch outside or the back key dismiss the popup.
		ColorDrawable colorDrawable = new ColorDrawable(0x30000000);
		popupWindow.setBackgroundDrawable(colorDrawable);
		popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.getInstance(getActivity()).playDefault();
				popupWindow.dismiss();
			}
		});
		bookAdapter.setOnBookSelectListener(new BookChooseAdapter.OnBookSelectListener() {
			@Override
			public void onSelect(String book_name, long book_timestamp) {
				SoundPlayer.getInstance(getActivity()).playDefault();
				rsBookTypeItem.setText(book_name);
				// bookTimestamp must be set before loadStatistics because the queries read it.
				bookTimestamp =  book_timestamp;
				loadStatistics(currentDate);
				popupWindow.dismiss();
				if (expenditureFragment!=null){
					expenditureFragment.loadData(startDate,dateType, chartType,String.valueOf(bookTimestamp));
				}
				if (incomeFragment!=null){
					incomeFragment.loadData(startDate,dateType, chartType,String.valueOf(bookTimestamp));
				}
			}
		});
	}

	/**
	 * 初始化时间选择器
	 */
	private void initDatePicker() {
		// Dates can be picked from a fixed starting date up to the current moment.
		String beginDate = "2009-01-01 00:00";
		String endDate = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
		datePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.OnDateSelectListener() {
			@Override
			public void onDateSelected(long timestamp) {
				// The picked time is stored as text and used for both the reload and the label;
				// updateDateLabel parses it with "yyyy-MM-dd HH:mm", so a value in another format
				// leaves the label unchanged.
				currentDate = DateFormatUtils.formatMillis(timestamp, true);
				loadStatistics(currentDate);
				updateDateLabel(currentDate);
			}
		}, beginDate, endDate);
		datePicker.setCanShowPreciseTime(true);
		datePicker.setScrollLoopEnabled(true);
		datePicker.setCanShowAnim(true);
		datePicker.setCanShowDay(true);
	}
	/**
	 * 统计检索功能
	 * @param date
	 */
	private void loadStatistics(String date) {
		// Running sum for one source; it is reset after each source's bean is built.
		double singleTypeTotal = 0;  //每项总额
		totalIncome = 0;
		totalExpense = 0;
		balance = 0;
		// An empty argument falls back to today's date in dateFormat, so later boundary
		// calculations always get a value.
		startDate = TextUtils.isEmpty(date) ? MiscUtils.formatCurrentTime(dateFormat) : date;  //开始日期为空的话就显示当天日期
		expenditureStats.clear();
		sourceNames.clear();
		records.clear();
		String startOfPeriod;
		String endOfPeriod;

/*************************时间段**********************************/
		if(dateType == 2) {
			// The start is moved to the Monday of the week. The result of getWeekDay is treated as
			// Calendar-style, with 1 for Sunday and 2 for Monday. Sunday goes back 6 days,
			// Monday stays as it is, and any other day goes back by dayOfWeek-2. For example, a
			// Thursday (5) goes back 3 days.
			int dayOfWeek = MiscUtils.getWeekDay(startDate,dateFormat);
			startOfPeriod = (dayOfWeek == 1) ? MiscUtils.addDaysToDate(startDate,-6,dateFormat)
					: (dayOfWeek == 2) ? startDate
					   : MiscUtils.addDaysToDate(startDate,2- dayOfWeek,dateFormat);
			// The week's end is taken from the Monday start rather than from the selected date.
			endOfPeriod = MiscUtils.getPeriodBoundary(startOfPeriod,dateType, true);
		} else {
			startOfPeriod = MiscUtils.getPeriodBoundary(startDate, dateType, false);
			endOfPeriod = MiscUtils.getPeriodBoundary(startDate, dateType, true);
		}
         DebugLogger.log("开始时间:"+startOfPeriod+";结束时间"+endOfPeriod);
		 // Both bounds are parsed with the day-level pattern before being handed to the record
		 // queries.
		 Date startSentDate = MiscUtils.parseDateWithPattern(startOfPeriod,dateFormat);
		 Date endSentDate = MiscUtils.parseDateWithPattern(endOfPeriod,dateFormat);

		records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0,startSentDate
				, endSentDate,""+bookTimestamp);   //查询指定时间支出的数据
		// With no expense records in the period, totalExpense stays 0 and no expense shares are
		// built.
		if (records.size() != 0) {
			//按来源统计账单
			totalExpense = 0;
			/**
			 * 计算出来所有的总支出的金额数
			 */
			for (int i = 0; i < records.size(); i++) {
				totalExpense = totalExpense + records.get(i).getWp_amount_money();
			}
			/**
			 * 得到所有的用途名称
			 */
			List<WritePenBeanEA> allRecords = WritePenBeanDao.queryRecordsByTypeAndDateBySource(0,startSentDate
					,  endSentDate, ""+bookTimestamp);
			if (allRecords!=null&&allRecords.size()>0) {
				for (WritePenBeanEA record : allRecords) {
					sourceNames.add(record.getWp_source_use());
				}

				// For each source name, counts and sums the matching expense records; the count
				// restarts for every source.
				for (int j = 0; j < sourceNames.size(); j++) {
					    String sourceUse = sourceNames.get(j);
					     int recordSize=0;
					for (WritePenBeanEA record : records) {
						if (sourceUse.equals(record.getWp_source_use())) {
							recordSize++;
							singleTypeTotal = singleTypeTotal + record.getWp_amount_money();
						}
						}
						StatisticsExpenditureBean expenditureBean1 = new StatisticsExpenditureBean();
						expenditureBean1.setSe_size(recordSize);
						expenditureBean1.setSe_total_amount(singleTypeTotal);
						expenditureBean1.setSe_type(sourceUse);
						// Share as a percentage with two decimals, e.g. 25 out of 80 gives
						// 25*10000/80 = 3125, then /100 = 31.25.
						expenditureBean1.setSe_total_proportion((float) ((singleTypeTotal * 10000 / totalExpense)) / 100);
						expenditureStats.add(expenditureBean1);
						singleTypeTotal = 0;

				}
				// Float.compare with o2 first sorts from the largest share down.
				Collections.sort(expenditureStats, new Comparator<StatisticsExpenditureBean>() {  //通过占比数降序排序
					@Override
					public int compare(StatisticsExpenditureBean o1, StatisticsExpenditureBean o2) {
						return Float.compare(o2.getSe_total_proportion(), o1.getSe_total_proportion());
					}
				});
			}
		}
		// The same records field is reused, so the expense rows are replaced by income rows from
		// here on.
		records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, startSentDate
				, endSentDate,""+bookTimestamp);   //查询指定时间收入的数据
		if (records.size() != 0) {
			//按来源统计收入
			singleTypeTotal = 0;
			totalIncome = 0;
			//计算出总收入
			for (WritePenBeanEA record : records) {
				totalIncome = totalIncome + record.getWp_amount_money();
			}
			List<WritePenBeanEA> allRecords = WritePenBeanDao.queryRecordsByTypeAndDateBySource(1,startSentDate
				,  endSentDate, ""+bookTimestamp);
			if (allRecords!=null&&allRecords.size()>0) {
				for (WritePenBeanEA record : allRecords) {
					sourceNames.add(record.getWp_source_use());
				}
				for (String sourceUse : sourceNames) {
					int recordSize=0;
					for (WritePenBeanEA record : records) {
						if (sourceUse.equals(record.getWp_source_use())) {
							recordSize++;
							singleTypeTotal = singleTypeTotal + record.getWp_amount_money();
						}
					}
					StatisticsExpenditureBean incomeStat = new StatisticsExpenditureBean();
					incomeStat.setSe_size(recordSize);
					incomeStat.setSe_total_amount(singleTypeTotal);
					incomeStat.setSe_type(sourceUse);
					// Same percentage formula as for expenses, using totalIncome as the divisor.
					incomeStat.setSe_total_proportion((float) ((singleTypeTotal * 10000 / totalIncome)) / 100);
					incomeStats.add(incomeStat);
					singleTypeTotal = 0;
				}
				Collections.sort(incomeStats, new Comparator<StatisticsExpenditureBean>() {  //通过占比数降序排序
					@Override
					public int compare(StatisticsExpenditureBean o1, StatisticsExpenditureBean o2) {
						return Float.compare(o2.getSe_total_proportion(), o1.getSe_total_proportion());
					}
				});
			}
		}
		//结余
		balance = totalIncome - totalExpense;
		// Summary and child reloads run even when both queries were empty, which shows zeros.
		updateSummary(totalIncome, totalExpense, balance);   //翻新全部
		// The children fetch their own data from startDate, dateType, chartType and the book id;
		// nothing computed above is passed to them.
		if (expenditureFragment!=null) {
			expenditureFragment.loadData(startDate,dateType, chartType,String.valueOf(bookTimestamp));
		}
		if (incomeFragment!=null) {
			incomeFragment.loadData(startDate,dateType, chartType,String.valueOf(bookTimestamp));
		}

	}

	/**
	 * 更新日期标签显示
	 */
	private void updateDateLabel(String dateTime) {
		// This local pattern hides the day-level field because the label input includes hours and
		// minutes.
		String dateFormat = "yyyy-MM-dd HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		try {
			Date date = sdf.parse(dateTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);

			// Only year, month and day are shown, even though the parsed text also contains a
			// time.
			rsDateTypeItem.setText(year + "年 " + month + " 月" + day + " 日");
		} catch (ParseException e) {
			// On a parse failure the previous label text stays.
			e.printStackTrace();
		}
	}
	/**
	 * Shows the three amounts and scales each bar against the largest of income, expense and
	 * balance.
	 */
	private void updateSummary(double totalIncome, double totalExpense, double balance) {

		rsIncomeAmount.setText(MiscUtils.formatMoneyAmount(totalIncome));
		rsExpenditureAmount.setText(MiscUtils.formatMoneyAmount(totalExpense));

        rsBalanceAmount.setText(MiscUtils.formatMoneyAmount(balance));

		// 拿到收入支出和结余里的最大值,最大值则充满，另外两个做进度值
		double finalMax;
		// Nested ternaries pick the maximum, e.g. income 300, expense 500, balance -200 gives 500.
		finalMax= totalIncome > totalExpense ? (totalIncome > balance ? totalIncome : balance) : (totalExpense > balance ? totalExpense : balance);
		// 设置进度
		float percentage1 = (float) (totalIncome / finalMax);
		float percentage2 = (float) (totalExpense / finalMax);
		// The absolute value keeps a negative balance from producing a negative bar.
		float percentage3 = (float) (Math.abs(balance) / finalMax);

		demo1Mpb.setSmoothPercent(percentage1, 2000);
		demo2Mpb.setSmoothPercent(percentage2, 2000);
		demo3Mpb.setSmoothPercent(percentage3, 2000);

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_report_statistics, container, false);
		// Views must be bound before anything below touches them.
		unbinder=ButterKnife.bind(this,view);
		// Registration here is paired with unregister in onDestroyView, so a recreated view
		// registers again without duplicates.
		EventBus.getDefault().register(this);

		// Both child fragments are created before the first loadStatistics call, so its null
		// checks pass.
		incomeFragment = new IncomeFragment();
		expenditureFragment = new ExpenditureFragment();
		pageTitles.clear();
		pageFragments.clear();
		pageTitles.add("支出");
		pageTitles.add("收入");
		pageFragments.add(expenditureFragment);
		pageFragments.add(incomeFragment);
		pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), pageTitles, pageFragments);
		rsViewPager.setAdapter(pagerAdapter);
		rsSmartTabLayout.setViewPager(rsViewPager);
		rsSmartTabLayout.setOnPageChangeListener(pageChangeListener);
/*********************当前账本******************************/
		bookList = BookDao.queryAll();
		if(bookList != null && bookList.size() > 0){
			for(BookBeanEA book :bookList ){
				if(AppPreferences.getInstance().getBookId().equals(""+book.getBook_timestamp())){
					rsBookTypeItem.setText(book.getBook_name());
					bookTimestamp = book.getBook_timestamp();
				}
			}
		}
		// The order matters: the label needs currentDate, the period list must exist before its
		// callback can reload, and the first load needs bookTimestamp.
		currentDate = MiscUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
		updateDateLabel(currentDate);
		initDatePicker();
		setupPeriodList();
		loadStatistics(MiscUtils.formatCurrentTime(dateFormat));

		return view;
	}




	@Override

	public void onDestroyView() {
		super.onDestroyView();
		// After unbind the bound views are null, which the delayed handler below checks for.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);

	}
    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onSSMessage(SSMessageBean msg) {
		if(msg != null) {
			// An empty book id or the id "0" skips the reload in every branch.
			if(msg.getStatus() == 666||msg.getStatus() == 888){
				// After a sync (delayed by 2 s) or a book change the report takes the current book
				// and reloads; it is skipped if the view was destroyed in the meantime.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (rsBookTypeItem == null) {
							return;
						}
						String bId =  AppPreferences.getInstance().getBookId();
						if(!TextUtils.isEmpty(bId)){
							if(!"0".equals(bId)){
								bookList = BookDao.queryAll();
								if(bookList != null && bookList.size() > 0){
									for(int i = 0;i<bookList.size();i++ ){
										if(AppPreferences.getInstance().getBookId().equals(""+bookList.get(i).getBook_timestamp())){
											rsBookTypeItem.setText(bookList.get(i).getBook_name());
											bookTimestamp = bookList.get(i).getBook_timestamp();
										}
									}
								}
								loadStatistics(currentDate);
							}
						}
					}
				},msg.getStatus() == 666 ? 2000 : 0);
			}else if(msg.getStatus() == 999){
				String bId =  AppPreferences.getInstance().getBookId();
				if(!TextUtils.isEmpty(bId)){
					if(!"0".equals(bId)){
						loadStatistics(currentDate);
					}
				}

			}
		}
	}

	@OnClick({R.id.rs_date, R.id.rs_date_type, R.id.rs_book_type, R.id.rs_chart})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rs_date:
				SoundPlayer.getInstance(getActivity()).playDefault();
				// Only opens the calendar screen; no result from it is handled here.
				openActivity(CalendarActivity.class);
				break;
			case R.id.rs_date_type:
				SoundPlayer.getInstance(getActivity()).playDefault();
				// The picker opens at the currently selected date and time.
				datePicker.show(currentDate);
				break;
			case R.id.rs_book_type:
				SoundPlayer.getInstance(getActivity()).playDefault();
				showBookPopup();
				break;
			case R.id.rs_chart:
				SoundPlayer.getInstance(getActivity()).playDefault();
				// Each tap cycles the chart type 0 → 1 → 2 → 0 and swaps the icon to match.
				if (chartType == 0) {
					chartType = 1;
					rsChart.setImageResource(R.mipmap.bar_chart);
				} else if (chartType == 1) {
					chartType = 2;
					rsChart.setImageResource(R.mipmap.line_chart);
				} else if (chartType == 2) {
					chartType = 0;
					rsChart.setImageResource(R.mipmap.pie_chart);
				}
				// A chart change reloads only the child tabs; the totals and bars are not
				// recomputed.
				if (expenditureFragment!=null) {
					expenditureFragment.loadData(startDate,dateType, chartType,String.valueOf(bookTimestamp));
				}
				if (incomeFragment!=null) {
					incomeFragment.loadData(startDate,dateType, chartType,String.valueOf(bookTimestamp));
				}
		}
	}
}
