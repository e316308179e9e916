package ptool.account.util;

import android.os.Environment;

/**
 * 外部存储上的软件目录。所有路径以 "/" 结尾，调用方直接在后面拼接文件名。
 * 同一个目录在不同调用处有不同的名字（例如图标选择器把目录作为 IconPath 传给 HelpWeb，
 * HelpWeb 再与 *_ICON_PATH 比较），所以同一目录的各个名字取同一个值。
 * 目录本身由 Loading 在启动时创建（照片目录由 PhotoView 在拍照前创建）。
 */
public class StorageConfig {

	/** 软件根目录，与 data.StoragePaths.accountDir 相同（数据库所在目录） */
	public static String rootDir;

	/** 数据保存目录 */
	public static String dataDir;

	/** 照片目录：记录的照片文件以文件名保存在这里 */
	public static String photoDir;
	public static String photoPath;
	public static String picturePath;
	public static String attachmentDir;
	public static String rootPath;

	/** 图标库目录，下面分帐户、支出、收入、费用成员四个图标目录 */
	public static String baseDir;

	/** 帐户图标 */
	public static String accountIconDir;
	public static String ACCOUNT_ICON_PATH;
	public static String configKey;
	public static String backupPath;

	/** 支出（分类、项目）图标 */
	public static String costIconDir;
	public static String COST_ICON_PATH;
	public static String categoryIcons;
	public static String FOLDER_INCOME_DETAIL;

	/** 收入类型图标 */
	public static String incomeIconDir;
	public static String INCOME_ICON_PATH;
	public static String backupDir;

	/** 费用成员图标 */
	public static String costForIconDir;
	public static String FOR_ICON_PATH;
	public static String FOLDER_EXPENSE_DETAIL;

	static {
		refresh();
	}

	/**
	 * 按当前外部存储位置重新计算各目录，由 SystemConfig 在应用启动时调用
	 */
	public static void refresh() {
		rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PToolAccount/";

		dataDir = rootDir + "Data/";
		photoDir = dataDir + "Photo/";
		photoPath = photoDir;
		picturePath = photoDir;
		attachmentDir = photoDir;
		rootPath = photoDir;

		baseDir = rootDir + "Icon/";

		accountIconDir = baseDir + "account/";
		ACCOUNT_ICON_PATH = accountIconDir;
		configKey = accountIconDir;
		backupPath = accountIconDir;

		costIconDir = baseDir + "cost/";
		COST_ICON_PATH = costIconDir;
		categoryIcons = costIconDir;
		FOLDER_INCOME_DETAIL = costIconDir;

		incomeIconDir = baseDir + "income/";
		INCOME_ICON_PATH = incomeIconDir;
		backupDir = incomeIconDir;

		costForIconDir = baseDir + "cost_for/";
		FOR_ICON_PATH = costForIconDir;
		FOLDER_EXPENSE_DETAIL = costForIconDir;
	}
}
