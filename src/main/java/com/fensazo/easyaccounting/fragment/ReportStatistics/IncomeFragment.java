/*
 * Shows statistics for records of type 1 in one book over a year, month, week or day, as a pie,
 * bar or line chart, together with a row list and a total amount. onCreateView binds the views,
 * configures the three charts and the list once, then draws the pie for the current time. After
 * that, loadData sends each request to one of three load methods. Each load method turns the
 * chosen date into start and end dates, queries WritePenBeanDao, rebuilds the shared
 * expenditureBeans list and shows only its own chart. The pie and bar views group records by
 * source-use name and sort the groups by share, while the line view fills one bucket per month,
 * day, weekday or hour.
 */
package com.fensazo.easyaccounting.fragment.ReportStatistics;

import app.ui.base.BaseFragment;
import app.adapter.StatisticsExpenditureAdapter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fensazo.easyaccounting.bean.StatisticsExpenditureBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.widget.custom.CurrencyFormatter;
import com.fensazo.easyaccounting.widget.custom.StatisticsAxisFormatter;
import com.fensazo.easyaccounting.widget.custom.XYLineChartMarkerView;
import com.fensazo.easyaccounting.widget.custom.XYMarkerView;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The load methods set view visibility, text and chart data directly, so loadData must be called
 * on the Android main thread.
 */
