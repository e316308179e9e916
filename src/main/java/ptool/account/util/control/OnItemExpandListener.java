package ptool.account.util.control;

/**
 * Callback interface whose one method receives an item position.
 */
public interface OnItemExpandListener {

	void onItemExpand(int position);
}
