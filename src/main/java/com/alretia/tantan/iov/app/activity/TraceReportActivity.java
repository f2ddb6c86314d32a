/*
 * Shows a car's cumulative trip report: a header with the car's registration date and odometer
 * reading, summary figures (fuel per 100 km, average speed, duration, total distance) and a 30-day
 * bar chart that a radio group switches between fuel use and distance. onCreate sets up the chart
 * with a placeholder of 30 empty days. It then looks up the car in the cached car list and
 * requests server data, whose arrival replaces mThirtyData, rounds its maxima and redraws the
 * selected chart. The odometer can be corrected through an edit dialog, which sends an update and,
 * on success, writes the new value back into the cached car list. Day and month buttons open other
 * reports.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.homepage.chart.DayAxisValueFormatter;
import com.alretia.tantan.iov.app.homepage.chart.MyValueFormatter;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.DayList;
import com.alretia.tantan.iov.app.webserver.result.three.ThirtyData;
import com.alretia.tantan.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.widget.XYMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class TraceReportActivity extends BaseActivity {

    /**
     * Chart type codes passed to setData and to XYMarkerView: ORANGE draws fuel use with maxOil,
     * GREEN draws distance with maxDistance.
     */
    private static final int ORANGE = 1;
    private static final int GREEN = 2;
    @BindView(R.id.report_title)
    TextView report_title;

    @BindView(R.id.rise_one_hundred_report)
    TextView rise_one_hundred_report;

    @BindView(R.id.speed_report)
    TextView speed_report;

    @BindView(R.id.duration_report)
    TextView duration_report;

    @BindView(R.id.chart)
    BarChart chart;

    @BindView(R.id.radio_group_bar_chart)
    RadioGroup mBarChartRadio;

    @BindView(R.id.chart_tip)
    TextView chartTip;

    @BindView(R.id.chat_empty)
    View chat_empty;

    @BindView(R.id.yi_biao_mile)
    TextView yi_biao_mile;

    @BindView(R.id.total_mile)
    TextView total_mile;

    /**
     * Last server response, and the field sets that fill the summary texts.
     */
    private YiBiaoEntity mYiBiaoEntity;
    /**
     * Data source read by setData; it starts as the 30-day empty placeholder from reportData and
     * is replaced with rounded maxima when the server answers.
     */
    private ThirtyData mThirtyData;
    /**
     * The login user's car from the cached list; getData closes the screen when it is null, so
     * later code reads it without a check.
     */
    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_trace_report);
        bindHeaderView();
        // Binding must come before reportData and getData, which both use the bound views.
        ButterKnife.bind(this);
        // Runs before getData so the chart, the placeholder data and the radio listener exist
        // before any server response redraws them.
        reportData();
        getData();
    }

    private void getData() {
        // A missing car closes the screen and returns before any request is made, so the callbacks
        // and the odometer dialog can use mCarInfoEntity.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (mCarInfoEntity == null) {
            onBackBtnClick();
            return;
        }
        // Header shows the car's creation time in "yyyy/M/d" form.
        report_title.setText(String.format("%s 起累计行驶", TimeUtils.getDate(mCarInfoEntity.getCreateTime(), "yyyy/M/d")));
        // 设置仪表里程
        yi_biao_mile.setText(String.format("车辆仪表里程为%d公里", mCarInfoEntity.getFirstMile()));

        // Each summary text is set only when its field is non-empty, so a missing field keeps
        // whatever the view showed before.
        CarWebService.getInstance().getMyCar(true, new MyAppServerCallBack<YiBiaoEntity>() {
            @Override
            public void onSucceed(YiBiaoEntity sl) {
                mYiBiaoEntity = sl;
                // A null response leaves the screen as it was, including the placeholder chart.
                if (mYiBiaoEntity != null) {
                    // 设置仪表里程
                    if (mYiBiaoEntity.totalMile != null) {
                        yi_biao_mile.setText("车辆仪表里程为" + mYiBiaoEntity.totalMile + "公里");
                        // The server's total mileage overrides the cached first mile and is saved
                        // back to the cached car list, so it shows straight away next time.
                        mCarInfoEntity.setFirstMile(mYiBiaoEntity.totalMile);
                        AppHelper.getInstance().getCarListData().upCarListData(mCarInfoEntity, getLoginUserId());
                    }

                    // Rounds the maxima used for the Y axis; a null thirtyData in the response
                    // falls back to 30 empty days.
                    mThirtyData = getThirtyData(mYiBiaoEntity.thirtyData);
                    // Redraws whichever chart the radio group has selected, without animation
                    // (false), so the new data replaces the placeholder bars in place.
                    switch (mBarChartRadio.getCheckedRadioButtonId()) {
                        // 里程
                        case R.id.yi_cheng_chart:
                            chartTip.setText("最近行驶里程");
                            setData(GREEN, false);
                            break;
                        // 油耗
                        case R.id.you_hao_chart:
                            chartTip.setText("最近百公里油耗");
                            setData(ORANGE, false);
                            break;
                    }

                    // 设置百公里油耗
                    if (MyTextUtils.isNotEmpty(mYiBiaoEntity.avgTotalOil)) {
                        rise_one_hundred_report.setText(mYiBiaoEntity.avgTotalOil);
                    }

                    // 设置均速
                    if (MyTextUtils.isNotEmpty(mYiBiaoEntity.avgSpeed)) {
                        speed_report.setText(mYiBiaoEntity.avgSpeed);
                    }

                    // 设置时长
                    if (MyTextUtils.isNotEmpty(mYiBiaoEntity.duration)) {
                        duration_report.setText(mYiBiaoEntity.duration);
                    }

                    // 设置总里程
                    if (MyTextUtils.isNotEmpty(mYiBiaoEntity.distance)) {
                        total_mile.setText(mYiBiaoEntity.distance);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server-reported errors show the server message; onFailed covers transport
                // failures with a generic error toast.
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable tr) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Configures the chart, installs the placeholder data and registers the radio listener; user
     * switches redraw with animation (true).
     */
    private void reportData() {
        chart();
        mThirtyData = getThirtyData(null);
        mBarChartRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // 里程
                    case R.id.yi_cheng_chart:
                        chartTip.setText("最近行驶里程(公里)");
                        setData(GREEN, true);
                        break;
                    // 油耗
                    case R.id.you_hao_chart:
                        chartTip.setText("最近油耗(升/百公里)");
                        setData(ORANGE, true);
                        break;
                }
            }
        });
        // The listener is registered first, so when this call changes the selection it runs
        // setData(ORANGE, true) and the fuel chart is drawn from the placeholder.
        mBarChartRadio.check(R.id.you_hao_chart);
    }

    /**
     * Reused for every selection so that tapping bars allocates no new RectF; onValueSelected
     * fills it with the tapped bar's bounds.
     */
    private final RectF onValueSelectedRectF = new RectF();

    /**
     * 里程、油耗图表
     */
    private void chart() {
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        // Limits the view to five X units at a time; setData applies it again after each new data
        // set.
        chart.setVisibleXRangeMaximum(5);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Ignores selections that carry no entry, which keeps the BarEntry cast below from
                // failing on null.
                if (e == null)
                    return;

                RectF bounds = onValueSelectedRectF;
                chart.getBarBounds((BarEntry) e, bounds);
                MPPointF position = chart.getPosition(e, YAxis.AxisDependency.LEFT);
                // The position comes from MPPointF's pool and is handed back at once.
                MPPointF.recycleInstance(position);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        Description description = chart.getDescription();
        description.setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        // Initial Y animation of 3000 ms; later redraws animate only when setData is asked to.
        chart.animateY(3000);

        {   // X-Axis Style
            // X labels come from DayAxisValueFormatter, built on this chart.
            DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart);

            XAxis xl = chart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setDrawGridLines(false);

            // Granularity 1 gives at most one label per whole X value, matching bar X values
            // 1..33: 2 leading pads plus 30 days plus 1 trailing pad gives the 33 labels requested
            // below.
            xl.setGranularity(1f);
            xl.setLabelCount(33);
            xl.setTextSize(11f);
            xl.setTextColor(getResources().getColor(R.color.base_gray));
            xl.setValueFormatter(xAxisFormatter);
            // Starting the axis at 0 leaves room to the left of the first bar at x = 1.
            xl.setAxisMinimum(0);
            xl.setAxisLineColor(getResources().getColor(R.color.transparent));
            xl.setAxisLineWidth(0f);
        }

        {   // Y-Axis Style
            MyValueFormatter custom = new MyValueFormatter("");

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setValueFormatter(custom);
            // Labels sit inside the plot area; spaceTop adds 15% headroom, though setData sets a
            // fixed axis maximum for each chart.
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setYOffset(12f);
            leftAxis.setSpaceTop(15f);

            leftAxis.setTextSize(13f);
            leftAxis.setTextColor(getResources().getColor(R.color.gray_bb));
            leftAxis.setAxisMinimum(0f);

            leftAxis.setGridColor(getResources().getColor(R.color.gray_f5));
            leftAxis.setGridLineWidth(1f);
            leftAxis.setAxisLineColor(getResources().getColor(R.color.transparent));
            leftAxis.setZeroLineColor(getResources().getColor(R.color.transparent));
            leftAxis.setZeroLineWidth(0f);

            YAxis rightAxis = chart.getAxisRight();
            // Only the left axis is used; setData sets its label count and maximum.
            rightAxis.setEnabled(false);
        }

        {   // Legend Style

            Legend l = chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.SQUARE);
            l.setFormSize(9f);
            l.setTextSize(11f);
            l.setXEntrySpace(4f);

            // The legend is styled but turned off, which is why the data set label is empty.
            l.setEnabled(false);
        }
    }

    /**
     * 处理表数据
     */
    private ThirtyData getThirtyData(ThirtyData thirtyData) {
        // Null input builds a placeholder of 30 empty DayList entries with no rounding; otherwise
        // the given object is rounded in place and returned.
        if (thirtyData == null) {
            thirtyData = new ThirtyData();
            ArrayList<DayList> dayDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                dayDataList.add(new DayList());
            }
            thirtyData.dayList = dayDataList;
        } else {
            // 处理油耗最大值
            thirtyData.maxOil = (int)(thirtyData.maxOil / 10) * 10 + ((int)(thirtyData.maxOil % 10) > 0 ? 10 : 0);
            if (thirtyData.maxOil < 20) {
                thirtyData.maxOil = 20;
            }

            // 处理里程最大值
            thirtyData.maxDistance = (int)(thirtyData.maxDistance / 50) * 50 + ((int)(thirtyData.maxDistance % 50) > 0 ? 50 : 0);
            if (thirtyData.maxDistance < 100) {
                thirtyData.maxDistance = 100;
            }
        }

        return thirtyData;
    }

    /**
     * @param type 1-油耗，2-行驶里程
     */
    private void setData(int type, boolean animationY) {
        // Guards a call before any data exists; reportData sets a placeholder first, so this is
        // normally non-null.
        if (mThirtyData == null) {
            return;
        }

        // Bar width in X units, so each bar takes half the 1-unit gap between positions.
        float barWidth = 0.5f;

        ArrayList<BarEntry> values = new ArrayList<>();

        int labelCount = 0;
        float axisMaximum = 0;
        boolean emptyData = true;

        /*
         * 点赋值
         */
        switch (type) {
            // Entries are laid out as two empty pads at x = 1, 2, then day i at x = i + 2, then
            // one pad after the last day; 30 days give x = 1..33.
            case ORANGE:  // 油耗
                axisMaximum = mThirtyData.maxOil;
                // One label per 10 units: maxOil 30 gives 3 labels.
                labelCount = (int)(mThirtyData.maxOil / 10);
                for (int i = 1; i < 3; i++) {
                    DayList dayList = new DayList();
                    values.add(new BarEntry(i, dayList.oil));
                }

                for (int i = 1; i < mThirtyData.dayList.size() + 1; i++) {
                    DayList dayList = mThirtyData.dayList.get(i - 1);
                    // Stays true only when no day has positive fuel use; it decides whether the
                    // empty overlay is shown and whether stubs are added.
                    if (emptyData && dayList.oil > 0) {
                        emptyData = false;
                    }
                    values.add(new BarEntry(i + 2, dayList.oil));
                }

                for (int i = 1; i < 2; i++) {
                    DayList dayList = new DayList();
                    values.add(new BarEntry(mThirtyData.dayList.size() + 2 + i, dayList.oil));
                }

                // With some data present, zero days are raised to 2% of the axis maximum and
                // flagged with setEmptyValue, e.g. max 30 gives 0.6, so each day shows a short
                // bar.
                if (!emptyData) {
                    float yValue = axisMaximum * 0.02f;
                    for (int i = 0; i < values.size(); i++) {
                        // Indices 0, 1 and the last are the pads, which keep their default value.
                        if (i == 0 || i == 1 || i == values.size() - 1) {

                        } else {
                            BarEntry barEntry = values.get(i);
                            if (barEntry.getY() == 0) {
                                barEntry.setEmptyValue(true);
                                barEntry.setY(yValue);
                            }
                        }
                    }
                }
                break;
            case GREEN:  // 里程
                // Same layout as the fuel case, but with distance and one label per 50 units:
                // maxDistance 150 gives 3 labels.
                axisMaximum = mThirtyData.maxDistance;
                labelCount = (int)(mThirtyData.maxDistance / 50);
                for (int i = 1; i < 3; i++) {
                    DayList dayList = new DayList();
                    values.add(new BarEntry(i, dayList.distance));
                }

                for (int i = 1; i < mThirtyData.dayList.size() + 1; i++) {
                    DayList dayList = mThirtyData.dayList.get(i - 1);
                    if (emptyData && dayList.distance > 0) {
                        emptyData = false;
                    }
                    values.add(new BarEntry(i + 2, dayList.distance));
                }

                for (int i = 1; i < 2; i++) {
                    DayList dayList = new DayList();
                    values.add(new BarEntry(mThirtyData.dayList.size() + 2 + i, dayList.distance));
                }

                // Zero-distance days get the same 2% stub as in the fuel case, e.g. max 100 gives
                // 2.
                if (!emptyData) {
                    float yValue = axisMaximum * 0.02f;
                    for (int i = 0; i < values.size(); i++) {
                        if (i == 0 || i == 1 || i == values.size() - 1) {

                        } else {
                            BarEntry barEntry = values.get(i);
                            if (barEntry.getY() == 0) {
                                barEntry.setY(yValue);
                                barEntry.setEmptyValue(true);
                            }
                        }
                    }
                }
                break;
        }

        // The empty overlay shows when no day has a positive value for the chosen metric,
        // including the placeholder state.
        chat_empty.setVisibility(emptyData ? View.VISIBLE : View.GONE);

        YAxis leftAxis = chart.getAxisLeft();
        // Label count and maximum come from the rounded maxima, so the grid lines fall on
        // multiples of 10 or 50.
        leftAxis.setLabelCount(labelCount);
        leftAxis.setAxisMaximum(axisMaximum);

        BarDataSet set1;

        set1 = new BarDataSet(values, "");

        set1.setDrawIcons(false);

        /*
         * 填充柱状图
         */
        switch (type) {
            case ORANGE:  // 油耗
                // A fresh formatter and marker are made on each redraw, with the type code so the
                // marker matches the metric shown.
                DayAxisValueFormatter orangeFormatter = new DayAxisValueFormatter(chart);
                XYMarkerView orangeMarkerView = new XYMarkerView(mActivity, orangeFormatter, ORANGE);
                orangeMarkerView.setChartView(chart);
                chart.setMarker(orangeMarkerView);
                int bgOrangeColor = ContextCompat.getColor(mActivity, R.color.orange_FA9649_d9);
                int endOrangeColor = ContextCompat.getColor(mActivity, R.color.yellow_FCD073_d9);
                List<Fill> fillsOrange = new ArrayList<>();
                // One Fill with two colours gives every bar a gradient between them.
                fillsOrange.add(new Fill(bgOrangeColor, endOrangeColor));
                set1.setFills(fillsOrange);
                // 设置点击柱状图的颜色
                set1.setHighLightColor(Color.rgb(240, 146, 73));
                // Bar values are not drawn; the marker shows a tapped bar's value.
                set1.setDrawValues(false);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData orangeData = new BarData(dataSets);
                orangeData.setValueTextSize(10f);
                orangeData.setBarWidth(barWidth);
                chart.setData(orangeData);
                break;
            case GREEN:  // 里程
                DayAxisValueFormatter greenFormatter = new DayAxisValueFormatter(chart);
                XYMarkerView greenMarkerView = new XYMarkerView(mActivity, greenFormatter, GREEN);
                greenMarkerView.setChartView(chart);
                chart.setMarker(greenMarkerView);
                int bgGreenColor = ContextCompat.getColor(mActivity, R.color.green_41b24e_d9);
                int endGreenColor = ContextCompat.getColor(mActivity, R.color.green_67DD79_d9);
                List<Fill> fillsGreen = new ArrayList<>();
                fillsGreen.add(new Fill(bgGreenColor, endGreenColor));
                set1.setFills(fillsGreen);
                // 设置点击柱状图的颜色
                set1.setHighLightColor(Color.rgb(65, 178, 78));
                // Only the distance chart sets the highlight alpha; the fuel chart keeps the
                // library default.
                set1.setHighLightAlpha(255);
                set1.setDrawValues(false);
                ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
                dataSets1.add(set1);
                BarData greenData = new BarData(dataSets1);
                greenData.setValueTextSize(10f);
                greenData.setBarWidth(barWidth);
                chart.setData(greenData);
                break;
        }

        // Both notifications make the chart recompute its ranges from the new entries before the
        // visible range is set again and the chart is redrawn.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.setVisibleXRangeMaximum(5);
        chart.invalidate();
        // Radio switches pass true; the server refresh passes false, so new data appears without
        // replaying the animation.
        if (animationY) {
            chart.animateY(3000);
        }
    }

    /**
     * 编辑显示仪表里程
     */
    @OnClick(R.id.edit_yi_biao_mile)
    void edit_yi_biao_mile() {
        String mile_tip = "若此处所显示的仪表里程与车辆仪表上显示存在误差时，您可在此处进行修正。";
        // 修正仪表里程
        DialogUtils.showEditType(mActivity, "修改仪表里程", mile_tip, "公里", InputType.TYPE_CLASS_NUMBER, 1, "取消", "确定", true, null, new DialogUtils.OnEditDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void onClick(DialogInterface dialog, int which, String content, int type) {
                dialog.dismiss();
                int mile;
                try {
                    // Empty text or a number beyond int range throws here, so the user gets a
                    // toast and no request is sent.
                    mile = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    ToastUtils.show(mActivity, "请输入正确的仪表里程");
                    return;
                }
                // UptCarTask.firstMile builds the update body from this car's id and the entered
                // mileage.
                updateCarInfo(UptCarTask.firstMile(mCarInfoEntity.getCarId(), mile));
            }
        });
    }

    private void updateCarInfo(CarInfoEntity bodyJO) {
        // Blocks the screen while the request runs; each of the three callbacks dismisses the
        // dialog.
        mBlockDialog.show();
        CarWebService.getInstance().updateCar(true, bodyJO, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                // The new mileage is read from the request body, not the response, and is written
                // to the cached car list only after the server accepts it.
                mCarInfoEntity.setFirstMile(bodyJO.getFirstMile());
                AppHelper.getInstance().getCarListData().upCarListData(mCarInfoEntity, getLoginUserId());
                yi_biao_mile.setText(String.format("车辆仪表里程为%d公里", mCarInfoEntity.getFirstMile()));
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                // A server-reported error shows a one-button dialog that cannot be cancelled
                // (false) and keeps the old mileage.
                DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "修改仪表里程失败，请重试。", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailed(Throwable tr) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * 行程日报
     */
    @OnClick(R.id.day_report)
    void day_report() {
        // Opens the day report with the time from TimeUtils.yesStartTime.
        ActivityNav.car().startDayTraceReportActivity(mActivity, TimeUtils.yesStartTime());
    }

    /**
     * 行程月报
     */
    @OnClick(R.id.month_report)
    void month_report() {
        // Opens the month report with the current time in milliseconds.
        ActivityNav.car().startMonthTraceReportActivity(mActivity, System.currentTimeMillis());
    }
}
