package ptool.account.util.locus;

/**
 * 手势密码绘制完成时的回调。
 */
public interface PasswordListener {

	/**
	 * @param password 依次经过的点的序号（0 到 8，左上到右下）连成的字符串，如 "01258"
	 */
	void onPasswordComplete(String password);
}
