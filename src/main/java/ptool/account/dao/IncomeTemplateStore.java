/*
 * Stores income templates in the income_template table and reads them back joined to income_type
 * and account, using AssetHolding as the carrier. Every method opens its own database through
 * DatabaseHelper, runs its statement or query and closes it in finally, so calls need no set-up
 * order. Writes stamp last_md_date and set has_synced to "否"; delete marks or removes rows, and
 * the list and count queries skip rows marked 'D'. Failures are logged and reported as false, -1
 * or an empty result instead of being thrown.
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

import ptool.account.data.DatabaseHelper;
import ptool.account.model.AssetHolding;
import ptool.account.util.AccountUtil;

public class IncomeTemplateStore {
	private DatabaseHelper dbHelper;
	
	public IncomeTemplateStore(Context context){
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Renames one template and stamps it as modified and not yet synced, like any other edit.
	 * Returns false only when execSQL throws; an id that matches no row still gives true.
	 */
	public Boolean updateName(String strName,String strId){		
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("update income_template set last_md_date = ?,has_synced = ?,template_name = ? where template_id = ?",
					   new Object[]{AccountUtil.currentDateTime(),"否",strName,strId});
		} catch(Exception e) {
			Log.e("IncomeNoteTemplate.updateName()", "收入记录模板更新失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		
		return true;
	} 
	
	/**
	 * Getters are bound by position: holding id to template_id, account ref to template_name,
	 * custodian to type, asset name to account_id, quantity to income_count, market value to mark,
	 * valuation to for_edit, currency to for_plan and cost basis to income_flag. getObj and update
	 * use the same pairing, so a change here must be made in all three.
	 */
	public Boolean add(AssetHolding asObj){
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("insert into income_template (template_id,template_name ,type,account_id,income_count,mark,last_md_date,has_synced,for_edit,for_plan,income_flag) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
					   new Object[]{asObj.getHoldingId(),asObj.getAccountRef(),asObj.getCustodian(),asObj.getAssetName(),asObj.getQuantity(),asObj.getMarketValue(),AccountUtil.currentDateTime(),"否",asObj.getValuation(),asObj.getCurrency(),asObj.getCostBasis()});
		} catch(Exception e) {
			Log.e("IncomeNoteTemplate.add()", "收入记录模板新增失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		return true;
	}
	
	/**
	 * Returns the new, empty AssetHolding when nothing matches or the query fails, so callers
	 * cannot tell those cases apart. Both joins are INNER, so a template whose type or account row
	 * is gone is not found; has_synced is not filtered, so a row marked 'D' is still returned.
	 */
	public AssetHolding getObj(String strId){

		AssetHolding asObj = new AssetHolding();
		
		SQLiteDatabase db = dbHelper.openReadable();
		try {			
			Cursor c= db.rawQuery("SELECT a.template_id, a.type, b.type_name, a.income_count,a.has_synced,a.mark,c.account_name,c.account_id,c.if_count,a.income_flag,a.template_name,a.for_edit,a.for_plan FROM income_template a INNER JOIN income_type b ON a.type = b.type_id INNER JOIN account c ON a.account_id = c.account_id where a.template_id = ?",
					new String[]{strId});
			if (c.moveToFirst()) {
				asObj.setHoldingId(c.getString(0));
				asObj.setCustodian(c.getString(1));
				asObj.setIsin(c.getString(2));
				asObj.setQuantity(c.getDouble(3));
				asObj.setLastUpdated(c.getString(4));
				asObj.setMarketValue(c.getString(5));
				asObj.setAssetClass(c.getString(6));
				asObj.setAssetName(c.getString(7));
				asObj.setCostBasis(c.getString(9));	
				asObj.setAccountRef(c.getString(10));	
				asObj.setValuation(c.getString(11));	
				asObj.setCurrency(c.getString(12));
			}
			c.close();
		} catch(Exception e) {
			Log.e("IncomeTempalte.getObj()", "获取收入记录模板对象失败！" + e.getMessage());
		} finally {
			db.close();
		}
		return asObj;
	}
	
	public void listForChoose(Context _context,List<Map<String, Object>> listItem)
	{
		// The caller's list is emptied first, so afterwards it holds only this query's rows, or
		// only those read before an exception.
		listItem.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {	
			// Only templates with for_edit '是' that are not marked 'D' are offered.
			Cursor c= db.rawQuery("select a.template_id,a.template_name,b.icon_name,b.type_name,c.account_name, a.income_count FROM income_template a INNER JOIN income_type b ON a.type = b.type_id INNER JOIN account c ON a.account_id = c.account_id where a.for_edit = '是' and a.has_synced <> 'D'",
					null);
			Map<String, Object> map = new HashMap<String, Object>();
            while (c.moveToNext()) 
            {	
            	// A fresh map per row keeps the list entries independent of each other.
            	map = new HashMap<String, Object>();
            	Drawable dra;
            	// An empty icon_name, or a loadIcon call that yields null, falls through to the
            	// default template icon below.
            	if (!c.getString(2).equals("")) dra = AccountUtil.loadIcon(c.getString(2));
        		else dra = null;
            	                
                //默认图片
                if (dra == null) dra = AccountUtil.defaultTemplateIcon(_context);
                
                map.put("ListItemImage", dra);                
                map.put("ListItemTitle", c.getString(1));
                map.put("ListItemId", c.getString(0));
            	listItem.add(map);
            }

			c.close();
		} catch(Exception e) {
			Log.e("IncomeTempalte.getForChoose()", "收入模板记录列表查询失败！" + e.getMessage());
		} finally {
			db.close();
		}		
	}
	
	/**
	 * Counts plans that reference this template and are not marked 'D'. Returns -1 when the query
	 * fails, so callers can tell a failure from zero uses.
	 */
	public int getUseCount(String strId)
	{
		int iCount = 0;	
		SQLiteDatabase db = dbHelper.openWritable();

		try {
			Cursor c= db.rawQuery("select count(plan_id) from plan  where template_id = ? and has_synced <> 'D'",
					new String[]{strId});
			
			if (c.moveToFirst()) 
			{
				iCount = c.getInt(0); 
			}	
	        c.close();
		} catch(Exception e) {
			Log.e("IncomeTempalte.getUseCount()", "收入模板使用次数统计失败！" + e.getMessage());
			return -1;
		} finally {
			db.close();
		}	
		
		return iCount;
	}
	
	/**
	 * Rewrites every editable column of the template found by getHoldingId(), with the same
	 * getter-to-column pairing as add; template_id itself never changes.
	 */
	public Boolean update(AssetHolding asObj){		
		SQLiteDatabase db = dbHelper.openWritable();

		try {
			db.execSQL("update income_template set template_name = ?,type = ?,account_id = ?,income_count = ?,mark = ?,last_md_date = ?,has_synced = ?,for_edit = ?,for_plan = ?,income_flag = ? where template_id = ?",
					   new Object[]{asObj.getAccountRef(),asObj.getCustodian(),asObj.getAssetName(),asObj.getQuantity(),asObj.getMarketValue(),AccountUtil.currentDateTime(),"否",asObj.getValuation(),asObj.getCurrency(),asObj.getCostBasis(),asObj.getHoldingId()});
		} catch(Exception e) {
			Log.e("IncomeNoteTemplate.update()", "收入记录模板更新失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		
		return true;
	} 
	
	/**
	 * Same joins and icon fallback as listForChoose, but with no for_edit filter. Each map also
	 * carries the type name, account name and income_count formatted by AccountUtil.formatAmount.
	 */
	public void listDetailed(Context _context,List<Map<String, Object>> listItem)
	{
		listItem.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {	
			Cursor c= db.rawQuery("select a.template_id,a.template_name,b.icon_name,b.type_name,c.account_name, a.income_count FROM income_template a INNER JOIN income_type b ON a.type = b.type_id INNER JOIN account c ON a.account_id = c.account_id where a.has_synced <> 'D'",
					null);
			Map<String, Object> map = new HashMap<String, Object>();
            while (c.moveToNext()) 
            {	
            	map = new HashMap<String, Object>();
            	Drawable dra;
            	if (!c.getString(2).equals("")) dra = AccountUtil.loadIcon(c.getString(2));
        		else dra = null;
            	                
                //默认图片
                if (dra == null) dra = AccountUtil.defaultTemplateIcon(_context);
                
                map.put("ListItemImage", dra);                
                map.put("ListItemTitle", c.getString(1));
                map.put("ListItemId", c.getString(0));
                map.put("ListItemTypeName", c.getString(3));
                map.put("ListItemAccountName", c.getString(4));
                map.put("ListItemCount", AccountUtil.formatAmount(c.getString(5)));
                listItem.add(map);
            }

			c.close();
		} catch(Exception e) {
			Log.e("IncomeTempalte.getForChoose()", "收入模板记录列表查询失败！" + e.getMessage());
		} finally {
			db.close();
		}		
	}
	
	/**
	 * A template whose getSyncFlag() is "是" is kept and marked 'D', which the list and count
	 * queries then skip; any other value removes the row. A null flag throws inside the try and
	 * gives false.
	 */
	public Boolean delete(AssetHolding asObj){
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			if (asObj.getSyncFlag().equals("是")){
				db.execSQL("update income_template set has_synced = 'D' where template_id = ?",
						   new Object[]{asObj.getHoldingId()});
			} else {
				db.execSQL("delete from income_template where template_id = ?",
						   new Object[]{asObj.getHoldingId()});				
			}
		} catch(Exception e) {
			Log.e("IncomeNoteTemplate.delete()", "收入记录模板删除失败！" + e.getMessage());
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	/**
	 * Returns exactly what getObj returns, including the empty object when no row matches.
	 */
	public AssetHolding findById(String strId) {
		return getObj(strId);
	}
}
