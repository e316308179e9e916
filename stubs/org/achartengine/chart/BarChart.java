// Stand-in for AChartEngine's org.achartengine.chart.BarChart: only its Type (how several series
// share one bar slot) is used by the code.
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		DEFAULT, STACKED
	}
}
