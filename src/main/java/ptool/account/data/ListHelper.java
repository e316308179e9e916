/*
 * Static helpers that fill caller-supplied lists of maps for choice lists and a configurable main
 * menu. Each list entry is a HashMap whose keys are "ListItemImage", "ListItemTitle" and, in most
 * cases, "ListItemId". Some methods build fixed option sets in place, and others construct a DAO
 * from the Context and let it fill the list. The "WithEmpty" methods and the backup file listing
 * then insert a placeholder entry titled "空" at index 0. loadMenuConfig reads menu order and
 * visibility from SharedPreferences into three collections, and the methods after the marker
 * comment are alternate names that forward to the fill methods.
 */
package ptool.account.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountService;
import ptool.account.dao.CostCategoryDao;
import ptool.account.dao.CostFlagDao;
import ptool.account.dao.CostForDao;
import ptool.account.dao.CostItemDao;
import ptool.account.dao.IncomeFlagDao;
import ptool.account.dao.IncomeTypeStore;

public class ListHelper {

	/**
	 * 从偏好设置读取菜单的图标、排列位置和显示状态;读取失败时清空设置后重新读取
	 * @param context Context
	 * @param menuConfigMap 菜单标题对应的图标
	 * @param menuSort 按位置排列的菜单标题
	 * @param menuShow 菜单标题是否显示
	 */
	public static void loadMenuConfig(Context context, Map menuConfigMap, List<Integer> menuSort, Map menuShow){
		// Mode 0 is Context.MODE_PRIVATE. The catch block wipes every key in this same file,
		// including any keys that are not menu keys.
		SharedPreferences menuSetting = context.getSharedPreferences("PToolPrefsFileMain", 0);
		try{
			// All three collections are cleared first because the catch block calls this method
			// again with partly filled collections; without the clear, menuSort would grow past 15
			// entries.
			menuSort.clear();
			menuConfigMap.clear();
			menuShow.clear();
			// Pre-filling 15 placeholder values lets set() write at any stored position from 0 to
			// 14. A position outside that range throws IndexOutOfBoundsException, which sends
			// control to the catch block.
			for(int i=0; i<15; i++){
				menuSort.add(i,R.drawable.menu_icon_other_expense);
			}
			// Each of the 15 blocks follows this pattern: the icon is keyed by the title's string
			// resource id, the position comes from "<title text>_index" and defaults to the
			// block's own order, and visibility comes from "<title text>_show" and defaults to
			// true. The key text is the resolved string resource, not the id. For example, if
			// "other" has stored index 14 and "report" has stored index 0, slot 0 holds report's
			// id and slot 14 holds other's.
			menuConfigMap.put(R.string.menu_title_other, R.drawable.menu_icon_other_expense);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_other)
									+ "_index", 0),
					R.string.menu_title_other);
			menuShow.put(
					R.string.menu_title_other,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_other)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_in, R.drawable.menu_icon_other_income);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_in)
									+ "_index", 1),
					R.string.menu_title_in);
			menuShow.put(
					R.string.menu_title_in,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_in)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_fixed, R.drawable.menu_icon_fixed_assets);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_fixed)
									+ "_index", 2),
					R.string.menu_title_fixed);
			menuShow.put(
					R.string.menu_title_fixed,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_fixed)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_current, R.drawable.menu_icon_current_account);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_current)
									+ "_index", 3),
					R.string.menu_title_current);
			menuShow.put(
					R.string.menu_title_current,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_current)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_credit, R.drawable.menu_icon_credit_card);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_credit)
									+ "_index", 4),
					R.string.menu_title_credit);
			menuShow.put(
					R.string.menu_title_credit,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_credit)
									+ "_show", true));

			
			menuConfigMap.put(R.string.menu_title_deposit, R.drawable.menu_icon_deposit);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_deposit)
									+ "_index", 5),
					R.string.menu_title_deposit);
			menuShow.put(
					R.string.menu_title_deposit,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_deposit)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_investment, R.drawable.menu_icon_investment);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_investment)
									+ "_index", 6),
					R.string.menu_title_investment);
			menuShow.put(
					R.string.menu_title_investment,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_investment)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_budget, R.drawable.menu_icon_budget);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_budget)
									+ "_index", 7),
					R.string.menu_title_budget);
			menuShow.put(
					R.string.menu_title_budget,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_budget)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_sum, R.drawable.menu_icon_sum);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_sum)
									+ "_index", 8),
					R.string.menu_title_sum);
			menuShow.put(
					R.string.menu_title_sum,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_sum)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_repayment, R.drawable.menu_icon_reimbursement);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_repayment)
									+ "_index", 9),
					R.string.menu_title_repayment);
			menuShow.put(
					R.string.menu_title_repayment,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_repayment)
									+ "_show", true));

			
			menuConfigMap.put(R.string.menu_title_borrow, R.drawable.menu_icon_borrowing);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_borrow)
									+ "_index", 10),
					R.string.menu_title_borrow);
			menuShow.put(
					R.string.menu_title_borrow,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_borrow)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_accrued, R.drawable.menu_icon_accrued_expenses);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_accrued)
									+ "_index", 11),
					R.string.menu_title_accrued);
			menuShow.put(
					R.string.menu_title_accrued,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_accrued)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_lend, R.drawable.menu_icon_lend);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_lend)
									+ "_index", 12),
					R.string.menu_title_lend);
			menuShow.put(
					R.string.menu_title_lend,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_lend)
									+ "_show", true));
			
			
			menuConfigMap.put(R.string.menu_title_loss_earnings, R.drawable.menu_icon_bills);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_loss_earnings)
									+ "_index", 13),
					R.string.menu_title_loss_earnings);
			menuShow.put(
					R.string.menu_title_loss_earnings,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_loss_earnings)
									+ "_show", true));

			
			// The default 14 is the last slot of the 15-entry list, so with no stored keys every
			// title keeps its declaration order.
			menuConfigMap.put(R.string.menu_title_report, R.drawable.menu_icon_view_sum);
			menuSort.set(
					menuSetting.getInt(
							context.getResources().getString(
									R.string.menu_title_report)
									+ "_index", 14),
					R.string.menu_title_report);
			menuShow.put(
					R.string.menu_title_report,
					menuSetting.getBoolean(
							context.getResources().getString(
									R.string.menu_title_report)
									+ "_show", true));
			
		}catch (Exception e) {
			// A stored value of the wrong type makes getInt or getBoolean throw
			// ClassCastException. Clearing the whole file and committing synchronously guarantees
			// that the retry reads only defaults.
			SharedPreferences.Editor editor = menuSetting.edit();
			editor.clear();
			editor.commit();
			// The retry reads the defaults 0 to 14, which all fit the 15 slots, so it fills the
			// collections in declaration order.
			loadMenuConfig(context, menuConfigMap, menuSort, menuShow);
		}
	}
	
	/**
	 * Appends nine entries without clearing the list first. The ids are strings and not in list
	 * order: "报销预付" has id "10" and comes before "其他" with id "7". The "借出" entry and the "报销预付"
	 * entry share the same image.
	 */
	public static void fillAccountTypes(List<Map<String,?>> items) {
		Map<String, Object> item = null;
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_paper_money);
		item.put("ListItemTitle", "现金");
		item.put("ListItemId", "0");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_current_account);
		item.put("ListItemTitle", "活期存款");
		item.put("ListItemId", "1");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_fixed_deposit);
		item.put("ListItemTitle", "固定存款");
		item.put("ListItemId", "2");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_credit_card);
		item.put("ListItemTitle", "信用卡");
		item.put("ListItemId", "3");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_investment);
		item.put("ListItemTitle", "投资");
		item.put("ListItemId", "4");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_borrowing);
		item.put("ListItemTitle", "借入");
		item.put("ListItemId", "5");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_lend);
		item.put("ListItemTitle", "借出");
		item.put("ListItemId", "6");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.account_lend);
		item.put("ListItemTitle", "报销预付");
		item.put("ListItemId", "10");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.menu_cat_others);
		item.put("ListItemTitle", "其他");
		item.put("ListItemId", "7");
		items.add(item);
	}

	/**
	 * Clears the list, then adds entries "1" to "28", or "1" to "200" when days is exactly 2; any
	 * other value gives 28. Title and id are always the same number.
	 */
	public static void fillNumberItems(List<Map<String,?>> items, int days){
		items.clear();
		int countDays = 28;
		if(days==2){
			countDays=200;
		}
		Map<String, Object> item = new HashMap<String, Object>();
		for(int i=1; i<=countDays; i++){
			item = new HashMap<String, Object>();
			item.put("ListItemImage", R.drawable.icon_block);
			item.put("ListItemTitle", String.valueOf(i));
			item.put("ListItemId", String.valueOf(i));
			items.add(item);
		}
	}
	
	/**
	 * The raw List casts let the generic item list pass to DAO methods that take untyped lists.
	 * The DAO decides the contents.
	 */
	public static void fillAccountList(List<Map<String,?>> items,Context ctx){
		IncomeTypeStore incTypeStore = new IncomeTypeStore(ctx);
		incTypeStore.listForChoose(ctx, (List) items);
	}
	
	public static void fillCostItems(List<Map<String,?>> items,Context ctx, String categoryId){
		CostItemDao itemService = new CostItemDao(ctx);
		itemService.getForChooseWhere(ctx, (List) items, categoryId);
	}

	/**
	 * The boolean is forwarded unchanged to AccountService.getForChoose. The aliases below pass
	 * their own flag here.
	 */
	public static void fillTypeList(List<Map<String,?>> items,Context ctx, boolean isCost){	
		AccountService boardService = new AccountService(ctx);
		boardService.getForChoose(ctx, items, isCost);
	}

	public static void fillNameList(List<Map<String,?>> items,String category,Context context){
		AccountLogDao actionService = new AccountLogDao(context);
		actionService.queryActionNamesByType(items, category);
	}
	
	/**
	 * groups is filled first, then each group's "costCategoryId" is used to load that group's
	 * children into a new list. childs is only appended to, so it must start empty for child list
	 * i to belong to group i.
	 */
	public static void fillNestedItems(List<Map<String, ?>> groups,List<List<Map<String, ?>>> childs,Context context){
		CostCategoryDao categoryService = new CostCategoryDao(context);
		categoryService.getForTreeChoose(context, (List) groups);
		
		CostItemDao itemService = new CostItemDao(context);
		for(int i=0;i<groups.size();i++){
			List<Map<String, ?>> subList = new ArrayList<Map<String, ?>>();
			// A group map without "costCategoryId" makes get() return null, and toString() then
			// throws NullPointerException.
			itemService.getForChoose(context, (List) subList, groups.get(i).get("costCategoryId").toString());
			childs.add(subList);
		}
	}
	
	/**
	 * Clears the list and adds two fixed entries: record on the same day (id "0") and record on
	 * the next day (id "1").
	 */
	public static void fillRecordDates(List<Map<String,?>> items){
		items.clear();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "当天记账");
		item.put("ListItemId", "0");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "次日记账");
		item.put("ListItemId", "1");
		items.add(item);
	}
	
	/**
	 * 获取消费类型列表,并在开头加入一个空项
	 * @param iconsObjects 消费类型列表集合
	 * @param ctx Context
	 */
	public static void fillCostCategoriesWithEmpty(List<Map<String,?>> iconsObjects,Context ctx){
		CostForDao costForService = new CostForDao(ctx);
		costForService.getForChoose(ctx, (List) iconsObjects);
		
		Map<String, Object> mapExtra = new HashMap<String, Object>();
		mapExtra.put("ListItemImage", R.drawable.cat_x);
		mapExtra.put("ListItemTitle", "空");
		mapExtra.put("ListItemId", "");
		// The placeholder is inserted after the DAO has filled the list, so it stays at index 0
		// whatever order the DAO uses. Its id is an empty string.
		iconsObjects.add(0,mapExtra);
	}
	
	/**
	 * Lists the directory as entries in descending name order, then puts a placeholder entry
	 * first. Each entry's image is a Drawable object rather than a resource id, and the entries
	 * have no "ListItemId".
	 */
	public static void fillBackupFiles(List<Map<String,?>> items, Context ctx, String dirPath){
		items.clear();
		File f = new File(dirPath);
		if(f.exists()){
			// Nothing is listed when the path does not exist or the directory is empty, but the
			// placeholder is still added below.
			if(f.listFiles().length>0){
				List<File> listFiles = new ArrayList<File>();
				File[] files = f.listFiles();
				for(int i=0;i<files.length;i++){
					listFiles.add(files[i]);
				}
				FileNameComparator nameComp = new FileNameComparator();
				// Sorting ascending and then walking backwards gives descending order. For
				// example, files c.png, a.png and b.png end up as [空, c.png, b.png, a.png].
				Collections.sort(listFiles,nameComp);
				// 按文件名倒序加入
				for(int i=listFiles.size()-1;i>=0;i--){
					Map<String, Object> mapFile = new HashMap<String, Object>();
					// The path is built by plain concatenation, so dirPath must end with a
					// separator, as the paths in StoragePaths do.
					Drawable temDrawable = Drawable.createFromPath(dirPath+ listFiles.get(i).getName());
					mapFile.put("ListItemImage",temDrawable);
					mapFile.put("ListItemTitle", listFiles.get(i).getName());
					items.add(mapFile);
				}				
			}
		}
		Map<String, Object> mapExtra = new HashMap<String, Object>();
		// Here the placeholder image is a loaded Drawable, not a resource id as in the other
		// placeholders, so it matches the Drawable images of the file entries.
		mapExtra.put("ListItemImage", ctx.getResources().getDrawable(R.drawable.cat_x));
		mapExtra.put("ListItemTitle", "空");
		items.add(0, mapExtra);
	}

	/**
	 * The key is passed to AccountService.queryByType, which fills the list.
	 */
	public static void fillTypesByKey(List<Map<String,?>> items, String key, Context context){
		AccountService boardService = new AccountService(context);
		boardService.queryByType(context, items, key);
	}
	
	/**
	 * Clears the list and adds four record kinds with fixed string ids: "Cost" for spending,
	 * "Income" for income, "Out" for transfer out and "In" for transfer in.
	 */
	public static void fillTransactionTypes(List<Map<String,?>> items){
		items.clear();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "支出");
		item.put("ListItemId", "Cost");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "收入");
		item.put("ListItemId", "Income");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "转出");
		item.put("ListItemId", "Out");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "转入");
		item.put("ListItemId", "In");
		items.add(item);
	}
	
	/**
	 * Loads cost flags through CostFlagDao, then puts the "空" placeholder with an empty id at
	 * index 0.
	 */
	public static void fillGroupsWithEmpty(List<Map<String,?>> items,Context ctx){
		CostFlagDao costFlagService = new CostFlagDao(ctx);
		costFlagService.getForChoose((List) items);
		
		Map<String, Object> mapExtra = new HashMap<String, Object>();
		mapExtra.put("ListItemImage", R.drawable.cat_x);
		mapExtra.put("ListItemTitle", "空");
		mapExtra.put("ListItemId", "");
		items.add(0,mapExtra);
	}
	
	/**
	 * Clears the list and adds four alert options with ids "1" to "4": below the past average,
	 * below the past minimum, below the same month's average over past years, and below the same
	 * month's minimum over past years.
	 */
	public static void fillReminderOptions(List<Map<String,?>> items){
		items.clear();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "低于历次平均时提醒");
		item.put("ListItemId", "1");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "低于历次最低时提醒");
		item.put("ListItemId", "2");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "低于历年同月平均时提醒");
		item.put("ListItemId", "3");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "低于历年同月最低时提醒");
		item.put("ListItemId", "4");
		items.add(item);
	}

	/**
	 * Fills the list from IncomeFlagDao.listFlags, then puts the "空" placeholder at index 0.
	 */
	public static void fillWeekdaysWithEmpty(List<Map<String,?>> items, Context ctx){
		IncomeFlagDao incomeFlagService = new IncomeFlagDao(ctx);
		incomeFlagService.listFlags((List) items);
		
		Map<String, Object> mapExtra = new HashMap<String, Object>();
		mapExtra.put("ListItemImage", R.drawable.cat_x);
		mapExtra.put("ListItemTitle", "空");
		mapExtra.put("ListItemId", "");
		items.add(0,mapExtra);
	}
	
	/**
	 * Clears the list and adds the period units month, week and day with ids "1", "2" and "3".
	 */
	public static void fillPeriodUnits(List<Map<String,?>> items){
		items.clear();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "月");
		item.put("ListItemId", "1");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "周");
		item.put("ListItemId", "2");
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.icon_block);
		item.put("ListItemTitle", "日");
		item.put("ListItemId", "3");
		items.add(item);
	}
	
	
	/**
	 * Unlike fillNameList, this loads action names without a type filter.
	 */
	public static void fillNamesFromContext(List<Map<String,?>> items, Context context){
		AccountLogDao actionService = new AccountLogDao(context);
		actionService.queryActionNames(items);
	}
	
	/**
	 * The ids are the strings "是" and "否" rather than numbers, so any code that matches a
	 * selection against stored values must compare these exact strings.
	 */
	public static void fillStatusItems(List<Map<String,?>> items){
		items.clear();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.status_complete);
		item.put("ListItemTitle", "已终结");
		item.put("ListItemId", "是");
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.status_uncomplete);
		item.put("ListItemTitle", "未终结");
		item.put("ListItemId", "否");
		items.add(item);
	}
	
	/**
	 * The DAO here is CostCategoryDao, despite the local variable's name.
	 */
	public static void fillProjectList(List<Map<String,?>> items,Context ctx){
		CostCategoryDao costForService = new CostCategoryDao(ctx);
		costForService.getForChoose(ctx, (List) items);
	}

	/**
	 * Fills the list through AccountService.getBorrowForChoose.
	 */
	public static void fillTypeEntries(List<Map<String,?>> items, Context context){
		AccountService boardService = new AccountService(context);
		boardService.getBorrowForChoose(context, items);
	}

	/* 以下为各界面调用时所用的名称 */

	/** 账户 */
	public static void fillAccounts(List items, Context ctx, boolean notShow) {
		// This alias and the next three all forward their flag to fillTypeList, so they produce
		// identical lists.
		fillTypeList(items, ctx, notShow);
	}

	public static void loadAccounts(List items, Context ctx, boolean notShow) {
		fillTypeList(items, ctx, notShow);
	}

	public static void loadBooks(List items, Context ctx, boolean notShow) {
		fillTypeList(items, ctx, notShow);
	}

	public static void loadItems(List items, Context ctx, boolean notShow) {
		fillTypeList(items, ctx, notShow);
	}

	/** 支出分类 */
	public static void loadAccounts(List items, Context ctx) {
		// This overload has no boolean and loads cost categories, not the account list that the
		// three-argument loadAccounts loads.
		fillProjectList(items, ctx);
	}

	/** 支出分类及其支出项目 */
	public static void loadChannels(List groups, List childs, Context ctx) {
		// This and loadNamesAndTags both fill nested category and item lists, so childs must start
		// empty here too.
		fillNestedItems(groups, childs, ctx);
	}

	public static void loadNamesAndTags(List groups, List childs, Context ctx) {
		fillNestedItems(groups, childs, ctx);
	}

	/** 支出对象 */
	public static void loadMembers(List items, Context ctx) {
		// Calls the DAO directly, so unlike loadIncomes the list gets no "空" placeholder.
		new CostForDao(ctx).getForChoose(ctx, items);
	}

	public static void loadIncomes(List items, Context ctx) {
		// Same CostForDao data as loadMembers, plus the placeholder at index 0.
		fillCostCategoriesWithEmpty(items, ctx);
	}

	/** 支出标记 */
	public static void loadProjects(List items, Context ctx) {
		// This and loadAmounts give the cost flag list with the placeholder first.
		fillGroupsWithEmpty(items, ctx);
	}

	public static void loadAmounts(List items, Context ctx) {
		fillGroupsWithEmpty(items, ctx);
	}

	/** 收入类型 */
	public static void loadCredits(List items, Context ctx) {
		// Forwards to fillAccountList, which lets IncomeTypeStore fill the list.
		fillAccountList(items, ctx);
	}

	/** 收入标记 */
	public static void loadLoans(List items, Context ctx) {
		// Forwards to fillWeekdaysWithEmpty, so the list starts with the placeholder.
		fillWeekdaysWithEmpty(items, ctx);
	}

	/** 转账名称 */
	public static void loadActionNames(List items, Context ctx) {
		// This and loadExtras both return the unfiltered action names.
		fillNamesFromContext(items, ctx);
	}

	public static void loadExtras(List items, Context ctx) {
		fillNamesFromContext(items, ctx);
	}

	/** 借入、借出、报销的转账名称与往来账户 */
	public static void fillLogNameList(List items, String recordType, Context ctx) {
		// The record type is the filter passed to AccountLogDao.queryActionNamesByType.
		fillNameList(items, recordType, ctx);
	}

	public static void fillPartyList(List items, String recordType, Context ctx) {
		// The same record type string becomes the key for AccountService.queryByType.
		fillTypesByKey(items, recordType, ctx);
	}

	/** 记录类型：支出、收入、转出、转入 */
	public static void fillPayees(List items) {
		// Forwards to fillTransactionTypes, which clears the list and adds the four fixed record
		// kinds.
		fillTransactionTypes(items);
	}

	/** 终结状态 */
	public static void fillStatusList(List items) {
		// Forwards to fillStatusItems, which clears the list and adds the two fixed status
		// entries.
		fillStatusItems(items);
	}

	/** 图标目录中的图片 */
	public static void loadIcons(List items, Context ctx, String dirPath) {
		// dirPath must end with a separator because file names are appended to it directly.
		fillBackupFiles(items, ctx, dirPath);
	}
}
