/*
 * Reads and writes the cost_category table through a DatabaseHelper. Each method opens its own
 * database handle and closes it in finally, so no connection outlives a call. Every write stamps
 * last_md_date with the current time and resets has_synced to "否". Rows marked "是" are never
 * physically deleted: they get has_synced 'D', which the list queries and usage count filter out.
 * Errors are logged and never thrown; callers get false, -1, an empty object, an empty string or a
 * partly filled list instead.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.InvoiceItem;
import ptool.account.util.AccountUtil;

public class CostCategoryDao {
	/**
	 * A fresh helper per DAO instance; methods open and close their own handle from it, so calls
	 * from one instance don't share an open database.
	 */
	private DatabaseHelper dbHelper = null;

	public CostCategoryDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Inserts the item as unsynced with the current time. It returns true only when execSQL does
	 * not throw; any failure, such as a constraint error on category_id, is logged and turned into
	 * false.
	 */
	public Boolean add(InvoiceItem item) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			database.execSQL("insert into cost_category(category_id," +
					"category_name ,active,last_md_date,has_synced, " +
					"sequence,icon_name) " +
					"values(?,?,?,?,?,?,?)",
					new Object[] { item.getId(), item.getName(), item.getActive(), 
						AccountUtil.getCurrentTime(), "否", item.getSequence(), item.getIconName() });
		} catch (Exception e) {
			Log.e("CostCategory.add()", "支出类型增加失败！" + e.getMessage());
			return false;
		} finally {
			database.close();
		}
		return true;
	}

	/**
	 * Overwrites every column except category_id and marks the row unsynced. execSQL reports no
	 * row count, so an id that matches nothing still returns true.
	 */
	public Boolean update(InvoiceItem item) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			database.execSQL("update cost_category set category_name = ? ,active = ?," +
					"last_md_date = ?,has_synced = ?,sequence =?,icon_name=? " +
					"where category_id = ?",
					new Object[] {  item.getName(), 
							item.getActive(), AccountUtil.getCurrentTime(),
							"否", item.getSequence(), item.getIconName(), item.getId()});
		} catch (Exception e) {
			Log.e("CostCategory.update()", "支出类型更新失败！" + e.getMessage());
			return false;
		} finally {
			database.close();
		}
		return true;
	}

	/**
	 * A row already marked "是" is kept with has_synced 'D' so list queries hide it; any other row
	 * is removed outright. A null getHasSynced() throws inside the try, which is logged and
	 * returns false.
	 */
	public Boolean delete(InvoiceItem item) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			if (item.getHasSynced().equals("是")) {
				database.execSQL("update cost_category set has_synced = 'D' where category_id = ?",
						new Object[] {item.getId()});
			} else {
				database.execSQL("delete from cost_category where category_id = ?",
						new Object[] {item.getId()});
			}
		} catch (Exception e) {
			Log.e("CostCategory.delete()", "支出类型删除失败！" + e.getMessage());
			return false;
		} finally {
			database.close();
		}
		return true;
	}

	/**
	 * Always returns a non-null item. When no row matches or the query fails, its fields keep
	 * their defaults. This lookup does not filter out 'D' rows.
	 */
	public InvoiceItem getObj(String id) {
		InvoiceItem item = new InvoiceItem();
		SQLiteDatabase database = dbHelper.openReadable();
		try {
			Cursor cursor = database.rawQuery("select category_id, category_name,"
					+ "active,sequence,has_synced,last_md_date,icon_name from cost_category where category_id = ?",
					new String[] { id });
			if (cursor.moveToFirst()) {
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setActive(cursor.getString(2));
				item.setSequence(cursor.getInt(3));
				item.setHasSynced(cursor.getString(4));
				item.setLastMdDate(cursor.getString(5));
				item.setIconName(cursor.getString(6));
			}
			cursor.close();
		} catch (Exception e) {  
			Log.e("CostCategory.getObj()", "支出类型查询失败！" + e.getMessage());
		} finally {
			database.close();
		}
		return item;
	}

	/**
	 * Returns "" when the id is unknown or the query fails. Soft-deleted rows still resolve to
	 * their name.
	 */
	public String getValue(String id) {
		String value = "";
		SQLiteDatabase database = dbHelper.openReadable();
		try {
			Cursor cursor = database.rawQuery("SELECT category_name FROM cost_category "
					+ " where category_id = ?", new String[] { id });
			if (cursor.moveToFirst()) {
				value = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostCategory.getValue()", "获取支出类型信息失败！" + e.getMessage());
		} finally {
			database.close();
		}
		return value;
	}

	/**
	 * Matches on category_name rather than category_id, so every row sharing that name receives
	 * the same sequence.
	 */
	public Boolean updateSequence(String categoryName, int seq) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			database.execSQL("update cost_category set last_md_date = ?,has_synced = ?," +
					"sequence = ? where category_name = ? ",
					new Object[] { AccountUtil.getCurrentTime(), "否", seq, categoryName });
		} catch (Exception e) {
			Log.e("CostCategory.updateSequence()", "支出类型排序 更新失败！"
					+ e.getMessage());
			return false;
		} finally {
			database.close();
		}
		return true;
	}
	/** 获取使用次数 **/
	public int getUseCount(String id) {
		int count = 0;
		// Sums the non-deleted cost_details rows and cost_template rows that reference the id,
		// plus one if the id is the value stored in sys_pass under 'fee_cost_category'. Example: 3
		// details and 2 templates for a category that is also that stored value give 6. A failure
		// returns -1, so it cannot be mistaken for an unused category (0).
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			Cursor cursor = database.rawQuery("select count(detail_id) from cost_details "
							+ " where category = ? and has_synced <> 'D'",
							new String[] { id });
			if (cursor.moveToFirst())
				count = cursor.getInt(0);
			cursor.close();

			cursor = database.rawQuery("select count(template_id) from cost_template "
							+ " where category = ? and has_synced <> 'D'",
					new String[] { id });
			if (cursor.moveToFirst())
				count += cursor.getInt(0);
			cursor.close();

			cursor = database.rawQuery("SELECT pass_value FROM sys_pass "
					+ " where pass_id = 'fee_cost_category'", null);
			if (cursor.moveToFirst()) {
				// A null pass_value makes equals throw, which lands in the catch and yields -1.
				if (cursor.getString(0).equals(id))
					count++;
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostCategory.getUseCount()", "支出类型使用次数统计失败！"
					+ e.getMessage());
			return -1;
		} finally {
			database.close();
		}
		return count;
	}
	
	public void queryAll(Context context,List<HashMap<String, Object>> listData) {
		// Cleared first so the result holds only this query's rows, ordered by sequence.
		listData.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			String sql = "select category_id,category_name,icon_name,active,sequence,has_synced,last_md_date" +
				    " from cost_category where has_synced <> 'D' order by sequence";			
			Cursor cursor = db.rawQuery(sql, null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (cursor.moveToNext()) {
				// A new map per row is required; reusing one map would make every list entry show
				// the last row.
				map = new HashMap<String, Object>();
				Drawable icon = null;
				// Inactive rows always get the inactive icon, whatever icon_name holds. Active
				// rows try the named list icon and fall back to the default when the name is empty
				// or the lookup returns null.
				if(!cursor.getString(3).equals("是")){
					icon = AccountUtil.getInactiveIcon(context);
				}else{
					if(!cursor.getString(2).equals("")){
						icon = AccountUtil.getCostCategoryListIcon(cursor.getString(2));
					}
					if(icon==null){
						icon = AccountUtil.getDefaultCostCategoryListIcon(context);
					}
				}
				map.put("ListItemImage", icon);
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				listData.add(map);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostCategory.queryAll()", "支出类型查询失败！" + e.getMessage());
		} finally {
			db.close();
		}
	}

	/**
	 * The argument is matched against category_name, not category_id. No matching row gives null,
	 * while an exception gives the noimage drawable.
	 */
	public Drawable getImage(Context context, String id) {
		Drawable icon = null;
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			Cursor cursor = db.rawQuery("select icon_name from cost_category where "
					+ "category_name = ?", new String[] { id });
			if (cursor.moveToFirst()) {
				if(!cursor.getString(0).equals("")){
					icon = AccountUtil.getCostCategoryIcon(cursor.getString(0));
				}
				if(icon==null){
					icon = AccountUtil.getDefaultCostCategoryIcon(context);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostCategory.getImage()", "获取图形失败！" + e.getMessage());
			return context.getResources().getDrawable(R.drawable.noimage);
		} finally {
			db.close();
		}
		return icon;
	}
	
	/**
	 * Lists only active, non-deleted categories. It uses getCostCategoryIcon rather than the
	 * list-icon variant, with the same map keys as queryAll.
	 */
	public void getForChoose(Context context,List<HashMap<String, Object>> listData) {
		listData.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			String sql = "select category_id, category_name,icon_name "
					+ " from cost_category where active = '是' and has_synced <> 'D' order by sequence";
			Cursor cursor = db.rawQuery(sql, null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (cursor.moveToNext()) {
				map = new HashMap<String, Object>();
				Drawable icon = null;
				if(!cursor.getString(2).equals("")){
					icon = AccountUtil.getCostCategoryIcon(cursor.getString(2));
				}
				if(icon==null){
					icon = AccountUtil.getDefaultCostCategoryIcon(context);
				}
				map.put("ListItemImage", icon);
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				listData.add(map);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostCategory.getForChoose()", "支出类型查询失败！" + e.getMessage());
		} finally {
			db.close();
		}
	}
	
	/**
	 * Same query and icon fallback as getForChoose, but it stores the values under the
	 * costCategory* keys for a different adapter.
	 */
	public void getForTreeChoose(Context context,List<HashMap<String, Object>> listData) {
		listData.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			String sql = "select category_id, category_name,icon_name "
					+ " from cost_category where active = '是' and has_synced <> 'D' order by sequence";
			Cursor cursor = db.rawQuery(sql, null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (cursor.moveToNext()) {
				map = new HashMap<String, Object>();
				Drawable icon = null;
				if(!cursor.getString(2).equals("")){
					icon = AccountUtil.getCostCategoryIcon(cursor.getString(2));
				}
				if(icon==null){
					icon = AccountUtil.getDefaultCostCategoryIcon(context);
				}
				map.put("costCategoryImage", icon);
				map.put("costCategoryTitle", cursor.getString(1));
				map.put("costCategoryId", cursor.getString(0));
				listData.add(map);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostCategory.getForTreeChoose()", "支出类型查询失败！" + e.getMessage());
		} finally {
			db.close();
		}
	}

	/* 以下为各界面调用时所用的名称，参数均为支出分类编号 */

	public int countUsage(String id) {
		return getUseCount(id);
	}

	/**
	 * Passes the argument to getObj, which matches category_id.
	 */
	public InvoiceItem findCategoryByName(String id) {
		return getObj(id);
	}

	public String getNameById(String id) {
		return getValue(id);
	}
}
