/*
 * Keeps one note per date in the note table, with AddressRecord as the carrier: street holds
 * note_date, city the content, postal code last_md_date and country has_synced. Each method opens
 * and closes its own database. Lookups, updates and deletes compare note_date with datetime(?) of
 * the given value, and reads skip rows marked 'D'.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.data.DatabaseHelper;
import ptool.account.model.AddressRecord;
import ptool.account.util.AccountUtil;

public class NoteStore {
	private DatabaseHelper dbHelper;
	
	public NoteStore(Context context){
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Returns an empty AddressRecord when no live note has that date or the query fails.
	 */
	public AddressRecord getObj(String strDate){
		
		AddressRecord atObj = new AddressRecord();
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {			
			Cursor c= db.rawQuery("select note_date,note_content ,last_md_date,has_synced from note where has_synced <> 'D'  and note_date = datetime(?)",
								new String[]{strDate});
			if (c.moveToFirst()) {
				atObj.setStreet(AccountUtil.toDate(c.getString(0)));
				atObj.setCity(c.getString(1));
				atObj.setPostalCode(c.getString(2));	
				atObj.setCountry(c.getString(3));	
			}
			c.close();
		} catch(Exception e) {
			Log.e("NoteService.getObj()", "获取日记本对象失败！" + e.getMessage());
		} finally {
			db.close();
		}
		
		return atObj;
	}
	
	/**
	 * Fills the caller's list with every live note date, newest first, each converted by
	 * AccountUtil.toDate.
	 */
	public void queryAllDateList(List<String> listItem)
	{
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {
			listItem.clear();

			Cursor c= db.rawQuery("select note_date from note where has_synced <> 'D' order by note_date desc ",null);
					
			while (c.moveToNext()) 
	        {		                
				listItem.add(AccountUtil.toDate(c.getString(0)));
	        }	
			
			c.close();
		} catch(Exception e) {
			Log.e("NoteService.queryAllDateList()", "获取日记本失败！" + e.getMessage());
		} finally {
			db.close();
		}		
	}
	
	public void queryAll(List<Map<String, Object>> listItem,String strKey)
	{
		SQLiteDatabase db = dbHelper.openReadable();
		
		try {
			listItem.clear();

			//构造sql语句
			String strSql = "select note_date,note_content  from note where has_synced <> 'D' ";
			List<String> args = new ArrayList<String>();
	
			// The key is split on single spaces, and each word adds one bound "note_content like
			// ?" clause. For example, "rent bill" yields "%rent%" and "%bill%", and both must
			// match. A blank key adds no clause, and doubled spaces give an empty word whose "%%"
			// matches any content.
			if (!strKey.trim().equals(""))
			{
				for (String word : strKey.split(" "))
				{
					strSql += " and note_content like ?";
					args.add("%" + word + "%");
				}
			}  
	             
			strSql +=  " order by note_date desc";
			
			//按条件执行查询		
			Cursor c= db.rawQuery(strSql,args.toArray(new String[args.size()]));
					
			Map<String, Object> map = new HashMap<String, Object>();
			while (c.moveToNext()) 
	        {		                
				map = new HashMap<String, Object>();
	            // ListNoteDateValue keeps the raw stored date for later lookups, while
	            // ListNoteDate carries the label from AccountUtil.formatDateLabel.
	            map.put("ListNoteDateValue", c.getString(0));
				map.put("ListNoteDate", AccountUtil.formatDateLabel(c.getString(0)));
				map.put("ListNoteContent", c.getString(1));
	            listItem.add(map);
	        }	
	        		c.close();
		} catch(Exception e) {
			Log.e("NoteService.queryAll()", "获取日记本失败！" + e.getMessage());
		} finally {
			db.close();
		}		
	}
	
	public boolean add(AddressRecord atObj){
		boolean isAdd = true;
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("insert into note(note_date,note_content,last_md_date,has_synced) values(?,?,?,?)",
					   new Object[]{atObj.getStreet(),atObj.getCity(),AccountUtil.currentDateTime(), "否"});
		} catch(Exception e) {
			Log.e("NoteService.add()", "日记本新增失败！" + e.getMessage());
			isAdd = false;
		} finally {
			db.close();
		}
			
		return isAdd;
	}
	
	public boolean update(AddressRecord atObj){
		
		boolean isUpdate = true;
		SQLiteDatabase db = dbHelper.openWritable();

		try {
			// The note is found by its date, so only the content and the sync stamps change;
			// has_synced goes back to "否".
			db.execSQL("update note set note_content = ? ,last_md_date = ?,has_synced = ? where  note_date = datetime(?)",
					   new Object[]{atObj.getCity(),AccountUtil.currentDateTime(),"否",atObj.getStreet()});
		} catch(Exception e) {
			Log.e("NoteService.update()", "日记本更新失败！" + e.getMessage());
			isUpdate = false;
		} finally {
			db.close();
		}
		
		return isUpdate;
	}
	
	public boolean delete(AddressRecord atObj){
		boolean isDelete = true;
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			// A note whose has_synced value is "是" is kept and marked 'D', which hides it from
			// every read here; any other value deletes the row.
			if (atObj.getCountry().equals("是")) {
				db.execSQL("update note set has_synced = 'D' where  note_date = datetime(?)",
						   new Object[]{atObj.getStreet()});
			} else {
				db.execSQL("delete from note where  note_date = datetime(?)",
						   new Object[]{atObj.getStreet()});
			}
		} catch(Exception e) {
			Log.e("NoteService.delete()", "日记本删除失败！" + e.getMessage());
			isDelete = false;
		} finally {
			db.close();
		}
			
		return isDelete;
	}

	public AddressRecord findByDate(Calendar date) {
		// Turns the Calendar into a key with AccountUtil.formatDateKey before getObj matches it
		// through datetime(?).
		return getObj(AccountUtil.formatDateKey(date));
	}

	public boolean deleteNote(AddressRecord atObj) {
		return delete(atObj);
	}
}
