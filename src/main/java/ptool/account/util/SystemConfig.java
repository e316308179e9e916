package ptool.account.util;

import android.app.Application;
import android.content.Context;

import java.io.File;

import com.baidu.mapapi.BMapManager;

import ptool.account.R;
import ptool.account.dao.CloudConfig;
import ptool.account.data.DatabaseHelper;

/**
 * 应用程序对象，保存运行期间共用的系统参数。
 * 参数由 loadSettings 从系统参数表（CloudConfig）读入：数据库已存在时在应用启动时读入，
 * 否则（首次使用）由 Loading 或桌面微件直接打开的记录窗体在建库后读入。读入之前
 * getCurrentAccount() 与 getRunState() 返回 "0"，记录窗体据此判断首次使用。
 * 同一参数在不同调用处有不同的名字，各个名字读取同一个值。
 */
public class SystemConfig extends Application {

	/** 数据库版本：数据库中的 version 低于此值时 DataMaintenance.initDatabase 执行升级 */
	private static final int DATABASE_VERSION = 20;

	/** 地图缩放级别：定位（单点）、按月路线、按年及全部路线 */
	private static final int ZOOM_LOCATION = 15;
	private static final int ZOOM_MONTH = 13;
	private static final int ZOOM_YEAR = 12;

	/** 百度地图的 key 与地图管理器，地图窗体首次使用时创建管理器并保存在这里 */
	public String mapKey = "ptool-account";
	public BMapManager mapManager;

	/** "0"：尚未初始化（参数未读入） */
	private String currentAccount = "0";
	private String runState = "0";

	private float density = 1.0f;

	private String defaultCostTemplate = "";
	private String defaultIncomeTemplate = "";
	private String defaultActionTemplate = "";

	private String costFor = "";
	private String costFlag = "";
	private String incomeFlag = "";
	private boolean showCostFor;
	private boolean showCostFlag;
	private boolean showIncomeFlag;

	private boolean showPhoto = true;
	private boolean showFee;

	/** 列表排序：DateDesc、DateAsc、CountDesc、CountAsc */
	private String sortType = "DateDesc";

	/** 只提示一次的提示信息，本次运行中提示过后置为 false */
	private boolean showMapInfo = true;
	private boolean showMapTip = true;
	private boolean locationPrompt = true;
	private boolean locationTipPending = true;
	private boolean showPlanHint = true;

	@Override
	public void onCreate() {
		super.onCreate();
		density = getResources().getDisplayMetrics().density;
		StorageConfig.refresh();
		// 已经使用过（数据库已建立）时直接读入参数；首次使用时保持 "0"，由启动画面或微件窗体初始化
		if (new File(StorageConfig.rootDir + DatabaseHelper.DB_FILE).exists()) {
			loadSettings(this);
		}
	}

	/**
	 * 从系统参数表读入参数（数据库初始化之后调用）
	 */
	public void loadSettings(Context context) {
		CloudConfig cloudConfig = new CloudConfig(context);
		currentAccount = cloudConfig.read("userName");
		if (currentAccount.equals("")) {
			currentAccount = getString(R.string.default_user_name);
		}
		defaultCostTemplate = cloudConfig.read("default_cost_template");
		defaultIncomeTemplate = cloudConfig.read("default_income_template");
		defaultActionTemplate = cloudConfig.read("default_action_template");
		costFor = cloudConfig.read("cost_for");
		costFlag = cloudConfig.read("cost_flag");
		incomeFlag = cloudConfig.read("income_flag");
		if (costFor.equals("")) {
			costFor = "成员";
		}
		if (costFlag.equals("")) {
			costFlag = "项目";
		}
		if (incomeFlag.equals("")) {
			incomeFlag = "标记";
		}
		showCostFor = cloudConfig.read("show_cost_for").equals("Y");
		showCostFlag = cloudConfig.read("show_cost_flag").equals("Y");
		showIncomeFlag = cloudConfig.read("show_income_flag").equals("Y");
		showPhoto = !cloudConfig.read("show_photo").equals("N");
		showFee = cloudConfig.read("show_fee").equals("Y");
		runState = "1";
	}

	/** 当前用户名（未设置时为默认名称）；"0" 表示参数尚未读入 */
	public String getCurrentAccount() {
		return currentAccount;
	}

	/** "0" 表示参数尚未读入（首次启动） */
	public String getRunState() {
		return runState;
	}

