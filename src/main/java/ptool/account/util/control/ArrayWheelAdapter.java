package ptool.account.util.control;

/**
 * 以数组为数据的滚轮适配器。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	/** 默认的最大显示长度 */
	public static final int DEFAULT_LENGTH = -1;

	// items
	private T items[];
	// length
	private int length;

	/**
	 * Constructor
	 * @param items the items
	 * @param length the max items length
	 */
	public ArrayWheelAdapter(T items[], int length) {
		this.items = items;
		this.length = length;
	}

	/**
	 * Contructor
	 * @param items the items
	 */
	public ArrayWheelAdapter(T items[]) {
		this(items, DEFAULT_LENGTH);
	}

	@Override
	public String getItem(int index) {
		// Indexes outside the array return null, as WheelAdapter asks.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public int getMaximumLength() {
		// Without a given length, the longest item's text decides.
		if (length != DEFAULT_LENGTH) {
			return length;
		}
		int max = 0;
		for (T item : items) {
			max = Math.max(max, item.toString().length());
		}
		return max;
	}
}
