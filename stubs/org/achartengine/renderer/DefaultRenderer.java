// Stand-in for AChartEngine's org.achartengine.renderer.DefaultRenderer: a chart's look (title,
// text sizes, colours, margins) and its per-series renderers. It keeps the settings; nothing is
// drawn.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
	private String chartTitle = "";
	private float chartTitleTextSize;
	private boolean applyBackgroundColor;
	private int backgroundColor;
	private boolean antialiasing;
	private boolean fitLegend;
	private float labelsTextSize;
	private float legendTextSize;
	private int labelsColor;
	private int[] margins;
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setAntialiasing(boolean on) {
		antialiasing = on;
	}

	public boolean isAntialiasing() {
		return antialiasing;
	}

	public void setFitLegend(boolean fit) {
		fitLegend = fit;
	}

	public boolean isFitLegend() {
		return fitLegend;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	/** Margins in pixels: top, left, bottom, right. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}
}
