/*
 * Stores and reads expense record templates in the cost_template table, maps their columns onto
 * LoanTerms fields and builds map rows for list screens. Each method opens its own database from
 * the shared DatabaseHelper and closes it in finally, so the calls are independent and need no set
 * order. Writes stamp last_md_date with the current time and set has_synced to "否". A has_synced
 * of 'D' marks a row as deleted, and every listing or counting query here skips such rows.
 * Failures are logged and become false, -1, a blank object or a partial list rather than being
 * thrown.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import ptool.account.data.DatabaseHelper;
import ptool.account.model.LoanTerms;
import ptool.account.util.AccountUtil;

public class CostTemplateDao {
    /**
     * Each method opens its own SQLiteDatabase from this helper and closes it before returning.
     */
    private DatabaseHelper dbHelper;
    
    public CostTemplateDao(Context context){
    	this.dbHelper = new DatabaseHelper(context);
    }
    
    /*
     * 修改名称
     */
    public Boolean updateName(String name,String id) {
		
		// Only the name, the modification time and the sync flag change. Resetting has_synced to
		// "否" marks the row as changed since the last sync. An id that matches no row changes
		// nothing and still returns true, because execSQL does not report how many rows it
		// affected.
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
        	db.execSQL("update cost_template set last_md_date = ?,has_synced = ?,template_name = ? where template_id = ?",
				new Object[]{AccountUtil.currentDateTime(), "否",name,id});
        	
			return true;
		}catch(Exception ex){
			Log.e("CostNoteTemplate.updateName()", "支出记录模板更新失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
    
    /*
     * 增加
     */
    public Boolean add(LoanTerms note) {
		
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
        	// Arguments follow the column list in order: getLoanId to template_id, getCollateral
        	// to template_name, getLenderName to category, getTermCode to item, getRepaymentPlan
        	// to account_id, getPrincipal to cost_count, getRateType to cost_for, getCovenant to
        	// mark, getInterestRate to cost_flag, getGuarantor to for_edit and getSchedule to
        	// for_plan. Any SQL error is caught and gives false.
        	db.execSQL("insert into cost_template (template_id ,template_name,category,item,account_id,cost_count,cost_for,mark,last_md_date,has_synced,cost_flag,for_edit,for_plan) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{note.getLoanId(), note.getCollateral(),note.getLenderName(), note.getTermCode(),note.getRepaymentPlan(),
						note.getPrincipal(),note.getRateType(),note.getCovenant(), AccountUtil.currentDateTime(),"否",
						note.getInterestRate(),note.getGuarantor(),note.getSchedule()});
        	
			return true;
		}catch(Exception ex){
			Log.e("CostNoteTemplate.add()", "支出记录模板新增失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
	
	/*
     * 返回对象
     */
	public LoanTerms getObj(String id) {
		// The object stays blank when no row matches or the query fails, so callers always get an
		// object back and must check its fields.
		LoanTerms loanTerms = new LoanTerms();
    	SQLiteDatabase db = dbHelper.openReadableDatabase();
    	
    	try{
	    	// The inner joins drop a template whose item, account or category row is missing, so
	    	// such a template looks absent. cost_for uses an outer join, so for_name and icon_name
	    	// can be null. Column 10 (if_count) is selected but never read.
	    	Cursor c = db.rawQuery("SELECT a.template_id, a.category,a.item,a.account_id,a.cost_for, b.item_name, c.account_name, "
					+ "a.template_name, a.cost_count,  d.for_name, c.if_count,a.has_synced,a.cost_flag,a.mark,e.category_name,a.for_edit,a.for_plan,d.icon_name " +
					"FROM cost_template a INNER JOIN cost_items b ON a.item = b.item_id " +
					"INNER JOIN account c ON a.account_id = c.account_id " +
					"LEFT OUTER JOIN cost_for d ON a.cost_for = d.for_id " +
					"INNER JOIN cost_category e ON a.category = e.category_id " +
					"where a.template_id = ?", new String[] {id});
			
			if(c.moveToFirst()){
				loanTerms.setLoanId(c.getString(0));
				loanTerms.setLenderName(c.getString(1));
				loanTerms.setTermCode(c.getString(2));
				loanTerms.setRepaymentPlan(c.getString(3));
				loanTerms.setRateType(c.getString(4));
				loanTerms.setBorrowerName(c.getString(5));
				loanTerms.setStartDate(c.getString(6));
				loanTerms.setCollateral(c.getString(7));
				loanTerms.setPrincipal(c.getDouble(8));
				loanTerms.setFrequency(c.getString(9));
				loanTerms.setNotes(c.getString(11));
				loanTerms.setInterestRate(c.getString(12));
				loanTerms.setCovenant(c.getString(13));
				loanTerms.setEndDate(c.getString(14));
				// Maturity joins the category name and the item name. For example, "Food" and
				// "Lunch" give "Food>>Lunch".
				loanTerms.setMaturity(c.getString(14)+">>"+c.getString(5));
				loanTerms.setGuarantor(c.getString(15));
				loanTerms.setSchedule(c.getString(16));
				loanTerms.setPenaltyNote(c.getString(17));
			}
			c.close();
    	}catch(Exception ex){
    		Log.e("CostTempalte.getObj()", "获取支出记录模板对象失败！"+ex.getMessage());
    	}finally{
    		db.close();
    	}
    	return loanTerms;
        
    }
    /*
     * 支出模板明细选择查询
     */
	public void getForChoose(Context context, List<HashMap<String, Object>> itemList ){
    	// The caller's list is emptied first, so afterwards it holds only this query's rows, or
    	// fewer of them if a row fails.
    	itemList.clear();
    	SQLiteDatabase db = dbHelper.openReadableDatabase();
    	Cursor c = null;
    	try{
	    	// Only templates whose for_edit is '是' and that are not marked deleted are offered for
	    	// choice.
	    	c = db.rawQuery("select a.template_id,a.template_name,b.icon_name "
					+ " from cost_template a INNER JOIN cost_items b ON a.item = b.item_id"
					+ " where  a.for_edit = '是' and a.has_synced <> 'D'", null);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			Drawable drawable = null;
			while (c.moveToNext()) {
				map = new HashMap<String, Object>();
				drawable = null;
				// An empty icon_name skips loading. A null icon_name throws from equals, which
				// ends the loop and keeps the rows already added. When loading yields no drawable,
				// the default drawable from the given context is used.
				if(!c.getString(2).equals("")){
					drawable = AccountUtil.loadDrawable(c.getString(2));//加载图片
				}
				if(drawable != null){
					map.put("ListItemImage", drawable);
				}else{
					map.put("ListItemImage", AccountUtil.getDefaultDrawable(context));
				}
				map.put("ListItemTitle", c.getString(1));
				map.put("ListItemId", c.getString(0));
				itemList.add(map);
			}
			c.close();
    	}catch(Exception ex){
    		Log.e("CostTempalte.getForChoose()","支出模板记录列表查询失败！"+ex.getMessage());
    	}finally{
    		// On success the cursor is already closed. This check covers an exception thrown while
    		// the rows are being read.
    		if(c != null && !c.isClosed()){
    			c.close();
    		}
    		db.close();
    	}
	}
	/*
     * 模板使用次数
     */
    public int getUseCount(String template_id) {
		int count = 0;
    	SQLiteDatabase db = dbHelper.openWritableDatabase();
    	
    	try{
	    	// Counts the non-deleted plan rows that reference the template. Returning -1 on
	    	// failure lets callers tell an error apart from zero uses.
	    	Cursor c = db.rawQuery("select count(plan_id)"
					+ " from plan " 
					+ " where template_id = ? and has_synced <> 'D'",
					new String[] { template_id });

			if (c.moveToFirst()) {
				count = c.getInt(0);
			}

			c.close();
			
    	}catch(Exception ex){
    		Log.e("CostTempalte.getUseCount()","支出模板使用次数统计失败！"+ex.getMessage());
    		return -1;
    	}finally{
    		db.close(); 
    	}
    	return count;
    }
    /*
     * 修改
     */
    public Boolean update(LoanTerms note) {
		SQLiteDatabase db = dbHelper.openWritableDatabase();
    	
    	try{
        	// Uses the same field-to-column mapping as add, with getLoanId moved last to select
        	// the row. Every listed column is overwritten from note, has_synced goes back to "否",
        	// and an unknown id still gives true.
        	db.execSQL("update cost_template set template_name = ?, category = ?,item = ?,account_id = ?,cost_count = ?,"
        			+ "cost_for = ?,mark = ?,last_md_date = ?,has_synced = ?,cost_flag = ?,for_edit = ?,for_plan = ? "
        			+ "where template_id = ?",
				new Object[]{note.getCollateral(),note.getLenderName(),note.getTermCode(), note.getRepaymentPlan(),note.getPrincipal(),
						note.getRateType(),note.getCovenant(),AccountUtil.currentDateTime(),"否",
						note.getInterestRate(),note.getGuarantor(),note.getSchedule(),note.getLoanId()});

			return true;
    	}catch(Exception ex){
    		Log.e("CostNoteTemplate.update()", "支出记录模板更新失败！" + ex.getMessage());
			return false;
    	}finally{
    		db.close(); 
    	}
    }
 
    /*
     * 查询所有，并加载到集合中
     */
    public void queryAll(Context context, List<HashMap<String, Object>> itemList){
    	itemList.clear();//清空集合
    	SQLiteDatabase db = dbHelper.openReadableDatabase();
    	Cursor c = null;
    	
    	try{
	    	// Unlike getForChoose, this lists every non-deleted template whatever its for_edit
	    	// value. It makes no cost_for join, so templates without a cost_for row still appear.
	    	c = db.rawQuery(
			"select a.template_id,a.template_name,b.icon_name,b.item_name,c.account_name, a.cost_count,e.category_name "
					+ "FROM cost_template a INNER JOIN cost_items b ON a.item = b.item_id "
					+ "INNER JOIN account c ON a.account_id = c.account_id  INNER JOIN cost_category e ON a.category = e.category_id "
					+ "where a.has_synced <> 'D'", null);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			Drawable drawable = null;//声明一个Drawable对象
			while (c.moveToNext()) {
				map = new HashMap<String, Object>();
				drawable = null;	
				// Uses the same icon fallback as getForChoose, including ending the loop on a null
				// icon_name.
				if(!c.getString(2).equals("")){
					drawable = AccountUtil.loadDrawable(c.getString(2));//加载图片
				}
				if(drawable != null){
					map.put("ListItemImage", drawable);
				}else{
					map.put("ListItemImage", AccountUtil.getDefaultDrawable(context));
				}
				map.put("ListItemTitle", c.getString(1));
				map.put("ListItemId", c.getString(0));
				// The type name is the category name followed by the item name, for example
				// "Food>>Lunch". The count is cost_count read as a string and formatted by
				// AccountUtil.formatCount.
				map.put("ListItemTypeName", c.getString(6)+">>"+c.getString(3));
				map.put("ListItemAccountName", c.getString(4));
				map.put("ListItemCount", AccountUtil.formatCount(c.getString(5)));
				
				itemList.add(map);
			}
			c.close();
    	}catch(Exception ex){
    		Log.e("CostTempalte.queryAll()","支出模板记录列表查询失败！"+ex.getMessage());
    	}finally{
    		if(c != null && !c.isClosed()){
    			c.close();
    		}
    		db.close();
    	}
    }
    /*
     * 删除
     */
    public Boolean delete(LoanTerms note) {
    	SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
			// getNotes is filled from has_synced in getObj. When it is "是", the row is kept and
			// only marked 'D', which every query here excludes. Otherwise the row is removed
			// outright. A null value throws, and the method then returns false.
			if(note.getNotes().equals("是")){//只修改状态为删除
				db.execSQL("update cost_template set has_synced = 'D' where template_id = ?",
						new Object[]{note.getLoanId()});
				
			}else{//直接删除数据库纪录
				
				db.execSQL("delete from cost_template where template_id = ?", 
						new Object[]{note.getLoanId()});

			}
			
			// True means the statement ran. An id that matches no row also gives true.
			return true;
		}catch(Exception ex){
			Log.e("CostNoteTemplate.delete()", "支出记录模板删除失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}

	/* 以下为各界面调用时所用的名称 */

	public LoanTerms findById(String id) {
		// These aliases delegate unchanged, so their results and failure values match the wrapped
		// methods. For example, countUsage returns -1 on error.
		return getObj(id);
	}

	public LoanTerms getTemplate(String id) {
		return getObj(id);
	}

	public int countUsage(String id) {
		return getUseCount(id);
	}

	public Boolean updateTemplateName(String name, String id) {
		return updateName(name, id);
	}

	public Boolean deleteTemplate(LoanTerms note) {
		return delete(note);
	}
}
