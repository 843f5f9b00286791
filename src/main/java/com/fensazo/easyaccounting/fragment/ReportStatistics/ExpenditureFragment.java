/*
 * Builds the expenditure report: for a chosen date, period and account book it queries records of
 * one type, totals them, and shows them as a pie chart by category, a bar chart by category or a
 * line chart over time, with a matching list below. loadData picks the chart from the tab index
 * and calls one of three loaders. Each loader clears the shared lists, works out the period's
 * start and end dates, queries WritePenBeanDao, builds StatisticsExpenditureBean rows into
 * statisticsList, then passes that list to the adapter, formatters or marker and the chart.
 * onCreateView must run first: it binds the views, loads the typeface, configures the three charts
 * and the list, then shows the pie chart for the current time with period 0. Each loader shows its
 * own chart and hides the other two.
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
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.widget.custom.CurrencyFormatter;
import com.fensazo.easyaccounting.widget.custom.XYLineChartMarkerView;
import com.fensazo.easyaccounting.widget.custom.XYMarkerView;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The bound view fields are filled by ButterKnife in onCreateView and released in onDestroyView.
 * Each loader tests its chart field for null, so it does nothing once the views are unbound.
 */
public class ExpenditureFragment extends BaseFragment {
    /**
     * Kept from bind so that onDestroyView can release the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.expenditure_pie_chart)
    PieChart expenditurePieChart;
    @BindView(R.id.expenditure_bar_chart)
    BarChart expenditureBarChart;
    @BindView(R.id.expenditure_line_chart)
    LineChart expenditureLineChart;
    @BindView(R.id.expenditure_total)
    TextView expenditureTotal;
    @BindView(R.id.expenditure_recyclerview)
    RecyclerView expenditureRecyclerview;
    @BindView(R.id.expenditure_amount)
    LinearLayout expenditureAmount;

    /**
     * Loaded from assets in onCreateView before the setup methods run, because they pass it to
     * axes, legends and entry labels.
     */
    private Typeface typeface;
    /**
     * Pattern used to parse and shift every day-level date string here; only the hourly buckets of
     * the line chart use a minute-level pattern.
     */
    private static String datePattern = "yyyy-MM-dd";//默认格式
    /**
     * Created in setupBarChart and shared by the bar x axis and its marker; loadBarChartData hands
     * it the sorted category rows, and the null check there covers calls made before setup.
     */
    private com.fensazo.easyaccounting.widget.custom.StatisticsAxisFormatter barChartFormatter;//数据处理
    /**
     * Created in setupLineChart for the x axis and the marker; loadLineChartData later replaces
     * the axis formatter, but the marker keeps this one.
     */
    private com.fensazo.easyaccounting.widget.custom.StatisticsAxisFormatter lineChartFormatter;//数据处理
    /**
     * Created in setupRecyclerView over statisticsList; it must exist before any loader runs,
     * because each loader notifies it at once.
     */
    private StatisticsExpenditureAdapter adapter;
    /**
     * One row per category (pie, bar) or per time bucket (line). Every loader clears and refills
     * it, and the adapter, both formatters and the line marker are all handed this same list.
     */
    private List<StatisticsExpenditureBean> statisticsList = new ArrayList<>();//满足查询条件的数据列表
    /**
     * Category names taken from the second query; each name yields one row, so a repeated name
     * yields a repeated row.
     */
    private List<String> sourceUseList = new ArrayList<>();//支出类型
    /**
     * All matching records of the current period; their summed amounts form totalAmount, the
     * denominator of every share.
     */
    private List<WritePenBeanEA> records = new ArrayList<>();//结果集
    /**
     * Line-chart x labels, where index i labels the point at x = i + 1; only loadLineChartData
     * clears and fills it.
     */
    private List<String> xLabels = new ArrayList<>();//x轴标签


