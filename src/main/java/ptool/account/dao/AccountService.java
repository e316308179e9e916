/*
 * Reads and writes the account table of a SQLite bookkeeping database and turns account, expense,
 * income and transfer rows into lists of HashMaps that list screens read by key. Instance methods
 * each take a connection from dbHelper and close it in a finally block, while the static variants
 * run on a connection the caller supplies and leave it open, so a caller can chain them on one
 * session. Rows whose has_synced is 'D' are treated as deleted and are filtered out by the listing
 * and summing queries. Balances start from an opening amount and add income and transfers in,
 * minus expenses and transfers out, over a window that begins at the amount's set date. Failures
 * are caught and logged, and callers get false, 0.00, -1, a blank record or a partly filled list
 * instead of an exception.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import ptool.account.R;
import ptool.account.data.DataMaintenance;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.AccountRecord;
import ptool.account.util.AccountUtil;

/**
 * Holds no state besides the helper; the getAccountMoney2 path opens and closes several
 * connections in turn, one per helper call, rather than sharing one.
 */
public class AccountService {
	
	/**
	 * Source of every connection the instance methods open; no connection outlives a call, since
	 * each method gets its own from getReadableDb or getWritableDb and closes it before returning.
	 */
	private DatabaseHelper dbHelper;

	public AccountService(Context context) {
		
		// The context is only handed on to DatabaseHelper; the service keeps no other reference to
		// it.
		this.dbHelper = new DatabaseHelper(context);
	}
	
	/**************************************账户业务********************************************/
	
	//更新账户
	public Boolean update(AccountRecord accountRecord){
		
		// Writable connection for a single UPDATE; the finally block closes it whether the
		// statement succeeds or throws.
		SQLiteDatabase db = dbHelper.getWritableDb(); 
		
		try {
			
			// Parameters bind by position, so the array must follow the SET list: label to
			// account_name, region to if_count, status to active, type to sequence, balance to
			// account_amount, owner to set_date, currency to mark, email to icon_name, level to
			// account_type, limit to account_remain, and code to the WHERE account_id.
			// last_md_date is stamped with the current date and has_synced is reset to '否', the
			// value delete() does not treat as synced.
			db.execSQL("update account set account_name = ? ,if_count = ?,active = ?,last_md_date = ?,has_synced = ?,sequence = ?,account_amount = ?,set_date = ?,mark = ?,icon_name = ?,account_type = ?,account_remain = ? where account_id = ? ",
				   new Object[]{accountRecord.getLabel(), accountRecord.getRegion(), accountRecord.getStatus(), AccountUtil.currentDate(),"否",accountRecord.getType(),   
							accountRecord.getBalance(), accountRecord.getOwner(), accountRecord.getCurrency(), accountRecord.getEmail(),accountRecord.getLevel(), accountRecord.getLimit(),accountRecord.getCode() });
			
			// An UPDATE that matches no account_id does not throw, so true only means the
			// statement ran, not that a row changed.
			return true;
		} catch (Exception ex) {
			Log.e("Account.update()", "账户更新失败！" + ex.getMessage()); 
			// Any SQL or binding error is logged and reported as false instead of being rethrown.
			return false;
		}finally {
			db.close();
		}
	}
	
	//根据账户名称账户记录图像
	public Drawable getImage(Context context,String accountname){
		
		// Looks up by account_name, not by id; if several accounts share the name, only the first
		// row the cursor returns is used.
		SQLiteDatabase db = dbHelper.getReadableDb();
		Drawable drawable = null;
		
		try {
			 
			Cursor cursor = db.rawQuery("select icon_name,account_type from account where account_name = ?", new String[]{ accountname });
			
			// No matching row leaves drawable null, and that null is what the caller receives.
			if (cursor.moveToFirst()) {	
			
				// An empty icon_name skips the named-icon lookup and goes straight to the default
				// for the account type.
				if (!cursor.getString(0).equals("")){
					drawable = AccountUtil.loadIconByName(cursor.getString(0)); 
				}
				
				// Covers both an empty icon_name and a null result from loadIconByName; the
				// default is chosen from account_type in column 1.
				if (drawable == null){
					
					drawable = AccountUtil.defaultAccountIcon(context,cursor.getInt(1));
					
				}
				
			}
            
			cursor.close();
            
		} catch (Exception ex) {
			Log.e("Account.getImage()", "获取账户图形失败！" + ex.getMessage());
			// On any failure the fixed accountcredit resource is returned instead of null; finally
			// still closes the connection after this return value is computed.
			return context.getResources().getDrawable(R.drawable.accountcredit);
		}
		finally{
			db.close();
		}
		
		return drawable;
	}
	
	//获取指定账户记录的详细对象（使用调用方提供的数据库连接，不关闭连接）
	public static AccountRecord getObjFromDb(SQLiteDatabase db,String accountId){
		
		// A blank record is made up front so the caller gets a non-null object even when the id
		// matches nothing or the query fails; in those cases none of the setters below are
		// applied.
		AccountRecord accountRecord = new AccountRecord();
		
		try {
			 
			// The column order here fixes the indexes read below, so adding or reordering columns
			// means updating each getX(n) call. Unlike the list queries there is no has_synced
			// filter, so an account marked 'D' is still returned.
			Cursor cursor = db.rawQuery("select account_id,account_name ,if_count,active,last_md_date,has_synced,sequence,account_amount,set_date,mark,icon_name,account_remain,account_type from account where account_id = ?", new String[]{ accountId });
			
			if (cursor.moveToFirst()) {				
			
				// The mapping mirrors add() and update(): set_date goes to owner, sequence to type
				// and account_type to level, while the last_md_date and has_synced columns land in
				// address and zip.
				accountRecord.setCode(cursor.getString(0));
				accountRecord.setLabel(cursor.getString(1));
				accountRecord.setRegion(cursor.getString(2));
				accountRecord.setStatus(cursor.getString(3));
				accountRecord.setAddress(cursor.getString(4));
				accountRecord.setZip(cursor.getString(5));				
				accountRecord.setType(cursor.getInt(6));
				accountRecord.setBalance(cursor.getDouble(7));
				accountRecord.setOwner(cursor.getString(8));
				accountRecord.setCurrency(cursor.getString(9));
				accountRecord.setEmail(cursor.getString(10));
				accountRecord.setLimit(cursor.getDouble(11));				
				accountRecord.setLevel(cursor.getInt(12));
				// Phone holds the display name derived from account_type through
				// AccountUtil.accountTypeName, not a stored column.
				accountRecord.setPhone(AccountUtil.accountTypeName(cursor.getInt(12)));
				
			}
            
			cursor.close();
            
		} catch (Exception ex) {
			Log.e("Account.getObj()", "获取账户对象失败！" + ex.getMessage());
		}
		
		// The connection belongs to the caller and is left open; if a getter throws mid-way, the
		// record returned keeps only the fields set before the failure.
		return accountRecord;
	}
	
