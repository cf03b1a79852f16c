/*
 * Plugs a renderer into the blood pressure line chart. It takes the chart, animator and viewport
 * handler and hands them to LineChartRenderer without changing any drawing.
 */
package com.samsung.android.shealthmonitor.bp.ui.view.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the blood pressure history chart: lines, points and their values, drawn as the chart
 * library's line renderer draws them.
 */
public class SHealthMonitorValueRenderer extends LineChartRenderer {

    public SHealthMonitorValueRenderer(LineChart chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
