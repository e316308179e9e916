// Stand-in for AChartEngine's org.achartengine.renderer.SimpleSeriesRenderer: how one series (or
// pie slice) is drawn; only its colour is set by the code.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
	private int color;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
