/*
 * Collects the distinct income flags used by non-deleted income records and income templates, and
 * turns them into list rows for choosing a flag.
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

public class IncomeFlagDao {
    private DatabaseHelper dbHelper;
    
    public IncomeFlagDao(Context context){
    	this.dbHelper = new DatabaseHelper(context);
    }

	/*
     * 收入标签选择查询
     */
    public void listFlags(List<HashMap<String, Object>> itemList){
    	itemList.clear();
    	SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
	    	// union merges the two tables and drops duplicates, so a flag used in both appears
	    	// once. group by already makes each side distinct.
	    	Cursor c = db.rawQuery("select income_flag " +
					" from income_details  where has_synced <> 'D'  group by income_flag " +
					" union " +
					"select income_flag " +
					" from income_template  where has_synced <> 'D'  group by income_flag", null);
	    	
			HashMap<String, Object> map;
			try{
			while (c.moveToNext()) {
				// Empty flags are skipped. The flag text serves as both title and id. A null flag
				// is skipped as well.
				if(c.getString(0) != null && !c.getString(0).equals("")){
					map = new HashMap<String, Object>();
					// Every flag gets the same resource id as its image.
					map.put("ListItemImage",  R.drawable.cost);
					map.put("ListItemTitle", c.getString(0));
					map.put("ListItemId", c.getString(0));
					itemList.add(map);
				}
				
			}
		
			}finally{
				// The cursor is closed even if a row throws. The outer catch then logs the error,
				// and the rows added so far are kept.
				c.close();
			}
		}catch(Exception ex){
    		Log.e("IncomeFlag.getForChoose()", "收入标签查询失败！"+ex.getMessage());
    	}finally{
    		db.close();
    	}
    }

}
