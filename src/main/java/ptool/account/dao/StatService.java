/*
 * Computes income and expense statistics from the cost_details and income_details tables and fills
 * a caller-supplied list of maps with one row per period or per group, followed by a final 合计 row.
 * The trend methods (queryStat and the *Bar methods) run one SUM query per year or per month, then
 * make a second pass that adds the largest value as Max and a unit label. The pie methods run one
 * GROUP BY query over a year or a month, then make a second pass that turns each group's sum into
 * a share of the total through AccountUtil.formatPercent. Every method clears list_item first,
 * gets a database from the shared DatabaseHelper, skips rows whose has_synced is 'D', logs and
 * swallows any exception, and closes the database in finally. Type 100 selects yearly periods and
 * 101 monthly ones.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.data.DatabaseHelper;
import ptool.account.util.AccountUtil;
import ptool.account.R;

/**
 * 统计数据存取服务组件
 */
public class StatService {

	/**
	 * Created once per StatService. Each query method gets a database from it at the start and
	 * closes that database in its own finally block, so nothing in this class keeps a database
	 * open between calls.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * The context is used here only to build DatabaseHelper; the pie methods that need default
	 * icons take a Context again as a parameter.
	 */
	public StatService(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	// 获取收支结余统计（type: 100 按年, 101 按月）
	public void queryStat(List<Map<String, Object>> list_item, int date, int type) {
		// The database is closed in finally whether the statistics finished or an exception was
		// logged. The cursor for each period is closed inside the loop before the next query runs.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			// Cleared first so a repeated call replaces the rows instead of appending. If an
			// exception is thrown later, the list keeps only the rows that were added before it.
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			// Starts at 0, so Max is never negative and stays 0 when every period sums to 0 or
			// less.
			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			// Calendar months are zero-based, so this is 1 January of the year given in date. The
			// type 101 loop then moves this same object forward one month at a time.
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			// For yearly stats the loop index is a year, from date - 3 up to but not including
			// date + 2: five years, e.g. date 2020 gives 2017, 2018, 2019, 2020 and 2021. For
			// monthly stats the index is a zero-based month, 0 to 11. Any other type leaves both
			// bounds at 0, so the loop never runs and only the 合计 row is produced.
			if (type == 100) {
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dataIncome = 0;
			double dataTotal = 0;
			// These running totals over all periods feed only the 合计 row.
			double dulCostTotal = 0;
			double dulIncomeTotal = 0;
			double dulDataTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				// sbTmp holds the date condition for the current period only and is rebuilt on
				// each pass. The same text is appended to both the cost query and the income
				// query, so the two sums cover identical ranges.
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					// strftime('%Y', ...) yields the four-digit year as text, so the loop year is
					// wrapped in quotes for the comparison.
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// The first month uses calDate as it was set above. Later passes move it
					// forward one month before the range is built, so the twelve passes cover
					// January to December of the given year, and the day stays 1.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					// One day past the result of getMonthEnd becomes the exclusive upper bound
					// with < below, which gives a half-open range: the start is included and the
					// end is not.
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段支出合计
				sb.delete(0, sb.length());
				sb.append("select sum(cost_count) ");
				sb.append(" from cost_details ");
				// Rows whose has_synced equals 'D' are left out. Under SQL comparison a NULL
				// has_synced is left out as well, because NULL <> 'D' is not true.
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);
				cursor = db.rawQuery(sb.toString(), null);
				// A SUM without GROUP BY always returns exactly one row, so moveToFirst succeeds
				// and the value is replaced on each pass.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				// 查询该时段收入合计
				sb.delete(0, sb.length());
				sb.append("select sum(income_count) ");
				sb.append(" from income_details ");
				sb.append(" where has_synced <> 'D'");
				sb.append(sbTmp);

				cursor = db.rawQuery(sb.toString(), null);
				if (cursor.moveToFirst()) {
					dataIncome = cursor.getDouble(0);
				}
				cursor.close();

				// The balance for the period is income minus cost, so it is negative when spending
				// is higher; e.g. income 500 and cost 800 give -300.
				dataTotal = dataIncome - dataCost;

				itemMap = new HashMap<String, Object>();
				// StatFlag is the year itself for yearly stats and a one-based month (1 to 12) for
				// monthly stats.
				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatCost", dataCost);
				itemMap.put("StatIncome", dataIncome);
				itemMap.put("StatRemain", dataTotal);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
				dulIncomeTotal += dataIncome;
				// Because this adds each period's difference, dulDataTotal ends up equal to the
				// income total minus the cost total.
				dulDataTotal += dataTotal;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				// The value is read back through toString and Double.valueOf. It was stored as a
				// Double above, so this round trip keeps the number unchanged.
				double valueCost = Double.valueOf(listdata.get(i)
						.get("StatCost").toString());
				if (valueCost > maxCount) {
					maxCount = valueCost;
				}
				double valueIncome = Double.valueOf(listdata.get(i)
						.get("StatIncome").toString());
				if (valueIncome > maxCount) {
					maxCount = valueIncome;
				}
			}

			// The second pass copies each period into a new map and adds the now-known Max and the
			// unit label. Max cannot be set in the first loop because it depends on every period.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatCost", listdata.get(i).get("StatCost"));
				itemMap.put("StatIncome", listdata.get(i).get("StatIncome"));
				itemMap.put("StatRemain", listdata.get(i).get("StatRemain"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The 合计 row always comes last. Its StatFlag is the string 合计 instead of a number, it
			// carries the same Max as the period rows and an empty Unit, and it is added even when
			// there are no period rows.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatCost", dulCostTotal);
			itemMap.put("StatIncome", dulIncomeTotal);
			itemMap.put("StatRemain", dulDataTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged. The caller gets no exception and can judge the result only
			// from what list_item contains.
			Log.e("StatService.queryStat()", "获取收支结余！" + ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取支出总额某一时段内支出类型统计
	public void queryStatCostCategoryPie(Context context, List<Map<String, Object>> list_item,
			Calendar calDate, int type) {
		// Builds one row per cost category for the year of calDate (type 100) or its month (type
		// 101), then a 合计 row. The Context is used only to get the default cost icon.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			// Type 100 reads only the year. Type 101 takes the month range from getMonthStart and
			// getMonthEnd applied to calDate itself.
			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			// A type other than 100 or 101 leaves sbTmp empty, so the query has no date condition
			// and covers every record not marked 'D'.
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				// One day past getMonthEnd, used with <, forms a half-open month range.
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			// The INNER JOIN drops cost rows whose category has no matching cost_category row, so
			// those costs count neither in a slice nor in the total. Grouping by the id as well as
			// the name keeps two categories with the same name apart, and ORDER BY sequence sets
			// the row order.
			sb.append("SELECT b.category_name, SUM(a.cost_count) AS cost_total,b.icon_name");
			sb.append(" FROM cost_details a INNER JOIN");
			sb.append(" cost_category b ON a.category = b.category_id ");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			// The date condition begins with " and", which is why the WHERE clause always starts
			// with the has_synced test.
			sb.append(sbTmp);
			sb.append(" GROUP BY b.category_name, b.category_id");
			sb.append(" ORDER BY b.sequence ");

			cursor = db.rawQuery(sb.toString(), null);

			double dulValue = 0;

			// The first pass reads each group and adds up dulValue. Shares cannot be worked out
			// until the whole total is known.
			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();

				Drawable itemIcon = null;
				// A non-empty icon_name is looked up with getCostIcon. An empty name, or a lookup
				// that returns null, falls back to the default cost icon.
				if (!cursor.getString(2).equals("")) {
					itemIcon = AccountUtil.getCostIcon(cursor.getString(2));
				}
				if (itemIcon == null) {
					itemIcon = AccountUtil.getDefaultCostIcon(context);
				}
				itemMap.put("StatImage", itemIcon);// 名称图标
				itemMap.put("StatName", cursor.getString(0));// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				// The value was stored as a Double in the first pass, so parsing its text gives
				// back the same number.
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			itemMap = new HashMap<String, Object>();
			// StatImage here is an int resource id, while the group rows hold Drawable objects, so
			// a reader of this list meets both kinds under the same key. StatPie is fixed at 100%
			// instead of being computed, and this row is added even when the query returned no
			// groups.
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged. Rows added before the failure stay in list_item, and the
			// finally block still closes the cursor and the database.
			Log.e("StatService.queryStatCostCategoryPie()", "支出类型比例统计！"
					+ ex.getMessage());
		} finally {
			// The cursor is closed here, after every row has been copied out of it.
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取标签类型收入总额占比某一时段的统计
	public void queryStatIncomeFlagPie(List<Map<String, Object>> list_item, Calendar calDate,
			int type) {
		// Groups income by its free-text income_flag column instead of a joined table, so every
		// non-deleted income record in the range counts. No Context is needed because each row
		// uses the fixed star icon.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;
			String tmpName = "";

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			// There is no ORDER BY, so the groups come in whatever order SQLite produces for the
			// GROUP BY.
			sb.append("SELECT a.income_flag, SUM(a.income_count) AS income_total");
			sb.append(" FROM income_details a");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			sb.append(" GROUP BY a.income_flag");
			cursor = db.rawQuery(sb.toString(), null);
			double dulValue = 0;
			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();
				tmpName = cursor.getString(0);
				// Records with an empty flag form their own group and are shown with the name 无.
				if (tmpName.equals("")) {
					tmpName = "无";
				}
				// StatImage holds the int id of R.drawable.star, the same kind of value as the
				// stat_sum id on the 合计 row.
				itemMap.put("StatImage", R.drawable.star);// 名称图标
				itemMap.put("StatName", tmpName);// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// This is the flag's share of the period's income; e.g. 150 out of 600 gives 0.25
				// before formatting.
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The 合计 row follows the group rows, with a fixed 100% and the total of every group.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged, and the finally block below still releases the cursor and
			// the database.
			Log.e("StatService.queryStatIncomeFlagPie()", "收入标签比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取支出总额某一时段内支付账户统计
	public void queryStatCostAccountPie(Context context, List<Map<String, Object>> list_item,
			Calendar calDate, int type) {
		// The same two-pass pie as the category version, grouped by the paying account. The
		// Context is needed to choose a default account icon.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			// account_type (column 3) is selected only for the icon fallback. The join is on
			// account_id, so costs with no matching account row are left out of both the slices
			// and the total.
			sb.append("SELECT c.account_name, SUM(a.cost_count) AS cost_total,c.icon_name,c.account_type");
			sb.append(" FROM cost_details a INNER JOIN");
			sb.append(" account c ON a.account_id = c.account_id");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			// Grouping by the id as well as the name keeps accounts that share a name as separate
			// slices, ordered by the account's sequence.
			sb.append(" GROUP BY c.account_name, c.account_id");
			sb.append(" ORDER BY c.sequence ");

			cursor = db.rawQuery(sb.toString(), null);
			double dulValue = 0;

			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();

				Drawable itemIcon = null;
				// Fallback order: the named icon from getAccountIcon, otherwise a default chosen
				// from the account's type in column 3.
				if (!cursor.getString(2).equals("")) {
					itemIcon = AccountUtil.getAccountIcon(cursor.getString(2));
				}
				if (itemIcon == null) {
					itemIcon = AccountUtil.getDefaultAccountIcon(context, cursor.getInt(3));
				}
				itemMap.put("StatImage", itemIcon);// 名称图标
				itemMap.put("StatName", cursor.getString(0));// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// Each account's share of the period's spending; e.g. 250 out of 1000 gives 0.25.
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The total row uses the stat_sum resource id and a fixed 100%.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged; list_item may hold only part of the rows.
			Log.e("StatService.queryStatCostAccountPie()", "支付账户比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取类型收入总额占比某一时段的统计
	public void queryStatIncomeTypePie(Context context, List<Map<String, Object>> list_item,
			Calendar calDate, int type) {
		// Pie of income by income type for the year or the month of calDate, in the same two
		// passes as the cost pies, followed by a 合计 row.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			// Only income records whose type matches an income_type row are counted, both in the
			// slices and in the total, because of the INNER JOIN on type_id.
			sb.append("SELECT b.type_name, SUM(a.income_count) AS income_total,b.icon_name");
			sb.append(" FROM income_details a INNER JOIN");
			sb.append(" income_type b ON a.type = b.type_id");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			// Grouping by type_id as well as type_name keeps types that share a name apart, and
			// sequence sets their order.
			sb.append(" GROUP BY b.type_name, b.type_id");
			sb.append(" ORDER BY b.sequence ");

			cursor = db.rawQuery(sb.toString(), null);
			double dulValue = 0;

			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();
				Drawable itemIcon = null;
				// An empty icon_name, or a lookup that returns null, falls back to the default
				// income type icon from the Context.
				if (!cursor.getString(2).equals("")) {
					itemIcon = AccountUtil.getIncomeTypeIcon(cursor.getString(2));
				}
				if (itemIcon == null) {
					itemIcon = AccountUtil.getDefaultIncomeTypeIcon(context);
				}
				itemMap.put("StatImage", itemIcon);// 名称图标
				itemMap.put("StatName", cursor.getString(0));// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// Share of income for this type; e.g. 400 out of 1600 gives 0.25.
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The final 合计 row always has StatPie 100%, whatever the slices add up to after
			// formatting.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged; the cursor and the database are still closed below.
			Log.e("StatService.queryStatIncomeTypePie()", "收入类型比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取支出总额某一时段内支出对象统计
	public void queryStatCostForPie(Context context, List<Map<String, Object>> list_item,
			Calendar calDate, int type) {
		// Pie of spending grouped by the cost_for column joined to cost_for, for the year or the
		// month of calDate, with a 合计 row at the end.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			sb.append("SELECT b.for_name, SUM(a.cost_count) AS cost_total,b.icon_name");
			sb.append(" FROM cost_details a INNER JOIN");
			// Costs whose cost_for has no matching for_id row are dropped by the INNER JOIN and do
			// not reach dulValue.
			sb.append(" cost_for b ON a.cost_for = b.for_id");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			sb.append(" GROUP BY b.for_name, b.for_id");
			sb.append(" ORDER BY b.sequence ");

			cursor = db.rawQuery(sb.toString(), null);
			double dulValue = 0;
			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();

				Drawable itemIcon = null;
				// Icons come from getCostForIcon when a name is present; otherwise the default
				// from getDefaultCostForIcon is used.
				if (!cursor.getString(2).equals("")) {
					itemIcon = AccountUtil.getCostForIcon(cursor.getString(2));
				}
				if (itemIcon == null) {
					itemIcon = AccountUtil.getDefaultCostForIcon(context);
				}
				itemMap.put("StatImage", itemIcon);// 名称图标
				itemMap.put("StatName", cursor.getString(0));// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// Share for this group; e.g. 90 out of 360 gives 0.25.
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The 合计 row carries the sum of all groups and the stat_sum resource id.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged; rows added before the failure stay in list_item.
			Log.e("StatService.queryStatCostForPie()", "支出对象比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取收入总额某一时段内收入账户统计
	public void queryStatIncomeAccountPie(Context context, List<Map<String, Object>> list_item,
			Calendar calDate, int type) {
		// Pie of income grouped by the receiving account for the year or the month of calDate. The
		// Context is passed on to pick a default icon by account type.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			// Column 3, account_type, is read only when no named icon is found. Income without a
			// matching account row is left out by the INNER JOIN.
			sb.append("SELECT b.account_name, SUM(a.income_count) AS income_total,b.icon_name,b.account_type");
			sb.append(" FROM income_details a INNER JOIN");
			sb.append(" account b ON a.account_id = b.account_id");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			// Grouping by account_id as well as the name keeps same-named accounts apart, and the
			// account's sequence orders the rows.
			sb.append(" GROUP BY b.account_name, b.account_id");
			sb.append(" ORDER BY b.sequence ");

			cursor = db.rawQuery(sb.toString(), null);

			double dulValue = 0;

			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();

				Drawable itemIcon = null;

				// A named icon is tried first; an empty name or a null result uses the type-based
				// default.
				if (!cursor.getString(2).equals("")) {
					itemIcon = AccountUtil.getAccountIcon(cursor.getString(2));
				}
				if (itemIcon == null) {
					itemIcon = AccountUtil.getDefaultAccountIcon(context, cursor.getInt(3));
				}
				itemMap.put("StatImage", itemIcon);// 名称图标
				itemMap.put("StatName", cursor.getString(0));// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// Share of this account in the period's income; e.g. 200 out of 800 gives 0.25.
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The total row is appended even when no account had income in the range, and then
			// holds 0.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged, and the finally block still closes the cursor and the
			// database.
			Log.e("StatService.queryStatIncomeAccountPie()", "收入账户比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取支出总额某一时段内支出标签统计
	public void queryStatCostFlagPie(List<Map<String, Object>> list_item, Calendar calDate,
			int type) {
		// Pie of spending grouped by the free-text cost_flag column, with no joined table, so
		// every non-deleted cost in the range counts. Each row uses the star icon, so no Context
		// is taken.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			double valueData = 0;
			String tmpName = "";

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			// There is no ORDER BY, so the row order is whatever SQLite returns for the GROUP BY.
			sb.append("SELECT a.cost_flag, SUM(a.cost_count) AS cost_total");
			sb.append(" FROM cost_details a ");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			sb.append(" GROUP BY a.cost_flag");
			cursor = db.rawQuery(sb.toString(), null);
			double dulValue = 0;

			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();

				tmpName = cursor.getString(0);
				// Costs with an empty flag are grouped together and shown as 无.
				if (tmpName.equals("")) {
					tmpName = "无";
				}

				itemMap.put("StatImage", R.drawable.star);// 名称图标
				itemMap.put("StatName", tmpName);// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// Share of this flag; e.g. 50 out of 200 gives 0.25 before formatPercent.
				double pie = dv / dulValue;// 计算比例

				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The 合计 row uses the stat_sum id and the summed value of every flag group.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged; list_item may be left partly filled.
			Log.e("StatService.queryStatCostFlagPie()", "支出标签比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取支出总额某一时段内支出项目统计（可按支出类型过滤）
	public void queryStatCostItemPie(Context context, List<Map<String, Object>> list_item,
			Calendar calDate, int type, String costCategory_id) {
		// Like the category pie, but grouped by cost item, with an optional filter on one
		// category. Pass an empty string as costCategory_id to include every category.
		SQLiteDatabase db = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;

			double valueData = 0;

			int year = calDate.get(Calendar.YEAR);
			sbTmp.delete(0, sbTmp.length());
			if (type == 100) {
				sbTmp.append(" and strftime('%Y',happen_date)  = '");
				sbTmp.append(year);
				sbTmp.append("'");
			} else if (type == 101) {
				Calendar calDateStart = AccountUtil.getMonthStart(calDate);
				Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
				calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
				sbTmp.append(" and happen_date >= datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateStart));
				sbTmp.append("') and happen_date < datetime('");
				sbTmp.append(AccountUtil.formatDate(calDateEnd));
				sbTmp.append("')");
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			sb.delete(0, sb.length());
			sb.append("SELECT b.item_name, SUM(a.cost_count) AS cost_total,b.icon_name");
			sb.append(" FROM cost_details a INNER JOIN");
			// Costs whose item has no matching cost_items row are dropped by the INNER JOIN.
			sb.append(" cost_items b ON a.item = b.item_id ");
			sb.append(" WHERE ");
			sb.append(" a.has_synced <> 'D'");
			sb.append(sbTmp);
			// The category id is bound as a ? argument instead of being joined into the SQL text.
			// selectionArgs stays null when there is no filter, which matches a query with no
			// placeholders.
			String[] selectionArgs = null;
			if (!costCategory_id.equals("")) {
				// Appended after the date condition and before GROUP BY, because a WHERE term
				// cannot follow GROUP BY.
				sb.append(" and a.category = ?");
				selectionArgs = new String[] { costCategory_id };
			}
			sb.append(" GROUP BY b.item_name, b.item_id");
			sb.append(" ORDER BY b.sequence ");
			cursor = db.rawQuery(sb.toString(), selectionArgs);
			double dulValue = 0;
			while (cursor.moveToNext()) {
				itemMap = new HashMap<String, Object>();

				Drawable itemIcon = null;
				// Item icons are looked up with getCostIcon, the same lookup used for cost
				// categories, and fall back to the default cost icon.
				if (!cursor.getString(2).equals("")) {
					itemIcon = AccountUtil.getCostIcon(cursor.getString(2));
				}
				if (itemIcon == null) {
					itemIcon = AccountUtil.getDefaultCostIcon(context);
				}

				itemMap.put("StatImage", itemIcon);// 名称图标
				itemMap.put("StatName", cursor.getString(0));// 名称
				valueData = cursor.getDouble(1);
				itemMap.put("StatValue", valueData);// 值
				listdata.add(itemMap);

				dulValue += valueData;
			}

			// 计算相应比例
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatImage", listdata.get(i).get("StatImage"));
				itemMap.put("StatName", listdata.get(i).get("StatName"));
				double dv = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				itemMap.put("StatValue", dv);
				// Share of this item within the filtered total; e.g. 120 out of 480 gives 0.25.
				// With a category filter, the shares are relative to that category only.
				double pie = dv / dulValue;// 计算比例
				itemMap.put("StatPie", AccountUtil.formatPercent(pie));
				list_item.add(itemMap);
			}
			// The 合计 row's value is the total after the optional category filter, not all spending
			// in the period.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatImage", R.drawable.stat_sum);
			itemMap.put("StatName", "合计");
			itemMap.put("StatPie", "100%");// 比例
			itemMap.put("StatValue", dulValue);
			list_item.add(itemMap);


		} catch (Exception ex) {
			// Errors are only logged; the cursor and the database are closed below.
			Log.e("StatService.queryStatCostItemPie()", "支出项目比例统计！"
					+ ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// 获取支出额条形图
	public void queryStatCostCategoryBar(List<Map<String, Object>> list_item, int date,
			String costCategory_id, int type) {
		// Trend of cost totals per year or per month, optionally limited to one category. It uses
		// the same period scheme as queryStat but a single StatValue series instead of cost,
		// income and balance.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			// 1 January of the given year; in monthly mode the loop moves this object forward one
			// month per pass.
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			// Yearly mode spans five years ending at date + 1; e.g. date 2022 covers 2019 to 2023.
			// Monthly mode covers months 0 to 11 of that year. Any other type runs no passes and
			// returns only the 合计 row.
			if (type == 100) {
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				// The date condition is rebuilt from scratch for each period.
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// Advancing before building the range, and only after the first pass, makes
					// the twelve passes land on January to December.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段支出合计
				sb.delete(0, sb.length());
				sb.append("select sum(cost_count) ");
				sb.append(" from cost_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				// The filter and its argument are rebuilt on every pass because sb is cleared for
				// each period. An empty costCategory_id means all categories.
				String[] selectionArgs = null;
				if (!costCategory_id.equals("")) {
					sb.append(" and category = ?");
					selectionArgs = new String[] { costCategory_id };
				}
				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// A SUM without GROUP BY returns one row, so this branch is taken on each pass.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();

				// StatFlag is the year in yearly mode and the one-based month in monthly mode.
				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// Max is known only after every period has been read, so a second pass copies each row
			// and adds Max and the unit.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}

				list_item.add(itemMap);
			}

			// The 合计 row's StatValue is the sum over all periods, and its Unit is empty.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged; the database is still closed in finally.
			Log.e("StatService.queryStatCostCategoryBar()", "支出类型统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取支出额条形图
	public void queryStatCostItemBar(List<Map<String, Object>> list_item, int date, String item_id,
			int type) {
		// Cost trend per year or per month, optionally limited to one cost item through item_id.
		// An empty item_id means all items.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				// Five years from date - 3 to date + 1 in yearly mode; twelve months of the year
				// date in monthly mode.
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());
				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// calDate starts at January and is moved one month forward on each later pass.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段支出合计
				sb.delete(0, sb.length());
				sb.append("select sum(cost_count) ");
				sb.append(" from cost_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				String[] selectionArgs = null;
				// The item id is bound as a query argument and placed after the date condition for
				// the current period.
				if (!item_id.equals("")) {
					sb.append(" and item = ?");
					selectionArgs = new String[] { item_id };
				}

				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// The single aggregate row from SUM supplies this period's value.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();

				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// Rows are copied with the shared Max and the unit 年 or 月 added.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The summary row always comes last and sums every period.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged; list_item may be left partly filled.
			Log.e("StatService.queryStatCostItemBar()", "支出项目统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取支出额条形图
	public void queryStatCostAccountBar(List<Map<String, Object>> list_item, int date,
			String account_id, int type) {
		// Cost trend per year or per month, optionally limited to one paying account by
		// account_id. An empty account_id means all accounts.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				// Yearly mode: five years centred on date - 1, e.g. date 2024 covers 2021 to 2025.
				// Monthly mode: months 0 to 11.
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// Moves to the next month on every pass after the first, keeping day 1.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段支出合计
				sb.delete(0, sb.length());
				sb.append("select sum(cost_count) ");
				sb.append(" from cost_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);
				String[] selectionArgs = null;
				// The account filter is bound as an argument; selectionArgs remains null when no
				// account is given.
				if (!account_id.equals("")) {
					sb.append(" and account_id = ?");
					selectionArgs = new String[] { account_id };
				}
				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// One aggregate row per period, so the value is always read.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();

				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// Each period row gets the same Max, so every row can be compared against one value.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The 合计 row has the total of every period and an empty Unit.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged, and the database is closed in finally.
			Log.e("StatService.queryStatCostAccountBar()", "支出账户统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取支出额条形图
	public void queryStatCostForBar(List<Map<String, Object>> list_item, int date,
			String cost_forId, int type) {
		// Cost trend per year or per month, optionally limited to one cost_for value. An empty
		// cost_forId includes every value.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				dateMonth_s = date - 3;
				// Yearly mode spans date - 3 to date + 1; monthly mode spans January to December
				// of date.
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// The first month uses calDate as set; each later pass first moves it forward
					// a month.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段支出合计
				sb.delete(0, sb.length());
				sb.append("select sum(cost_count) ");
				sb.append(" from cost_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				String[] selectionArgs = null;
				// The cost_for filter is added after the date condition, with its value bound as a
				// ? argument.
				if (!cost_forId.equals("")) {
					sb.append(" and cost_for = ?");
					selectionArgs = new String[] { cost_forId };
				}
				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// SUM returns one row for each period, so this read happens on every pass.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();

				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// The second pass adds Max and the unit label to copies of the period rows.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}

				list_item.add(itemMap);
			}

			// The 合计 row closes the list with the overall sum.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged, and the database is closed in finally.
			Log.e("StatService.queryStatCostForBar()", "支出对象统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取支出额条形图
	public void queryStatCostFlagBar(List<Map<String, Object>> list_item, int date,
			String costFlag, int type) {
		// Cost trend per year or per month, optionally limited to one cost_flag value. An empty
		// costFlag means no flag filter, so costs with any flag are counted.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				// Same period bounds as the other trend methods: five years in yearly mode, twelve
				// months in monthly mode.
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// Step to the next month only after the first pass, so the first range is
					// January.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段支出合计
				sb.delete(0, sb.length());
				sb.append("select sum(cost_count) ");
				sb.append(" from cost_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				String[] selectionArgs = null;
				// The flag is matched exactly through a bound argument; only records with that
				// exact flag text are summed.
				if (!costFlag.equals("")) {
					sb.append(" and cost_flag = ?");
					selectionArgs = new String[] { costFlag };
				}
				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// The single SUM row gives this period's value.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();
				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// Copies carry Max and 年 or 月 so each row is complete on its own.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The summary row sums every period and has an empty Unit.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged, and the database is closed in finally.
			Log.e("StatService.queryStatCostFlagBar()", "支出标签统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取收入额条形图
	public void queryStatIncomeTypeBar(List<Map<String, Object>> list_item, int date,
			String incomeType_id, int type) {
		// Income trend per year or per month, optionally limited to one income type; dataCost and
		// dulCostTotal hold income sums in this method. An empty incomeType_id includes every
		// type.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				// Yearly mode covers date - 3 through date + 1; monthly mode covers the twelve
				// months of date.
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// calDate moves forward one month on each pass after the first.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段收入合计
				sb.delete(0, sb.length());
				sb.append("select sum(income_count) ");
				sb.append(" from income_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				String[] selectionArgs = null;
				// The type filter binds incomeType_id as an argument against the type column of
				// income_details.
				if (!incomeType_id.equals("")) {
					sb.append(" and type = ?");
					selectionArgs = new String[] { incomeType_id };
				}
				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// One aggregate row per period, read on every pass.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();
				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// Period rows are copied with Max and the unit added.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The 合计 row holds the income summed over all periods.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged, and the database is closed in finally.
			Log.e("StatService.queryStatIncomeTypeBar()", "收入类型统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取收入额条形图
	public void queryStatIncomeAccountBar(List<Map<String, Object>> list_item, int date,
			String account_id, int type) {
		// Income trend per year or per month, optionally limited to one receiving account; the
		// variables named dataCost hold income sums here. An empty account_id includes every
		// account.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				// Five years in yearly mode, e.g. date 2021 covers 2018 to 2022; twelve months in
				// monthly mode.
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// The first pass is January; each later pass moves calDate forward a month.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段收入合计
				sb.delete(0, sb.length());
				sb.append("select sum(income_count) ");
				sb.append(" from income_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				String[] selectionArgs = null;
				// The account filter binds account_id as a ? argument after the date condition.
				if (!account_id.equals("")) {
					sb.append(" and account_id = ?");
					selectionArgs = new String[] { account_id };
				}

				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// SUM yields one row, so the period value is always read.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();
				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// Each copied row gets the shared Max and its unit label.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The final row sums all periods and has an empty Unit.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged, and the database is closed in finally.
			Log.e("StatService.queryStatIncomeAccountBar()", "收款账户统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

	// 获取收入额条形图
	public void queryStatIncomeFlagBar(List<Map<String, Object>> list_item, int date,
			String incomeFlag, int type) {
		// Income trend per year or per month, optionally limited to one income_flag value matched
		// exactly; an empty incomeFlag means no flag filter. As in the other income trends,
		// dataCost holds income.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			list_item.clear();
			StringBuilder sb = new StringBuilder();
			StringBuilder sbTmp = new StringBuilder();
			Map<String, Object> itemMap;
			Cursor cursor;

			double maxCount = 0;

			// 统计起始日期设为该年1月1日
			Calendar calDate = Calendar.getInstance();
			calDate.set(date, 0, 1);

			int dateMonth_s = 0;
			int dateMonth_e = 0;

			if (type == 100) {
				// Yearly mode runs from date - 3 to date + 1; monthly mode from January to
				// December of date.
				dateMonth_s = date - 3;
				dateMonth_e = date + 2;
			} else if (type == 101) {
				dateMonth_s = 0;
				dateMonth_e = 12;
			}

			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			double dataCost = 0;
			double dulCostTotal = 0;

			for (int i = dateMonth_s; i < dateMonth_e; i++) {
				sbTmp.delete(0, sbTmp.length());

				if (type == 100) {
					sbTmp.append(" and strftime('%Y',happen_date)  = '");
					sbTmp.append(i);
					sbTmp.append("'");
				} else if (type == 101) {
					// Each pass after the first moves the month start forward by one month.
					if (i > 0) {
						calDate.add(Calendar.MONTH, 1);
					}
					Calendar calDateEnd = AccountUtil.getMonthEnd(calDate);
					calDateEnd.add(Calendar.DAY_OF_MONTH, 1);
					sbTmp.append(" and happen_date >= datetime('");
					sbTmp.append(AccountUtil.formatDate(calDate));
					sbTmp.append("') and happen_date < datetime('");
					sbTmp.append(AccountUtil.formatDate(calDateEnd));
					sbTmp.append("')");
				}

				// 查询该时段收入合计
				sb.delete(0, sb.length());
				sb.append("select sum(income_count) ");
				sb.append(" from income_details ");
				sb.append(" where  has_synced <> 'D'");
				sb.append(sbTmp);

				String[] selectionArgs = null;
				// Only records whose income_flag equals the given text are summed when a flag is
				// supplied.
				if (!incomeFlag.equals("")) {
					sb.append(" and income_flag = ?");
					selectionArgs = new String[] { incomeFlag };
				}
				cursor = db.rawQuery(sb.toString(), selectionArgs);
				// The SUM row gives the period's income.
				if (cursor.moveToFirst()) {
					dataCost = cursor.getDouble(0);
				}
				cursor.close();

				itemMap = new HashMap<String, Object>();
				if (type == 100) {
					itemMap.put("StatFlag", i);
				} else if (type == 101) {
					itemMap.put("StatFlag", i + 1);
				}
				itemMap.put("StatValue", dataCost);
				listdata.add(itemMap);

				dulCostTotal += dataCost;
			}

			// 取最大值
			for (int i = 0; i < listdata.size(); i++) {
				double value = Double.valueOf(listdata.get(i).get("StatValue")
						.toString());
				if (value > maxCount) {
					maxCount = value;
				}
			}

			// The second pass adds Max and 年 or 月 to each copied period row.
			for (int i = 0; i < listdata.size(); i++) {
				itemMap = new HashMap<String, Object>();
				itemMap.put("StatFlag", listdata.get(i).get("StatFlag"));
				itemMap.put("StatValue", listdata.get(i).get("StatValue"));
				itemMap.put("Max", maxCount);
				if (type == 100) {
					itemMap.put("Unit", "年");// 趋势柱状显示单位
				} else if (type == 101) {
					itemMap.put("Unit", "月");// 趋势柱状显示单位
				}
				list_item.add(itemMap);
			}

			// The 合计 row ends the list with the income of every period added together.
			itemMap = new HashMap<String, Object>();
			itemMap.put("StatFlag", "合计");
			itemMap.put("StatValue", dulCostTotal);
			itemMap.put("Max", maxCount);
			itemMap.put("Unit", "");// 趋势柱状显示单位
			list_item.add(itemMap);

		} catch (Exception ex) {
			// Errors are only logged, and the database is closed in finally.
			Log.e("StatService.queryStatIncomeFlagBar()", "收入标签统计！"
					+ ex.getMessage());
		} finally {
			db.close();
		}
	}

}
