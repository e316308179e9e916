/*
 * Reads card-issuing bank rows from credit_bank. It returns either one bank's values as a Period
 * or all non-deleted banks as list rows, and each call opens and closes its own database.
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
import ptool.account.model.Period;

public class CreditBankDao {
    private DatabaseHelper dbHelper;
    
    public CreditBankDao(Context context){
    	this.dbHelper = new DatabaseHelper(context);
    }
    
	/*
     * 返回银行信息对象
     */
    public Period loadBank(String id) {
    	Period startEnd = new Period();
    	SQLiteDatabase db = dbHelper.openReadableDatabase();
    	try{
    		// Columns go into the Period fields named by the setters: account_begin into
    		// startMonth, account_end into endYear, account_date into endMonth and credit_type
    		// into startYear. When no row matches, the Period keeps its defaults.
    		Cursor c = db.rawQuery( "select account_begin,account_end,account_date,credit_type from credit_bank " +
        			" where bank_id = ? ",new String[] {id});
        	if(c.moveToFirst()){
        		startEnd.setStartMonth(c.getInt(0));
        		startEnd.setEndYear(c.getInt(1));
        		startEnd.setEndMonth(c.getInt(2));
        		startEnd.setStartYear(c.getInt(3));
        	}
        	c.close();
    	}catch(Exception ex){
    		Log.e("CreditBankService.getObj()", "获取发卡银行对象失败！"+ex.getMessage());
    	}finally{
    		db.close();
    	}
    	return startEnd;
    }
    
    /*
     * 选择查询
     */
	public void getForChoose(List<HashMap<String, Object>> itemList) {
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
	    	itemList.clear();
	    	Cursor c = db.rawQuery("select bank_id, bank_name,credit_type from credit_bank where has_synced <> 'D'", null);
			
			HashMap<String, Object> map; 
			while (c.moveToNext()) { 
				map = new HashMap<String, Object>(); 
				// Every bank gets the same int resource id as its image. credit_type is selected
				// but not used.
				map.put("ListItemImage", R.drawable.cost);
				map.put("ListItemTitle", c.getString(1));
				map.put("ListItemId", c.getString(0));
				itemList.add(map);
			}
			c.close();
	    }catch(Exception ex){
    		Log.e("CreditBankService.getForChoose()", "获取发卡银行记录失败！"+ex.getMessage());
    	}finally{
    		db.close();
    	}
	}

}
