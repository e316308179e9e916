/*
 * Keeps income records in income_details, joins them with income_type and account for display, and
 * maps them onto TradeOrder fields whose names differ from the columns. The totals for today, this
 * month and this year sum income_count over a date range that includes the start date and stops
 * before tomorrow's formatted date. A record that is already synced is deleted by setting
 * has_synced to 'D', which every query here excludes. Other writes reset has_synced to "否". Each
 * method opens and closes its own database and turns failures into false, 0.00 or a blank object.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import ptool.account.data.DatabaseHelper;
import ptool.account.model.TradeOrder;
import ptool.account.util.AccountUtil;
import ptool.account.util.StorageConfig;

public class IncomeDao {
    private DatabaseHelper dbHelper;
    
    public IncomeDao(Context context){
    	this.dbHelper = new DatabaseHelper(context);
    }
    /*
     * 统计今日收入总额
     */
    public double getTodayIncome() {
		double amount = 0.00;
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
			Calendar calendar = Calendar.getInstance();//今日
			Calendar calendar1 = Calendar.getInstance();
			calendar1.add(Calendar.DATE, 1);
			// The range runs from today's formatted date, inclusive, to tomorrow's, exclusive.
			// Both dates are built with AccountUtil.formatDate and passed through SQLite
			// datetime(). Any error gives 0.00.
			Cursor c = db.rawQuery("SELECT SUM(a.income_count) AS income_total" +
					" FROM income_details a  where a.has_synced <> 'D' and "
					+ "a.happen_date >= datetime('"+AccountUtil.formatDate(calendar)+"') " +
					" and a.happen_date < datetime('"+AccountUtil.formatDate(calendar1)+"') ", null);
			if (c.moveToFirst()) {
				amount = c.getDouble(0);
			}
			c.close();
		}catch(Exception ex){
    		Log.e("Income.getTodayIncome()", "今日收入总额查询失败！"+ex.getMessage());
    		return 0.00;
    	}finally{
    		db.close();
    	}
		return amount;
	}
    /*
     * 查询所有，并加载到集合中
     */
    public Boolean queryAll(Context context, List<HashMap<String, Object>> dataList, String sqlStr){
		Boolean re = true;
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
			dataList.clear();//清空集合
	    	// sqlStr is appended straight after the has_synced condition, so it must continue that
	    	// where clause, for example " and a.type = 'x'" or " order by a.happen_date desc". An
	    	// empty string lists every non-deleted record. On any error the method returns false
	    	// and leaves in dataList whatever rows were already added.
	    	Cursor c = db.rawQuery("SELECT a.detail_id, a.type, b.type_name, a.happen_date, a.income_count,a.has_synced,a.mark,c.account_name,c.account_id,c.if_count,a.income_flag,b.icon_name,a.is_closed "
					+ "FROM income_details a INNER JOIN income_type b ON a.type = b.type_id " 
					+ " INNER JOIN account c ON a.account_id = c.account_id where a.has_synced <> 'D'"
					+ sqlStr, null);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			Drawable drawable = null;//声明一个Drawable对象
			// One list is created per call and passed to every loadIncomeDrawable call below.
			ArrayList<String> items = new ArrayList<>();
			try {
			while (c.moveToNext()) {
				map = new HashMap<String, Object>();
				drawable = null;	
				// An empty icon_name leads to the default image. A null icon_name throws, which
				// ends the listing and gives false.
				if(!c.getString(11).equals("")){
					drawable = AccountUtil.loadIncomeDrawable(c.getString(11), items);//加载图片
				}
				if(drawable != null){
					map.put("ListIncomeItemImage", drawable);
				}else{
					map.put("ListIncomeItemImage", AccountUtil.getDefaultIncomeDrawable(context));
				}//end if
				map.put("ListIncomeId", c.getString(0));//收入记录ID
				map.put("ListIncomeItemName", c.getString(2));//收入项目名称
				map.put("ListIncomeCount", AccountUtil.formatMoney(c.getDouble(4)));//收入金额
				map.put("ListIncomeDate", AccountUtil.formatDateString(c.getString(3)));//收入时间
				map.put("ListIncomeAccount", c.getString(7));//账户名称
				// A null is_closed shows as "否", the same default that getObj applies.
				if(c.isNull(12)){
					map.put("ListIncomeChecked", "否");
				}else{
					map.put("ListIncomeChecked", c.getString(12));//是否终结
				}
				dataList.add(map);
				
			}
			} finally {
				// Closes the cursor even when a row throws. The outer catch then logs the error
				// and sets the result to false.
				c.close();
			}
	    }catch(Exception ex){
    		Log.e("IncomeList.queryAll()", "获取收入记录失败！"+ex.getMessage());
    		re = false;
    	}finally{
    		db.close();
    	}
    	return re;
    }
    /*
     * 终结
     */
    public Boolean setClosed(String id) {
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
        	// Marks the record closed with '是' and resets has_synced to "否" so the change counts
        	// as unsynced. setOpened does the same with '否'.
        	db.execSQL("update income_details set is_closed = '是',last_md_date = ?,has_synced = ? where detail_id =?",
				new Object[]{AccountUtil.currentDateTime(), "否",id});
        	
			return true;
		}catch(Exception ex){
    		Log.e("IncomeService.setClosed()", "收入记录终结失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
    
    /*
     * 增加
     */
    public Boolean add(TradeOrder order) {
		
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
        	// Arguments follow the column order: getOrderId to detail_id, getSymbol to type,
        	// getVenue to account_id, getOrderType to happen_date, getPrice to income_count,
        	// getTrader to mark, getClientRef to income_flag, getQuantity to latitude,
        	// getCommission to longitude, getOrderState to has_map, getFillNote to map_id and
        	// getCreatedAt to picture. is_closed always starts as "否".
        	db.execSQL("insert into income_details (detail_id ,type,account_id,happen_date,income_count,mark,last_md_date,has_synced,income_flag,latitude,longitude,has_map,map_id,is_closed,picture) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{order.getOrderId(), order.getSymbol(),order.getVenue(), order.getOrderType(),order.getPrice(),
						order.getTrader(),AccountUtil.currentDateTime(),"否",
						order.getClientRef(),order.getQuantity(),order.getCommission(),order.getOrderState(),order.getFillNote(),"否",order.getCreatedAt()});
        	
			return true;
		}catch(Exception ex){
			Log.e("IncomeNote.add()", "收入记录新增失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
    /*
     * 统计本月收入总额
     */
    public double getMonthIncome() {
		double amount = 0.00;
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
			Calendar cal = Calendar.getInstance();//本月1日
			Calendar cal1 = Calendar.getInstance();
			// Moves cal back to day 1 of the current month. For example, on the 15th it adds 1-15
			// = -14 days. cal1 is tomorrow, so the sum covers the 1st up to today.
			cal.add(Calendar.DATE, 1-cal.get(Calendar.DAY_OF_MONTH));
			cal1.add(Calendar.DATE, 1);   
	        
	        Cursor c = db.rawQuery("SELECT  SUM(a.income_count) AS income_total" +
					" FROM income_details a  where a.has_synced <> 'D' and "
					+ "a.happen_date >= datetime('"+AccountUtil.formatDate(cal)+"') " +
					" and a.happen_date < datetime('"+AccountUtil.formatDate(cal1)+"') ", null);
			if (c.moveToFirst()) {
				amount = c.getDouble(0);
			}
			c.close();
		}catch(Exception ex){
    		Log.e("Income.getMonthIncome()", "本月收入总额查询失败！"+ex.getMessage());
    		return 0.00;
    	}finally{
    		db.close();
    	}
		return amount;
	}
    /*
     * 取消终结
     */
    public Boolean setOpened(String id) {
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
        	db.execSQL("update income_details set is_closed = '否',last_md_date = ?,has_synced = ? where detail_id =?",
				new Object[]{AccountUtil.currentDateTime(), "否",id});
        	
			return true;
		}catch(Exception ex){
    		Log.e("IncomeService.setOpened()", "收入记录取消终结失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
    /*
     * 修改
     */
    public Boolean update(TradeOrder order) {
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
        	// Uses the same mapping as add, except that detail_id comes last to select the row and
        	// is_closed is not set, so a closed record stays closed after an edit.
        	db.execSQL("update income_details set type = ?,account_id = ?,happen_date = ?,income_count = ?,mark = ?," +
        			"last_md_date = ?,has_synced = ?,income_flag = ?,latitude = ?,longitude=?,has_map=?,map_id=?,picture=? where detail_id =?",
				new Object[]{order.getSymbol(),order.getVenue(), order.getOrderType(),order.getPrice(),order.getTrader(),
						AccountUtil.currentDateTime(),"否",order.getClientRef(),
						order.getQuantity(),order.getCommission(),order.getOrderState(),order.getFillNote(),order.getCreatedAt(),order.getOrderId()});
    	
			return true;
		}catch(Exception ex){
    		Log.e("IncomeNote.update()", "收入记录更新失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
    /*
     * 统计本年收入总额
     */
    public double getYearIncome() {
		double amount = 0.00;
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
			Calendar cal = Calendar.getInstance();//本年1月1日
			Calendar cal1 = Calendar.getInstance();
			// Month 0 is January, so cal becomes January 1. The next line then adds 1-1 = 0 days
			// and leaves it unchanged. cal1 is tomorrow, so the sum covers the year up to today.
			cal.set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
			cal.add(Calendar.DATE, 1-cal.get(Calendar.DAY_OF_MONTH));   
			cal1.add(Calendar.DATE, 1);   
    
			Cursor c = db.rawQuery("SELECT  SUM(a.income_count) AS income_total" +
				" FROM income_details a  where a.has_synced <> 'D' and "
				+ "a.happen_date >= datetime('"+AccountUtil.formatDate(cal)+"') " +
				" and a.happen_date < datetime('"+AccountUtil.formatDate(cal1)+"') ", null);
			if (c.moveToFirst()) {
				amount = c.getDouble(0);
			}
			c.close();
		}catch(Exception ex){
    		Log.e("Income.getYearIncome()", "年度收入总额查询失败！"+ex.getMessage());
    		return 0.00;
    	}finally{
    		db.close();
    	}
		return amount;
	}
    /*
     * 删除
     */
    public Boolean delete(TradeOrder order) {
    	SQLiteDatabase db = dbHelper.openWritableDatabase();
		try{
			// getSettlementRef holds has_synced as read by getObj. "是" means the row was synced,
			// so it is only marked 'D'; any other value removes the row. A null value throws, and
			// the method gives false.
			if(order.getSettlementRef().equals("是")){//只修改状态为删除
				db.execSQL("update income_details set has_synced = 'D' where detail_id = ?",
						new Object[]{order.getOrderId()});
				
			}else{//直接删除数据库纪录
				
				db.execSQL("delete from income_details  where detail_id = ?", 
						new Object[]{order.getOrderId()});

			}
			// The picture file, named by getCreatedAt under StorageConfig.rootPath, is removed
			// after either branch. It is removed only when the path is a regular file, and the
			// result of delete is not checked.
			File f = new File(StorageConfig.rootPath+order.getCreatedAt());
			if(f.isFile()){
				f.delete();
			}
			
			return true;
		}catch(Exception ex){
			Log.e("IncomeNote.delete()", "收入记录删除失败！"+ex.getMessage());
			return false;
		}finally{
			db.close();
		}
	}
    
    /*
     * 返回收入记录对象
     */
    public TradeOrder getObj(String id) {
		// The object stays blank when no row matches or the query fails. The inner joins hide a
		// record whose type or account row is missing.
		TradeOrder income = new TradeOrder();
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		try{
	    	Cursor c = db.rawQuery(
	    			"SELECT a.detail_id, a.type, b.type_name, a.happen_date, a.income_count,a.has_synced," +
	    			"a.mark,c.account_name,c.account_id,c.if_count,a.income_flag,a.latitude,a.longitude,a.has_map,a.map_id," +
	    			"a.is_closed,a.picture " +
	    			"FROM income_details a INNER JOIN income_type b ON a.type = b.type_id " +
	    			" INNER JOIN account c ON a.account_id = c.account_id where a.detail_id = ?", new String[] {id});
			
			if(c.moveToFirst()){
				// Field names differ from the columns: type_name goes to side, has_synced to
				// settlementRef, account_name to broker, account_id to venue and income_flag to
				// clientRef. if_count at index 9 is not read.
				income.setOrderId(c.getString(0));
				income.setSymbol(c.getString(1));
				income.setSide(c.getString(2));
				income.setOrderType(c.getString(3));
				income.setPrice(c.getDouble(4));
				income.setSettlementRef(c.getString(5));
				income.setMark(c.getString(6));
				income.setBroker(c.getString(7));
				income.setVenue(c.getString(8));
				income.setClientRef(c.getString(10));
				// Null optional columns get defaults: 0 for latitude and longitude, "N" for
				// has_map, "否" for is_closed and an empty picture name. With an empty picture
				// name, delete builds its file path from rootPath alone.
				if(c.isNull(11)){
					income.setQuantity(0);//纬度
				}else{
					income.setQuantity(c.getDouble(11));//纬度
				}
				if(c.isNull(12)){
					income.setCommission(0);//经度
				}else{
					income.setCommission(c.getDouble(12));//经度
				}
				
				if(c.isNull(13)){
					income.setOrderState("N");//是否有地图数据
				}else{
					income.setOrderState(c.getString(13));
				}
				income.setFillNote(c.getString(14));//地图数据ID
				if(c.isNull(15)){
					income.setUpdatedAt("否");//是否终结
				}else{
					income.setUpdatedAt(c.getString(15));//是否终结
				}
				if(c.isNull(16)){
					income.setCreatedAt("");//图片文件名
				}else{
					income.setCreatedAt(c.getString(16));//图片文件名
				}
			}
			c.close();
		}catch(Exception ex){
			Log.e("IncomeNote.getObj()", "获取收入记录对象失败！"+ex.getMessage());
		}finally{
			db.close();
		}
		return income;
    }

	/* 以下为各界面调用时所用的名称 */

	public TradeOrder findById(String id) {
		return getObj(id);
	}

	public Boolean save(TradeOrder order) {
		// save only updates. An id with no existing row changes nothing and still returns true.
		return update(order);
	}

	public Boolean delete(String id) {
		// Loads the record first so that delete can read its sync state and picture name. An
		// unknown id passes a blank TradeOrder.
		return delete(getObj(id));
	}

	public Boolean deleteById(String id) {
		return delete(getObj(id));
	}

	/** 终结（锁定、结算）收入记录 */
	public Boolean lock(String id) {
		// lock, settle and updateUnlockedRecord all close the record. unlock and
		// updateLockedRecord reopen it.
		return setClosed(id);
	}

	public Boolean settle(String id) {
		return setClosed(id);
	}

	public Boolean updateUnlockedRecord(String id) {
		return setClosed(id);
	}

	/** 取消终结 */
	public Boolean unlock(String id) {
		return setOpened(id);
	}

	public Boolean updateLockedRecord(String id) {
		return setOpened(id);
	}
}