public class IncomeFragment extends BaseFragment {
    /**
     * Rows for the list and the charts. Every load method rebuilds this list from scratch, and the
     * adapter, the bar and line axis formatters and the line marker all receive it.
     */
    private List<StatisticsExpenditureBean> expenditureBeans = new ArrayList<>();
    private StatisticsExpenditureAdapter adapter;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.income_pie_chart)
    PieChart incomePieChart;
    @BindView(R.id.income_recyclerview)
    RecyclerView incomeRecyclerview;
    @BindView(R.id.income_bar_chart)
    BarChart incomeBarChart;
    @BindView(R.id.income_line_chart)
    LineChart incomeLineChart;
    @BindView(R.id.income_amount)
    LinearLayout incomeAmount;
    @BindView(R.id.income_total)
    TextView incomeTotal;
    /**
     * Created in setupBarChart and shared by the bar X axis and the bar marker; loadBarChart hands
     * it the sorted rows.
     */
    private StatisticsAxisFormatter barXFormatter;
    /**
     * Created in setupLineChart. loadLineChart later puts a different formatter on the axis, but
     * the line marker keeps using this one.
     */
    private StatisticsAxisFormatter lineXFormatter;
    /**
     * Source-use names from the grouped query. One row is built for each entry in this order, and
     * the rows are sorted afterwards.
     */
    private List<String> sourceUses = new ArrayList<>();
    /**
     * Every matching record in the current range. It is used both for the overall total and for
     * summing each source-use group.
     */
    private List<WritePenBeanEA> records = new ArrayList<>();
    /**
     * Day-only pattern used to parse every period boundary. Only the hour branch of the line view
     * parses with its own date-and-time pattern.
     */
    private static String datePattern = "yyyy-MM-dd";
    /**
     * Axis labels for the line chart: the label at index i belongs to the point at x = i + 1.
     */
    private List<String> xLabels = new ArrayList<>();
    /**
     * The order of the calls matters. The typeface is needed by the setup methods, and the adapter
     * and formatters they create are used by loadPieChart, so the first draw must come last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_income, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Created before the setup calls because each of them passes typeface to axis labels. The
        // load methods reuse it later for value text.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Regular.ttf");
        setupPieChart();
        setupBarChart();
        setupLineChart();
        // Must run before any load method, because each of them calls adapter.notifyDataSetChanged
        // and would fail on a null adapter.
        setupRecyclerView();
        // Initial screen: the pie view with time type 0 for the book id stored in AppPreferences.
        loadPieChart(MiscUtils.formatCurrentTime("yyyy-MM-dd HH:mm"),0, AppPreferences.getInstance().getBookId());
        return rootView;
    }


    /**
     * Assigned in onCreateView and null until then, so no setup method may run before that
     * assignment.
     */
    private Typeface typeface;


    /**
     * Configures the pie once: values as percentages, no description, a full disc without a hole,
     * slice labels in the theme color and a hidden legend. loadPieChart attaches the data later.
     */
    private void setupPieChart() {
        incomePieChart.setUsePercentValues(true);
        incomePieChart.getDescription().setEnabled(false);

        incomePieChart.setExtraOffsets(5, 10, 5, 5);

        incomePieChart.setDragDecelerationFrictionCoef(0.95f);

        //设置为实心圆
        incomePieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        incomePieChart.setDrawHoleEnabled(false);
        incomePieChart.setHoleColor(Color.WHITE);

        incomePieChart.setTransparentCircleColor(Color.WHITE);
        incomePieChart.setTransparentCircleAlpha(110);

        incomePieChart.setHoleRadius(58f);
        incomePieChart.setTransparentCircleRadius(61f);

        incomePieChart.setDrawCenterText(true);

        incomePieChart.setCenterTextColor(Color.GREEN);

        incomePieChart.setEntryLabelColor(getResources().getColor(R.color.themeColor));

        incomePieChart.setRotationAngle(0);
        // 触摸旋转
        incomePieChart.setRotationEnabled(true);
        // Tapping highlights a slice. The listener set next leaves both callbacks empty, so a
        // selection has no effect beyond the chart's own highlight.
        incomePieChart.setHighlightPerTapEnabled(true);

        // 添加一个选择监听器
        incomePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // This animation plays during setup. loadPieChart starts its own animateXY each time new
        // data arrives.
        incomePieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = incomePieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setForm(Legend.LegendForm.DEFAULT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        // The legend is disabled, so the spacing, wrap and offset settings that follow stay
        // invisible unless it is enabled again.
        l.setEnabled(false);

        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);

        l.setWordWrapEnabled(true);

        l.isDrawInsideEnabled();

        incomePieChart.setEntryLabelTypeface(typeface);
        incomePieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds the vertical row list. When expenditureBeans is empty, the adapter shows empty_layout
     * instead of rows.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        incomeRecyclerview.setLayoutManager(layoutManager);
        // The adapter shares the expenditureBeans list with the load methods. Clearing that list
        // also empties what the adapter holds until setNewData runs.
        adapter = new StatisticsExpenditureAdapter(getActivity(), R.layout.statistics_expenditure_item, expenditureBeans);
        incomeRecyclerview.setAdapter(adapter);
        // Because isFirstOnly is false, rows play the load animation each time they bind, not only
        // on their first appearance.
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        adapter.bindToRecyclerView(incomeRecyclerview);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);

    }


    /**
     * ButterKnife's unbind clears the bound view fields. A later loadData call then stops at the
     * null check at the top of each load method.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Configures the bar chart once. Bars sit at x = 1, 2, and so on, and barXFormatter turns
     * those positions into labels. Both Y axes start at zero and share one CurrencyFormatter built
     * with the ￥ sign.
     */
    private void setupBarChart() {
        incomeBarChart.setDrawBarShadow(false);
        incomeBarChart.setDrawValueAboveBar(true);
        incomeBarChart.getDescription().setEnabled(false);
        // 整个图表的最大条目数,超过此值就不会有数值显示
        incomeBarChart.setMaxVisibleValueCount(60);
        // 是否可以放大缩小
        incomeBarChart.setPinchZoom(true);
        incomeBarChart.setDrawGridBackground(false);
        // 自定义X轴文本格式
        barXFormatter = new StatisticsAxisFormatter(incomeBarChart);
        XAxis xAxis = incomeBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        // Granularity 1 stops the axis from labelling positions between bars; at most 7 labels are
        // drawn.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        // 设置标签文字
        xAxis.setValueFormatter(barXFormatter);
        CurrencyFormatter custom = new CurrencyFormatter("￥");
        YAxis leftAxis = incomeBarChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        // Eight labels, not forced, so the chart can choose rounder steps between them.
        leftAxis.setLabelCount(8, false);
        // 自定义左侧坐标轴值格式
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 15 percent headroom above the tallest bar leaves room for the value drawn above it.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis rightAxis = incomeBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        Legend l = incomeBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setEnabled(false);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        // The tap marker is built with the same barXFormatter instance as the X axis, so a single
        // setData call on the formatter reaches both.
        XYMarkerView mv = new XYMarkerView(getActivity(), barXFormatter);
        mv.setChartView(incomeBarChart);
        incomeBarChart.setMarker(mv); // 设置标记为当前缩放图表实例
    }

    private void setupLineChart() {
        // With the description enabled but its text set to empty, no corner label is drawn. The X
        // formatter set below stays on the axis only until the first loadLineChart.
        incomeLineChart.getDescription().setEnabled(true);
        incomeLineChart.setDrawGridBackground(false);
        incomeLineChart.getDescription().setText("");
        // 自定义X轴文本格式
        lineXFormatter = new StatisticsAxisFormatter(incomeLineChart);

        XAxis xAxis = incomeLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // 设置标签文字
        xAxis.setValueFormatter(lineXFormatter);

        YAxis leftAxis = incomeLineChart.getAxisLeft();

        leftAxis.setTypeface(typeface);
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis rightAxis = incomeLineChart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        Legend l = incomeLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // loadLineChart reads this marker back through getMarker and casts it, so it must stay an
        // XYLineChartMarkerView.
        XYLineChartMarkerView mv = new XYLineChartMarkerView(getActivity(), lineXFormatter);
        mv.setChartView(incomeLineChart);
        incomeLineChart.setMarker(mv); // 设置标记为当前缩放图表实例
    }

    /**
     * Draws one bar per source-use group for the period that contains dateString, in descending
     * order of share, and fills the list and total from the same rows. The other two charts are
     * hidden first.
     */
    private void loadBarChart(String dateString, int timeType, String bookId) {
        if (incomeBarChart != null) {
            incomePieChart.setVisibility(View.GONE);
            incomeBarChart.setVisibility(View.VISIBLE);
            incomeLineChart.setVisibility(View.GONE);
            String startD = dateString;
            String endD = "";
            // The notify redraws the list at once, so old rows disappear even when the query below
            // finds nothing.
            expenditureBeans.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            records.clear();
            // For weeks the start moves back to the week's first day. A weekDay of 1 goes back six
            // days, 2 stays where it is, and any other value w moves by 2 - w days; for example, 5
            // moves back three days. The end then comes from getPeriodBoundary on the moved start.
            if (timeType == 2) {
                // 把选择的日期强转为星期一的日期（按照周一是本周的第一天算，周日是本周最后一天）
                int weekDay = MiscUtils.getWeekDay(startD, datePattern);
                if (weekDay == 1) {   //周日
                    startD = MiscUtils.addDaysToDate(startD, -6, datePattern);
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                } else if (weekDay == 2) { //周一
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                } else { // 其它
                    int i = 2 - weekDay;
                    startD = MiscUtils.addDaysToDate(startD, i, datePattern);
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                }
            } else {
                // For the other time types, the start and end both come from getPeriodBoundary on
                // the original date, with false for the start and true for the end.
                startD = MiscUtils.getPeriodBoundary(startD, timeType, false);
                endD = MiscUtils.getPeriodBoundary(dateString, timeType, true);
            }
            Date startDate = MiscUtils.parseDateWithPattern(startD, datePattern); //开始时间
            Date endDate = MiscUtils.parseDateWithPattern(endD, datePattern); // 结束时间
            // Records of type 1 for this book between the two dates. Their size decides whether
            // any rows are built.
            records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, startDate, endDate, bookId);
            if (records.size() != 0) {
                //统计总收入
                double amount = 0;
                for (WritePenBeanEA record : records) {
                    amount = amount + record.getWp_amount_money();
                }

                // A second query supplies the group names: each record it returns adds its
                // source-use name to sourceUses.
                List<WritePenBeanEA> recordList = WritePenBeanDao.queryRecordsByTypeAndDateBySource(1, startDate, endDate, bookId);
                if (recordList != null && recordList.size() > 0) {
                    for (WritePenBeanEA recordEA : recordList) {
                        sourceUses.add(recordEA.getWp_source_use());
                    }
                    // For each name, every record is scanned, and those with an equal source use
                    // are counted and summed. For example, records of 50 and 30 under one name
                    // give size 2 and amount 80.
                    for (int j = 0; j < sourceUses.size(); j++) {
                        String sourceUseString = sourceUses.get(j);
                        int k = 0;
                        double money = 0;
                        for (WritePenBeanEA record : records) {
                            if (sourceUseString.equals(record.getWp_source_use())) {
                                k++;
                                money = money + record.getWp_amount_money();

                            }
                        }
                        StatisticsExpenditureBean expenditureBean = new StatisticsExpenditureBean();
                        expenditureBean.setSe_size(k);
                        expenditureBean.setSe_total_amount(money);
                        expenditureBean.setSe_type(sourceUseString);
                        // The share is a percent: the amount times 10000 divided by the total,
                        // then divided by 100. An amount of 80 out of a total of 320 gives 2500
                        // and then 25.0. If the total is zero, the double division yields NaN or
                        // infinity rather than throwing.
                        float proportion = (float) (money * 10000 / amount);
                        expenditureBean.setSe_total_proportion((float) proportion / 100);
                        expenditureBeans.add(expenditureBean);
                    }
                    // The order is by share, largest first; equal shares keep their order.
                    Collections.sort(expenditureBeans, new Comparator<StatisticsExpenditureBean>() {
                        public int compare(StatisticsExpenditureBean o1, StatisticsExpenditureBean o2) {
                            float s1 = o1.getSe_total_proportion();
                            float s2 = o2.getSe_total_proportion();
                            return Float.compare(s2, s1);
                        }
                    });
                    // The total and the list are refreshed only when groups were found. Otherwise
                    // the list stays empty, as cleared above.
                    incomeTotal.setText("￥ " + MiscUtils.formatMoneyAmount(amount));
                    adapter.setNewData(expenditureBeans);
                    adapter.notifyDataSetChanged();
                }
            }
            // The formatter gets the sorted rows before the entries are built, so the rows it
            // holds follow the same order as the bars.
            if (barXFormatter != null)
                barXFormatter.setData(expenditureBeans);
            // Bar height is each group's amount, not its share, and x starts at 1.
            ArrayList<BarEntry> yVals = new ArrayList<>();
            for (int i = 0; i < expenditureBeans.size(); i++) {
                StatisticsExpenditureBean expenditureBean = expenditureBeans.get(i);
                yVals.add(new BarEntry(i + 1, (float) expenditureBean.getSe_total_amount()));
            }
            if (yVals.size() > 0) {
                incomeBarChart.setVisibility(View.VISIBLE);
                // Short data is padded to 8 bars of zero height. yVals.size() grows with each add,
                // so the padding continues the x sequence; for example, 3 groups get zero bars at
                // x = 4 to 8.
                if (yVals.size() < 8) {
                    int j = 8 - yVals.size();
                    for (int i = 0; i < j; i++) {
                        yVals.add(new BarEntry(yVals.size() + 1, 0));
                    }
                }
                // If a data set already exists, only its values are swapped and the colors and bar
                // width from the first build remain. Otherwise a complete data set is created
                // below.
                if (incomeBarChart.getData() != null &&
                        ((BarData) incomeBarChart.getData()).getDataSetCount() > 0) {
                    BarDataSet set = (BarDataSet) incomeBarChart.getData().getDataSetByIndex(0);
                    set.setValues(yVals);
                    incomeBarChart.getData().notifyDataChanged();
                    incomeBarChart.notifyDataSetChanged();
                } else {
                    BarDataSet set1 = new BarDataSet(yVals, "");
                    set1.setDrawIcons(false);

                    int start = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int start2 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light);
                    int start3 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int start4 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_light);
                    int start5 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_light);

                    int end = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_dark);
                    int end2 = ContextCompat.getColor(getActivity(), android.R.color.holo_purple);
                    int end3 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark);
                    int end4 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark);
                    int end5 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_dark);
                    // Five gradient pairs. Bars take them in turn by index, so the sixth bar uses
                    // the first pair again.
                    List<GradientColor> gradientColors = new ArrayList<>();
                    gradientColors.add(new GradientColor(start, end));
                    gradientColors.add(new GradientColor(start2, end2));
                    gradientColors.add(new GradientColor(start3, end3));
                    gradientColors.add(new GradientColor(start4, end4));
                    gradientColors.add(new GradientColor(start5, end5));
                    set1.setGradientColors(gradientColors);
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(10f);
                    data.setValueTypeface(typeface);
                    // A bar width of 0.9 on x steps of 1 leaves a gap of 0.1 between neighbouring
                    // bars.
                    data.setBarWidth(0.9f);
                    incomeBarChart.setData(data);
                }
                //缩放
                float scaleX = ((float) yVals.size()) / 8;
                // After padding there are at least 8 entries, so scaleX is 1 or more: 8 bars give
                // 1, and 12 bars give 1.5. The factor is applied to the current scale, anchored at
                // the chart's top-left point.
                incomeBarChart.zoom(scaleX, 1f, 0f, 0f);

                //视图失效并重绘
                incomeBarChart.invalidate();
                //动画
                incomeBarChart.animateXY(1000, 1000);
                incomeAmount.setVisibility(View.VISIBLE);
            } else {
                // With no rows, the bar chart and the total row are hidden, and the adapter shows
                // its empty view.
                incomeBarChart.setVisibility(View.GONE);
                incomeAmount.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 加载折线图数据
     *
     * @param dateString 日期 yyyy-MM-dd
     * @param timeType   时间类型：0 年，1 月，2 周，3 天
     */
    private void loadLineChart(String dateString, int timeType, String bookId) {
        // Draws one point per sub-period: 12 months, each day of the month, 7 week days or 24
        // hours. Buckets without records still get a zero row, so the number of points depends
        // only on the time type whenever the period has any records.
        if (incomeLineChart != null) {
            incomePieChart.setVisibility(View.GONE);
            incomeBarChart.setVisibility(View.GONE);
            incomeLineChart.setVisibility(View.VISIBLE);
            String startD = dateString;
            String endD = "";
            expenditureBeans.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            records.clear();
            // xLabels is cleared together with the rows so that labels and points stay aligned by
            // index.
            xLabels.clear();
            if (timeType == 2) {
                // 把选择的日期强转为星期一的日期（按照周一是本周的第一天算，周日是本周最后一天）
                int weekDay = MiscUtils.getWeekDay(startD, datePattern);
                if (weekDay == 1) {   //周日
                    startD = MiscUtils.addDaysToDate(startD, -6, datePattern);
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                } else if (weekDay == 2) { //周一
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                } else { // 其它
                    int i = 2 - weekDay;
                    startD = MiscUtils.addDaysToDate(startD, i, datePattern);
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                }
            } else {
                startD = MiscUtils.getPeriodBoundary(startD, timeType, false);
                endD = MiscUtils.getPeriodBoundary(dateString, timeType, true);
            }
            Date startDate = MiscUtils.parseDateWithPattern(startD, datePattern); //开始时间
            Date endDate = MiscUtils.parseDateWithPattern(endD, datePattern); // 结束时间
            records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, startDate, endDate, bookId);
            // With no records in the whole period, no buckets are built, so the chart is hidden
            // instead of showing a row of zeros.
            if (records.size() != 0) {
                //统计总收入
                double amount = 0;
                for (WritePenBeanEA record : records) {
                    amount = amount + record.getWp_amount_money();
                }
                // Year: walks 12 months from the period start. Each month ends at
                // getPeriodBoundary with type 1, and the next month starts where the previous one
                // ended. Labels are the type 2 formatDateByType result followed by -01 to -12.
                if (timeType == 0) {  //以年为基本单位
                    String startDa = MiscUtils.getPeriodBoundary(dateString, timeType, false);
                    String time = MiscUtils.formatDateByType(dateString, 2, datePattern);
                    for (int i = 1; i <= 12; i++) {
                        String endDa = MiscUtils.getPeriodBoundary(startDa, 1, true);
                        Date st = MiscUtils.parseDateWithPattern(startDa, datePattern);
                        Date en = MiscUtils.parseDateWithPattern(endDa, datePattern);
                        // Months below 10 are zero-padded: month 3 gives -03 and month 11 gives
                        // -11.
                        if (i < 10) {
                            xLabels.add(time + "-0" + i);
                        } else {
                            xLabels.add(time + "-" + i);
                        }

                        // One query per bucket. An empty result still adds a row with zero size,
                        // amount and share, so the bucket keeps its place in the series.
                        List<WritePenBeanEA> list = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, st, en, bookId);
                        StatisticsExpenditureBean expenditureBean = new StatisticsExpenditureBean();
                        if (list.size() != 0) {
                            double money = 0;
                            for (WritePenBeanEA record : list) {
                                money = money + record.getWp_amount_money();
                            }
                            expenditureBean.setSe_size(list.size());
                            expenditureBean.setSe_total_amount(money);
                            expenditureBean.setSe_type(i + "月");
                            // The same percent formula as the bar view, taken against the whole
                            // year's total.
                            float proportion = (float) (money * 10000 / amount);
                            expenditureBean.setSe_total_proportion((float) proportion / 100);
                        } else {
                            expenditureBean.setSe_size(0);
                            expenditureBean.setSe_total_amount(0);
                            expenditureBean.setSe_type(i + "月");
                            expenditureBean.setSe_total_proportion(0);
                        }
                        // Moves the window forward; without this step every bucket would query the
                        // first month again.
                        startDa = endDa;
                        expenditureBeans.add(expenditureBean);
                    }

                } else if (timeType == 1) {  //以月为基准展示折线图
                    String startDa = MiscUtils.getPeriodBoundary(dateString, timeType, false);
                    // parseInt throws NumberFormatException if the formatted value contains
                    // anything other than digits.
                    int time = Integer.parseInt(MiscUtils.formatDateByType(dateString, 3, datePattern));
                    String timeStr = "";
                    if (time < 10) {
                        timeStr = "0" + time;
                    } else {
                        timeStr = time + "";
                    }
                    int day = MiscUtils.getDaysInMonth(startDa, datePattern);
                    for (int i = 1; i <= day; i++) {
                        // Each day ends at getPeriodBoundary with type 3, and the next day starts
                        // at that end.
                        String endDa = MiscUtils.getPeriodBoundary(startDa, 3, true);
                        Date st = MiscUtils.parseDateWithPattern(startDa, datePattern);
                        Date en = MiscUtils.parseDateWithPattern(endDa, datePattern);
                        List<WritePenBeanEA> list = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, st, en, bookId);
                        StatisticsExpenditureBean expenditureBean = new StatisticsExpenditureBean();
                        if (list.size() != 0) {
                            double money = 0;
                            for (WritePenBeanEA record : list) {
                                money = money + record.getWp_amount_money();
                            }
                            expenditureBean.setSe_size(list.size());
                            expenditureBean.setSe_total_amount(money);
                            float proportion = (float) (money * 10000 / amount);
                            expenditureBean.setSe_total_proportion((float) proportion / 100);
                        } else {
                            expenditureBean.setSe_size(0);
                            expenditureBean.setSe_total_amount(0);
                            expenditureBean.setSe_total_proportion(0);
                        }
                        // The row type and the axis label are the same text: timeStr plus the
                        // zero-padded day. A timeStr of 04 and day 7 give 04-07.
                        if (i < 10) {
                            expenditureBean.setSe_type(timeStr + "-0" + i);
                            xLabels.add(timeStr + "-0" + i);
                        } else {
                            expenditureBean.setSe_type(timeStr + "-" + i);
                            xLabels.add(timeStr + "-" + i);
                        }
                        startDa = endDa;
                        expenditureBeans.add(expenditureBean);
                    }
                } else if (timeType == 2) {  //以周为基准
                    for (int i = 1; i <= 7; i++) { //循环
                        String endDa = MiscUtils.getPeriodBoundary(startD, 3, true);
                        Date st = MiscUtils.parseDateWithPattern(startD, datePattern);
                        Date en = MiscUtils.parseDateWithPattern(endDa, datePattern);
                        DebugLogger.log("周开始时间" + startD + "===周结束时间" + endDa);
                        List<WritePenBeanEA> list = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, st, en, bookId);
                        StatisticsExpenditureBean expenditureBean = new StatisticsExpenditureBean();
                        if (list.size() != 0) {
                            double money = 0;
                            for (WritePenBeanEA record : list) {
                                money = money + record.getWp_amount_money();
                            }
                            expenditureBean.setSe_size(list.size());
                            expenditureBean.setSe_total_amount(money);
                            float proportion = (float) (money * 10000 / amount);
                            expenditureBean.setSe_total_proportion((float) proportion / 100);
                        } else {
                            expenditureBean.setSe_size(0);
                            expenditureBean.setSe_total_amount(0);
                            expenditureBean.setSe_total_proportion(0);
                        }
                        // The label is the type 9 formatDateByType result for the bucket's start,
                        // and it also becomes the row type.
                        String xLabel = MiscUtils.formatDateByType(startD, 9, datePattern);
                        xLabels.add(xLabel);
                        expenditureBean.setSe_type(xLabel);
                        startD = endDa;
                        expenditureBeans.add(expenditureBean);
                    }

                } else if (timeType == 3) {  //以天为基准
                    for (int i = 0; i < 24; i++) { //循环
                        String startDa;
                        String endDa;
                        // Hours are zero-padded at both ends. i = 8 gives 08:00 to 09:00, i = 9
                        // reaches 10:00 through the inner else, and i = 23 gives 23:00 to 24:00.
                        if (i < 10) {
                            startDa = startD + " 0" + i + ":00";
                            if (i < 9) {
                                endDa = startD + " 0" + (i + 1) + ":00";
                            } else {
                                endDa = startD + " " + (i + 1) + ":00";
                            }
                            xLabels.add("0" + i + ":00");
                        } else {
                            startDa = startD + " " + i + ":00";
                            endDa = startD + " " + (i + 1) + ":00";
                            xLabels.add("" + i + ":00");
                        }
                        // Parsed with the hour pattern here, unlike the day-only pattern used by
                        // the other branches.
                        Date st = MiscUtils.parseDateWithPattern(startDa, "yyyy-MM-dd HH:mm");
                        Date en = MiscUtils.parseDateWithPattern(endDa, "yyyy-MM-dd HH:mm");
                        DebugLogger.log("天开始时间" + startDa + "===天结束时间" + endDa);
                        List<WritePenBeanEA> list = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, st, en, bookId);
                        StatisticsExpenditureBean expenditureBean = new StatisticsExpenditureBean();
                        if (list.size() != 0) {
                            double money = 0;
                            for (WritePenBeanEA record : list) {
                                money = money + record.getWp_amount_money();
                            }
                            expenditureBean.setSe_size(list.size());
                            expenditureBean.setSe_total_amount(money);
                            float proportion = (float) (money * 10000 / amount);
                            expenditureBean.setSe_total_proportion((float) proportion / 100);
                        } else {
                            expenditureBean.setSe_size(0);
                            expenditureBean.setSe_total_amount(0);
                            expenditureBean.setSe_total_proportion(0);
                        }
                        if (i < 10) {
                            expenditureBean.setSe_type("0" + i + ":00");
                        } else {
                            expenditureBean.setSe_type(i + ":00");
                        }

                        expenditureBeans.add(expenditureBean);
                    }

                }
                // Skipped when the period has no records, so the total text is left unchanged; in
                // that case the total row is hidden further below.
                incomeTotal.setText("￥ " + MiscUtils.formatMoneyAmount(amount));
                adapter.setNewData(expenditureBeans);


            }
            // The formatter and the marker get the new rows before the entries are built, so both
            // reflect the current load.
            if (lineXFormatter != null)
                lineXFormatter.setData(expenditureBeans);
            // The cast holds because setupLineChart installed an XYLineChartMarkerView as the
            // marker.
            XYLineChartMarkerView markerView = (XYLineChartMarkerView) incomeLineChart.getMarker();
            if (markerView != null)
                markerView.setData(expenditureBeans);
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < expenditureBeans.size(); i++) {
                StatisticsExpenditureBean expenditureBean = expenditureBeans.get(i);
                // Point height is the bucket amount. x starts at 1 to match a label index of x -
                // 1.
                values.add(new Entry(i + 1, (float) expenditureBean.getSe_total_amount()));
            }
            if (values.size() > 0) {
                // The reuse path swaps the values in the existing data set, then notifies the set,
                // the data and the chart in that order so the cached ranges are recomputed. The
                // styling from the first build is kept.
                if (incomeLineChart.getData() != null &&
                        ((LineData) incomeLineChart.getData()).getDataSetCount() > 0) {
                    LineDataSet set1 = (LineDataSet) incomeLineChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    set1.notifyDataSetChanged();
                    incomeLineChart.getData().notifyDataChanged();
                    incomeLineChart.notifyDataSetChanged();

                } else {
                    // 创建一个数据集
                    LineDataSet set1 = new LineDataSet(values, "收入");
                    set1.setDrawIcons(false);
                    //折线宽度
                    set1.setLineWidth(1f);
                    // 设置圆圈的半径
                    set1.setCircleRadius(3f);
                    // 设置圆的空心，false表示实心圆
                    set1.setDrawCircleHole(true);
                    //折线宽度
                    set1.setFormLineWidth(1f);
                    // 设置虚线长度和空格长度
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    // 设置Form的大小
                    set1.setFormSize(15.f);
                    set1.setValueTextSize(9f);
                    // Dashed highlight line: dashes of 10, gaps of 5, phase 0.
                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    //true表示线下面部分填充颜色，false表示关闭
                    set1.setDrawFilled(false);

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    LineData data = new LineData(dataSets);
                    incomeLineChart.setData(data);

                }
                // Replaces the axis formatter on every load. It reads the xLabels field at draw
                // time: value 1 gives xLabels[0], and any value outside 1 to size falls back to
                // the number as text, for example 0.0.
                incomeLineChart.getXAxis().setValueFormatter(new ValueFormatter() {

                    @Override
                    public String getFormattedValue(float value) {

                        if (xLabels != null && xLabels.size() > 0 && value - 1 >= 0 && value - 1 < xLabels.size()) {
                            return xLabels.get((int) value - 1);
                        }
                        return "" + value;

                    }

                });
                //动画
                incomeLineChart.animateX(750);
                incomeAmount.setVisibility(View.VISIBLE);
            } else {
                // With no points, the line chart and the total row are hidden, and the list shows
                // its empty view.
                incomeLineChart.setVisibility(View.GONE);
                incomeAmount.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Draws the shares of the source-use groups as slices for the chosen period. The grouping,
     * sorting and list update follow loadBarChart, but small groups are merged into a single
     * slice.
     */
    private void loadPieChart(String dateString, int timeType, final String bookId) {
        if (incomeLineChart != null) {
            incomePieChart.setVisibility(View.VISIBLE);
            incomeBarChart.setVisibility(View.GONE);
            incomeLineChart.setVisibility(View.GONE);
            String startD = dateString;
            String endD = "";
            expenditureBeans.clear();
            adapter.notifyDataSetChanged();
            // Unlike the other views, the total is reset to zero first, so a period without
            // records never shows the previous amount.
            incomeTotal.setText("￥ " + MiscUtils.formatMoneyAmount(0.0));
            sourceUses.clear();
            records.clear();
            if (timeType == 2) {
                // 把选择的日期强转为星期一的日期（按照周一是本周的第一天算，周日是本周最后一天）
                int weekDay = MiscUtils.getWeekDay(startD, datePattern);
                if (weekDay == 1) {   //周日
                    startD = MiscUtils.addDaysToDate(startD, -6, datePattern);
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                } else if (weekDay == 2) { //周一
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                } else { // 其它
                    int i = 2 - weekDay;
                    startD = MiscUtils.addDaysToDate(startD, i, datePattern);
                    endD = MiscUtils.getPeriodBoundary(startD, timeType, true);
                }
            } else {
                startD = MiscUtils.getPeriodBoundary(startD, timeType, false);
                endD = MiscUtils.getPeriodBoundary(dateString, timeType, true);
            }
            DebugLogger.log("开始时间:" + startD + ";结束时间" + endD);
            Date startDate = MiscUtils.parseDateWithPattern(startD, datePattern); //开始时间
            Date endDate = MiscUtils.parseDateWithPattern(endD, datePattern); // 结束时间
            records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, startDate, endDate, bookId);
            // Declared outside the if block because the share of the merged slice below divides by
            // it.
            double amount = 0;
            if (records.size() != 0) {
                //统计总收入

                for (WritePenBeanEA record : records) {
                    amount = amount + record.getWp_amount_money();
                }
                List<WritePenBeanEA> recordList = WritePenBeanDao.queryRecordsByTypeAndDateBySource(1, startDate, endDate, bookId);
                if (recordList != null && recordList.size() > 0) {

                    for (WritePenBeanEA recordEA : recordList) {
                        sourceUses.add(recordEA.getWp_source_use());
                    }
                    for (int j = 0; j < sourceUses.size(); j++) {
                        String sourceUseString = sourceUses.get(j);
                        int k = 0;
                        double money = 0;
                        for (WritePenBeanEA record : records) {
                            if (sourceUseString.equals(record.getWp_source_use())) {
                                k++;
                                money = money + record.getWp_amount_money();

                            }
                        }
                        StatisticsExpenditureBean expenditureBean = new StatisticsExpenditureBean();
                        expenditureBean.setSe_size(k);
                        expenditureBean.setSe_total_amount(money);
                        expenditureBean.setSe_type(sourceUseString);
                        float proportion = (float) (money * 10000 / amount);
                        expenditureBean.setSe_total_proportion((float) proportion / 100);
                        expenditureBeans.add(expenditureBean);
                    }
                    // Sorted by share, largest first, as in the bar view, so the list and the
                    // slices both run from largest to smallest.
                    Collections.sort(expenditureBeans, new Comparator<StatisticsExpenditureBean>() {
                        public int compare(StatisticsExpenditureBean o1, StatisticsExpenditureBean o2) {
                            float s1 = o1.getSe_total_proportion();
                            float s2 = o2.getSe_total_proportion();
                            return Float.compare(s2, s1);
                        }
                    });
                    incomeTotal.setText("￥ " + MiscUtils.formatMoneyAmount(amount));
                    adapter.setNewData(expenditureBeans);
                    adapter.notifyDataSetChanged();
                }
            }
            // A row with a share above 4 percent gets its own slice, labelled with its source use.
            // Rows at 4 or below are summed by amount into one combined slice.
            ArrayList<PieEntry> entries = new ArrayList<>();
            double aore = 0;
            for (StatisticsExpenditureBean expenditureBean : expenditureBeans) {
                if (expenditureBean.getSe_total_proportion() > 4) {
                    entries.add(new PieEntry(expenditureBean.getSe_total_proportion(), expenditureBean.getSe_type()));

                } else {
                    aore = aore + expenditureBean.getSe_total_amount();
                }
            }
            // The combined slice uses the same percent formula; amounts of 6 and 4 out of a total
            // of 500 give 2.0. It is added last, after the sorted slices.
            if (aore > 0) {
                float proportion = (float) (aore * 10000 / amount);
                entries.add(new PieEntry((float) proportion / 100, "其它"));
            }

            if (entries.size() > 0) {
                incomePieChart.setVisibility(View.VISIBLE);
                //数据集
                PieDataSet dataSet = new PieDataSet(entries, "");
                //设置饼块之间的间隔
                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);

                // 添加一些颜色
                ArrayList<Integer> colors = new ArrayList<>();
                // Palette from AppConstants with holo blue appended. Slices take the colors in
                // turn and wrap around when there are more slices than colors.
                for (int c : AppConstants.chartColors)
                    colors.add(c);
                colors.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(colors);

                // Both labels sit outside the slices. The value line starts at 80 percent of the
                // radius, and the two lengths set its two segments.
                dataSet.setValueLinePart1OffsetPercentage(80.f);
                dataSet.setValueLinePart1Length(0.2f);
                dataSet.setValueLinePart2Length(0.4f);
                dataSet.setUsingSliceColorAsValueLineColor(true);

                dataSet.setValueTextColor(getResources().getColor(R.color.themeColor));

                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                PieData data = new PieData(dataSet);
                // Because the chart uses percent values, PercentFormatter shows each slice value
                // with a % sign.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTypeface(typeface);

                //设置数据
                incomePieChart.setData(data);

                //取消最后的高亮方式
                incomePieChart.highlightValues(null);

                //视图失效并重绘
                incomePieChart.invalidate();
                //动画
                incomePieChart.animateXY(1000, 1000);

                incomeAmount.setVisibility(View.VISIBLE);
            } else {
                incomePieChart.setVisibility(View.GONE);
                incomeAmount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Entry point for the host: tabType 0 draws the pie, 1 the bar chart and 2 the line chart. Any
     * other tabType draws nothing and leaves the previous chart on screen. type and bookId are
     * passed through unchanged.
     */
    public void loadData(String calendar, int type, int tabType, String bookId) {
        if (tabType == 0) { //pie图
            loadPieChart(calendar, type,bookId);
        } else if (tabType == 1) { //bar图
            loadBarChart(calendar, type,bookId);
        } else if (tabType == 2) { //line图
            loadLineChart(calendar, type,bookId);
        }
    }

}
