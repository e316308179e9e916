package ptool.account.util;

/**
 * 一个存储设备（外部存储卡等）的挂载路径
 */
public class StorageDevice {
	private final String path;

	public StorageDevice(String path) {
		this.path = path;
	}

	/** 挂载路径（不以 / 结尾） */
	public String getPath() {
		return path;
	}
}
