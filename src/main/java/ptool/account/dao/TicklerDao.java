/*
 * Reads and writes rows of the tickler table through a DatabaseHelper, mapping columns onto
 * AccountDetail objects or onto HashMaps keyed for list views. Each method opens its own database
 * handle and closes it in a finally block, so calls need no set order and share no connection.
 * Rows whose has_synced is 'D' are hidden from both list queries; delete sets that mark on synced
 * rows and removes other rows outright. Failures are logged and swallowed: reads leave the result
 * empty or partly filled, and writes return false.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.AccountDetail;
import ptool.account.util.AccountUtil;

/**
 * 备忘录表操作类
 */
public class TicklerDao {

	/**
	 * Built once per DAO; each method asks it for a fresh readable or writable handle and closes
	 * that handle itself.
	 */
	private DatabaseHelper dbHelper;

	public TicklerDao(Context context) {

		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Always returns a new AccountDetail, even when no row matches or the query throws, so a miss
	 * shows up only as unset fields, never as null. Columns map onto differently named fields:
	 * tickler_type goes into name and tickler_date into remark, the same pairing insert and update
	 * use in reverse.
	 */
	public AccountDetail findById(String id) {
		AccountDetail obj = new AccountDetail();
		SQLiteDatabase db = dbHelper.getReadDb();
		try {
			Cursor cursor = db.rawQuery(
					"select tickler_id,tickler_type ,tickler_title,tickler_content,"
							+ "tickler_date,last_md_date,has_synced,latitude,longitude,has_map,map_id"
							+ " from tickler where tickler_id = ?",
					new String[] { id });
			if (cursor.moveToFirst()) {
				obj.setId(cursor.getString(0));
				obj.setName(cursor.getString(1));
				obj.setTitle(cursor.getString(2));
				obj.setContent(cursor.getString(3));
				obj.setRemark(cursor.getString(4));
				obj.setLastModifiedDate(cursor.getString(5));
				obj.setHasSynced(cursor.getString(6));
				// A NULL latitude, longitude or has_map becomes 0, 0 and "N", so rows saved
				// without a location read as having no map.
				if (cursor.isNull(7)) {
					obj.setLatitude(0);
				} else {
					obj.setLatitude(cursor.getDouble(7));
				}
				if (cursor.isNull(8)) {
					obj.setLongitude(0);
				} else {
					obj.setLongitude(cursor.getDouble(8));
				}
				if (cursor.isNull(9)) {
					obj.setHasMap("N");
				} else {
					obj.setHasMap(cursor.getString(9));
				}
				obj.setMapId(cursor.getString(10));
			}

			cursor.close();

		} catch (Exception ex) {
			Log.e("Tickler.getObj()", "获取备忘录对象失败！" + ex.getMessage());
		} finally {
			db.close();
		}

		return obj;
	}

	/**
	 * Clears the list first, then adds one entry per distinct tickler_type among rows not marked
	 * 'D'. The type string serves as both title and id.
	 */
	public void queryCategories(List<HashMap<String, Object>> list) {
		list.clear();

		SQLiteDatabase db = dbHelper.getReadDb();
		Cursor cursor = null;
		try {
			cursor = db
					.rawQuery(
							"select tickler_type "
									+ " from tickler "
									+ " where has_synced <> 'D' "
									+ " group by tickler_type",
							null);
			while (cursor.moveToNext()) {

				// Empty-string types are skipped so a blank category never shows in the list.
				if (!cursor.getString(0).equals("")) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ListItemImage", R.drawable.ico_category);
					map.put("ListItemTitle", cursor.getString(0));
					map.put("ListItemId", cursor.getString(0));
					list.add(map);
				}
			}

		} catch (Exception ex) {
			Log.e("Tickler.getForChoose()", "备忘录分类查询失败！" + ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

	}

	/**
	 * strWhere is pasted straight after the has_synced filter, so it must be empty or start with "
	 * and ...", for example " and tickler_type = 'x'". Rows come back newest first by
	 * tickler_date.
	 */
	public void queryAll(List<HashMap<String, Object>> list, String strWhere) {
		SQLiteDatabase db = dbHelper.getReadDb();
		try {
			list.clear();

			Cursor cursor = db
					.rawQuery(
							"select tickler_id,tickler_type, "
									+ "tickler_title,tickler_content,tickler_date,latitude,longitude,has_map "
									+ " from tickler where has_synced <> 'D'"
									+ strWhere + " order by tickler_date desc",
							null);
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ListTicklerImage", R.drawable.ico_tickler);
				map.put("ListTicklerId", cursor.getString(0));
				map.put("ListTicklerTitle", cursor.getString(2));
				map.put("ListTicklerType", cursor.getString(1));
				map.put("ListTicklerDate",
						AccountUtil.formatDate(cursor.getString(4)));
				map.put("ListTicklerContent", cursor.getString(3));
				// A NULL coordinate is stored as Integer 0 while a present one is a Double, so
				// readers of these keys should treat the value as a Number.
				if (cursor.isNull(5)) {
					map.put("ListTicklerLat", 0);
				} else {
					map.put("ListTicklerLat", cursor.getDouble(5));
				}
				if (cursor.isNull(6)) {
					map.put("ListTicklerLon", 0);
				} else {
					map.put("ListTicklerLon", cursor.getDouble(6));
				}
				if (cursor.isNull(7)) {
					map.put("ListTicklerHasMap", "N");
				} else {
					map.put("ListTicklerHasMap", cursor.getString(7));
				}
				list.add(map);
			}

			cursor.close();
		} catch (Exception ex) {
			Log.e("Tickler.queryAll()", "获取备忘录失败！" + ex.getMessage());
		} finally {
			db.close();
		}
	}

	/**
	 * 新增
	 */
	public boolean insert(AccountDetail obj) {
		// last_md_date is stamped with the current time and has_synced is set to "否", so a new row
		// counts as unsynced and a later delete removes it outright. The values follow the column
		// list, so name goes into tickler_type and remark into tickler_date.
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWriteDb();
		try {
			db.execSQL(
					"insert into tickler(tickler_id,tickler_type ,tickler_title,tickler_content,"
							+ "tickler_date,last_md_date,has_synced,latitude,longitude,has_map,map_id)"
							+ " values(?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { obj.getId(), obj.getName(),
							obj.getTitle(), obj.getContent(), obj.getRemark(),
							AccountUtil.getCurrentTime(),
							"否", Double.valueOf(obj.getLatitude()),
							Double.valueOf(obj.getLongitude()),
							obj.getHasMap(), obj.getMapId() });
		} catch (Exception ex) {
			result = false;
			Log.e("Tickler.add()", "备忘录新增失败！" + ex.getMessage());
		} finally {
			db.close();
		}

		return result;
	}