	public float getDensity() {
		return density;
	}

	public float getMapScale() {
		return density;
	}

	public float density() {
		return density;
	}

	public int getMaxTitleLength() {
		return DATABASE_VERSION;
	}

	public int getMaxNoteLength() {
		return ZOOM_LOCATION;
	}

	public int getMaxAmountLength() {
		return ZOOM_MONTH;
	}

	public int getMaxCodeLength() {
		return ZOOM_YEAR;
	}

	/* 默认模板 */
	public String getDefaultCostTemplate() {
		return defaultCostTemplate;
	}

	public String getDefaultTemplate() {
		return defaultCostTemplate;
	}

	public String getDefaultIncomeTemplate() {
		return defaultIncomeTemplate;
	}

	public String getFilterCategory() {
		return defaultIncomeTemplate;
	}

	public String getDefaultActionTemplate() {
		return defaultActionTemplate;
	}

	public String getFilterItem() {
		return defaultActionTemplate;
	}

	/* 费用成员（如车辆） */
	public String getCostFor() {
		return costFor;
	}

	public String getCostForName() {
		return costFor;
	}

	public String getExpenseTargetLabel() {
		return costFor;
	}

	public String getTaxName() {
		return costFor;
	}

	public String getNameLabel() {
		return costFor;
	}

	public String getMemberTitle() {
		return costFor;
	}

	public String getIncomeTitle() {
		return costFor;
	}

	public boolean isShowCostFor() {
		return showCostFor;
	}

	public boolean isCostForEnabled() {
		return showCostFor;
	}

	public boolean isShowName() {
		return showCostFor;
	}

	public boolean isAutoSave() {
		return showCostFor;
	}

	public boolean hasMembers() {
		return showCostFor;
	}

	/* 费用标志（如项目） */
	public String getCostFlag() {
		return costFlag;
	}

	public String getCostFlagName() {
		return costFlag;
	}

	public String getExpenseTagLabel() {
		return costFlag;
	}

	public String getAgencyLabel() {
		return costFlag;
	}

	public String getProjectTitle() {
		return costFlag;
	}

	public String getAmountTitle() {
		return costFlag;
	}

	public boolean isShowCostFlag() {
		return showCostFlag;
	}

	public boolean isCostFlagEnabled() {
		return showCostFlag;
	}

	public boolean isShowAgency() {
		return showCostFlag;
	}

	public boolean isShowNotes() {
		return showCostFlag;
	}

	public boolean hasProjects() {
		return showCostFlag;
	}

	/* 收入标记 */
	public String getIncomeFlag() {
		return incomeFlag;
	}

	public String getIncomeTagLabel() {
		return incomeFlag;
	}

	public String getLoanTitle() {
		return incomeFlag;
	}

	public String getPickerTitleRes() {
		return incomeFlag;
	}

	public boolean isShowIncomeFlag() {
		return showIncomeFlag;
	}

	public boolean isShowCategory() {
		return showIncomeFlag;
	}

	public boolean hasLoans() {
		return showIncomeFlag;
	}

	/* 显示照片缩略图 */
	public boolean isShowTime() {
		return showPhoto;
	}

	public boolean isPhotoEnabled() {
		return showPhoto;
	}

	/* 转账时记录手续费 */
	public boolean isShowImages() {
		return showFee;
	}

	/* 列表排序 */
	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setSortOrder(String sortType) {
		this.sortType = sortType;
	}

	/* 一次性提示 */
	public boolean isShowMapInfo() {
		return showMapInfo;
	}

	public void setShowMapInfo(boolean showMapInfo) {
		this.showMapInfo = showMapInfo;
	}

	public boolean isShowMapTip() {
		return showMapTip;
	}

	public void setShowMapTip(boolean showMapTip) {
		this.showMapTip = showMapTip;
	}

	public boolean isLocationPrompt() {
		return locationPrompt;
	}

	public void setLocationPrompt(boolean locationPrompt) {
		this.locationPrompt = locationPrompt;
	}

	public boolean isLocationTipPending() {
		return locationTipPending;
	}

	public void setLocationTipPending(boolean locationTipPending) {
		this.locationTipPending = locationTipPending;
	}

	public boolean isShowPlanHint() {
		return showPlanHint;
	}

	public void setShowPlanHint(boolean showPlanHint) {
		this.showPlanHint = showPlanHint;
	}
}
