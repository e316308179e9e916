/*
 * Manages income types in the income_type table using BillingRecord as the carrier, and supplies
 * their icons for list screens. Each method opens and closes its own database through
 * DatabaseHelper, so calls are independent of each other. Writes stamp last_md_date and set
 * has_synced to "否"; delete marks synced types 'D' instead of removing them, and the list and
 * count queries skip 'D' rows. Icons come from the stored icon_name via AccountUtil.loadIcon, with
 * a default used when the name is empty or nothing loads.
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
import ptool.account.model.BillingRecord;
import ptool.account.util.AccountUtil;

public class IncomeTypeStore {
	private DatabaseHelper dbHelper;
	
	public IncomeTypeStore(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Columns map to BillingRecord as: type_id to bill id, type_name to billing account, active to
	 * billing cycle, sequence to cycle day, has_synced to due note, last_md_date to invoice ref
	 * and icon_name to payment note. add, update and delete rely on the same pairing. When nothing
	 * matches or the query fails, the new empty BillingRecord is returned.
	 */
	public BillingRecord getObj(String strId) {

		BillingRecord btObj = new BillingRecord();
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {			
			Cursor c= db.rawQuery("select type_id, type_name,active,sequence,has_synced,last_md_date,icon_name from income_type where type_id = ?",
								new String[]{strId});
			if (c.moveToFirst()) {
				btObj.setBillId(c.getString(0));
				btObj.setBillingAccount(c.getString(1));
				btObj.setBillingCycle(c.getString(2));
				btObj.setCycleDay(c.getInt(3));
				btObj.setDueNote(c.getString(4));
				btObj.setInvoiceRef(c.getString(5));
				btObj.setPaymentNote(c.getString(6));
			}
			c.close();
		} catch(Exception e) {
			Log.e("IncomeType.getObj()", "收入类型查询失败！" + e.getMessage());
		} finally {
			db.close();
		}
		
		return btObj;
	}
	
	/**
	 * Lists every type not marked 'D', inactive ones included, in sequence order; the caller's
	 * list is cleared first.
	 */
	public void queryAll(Context _context,List<Map<String, Object>> listItem)
	{
		listItem.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {	
			Cursor c= db.rawQuery("select type_id,type_name,icon_name,active,sequence,has_synced,last_md_date from income_type where has_synced <> 'D' order by sequence",
									null);
			Map<String, Object> map = new HashMap<String, Object>();
            while (c.moveToNext()) 
            {		            	
            	map = new HashMap<String, Object>();
            	Drawable dra;
            	// Any active value other than "是" gets the inactive icon whatever icon_name holds,
            	// so disabled types all look alike in the list.
            	if (!c.getString(3).equals("是")) dra = AccountUtil.inactiveTypeIcon(_context);
            	else {
                	if (!c.getString(2).equals("")) dra = AccountUtil.loadIcon(c.getString(2));
            		else dra = null;
                    
                    //默认图片
                    if (dra == null) dra = AccountUtil.defaultIncomeTypeIcon(_context);
            	}
            	               
                map.put("ListItemImage", dra);                
                map.put("ListItemTitle", c.getString(1));
                map.put("ListItemId", c.getString(0));
            	listItem.add(map);
            }
			c.close();
		} catch(Exception e) {
			Log.e("IncomeType.queryAll()", "收入类型查询失败！" + e.getMessage());
		} finally {
			db.close();
		}		
	}
	
	/**
	 * Adds up references from income_details and from income_template, both ignoring rows marked
	 * 'D'; for example, 3 details plus 2 templates gives 5. If either query throws, -1 is returned
	 * instead of a partial sum.
	 */
	public int getUseCount(String strId)
	{
		int iCount = 0;	
		SQLiteDatabase db = dbHelper.openWritable();

		try {
			Cursor c= db.rawQuery("select count(detail_id) from income_details  where type = ? and has_synced <> 'D'",
									new String[]{strId});
			
			if (c.moveToFirst()) 
			{
				iCount = c.getInt(0); 
			}
			c.close();
			Cursor c1= db.rawQuery("select count(template_id) from income_template  where type = ? and has_synced <> 'D'",
					new String[]{strId});
			
			if (c1.moveToFirst()) 
			{
				iCount += c1.getInt(0); 
			}	
			c1.close();
		} catch(Exception e) {
			Log.e("IncomeType.getUseCount()", "收入类型使用次数统计失败！" + e.getMessage());
			return -1;
		} finally {
			db.close();
		}	
		
		return iCount;
	}
	
	/**
	 * sequence is taken from getCycleDay() and icon_name from getPaymentNote(), matching the order
	 * in which getObj reads them.
	 */
	public Boolean add(BillingRecord btObj){
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("insert into income_type(type_id,type_name ,active,last_md_date,has_synced,sequence,icon_name) values(?,?,?,?,?,?,?)",
					   new Object[]{btObj.getBillId(),btObj.getBillingAccount(),btObj.getBillingCycle(),AccountUtil.currentDateTime(), "否",btObj.getCycleDay(),btObj.getPaymentNote()});
		} catch(Exception e) {
			Log.e("IncomeType.add()", "收入类型新增失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		
		return true;
	}
	
	/**
	 * Updates by type_id; has_synced is reset to "否", so the edit counts as unsynced even for a
	 * type that was synced before.
	 */
	public Boolean update(BillingRecord btObj){
		SQLiteDatabase db = dbHelper.openWritable();

		try {
			db.execSQL("update income_type set type_name = ? ,active = ?,last_md_date = ?,has_synced = ?,sequence =?,icon_name = ? where type_id = ?",
					   new Object[]{btObj.getBillingAccount(),btObj.getBillingCycle(),AccountUtil.currentDateTime(),"否",btObj.getCycleDay(),btObj.getPaymentNote(),btObj.getBillId()});
		} catch(Exception e) {
			Log.e("IncomeType.update()", "收入类型更新失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		
		return true;
	}
	
	/**
	 * The WHERE clause matches type_name, not type_id. Every type sharing that name gets the new
	 * sequence.
	 */
	public Boolean updateSequence(String typeName,int iSequence){
		
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("update income_type set last_md_date = ?,has_synced = ?,sequence = ? where type_name = ? ",
					   new Object[]{AccountUtil.currentDateTime(), "否",iSequence, typeName});
		} catch(Exception e) {
			Log.e("IncomeType.updateSequence()", "收入类型排序 更新失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		
		return true;
	}
	
	/**
	 * Unlike queryAll, only types whose active flag is "是" are offered, and each gets its own icon
	 * or the default income-type icon.
	 */
	public void listForChoose(Context _context,List<Map<String, Object>> listItem)
	{
		listItem.clear();
			
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {	
			Cursor c= db.rawQuery("select type_id, type_name,icon_name from income_type where active = '是' and has_synced <> 'D' order by sequence",
					null);
			Map<String, Object> map = new HashMap<String, Object>();
            while (c.moveToNext()) 
            {	
            	map = new HashMap<String, Object>();
            	Drawable dra;
            	if (!c.getString(2).equals("")) dra = AccountUtil.loadIcon(c.getString(2));
            	else dra = null;
                
                //默认图片
                if (dra == null) dra = AccountUtil.defaultIncomeTypeIcon(_context);
                
                map.put("ListItemImage", dra);             
                map.put("ListItemTitle", c.getString(1));
                map.put("ListItemId", c.getString(0));
            	listItem.add(map);
            }
            c.close();
		} catch(Exception e) {
			Log.e("IncomeType.getForChoose()", "收入类型查询失败！" + e.getMessage());
		} finally {
			db.close();
		}		
	}
	
	/**
	 * Returns null when no type has this id, since dra is only set inside the moveToFirst branch.
	 * On a query failure, the purse drawable is returned instead.
	 */
	public Drawable getImage(Context _context,String strId)
	{
		Drawable dra = null;		
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {	
			Cursor c= db.rawQuery("select icon_name from income_type where type_id = ?",new String[]{strId});
			
            if (c.moveToFirst()) 
            {		            	
                dra = null;
                
                if (!c.getString(0).equals("")) dra = AccountUtil.loadIcon(c.getString(0));
                
                if (dra == null) dra = AccountUtil.defaultIncomeTypeIcon(_context);
            }
			c.close();
		} catch(Exception e) {
			Log.e("IncomeType.getImage()", "获取图形失败！" + e.getMessage());
			return _context.getResources().getDrawable(R.drawable.purse);
		} finally {
			db.close();
		}		
		return dra;
	}
	
	/**
	 * Same lookup, but by type_name: only the first matching row's icon is used if several types
	 * share the name, and a failure returns the balance drawable.
	 */
	public Drawable getImageByName(Context _context,String strName)
	{
		Drawable dra = null;		
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {	
			Cursor c= db.rawQuery("select icon_name from income_type where type_name = ?",new String[]{strName});
			
            if (c.moveToFirst()) 
            {		            	
                dra = null;
                
                if (!c.getString(0).equals("")) dra = AccountUtil.loadIcon(c.getString(0));
                
                if (dra == null) dra = AccountUtil.defaultIncomeTypeIcon(_context);
            }
			c.close();
		} catch(Exception e) {
			Log.e("IncomeType.getImageByName()", "获取图形失败！" + e.getMessage());
			return _context.getResources().getDrawable(R.drawable.balance);
		} finally {
			db.close();
		}		
		return dra;
	}
	
	/**
	 * Returns nothing, so a failed delete shows only in the log. A type whose due-note field
	 * (has_synced) is "是" is marked 'D'; any other value deletes the row.
	 */
	public void delete(BillingRecord btObj){
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			if (btObj.getDueNote().equals("是")){
				db.execSQL("update income_type set has_synced = 'D' where type_id = ?",
						   new Object[]{btObj.getBillId()});
			} else {
				db.execSQL("delete from income_type where type_id = ?",
						   new Object[]{btObj.getBillId()});				
			}
			
		} catch(Exception e) {
			Log.e("IncomeType.delete()", "收入类型删除失败！" + e.getMessage());
			return;
		} finally {
			db.close();
		}
	}

	/* 以下为各界面调用时所用的名称，参数均为收入类型编号 */

	public int countReferences(String strId) {
		// Gives the same sum as getUseCount, including -1 on failure.
		return getUseCount(strId);
	}

	public BillingRecord findByName(String strId) {
		// Hands its argument to getObj, which matches it against type_id.
		return getObj(strId);
	}
}
