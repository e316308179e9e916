/*
 * The two touch modes; ZoomPanTouchListener initialises its mode field to PAN.
 */
package ptool.account.util.control;

public enum TouchMode {
	PAN, ZOOM
}
