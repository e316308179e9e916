/*
 * Maintains expense items in the cost_items table: icon lookup, lists for management and selection
 * screens, insert, update, reordering, reference counting and deletion. A Receipt carries one
 * item, and each of its getters is bound to a fixed column, so add, update, getObj and delete must
 * agree on which field holds which column. Icons come from AccountUtil, with the default icon as
 * fallback. Items whose has_synced is D count as deleted and are left out of all three list
 * queries. getUseCount counts references from expense records, templates and the fee setting,
 * while delete does not consult it.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.Receipt;
import ptool.account.util.AccountUtil;

/**
 * 支出项目相关操作类
 */
public class CostItemDao {
	// 定义一个数据部类
	private DatabaseHelper dbHelper;

	// 构造函数
	public CostItemDao(Context context) {
		// Each instance owns its own helper, and every method takes a connection per call and
		// closes it in finally.
		this.dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 获取支出项目图形
	 * 
	 * @param context
	 * @param itemId
	 * @return 支出项目图形
	 */
	public Drawable getImage(Context context, String itemId) {
		// Returns null when no item has this id, because the default-icon fallback runs only
		// inside the found-row branch. On any exception, including a NULL icon_name reaching
		// equals, it returns the category_default drawable instead.
		Drawable item = null;
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			String sql = "select icon_name from cost_items where item_id = ?";
			Cursor cur = dbr.rawQuery(sql, new String[] { itemId });
			if (cur.moveToFirst()) {
				if (!cur.getString(0).equals("")) {
					item = AccountUtil.loadIcon(cur.getString(0));
				}
				if (item == null) {
					item = AccountUtil.getDefaultIcon(context);
				}
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getImage()", "获取图形失败！" + ex.getMessage());
			return context.getResources().getDrawable(
					R.drawable.category_default);
		} finally {
			dbr.close();
		}
		return item;
	}

	/**
	 * 更新支出项目的排序
	 * 
	 * @param itemName
	 * @param seq
	 * @param categoryId
	 * @return 支出项目更新
	 */
	public Boolean updateSequence(String itemName, int seq, String categoryId) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			// Items are matched by name within a category rather than by id. Every row sharing
			// that name in the category gets the same sequence, and a name with no match updates
			// nothing but still returns true.
			String sql = "update cost_items set last_md_date = ?"
					+ ",has_synced = ?" + ",sequence = ?" + " where item_name = ? and item_category = ?";
			// The values bind in placeholder order: date, 否, seq, then itemName against item_name
			// and categoryId against item_category.
			dbw.execSQL(sql, new Object[] { AccountUtil.getNowDate(),
					"否", seq, itemName,categoryId  });
			return true;
		} catch (Exception ex) {
			Log.e("CostItems.updateSequence()", "支出项目排序 更新失败！"
					+ ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 增加支出项目
	 * 
	 * @param cost
	 * @return 支出项目新增
	 */
	public Boolean add(Receipt cost) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			String sql = "insert into cost_items"
					+ "(item_id,item_name ,item_category,active"
					+ ",last_md_date,has_synced,sequence,icon_name)"
					+ " values(?,?,?,?,?,?,?,?)";
			// Values bind in column order: receiptId for item_id, recipientName for item_name,
			// issuerName for item_category, issueDate for active, the current date, 否 for
			// has_synced, lineTotal for sequence and receiptNote for icon_name. update and getObj
			// use the same pairs.
			dbw.execSQL(sql, new Object[] { cost.getReceiptId(),
					cost.getRecipientName(), cost.getIssuerName(),
					cost.getIssueDate(), AccountUtil.getNowDate(),
					"否",
					cost.getLineTotal(), cost.getReceiptNote()  });
			return true;
		} catch (Exception ex) {
			// Any SQL error, such as a constraint failure on item_id, is logged and reported as
			// false.
			Log.e("CostItems.add()", "支出项目增加失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 获取支出项目名称
	 * 
	 * @param costId
	 * @return
	 */
	public String getName(String costId) {
		// 定义一个返回参数
		String costName = "";
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// 获取相关支出项目对象的数据
			String sql = "SELECT item_name FROM cost_items "
					+ " where item_id = ?";
			Cursor cur = dbr.rawQuery(sql, new String[] { costId });
			if (cur.moveToFirst()) {
				// The result stays an empty string both when no row matches and when the query
				// fails, so an empty result cannot tell these two cases apart.
				costName = cur.getString(0);
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getValue()", "获取支出项目信息失败！" + ex.getMessage());
		} finally {
			dbr.close();
		}
		return costName;
	}

	/**
	 * 查询支出项目
	 * 
	 * @param context
	 * @param categoryId
	 * @return 支出项目
	 */
	public void queryAll(Context context, String categoryId,
			List<Map<String, Object>> listData) {
		// 清空支出构成
		listData.clear();
		// The list is cleared before the query, so after a failure it holds only the rows read
		// before the error.
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// Only item_id, item_name, icon_name and active are read. sequence orders the rows,
			// and sequence, has_synced and last_md_date are selected but never read.
			String sql = "select item_id,item_name,icon_name,active,sequence,has_synced,last_md_date "
					+ "from cost_items "
					+ "where item_category = ? and has_synced <> 'D' order by sequence";
			Cursor cur = dbr.rawQuery(sql, new String[] { categoryId });
			Map<String, Object> mp = new HashMap<String, Object>();
			while (cur.moveToNext()) {
				mp = new HashMap<String, Object>();
				Drawable item = null;
				// Any active value other than 是 shows the hidden icon and skips icon_name
				// entirely. A NULL active, or a NULL icon_name on an active item, makes equals
				// throw, which stops the loop with the rows added so far.
				if (!cur.getString(3).equals("是")) {
					item = AccountUtil.getHiddenIcon(context);
				} else {
					if (!cur.getString(2).equals("")) {
						item = AccountUtil.loadIcon(cur.getString(2));
					}
					if (item == null) {
						item = AccountUtil.getDefaultIcon(context);
					}
				}
				// These are the same three keys that getForChooseWhere writes.
				mp.put("ListItemImage", item);
				mp.put("ListItemTitle", cur.getString(1));
				mp.put("ListItemId", cur.getString(0));
				listData.add(mp);
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.queryAll()", "支出项目查询失败！" + ex.getMessage());
		} finally {
			dbr.close();
		}
	}

	/**
	 * 获取所有支出项目信息
	 * 
	 * @param costItemList
	 * @param costCategory
	 * @return 支出项目
	 */
	public void getForChoose(Context context,
			List<Map<String, Object>> costItemList, String costCategory) {
		// 清空支出构成
		costItemList.clear();
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// Unlike queryAll, only items with active = 是 are returned, and each map also carries
			// the category id under costCategoryId.
			String sql = "select item_id, item_name,item_category,icon_name from cost_items "
					+ " where item_category = ?  and active = '是'"
					+ " and has_synced <> 'D' order by sequence";
			Cursor cur = dbr.rawQuery(sql, new String[] { costCategory });
			Map<String, Object> mp = new HashMap<String, Object>();
			while (cur.moveToNext()) {
				mp = new HashMap<String, Object>();
				Drawable costItem = null;
				if (!cur.getString(3).equals("")) {
					costItem = AccountUtil.loadIcon(cur.getString(3));
				}
				if (costItem == null) {
					costItem = AccountUtil.getDefaultIcon(context);
				}
				mp.put("costItemImage", costItem);
				mp.put("costItemTitle", cur.getString(1));
				mp.put("costCategoryId", cur.getString(2));
				mp.put("costItemId", cur.getString(0));
				costItemList.add(mp);
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getForChoose()", "支出项目查询失败！" + ex.getMessage());
		} finally {
			dbr.close();
		}
	}

	/**
	 * 获取支出项目图形
	 * 
	 * @param context
	 * @param itemName
	 * @return 支出项目图形
	 */
	public Drawable getImageByName(Context context, String itemName) {
		Drawable item = null;
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// Looks up by name rather than id. If several items share a name, whichever row SQLite
			// returns first supplies the icon, and, as in getImage, no match returns null.
			String sql = "select icon_name from cost_items where item_name = ?";
			Cursor cur = dbr.rawQuery(sql, new String[] { itemName });
			if (cur.moveToFirst()) {
				if (!cur.getString(0).equals("")) {
					item = AccountUtil.loadIcon(cur.getString(0));
				}
				if (item == null) {
					item = AccountUtil.getDefaultIcon(context);
				}
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getImageByName()", "获取图形失败！" + ex.getMessage());
			return context.getResources().getDrawable(
					R.drawable.category_default);
		} finally {
			dbr.close();
		}
		return item;
	}

	/**
	 * 更新支出项目
	 * 
	 * @param cost
	 * @return 支出项目更新
	 */
	public Boolean update(Receipt cost) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			// item_category is not in the SET list, so an item keeps the category it was inserted
			// with. The other fields follow add's mapping, with receiptId moved last to bind the
			// WHERE clause.
			String sql = "update cost_items set item_name = ? "
					+ ",active = ?" + ",last_md_date = ?"
					+ ",has_synced = ?" + ",sequence =?" + ",icon_name=?"
					+ " where item_id = ?";
			dbw.execSQL(sql, new Object[] { cost.getRecipientName(),
					cost.getIssueDate(), AccountUtil.getNowDate(),
					"否",
					cost.getLineTotal(), cost.getReceiptNote(),
					cost.getReceiptId()});
			return true;
		} catch (Exception ex) {
			Log.e("CostItems.update()", "支出项目更新失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/**
	 * 查询支出项目对象
	 * 
	 * @param costId
	 * @return 支出项目
	 */
	public Receipt getObj(String costId) {
		// 定义返回对象
		Receipt obj = new Receipt();
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// Column order fixes the getInt/getString indexes below; icon_name goes into the
			// receipt note (as add and update write it) and has_synced into the payment method.
			String sql = "select item_id, item_name,item_category,active"
					+ ",sequence,icon_name,has_synced,last_md_date from cost_items"
					+ " where item_id = ?";
			Cursor cur = dbr.rawQuery(sql, new String[] { costId });
			// sequence is read with getInt into lineTotal and last_md_date goes into cashier. With
			// no matching row every setter is skipped and a blank Receipt is returned.
			if (cur.moveToFirst()) {
				obj.setReceiptId(cur.getString(0));
				obj.setRecipientName(cur.getString(1));
				obj.setIssuerName(cur.getString(2));
				obj.setIssueDate(cur.getString(3));
				obj.setLineTotal(cur.getInt(4));
				obj.setReceiptNote(cur.getString(5));
				obj.setPaymentMethod(cur.getString(6));
				obj.setCashier(cur.getString(7));
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getObj()", "支出项目查询失败！" + ex.getMessage());
		} finally {
			dbr.close();
		}
		return obj;
	}

	/**
	 * 按条件获取支出项目信息
	 * 
	 * @param costItemList
	 * @param whereType 追加的查询条件
	 * @return 支出项目
	 */
	public void getForChooseWhere(Context context,
			List<Map<String, Object>> costItemList, String whereType) {
		// 清空支出构成
		costItemList.clear();
		SQLiteDatabase dbr = dbHelper.getReadableDb();
		try {
			// whereType is appended verbatim after the has_synced filter, so it must be empty or
			// begin with a space and a connector, and it may use columns of a or b. It cannot
			// carry its own ORDER BY, since one follows it. The inner join drops items whose
			// category row is missing.
			String sql = "SELECT a.item_id,a.item_name,a.icon_name "
					+ "FROM cost_items a INNER JOIN cost_category b ON a.item_category = b.category_id "
					+ "where a.has_synced <> 'D'" + whereType
					+ " order by b.sequence,a.sequence";
			Cursor cur = dbr.rawQuery(sql, null);
			Map<String, Object> mp = new HashMap<String, Object>();
			while (cur.moveToNext()) {
				mp = new HashMap<String, Object>();
				Drawable costItem;
				if (!cur.getString(2).equals("")) {
					costItem = AccountUtil.loadIcon(cur.getString(2));
				} else {
					costItem = null;
				}
				if (costItem == null) {
					costItem = AccountUtil.getDefaultIcon(context);
				}
				mp.put("ListItemImage", costItem);
				mp.put("ListItemTitle", cur.getString(1));
				mp.put("ListItemId", cur.getString(0));
				costItemList.add(mp);
			}
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getForChoose()", "支出项目查询失败！" + ex.getMessage());
		} finally {
			dbr.close();
		}
	}

	/**
	 * 获取项目的使用次数
	 * 
	 * @param costId
	 * @return 项目的使用次数
	 */
	public int getUseCount(String costId) {
		// 初始化
		int useCount = 0;
		// The total adds three sources: expense records and templates that use the item, each
		// excluding rows flagged D, plus 1 when the item is the fee_cost_item stored in sys_pass.
		// For example, 3 records, 2 templates and being the fee item give 6. Any failure,
		// including a NULL pass_value reaching equals, returns -1, so a negative result means
		// unknown rather than unused.
		SQLiteDatabase dbr = dbHelper.getWritableDb();
		try {
			// 获取支出记录中的项目的使用次数
			String sql = "select count(detail_id) from cost_details "
					+ " where item = ? and has_synced <> 'D'";
			Cursor cur = dbr.rawQuery(sql, new String[] { costId  });
			if (cur.moveToFirst()) {
				useCount = cur.getInt(0);
			}
			cur.close();
			// 获取支出模板中的项目的使用次数
			sql = "select count(template_id) from cost_template "
					+ " where item = ? and has_synced <> 'D'";
			cur = dbr.rawQuery(sql, new String[] { costId  });
			if (cur.moveToFirst()) {
				useCount = useCount + cur.getInt(0);
			}
			cur.close();
			// 获取系统默认支出项目
			sql = "SELECT pass_value FROM sys_pass "
					+ " where pass_id = 'fee_cost_item'";
			cur = dbr.rawQuery(sql, null);
			if (cur.moveToFirst()) {
				if (cur.getString(0).equals(costId)) {
					useCount = useCount + 1;
				}
			}
			// 释放游标
			cur.close();
		} catch (Exception ex) {
			Log.e("CostItems.getUseCount()", "支出项目使用次数统计失败！" + ex.getMessage());
			return -1;
		} finally {
			dbr.close();
		}
		// 返回数据
		return useCount;
	}

	/**
	 * 删除支出项目
	 * 
	 * @param cost
	 * @return 支出项目删除
	 */
	public Boolean delete(Receipt cost) {
		SQLiteDatabase dbw = dbHelper.getWritableDb();
		try {
			String sql;
			// paymentMethod holds has_synced as getObj fills it. 是 keeps the row and flags it D;
			// any other value deletes it. A null paymentMethod makes equals throw, and the method
			// returns false.
			if (cost.getPaymentMethod().equals("是")) {
				sql = "update cost_items set has_synced = 'D'"
						+ " where item_id = ?";
			} else {
				sql = "delete from cost_items"
						+ " where item_id = ?";
			}
			dbw.execSQL(sql, new Object[] { cost.getReceiptId() });
			return true;
		} catch (Exception ex) {
			Log.e("CostItems.delete()", "支出项目删除失败！" + ex.getMessage());
			return false;
		} finally {
			dbw.close();
		}
	}

	/* 以下为各界面调用时所用的名称，参数均为支出项目编号 */

	public Receipt findById(String costId) {
		// findById and findByCode both load the item through getObj.
		return getObj(costId);
	}

	public Receipt findByCode(String costId) {
		return getObj(costId);
	}

	/**
	 * countReferences and getNameById forward to getUseCount and getName unchanged.
	 */
	public int countReferences(String costId) {
		return getUseCount(costId);
	}

	public String getNameById(String costId) {
		return getName(costId);
	}

	/** 指定支出分类下的支出项目 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void loadByCategory(Context context, String categoryId, List<Map<String, CharSequence>> items) {
		// The raw cast lets queryAll fill the list with Map<String, Object> rows whose
		// ListItemImage value is a Drawable. Callers must read that entry as an Object, not as a
		// CharSequence, or a ClassCastException follows.
		queryAll(context, categoryId, (List) items);
	}
}
