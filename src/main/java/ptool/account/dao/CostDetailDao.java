/*
 * Reads and writes expense rows in the cost_details SQLite table. It provides spending totals for
 * today, the current month and the current year, a joined list for display, a single-record load,
 * and insert, update, close, reopen and delete operations. A PaymentOrder carries one row, and
 * each of its getters is bound to a fixed cost_details column, so add, update and getObj must keep
 * the same field-to-column mapping. Rows whose has_synced is D count as deleted and are skipped by
 * the sums and the list, though getObj still loads them by id. Every method opens its own
 * connection and closes it in finally, and failures inside each try are logged and returned as
 * false, zero or a partly filled object.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.data.DatabaseHelper;
import ptool.account.model.PaymentOrder;
import ptool.account.util.AccountUtil;
import ptool.account.util.StorageConfig;

/**
 * 数据层 CostTable操作类
 */
public class CostDetailDao {
	// 定义一个数据部类
	private DatabaseHelper dbHelper;

	// 构造函数
	public CostDetailDao(Context context) {
		// Each instance builds its own helper from the given context, and the methods below never
		// share a connection: each one takes a connection per call and closes it before returning.
		this.dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 获取今日支出总额
	 * 
	 * @return 今日支出总额
	 */
	public double getTodayCost() {
		// 初始化返回参数
		double todayCount = 0;
		// 获取可读的数据库连接
		SQLiteDatabase ddb = dbHelper.getReadableDb();
		// 尝试获取满足条件的记录
		try {
			// 日期操作实例
			Calendar now = Calendar.getInstance();
			// The range is half-open: from the formatted current moment up to, but not including,
			// the same format one day later. Both bounds are inlined through datetime(), so their
			// text must be a form SQLite's datetime() parses, otherwise the bound becomes NULL and
			// no row matches.
			Calendar tomorrow = Calendar.getInstance();
			// 设置明天的日期
			tomorrow.add(Calendar.DATE, +1);
			// 查询支出总额
			String sql = "SELECT SUM(a.cost_count) AS cost_total "
					+ "FROM cost_details a "
					+ " where a.has_synced <> 'D' and a.happen_date >= datetime('"
					+ AccountUtil.formatDateTime(now)
					+ "') "
					+ " and a.happen_date < datetime('"
					+ AccountUtil.formatDateTime(tomorrow) + "') ";
			// 获取数据
			Cursor cur = ddb.rawQuery(sql, null);
			// SUM over no matching rows still yields one row holding NULL, which getDouble reads
			// as 0, so a day with no spending returns 0, just as a failure does.
			if (cur.moveToFirst()) {
				todayCount = cur.getDouble(0);
			}
			// 关闭游标
			cur.close();
		} catch (Exception ex) {
			Log.e("Cost.getTodayCost()", "今日支出总额查询失败！" + ex.getMessage());
			return 0;
		} finally {
			// 关闭数据库连接
			ddb.close();
		}
		// 返回满足条件的记录
		return todayCount;
	}

	/**
	 * 获取支出记录查询所有相关票据记录
	 * 
	 * @param context
	 * @param costList
	 * @param condition
	 * @return 支出记录
	 */
	public Boolean queryAll(Context context,
			List<Map<String, Object>> costList, String condition) {
		// 获取可读的数据库连接
		SQLiteDatabase ddb = dbHelper.getReadableDb();
		// 尝试执行查询操作
		try {
			// The caller's list is emptied first, so a failure part-way through leaves only the
			// rows read before the error.
			costList.clear();
			// condition is appended verbatim after the has_synced filter, so it must be empty or
			// start with a space and a connector such as " and ...". Inner joins drop expenses
			// whose item, account or category row is missing, while the left join keeps rows with
			// no cost_for match. The column order fixes the indexes read below: 5 item_name, 6
			// account_name, 7 happen_date, 8 cost_count, 14 category_name, 15 icon_name, 16
			// is_closed.
			String sql = "SELECT a.detail_id, a.category,a.item,a.account_id,a.cost_for, "
					+ "b.item_name, c.account_name,"
					+ " a.happen_date, a.cost_count, "
					+ " d.for_name, c.if_count,a.has_synced,a.cost_flag,a.mark,e.category_name "
					+ "  ,b.icon_name,a.is_closed  "
					+ "FROM cost_details a INNER JOIN cost_items b ON a.item = b.item_id  "
					+ "INNER JOIN account c  ON a.account_id = c.account_id "
					+ "LEFT OUTER JOIN cost_for d  ON a.cost_for = d.for_id "
					+ "INNER JOIN cost_category e ON a.category = e.category_id "
					+ "where a.has_synced <> 'D'" + condition;
			Cursor cur = ddb.rawQuery(sql, null);
			// One list is created per query and passed to every loadIconCached call of that query.
			List<Drawable> loadedDrawables = new ArrayList<Drawable>();
			Map<String, Object> mp = new HashMap<String, Object>();
			while (cur.moveToNext()) {
				mp = new HashMap<String, Object>();
				Drawable item;
				// A NULL icon_name makes getString return null and equals throw, which ends the
				// whole query in the catch with false. An empty name, or a load that returns null,
				// falls back to the default icon.
				if (!cur.getString(15).equals("")) {
					item = AccountUtil.loadIconCached(cur.getString(15),
							loadedDrawables);
				} else {
					item = null;
				}
				if (item == null) {
					item = AccountUtil.getDefaultIcon(context);
				}
				mp.put("ListCostItemImage", item);
				mp.put("ListCostId", cur.getString(0));
				// The display name joins category and item, e.g. category Food and item Lunch give
				// Food>>Lunch.
				mp.put("ListCostItemName", cur.getString(14) + ">>"
						+ cur.getString(5));
				mp.put("ListCostCount",
						AccountUtil.formatMoney(cur.getDouble(8)));
				mp.put("ListCostDate",
						AccountUtil.formatDate(cur.getString(7)));
				mp.put("ListCostAccount", cur.getString(6));
				// A NULL is_closed is shown as 否, the same value setOpened writes, so unset rows
				// and reopened rows look alike.
				if (cur.isNull(16)) {
					mp.put("ListCostChecked", "否");
				} else {
					mp.put("ListCostChecked", cur.getString(16));
				}
				costList.add(mp);
			}
			cur.close();
			Log.i("CostList.queryAll()", "获取支出记录总数：" + costList.size());
			return true;
		} catch (Exception ex) {
			Log.e("CostList.queryAll()", "获取支出记录失败！" + ex.getMessage());
			return false;
		} finally {
			// 关闭数据库连接
			ddb.close();
		}
	}
	
	/**
	 * 支出记录终结
	 * 
	 * @param costId
	 * @return 支出记录终结
	 */
	public Boolean setClosed(String costId) {
		// Marks the row closed with 是, stamps last_md_date and sets has_synced to 否, leaving other
		// columns untouched. An unknown costId updates no row but still returns true.
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			String sql = "update cost_details set is_closed = '是'"
					+ ",last_md_date = ?"
					+ ",has_synced = ?" + " where detail_id =?";
			dbw.execSQL(sql, new Object[] { AccountUtil.getNowDate(),
					"否", costId });
			return true;
		} catch (Exception ex) {
			Log.e("CosService.setClosed()", "支出记录终结失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 增加支出记录
	 * 
	 * @param order
	 * @return 支出记录增加
	 */
	public Boolean add(PaymentOrder order) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			String sql = "insert into cost_details "
					+ " (detail_id ,category,item,account_id,happen_date,cost_count,cost_for,mark"
					+ ",last_md_date,has_synced,cost_flag,latitude,longitude,has_map,map_id,is_closed,picture)"
					+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// Values bind in column order: payeeName for detail_id, payeeAccount for category,
			// payerName for item, payerBank for account_id, priority for happen_date, amount for
			// cost_count, endToEndId for cost_for and executionDate for mark. Then come the
			// current date, 否 for has_synced, currency for cost_flag, fee for latitude, tax for
			// longitude, statusNote for has_map, ackRef for map_id, 否 for is_closed and orderId
			// for picture. getObj reads the same pairs back.
			dbw.execSQL(sql, new Object[] { order.getPayeeName(),
					order.getPayeeAccount(), order.getPayerName(),
					order.getPayerBank(), order.getPriority(),
					order.getAmount(), order.getEndToEndId(), order.getExecutionDate(),
					AccountUtil.getNowDate(), "否",
					order.getCurrency(), order.getFee(), order.getTax(),
					order.getStatusNote(), order.getAckRef(),
					"否", order.getOrderId()});
			return true;
		} catch (Exception ex) {
			Log.e("CostNote.add()", "支出记录新增失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 获取本月支出总额
	 * 
	 * @return 本月支出总额
	 */
	public double getMonthCost() {
		// 初始化返回参数
		double monthCount = 0;
		// 获取可读的数据库连接
		SQLiteDatabase ddb = dbHelper.getReadableDb();
		// 尝试获取满足条件的记录
		try {
			// 日期操作实例
			Calendar now = Calendar.getInstance();
			Calendar tomorrow = Calendar.getInstance();
			// 设置本月第一天的日期
			now.add(Calendar.DATE, 1 - now.get(Calendar.DATE));
			// 设置明天的日期
			tomorrow.add(Calendar.DATE, +1);
			// 查询支出总额
			String sql = "SELECT SUM(a.cost_count) AS cost_total "
					+ "FROM cost_details a "
					+ " where a.has_synced <> 'D' and a.happen_date >= datetime('"
					+ AccountUtil.formatDateTime(now)
					+ "') "
					+ " and a.happen_date < datetime('"
					+ AccountUtil.formatDateTime(tomorrow) + "') ";
			// 获取数据
			Cursor cur = ddb.rawQuery(sql, null);
			if (cur.moveToFirst()) {
				monthCount = cur.getDouble(0);
			}
			// 关闭游标
			cur.close();
		} catch (Exception ex) {
			Log.e("Cost.getMonthCost()", "本月支出总额查询失败！" + ex.getMessage());
			return 0;
		} finally {
			// 关闭数据库连接
			ddb.close();
		}
		// 返回满足条件的记录
		return monthCount;
	}

	/**
	 * 支出记录取消终结
	 * 
	 * @param costId
	 * @return 支出记录更新
	 */
	public Boolean setOpened(String costId) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			// Mirrors setClosed but writes 否 to is_closed; like setClosed, it returns true even
			// when no row has this costId.
			String sql = "update cost_details set is_closed = '否' "
					+ ",last_md_date = ?"
					+ ",has_synced = ?" + " where detail_id =?";
			dbw.execSQL(sql, new Object[] { AccountUtil.getNowDate(),
					"否", costId });
			return true;
		} catch (Exception ex) {
			Log.e("CosService.setOpened()", "支出记录取消终结失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 更新支出记录
	 * 
	 * @param order
	 * @return 支出记录更新
	 */
	public Boolean update(PaymentOrder order) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			String sql = "update cost_details set "
					+ "category = ?,item = ?" + ",account_id = ?"
					+ ",happen_date = ?" + ",cost_count = ?"
					+ ",cost_for = ?" + ",mark = ?"
					+ ",last_md_date = ?" + ",has_synced = ?"
					+ ",cost_flag = ?" + ",latitude = ?"
					+ ",longitude=?" + ",has_map=?"
					+ ",map_id=?"+ ",picture=?"
					+ " where detail_id =?";
			// Uses the same field-to-column mapping as add, except that is_closed is not written
			// and keeps its stored value. payeeName moves to the end to bind detail_id in the
			// WHERE clause.
			dbw.execSQL(sql, new Object[] { order.getPayeeAccount(),
					order.getPayerName(), order.getPayerBank(),
					order.getPriority(), order.getAmount(),
					order.getEndToEndId(), order.getExecutionDate(),
					AccountUtil.getNowDate(), "否",
					order.getCurrency(), order.getFee(),
					order.getTax(), order.getStatusNote(),
					order.getAckRef(), order.getOrderId(), order.getPayeeName() });
			return true;
		} catch (Exception ex) {
			Log.e("CostNote.update()", "支出记录更新失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 获取本年支出总额
	 * 
	 * @return 本年支出总额
	 */
	public double getYearCost() {
		// 初始化返回参数
		double yearCount = 0;
		// 获取可读的数据库连接
		SQLiteDatabase ddb = dbHelper.getReadableDb();
		// 尝试获取满足条件的记录
		try {
			// 日期操作实例
			Calendar first = Calendar.getInstance();
			Calendar now = Calendar.getInstance();
			// Month 0 is January, so this gives 1 January of the current year. set(year, month,
			// day) changes only those three fields, so the hour and minute stay as they were.
			first.set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
			// 上限取明天，今天的支出也计入本年
			now.add(Calendar.DATE, 1);
			// 查询支出总额
			String sql = "SELECT SUM(a.cost_count) AS cost_total "
					+ "FROM cost_details a "
					+ " where a.has_synced <> 'D' and a.happen_date >= datetime('"
					+ AccountUtil.formatDateTime(first)
					+ "') "
					+ " and a.happen_date < datetime('"
					+ AccountUtil.formatDateTime(now) + "') ";
			// 获取数据
			Cursor cur = ddb.rawQuery(sql, null);
			if (cur.moveToFirst()) {
				yearCount = cur.getDouble(0);
			}
			// 关闭游标
			cur.close();
		} catch (Exception ex) {
			Log.e("Cost.getYearCost()", "本年支出总额查询失败！" + ex.getMessage());
			return 0;
		} finally {
			// 关闭数据库连接
			ddb.close();
		}
		// 返回满足条件的记录
		return yearCount;
	}

	/**
	 * 删除支出记录
	 * 
	 * @param order
	 * @return 支出记录删除
	 */
	public Boolean delete(PaymentOrder order) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			String sql;
			// status holds has_synced as getObj fills it. A row marked 是 is kept and flagged D,
			// which the sums and the list skip; any other value removes the row outright. A null
			// status makes equals throw, and the method returns false without touching the table.
			if (order.getStatus().equals("是")) {
				sql = "update cost_details set has_synced = 'D'"
						+ " where detail_id = ?";
			} else {
				sql = "delete from cost_details "
						+ " where detail_id = ?";
			}
			dbw.execSQL(sql, new Object[] { order.getPayeeName() });
			// 删除图片文件
			File file = new File(StorageConfig.attachmentDir + order.getOrderId() );
			if (file.isFile()) {
				file.delete();
			}
			return true;
		} catch (Exception ex) {
			Log.e("CostNote.delete()", "支出记录删除失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 获取支出记录对象
	 * 
	 * @param costId
	 * @return 支出记录
	 */
	public PaymentOrder getObj(String costId) {
		// 定义一个返回参数
		PaymentOrder order = new PaymentOrder();
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// 获取相关支出对象的数据
			String sql = "SELECT a.detail_id, a.category,a.item,a.account_id "
						+ ",a.cost_for, b.item_name, c.account_name,"
						+ " a.happen_date, a.cost_count, "
						+ " d.for_name,c.if_count,a.has_synced,a.cost_flag "
						+ ",a.mark,e.category_name,a.latitude,a.longitude,a.has_map,a.map_id,d.icon_name"
					+ ",a.is_closed,a.picture "
					+ " FROM cost_details a INNER JOIN cost_items b ON a.item = b.item_id "
					+ " INNER JOIN account c  ON a.account_id = c.account_id "
					+ " LEFT OUTER JOIN cost_for d  ON a.cost_for = d.for_id "
					+ " INNER JOIN cost_category e ON a.category = e.category_id "
					+ " where a.detail_id = ?";
			// Indexes follow the SELECT. Index 10 (if_count) is selected but never read. Index 14,
			// category_name, feeds both payeeBank and the category>>item valueDate. Index 19 is
			// cost_for's icon_name, so it is null when the left join finds no match.
			Cursor cur = dbr.rawQuery(sql, new String[]{costId});
			if (cur.moveToFirst()) {
				order.setPayeeName(cur.getString(0));
				order.setPayeeAccount(cur.getString(1));
				order.setPayerName(cur.getString(2));
				order.setPayerBank(cur.getString(3));
				order.setEndToEndId(cur.getString(4));
				order.setPayerAccount(cur.getString(5));
				order.setPurpose(cur.getString(6));
				order.setPriority(cur.getString(7));
				order.setAmount(cur.getDouble(8));
				order.setChargeBearer(cur.getString(9));
				order.setStatus(cur.getString(11));
				order.setCurrency(cur.getString(12));
				order.setExecutionDate(cur.getString(13));
				order.setPayeeBank(cur.getString(14));
				order.setValueDate(cur.getString(14) + ">>"
						+ cur.getString(5));
				// NULL columns get defaults: fee and tax become 0.00, statusNote becomes N,
				// orderNote becomes 否 and orderId becomes an empty string, so these five fields
				// are never null after a found row.
				if (cur.isNull(15)) {
					order.setFee(0.00);
				} else {
					order.setFee(cur.getDouble(15));
				}
				if (cur.isNull(16)) {
					order.setTax(0.00);
				} else {
					order.setTax(cur.getDouble(16));
				}
				if (cur.isNull(17)) {
					order.setStatusNote("N");
				} else {
					order.setStatusNote(cur.getString(17));
				}
				order.setAckRef(cur.getString(18));
				order.setCreditorRef(cur.getString(19));
				if (cur.isNull(20)) {
					order.setOrderNote("否");
				} else {
					order.setOrderNote(cur.getString(20));
				}
				if (cur.isNull(21)) {
					order.setOrderId("");
				} else {
					order.setOrderId(cur.getString(21));
				}
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostNote.getObj()", "获取支出记录对象失败！" + ex.getMessage());
		} finally {
			dbr.close();
		}
		// There is never a null result to test. With no matching row the caller gets a blank
		// order, and after an error part-way through the getters it gets a partly filled one.
		return order;
	}

	/* 以下为各界面调用时所用的名称 */

	public PaymentOrder findById(String costId) {
		// findById and getRecord are plain aliases of getObj.
		return getObj(costId);
	}

	public PaymentOrder getRecord(String costId) {
		return getObj(costId);
	}

	public Boolean save(PaymentOrder order) {
		// save always updates and never inserts, so a record whose detail_id is not stored yet
		// stays absent while true is returned.
		return update(order);
	}

	public Boolean deleteRecord(PaymentOrder order) {
		return delete(order);
	}

	public Boolean deleteById(String costId) {
		// The row is loaded first so that delete can read has_synced and the picture name. If no
		// row matches, the blank order's status decides the branch.
		return delete(getObj(costId));
	}

	public Boolean delete(String costId) {
		return delete(getObj(costId));
	}

	/** 终结（锁定、结算）支出记录 */
	public Boolean lock(String costId) {
		// lock, lockById, settle and updateUnlockedRecord all close the record through setClosed.
		return setClosed(costId);
	}

	public Boolean lockById(String costId) {
		return setClosed(costId);
	}

	public Boolean settle(String costId) {
		return setClosed(costId);
	}

	public Boolean updateUnlockedRecord(String costId) {
		return setClosed(costId);
	}

	/** 取消终结 */
	public Boolean unlock(String costId) {
		// unlock and updateLockedRecord both reopen the record through setOpened.
		return setOpened(costId);
	}

	public Boolean updateLockedRecord(String costId) {
		return setOpened(costId);
	}
}
