// Stand-in for AChartEngine's org.achartengine.GraphicalView: the View a chart is shown in. The
// chart is not drawn; the view keeps what ChartFactory built it from (the data, the renderer and,
// for a bar chart, its type) so it can be read back.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
	private final CategorySeries pieSeries;
	private final XYMultipleSeriesDataset dataset;
	private final DefaultRenderer renderer;
	private final BarChart.Type barType;

	GraphicalView(Context context, CategorySeries pieSeries, XYMultipleSeriesDataset dataset,
			DefaultRenderer renderer, BarChart.Type barType) {
		super(context);
		this.pieSeries = pieSeries;
		this.dataset = dataset;
		this.renderer = renderer;
		this.barType = barType;
	}

	/** Redraws the chart (here: invalidates the view). */
	public void repaint() {
		invalidate();
	}

	/** The pie's series, null for a bar chart. */
	public CategorySeries getPieSeries() {
		return pieSeries;
	}

	/** The bar chart's dataset, null for a pie. */
	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public DefaultRenderer getRenderer() {
		return renderer;
	}

	/** The bar chart's type, null for a pie. */
	public BarChart.Type getBarType() {
		return barType;
	}
}
