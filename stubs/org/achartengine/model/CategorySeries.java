// Stand-in for AChartEngine's org.achartengine.model.CategorySeries: a titled list of values, each
// with an optional category name (a pie's slices, or one bar series before toXYSeries).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(double value) {
		add(String.valueOf(values.size()), value);
	}

	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	public String getTitle() {
		return title;
	}

	public int getItemCount() {
		return values.size();
	}

	public String getCategory(int index) {
		return categories.get(index);
	}

	public double getValue(int index) {
		return values.get(index);
	}

	/** The values as an XYSeries of the same title, the k-th value at x = k + 1. */
	public XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (int k = 0; k < values.size(); k++) {
			series.add(k + 1, values.get(k));
		}
		return series;
	}
}
