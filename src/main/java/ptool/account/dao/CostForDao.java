/*
 * Reads and writes the cost_for table, mapping rows to TaxRecord objects and to list maps for the
 * screens. Each method opens and closes its own database handle. Writes stamp last_md_date and
 * reset has_synced to "否". Deleting a row marked "是" only flags it 'D', and the list queries and
 * usage count skip such rows. Failures are logged rather than thrown.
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
import ptool.account.model.TaxRecord;
import ptool.account.util.AccountUtil;

/** 费用支出对象 **/
public class CostForDao {

	/**
	 * One helper per DAO instance; no database handle is kept open between method calls.
	 */
	private DatabaseHelper dbHelper = null;

	public CostForDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Always returns a non-null record, left at its defaults when for_id is unknown or the query
	 * fails. Soft-deleted rows are still returned.
	 */
	public TaxRecord getObj(String id) {
		TaxRecord obj = new TaxRecord();
		SQLiteDatabase database = dbHelper.openReadable();
		try {
			Cursor cursor = database.rawQuery("select for_id,for_name,"
					+ "active,sequence,has_synced,last_md_date,icon_name "
					+ "from cost_for  where for_id = ?",
					new String[] { id });
			if (cursor.moveToFirst()) {
				obj.setId(cursor.getString(0));
				obj.setName(cursor.getString(1));
				obj.setActive(cursor.getString(2));
				obj.setSequence(cursor.getInt(3));
				obj.setHasSynced(cursor.getString(4));
				obj.setLastMdDate(cursor.getString(5));
				obj.setIconName(cursor.getString(6));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostFor.getObj()", "支出对象查询失败！" + e.getMessage());
		} finally {
			database.close();
		}
		return obj;
	}

	/**
	 * Returns true from inside the try; finally still closes the database before the value reaches
	 * the caller. Any exception yields false.
	 */
	public Boolean add(TaxRecord obj) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			database.execSQL("insert into cost_for(for_id,for_name ,active,last_md_date,has_synced, "
					+ "sequence,icon_name) " + "values(?,?,?,?,?,?,?)",
					new Object[] { obj.getId(), obj.getName(), obj.getActive(),
							AccountUtil.getCurrentTime(), "否", obj.getSequence(), obj.getIconName() });
			return true;
		} catch (Exception e) {
			Log.e("CostFor.add()", "支出对象增加失败！" + e.getMessage());
			return false;
		} finally {
			database.close();
		}
	}

	/**
	 * Overwrites all columns except for_id and marks the row unsynced. A non-matching id still
	 * returns true, because execSQL reports no row count.
	 */
	public Boolean update(TaxRecord obj) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			database.execSQL("update cost_for set for_name = ? ,active = ?,last_md_date = ?,has_synced = ?,sequence =?,icon_name=? where for_id = ?",
					new Object[] { obj.getName(), obj.getActive(), AccountUtil.getCurrentTime(), "否", obj.getSequence(), obj.getIconName(), obj.getId() });
			return true;
		} catch (Exception e) {
			Log.e("CostFor.update()", "支出对象更新失败！" + e.getMessage());
			return false;
		} finally {
			database.close();
		}
	}

	/**
	 * A row marked "是" becomes has_synced 'D', and any other row is deleted. This returns nothing,
	 * so a failure, including a null getHasSynced(), is visible only in the log.
	 */
	public void delete(TaxRecord obj) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			if (obj.getHasSynced().equals("是")) {
				database.execSQL("update cost_for set has_synced = 'D' where for_id = ?",
						new Object[] { obj.getId() });
			} else {
				database.execSQL("delete from cost_for where for_id = ?", new Object[] { obj.getId() });
			}
		} catch (Exception e) {
			Log.e("CostFor.delete()", "支出对象删除失败！" + e.getMessage());
		} finally {
			database.close();
		}
	}

	/**
	 * Returns "" for an unknown id or on error, and resolves soft-deleted rows too.
	 */
	public String getValue(String id) {
		String value = "";
		SQLiteDatabase database = dbHelper.openReadable();
		try {
			Cursor cursor = database.rawQuery("SELECT for_name FROM cost_for "
					+ " where for_id = ?", new String[] { id });
			if (cursor.moveToFirst()) {
				value = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostFor.getValue()", "获取支出对象信息失败！" + e.getMessage());
		} finally {
			database.close();
		}
		return value;
	}

	/**
	 * Looks up by for_name even though the parameter is called id. No match returns null, and an
	 * exception returns the nouser drawable.
	 */
	public Drawable getImage(Context context, String id) {
		Drawable icon = null;
		SQLiteDatabase database = dbHelper.openReadable();
		try {
			Cursor cursor = database.rawQuery("select icon_name "
					+ "from cost_for where " + "for_name = ?",
					new String[] { id });
			if (cursor.moveToFirst()) {
				if (!cursor.getString(0).equals("")) {
					icon = AccountUtil.getCostForIcon(cursor.getString(0));
				}
				if (icon == null) {
					icon = AccountUtil.getDefaultCostForIcon(context);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostFor.getImage()", "获取图形失败！" + e.getMessage());
			return context.getResources().getDrawable(R.drawable.nouser);
		} finally {
			database.close();
		}
		return icon;
	}

	/** 获取使用次数 **/
	public int getUseCount(String id) {
		// Counts non-deleted cost_details and cost_template rows whose cost_for equals the id,
		// plus one if sys_pass 'fee_cost_for' holds it. Example: 1 detail and 4 templates give 5,
		// or 6 if the id is also that stored value. A failure returns -1.
		int count = 0;
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			Cursor cursor = database.rawQuery("select count(detail_id) from cost_details "
							+ " where cost_for = ? and has_synced <> 'D'",
							new String[] { id });
			if (cursor.moveToFirst())
				count = cursor.getInt(0);
			cursor.close();

			cursor = database.rawQuery("select count(template_id) from cost_template "
					+ " where cost_for = ? and has_synced <> 'D'",
							new String[] { id });
			if (cursor.moveToFirst())
				count += cursor.getInt(0);
			cursor.close();
			
			cursor = database.rawQuery("SELECT pass_value FROM sys_pass "
					+ " where pass_id = 'fee_cost_for'", null);
			if (cursor.moveToFirst()) {
				if (cursor.getString(0).equals(id))
					count++;
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostFor.getUseCount()", "支出对象使用次数统计失败！"
					+ e.getMessage());
			return -1;
		} finally {
			database.close();
		}
		return count;
	}

	/**
	 * Matches on for_name, so every row sharing that name gets the same sequence and is marked
	 * unsynced.
	 */
	public Boolean updateSequence(String forName, int seq) {
		SQLiteDatabase database = dbHelper.openWritable();
		try {
			database.execSQL("update cost_for set last_md_date = ?,has_synced = ?,"
					+ "sequence = ? where for_name = ? ",
					new Object[] { AccountUtil.getCurrentTime(), "否", seq, forName });
		} catch (Exception e) {
			Log.e("CostFor.updateSequence()", "支出对象排序 更新失败！"
					+ e.getMessage());
			return false;
		} finally {
			database.close();
		}
		return true;
	}
	
	/**
	 * Only active, non-deleted rows in sequence order. The named icon is used unless icon_name is
	 * empty or the lookup returns null, in which case the default icon is used.
	 */
	public void getForChoose(Context context,List<HashMap<String, Object>> listData) {
		listData.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			String sql = "select for_id, for_name,icon_name "
					+ " from cost_for where active = '是' and has_synced <> 'D' order by sequence";
			Cursor cursor = db.rawQuery(sql, null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (cursor.moveToNext()) {
				map = new HashMap<String, Object>();
				Drawable icon = null;
				if(!cursor.getString(2).equals("")){
					icon = AccountUtil.getCostForIcon(cursor.getString(2));
				}
				if(icon==null){
					icon = AccountUtil.getDefaultCostForIcon(context);
				}
				map.put("ListItemImage", icon);
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				listData.add(map);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostFor.getForChoose()", "支出对象查询失败！" + e.getMessage());
		} finally {
			db.close();
		}
	}

	public void queryAll(Context context,List<HashMap<String, Object>> listData) {
		listData.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			String sql = "select for_id,for_name,icon_name,active,sequence,has_synced,last_md_date" +
					" from cost_for " +
					" where has_synced <> 'D'" +
					" order by sequence";

			Cursor cursor = db.rawQuery(sql, null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (cursor.moveToNext()) {
				// Each row needs its own map; a shared map would leave every entry holding the
				// last row's values.
				map = new HashMap<String, Object>();
				Drawable icon = null;
				// Inactive rows get the inactive icon regardless of icon_name. A null active value
				// throws, leaving the list filled only up to that row.
				if(!cursor.getString(3).equals("是")){
					icon = AccountUtil.getInactiveIcon(context);
				}else{
					if(!cursor.getString(2).equals("")){
						icon = AccountUtil.getCostForIcon(cursor.getString(2));
					}
					if(icon==null){
						icon = AccountUtil.getDefaultCostForIcon(context);
					}
				}
				map.put("ListItemImage", icon);
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				listData.add(map);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CostFor.queryAll()", "支出对象查询失败！" + e.getMessage());
		} finally {
			db.close();
		}
	}

	/* 以下为各界面调用时所用的名称，参数均为支出对象编号 */

	public int countUsage(String id) {
		return getUseCount(id);
	}

	/**
	 * Forwards to getObj, which matches for_id rather than a name.
	 */
	public TaxRecord findTaxByName(String id) {
		return getObj(id);
	}

	public String getNameById(String id) {
		return getValue(id);
	}
}
