package ptool.account.util.control;

/**
 * Callback interface whose one method receives a source and a target position.
 */
public interface OnItemSwapListener {

	void onItemSwap(int from, int to);
}