	/**
	 * 修改
	 */
	public boolean update(AccountDetail obj) {
		// Rewrites every column of the row with this id and sets has_synced back to "否", so an
		// edited row counts as unsynced again. An id that matches no row changes nothing, and the
		// method still returns true.
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWriteDb();
		try {
			db.execSQL(
					"update tickler set tickler_type = ? ,tickler_title = ?,"
							+ "tickler_content= ?,tickler_date = ?,last_md_date = ?,has_synced = ?,"
							+ "latitude = ?,longitude=?,has_map=?,map_id=?"
							+ " where tickler_id = ?",
					new Object[] { obj.getName(), obj.getTitle(),
							obj.getContent(), obj.getRemark(),
							AccountUtil.getCurrentTime(),
							"否", Double.valueOf(obj.getLatitude()),
							Double.valueOf(obj.getLongitude()),
							obj.getHasMap(), obj.getMapId(),
							obj.getId() });
		} catch (Exception ex) {
			result = false;
			Log.e("Tickler.update()", "备忘录更新失败！" + ex.getMessage());
		} finally {
			db.close();
		}

		return result;
	}

	/**
	 * 删除
	 */
	public boolean delete(AccountDetail obj) {
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWriteDb();
		try {
			// Only a row flagged "是" is kept and marked 'D', which hides it from both list
			// queries; any other flag value deletes the row. A null flag throws inside the try, so
			// the method returns false.
			if (obj.getHasSynced().equals("是")) {
				// 标记删除
				db.execSQL(
						"update tickler set has_synced = 'D' where tickler_id = ?",
						new Object[] { obj.getId() });
			} else {
				// 物理删除
				db.execSQL("delete from tickler where tickler_id = ?",
						new Object[] { obj.getId() });
			}

		} catch (Exception ex) {
			result = false;
			Log.e("Tickler.delete()", "备忘录删除失败！" + ex.getMessage());
		} finally {
			db.close();
		}

		return result;
	}

}
