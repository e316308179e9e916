package ptool.account.util.control;

/**
 * DraggableFlingListener calls this with the dragged item's first position.
 */
public interface OnItemRemoveListener {

	void onItemRemove(int position);
}
