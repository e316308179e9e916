// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer: the look of an
// XY (bar) chart on top of DefaultRenderer: axes, axis titles and ranges, pan limits, bar spacing
// and the text labels put at x and y values. It keeps the settings; nothing is drawn.
package org.achartengine.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	private int axesColor;
	private int marginsColor;
	private float axisTitleTextSize;
	private float xLabelsAngle;
	private double barSpacing;
	private String xTitle = "";
	private String yTitle = "";
	private double[] panLimits;
	private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
	private int xLabels, yLabels;
	private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();
	private final Map<Double, String> yTextLabels = new LinkedHashMap<Double, String>();

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setXLabelsAngle(float angle) {
		xLabelsAngle = angle;
	}

	public float getXLabelsAngle() {
		return xLabelsAngle;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}

	public double getBarSpacing() {
		return barSpacing;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	/** Pan limits: x min, x max, y min, y max. */
	public void setPanLimits(double[] limits) {
		panLimits = limits;
	}

	public double[] getPanLimits() {
		return panLimits;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	/** How many numeric x labels to draw (0: only the text labels). */
	public void setXLabels(int count) {
		xLabels = count;
	}

	public int getXLabels() {
		return xLabels;
	}

	/** How many numeric y labels to draw (0: only the text labels). */
	public void setYLabels(int count) {
		yLabels = count;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(double x) {
		return xTextLabels.get(x);
	}

	public Double[] getXTextLabelLocations() {
		return xTextLabels.keySet().toArray(new Double[0]);
	}

	public void addYTextLabel(double y, String text) {
		yTextLabels.put(y, text);
	}

	public String getYTextLabel(double y) {
		return yTextLabels.get(y);
	}

	public Double[] getYTextLabelLocations() {
		return yTextLabels.keySet().toArray(new Double[0]);
	}
}
