package ptool.account.util.control;

/**
 * Callback interface whose one method receives a source and a target position.
 */
public interface OnItemMoveListener {

	void onItemMove(int from, int to);
}