	//获取指定账户记录的详细对象	
	public AccountRecord getObj(String accountId){
		
		// Same query and field mapping as getObjFromDb, but on its own readable connection closed
		// in finally; the two must be changed together when columns change.
		AccountRecord accountRecord = new AccountRecord();
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			 
			Cursor cursor = db.rawQuery("select account_id,account_name ,if_count,active,last_md_date,has_synced,sequence,account_amount,set_date,mark,icon_name,account_remain,account_type from account where account_id = ?", new String[]{ accountId });
			
			if (cursor.moveToFirst()) {				
			
				accountRecord.setCode(cursor.getString(0));
				accountRecord.setLabel(cursor.getString(1));
				accountRecord.setRegion(cursor.getString(2));
				accountRecord.setStatus(cursor.getString(3));
				accountRecord.setAddress(cursor.getString(4));
				accountRecord.setZip(cursor.getString(5));				
				accountRecord.setType(cursor.getInt(6));
				accountRecord.setBalance(cursor.getDouble(7));
				accountRecord.setOwner(cursor.getString(8));
				accountRecord.setCurrency(cursor.getString(9));
				accountRecord.setEmail(cursor.getString(10));
				accountRecord.setLimit(cursor.getDouble(11));				
				accountRecord.setLevel(cursor.getInt(12));
				accountRecord.setPhone(AccountUtil.accountTypeName(cursor.getInt(12)));
				
			}
            
			cursor.close();
            
		} catch (Exception ex) {
			Log.e("Account.getObj()", "获取账户对象失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
		
		return accountRecord;
	}
	
	//获取用于账户展示的记录
	public void queryAll(Context mContext,List mlist,Boolean active){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			// The caller's list is emptied first and filled in place; after an error it holds only
			// the maps added before the failure.
			mlist.clear();
			
			String sql = "";
			
			// active true keeps only rows whose active flag is '是'; false lists every account not
			// marked 'D'. Both orders use the sequence column, the value updateSequence writes.
			if (active){
			
				sql = "select account_id,account_name ,if_count,active,last_md_date,has_synced,sequence,account_amount,set_date,mark,icon_name,account_remain,account_type from account where has_synced <> 'D' and active = '是' order by sequence";
				
			}else{
				
				sql = "select account_id,account_name ,if_count,active,last_md_date,has_synced,sequence,account_amount,set_date,mark,icon_name,account_remain,account_type from account where has_synced <> 'D' order by sequence";
				
			}
			
			Cursor cursor = db.rawQuery(sql, null);
			
			Drawable drawable = null;
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// A fresh HashMap per row is needed; reusing one map would make every list entry point
			// at the same object holding the last row's values.
			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>(); 				
				
				// drawable is reset to null when icon_name is empty so the previous row's icon
				// cannot carry over past the default check below.
				if (!cursor.getString(10).equals("")){
					drawable = AccountUtil.loadIconByName(cursor.getString(10)); 
				}else{
					drawable = null;
				}
				
				if (drawable == null){
					// Falls back to the default icon for account_type, read from column 12.
					drawable = AccountUtil.defaultAccountIcon(mContext,cursor.getInt(12));
				}
				
				map.put("ListAccountImage",drawable);
				map.put("ListAccountId", cursor.getString(0));
				map.put("ListAccountName", cursor.getString(1));
				// The shown count is account_remain from column 11, formatted for display, not
				// account_amount.
				map.put("ListAccountCount", AccountUtil.formatAmount(cursor.getDouble(11)));
				map.put("ListAccountType", AccountUtil.accountTypeName(cursor.getInt(12)));
								
				mlist.add(map);
			}

			cursor.close();
			
		} catch (Exception ex) {
			Log.e("Account.queryAll()", "获取账户记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//根据账户类型获取用于展示的账户记录
	public void queryByType(Context mContext,List mlist,String type){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			mlist.clear();			
			
			String sql = "select account_id, account_name,icon_name,account_type from account where active = '是' and has_synced <> 'D'";
			
			// The type argument picks a code: 'IN' or 'IN_BACK' select account_type 5, 'OUT' or
			// 'OUT_BACK' select 6, and any other string selects 10. Only these three constants are
			// spliced into the SQL, so the type text itself never reaches the query; a null type
			// throws on equals and the catch leaves the list empty.
			if (type.equals("IN") || type.equals("IN_BACK")){
				
				sql += " and account_type = '5'";
				
			}else if (type.equals("OUT") || type.equals("OUT_BACK")){
				
				sql += " and account_type = '6'";
				
			}else {
				
				sql += " and account_type = '10'";
				
			}
			
			sql += " order by sequence";
			
			Cursor cursor = db.rawQuery(sql, null);
			
			Drawable drawable = null;
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>();
				
				// Unlike queryAll there is no empty check on icon_name before loadIconByName; a
				// null result falls back to the default for account_type in column 3.
				drawable = AccountUtil.loadIconByName(cursor.getString(2)); 
			
				if (drawable == null){
					drawable = AccountUtil.defaultAccountIcon(mContext,cursor.getInt(3));
				}
								
				// The keys ListItemImage, ListItemTitle and ListItemId are shared with
				// getBorrowForChoose and getForChoose, so one adapter layout can show any of these
				// lists.
				map.put("ListItemImage", drawable); 
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				
				mlist.add(map);
			}

			cursor.close();
			Log.i("quey account", "find row " + mlist.size());
			
		} catch (Exception ex) {
			Log.e("Account.getBorrowForChoose()", "获取账户记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//获取可供选择的账户记录（不含类型为5、6、10的账户）
	public void getBorrowForChoose(Context mContext,List mlist){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			mlist.clear();
			
			String sql = "select account_id, account_name,icon_name,account_type from account where active = '是' and has_synced <> 'D'";
			
			// The complement of queryByType: accounts of types 5, 6 and 10 are excluded, leaving
			// each other active account that is not marked 'D'.
			sql += " and account_type <> '6' and account_type <> '5' and account_type <> '10'";
			
			sql += " order by sequence";
			
			Cursor cursor = db.rawQuery(sql, null);
			
			Drawable drawable = null;
			HashMap<String, Object> map = new HashMap<String, Object>();

			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>();
				
				drawable = AccountUtil.loadIconByName(cursor.getString(2)); 
			
				if (drawable == null){
					drawable = AccountUtil.defaultAccountIcon(mContext,cursor.getInt(3));
				}
								
				map.put("ListItemImage", drawable); 
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				
				mlist.add(map);
			}

			cursor.close();
			Log.i("quey account", "find row " + mlist.size());
			
		} catch (Exception ex) {
			Log.e("Account.getBorrowForChoose()", "获取账户记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//获取用于录入展示的账户记录
	public void getForChoose(Context mContext,List mlist,boolean notshow){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			mlist.clear();
			
			// No type filter here: every active account not marked 'D', with account_remain as a
			// fifth column for the optional balance line.
			String sql = "select account_id, account_name,icon_name,account_type,account_remain from account where active = '是' and has_synced <> 'D' order by sequence";
					
			Cursor cursor = db.rawQuery(sql, null);
			
			Drawable drawable = null;
			HashMap<String, Object> map = new HashMap<String, Object>();

			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>();

				drawable = AccountUtil.loadIconByName(cursor.getString(2)); 

				if (drawable == null){
					drawable = AccountUtil.defaultAccountIcon(mContext,cursor.getInt(3));
				}

				map.put("ListItemImage", drawable); 
				map.put("ListItemTitle", cursor.getString(1));
				map.put("ListItemId", cursor.getString(0));
				// notshow true leaves the ListItemTitleTwo key out entirely, so the adapter finds
				// no balance entry rather than an empty one.
				if (!notshow) {
					map.put("ListItemTitleTwo",AccountUtil.formatAmount(cursor.getDouble(4)));
				}
				mlist.add(map);
			}

			cursor.close();
			Log.i("quey account", "find row " + mlist.size());
			
		} catch (Exception ex) {
			Log.e("Account.getForChoose()", "获取账户记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//根据条件获取用于展示的记录
	public void queryRecord(Context mContext,List mlist,
							Button btnTypeFind,Button btnAccountFind,Button btnBeginDate,Button btnEndDate,																	
							Button btnMinFind,Button btnMaxFind,Button btnMark,													
							Calendar cdFrom,Calendar cdTo,String sortObj){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			mlist.clear();
			
			// The type button's text decides which of the four branches run: empty text enables
			// all of them, otherwise a branch runs when the text contains its label ('支出', '收入',
			// '转出' or '转入'), so text naming several labels enables each named branch.
			String recordType = (String) btnTypeFind.getText();
				
			StringBuffer strsql = new StringBuffer();
			
			// The outer select wraps a UNION of four SELECTs that each yield the same thirteen
			// columns in the same order; the loop reads them by position: 0 id, 2 account, 3 date,
			// 4 amount, 5 category, 6 item, 7 type label, 10 icon, 11 is_closed, 12 second
			// account.
			strsql.append("select c.* from (");
						
				if (recordType.equals("") || recordType.contains("支出")){
					
					// Expense branch: cost_details joined to its item, account and category; the
					// literal record_type tags each row for the loop below.
					strsql.append(" SELECT a.detail_id,a.account_id,c.account_name,a.happen_date,a.cost_count as record_money,e.category_name, b.item_name,'支出' as record_type,a.mark,a.has_synced,b.icon_name,a.is_closed,'' as account_name2") 
							  .append(" FROM cost_details a INNER JOIN") 
							  .append(" cost_items b ON a.item = b.item_id INNER JOIN") 
							  .append(" account c ON a.account_id = c.account_id INNER JOIN")						  
							  .append(" cost_category e ON a.category = e.category_id");
						
					strsql.append(" where a.has_synced <> 'D'");
					
					// The account filter text is split on commas and handed to
					// DataMaintenance.buildEqualsFilter against this branch's account name column.
					strsql.append(DataMaintenance.buildEqualsFilter(btnAccountFind.getText().toString().split(","), "c.account_name"));
											
					// The button text only switches the filter on; the date itself comes from
					// cdFrom and the bound is inclusive.
					if (!btnBeginDate.getText().equals("")){ 
							strsql.append(" and happen_date >= datetime('").append(AccountUtil.formatDate(cdFrom) ).append("')"); 
					}
										
					if (!btnEndDate.getText().equals("")){ 
						// The end bound is made exclusive by cloning cdTo and adding a day, so the
						// caller's Calendar is not moved; for an end day D the condition is
						// happen_date < D+1, which keeps records dated on D.
						Calendar end_Date = (Calendar)cdTo.clone(); 
						end_Date.add(Calendar.DAY_OF_MONTH, 1); 
							strsql.append(" and happen_date < datetime('").append(AccountUtil.formatDate(end_Date) ).append("')"); 
					}	
										
					if (!btnMinFind.getText().equals("")){
						// Min and max are parsed with Double.parseDouble and appended as numbers,
						// so a min of "5" becomes cost_count >=5.0; text that does not parse
						// throws, the catch logs it and the list stays empty.
						strsql.append(" and cost_count >=").append(Double.parseDouble(btnMinFind.getText().toString()));
					}
					
					if (!btnMaxFind.getText().equals("")){
						strsql.append(" and cost_count <=").append(Double.parseDouble(btnMaxFind.getText().toString()));
					}
					
					if (!btnMark.getText().equals("")){
						// The mark text is split on single spaces and passed to buildLikeFilter
						// for a.mark.
						strsql.append(DataMaintenance.buildLikeFilter(btnMark.getText().toString().split(" "), "a.mark"));
					}
					
				}else{
					
					//不查询该类型时用空结果占位，保持UNION结构
					strsql.append(" SELECT '' as detail_id,'' as account_id,'' as account_name,'' as happen_date,'' as  record_money,'' as category_name,'' as item_name,'' as record_type,'' as mark, '' as has_synced,'' as icon_name,'' as is_closed,'' as account_name2 from account_log where 1=2");
				}
				
				strsql.append(" UNION "); 
				
				if (recordType.equals("") || recordType.contains("收入")){
				
					// Income branch: income_type supplies both the category text and the icon, and
					// item_name is blank because income rows join no item table.
					strsql.append("select a.detail_id,a.account_id,c.account_name,a.happen_date,a.income_count as record_money,b.type_name as category_name,'' as item_name,'收入' as record_type,a.mark,a.has_synced,b.icon_name,a.is_closed,'' as account_name2") 
						  .append(" FROM income_details a INNER JOIN") 
						  .append(" income_type b ON a.type = b.type_id INNER JOIN") 
						  .append(" account c ON a.account_id = c.account_id");
				
					strsql.append(" where a.has_synced <> 'D'");
					
					strsql.append(DataMaintenance.buildEqualsFilter(btnAccountFind.getText().toString().split(","), "c.account_name"));
											
					if (!btnBeginDate.getText().equals("")){ 
						strsql.append(" and happen_date >= datetime('").append(AccountUtil.formatDate(cdFrom) ).append("')"); 
					}
										
					if (!btnEndDate.getText().equals("")){ 
						Calendar end_Date = (Calendar)cdTo.clone(); 
						end_Date.add(Calendar.DAY_OF_MONTH, 1); 
						strsql.append(" and happen_date < datetime('").append(AccountUtil.formatDate(end_Date) ).append("')"); 
					}					
										
					if (!btnMinFind.getText().equals("")){ 
						strsql.append(" and income_count >=").append(Double.parseDouble(btnMinFind.getText().toString()));
					}
					
					if (!btnMaxFind.getText().equals("")){
						strsql.append(" and income_count <=").append(Double.parseDouble(btnMaxFind.getText().toString()));
					}
				
					if (!btnMark.getText().equals("")){
						strsql.append(DataMaintenance.buildLikeFilter(btnMark.getText().toString().split(" "), "a.mark"));
					}
						
				}else{
					
					// Placeholder with the same thirteen column names; where 1=2 makes it return
					// no rows while keeping the UNION's column count.
					strsql.append(" SELECT '' as detail_id,'' as account_id,'' as account_name,'' as happen_date,'' as  record_money,'' as category_name,'' as item_name,'' as record_type,'' as mark, '' as has_synced,'' as icon_name,'' as is_closed,'' as account_name2 from account_log where 1=2");
				}
				
				strsql.append(" UNION "); 
				
				if (recordType.equals("") || recordType.contains("转出")){
				
					// Transfer-out branch: the row is attributed to account_from (b) and
					// account_to's name (c) fills account_name2; log_id and log_date are aliased
					// to detail_id and happen_date so the loop reads every part with the same
					// indexes.
					strsql.append(" SELECT a.log_id as detail_id,a.account_from as account_id,b.account_name,a.log_date as happen_date,a.log_count as record_money,a.log_name as category_name,'' as item_name,'转出' as record_type,a.mark,a.has_synced,'' as icon_name,a.is_closed,c.account_name as account_name2") 
						  .append(" FROM account_log a INNER JOIN") 
						  .append(" account b ON a.account_from = b.account_id INNER JOIN") 
						  .append(" account c ON a.account_to = c.account_id");
				
					strsql.append(" where a.has_synced <> 'D'");
					
					// Here the account filter matches the sending account's name.
					strsql.append(DataMaintenance.buildEqualsFilter(btnAccountFind.getText().toString().split(","), "b.account_name"));
											
					if (!btnBeginDate.getText().equals("")){ 
						// Transfers filter on log_date rather than happen_date, with the same
						// inclusive start and next-day exclusive end.
						strsql.append(" and log_date >= datetime('").append(AccountUtil.formatDate(cdFrom) ).append("')"); 
					}
										
					if (!btnEndDate.getText().equals("")){ 
						Calendar end_Date = (Calendar)cdTo.clone(); 
						end_Date.add(Calendar.DAY_OF_MONTH, 1); 
						strsql.append(" and log_date < datetime('").append(AccountUtil.formatDate(end_Date) ).append("')"); 
					}					
										
					if (!btnMinFind.getText().equals("")){ 
						strsql.append(" and log_count >=").append(Double.parseDouble(btnMinFind.getText().toString()));	
					}
					
					if (!btnMaxFind.getText().equals("")){
						strsql.append(" and log_count <=").append(Double.parseDouble(btnMaxFind.getText().toString()));
					}
				
					if (!btnMark.getText().equals("")){
						strsql.append(DataMaintenance.buildLikeFilter(btnMark.getText().toString().split(" "), "a.mark"));
					}
				
				}else{
					
					strsql.append(" SELECT '' as detail_id,'' as account_id,'' as account_name,'' as happen_date,'' as  record_money,'' as category_name,'' as item_name,'' as record_type,'' as mark, '' as has_synced,'' as icon_name,'' as is_closed,'' as account_name2 from account_log where 1=2");
				}
				
				strsql.append(" UNION "); 
				
				if (recordType.equals("") || recordType.contains("转入")){
				
					// Transfer-in branch reads the same account_log rows from the receiving side:
					// account_to becomes the row's account, account_from the second name, and the
					// account filter matches the receiving account.
					strsql.append(" SELECT a.log_id as detail_id,a.account_to as account_id,b.account_name,a.log_date as happen_date,a.log_count as record_money,a.log_name as category_name,'' as item_name,'转入' as record_type,a.mark,a.has_synced,'' as icon_name,a.is_closed,c.account_name as account_name2") 
						  .append(" FROM account_log a INNER JOIN") 
						  .append(" account b ON a.account_to = b.account_id INNER JOIN") 
						  .append(" account c ON a.account_from = c.account_id");
				
					strsql.append(" where a.has_synced <> 'D'");
					
					strsql.append(DataMaintenance.buildEqualsFilter(btnAccountFind.getText().toString().split(","), "b.account_name"));
											
					if (!btnBeginDate.getText().equals("")){ 
						strsql.append(" and log_date >= datetime('").append(AccountUtil.formatDate(cdFrom) ).append("')"); 
					}
										
					if (!btnEndDate.getText().equals("")){ 
						Calendar end_Date = (Calendar)cdTo.clone(); 
						end_Date.add(Calendar.DAY_OF_MONTH, 1); 
						strsql.append(" and log_date < datetime('").append(AccountUtil.formatDate(end_Date) ).append("')"); 
					}					
										
					if (!btnMinFind.getText().equals("")){ 
						strsql.append(" and log_count >=").append(Double.parseDouble(btnMinFind.getText().toString()));	
					}
					
					if (!btnMaxFind.getText().equals("")){
						strsql.append(" and log_count <=").append(Double.parseDouble(btnMaxFind.getText().toString()));
					}
					
					if (!btnMark.getText().equals("")){
						strsql.append(DataMaintenance.buildLikeFilter(btnMark.getText().toString().split(" "), "a.mark"));
						
					}
					
				}else{
					
					strsql.append(" SELECT '' as detail_id,'' as account_id,'' as account_name,'' as happen_date,'' as  record_money,'' as category_name,'' as item_name,'' as record_type,'' as mark, '' as has_synced,'' as icon_name,'' as is_closed,'' as account_name2 from account_log where 1=2");
				}
								
			strsql.append(" ) c ");
			
			String sql = strsql.toString();
			
			Cursor cursor = db.rawQuery(sql, null);
			
			HashMap<String, Object> map = null;
			
			// Per-call lists handed to loadIncomeIcon and loadCostIcon on each row; they are
			// created fresh for each query.
			ArrayList icoIncome = new ArrayList();
			ArrayList icoCost = new ArrayList();
			
			HashMap<String,Calendar> typeDate = new HashMap<String,Calendar>();
			
			// Ids already turned into entries. A transfer selected by both transfer branches gives
			// two rows with the same log_id, and only the first the cursor returns becomes an
			// entry; ids shared between different source tables collapse the same way.
			List<String> id_arraylist = new ArrayList<String>();
			
			while (cursor.moveToNext()) {
				
				String id = cursor.getString(0);
				
				if (!id_arraylist.contains(id)){
					
					id_arraylist.add(id);
					
					Drawable drawable = null;
					
					map = new HashMap<String, Object>(); 
										
					String iconStr = cursor.getString(10);
										
							
					// Expense entry: category and item are joined with '>>', the amount is negated
					// for display, and the type line shows the account with the type label in
					// brackets.
					if (cursor.getString(7).equals("支出")){ 
						
						if (!iconStr.equals("")){
							// An empty icon_name skips loadCostIcon; a null result from it falls
							// back to defaultCostIcon.
							drawable = AccountUtil.loadCostIcon(iconStr,icoCost);
						}
						
						if (drawable == null){
							drawable = AccountUtil.defaultCostIcon(mContext);
						}
						
						map.put("ListRecordImage", drawable); 
						map.put("ListRecordName", cursor.getString(5) + ">>" + cursor.getString(6)); 
						map.put("ListRecordCount", AccountUtil.formatAmount(-cursor.getDouble(4)));
						map.put("ListRecordType",cursor.getString(2) + "【" + cursor.getString(7)+"】");
						
					}else if (cursor.getString(7).equals("收入")){
						
						if (!iconStr.equals("")){
							// Same icon rule as expenses, using the income loader and default; the
							// amount keeps its sign.
							drawable = AccountUtil.loadIncomeIcon(iconStr,icoIncome); 
						}
						
						if (drawable == null){
							drawable = AccountUtil.defaultIncomeIcon(mContext);
						}						
						
						
						map.put("ListRecordImage", drawable); 
						map.put("ListRecordName", cursor.getString(5)); 
						map.put("ListRecordCount", AccountUtil.formatAmount(cursor.getDouble(4)));
						map.put("ListRecordType",cursor.getString(2) + "【" + cursor.getString(7) +"】");
						
					}else if (cursor.getString(7).equals("转入")){
						
						// Transfers put a resource id (an Integer) under ListRecordImage where
						// expense and income put a Drawable, so the adapter has to accept both
						// value types.
						map.put("ListRecordImage", R.drawable.account_in); 
						map.put("ListRecordName", cursor.getString(5)); 
						map.put("ListRecordCount", AccountUtil.formatAmount(cursor.getDouble(4)));
						// For a transfer in, the line reads sender → receiver, using account_name2
						// and then the row's own account.
						map.put("ListRecordType",cursor.getString(12) +"→" + cursor.getString(2));
						
					}else if (cursor.getString(7).equals("转出")){
						
						map.put("ListRecordImage", R.drawable.account_out); 
						map.put("ListRecordName", cursor.getString(5)); 
						// Transfer out shows a negative amount, and the line reads this account →
						// destination.
						map.put("ListRecordCount", AccountUtil.formatAmount(-cursor.getDouble(4)));
						map.put("ListRecordType",cursor.getString(2) +"→" + cursor.getString(12));
						
					}									
										 
					map.put("ListRecordId", id); 
					map.put("ListRecordDate", AccountUtil.formatShortDate(cursor.getString(3)));					
					map.put("ListRecordTypeValue", cursor.getString(7));									
					// The parsed date and the raw amount are kept beside the formatted strings so
					// sorting compares real values; the shown count for expenses and transfers out
					// is negative but the sort value is not.
					map.put("ListRecordDateValue", AccountUtil.parseDate(cursor.getString(3)));
					map.put("ListRecordCountValue", cursor.getDouble(4));
					map.put("ListRecordTypeValue", cursor.getString(7));
					// A NULL is_closed is shown as '否'; any stored value is passed through as
					// text.
					if (cursor.isNull(11)){
						map.put("ListRecordLocked", "否");
					}else{
						map.put("ListRecordLocked", cursor.getString(11));
					}				
					
					mlist.add(map);
				}
			}

			// The cursor is closed before sorting; sortObj then orders by the parsed date or the
			// raw amount, descending or ascending, and any other value leaves entries in cursor
			// order.
			cursor.close();
			
			//数据排序
			if (sortObj.equals("DateDesc")){
				
				AccountUtil.sortDateDesc(mlist,"ListRecordDateValue");
			} 
			
			else if (sortObj.equals("DateAsc")){ 
				
				AccountUtil.sortDateAsc(mlist,"ListRecordDateValue");
			}
			
			else if (sortObj.equals("CountDesc")) { 
				
				AccountUtil.sortCountDesc(mlist,"ListRecordCountValue");
			}
			
			else if (sortObj.equals("CountAsc")){ 
				
				AccountUtil.sortCountAsc(mlist,"ListRecordCountValue");
			}							
	
		} catch (Exception ex) {
			Log.e("AccountService.queryRecord()", "获取账户明细记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//获取用于展示的所有记录
	public void queryRouteRecordAll(Context mContext,List mlist){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			mlist.clear();
						
			// Collects date and coordinates from the three record tables for rows with has_map
			// 'Y', with no date range. account_log is read once, so each transfer gives at most
			// one point, and UNION merges records that share the same date and coordinates into a
			// single row.
			String sql = "select c.* from (" +
							" SELECT a.happen_date,a.latitude,a.longitude"+
							" FROM cost_details a INNER JOIN" + 
							" cost_items b ON a.item = b.item_id INNER JOIN" + 
							" account c ON a.account_id = c.account_id INNER JOIN" + 
							" cost_category e ON a.category = e.category_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							
							" UNION " +
							
							"select a.happen_date,a.latitude,a.longitude" +
							" FROM income_details a INNER JOIN" + 
							" income_type b ON a.type = b.type_id INNER JOIN" + 
							" account c ON a.account_id = c.account_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							
							" UNION " +
							
							" SELECT a.log_date as happen_date,a.latitude,a.longitude" +
							" FROM account_log a INNER JOIN" + 
							" account b ON a.account_from = b.account_id INNER JOIN" + 
							" account c ON a.account_to = c.account_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							 
							" ) c ";	
			
			Cursor cursor = db.rawQuery(sql, null);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
						
			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>();
				
				// A NULL coordinate is stored as the Integer 0 while stored values are Doubles, so
				// readers of ListRecordLatitude and ListRecordLongitude must accept both Number
				// types.
				if (cursor.isNull(1)){
					map.put("ListRecordLatitude",0 );
				}else{
					map.put("ListRecordLatitude",cursor.getDouble(1));
				}
				
				if (cursor.isNull(2)){
					map.put("ListRecordLongitude",0);
				}else{
					map.put("ListRecordLongitude",cursor.getDouble(2));	
				}
				
				map.put("ListRecordDateValue", AccountUtil.parseDate(cursor.getString(0)));
								
				mlist.add(map);
			}

			cursor.close();
			
			//数据排序
			AccountUtil.sortDateAsc(mlist,"ListRecordDateValue");
		
		} catch (Exception ex) {
			Log.e("AccountService.queryRouteRecordAll()", "获取我的轨迹记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//获取用于展示的记录
	public void queryRouteRecord(Context mContext,List mlist,Calendar cdFrom,Calendar cdTo){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			Log.i("AccountService.cdFrom", AccountUtil.formatDate(cdFrom)); 
			Log.i("AccountService.cdTo", AccountUtil.formatDate(cdTo));
			
			mlist.clear();
			
			//结束日期加一天，作为不包含的上限
			Calendar end_Date = (Calendar)cdTo.clone();
			// Adding the day to a clone leaves the caller's cdTo unchanged.
			end_Date.add(Calendar.DAY_OF_MONTH, 1);
						
			// Each part yields fifteen columns: a.mark appears at index 8 and again at 13, and
			// index 14 carries the transfer's destination name, empty for expenses and income.
			// Only the transfer-out view of account_log is used, so a transfer appears once, under
			// its sending account.
			String sql = "select c.* from (" +
							" SELECT a.detail_id,a.account_id,c.account_name,a.happen_date,a.cost_count as record_money,e.category_name, b.item_name,'支出' as record_type,a.mark,a.has_synced,b.icon_name,a.latitude,a.longitude,a.mark,'' account2"+
							" FROM cost_details a INNER JOIN" + 
							" cost_items b ON a.item = b.item_id INNER JOIN" + 
							" account c ON a.account_id = c.account_id INNER JOIN" + 
							" cost_category e ON a.category = e.category_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							" and happen_date >= datetime('"+ AccountUtil.formatDate(cdFrom)+"') and happen_date < datetime('"+AccountUtil.formatDate(end_Date)+"')" +
							
							" UNION " +
							
							"select a.detail_id,a.account_id,c.account_name,a.happen_date,a.income_count as record_money,b.type_name as category_name,'' as item_name,'收入' as record_type,a.mark,a.has_synced,b.icon_name,a.latitude,a.longitude,a.mark,'' account2" +
							" FROM income_details a INNER JOIN" + 
							" income_type b ON a.type = b.type_id INNER JOIN" + 
							" account c ON a.account_id = c.account_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							" and happen_date >= datetime('"+ AccountUtil.formatDate(cdFrom)+"') and happen_date < datetime('"+AccountUtil.formatDate(end_Date)+"')" +
							
							" UNION " +
							
							" SELECT a.log_id as detail_id,a.account_from as account_id,b.account_name,a.log_date as happen_date,a.log_count as record_money,a.log_name as category_name,'' as item_name,'转出' as record_type,a.mark,a.has_synced,'' as icon_name,a.latitude,a.longitude,a.mark,c.account_name account2" +
							" FROM account_log a INNER JOIN" + 
							" account b ON a.account_from = b.account_id INNER JOIN" + 
							" account c ON a.account_to = c.account_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							" and log_date >= datetime('"+ AccountUtil.formatDate(cdFrom)+"') and log_date < datetime('"+AccountUtil.formatDate(end_Date)+"')" + 
							 
							" ) c ";	
			
			Cursor cursor = db.rawQuery(sql, null);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
						
			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>();
				
				// Expense: the extra line names the paying account and appends the mark only when
				// it is non-empty.
				if (cursor.getString(7).equals("支出")){ 
					
					if (cursor.getString(13).equals("")){
						map.put("ListRecordOther", "【付款账户：" + cursor.getString(2)+"】");
					}else{
						map.put("ListRecordOther", "【付款账户：" + cursor.getString(2)+"，备注：" + cursor.getString(13)+"】");
					}
									
					map.put("ListRecordName", cursor.getString(5) + ">>" + cursor.getString(6)); 
					
				}else if (cursor.getString(7).equals("收入")){ 
					
					// Income follows the same pattern, naming the receiving account instead.
					if (cursor.getString(13).equals("")){
						map.put("ListRecordOther", "【收款账户：" + cursor.getString(2)+"】");
					}else{
						map.put("ListRecordOther", "【收款账户：" + cursor.getString(2)+"，备注：" + cursor.getString(13)+"】");
					}
					
					map.put("ListRecordName", cursor.getString(5));
					
				}else {
					
					// The query produces only three labels, so anything not expense or income here
					// is a transfer; the line names the destination (index 14) and then the source
					// (index 2).
					if (cursor.getString(13).equals("")){
						map.put("ListRecordOther", "【转入账户：" + cursor.getString(14)+"，转出账户：" + cursor.getString(2)+"】");
					}else{
						map.put("ListRecordOther", "【转入账户：" + cursor.getString(14)+"，转出账户：" + cursor.getString(2)+"，备注：" + cursor.getString(13)+"】");
					}
					
					map.put("ListRecordName", cursor.getString(5));
				}
				
				// formatDisplayDate gives the visible date, while parseDate below gives the sort
				// key.
				map.put("ListRecordDate",AccountUtil.formatDisplayDate(cursor.getString(3)));	
													
				// As in queryRouteRecordAll, a NULL coordinate becomes the Integer 0.
				if (cursor.isNull(11)){
					map.put("ListRecordLatitude",0 );
				}else{
					map.put("ListRecordLatitude",cursor.getDouble(11));
				}
				
				if (cursor.isNull(12)){
					map.put("ListRecordLongitude",0);
				}else{
					map.put("ListRecordLongitude",cursor.getDouble(12));	
				}
				
				// Amounts are shown unsigned here for every record type, unlike queryRecord.
				map.put("ListRecordCount",AccountUtil.formatAmount(cursor.getDouble(4)));				
				
				map.put("ListRecordDateValue", AccountUtil.parseDate(cursor.getString(3)));
								
				mlist.add(map);
			}

			cursor.close();
			
			//数据排序
			AccountUtil.sortDateAsc(mlist,"ListRecordDateValue");
		
		} catch (Exception ex) {
			Log.e("AccountService.queryRouteRecord()", "获取我的轨迹记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//获取用于展示的记录
	public void queryRouteRecordYear(Context mContext,List mlist,Calendar cdYear){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		try {
			
			mlist.clear();
			
			// Both bounds are clones so the caller's cdYear is not moved.
			Calendar cdFrom = (Calendar)cdYear.clone();
			Calendar cdTo = (Calendar)cdYear.clone();
			
			// Calendar months are zero-based, so 0 is January and 11 December; set keeps the time
			// of day from cdYear. Adding a day to December 31 gives January 1 of the next year as
			// the exclusive upper bound, so the window covers the whole year.
			cdFrom.set(cdYear.get(Calendar.YEAR), 0, 1);
			cdTo.set(cdYear.get(Calendar.YEAR), 11, 31);
			cdTo.add(Calendar.DAY_OF_MONTH, 1);
			
			Log.i("AccountService.tempFrom", AccountUtil.formatDate(cdFrom));
			Log.i("AccountService.tempTo", AccountUtil.formatDate(cdTo));
			
			// Same three-part shape and columns as queryRouteRecordAll, narrowed to the year
			// window.
			String sql = "select c.* from (" +
							" SELECT a.happen_date,a.latitude,a.longitude"+
							" FROM cost_details a INNER JOIN" + 
							" cost_items b ON a.item = b.item_id INNER JOIN" + 
							" account c ON a.account_id = c.account_id INNER JOIN" + 
							" cost_category e ON a.category = e.category_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							" and happen_date >= datetime('"+ AccountUtil.formatDate(cdFrom)+"') and happen_date < datetime('"+AccountUtil.formatDate(cdTo)+"')" +
							
							" UNION " +
							
							"select a.happen_date,a.latitude,a.longitude" +
							" FROM income_details a INNER JOIN" + 
							" income_type b ON a.type = b.type_id INNER JOIN" + 
							" account c ON a.account_id = c.account_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							" and happen_date >= datetime('"+ AccountUtil.formatDate(cdFrom)+"') and happen_date < datetime('"+AccountUtil.formatDate(cdTo)+"')" +
							
							" UNION " +
							
							" SELECT a.log_date as happen_date,a.latitude,a.longitude" +
							" FROM account_log a INNER JOIN" + 
							" account b ON a.account_from = b.account_id INNER JOIN" + 
							" account c ON a.account_to = c.account_id" +
							" where a.has_synced <> 'D' and has_map = 'Y'" +
							" and log_date >= datetime('"+ AccountUtil.formatDate(cdFrom)+"') and log_date < datetime('"+AccountUtil.formatDate(cdTo)+"')" +
							
							" ) c ";	
			
			Cursor cursor = db.rawQuery(sql, null);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
						
			while (cursor.moveToNext()) {
				
				map = new HashMap<String, Object>();
				
				if (cursor.isNull(1)){
					map.put("ListRecordLatitude",0 );
				}else{
					map.put("ListRecordLatitude",cursor.getDouble(1));
				}
				
				if (cursor.isNull(2)){
					map.put("ListRecordLongitude",0);
				}else{
					map.put("ListRecordLongitude",cursor.getDouble(2));	
				}
				
				map.put("ListRecordDateValue", AccountUtil.parseDate(cursor.getString(0)));
								
				mlist.add(map);
			}

			cursor.close();
			
			//数据排序
			AccountUtil.sortDateAsc(mlist,"ListRecordDateValue");
		
		} catch (Exception ex) {
			Log.e("AccountService.queryRouteRecordYear()", "获取我的轨迹记录失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
	}
	
	//增加账户
	public Boolean add(AccountRecord accountRecord){
		
		SQLiteDatabase db = dbHelper.getWritableDb();
		
		try {
			
			// Values bind in the column list's order: code is the new account_id, last_md_date is
			// today and has_synced starts as '否'; sequence takes type and account_type takes
			// level, the same mapping update() and getObj() use.
			db.execSQL("insert into account(account_id,account_name ,if_count,active,last_md_date,has_synced,sequence,account_amount,set_date,mark,icon_name,account_remain,account_type) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
					   new Object[]{accountRecord.getCode(), accountRecord.getLabel(), accountRecord.getRegion(), accountRecord.getStatus(), AccountUtil.currentDate(),"否",accountRecord.getType(),   
									accountRecord.getBalance(), accountRecord.getOwner(), accountRecord.getCurrency(), accountRecord.getEmail(),accountRecord.getLimit(),accountRecord.getLevel() });
			
			return true;
		}catch (Exception ex) {
			Log.e("Account.add()", "账户新增失败！" + ex.getMessage());
			// Any failure of the INSERT, including a constraint the schema enforces, is logged and
			// returned as false.
			return false;
		}finally{
			db.close();
		}
	}	
	
	//删除账户
	public Boolean delete(AccountRecord accountRecord){
	
		SQLiteDatabase db = dbHelper.getWritableDb();
		
		try {
			
			// An account whose has_synced is '是' is only marked 'D', so list and sum queries skip
			// it while the row stays; any other value, including the '否' that add and update
			// write, deletes the row. A null from getHasSynced throws and yields false.
			if (accountRecord.getHasSynced().equals("是")){
				
				db.execSQL("update account set has_synced = 'D' where account_id = ?", new Object[]{accountRecord.getCode()});
				
			}else{
				
				db.execSQL("delete from account  where account_id = ?", new Object[]{accountRecord.getCode()});
				
			}
			
			return true;
		}catch (Exception ex) {
			Log.e("Account.delete()", "账户删除失败！" + ex.getMessage());
			return false;
		}finally {
			db.close();
		}
	}	
	
	//更新账户排序
	public Boolean updateSequence(String accountName,int sequence){
		
		SQLiteDatabase db = dbHelper.getWritableDb();
		
		try {
			
			// Matched by account_name, so every account with that name gets the new sequence; the
			// update also stamps last_md_date and resets has_synced to '否', and a name matching
			// nothing still returns true.
			db.execSQL("update account set last_md_date = ?,has_synced = ?,sequence = ? where account_name = ? ",new Object[]{AccountUtil.currentDate(),"否",sequence,accountName});
			
			return true;
		} catch (Exception ex) {
			Log.e("Account.updateSequence()", "账户排序更新失败！" + ex.getMessage());
			return false;
		}finally {
			
			db.close();
		}
	}
	
	//记录账户记录数量
	public int getAccountCount(){
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		int accountRow = 0;
		
		try {
							
			// Counts accounts not marked 'D', whether active or not.
			Cursor cursor = db.rawQuery("select count(account_id)  from account where has_synced <> 'D'", null);
			
			if (cursor.moveToFirst()) {				
				
				accountRow = cursor.getInt(0);
			}
			
			cursor.close();
		} catch (Exception ex) {
			Log.e("Account.getAccountCount()", "获取账户数量失败！" + ex.getMessage());
		}
		finally{
			db.close();
		}
		
		return accountRow;
	}
	
	//获取账户使用次数
	public int getUseCount(String accountId){
		
		SQLiteDatabase db = dbHelper.getWritableDb();
		
		int useCount = 0;
		
		try {
											
			// Adds up references to the account across six tables: expense and income details and
			// templates, transfer logs and transfer templates. A transfer counts when the account
			// is on either side, and rows marked 'D' are left out.
			Cursor cursor = db.rawQuery("select count(detail_id) from cost_details  where account_id = ? and has_synced <> 'D'", new String[]{accountId});
			
			if (cursor.moveToFirst()) {				
				useCount = cursor.getInt(0);				
			}
			
			cursor.close();
			cursor = db.rawQuery("select count(template_id) from cost_template  where account_id = ? and has_synced <> 'D'", new String[]{accountId});
			
			if (cursor.moveToFirst()) {				
				useCount = useCount + cursor.getInt(0);				
			}
			
			
			cursor.close();
			cursor = db.rawQuery("select count(detail_id) from income_details  where account_id = ? and has_synced <> 'D'", new String[]{accountId});
			
			if (cursor.moveToFirst()) {				
				useCount = useCount + cursor.getInt(0);				
			}
			
			cursor.close();
			cursor = db.rawQuery("select count(template_id) from income_template  where account_id = ? and has_synced <> 'D'", new String[]{accountId});
			
			if (cursor.moveToFirst()) {
				useCount = useCount + cursor.getInt(0);	
			}
			
			cursor.close();
			cursor = db.rawQuery("select count(log_id) from account_log  where (account_from = ? or account_to = ?) and has_synced <> 'D'", new String[]{accountId,accountId});
			
			if (cursor.moveToFirst()) {				
				useCount = useCount + cursor.getInt(0);				
			}
			
			cursor.close();
			cursor = db.rawQuery("select count(template_id) from account_log_template  where (account_from = ? or account_to = ?) and has_synced <> 'D'", new String[]{accountId,accountId});
			
			if (cursor.moveToFirst()) {				
				useCount = useCount + cursor.getInt(0);				
			}
						
			cursor.close();
			
		} catch (Exception ex) {
			Log.e("Account.getUseCount()", "资金账户使用次数统计失败！" + ex.getMessage());
			// -1 marks a failure so callers can tell it from an account with no uses; the finally
			// block still closes the connection.
			return -1;
		}
		finally{
			db.close();
		}
		
		return useCount;
	}
	
	//根据账户编号获得指定日期区间的转入金额（使用调用方提供的数据库连接）
	public static double getAccountIn(SQLiteDatabase db,Calendar start_Date,Calendar end_Date,String account_id){
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			to = Calendar.getInstance();
			
			// Clones keep the caller's Calendars untouched when the end is moved forward a day.
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			// The window is start_Date to end_Date plus one day, end exclusive: for end day D the
			// bound is D+1, so transfers dated on D count. There is no sumDate switch here, so
			// this matches the '' case of the other sums.
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			// Sums transfers arriving at the account (account_to); the id is bound as a parameter
			// while the dates are formatted into the SQL text.
			String sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
								" where a.has_synced <> 'D' and a.account_to = ?" +
								" and a.log_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double in  = 0.00;
			
			if (cursor.moveToFirst()) {					
				in = cursor.getDouble(0);				
			}
			
			cursor.close();
			
			// No finally here: the connection is the caller's and stays open.
			return in;
			
		}catch(Exception ex){
			Log.e("getAccountIn()","账户转入统计失败！" + ex.getMessage());
			return 0.00;
		}
	}
	
	//根据账户编号获得指定日期区间的转入金额
	public double getAccountIn3(Calendar start_Date,Calendar end_Date,String account_id){
		
		// Same query and window as getAccountIn on its own connection, closed in finally even
		// after the return inside try.
		SQLiteDatabase db = dbHelper.getReadableDb();		
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
								" where a.has_synced <> 'D' and a.account_to = ?" +
								" and a.log_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double in  = 0.00;
			
			if (cursor.moveToFirst()) {					
				in = cursor.getDouble(0);				
			}
			
			cursor.close();
			
			return in;
			
		}catch(Exception ex){
			Log.e("getAccountIn()","账户转入统计失败！" + ex.getMessage());
			return 0.00;
		}finally{
			db.close();
		}
	}
	
	//根据账户编号获得指定统计起始日期到结束日期的收入（使用调用方提供的数据库连接）
	public static double getAccountIncome(SQLiteDatabase db,Calendar start_Date,Calendar end_Date,String account_id,String sumDate){
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			from = Calendar.getInstance(); 
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			// Both clones move a day forward, but only the '0' case uses the shifted from.
			from.add(Calendar.DAY_OF_MONTH, 1);
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "";
			
			// sumDate picks the window by calendar day, with start day S and end day E: '0' counts
			// S+1 through E, '1' counts S through E-1 since neither bound moves, and '' counts S
			// through E. Only these three strings build a query.
			if (sumDate.equals("0")){
				
				sql = "SELECT SUM(a.income_count) AS income_total FROM income_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
				
			}else if (sumDate.equals("1")){
				
				sql = "SELECT SUM(a.income_count) AS income_total FROM income_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(end_Date) + "')"; 
				
			}else if (sumDate.equals("")){
				
				sql = "SELECT SUM(a.income_count) AS income_total FROM income_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 				
			}	
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double in = 0.00;
						
			if (cursor.moveToFirst()) {					
				in = cursor.getDouble(0);				
			}

			cursor.close();
			
			// The caller's connection is left open.
			return in;
			
		}catch(Exception ex){
			Log.e("getAccountIncome()","历史收入统计失败！" + ex.getMessage());
			return 0.00;
		}
	}
	
	//根据账户编号获得指定统计起始日期到结束日期的收入
	public double getAccountIncome3(Calendar start_Date,Calendar end_Date,String account_id,String sumDate){
		
		// Same sumDate windows and income sum as getAccountIncome, on its own connection closed in
		// finally.
		SQLiteDatabase db = dbHelper.getReadableDb();		
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			from = Calendar.getInstance(); 
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			from.add(Calendar.DAY_OF_MONTH, 1);
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "";
			
			if (sumDate.equals("0")){
				
				sql = "SELECT SUM(a.income_count) AS income_total FROM income_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
				
			}else if (sumDate.equals("1")){
				
				sql = "SELECT SUM(a.income_count) AS income_total FROM income_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(end_Date) + "')"; 
				
			}else if (sumDate.equals("")){
				
				sql = "SELECT SUM(a.income_count) AS income_total FROM income_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 				
			}	
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double in = 0.00;
						
			if (cursor.moveToFirst()) {					
				in = cursor.getDouble(0);				
			}

			cursor.close();
			
			return in;
			
		}catch(Exception ex){
			Log.e("getAccountIncome()","历史收入统计失败！" + ex.getMessage());
			return 0.00;
		}finally{
			db.close();
		}
	}
	
	//根据账户编号获得指定统计起始日期到结束日期的转出金额（使用调用方提供的数据库连接）
	public static double getAccountOut(SQLiteDatabase db,Calendar start_Date,Calendar end_Date,String account_id,String sumDate){
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			from = Calendar.getInstance(); 
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			from.add(Calendar.DAY_OF_MONTH, 1);
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "";
			
			if (sumDate.equals("0")){
				
				// Same three sumDate windows as getAccountIncome, summing log_count of transfers
				// leaving the account (account_from).
				sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
						" where a.has_synced <> 'D' and a.account_from = ?" +
						" and a.log_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
				
			}else if (sumDate.equals("1")){
				
				sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
						" where a.has_synced <> 'D' and a.account_from = ?" +
						" and a.log_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(end_Date) + "')"; 
				
			}else if (sumDate.equals("")){
				
				sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
						" where a.has_synced <> 'D' and a.account_from = ?" +
						" and a.log_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 				
			}
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double log  = 0.00;
			
			if (cursor.moveToFirst()) {					
				log = cursor.getDouble(0);				
			}
			
			cursor.close();
			
			// The caller's connection is left open.
			return log;
			
		}catch(Exception ex){
			Log.e("getAccountOut()","账户转出统计失败！" + ex.getMessage());
			return 0.00;
		}
	}
	
	//根据账户编号获得指定统计起始日期到结束日期的转出金额
	public double getAccountOut3(Calendar start_Date,Calendar end_Date,String account_id,String sumDate){
		
		// Same windows and transfer-out sum as getAccountOut, on its own connection closed in
		// finally.
		SQLiteDatabase db = dbHelper.getReadableDb();		
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			from = Calendar.getInstance(); 
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			from.add(Calendar.DAY_OF_MONTH, 1);
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "";
			
			if (sumDate.equals("0")){
				
				sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
						" where a.has_synced <> 'D' and a.account_from = ?" +
						" and a.log_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
				
			}else if (sumDate.equals("1")){
				
				sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
						" where a.has_synced <> 'D' and a.account_from = ?" +
						" and a.log_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(end_Date) + "')"; 
				
			}else if (sumDate.equals("")){
				
				sql = "SELECT SUM(a.log_count) AS log_total FROM account_log a " + 
						" where a.has_synced <> 'D' and a.account_from = ?" +
						" and a.log_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.log_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 				
			}
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double log  = 0.00;
			
			if (cursor.moveToFirst()) {					
				log = cursor.getDouble(0);				
			}
			
			cursor.close();
			
			return log;
			
		}catch(Exception ex){
			Log.e("getAccountOut()","账户转出统计失败！" + ex.getMessage());
			return 0.00;
		}finally{
			db.close();
		}
	}
	
	//根据账户编号获得指定统计起始日期到结束日期的支出（使用调用方提供的数据库连接）
	public static double getAccountCost(SQLiteDatabase db,Calendar start_Date,Calendar end_Date,String account_id,String sumDate){
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			from = Calendar.getInstance(); 
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			from.add(Calendar.DAY_OF_MONTH, 1);
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "";
			
			if (sumDate.equals("0")){
				
				// Same three sumDate windows as getAccountIncome, summing cost_count of expenses
				// charged to the account.
				sql = "SELECT SUM(a.cost_count) AS cost_total FROM cost_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
				
			}else if (sumDate.equals("1")){
				
				sql = "SELECT SUM(a.cost_count) AS cost_total FROM cost_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(end_Date) + "')"; 
				
			}else if (sumDate.equals("")){
				
				sql = "SELECT SUM(a.cost_count) AS cost_total FROM cost_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 				
			}
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double cost = 0.00;		
			
			if (cursor.moveToFirst()) {					
				cost = cursor.getDouble(0);				
			}

			cursor.close();
			
			// The caller's connection is left open.
			return cost;
			
		}catch(Exception ex){
			Log.e("getAccountCost()","历史支出统计失败！" + ex.getMessage());
			return 0.00;
		}
	}
	
	//根据账户编号获得指定统计起始日期到结束日期的支出
	public double getAccountCost3(Calendar start_Date,Calendar end_Date,String account_id,String sumDate){
		
		// Same windows and expense sum as getAccountCost, on its own connection closed in finally.
		SQLiteDatabase db = dbHelper.getReadableDb();		
		
		Calendar from = null,to = null;
		
		try{
			
			//获取计算结束日期
			from = Calendar.getInstance(); 
			to = Calendar.getInstance();
			
			from = (Calendar)start_Date.clone();		
			to = (Calendar)end_Date.clone();
			
			from.add(Calendar.DAY_OF_MONTH, 1);
			to.add(Calendar.DAY_OF_MONTH, 1);
			
			String sql = "";
			
			if (sumDate.equals("0")){
				
				sql = "SELECT SUM(a.cost_count) AS cost_total FROM cost_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(from) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 
				
			}else if (sumDate.equals("1")){
				
				sql = "SELECT SUM(a.cost_count) AS cost_total FROM cost_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(end_Date) + "')"; 
				
			}else if (sumDate.equals("")){
				
				sql = "SELECT SUM(a.cost_count) AS cost_total FROM cost_details a " + 
						" where a.has_synced <> 'D' and a.account_id = ?" +
						" and a.happen_date >= datetime('" +  AccountUtil.formatDate(start_Date) + "') and a.happen_date < datetime('"+  AccountUtil.formatDate(to) + "')"; 				
			}
			
			Cursor cursor = db.rawQuery(sql,new String[]{account_id}); 
			
			double cost = 0.00;		
			
			if (cursor.moveToFirst()) {					
				cost = cursor.getDouble(0);				
			}

			cursor.close();
			
			return cost;
			
		}catch(Exception ex){
			Log.e("getAccountCost()","历史支出统计失败！" + ex.getMessage());
			return 0.00;
		}finally{
			db.close();
		}
	}
	
	//根据账户编号计算指定日期的账户余额（使用调用方提供的数据库连接）
	public static double getAccountMoney(SQLiteDatabase db,AccountRecord ar,Calendar cd,String sumDate){
		
		// Stays 0.00 and is returned as is if anything below throws before the final sum.
		double temp = 0.00;
		
		try{
			
			double balance = ar.getBalance(); //本账户初始余额
						
			Calendar owner = AccountUtil.parseDate(ar.getOwner()); //账户余额设置日期 
			
			// For a cd before the set date, the opening balance comes from account_amount_log
			// instead, and owner moves to that log's set date, so the windows below count the
			// movements from there up to cd.
			if (cd.compareTo(owner) == -1){ //当前选择的日期早于余额设置日期
				
				// With no matching log row getHistoryMoney returns 0.00 and owner stays at the
				// account's own set date.
				balance = getHistoryMoney(db,ar.getCode(),cd,owner);
				
			}		
			
			// owner starts every window and cd ends it; out and cost follow sumDate, in has no
			// switch, and income is always asked with '', counting owner's day through cd's day.
			double out = getAccountOut(db,owner,cd,ar.getCode(),sumDate);
			double in = getAccountIn(db,owner,cd,ar.getCode());
			// Worked example with sumDate '': opening 100.00, income 50.00, transfers in 20.00,
			// expenses 30.00 and transfers out 10.00 give 50 + 100 + 20 - 30 - 10 = 130.00.
			double cost = getAccountCost(db,owner,cd,ar.getCode(),sumDate);
				
			//收入+起始余额+转入-支出-转出
			temp = getAccountIncome(db,owner,cd,ar.getCode(),"") + balance + in - cost - out;
						
		}catch(Exception ex){
			Log.e("getAccountMoney()","查询账户余额失败！" + ex.getMessage());
		}
		
		return temp;
	}
	
	//根据账户编号计算指定日期的账户余额
	public double getAccountMoney2(AccountRecord ar,Calendar cd,String sumDate){
		
		// Instance twin of getAccountMoney: the same steps through the helpers ending in 3, each
		// opening and closing its own connection, so the queries do not share one session.
		double temp = 0.00;
		
		try{
			
			double balance = ar.getBalance(); //本账户初始余额
						
			Calendar owner = AccountUtil.parseDate(ar.getOwner()); //账户余额设置日期 
			
			// compareTo returns -1 when cd is earlier than owner; the opening balance then comes
			// from account_amount_log, and getHistoryMoneyByAccount moves owner to that log's set
			// date.
			if (cd.compareTo(owner) == -1){ //当前选择的日期早于余额设置日期
				
				balance = getHistoryMoneyByAccount(ar.getCode(),cd,owner);
				
			}		
			
			// Same windows as the static version: out and cost follow sumDate, in has none and
			// income uses ''.
			double out = getAccountOut3(owner,cd,ar.getCode(),sumDate);
			double in = getAccountIn3(owner,cd,ar.getCode());
			double cost = getAccountCost3(owner,cd,ar.getCode(),sumDate);
				
			//收入+起始余额+转入-支出-转出
			temp = getAccountIncome3(owner,cd,ar.getCode(),"") + balance + in - cost - out;
						
		}catch(Exception ex){
			Log.e("getAccountMoney()","查询账户余额失败！" + ex.getMessage());
			return 0.00;
		}
		
		return temp;
	}
	
	//获取指定日期之前最近一次的账户余额记录（使用调用方提供的数据库连接）
	public static double getHistoryMoney(SQLiteDatabase db,String account_id,Calendar history_date,Calendar oldDate) {
		
		// Takes the newest account_amount_log amount set before the day after history_date, that
		// is, on or before that day; descending order puts it first, and oldDate is set to its
		// set date. No row or a failure gives 0.00. Runs on the caller's connection.
		double dbAmount = 0.00;	
		
		try{									
						
			// Reassigning to a clone keeps later work here from touching the caller's
			// history_date.
			history_date = (Calendar)history_date.clone();
			
			Calendar start_Date = Calendar.getInstance();
			start_Date = (Calendar)history_date.clone();
			start_Date.add(Calendar.DAY_OF_MONTH, 1);
									
			String sql = "select account_amount,set_date from account_amount_log where has_synced <> 'D'" +
					"and account_id = ? and set_date < datetime('"+  AccountUtil.formatDate(start_Date)+"') order by set_date desc";
			
			Cursor cursor = db.rawQuery(sql, new String[]{account_id});
																
			if (cursor.moveToFirst()) {					
				
				dbAmount = cursor.getDouble(0);		
				// oldDate is the caller's Calendar and is changed in place; this is how
				// getAccountMoney's owner moves to the log's set date.
				oldDate.setTimeInMillis(AccountUtil.parseDate(cursor.getString(1)).getTimeInMillis());
		
			}
									
			cursor.close();					
						
		}catch(Exception ex){
			Log.e("getHistoryMoney()","账户日志查询失败！" + ex.getMessage());
			dbAmount = 0.00;
		}
	
		// A failure resets the amount to 0.00 but leaves oldDate as it was, unless it had already
		// been set.
		return dbAmount;
	}
	
	/**
	 * Same lookup as getHistoryMoney on its own connection closed in finally; it writes the found
	 * set date into oldDate, and with no row leaves oldDate unchanged and returns 0.00.
	 */
	private double getHistoryMoneyByAccount(String account_id,Calendar history_date,Calendar oldDate) {
		
		SQLiteDatabase db = dbHelper.getReadableDb();
		
		double dbAmount = 0.00;	
		
		try{									
						
			history_date = (Calendar)history_date.clone();
			
			Calendar start_Date = Calendar.getInstance();
			start_Date = (Calendar)history_date.clone();
			start_Date.add(Calendar.DAY_OF_MONTH, 1);
									
			String sql = "select account_amount,set_date from account_amount_log where has_synced <> 'D'" +
					"and account_id = ? and set_date < datetime('"+  AccountUtil.formatDate(start_Date)+"') order by set_date desc";
			
			Cursor cursor = db.rawQuery(sql, new String[]{account_id});
																
			if (cursor.moveToFirst()) {					
				
				dbAmount = cursor.getDouble(0);		
				oldDate.setTimeInMillis(AccountUtil.parseDate(cursor.getString(1)).getTimeInMillis());
		
			}
									
			cursor.close();					
						
		}catch(Exception ex){
			Log.e("getHistoryMoney()","账户日志查询失败！" + ex.getMessage());
			return 0.00;
		}finally{
			db.close();
		}
	
		return dbAmount;
	}
	/**************************************账户业务********************************************/

	/* 以下为各界面调用时所用的名称 */

	public AccountRecord findById(String accountId) {
		// findById, getAccount and loadAccount all delegate to getObj, so each returns a blank
		// record rather than null for an unknown id.
		return getObj(accountId);
	}

	public AccountRecord getAccount(String accountId) {
		return getObj(accountId);
	}

	public AccountRecord loadAccount(String accountId) {
		return getObj(accountId);
	}

	public Boolean updateAccount(AccountRecord accountRecord) {
		// updateAccount and saveAccount both run update, not add, so neither can create an
		// account; an unknown code still returns true.
		return update(accountRecord);
	}

	public Boolean saveAccount(AccountRecord accountRecord) {
		return update(accountRecord);
	}

	/** 指定日期的账户余额，见 getAccountMoney2 */
	public double calculateBalance(AccountRecord ar, Calendar cd, String sumDate) {
		return getAccountMoney2(ar, cd, sumDate);
	}

	/**
	 * computeBalance, computeLabel and calculateDue return the same balance as calculateBalance.
	 */
	public double computeBalance(AccountRecord ar, Calendar cd, String sumDate) {
		return getAccountMoney2(ar, cd, sumDate);
	}

	public double computeLabel(AccountRecord ar, Calendar cd, String sumDate) {
		return getAccountMoney2(ar, cd, sumDate);
	}

	public double calculateDue(AccountRecord ar, Calendar cd, String sumDate) {
		return getAccountMoney2(ar, cd, sumDate);
	}

	/** 按账户名称取账户图标 */
	public Drawable getIcon(Context context, String accountName) {
		// Looks up by account name with the same fallbacks as getImage: a type default, a null
		// when no row matches, or the credit icon on failure.
		return getImage(context, accountName);
	}
}
