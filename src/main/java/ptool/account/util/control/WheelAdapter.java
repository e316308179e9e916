package ptool.account.util.control;

/**
 * A WheelAdapter can be supplied to the {@link WheelView} to provide
 * dynamic wheel items.
 */
public interface WheelAdapter {

	/**
	 * Getter for the number of items of the wheel. 
	 * @return the number of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Getter for item of the wheel.
	 * <p> If the item does not exist, should return null.
	 * @param index the item index
	 * @return item string
	 */
	String getItem(int index);

	/**
	 * Getter for the maximum length of characters in its items.
	 * @return the maximum item length
	 */
	int getMaximumLength();
}
