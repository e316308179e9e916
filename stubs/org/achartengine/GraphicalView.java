// Stand-in for AChartEngine's org.achartengine.GraphicalView: the View a chart is shown in. The
// chart is not drawn (a placeholder shape with the word 图表 shows in its place); the view keeps
// what ChartFactory built it from (the data, the renderer and, for a bar chart, its type) so it
// can be read back.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

	/** Placeholder: one solid shape with the word 图表. */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(0xBB, 0xDE, 0xFB));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
		paint.setTextSize(Math.max(24, Math.min(getWidth(), getHeight()) / 6f));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("图表", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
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
