package ptool.account.util.control;

import java.util.Observable;

/**
 * ＜ビュー状態情報＞
 *    値が変わると setChanged() で変更ありとする。
 */
public class ZoomState extends Observable {
	/** 基準のズーム値 */
	private float baseZoom;
	/** ズームの現在値 */
	private float zoom;
	
	/** ズームの現在のオフセット */
	private float offset;

	/** ズームの現在値を取得 */
	public float getBaseZoom() {
		return zoom;
	}

	/** ズームの現在値を設定 */
	public void setBaseZoom(float zoom) {
		if(zoom != this.zoom) {
			this.zoom = zoom;
            // This only marks the change. Observers hear of it only when notifyObservers is
            // called.
            this.setChanged();
		}
	}

	/**
	 * ズームの現在のオフセットを取得
	 */
	public float getOffset() {
		return offset;
	}

	/**
	 * ズームの現在のオフセットを設定
	 */
	public void setOffset(float offset) {
		if(offset != this.offset) {
			this.offset = offset;
            this.setChanged();
		}
	}
	
	/**
	 * @return 基準のズーム値
	 */
	public float getZoom() {
		return baseZoom;
	}

	/**
	 * 基準のズーム値を設定
	 * @param zoom 基準のズーム値
	 */
	public void setZoom(float zoom) {
		if(zoom != baseZoom) {
			baseZoom = zoom;
            this.setChanged();
		}
	}
	
	/**
	 * 基準ズーム * 比率 を、基準ズームを上限として返す
	 * @param value    比率
	 * @return ズーム
	 */
	public float zoomIn(float value)
	{
		 // The result is capped at base zoom. With base 2, ratio 0.5 gives 1, and any ratio above
		 // 1 gives 2.
		 return Math.min(baseZoom, baseZoom * value);
	}

	/**
	 * 基準ズーム / 比率 を、基準ズームを上限として返す
	 * @param value    比率
	 * @return ズーム
	 */
	public float zoomOut(float value)
	{
		// With base 2, ratio 4 gives 0.5. Ratio 0.5 would give 4, so 2 is returned.
		return Math.min(baseZoom, baseZoom / value);
	}
}
