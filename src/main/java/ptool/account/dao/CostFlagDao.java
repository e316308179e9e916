/*
 * Gathers every distinct non-empty cost_flag used by non-deleted cost_details or cost_template
 * rows into a caller-supplied list of maps. Each map uses the flag text as both title and id, with
 * a fixed folder drawable resource id as its image.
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

public class CostFlagDao {
	private DatabaseHelper dbHelper = null;

	public CostFlagDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public void getForChoose(List<HashMap<String, Object>> listData) {
		listData.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		Cursor cursor = null;
		try {
			// UNION also drops duplicates across the two tables, so a flag used in both appears
			// once.
			String sql = "select cost_flag "
					+ " from cost_details "
					+ " where has_synced <> 'D' "
					+ " group by cost_flag"
					+ " union"
					+ " select cost_flag "
					+ " from cost_template "
					+ " where has_synced <> 'D' "
					+ " group by cost_flag";
			cursor = db.rawQuery(sql, null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (cursor.moveToNext()) {
				// Empty and null flags are skipped.
				if(cursor.getString(0) != null && !cursor.getString(0).equals("")){
					map = new HashMap<String, Object>();
					// Stores an Integer resource id, not a Drawable as the other DAOs' list maps
					// do.
					map.put("ListItemImage", R.drawable.thirdparty_folder);
					map.put("ListItemTitle", cursor.getString(0));
					map.put("ListItemId", cursor.getString(0));
					listData.add(map);
				}
			}
		} catch (Exception e) {
			Log.e("CostFlag.getForChoose()", "支出标签查询失败！" + e.getMessage());
		} finally {
			// Closing in finally releases the cursor even when reading rows throws partway.
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}
}