    /**
     * 设置饼状图
     */
    private void setupPieChart() {
        // In percent mode the chart draws each slice as its share of the slice sum, and
        // PercentFormatter then adds the percent sign.
        expenditurePieChart.setUsePercentValues(true);
        expenditurePieChart.getDescription().setEnabled(false);
        expenditurePieChart.setExtraOffsets(5, 10, 5, 5);

        expenditurePieChart.setDragDecelerationFrictionCoef(0.95f);
        // This call replaces the offsets set just above, so only 20 left and 20 right padding take
        // effect.
        expenditurePieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        expenditurePieChart.setDrawHoleEnabled(false);
        expenditurePieChart.setHoleColor(Color.WHITE);
        expenditurePieChart.setTransparentCircleColor(Color.WHITE);
        expenditurePieChart.setTransparentCircleAlpha(110);
        expenditurePieChart.setHoleRadius(58f);
        expenditurePieChart.setTransparentCircleRadius(61f);
        expenditurePieChart.setDrawCenterText(true);
        expenditurePieChart.setCenterTextColor(Color.GREEN);
        expenditurePieChart.setEntryLabelColor(getResources().getColor(R.color.themeColor));
        expenditurePieChart.setRotationAngle(0);
        expenditurePieChart.setRotationEnabled(true);
        // A tap highlights the tapped slice, which the data set pushes outward by its selection
        // shift of 5.
        expenditurePieChart.setHighlightPerTapEnabled(true);

        // 饼图选中回调，不做处理
        expenditurePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Initial animation of the empty chart; loadPieChartData runs its own animateXY after
        // setting data.
        expenditurePieChart.animateY(1400, Easing.EaseInOutQuad);//动画

        Legend legend = expenditurePieChart.getLegend();//配置注解相关信息
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
        // The legend is switched off, so the layout settings around it only matter if it is
        // enabled again.
        legend.setEnabled(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        legend.setWordWrapEnabled(true);
        legend.isDrawInsideEnabled();

        expenditurePieChart.setEntryLabelTypeface(typeface);
        expenditurePieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Configures the bar chart once; the x axis and the marker both read labels through
     * barChartFormatter, which loadBarChartData fills with the sorted category rows.
     */
    private void setupBarChart() {
        expenditureBarChart.setDrawBarShadow(false);
        expenditureBarChart.setDrawValueAboveBar(true);
        expenditureBarChart.getDescription().setEnabled(false);

        // Value labels on bars are drawn only while no more than 60 entries are visible.
        expenditureBarChart.setMaxVisibleValueCount(60);
        expenditureBarChart.setPinchZoom(true);
        expenditureBarChart.setDrawGridBackground(false);
        barChartFormatter = new com.fensazo.easyaccounting.widget.custom.StatisticsAxisFormatter(expenditureBarChart);

        XAxis xAxis = expenditureBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, which matches bars placed at x = 1, 2, 3
        // and so on.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(barChartFormatter);

        // One formatter serves both y axes and prefixes amounts with the yuan sign.
        CurrencyFormatter custom = new CurrencyFormatter("￥");

        YAxis leftAxis = expenditureBarChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Amounts start at zero, and spaceTop leaves 15 percent headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = expenditureBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend l = expenditureBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setEnabled(false);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // The marker gets the same formatter instance as the x axis.
        XYMarkerView mv = new XYMarkerView(getActivity(), barChartFormatter);
        mv.setChartView(expenditureBarChart); // For bounds control
        expenditureBarChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Configures the line chart's axes, legend and marker; the x-axis formatter set here stays in
     * effect only until a load with data installs its own.
     */
    private void setupLineChart() {
        // The description stays enabled, but its text is blanked just below, so nothing is drawn
        // for it.
        expenditureLineChart.getDescription().setEnabled(true);
        expenditureLineChart.setDrawGridBackground(false);
        expenditureLineChart.getDescription().setText("");

        lineChartFormatter = new com.fensazo.easyaccounting.widget.custom.StatisticsAxisFormatter(expenditureLineChart);

        XAxis xAxis = expenditureLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);//是否画网格线
        xAxis.setDrawAxisLine(true);//坐标轴线
        xAxis.setValueFormatter(lineChartFormatter);

        YAxis leftAxis = expenditureLineChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setLabelCount(5, false);//轴线个数
        leftAxis.setAxisMinimum(0f);//最小刻度值

        YAxis rightAxis = expenditureLineChart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        Legend l = expenditureLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // loadLineChartData later fetches this marker through getMarker, casts it and gives it the
        // bucket rows, so the marker must stay an XYLineChartMarkerView.
        XYLineChartMarkerView mv = new XYLineChartMarkerView(getActivity(), lineChartFormatter);
        mv.setChartView(expenditureLineChart); // For bounds control
        expenditureLineChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Builds the list under the chart over statisticsList. The loaders clear that list and notify
     * the adapter to empty the visible rows, and the inflated empty layout is registered for when
     * there are none.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        expenditureRecyclerview.setLayoutManager(layoutManager);
        adapter = new StatisticsExpenditureAdapter(getActivity(), R.layout.statistics_expenditure_item, statisticsList);
        expenditureRecyclerview.setAdapter(adapter);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        adapter.bindToRecyclerView(expenditureRecyclerview);
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 根据所选时间段加载饼状统计图数据
     */
    private void loadPieChartData(String selectedDate, int periodType, String bookId) {
        // Null once the views are unbound; all bound views are bound and unbound together, so this
        // one check guards the others too.
        if (expenditurePieChart != null) {
            expenditurePieChart.setVisibility(View.VISIBLE);
            expenditureBarChart.setVisibility(View.GONE);
            expenditureLineChart.setVisibility(View.GONE);
            // The shared lists are cleared first so rows from an earlier tab or period never mix
            // with this one; the adapter is notified straight away because it was built over this
            // list.
            statisticsList.clear();
            adapter.notifyDataSetChanged();
            sourceUseList.clear();
            records.clear();
            String startDate = selectedDate;//查询起始日期
            String endDate = selectedDate;//查询结束日期
            double totalAmount = 0d;//合计支出
            //拿到对应时间段的开始-结束时间
            if (periodType == 2) {
                // For a week, the start moves back to the day getWeekDay reports as 2. A result of
                // 1 steps back six days, any other result steps back weekDay - 2 days, and 2 keeps
                // selectedDate; for example weekDay 5 gives 2 - 5 = -3, three days back. The end
                // is the week boundary of that start, while other period types take both bounds
                // from selectedDate.
                int weekDay = MiscUtils.getWeekDay(selectedDate, datePattern);
                if (weekDay == 1) {
                    startDate = MiscUtils.addDaysToDate(selectedDate, -6, datePattern);
                } else if (weekDay != 2) {
                    startDate = MiscUtils.addDaysToDate(selectedDate, 2 - weekDay, datePattern);
                }
                endDate = MiscUtils.getPeriodBoundary(startDate, periodType, true);
            } else {
                startDate = MiscUtils.getPeriodBoundary(selectedDate, periodType, false);
                endDate = MiscUtils.getPeriodBoundary(selectedDate, periodType, true);
            }
            DebugLogger.log("开始时间:" + startDate + ";结束时间" + endDate);
            Date start = MiscUtils.parseDateWithPattern(startDate, datePattern);
            Date end = MiscUtils.parseDateWithPattern(endDate, datePattern);
            // The first argument 0 is the same record type in every query of this class; this full
            // result supplies totalAmount and the per-category matches below.
            records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, start, end, bookId);
            // With no records nothing is added to statisticsList, so no pie entries are built, the
            // chart and amount row are hidden below, and the total text keeps its previous value.
            if (records.size() != 0) {
                for (WritePenBeanEA record : records) {
                    totalAmount += record.getWp_amount_money();
                }
                // A second query supplies the category names; each record it returns adds its
                // source-use name to sourceUseList.
                List<WritePenBeanEA> list = WritePenBeanDao.queryRecordsByTypeAndDateBySource(0, start, end, bookId);
                if (list != null && list.size() > 0) {
                    for (WritePenBeanEA writePenBeanEA : list) {
                        sourceUseList.add(writePenBeanEA.getWp_source_use());
                    }
                    //具体支出类别冲账合计的实体类对象
                    for (String su : sourceUseList) {
                        // Each category scans every record, counting matches and summing their
                        // amounts, so the work grows with categories times records.
                        double total = 0.0d;
                        int counter = 0;
                        for (WritePenBeanEA record : records) {
                            if (su.equals(record.getWp_source_use())) {
                                counter++;
                                total += record.getWp_amount_money();
                            }
                        }
                        StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                        statisticsExpenditureBean.setSe_size(counter);
                        statisticsExpenditureBean.setSe_total_amount(total);
                        statisticsExpenditureBean.setSe_type(su);
                        // Share in percent: a category total of 25 out of 200 gives 25 * 10000 /
                        // 200 = 1250, then 1250 / 100 = 12.5.
                        statisticsExpenditureBean.setSe_total_proportion((float) (total * 10000 / totalAmount) / 100);
                        statisticsList.add(statisticsExpenditureBean);
                    }

                    // Sorted with the largest share first, so both the list and the order of pie
                    // slices lead with the biggest category.
                    Collections.sort(statisticsList, new Comparator<StatisticsExpenditureBean>() {
                        @Override
                        public int compare(StatisticsExpenditureBean o1, StatisticsExpenditureBean o2) {
                            return Float.compare(o2.getSe_total_proportion(), o1.getSe_total_proportion());
                        }
                    });

                    expenditureTotal.setText("￥ " + MiscUtils.formatMoneyAmount(totalAmount));//小计
                    adapter.setNewData(statisticsList);
                    adapter.notifyDataSetChanged();
                }
            }

            //饼状图
            ArrayList<PieEntry> entries = new ArrayList<>();
            double totalItem = 0d;//占比不超过4%的类别合计
            for (StatisticsExpenditureBean statisticsExpenditureBean : statisticsList) {
                // A share above 4 gets its own slice labelled with its category; a share of
                // exactly 4 or less is pooled. For example, amounts 120, 72, 6 and 2 out of 200
                // give slices of 60 and 36, and the pooled 8 becomes an other slice of 4.
                if (statisticsExpenditureBean.getSe_total_proportion() > 4) {
                    PieEntry pie = new PieEntry(statisticsExpenditureBean.getSe_total_proportion(), statisticsExpenditureBean.getSe_type());
                    entries.add(pie);
                } else {
                    totalItem += statisticsExpenditureBean.getSe_total_amount();
                }
            }
            // The pooled slice is added last, labelled 其它, and only when its amount is positive.
            if (totalItem > 0) {
                float proportion = (float) (totalItem * 10000 / totalAmount) / 100;
                PieEntry pe = new PieEntry(proportion, "其它");
                entries.add(pe);
            }


            // Entries are empty only when statisticsList is empty, and then the chart and the
            // amount row are hidden.
            if (entries.size() > 0) {
                expenditurePieChart.setVisibility(View.VISIBLE);
                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);

                ArrayList<Integer> list = new ArrayList<>();

                // Slice colours are AppConstants.chartColors with holo blue appended; the chart
                // library reuses the list by index modulo its size when there are more slices than
                // colours.
                for (int integer : AppConstants.chartColors) {
                    list.add(integer);
                }
                list.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(list);

                // Value lines start at 80 percent of the radius and carry the category name and
                // percent outside the slice.
                dataSet.setValueLinePart1OffsetPercentage(80f);
                dataSet.setValueLinePart1Length(0.2f);
                dataSet.setValueLinePart2Length(0.4f);
                dataSet.setUsingSliceColorAsValueLineColor(true);//饼块切割相对百分比文字的线的颜色与饼块颜色一致，false为黑色
                dataSet.setValueTextColor(getResources().getColor(R.color.themeColor));//数据显示在饼块外面时候的颜色
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTypeface(typeface);
                expenditurePieChart.setData(data);
                // Clears any slice that was highlighted before the data changed.
                expenditurePieChart.highlightValues(null);
                expenditurePieChart.invalidate();
                expenditurePieChart.animateXY(1000, 1000);
                expenditureAmount.setVisibility(View.VISIBLE);
            } else {
                expenditurePieChart.setVisibility(View.GONE);
                expenditureAmount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 根据所选时间段加载柱状统计图
     */
    private void loadBarChartData(String selectedDate, int periodType, String bookId) {
        // Uses the same period and category aggregation as the pie loader, without the 4 percent
        // pooling. Each category becomes one bar whose height is its amount, placed at x = index +
        // 1 in descending-share order.
        if (expenditureBarChart != null) {
            expenditurePieChart.setVisibility(View.GONE);
            expenditureBarChart.setVisibility(View.VISIBLE);
            expenditureLineChart.setVisibility(View.GONE);
            statisticsList.clear();
            adapter.notifyDataSetChanged();
            sourceUseList.clear();
            records.clear();
            String startDate = selectedDate;//查询起始日期
            String endDate = selectedDate;//查询结束日期
            //拿到对应时间段的开始-结束时间
            if (periodType == 2) {
                // Same week-start rule as in loadPieChartData.
                int weekDay = MiscUtils.getWeekDay(selectedDate, datePattern);
                if (weekDay == 1) {
                    startDate = MiscUtils.addDaysToDate(selectedDate, -6, datePattern);
                } else if (weekDay != 2) {
                    startDate = MiscUtils.addDaysToDate(selectedDate, 2 - weekDay, datePattern);
                }
                endDate = MiscUtils.getPeriodBoundary(startDate, periodType, true);
            } else {
                startDate = MiscUtils.getPeriodBoundary(selectedDate, periodType, false);
                endDate = MiscUtils.getPeriodBoundary(selectedDate, periodType, true);
            }
            Date start = MiscUtils.parseDateWithPattern(startDate, datePattern);
            Date end = MiscUtils.parseDateWithPattern(endDate, datePattern);
            records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, start, end, bookId);
            double totalAmount = 0;
            // With no records statisticsList stays empty, so values stays empty and the chart and
            // amount row are hidden.
            if (records.size() != 0) {
                for (WritePenBeanEA record : records) {
                    totalAmount += record.getWp_amount_money();
                }
                List<WritePenBeanEA> list = WritePenBeanDao.queryRecordsByTypeAndDateBySource(0, start, end, bookId);
                if (list != null && list.size() > 0) {
                    for (WritePenBeanEA writePenBeanEU : list) {
                        sourceUseList.add(writePenBeanEU.getWp_source_use());
                    }

                    //具体支出类别冲账合计的实体类对象
                    for (String su : sourceUseList) {
                        double total = 0.0d;//一条类别总数
                        int counter = 0;//具体类别计数器，
                        for (WritePenBeanEA record : records) {
                            if (su.equals(record.getWp_source_use())) {
                                counter++;
                                total += record.getWp_amount_money();
                            }
                        }
                        StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                        statisticsExpenditureBean.setSe_size(counter);
                        statisticsExpenditureBean.setSe_total_amount(total);
                        statisticsExpenditureBean.setSe_type(su);
                        statisticsExpenditureBean.setSe_total_proportion((float) (total * 10000 / totalAmount) / 100);
                        statisticsList.add(statisticsExpenditureBean);
                    }

                    Collections.sort(statisticsList, new Comparator<StatisticsExpenditureBean>() {
                        @Override
                        public int compare(StatisticsExpenditureBean o1, StatisticsExpenditureBean o2) {
                            return Float.compare(o2.getSe_total_proportion(), o1.getSe_total_proportion());
                        }
                    });

                    expenditureTotal.setText("￥ " + MiscUtils.formatMoneyAmount(totalAmount));//小计
                    adapter.setNewData(statisticsList);
                    adapter.notifyDataSetChanged();
                }
            }
            //设置扩展字段标签
            if (barChartFormatter != null) {
                // The formatter gets the sorted rows so the x axis and marker can label bars from
                // them; it is called even when the list is empty.
                barChartFormatter.setData(statisticsList);//格式化数据
            }

            //设置数据显示
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < statisticsList.size(); i++) {
                StatisticsExpenditureBean statisticsExpenditureBean = statisticsList.get(i);
                // Bar x positions run from 1 to n in list order.
                values.add(new BarEntry((i + 1), (float) statisticsExpenditureBean.getSe_total_amount()));
            }

            if (values.size() > 0) {
                expenditureBarChart.setVisibility(View.VISIBLE);
                if (values.size() < 8) {
                    //不足8条时补齐空柱
                    int count = values.size();
                    // count is taken before the loop because values grows inside it. With 3
                    // categories the loop adds 5 zero-height bars at x = 4 to 8, which keeps bar
                    // width steady for small sets.
                    for (int i = 0; i < 8 - count; i++) {
                        values.add(new BarEntry((count + 1 + i), 0f));
                    }
                }
                // A chart that already holds a data set gets the new values in place and keeps its
                // colours and width; only the first load with data builds the data set and its
                // gradients.
                if (expenditureBarChart.getData() != null &&
                        expenditureBarChart.getData().getDataSetCount() > 0) {
                    BarDataSet barDataSet = (BarDataSet) expenditureBarChart.getData().getDataSetByIndex(0);
                    barDataSet.setValues(values);
                    expenditureBarChart.getData().notifyDataChanged();
                    expenditureBarChart.notifyDataSetChanged();
                } else {
                    BarDataSet barDataSet = new BarDataSet(values, "");
                    barDataSet.setDrawIcons(false);
                    int startColor1 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int startColor2 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light);
                    int startColor3 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int startColor4 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_light);
                    int startColor5 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_light);
                    int endColor1 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_dark);
                    int endColor2 = ContextCompat.getColor(getActivity(), android.R.color.holo_purple);
                    int endColor3 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark);
                    int endColor4 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark);
                    int endColor5 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_dark);

                    // Five start-to-end gradients, which the chart library cycles across the bars
                    // by index.
                    List<GradientColor> gradientColors = new ArrayList<>();
                    gradientColors.add(new GradientColor(startColor1, endColor1));
                    gradientColors.add(new GradientColor(startColor2, endColor2));
                    gradientColors.add(new GradientColor(startColor3, endColor3));
                    gradientColors.add(new GradientColor(startColor4, endColor4));
                    gradientColors.add(new GradientColor(startColor5, endColor5));

                    barDataSet.setGradientColors(gradientColors);

                    ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                    dataSets.add(barDataSet);

                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(10f);
                    data.setValueTypeface(typeface);
                    // A width of 0.9 out of the 1.0 spacing between x positions leaves a small gap
                    // between bars.
                    data.setBarWidth(0.9f);

                    expenditureBarChart.setData(data);
                }
                // values has at least 8 entries here, so the factor is at least 1; for example 12
                // bars give 12 / 8 = 1.5 as the horizontal zoom.
                float scale = (float) values.size() / 8.00f;
                expenditureBarChart.zoom(scale, 1f, 0f, 0f);
                expenditureBarChart.invalidate();
                expenditureBarChart.animateXY(1000, 1000);

                expenditureAmount.setVisibility(View.VISIBLE);
            } else {
                expenditureBarChart.setVisibility(View.GONE);
                expenditureAmount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 根据所选时间段加载折线图
     */
    private void loadLineChartData(String selectedDate, int periodType, String bookId) {
        // Splits the period into fixed buckets, one row per bucket, with zeros where nothing was
        // spent: 12 months for period 0, each day of the month for 1, 7 days for 2 and 24 hours
        // for 3. Rows stay in time order and are not sorted.
        if (expenditureLineChart != null) {
            expenditurePieChart.setVisibility(View.GONE);
            expenditureBarChart.setVisibility(View.GONE);
            expenditureLineChart.setVisibility(View.VISIBLE);
            statisticsList.clear();
            adapter.notifyDataSetChanged();
            sourceUseList.clear();
            records.clear();
            xLabels.clear();//x轴刻度
            String startDate = selectedDate;//查询起始日期
            String endDate = selectedDate;//查询结束日期
            double totalAmount = 0d;
            //拿到对应时间段的开始-结束时间
            if (periodType == 2) {
                // Same week-start rule as the other loaders; here startDate also seeds the daily
                // buckets of the week view.
                int weekDay = MiscUtils.getWeekDay(selectedDate, datePattern);
                if (weekDay == 1) {
                    startDate = MiscUtils.addDaysToDate(selectedDate, -6, datePattern);
                } else if (weekDay != 2) {
                    startDate = MiscUtils.addDaysToDate(selectedDate, 2 - weekDay, datePattern);
                }
                endDate = MiscUtils.getPeriodBoundary(startDate, periodType, true);
            } else {
                startDate = MiscUtils.getPeriodBoundary(selectedDate, periodType, false);
                endDate = MiscUtils.getPeriodBoundary(selectedDate, periodType, true);
            }
            Date start = MiscUtils.parseDateWithPattern(startDate, datePattern);
            Date end = MiscUtils.parseDateWithPattern(endDate, datePattern);
            records = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, start, end, bookId);
            // With no records no buckets are built, statisticsList stays empty and the chart is
            // hidden, but the total text is still set, to zero.
            if (records.size() != 0) {
                for (WritePenBeanEA record : records) {
                    totalAmount += record.getWp_amount_money();
                }
                if (periodType == 0) {//年折线图按月拆分数据
                    // Months are walked by chaining: each month's end boundary becomes the next
                    // month's start, so the buckets follow one another from the period start.
                    String tempMonthStart = MiscUtils.getPeriodBoundary(selectedDate, periodType, false);
                    String year = MiscUtils.formatDateByType(selectedDate, 2, datePattern);
                    for (int month = 1; month <= 12; month++) {
                        String xLabel;
                        String tempMonthEnd = MiscUtils.getPeriodBoundary(tempMonthStart, 1, true);
                        Date tempStart = MiscUtils.parseDateWithPattern(tempMonthStart, datePattern);
                        Date tempEnd = MiscUtils.parseDateWithPattern(tempMonthEnd, datePattern);
                        // The month is padded to two digits after the year, so 3 gives year-03 and
                        // 11 gives year-11.
                        if (month < 10) {
                            xLabel = year + "-0" + month;
                        } else {
                            xLabel = year + "-" + month;
                        }
                        xLabels.add(xLabel);
                        // One query per month, so the year view runs twelve queries on top of the
                        // full-period one.
                        List<WritePenBeanEA> tmpRecords = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, tempStart, tempEnd, bookId);
                        StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                        if (tmpRecords.size() != 0) {
                            //月小计
                            double total = 0d;
                            for (WritePenBeanEA record : tmpRecords) {
                                total += record.getWp_amount_money();
                            }
                            statisticsExpenditureBean.setSe_size(tmpRecords.size());
                            statisticsExpenditureBean.setSe_total_amount(total);
                            statisticsExpenditureBean.setSe_type(month + "月");
                            // Share of the whole period total, worked as in the pie loader: 50 of
                            // 400 gives 12.5.
                            statisticsExpenditureBean.setSe_total_proportion((float) (total * 10000 / totalAmount) / 100);
                        } else {
                            statisticsExpenditureBean.setSe_size(0);
                            statisticsExpenditureBean.setSe_total_amount(0);
                            statisticsExpenditureBean.setSe_type(month + "月");
                            statisticsExpenditureBean.setSe_total_proportion(0f);
                        }
                        statisticsList.add(statisticsExpenditureBean);
                        tempMonthStart = tempMonthEnd;
                    }
                } else if (periodType == 1) {//月折线图按日拆分数据
                    String tempDayStart = MiscUtils.getPeriodBoundary(selectedDate, periodType, false);
                    // Month number for the month-day labels, padded below so 4 gives 04.
                    int month = Integer.parseInt(MiscUtils.formatDateByType(selectedDate, 3, datePattern));
                    String str = "";
                    if (month < 10) {
                        str = "0" + month;
                    } else {
                        str = month + "";
                    }
                    //日列表
                    int daySum = MiscUtils.getDaysInMonth(tempDayStart, datePattern);
                    for (int day = 1; day <= daySum; day++) {
                        String tempDayEnd = MiscUtils.getPeriodBoundary(tempDayStart, 3, true);
                        Date tempStart = MiscUtils.parseDateWithPattern(tempDayStart, datePattern);
                        Date tempEnd = MiscUtils.parseDateWithPattern(tempDayEnd, datePattern);
                        List<WritePenBeanEA> tmpRecords = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, tempStart, tempEnd, bookId);
                        StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                        if (tmpRecords.size() != 0) {
                            //日小计
                            double total = 0d;
                            for (WritePenBeanEA record : tmpRecords) {
                                total += record.getWp_amount_money();
                            }
                            statisticsExpenditureBean.setSe_size(tmpRecords.size());
                            statisticsExpenditureBean.setSe_total_amount(total);
                            statisticsExpenditureBean.setSe_total_proportion((float) (total * 10000 / totalAmount) / 100);
                        } else {
                            statisticsExpenditureBean.setSe_size(0);
                            statisticsExpenditureBean.setSe_total_amount(0d);
                            statisticsExpenditureBean.setSe_total_proportion(0f);
                        }
                        // The row type and the axis label share the month-day form, so month 4,
                        // day 7 gives 04-07.
                        if (day < 10) {
                            statisticsExpenditureBean.setSe_type(str + "-" + "0" + day);
                            xLabels.add(str + "-" + "0" + day);
                        } else {
                            statisticsExpenditureBean.setSe_type(str + "-" + day);
                            xLabels.add(str + "-" + day);
                        }

                        statisticsList.add(statisticsExpenditureBean);
                        tempDayStart = tempDayEnd;//更新起点
                    }
                } else if (periodType == 2) {//周图以天为单位拆分数据
                    // Seven one-day buckets from the computed week start, chained in the same way
                    // as the month view.
                    String tempWeekStart = startDate;//起点
                    for (int day = 1; day <= 7; day++) {
                        String tempWeekEnd = MiscUtils.getPeriodBoundary(tempWeekStart, 3, true);
                        Date tempStart = MiscUtils.parseDateWithPattern(tempWeekStart, datePattern);
                        Date tempEnd = MiscUtils.parseDateWithPattern(tempWeekEnd, datePattern);
                        DebugLogger.log("周开始时间" + tempWeekStart + "===周结束时间" + tempWeekEnd);
                        List<WritePenBeanEA> tmpRecords = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, tempStart, tempEnd, bookId);
                        StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                        if (tmpRecords.size() != 0) {
                            //日小计
                            double total = 0d;
                            for (WritePenBeanEA record : tmpRecords) {
                                total += record.getWp_amount_money();
                            }
                            statisticsExpenditureBean.setSe_size(tmpRecords.size());
                            statisticsExpenditureBean.setSe_total_amount(total);
                            statisticsExpenditureBean.setSe_total_proportion((float) (total * 10000 / totalAmount) / 100);
                        } else {
                            statisticsExpenditureBean.setSe_size(0);
                            statisticsExpenditureBean.setSe_total_amount(0d);
                            statisticsExpenditureBean.setSe_total_proportion(0f);
                        }
                        // Day label from formatDateByType with type 9, used both on the axis and
                        // as the row type.
                        String str_day = MiscUtils.formatDateByType(tempWeekStart, 9, datePattern);
                        xLabels.add(str_day);
                        statisticsExpenditureBean.setSe_type(str_day);
                        statisticsList.add(statisticsExpenditureBean);
                        tempWeekStart = tempWeekEnd;//更新起点
                    }
                } else if (periodType == 3) {//日图以小时为单位
                    String xLabel = "";
                    // Hour buckets are built as text: startDate plus a space and HH:00, up to the
                    // next hour, then parsed with a minute-level pattern.
                    for (int i = 0; i < 24; i++) {
                        String tempDayStart = startDate + " ";//查询起始日期
                        String tempDayEnd = startDate + " ";
                        if (i < 10) {
                            tempDayStart = tempDayStart + "0" + i + ":00";//前缀
                            // The end needs its own padding check because i + 1 reaches two digits
                            // one step sooner: i = 8 gives 08:00 to 09:00, while i = 9 gives 09:00
                            // to 10:00.
                            if (i < 9) {
                                tempDayEnd = tempDayEnd + "0" + (i + 1) + ":00";//后缀
                            } else {
                                tempDayEnd = tempDayEnd + (i + 1) + ":00";
                            }
                            xLabel = "0" + i + ":" + "00";
                        } else {
                            tempDayStart = tempDayStart + i + ":00";
                            tempDayEnd = tempDayEnd + (i + 1) + ":00";
                            xLabel = i + ":" + "00";
                        }
                        xLabels.add(xLabel);
                        Date tempStart = MiscUtils.parseDateWithPattern(tempDayStart, "yyyy-MM-dd HH:mm");
                        Date tempEnd = MiscUtils.parseDateWithPattern(tempDayEnd, "yyyy-MM-dd HH:mm");
                        DebugLogger.log("周开始时间" + tempDayStart + "===周结束时间" + tempDayEnd);
                        List<WritePenBeanEA> dayList = WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, tempStart, tempEnd, bookId);
                        StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                        if (dayList.size() != 0) {
                            //小时支出金额小计
                            double total = 0d;
                            for (WritePenBeanEA record : dayList) {
                                total += record.getWp_amount_money();
                            }
                            statisticsExpenditureBean.setSe_size(dayList.size());
                            statisticsExpenditureBean.setSe_total_amount(total);
                            statisticsExpenditureBean.setSe_total_proportion((float) (total * 10000 / totalAmount) / 100);
                        } else {
                            statisticsExpenditureBean.setSe_size(0);
                            statisticsExpenditureBean.setSe_total_amount(0d);
                            statisticsExpenditureBean.setSe_total_proportion(0f);
                        }
                        if (i < 10) {
                            statisticsExpenditureBean.setSe_type("0" + i + ":00");
                        } else {
                            statisticsExpenditureBean.setSe_type(i + ":00");
                        }
                        statisticsList.add(statisticsExpenditureBean);
                    }
                }
                // The list receives the buckets in time order, including the zero rows.
                adapter.setNewData(statisticsList);
            }
            // Set whether or not records exist, unlike the pie and bar loaders, which leave the
            // text unchanged when there are none.
            expenditureTotal.setText("￥ " + MiscUtils.formatMoneyAmount(totalAmount));//小计

            //设置扩展字段标签
            if (lineChartFormatter != null) {
                // The formatter receives the rows even when they are empty.
                lineChartFormatter.setData(statisticsList);//格式化数据,处理标签

            }

            // The marker installed in setupLineChart is fetched back and given the rows so its
            // text follows the current buckets.
            XYLineChartMarkerView mv = (XYLineChartMarkerView) expenditureLineChart.getMarker();
            if (mv != null) {
                mv.setData(statisticsList);//设置标记点
            }

            //设置数据显示
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < statisticsList.size(); i++) {
                StatisticsExpenditureBean statisticsExpenditureBean = statisticsList.get(i);
                // Point x = i + 1, matching xLabels index i in the axis formatter below.
                values.add(new Entry((i + 1), (float) statisticsExpenditureBean.getSe_total_amount()));
            }

            if (values.size() > 0) {
                LineDataSet set1;
                // Reuses the existing data set when one is present, so the styling below applies
                // only the first time; the set, the data and the chart are all notified so the new
                // values are measured again.
                if (expenditureLineChart.getData() != null &&
                        expenditureLineChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) expenditureLineChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    set1.notifyDataSetChanged();
                    expenditureLineChart.getData().notifyDataChanged();
                    expenditureLineChart.notifyDataSetChanged();
                } else {

                    set1 = new LineDataSet(values, "支出");

                    set1.setDrawIcons(false);

                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(true);
                    set1.setFormLineWidth(1f);
                    // The legend form line is dashed, 10 on and 5 off.
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15.f);
                    set1.setValueTextSize(9f);

                    set1.enableDashedHighlightLine(10f, 5f, 0f);

                    set1.setDrawFilled(false);

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets

                    // create a data object with the data sets
                    LineData data = new LineData(dataSets);

                    // set data
                    expenditureLineChart.setData(data);
                }
                // Replaces the axis formatter on every load that has points and reads the xLabels
                // field at draw time. Value 1 maps to xLabels[0]; a value outside 1 to
                // xLabels.size(), such as 0 or 13 in the year view, falls back to the raw number
                // as text.
                expenditureLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        if (xLabels != null && xLabels.size() > 0 && ((value - 1) >= 0 && (value - 1) < xLabels.size())) {
                            return xLabels.get((int) value - 1);
                        } else {
                            return value + "";
                        }
                    }
                });
                expenditureLineChart.animateX(750);
                expenditureAmount.setVisibility(View.VISIBLE);
            } else {
                expenditureLineChart.setVisibility(View.GONE);
                expenditureAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载报表数据
     */
    public void loadData(String selectedDate, int periodType, int tabIndex, String bookId) {
        // Tab indexes 0, 1 and 2 choose the pie, bar and line chart; any other index does nothing.
        // periodType is passed through unchanged, and 2 is the week case in every loader.
        if (tabIndex == 0) {
            loadPieChartData(selectedDate, periodType, bookId);
        } else if (tabIndex == 1) {
            loadBarChartData(selectedDate, periodType, bookId);
        } else if (tabIndex == 2) {
            loadLineChartData(selectedDate, periodType, bookId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_expenditure, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // The typeface must exist before the setup calls, which pass it to axes and labels.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        setupPieChart();//加载饼状图
        setupBarChart();//加载柱状图
        setupLineChart();//加载折线

        // The adapter must exist before the first load, because the loader calls
        // notifyDataSetChanged on it.
        setupRecyclerView();
        //当期日期
        String currDate = MiscUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
        loadPieChartData(currDate, 0, AppPreferences.getInstance().getBookId());
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and leaves the view fields null, so later loadData calls skip
        // their work.
        unbinder.unbind();
    }
}
