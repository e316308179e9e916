/*
 * Stores and queries transfer records in SQLite. account_log holds each transfer, account_log_back
 * holds links that pair a log_from record with a log_to record, and account supplies names plus
 * the account types '5', '6' and '10' that the grouped queries filter on. Writes stamp
 * last_md_date and set has_synced to '否'; a deletion of an already synced row ('是') leaves it
 * marked 'D', and the list and count queries skip 'D' rows. List methods clear a caller-supplied
 * List and refill it with HashMap rows keyed for display, and the lending, borrowing and claim
 * queries also fill a second list with one child list per parent. A method that touches the
 * database opens a handle from DatabaseHelper and closes it in finally; errors are logged and
 * become false, 0, an empty string or a partly filled list, and the alias methods near the end
 * forward to these.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.ContactInfo;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.StorageConfig;

public class AccountLogDao {
	/**
	 * Source of a fresh readable or writable handle on each call; every method that opens a handle
	 * closes it again in its own finally block, so the helper itself is the only state kept
	 * between calls.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Only builds the helper from the context; no database is opened until a method runs.
	 */
	public AccountLogDao(Context paramContext) {
		this.dbHelper = new DatabaseHelper(paramContext);
	}
	
	/**
   * 同类操作次数统计.
   */
	public int countTodayActions(String accountFrom, String accountTo){
	  // Counts today's non-deleted records that go from accountFrom to accountTo. i starts at 0
	  // and is only set from the count row, so an empty result or any exception before the read
	  // returns 0.
	  SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
	  int i = 0;
	  try {
		  // Two separate Calendar objects are required: endTime is moved forward a day in place,
		  // and sharing one object with startTime would shift both bounds.
		  Calendar startTime = AccountUtil.getDayStart(Calendar.getInstance());
		  Calendar endTime = AccountUtil.getDayStart(Calendar.getInstance());
		  // The window is half-open, from the start of today up to but not including the start of
		  // tomorrow, so a record stamped exactly at the next midnight counts toward the next day.
		  endTime.add(Calendar.DATE, 1);
		  // Only the two account ids are bound as parameters; the day bounds are spliced in as
		  // text and passed through SQLite datetime() before the text comparison with log_date.
		  // Soft-deleted rows ('D') are left out of the count.
		  String countSQL = "select count(log_id) from account_log " +
	                       " where account_from = ? and account_to = ?" +
	                       " and log_date >= datetime('" + AccountUtil.formatDateTime(startTime) + "') and log_date < datetime('" + AccountUtil.formatDateTime(endTime)+"') " +
	                       " and has_synced <> 'D'";
		  Log.d("Action.getActionTimes()", countSQL);		  
      Cursor cursor = localSQLiteDatabase.rawQuery(countSQL, new String[] { accountFrom, accountTo });
      if(cursor.moveToFirst())
        i =  cursor.getInt(0);
      cursor.close();
    } catch(Exception localException) {
      Log.e("Action.getActionTimes()", "同类操作统计失败！" + localException.getMessage());
    } finally {
      // Runs whether the count succeeded or threw, so the readable handle is never left open.
      localSQLiteDatabase.close();
    }
		return i;		
	}
	
	/**
	 * 关闭转账记录
	 */
	public Boolean closeLog(String logId){
		// Marks the record closed ('是'), stamps last_md_date and sets has_synced to '否' so the
		// change counts as not yet synced; its links in account_log_back are not touched. Because
		// execSQL reports no row count, an id that matches nothing still returns true.
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openWritable();
		try {
			localSQLiteDatabase.execSQL("update account_log set is_closed = ?,last_md_date = ?,has_synced = ? where log_id =?", new Object[] {"是", AccountUtil.currentDateTime(),"否",logId});
			return true;
		} catch (Exception e) {
			Log.e("ActionService.setClosed()", "转账记录终结失败！" + e.getMessage());
			return false;
		} finally{
			localSQLiteDatabase.close();
		}
	}

	/**
	 * 新增转账记录
	 */
	public Boolean addLog(TransferRecord record){
		// Inserts the caller's values but forces last_md_date to now and both has_synced and
		// is_closed to '否', so a new record always starts open and unsynced whatever the record
		// object holds. The caller supplies log_id; any SQL error is logged and returned as false.
		SQLiteDatabase localSQLiteDatabase = dbHelper.openWritable();
		try {
		  Log.v("位置保存", record.getLatitude() + "|" + record.getLongitude());
			localSQLiteDatabase.execSQL("insert into account_log (log_id ,log_name,log_count,log_date,account_from,account_to,mark,last_md_date,has_synced,is_closed,latitude,longitude,has_map,map_id,picture) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {record.getLogId(),record.getLogName(),record.getLogCount(),record.getLogDate(),record.getAccountFrom(),record.getAccountTo(),record.getMark(),AccountUtil.currentDateTime(),"否","否",record.getLatitude(),record.getLongitude(),record.getHasMap(),record.getMapId(),record.getPicture()});
			return true;
		} catch (Exception e) {
			Log.e("ActionService.add()", "转账记录新增失败！" + e.getMessage());
			return false;
		} finally {
			localSQLiteDatabase.close();
		}
		
	}

	/**
	 * 新增借出、借入、报销关联记录
	 */
	public Boolean addLink(ContactInfo info){
		// Stores one link row pairing log_from with log_to under the caller's back_id, stamped now
		// and unsynced ('否'). Nothing here checks that either record exists or that the same pair
		// is not already linked.
		SQLiteDatabase localSQLiteDatabase = dbHelper.openWritable();
		try {
			localSQLiteDatabase.execSQL("insert into account_log_back (back_id ,log_from,log_to,last_md_date,has_synced) VALUES (?,?,?,?,?)",
					new Object[] {info.getBackId(),info.getLogFrom(),info.getLogTo(),AccountUtil.currentDateTime(),"否"});
			Log.i("ActionService.addBorrow()","关联添加成功！");
			return true;
		} catch (Exception e) {
			Log.e("ActionService.addBorrow()", "借入、借出关联记录新增失败！" + e.getMessage());
			return false;
		} finally {
			localSQLiteDatabase.close();
		}
		
	}

	/**
	 * 查询关联记录，返回最后一条记录的终结标志
	 */
	public String queryCheckList(List accountLogs, String type, String accountId) {
		// Rebuilds accountLogs with every record in the link group around one record. accountId is
		// bound twice and compared with log ids in account_log_back, not with account ids; type
		// tells which side of its links the given record is on. The return value is the is_closed
		// of the last row read, or an empty string when there are no rows or the query fails.
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
		try {
		  // Emptied before anything else, so a failed query leaves the list empty or partly filled
		  // rather than holding stale rows.
		  accountLogs.clear();//clear accountLogs
			StringBuffer SQL = new StringBuffer();
			
			// OUT: the first half takes the records linked as log_to from the given record
			// (labelled 收回, source account of type '6'); the second half takes every record with a
			// type-'6' destination that is linked as log_from to any of those same log_to records,
			// which brings back the given record and any others settled by the same return.
			if(type.equals("OUT")){
				SQL.append("select c.* from (");
				SQL.append(" SELECT a.log_id ,a.account_from as account,b.account_name,a.log_date,a.log_count,a.log_name,'收回' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'OUT_BACK' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_to INNER JOIN");
				SQL.append(" account d ON a.account_to = d.account_id");
				SQL.append(" where b.account_type = '6' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_from = ?");
				SQL.append(" UNION ");
				// Amounts on this side are negated, so within one group the two sides have
				// opposite signs; e.g. a lending of 100 returned as 60 and 40 lists as -100, 60
				// and 40.
				SQL.append(" SELECT a.log_id ,a.account_to as account,b.account_name,a.log_date,a.log_count*-1 as log_count,a.log_name,'借出' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'OUT' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_to = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_from INNER JOIN");
				SQL.append(" account d ON a.account_from = d.account_id");
				SQL.append(" where b.account_type = '6' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_to in ( SELECT log_to from account_log_back where log_from = ?  and has_synced <> 'D')");
				SQL.append(" ) c");
			}else if(type.equals("OUT_BACK")){
				SQL.append("select c.* from (");
				SQL.append(" SELECT a.log_id ,a.account_from as account,b.account_name,a.log_date,a.log_count,a.log_name,'收回' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'OUT_BACK' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_to INNER JOIN");
				SQL.append(" account d ON a.account_to = d.account_id");
				SQL.append(" where b.account_type = '6' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_from in ( SELECT log_from from account_log_back where log_to = ?  and has_synced <> 'D')");
				SQL.append(" UNION ");
				SQL.append(" SELECT a.log_id ,a.account_to as account,b.account_name,a.log_date,a.log_count*-1 as log_count,a.log_name,'借出' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'OUT' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_to = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_from INNER JOIN");
				SQL.append(" account d ON a.account_from = d.account_id");
				SQL.append(" where b.account_type = '6' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_to = ?");
				SQL.append(" ) c");
			  
			}else if(type.equals("IN")){
				SQL.append("select c.* from (");
				SQL.append(" SELECT a.log_id ,a.account_from as account,b.account_name,a.log_date,a.log_count*-1 as log_count,a.log_name,'借入' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'IN' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_from INNER JOIN");
				SQL.append(" account d ON a.account_to = d.account_id");
				SQL.append(" where b.account_type = '5' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_to in ( SELECT log_to from account_log_back where log_from = ? and has_synced <> 'D' )");
				SQL.append(" UNION ");
				SQL.append(" SELECT a.log_id ,a.account_to as account,b.account_name,a.log_date,a.log_count,a.log_name,'还款' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'IN_BACK' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_to = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_to INNER JOIN");
				SQL.append(" account d ON a.account_from = d.account_id");
				SQL.append(" where b.account_type = '5' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_from = ?");
				SQL.append(" ) c");
			}else if(type.equals("IN_BACK")){
				SQL.append("select c.* from (");
				SQL.append(" SELECT a.log_id ,a.account_from as account,b.account_name,a.log_date,a.log_count*-1 as log_count,a.log_name,'借入' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'IN' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_from INNER JOIN");
				SQL.append(" account d ON a.account_to = d.account_id");
				SQL.append(" where b.account_type = '5' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_to = ?");
				SQL.append(" UNION ");
				SQL.append(" SELECT a.log_id ,a.account_to as account,b.account_name,a.log_date,a.log_count,a.log_name,'还款' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'IN_BACK' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_to = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_to INNER JOIN");
				SQL.append(" account d ON a.account_from = d.account_id");
				SQL.append(" where b.account_type = '5' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_from in ( SELECT log_from from account_log_back where log_to = ?  and has_synced <> 'D')");
				SQL.append(" ) c");
			}else if(type.equals("CLAIMS_BACK")){
				SQL.append("select c.* from (");
				SQL.append(" SELECT a.log_id ,a.account_from as account,b.account_name,a.log_date,a.log_count,a.log_name,'报销回款' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'CLAIMS' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_to INNER JOIN");
				SQL.append(" account d ON a.account_to = d.account_id");
				SQL.append(" where b.account_type = '10' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_from = ?");
				SQL.append(" UNION ");
				SQL.append(" SELECT a.log_id ,a.account_to as account,b.account_name,a.log_date,a.log_count*-1 as log_count,a.log_name,'垫付' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'CLAIMS_BACK' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_to = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_from INNER JOIN");
				SQL.append(" account d ON a.account_from = d.account_id");
				SQL.append(" where b.account_type = '10' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_to in ( SELECT log_to from account_log_back where log_from = ? and has_synced <> 'D' )");
				SQL.append(" ) c");
			}else if(type.equals("CLAIMS")){
				SQL.append("select c.* from (");
				SQL.append(" SELECT a.log_id ,a.account_from as account,b.account_name,a.log_date,a.log_count,a.log_name,'报销回款' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'CLAIMS' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_to INNER JOIN");
				SQL.append(" account d ON a.account_to = d.account_id");
				SQL.append(" where b.account_type = '10' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_from in ( SELECT log_from from account_log_back where log_to = ? and has_synced <> 'D' )");
				SQL.append(" UNION ");
				SQL.append(" SELECT a.log_id ,a.account_to as account,b.account_name,a.log_date,a.log_count*-1 as log_count,a.log_name,'垫付' as record_type,a.is_closed,a.mark,a.has_synced,d.account_name as account_res,'CLAIMS_BACK' as type");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_to = b.account_id INNER JOIN ");
				SQL.append(" account_log_back c ON a.log_id = c.log_from INNER JOIN");
				SQL.append(" account d ON a.account_from = d.account_id");
				SQL.append(" where b.account_type = '10' and a.has_synced <> 'D' and c.has_synced <> 'D'");
				SQL.append(" and c.log_to = ?");
				SQL.append(" ) c");
			}

			// Every branch contains exactly two placeholders, so the same value is bound twice; a
			// type other than the six handled leaves the SQL text empty.
			Cursor cursor = localSQLiteDatabase.rawQuery(SQL.toString(), new String[] { accountId, accountId });
			HashMap localHashMap = new HashMap();
			String recordType = "";
			String isClosed = "";
			// Columns read by index follow the shared select list: 0 log_id, 3 log_date, 4
			// log_count, 5 log_name, 6 record_type, 7 is_closed, 8 mark, 10 account_res (the
			// account on the other side of the record), 11 type.
			while(cursor.moveToNext()){
			  localHashMap = new HashMap();
			  recordType = cursor.getString(6);
			  // Overwritten on every row, so only the last row's flag reaches the return; the
			  // UNION carries no ORDER BY, so which row comes last is up to SQLite.
			  isClosed = cursor.getString(7);
			  // 借出, 还款 and 垫付 rows get the check_in icon; every other label (收回, 借入, 报销回款) gets
			  // check_out.
			  if(recordType.equals("借出") || recordType.equals("还款") || recordType.equals("垫付"))
			    localHashMap.put("ListCheckImage", Integer.valueOf(R.drawable.check_in));
			  else
			    localHashMap.put("ListCheckImage", Integer.valueOf(R.drawable.check_out));
			  localHashMap.put("ListCheckId", cursor.getString(0));
			  // Name and mark are shown together, joined by a full-width comma.
			  localHashMap.put("ListCheckName", cursor.getString(5)+"，" +cursor.getString(8));
			  localHashMap.put("ListCheckCount", AccountUtil.formatAmount(Double.valueOf(cursor.getDouble(4))));
			  localHashMap.put("ListCheckDate", AccountUtil.formatDate(cursor.getString(3)));
			  // The value from AccountUtil.toDateValue is kept only as the key for the sortByKey
			  // call after the loop.
			  localHashMap.put("ListCheckDateValue",  AccountUtil.toDateValue(cursor.getString(3)));
			  // The visible label joins record_type with the other-side account name in full-width
			  // brackets, while ListCheckTypeValue keeps the raw type code (OUT, OUT_BACK, IN,
			  // IN_BACK, CLAIMS, CLAIMS_BACK) for callers that branch on it.
			  localHashMap.put("ListCheckType", recordType + "【"+cursor.getString(10)+"】");
			  localHashMap.put("ListCheckTypeValue", cursor.getString(11));
        accountLogs.add(localHashMap);
			}

			// The SQL imposes no order, so the list is put into date order in place after reading.
			AccountUtil.sortByKey(accountLogs, "ListCheckDateValue");
			cursor.close();
			return isClosed;
		} catch (Exception e) {
			Log.e("ActionList.queryCheck()", "获取转账记录失败！" + e.getMessage());
			// An error returns the same empty string as a group with no rows, so callers cannot
			// tell the two apart.
			return "";
		} finally {
			localSQLiteDatabase.close();
		}
	}

	/**
	 * Fills two lists: accountLogs gets one summary map per non-deleted record whose destination
	 * account has type '6', and accountLogsBack gets one child list per parent describing the
	 * records linked to it as log_to. filter is spliced in verbatim after the WHERE conditions and
	 * before ORDER BY, so it must be empty or start with a connective such as ' and'. Errors are
	 * only logged, leaving whatever was built so far.
	 */
	public void queryBorrowOutAll(Context context, List accountLogs, List accountLogsBack, String filter) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
		StringBuffer SQL;
		try {
		  accountLogs.clear();//clear accountLogs
		  accountLogsBack.clear();//clear accountLogsBack
			// Here b is the record's destination account (type '6') and c its source; column 5 is
			// the destination name and column 6 the source name.
			Cursor cursor = localSQLiteDatabase.rawQuery(" SELECT a.log_id,a.log_name ,a.log_count,a.log_date,a.is_closed,b.account_name account_to_name,c.account_name account_from_name,a.mark FROM account_log a INNER JOIN account b ON a.account_to = b.account_id INNER JOIN account c ON a.account_from = c.account_id where b.account_type = '6' and a.has_synced <> 'D'" + filter + " ORDER BY a.log_date DESC", null);
			// These maps are replaced on every pass, so only the fresh instances end up in the
			// lists.
			HashMap localHashMap = new HashMap();
			HashMap localHashMap1 = new HashMap();
			while(cursor.moveToNext()){
			  localHashMap = new HashMap();
        Double sum = cursor.getDouble(2);
        // Unlike the other list queries this stores a Drawable object, not a resource id, which is
        // why the method needs a Context.
        localHashMap.put("ListBorrowImage", context.getResources().getDrawable(R.drawable.check_in));/*编辑状态图标*/
        localHashMap.put("ListBorrowId", cursor.getString(0));
        localHashMap.put("ListBorrowName", cursor.getString(1));
        localHashMap.put("ListBorrowCount", AccountUtil.formatAmount(sum));
        localHashMap.put("ListBorrowAccount", cursor.getString(6)+"→"+cursor.getString(5));
        localHashMap.put("ListBorrowDate", AccountUtil.formatDate(cursor.getString(3)));
        localHashMap.put("ListBorrowDateValue", AccountUtil.toDateValue(cursor.getString(3)));
        // Carries the raw is_closed value of the parent.
        localHashMap.put("ListBorrowChecked", cursor.getString(4));/*对应标志*/
        localHashMap.put("ListBorrowType", "OUT");/*明细类型*/
        localHashMap.put("ListBorrowMark", cursor.getString(7));/*备注*/
        List accountLogsBackChild = new ArrayList();/*关联转账集合*/
        SQL = new StringBuffer();						
        // The extra condition is bound rather than concatenated: the current parent's log_id is
        // passed as its parameter.
        SQL.append(" and d.log_from = ?");
        // Children: rows whose log_id is the log_to of a link from this parent; b is the child's
        // source account (type '6') and column 6 is its destination name, shown after 收回账户.
        Cursor cursor2 = localSQLiteDatabase.rawQuery(" SELECT a.log_id,a.log_name ,a.log_count,a.log_date,a.is_closed,b.account_name account_from_name,c.account_name account_to_name FROM account_log a INNER JOIN account b ON a.account_from = b.account_id INNER JOIN account c ON a.account_to = c.account_id INNER JOIN  account_log_back d ON a.log_id = d.log_to where b.account_type = '6' and a.has_synced <> 'D' and d.has_synced <> 'D'" + SQL + " ORDER BY a.log_date DESC", new String[] { cursor.getString(0) });
        localHashMap1 = new HashMap();/*关联转账Map*/
        // With at least one link the children describe those links; with none, one placeholder
        // child is added, so every parent ends up with a child list of at least one entry.
        if(cursor2.getCount() > 0){
          StringBuffer SQL2 = new StringBuffer();
          SQL2.append(" and c.log_to in ( SELECT log_to from account_log_back where log_from = ? )");
          // cursor3 counts type-'6' destination records linked as log_from to any log_to reached
          // from this parent; more than one means several lendings were settled by the same
          // return. Only its count is read; it is never iterated.
          Cursor cursor3 = localSQLiteDatabase.rawQuery(" SELECT a.log_id FROM account_log a INNER JOIN account b ON a.account_to = b.account_id INNER JOIN  account_log_back c ON a.log_id = c.log_from where b.account_type = '6' and a.has_synced <> 'D'  and c.has_synced <> 'D'" + SQL2, new String[] { cursor.getString(0) });
          // k numbers the children in the order cursor2 returns them, log_date descending, before
          // the child list is sorted.
          int k = 1;
          while(cursor2.moveToNext()){
            localHashMap1 = new HashMap();
            // Each child repeats the parent's mark, id and closed flag, so a child row alone
            // identifies its parent.
            localHashMap1.put("ListBorrowMark",cursor.getString(7));/*备注*/
            localHashMap1.put("ListBorrowId",cursor.getString(0));/*转账Id*/
            localHashMap1.put("ListBorrowBackId",cursor2.getString(0));/*关联转账Id*/
            localHashMap1.put("ListBorrowBackCount", AccountUtil.formatAmount(Double.valueOf(cursor2.getDouble(2))));/*关联金额*/
            localHashMap1.put("ListBorrowBackAccount","收回账户："+cursor2.getString(6));/*关联账户*/
            // Children use the short date format while parents use formatDate.
            localHashMap1.put("ListBorrowBackDate", AccountUtil.formatShortDate(cursor2.getString(3)));
            localHashMap1.put("ListBorrowBackDateValue",AccountUtil.toDateValue(cursor2.getString(3)));
            localHashMap1.put("ListBorrowChecked", cursor.getString(4));/*对应标志*/
            localHashMap1.put("ListBorrowType", "OUT_BACK");/*明细类型*/

            // Label choice: several returns for this parent give 分次收回 with index [k]; a single
            // return shared with other lendings gives 合并收回; a single one-to-one link gives 单笔对应
            // only if the parent is closed, otherwise blank. E.g. a lending returned as 60 and
            // then 40 yields two children labelled [1] and [2] 分次收回.
            if(cursor2.getCount() > 1){
              localHashMap1.put("ListBorrowBackType", "分次收回");/*关联类型*/
              localHashMap1.put("ListBorrowBackIndex", "["+k+"]");/*关联顺序*/
            }else {
              if(cursor3.getCount() > 1){
                localHashMap1.put("ListBorrowBackType", "合并收回");//关联类型
                localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
              }else {
                // Column 4 is the parent's is_closed; only the exact text '是' counts as closed.
                if(cursor.getString(4).equals("是")){
                  localHashMap1.put("ListBorrowBackType", "单笔对应");//关联类型
                }else {
                  localHashMap1.put("ListBorrowBackType", "");//关联类型
                }
                localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
              }
            }

            k = k + 1;
            accountLogsBackChild.add(localHashMap1);
          }
          // cursor3 is only opened inside this branch, so it is also closed here.
          cursor3.close();
					
  				AccountUtil.sortByKey(accountLogsBackChild, "ListBorrowBackDateValue");//关联子集合排序
				}else {
          // Placeholder child: amount 0.00, the date slot carries the text 尚未收回 and the id and
          // type fields are blank, which sets it apart from real link rows.
          localHashMap1 = new HashMap();/*关联转账Map*/
          localHashMap1.put("ListBorrowMark",cursor.getString(7));//备注
				  localHashMap1.put("ListBorrowId",cursor.getString(0));//转账Id
				  localHashMap1.put("ListBorrowBackId", "");//关联转账Id
				  localHashMap1.put("ListBorrowBackCount", "0.00");//关联金额
				  localHashMap1.put("ListBorrowBackAccount", "");//关联账户
				  localHashMap1.put("ListBorrowBackDate", "尚未收回");//关联日期
				  localHashMap1.put("ListBorrowBackDateValue", "");//关联日期
				  localHashMap1.put("ListBorrowBackType", "");//关联类型
				  localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
				  localHashMap1.put("ListBorrowType", "");//明细类型
				  localHashMap1.put("ListBorrowChecked", "");//关联标记
					accountLogsBackChild.add(localHashMap1);
				}
				cursor2.close();
			
  			// Child list and parent map are appended together, so position i in accountLogsBack
  			// was built for the i-th parent appended to accountLogs.
  			accountLogsBack.add(accountLogsBackChild);/*添加一组关联记录*/
  			accountLogs.add(localHashMap);
			}
			cursor.close();
			// Only accountLogs is re-sorted here; accountLogsBack keeps its append order.
			AccountUtil.sortByKey(accountLogs, "ListBorrowDateValue");
		} catch(Exception localException) {
			Log.e("Borrow.queryBorrowOutAll()", "获取借出列表失败！" + localException.getMessage());
		} finally {
			localSQLiteDatabase.close();
		}
	}

	/**
	 * Collects distinct record names from account_log and account_log_template, skipping 'D' rows.
	 * UNION removes names present in both tables, so each name appears once; each map uses the
	 * name as both title and id.
	 */
	public void queryActionNames(List accountLogNames) {
	  accountLogNames.clear();//清空Log
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
		try {
			String SQL = "select log_name  from account_log  where has_synced <> 'D' group by log_name union select log_name  from account_log_template where has_synced <> 'D' group by log_name";
			Cursor localCursor = localSQLiteDatabase.rawQuery(SQL, null);
			
			
			while(localCursor.moveToNext()) {
			  // Blank names are skipped so the chooser gets no empty entry.
			  if(localCursor.getString(0).equals("")) {
   	      continue;
	      }
			  HashMap localHashMap = new HashMap();
		    localHashMap.put("ListItemImage", Integer.valueOf(R.drawable.list_action));/*编辑状态图标*/
        localHashMap.put("ListItemTitle", localCursor.getString(0));/*显示名称*/
        localHashMap.put("ListItemId", localCursor.getString(0));/*显示名称*/
        //缓存行数据
        accountLogNames.add(localHashMap);
      }
		  localCursor.close();
    } catch(Exception localException) {
      Log.e("Action.getActionNameForChoose()", "转账名称查询失败！" + localException.getMessage());
    } finally {
      localSQLiteDatabase.close();
    }
	}

	/**
	 * Fills accountLogs with one display map per non-deleted record, joined to both account names.
	 * The SQL has no ORDER BY, so ordering and any extra condition come through filter, which is
	 * appended verbatim after the WHERE clause and must start with a connective or an ORDER BY.
	 */
	public void queryAllActions(List accountLogs, String filter) {
		SQLiteDatabase localSQLiteDatabase = dbHelper.openReadable();
		try {
			accountLogs.clear();//clear listActions
			
			StringBuffer SQL = new StringBuffer();
			SQL.append("SELECT a.log_id,a.log_name,a.log_count,a.log_date,a.account_from,a.account_to,a.mark,a.has_synced,b.account_name AS name_from, c.account_name AS name_to,a.is_closed");
			SQL.append(" FROM account_log a INNER JOIN account b ON a.account_from = b.account_id INNER JOIN");
			SQL.append(" account c ON a.account_to = c.account_id where a.has_synced <> 'D'");
			SQL.append(filter);
			Cursor cursor = localSQLiteDatabase.rawQuery(SQL.toString(), null);
			HashMap localHashMap = new HashMap();
			
			while(cursor.moveToNext()){
			  localHashMap = new HashMap();						  
			  // Stores a resource id, whereas the borrow and claim lists store Drawable objects.
			  localHashMap.put("ListActionImage", Integer.valueOf(R.drawable.action_flag));/*drawable资源Id*/
				localHashMap.put("ListActionId", cursor.getString(0));
				localHashMap.put("ListActionName", cursor.getString(1));
				localHashMap.put("ListActionCount", AccountUtil.formatAmount(Double.valueOf(cursor.getDouble(2))));
				localHashMap.put("ListActionDate", AccountUtil.formatDate(cursor.getString(3)));
				// Columns 8 and 9 are the source and destination account names, shown as
				// source→destination.
				localHashMap.put("ListActionAccount", cursor.getString(8) +"→"+ cursor.getString(9));
				// Column 10 is is_closed, passed through unchanged.
				localHashMap.put("ListActionChecked", cursor.getString(10));
			  accountLogs.add(localHashMap);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("ActionList.queryAll()", "获取转账记录失败！" + e.getMessage());
		} finally{
			localSQLiteDatabase.close();
		}
		
	}

	/**
	 * Builds the candidate list for linking: every open, non-deleted record of the kind named by
	 * type whose relevant account equals accountId, each flagged 'Y' in ListLinkChecked when
	 * already linked to logId. Records with is_closed '是' are never offered; the list is cleared
	 * first and sorted by date at the end.
	 */
	public void queryLinkedActions(List accountLogs, String type, String accountId, String logId) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
		try {
		  accountLogs.clear();//clear accountLogs
			List checkedLogIds = new ArrayList();//记录已选择的
			// By default logId is taken as the log_from of its links and its log_to partners are
			// collected; for OUT_BACK, IN_BACK and CLAIMS logId sits on the log_to side, so the
			// lookup is flipped to collect log_from partners.
			String SQLChecked = "select log_to from account_log_back where log_from = ? and has_synced <> 'D'";
			if(type.equals("OUT_BACK") || type.equals("IN_BACK") || type.equals("CLAIMS"))
			  SQLChecked = "select log_from from account_log_back where log_to = ? and has_synced <> 'D'";
			  
			Cursor cursor1 = localSQLiteDatabase.rawQuery(SQLChecked, new String[] { logId });
			while(cursor1.moveToNext())
			  checkedLogIds.add(cursor1.getString(0));
			cursor1.close();
			
			StringBuffer SQL = new StringBuffer();
			// Candidate selection per type: the account of type '6', '5' or '10' must equal
			// accountId and be the destination (OUT_BACK, IN, CLAIMS) or the source (OUT, IN_BACK,
			// CLAIMS_BACK) of the record.
			if(type.equals("OUT_BACK")){
				SQL.append(" SELECT a.log_id ,b.account_name as account_from,c.account_name as account_to,a.log_date,a.log_count,a.log_name,'收回' as record_type,a.mark");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN");
				SQL.append(" account c ON a.account_to = c.account_id");
				SQL.append(" where a.has_synced <> 'D' and a.is_closed <> '是' ");
				SQL.append(" and c.account_type = '6'");
				SQL.append(" and a.account_to = ?");
				SQL.append(" order by a.log_date DESC");
			}else if(type.equals("OUT")){
				SQL.append(" SELECT a.log_id ,b.account_name as account_from,c.account_name as account_to,a.log_date,a.log_count,a.log_name,'借出' as record_type,a.mark");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN");
				SQL.append(" account c ON a.account_to = c.account_id");
				SQL.append(" where a.has_synced <> 'D' and a.is_closed <> '是' ");
				SQL.append(" and b.account_type = '6'");
				SQL.append(" and a.account_from = ?");
				SQL.append(" order by a.log_date DESC");
			}else if(type.equals("IN_BACK")){
				SQL.append(" SELECT a.log_id ,b.account_name as account_from,c.account_name as account_to,a.log_date,a.log_count,a.log_name,'还款' as record_type,a.mark");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN");
				SQL.append(" account c ON a.account_to = c.account_id");
				SQL.append(" where a.has_synced <> 'D' and a.is_closed <> '是' ");
				SQL.append(" and b.account_type = '5'");
				SQL.append(" and a.account_from = ?");
				SQL.append(" order by a.log_date DESC");
			}else if(type.equals("IN")){
				SQL.append(" SELECT a.log_id ,b.account_name as account_from,c.account_name as account_to,a.log_date,a.log_count,a.log_name,'借入' as record_type,a.mark");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN");
				SQL.append(" account c ON a.account_to = c.account_id");
				SQL.append(" where a.has_synced <> 'D' and a.is_closed <> '是' ");
				SQL.append(" and c.account_type = '5'");
				SQL.append(" and a.account_to = ?");
				SQL.append(" order by a.log_date DESC");
			}else if(type.equals("CLAIMS")){
				//报销回款子集合
				SQL.append(" SELECT a.log_id ,b.account_name as account_from,c.account_name as account_to,a.log_date,a.log_count,a.log_name,'报销回款' as record_type,a.mark");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN");
				SQL.append(" account c ON a.account_to = c.account_id");
				SQL.append(" where a.has_synced <> 'D' and a.is_closed <> '是' ");
				SQL.append(" and c.account_type = '10'");
				SQL.append(" and a.account_to = ?");
				SQL.append(" order by a.log_date DESC");
			}else if(type.equals("CLAIMS_BACK")){
				//垫付子集合
				SQL.append(" SELECT a.log_id ,b.account_name as account_from,c.account_name as account_to,a.log_date,a.log_count,a.log_name,'垫付' as record_type,a.mark");
				SQL.append(" FROM account_log a INNER JOIN");
				SQL.append(" account b ON a.account_from = b.account_id INNER JOIN");
				SQL.append(" account c ON a.account_to = c.account_id");
				SQL.append(" where a.has_synced <> 'D' and a.is_closed <> '是' ");
				SQL.append(" and b.account_type = '10'");
				SQL.append(" and a.account_from = ?");
				SQL.append(" order by a.log_date DESC");
			}
			// Only accountId is bound; a type outside the six handled leaves the SQL text empty.
			Cursor cursor2 = localSQLiteDatabase.rawQuery(SQL.toString(), new String[] { accountId });
			HashMap localHashMap = new HashMap();
			
			while(cursor2.moveToNext()){
			  localHashMap = new HashMap();
			  /*此处关联列表字段 ListLink*/
			  localHashMap.put("ListLinkImage", Integer.valueOf(R.drawable.list_link));/*编辑状态图标*/
			  localHashMap.put("ListLinkId",cursor2.getString(0));/*转账Id*/
			  localHashMap.put("ListLinkName",cursor2.getString(5));/*转账名称*/
			  localHashMap.put("ListLinkCount",AccountUtil.formatAmount(Double.valueOf(cursor2.getDouble(4))));/*转账金额*/
			  localHashMap.put("ListLinkDate", AccountUtil.formatDate(cursor2.getString(3)));/*转账日期*/
			  localHashMap.put("ListLinkDateValue", AccountUtil.toDateValue(cursor2.getString(3)));/*转账日期*/
			  localHashMap.put("ListLinkAccount", cursor2.getString(1) + "→" + cursor2.getString(2));/*转账账户*/
			  String checked = "";
			  // Linear scan over the already-linked ids; a match sets 'Y', otherwise the flag
			  // stays an empty string. E.g. with logId linked to r1 and r3 and candidates r1, r2,
			  // r3, the flags come out Y, empty, Y.
			  for(int i = 0; i<checkedLogIds.size(); i++)
			    if(((String)checkedLogIds.get(i)).equals(cursor2.getString(0)))
			      checked= "Y";
		    localHashMap.put("ListLinkChecked",checked);
      	//缓存行数据
			  accountLogs.add(localHashMap);
			}
		  // The order sortByKey produces on the date value replaces the SQL's descending order.
		  AccountUtil.sortByKey(accountLogs, "ListLinkDateValue");
			cursor2.close();
		} catch (Exception e) {
			Log.e("ActionList.queryLink()", "获取转账记录失败！" + e.getMessage());
		} finally{
			localSQLiteDatabase.close();
		}
		
	}

  /**
   * Reverse of closeLog: sets is_closed back to '否', stamps last_md_date and marks the record
   * unsynced; it returns true unless execSQL throws.
   */
  public Boolean reopenLog(String logId){
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.openWritable();
    try {
      localSQLiteDatabase.execSQL("update account_log set is_closed = ?,last_md_date = ?,has_synced = ? where log_id =?", new Object[] {"否", AccountUtil.currentDateTime(),"否",logId});
      return true;
    } catch (Exception e) {
      Log.e("ActionService.setOpened()", "转账记录取消终结失败！" + e.getMessage());
      return false;
    } finally{
      localSQLiteDatabase.close();
    }
  }

  /**
   * Removes the link between logFrom and logTo according to its sync state: a link never synced
   * ('否') is deleted outright, while a synced one ('是') stays as a row with has_synced 'D'. The
   * two statements match disjoint rows, so their order does not matter, and links already marked
   * 'D' are left as they are.
   */
  public Boolean deleteLink(String logFrom, String logTo){
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.openWritable();
    try {
    	localSQLiteDatabase.execSQL("delete from account_log_back where log_from = ? and log_to = ? and has_synced = '否'", new Object[] {logFrom,logTo});		
    	localSQLiteDatabase.execSQL("update account_log_back set has_synced = 'D' where log_from = ? and log_to = ? and has_synced = '是'", new Object[] {logFrom,logTo});		
    	return true;
    } catch (Exception e) {
    	Log.e("ActionService.deleteBorrowLink()", "借入、借出关联记录删除失败！" + e.getMessage());
    	return false;
    } finally{
    	localSQLiteDatabase.close();
    }
  }

	/**
	 * Overwrites the editable columns of the row with the record's log_id, stamping last_md_date
	 * and resetting has_synced to '否'; is_closed and links in account_log_back are left unchanged.
	 */
	public Boolean updateLog(TransferRecord record) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openWritable();
		try {
			localSQLiteDatabase.execSQL("update account_log set log_name = ?,log_count = ?,log_date = ?,account_from = ?,account_to = ?,mark = ?,last_md_date = ?,has_synced = ?,latitude = ?,longitude=?,has_map=?,map_id=?,picture=? where log_id =?",
					new Object[] {record.getLogName(),record.getLogCount(),record.getLogDate(),record.getAccountFrom(),record.getAccountTo(),record.getMark(),AccountUtil.currentDateTime(),"否",record.getLatitude(),record.getLongitude(),record.getHasMap(),record.getMapId(),record.getPicture(),record.getLogId()});
			return true;
		} catch (Exception e) {
			Log.e("ActionService.update()", "转账记录更新失败！" + e.getMessage());
			return false;
		} finally{
			localSQLiteDatabase.close();
		}
	}

	/**
	 * Mirror of queryBorrowOutAll for account type '5': parents are non-deleted records whose
	 * source account has that type, and each parent's children are the records linked to it as
	 * log_to, shown as repayments. filter is spliced in after the WHERE conditions in the same
	 * way.
	 */
	public void queryBorrowInAll(Context context, List accountLogs, List accountLogsBack, String filter) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
		StringBuffer SQL;
		try {
		  accountLogs.clear();//clear accountLogs
		  accountLogsBack.clear();//clear accountLogsBack
			// Here b is the source account (type '5') and c the destination, so column 5 → column
			// 6 reads source→destination.
			Cursor cursor = localSQLiteDatabase.rawQuery(" SELECT a.log_id,a.log_name ,a.log_count,a.log_date,a.is_closed,b.account_name account_from_name,c.account_name account_to_name,a.mark FROM account_log a INNER JOIN account b ON a.account_from = b.account_id INNER JOIN account c ON a.account_to = c.account_id where b.account_type = '5' and a.has_synced <> 'D'" + filter + " ORDER BY a.log_date DESC", null);
			HashMap localHashMap = new HashMap();
			HashMap localHashMap1 = new HashMap();
			while(cursor.moveToNext()){
			  localHashMap = new HashMap();
        double sum = cursor.getDouble(2);
        localHashMap.put("ListBorrowImage", context.getResources().getDrawable(R.drawable.check_out));/*编辑状态图标*/
        localHashMap.put("ListBorrowId", cursor.getString(0));
        localHashMap.put("ListBorrowName", cursor.getString(1));
        localHashMap.put("ListBorrowCount", AccountUtil.formatAmount(Double.valueOf(sum)));
        localHashMap.put("ListBorrowAccount", cursor.getString(5)+"→"+cursor.getString(6));
        localHashMap.put("ListBorrowDate",  AccountUtil.formatDate(cursor.getString(3)));
        localHashMap.put("ListBorrowDateValue",  AccountUtil.toDateValue(cursor.getString(3)));
        localHashMap.put("ListBorrowChecked", cursor.getString(4));/*对应标志*/
        localHashMap.put("ListBorrowType", "IN");/*明细类型*/
        localHashMap.put("ListBorrowMark", cursor.getString(7));/*备注*/

        List accountLogsBackChild = new ArrayList();/*关联转账集合*/
        SQL = new StringBuffer();						
        SQL.append(" and d.log_from = ?");
        // For children b is the destination account, which must have type '5', and column 6 is the
        // child's source name, shown after 还款账户.
        Cursor cursor2 = localSQLiteDatabase.rawQuery(" SELECT a.log_id,a.log_name ,a.log_count,a.log_date,a.is_closed,b.account_name account_to_name,c.account_name account_from_name FROM account_log a INNER JOIN account b ON a.account_to = b.account_id INNER JOIN account c ON a.account_from = c.account_id INNER JOIN  account_log_back d ON a.log_id = d.log_to where b.account_type = '5' and a.has_synced <> 'D' and d.has_synced <> 'D'" + SQL + " ORDER BY a.log_date DESC", new String[] { cursor.getString(0) });
        localHashMap1 = new HashMap();/*关联转账Map*/
        if(cursor2.getCount() > 0){
          StringBuffer SQL2 = new StringBuffer();
          SQL2.append(" and c.log_to in ( SELECT log_to from account_log_back where log_from = ? )");
          // cursor3 counts type-'5' source records linked as log_from to any log_to reached from
          // this parent; more than one means one repayment covers several borrowings.
          Cursor cursor3 = localSQLiteDatabase.rawQuery(" SELECT a.log_id FROM account_log a INNER JOIN account b ON a.account_from = b.account_id INNER JOIN  account_log_back c ON a.log_id = c.log_from where b.account_type = '5' and a.has_synced <> 'D'   and c.has_synced <> 'D'" + SQL2, new String[] { cursor.getString(0) });
          int k = 1;
          while(cursor2.moveToNext()){
            localHashMap1 = new HashMap();
            localHashMap1.put("ListBorrowMark",cursor.getString(7));/*备注*/
            localHashMap1.put("ListBorrowId",cursor.getString(0));/*转账Id*/
            localHashMap1.put("ListBorrowBackId",cursor2.getString(0));/*关联转账Id*/
            localHashMap1.put("ListBorrowBackCount", AccountUtil.formatAmount(Double.valueOf(cursor2.getDouble(2))));/*关联金额*/
            localHashMap1.put("ListBorrowBackAccount","还款账户："+cursor2.getString(6));/*关联账户*/
            localHashMap1.put("ListBorrowBackDate", AccountUtil.formatShortDate(cursor2.getString(3)));
            localHashMap1.put("ListBorrowBackDateValue", AccountUtil.toDateValue(cursor2.getString(3)));
            localHashMap1.put("ListBorrowChecked", cursor.getString(4));/*对应标志*/
            localHashMap1.put("ListBorrowType", "IN_BACK");/*明细类型*/

            // Same rules as the lending list: several repayments give 分次还款 with [k], a repayment
            // shared with other borrowings gives 合并还款, and a single one-to-one link gives 单笔对应
            // only when the parent's is_closed is '是'.
            if(cursor2.getCount() > 1){
              localHashMap1.put("ListBorrowBackType", "分次还款");/*关联类型*/
              localHashMap1.put("ListBorrowBackIndex", "["+k+"]");/*关联顺序*/
            }else {
              if(cursor3.getCount() > 1){
                localHashMap1.put("ListBorrowBackType", "合并还款");//关联类型
                localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
              }else {
                if(cursor.getString(4).equals("是")){
                  localHashMap1.put("ListBorrowBackType", "单笔对应");//关联类型
                }else {
                  localHashMap1.put("ListBorrowBackType", "");//关联类型
                }
                localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
              }
            }

            k = k + 1;
            accountLogsBackChild.add(localHashMap1);/*归纳关联记录*/
          }
          cursor3.close();
          AccountUtil.sortByKey(accountLogsBackChild, "ListBorrowBackDateValue");//关联子集合排序
        }else {
          // Placeholder for a parent with no linked repayment, marked by the text 尚未还款 and a blank
          // ListBorrowBackId.
          localHashMap1 = new HashMap();/*关联转账Map*/
          localHashMap1.put("ListBorrowMark",cursor.getString(7));/*备注*/
          localHashMap1.put("ListBorrowId",cursor.getString(0));/*转账Id*/
          localHashMap1.put("ListBorrowBackId", "");//关联转账Id
          localHashMap1.put("ListBorrowBackCount", "0.00");//关联金额
          localHashMap1.put("ListBorrowBackAccount", "");//关联账户
          localHashMap1.put("ListBorrowBackDate", "尚未还款");//关联日期
          localHashMap1.put("ListBorrowBackDateValue", "");//关联日期
          localHashMap1.put("ListBorrowBackType", "");//关联类型
          localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
          localHashMap1.put("ListBorrowType", "");//明细类型
          localHashMap1.put("ListBorrowChecked", "");//关联标记
          accountLogsBackChild.add(localHashMap1);/*归纳关联记录*/
        }
		    cursor2.close();		  
        accountLogsBack.add(accountLogsBackChild);/*添加一组关联记录*/
        accountLogs.add(localHashMap);
			}
			cursor.close();
			// Only the parent list is re-sorted; the child lists keep their append order.
			AccountUtil.sortByKey(accountLogs, "ListBorrowDateValue");
		} catch (Exception e) {
			Log.e("Borrow.queryBorrowInAll()", "获取借入列表失败！" + e.getMessage());
		} finally{
			localSQLiteDatabase.close();
		}
	}

	/**
	 * Lists distinct names of non-deleted records whose source or destination account has a given
	 * type. OUT and IN_BACK look at the destination, OUT_BACK, IN and CLAIMS at the source, and
	 * the final else covers CLAIMS_BACK and any other value with a type-'10' destination.
	 */
	public void queryActionNamesByType(List accountLogNames, String inOrOut) {
		accountLogNames.clear();
		SQLiteDatabase localSQLiteDatabase = dbHelper.openReadable();
		try {
			String SQL;
			if(inOrOut.equals("OUT")){
				SQL = "select a.log_name  from account_log a INNER JOIN  account b on a.account_to = b.account_id where a.has_synced <> 'D' and b.account_type = '6' group by log_name";
			}else if(inOrOut.equals("OUT_BACK")){
				SQL = "select a.log_name  from account_log a INNER JOIN  account b on a.account_from = b.account_id where a.has_synced <> 'D' and b.account_type = '6' group by log_name";
			}else if(inOrOut.equals("IN")){
				SQL = "select a.log_name  from account_log a INNER JOIN  account b on a.account_from = b.account_id where a.has_synced <> 'D' and b.account_type = '5' group by log_name";
			}else if(inOrOut.equals("IN_BACK")){
				SQL = "select a.log_name  from account_log a INNER JOIN  account b on a.account_to = b.account_id where  a.has_synced <> 'D' and b.account_type = '5' group by log_name";
			}else if(inOrOut.equals("CLAIMS")){
				SQL = "select a.log_name  from account_log a INNER JOIN  account b on a.account_from = b.account_id where a.has_synced <> 'D' and b.account_type = '10' group by log_name";
			}else {
				SQL = "select a.log_name  from account_log a INNER JOIN  account b on a.account_to = b.account_id where a.has_synced <> 'D' and b.account_type = '10' group by log_name";
			}
			
			Cursor localCursor = localSQLiteDatabase.rawQuery(SQL, null);
			while(localCursor.moveToNext()) {
				// Blank names are dropped, as in queryActionNames.
				if(localCursor.getString(0).equals("")) {
   	      continue;
	      }
				HashMap localHashMap = new HashMap();
				localHashMap.put("ListItemImage", Integer.valueOf(R.drawable.list_action));/*编辑状态图标*/
				localHashMap.put("ListItemTitle", localCursor.getString(0));/*显示名称*/
				localHashMap.put("ListItemId", localCursor.getString(0));/*显示名称*/
        accountLogNames.add(localHashMap);
      }
			localCursor.close();
		} catch(Exception localException) {
			Log.e("Action.getActionNameForChoose()", "转账名称查询失败！" + localException.getMessage());
		} finally {
			localSQLiteDatabase.close();
		}
  }	
	
  /**
   * Deletes a record and its links based on the record's has_synced: '是' keeps the rows and marks
   * them 'D', any other value removes them. Which link column to match comes from the account
   * types looked up first, and the picture file is removed afterwards in both cases.
   */
  public Boolean deleteLog(TransferRecord record) {
    SQLiteDatabase localSQLiteDatabase = dbHelper.openWritable();
    try {
      // Both types are read on the same handle before any change; a missing account gives an empty
      // string, and when neither side matches a handled type no link rows are touched.
      String typeFrom = getAccountType(localSQLiteDatabase, record.getAccountFrom());
      String typeTo = getAccountType(localSQLiteDatabase, record.getAccountTo());
      //已同步的记录标记为删除，未同步的直接删除
      if(record.getHasSynced().equals("是")){
        localSQLiteDatabase.execSQL("update account_log set has_synced = 'D' where log_id = ?", new Object[] { record.getLogId() });									
        // A source of type '5' matches links on log_from, and a source of type '6' or '10' matches
        // them on log_to. Only when the source type is none of these does the destination decide:
        // '5' → log_to, '6' or '10' → log_from. E.g. a record whose source account has type '6'
        // has its links found through log_to.
        if(typeFrom.equals("5")){
          localSQLiteDatabase.execSQL("update account_log_back set has_synced = 'D' where log_from = ?", new Object[] { record.getLogId() });									
        }else if (typeFrom.equals("6") || typeFrom.equals("10")) {
          localSQLiteDatabase.execSQL("update account_log_back set has_synced = 'D' where log_to = ?", new Object[] { record.getLogId() });									
        }else {
          if(typeTo.equals("5")){
            localSQLiteDatabase.execSQL("update account_log_back set has_synced = 'D' where log_to = ?", new Object[] { record.getLogId() });									
          }else if (typeTo.equals("6") || typeTo.equals("10")) {
            localSQLiteDatabase.execSQL("update account_log_back set has_synced = 'D' where log_from = ?", new Object[] { record.getLogId() });									
          }
        }	  	
      }else {
        // Unsynced record: the row and its links are deleted outright, with the same column choice
        // as the synced branch.
        localSQLiteDatabase.execSQL("delete from account_log  where log_id = ?", new Object[] { record.getLogId() });
        if(typeFrom.equals("5")){
          localSQLiteDatabase.execSQL("delete from account_log_back  where log_from = ?", new Object[] { record.getLogId() });									
        }else if(typeFrom.equals("6") || typeFrom.equals("10")){
          localSQLiteDatabase.execSQL("delete from account_log_back  where log_to = ?", new Object[] { record.getLogId() });									
        }else {
          if(typeTo.equals("5")){
            localSQLiteDatabase.execSQL("delete from account_log_back  where log_to = ?", new Object[] { record.getLogId() });									
          }else if (typeTo.equals("6") || typeTo.equals("10")) {
            localSQLiteDatabase.execSQL("delete from account_log_back  where log_from = ?", new Object[] { record.getLogId() });									
          }
        }  
      }
      //删除照片
      File file = new File(StorageConfig.picturePath + record.getPicture());
      if(file.isFile())
        file.delete();//删除照片
      return true;
    } catch(Exception e) {
      Log.e("ActionService.delete()", "转账记录删除失败！" + e.getMessage());
      return false;
    } finally {
      localSQLiteDatabase.close();
    }
  }

  /**
   * Reads account_type for one account using the caller's open handle, so it neither opens nor
   * closes one. It returns an empty string when the account is missing or its type is NULL, which
   * makes every type comparison in deleteLog fail.
   */
  private String getAccountType(SQLiteDatabase db, String accountId) {
    String type = "";
    Cursor cursor = db.rawQuery("select account_type from account where account_id = ?", new String[] { accountId });
    if(cursor.moveToFirst() && !cursor.isNull(0))
      type = cursor.getString(0);
    cursor.close();
    return type;
  }

  /**
   * Loads one record by log_id with both account names. It always returns an object: when no row
   * matches, an account row is missing from the inner joins, or the query fails, the caller gets a
   * fresh TransferRecord holding only its defaults. Rows marked 'D' are not filtered out here.
   */
  public TransferRecord getLogById(String logId) {
  	TransferRecord log = new TransferRecord();
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
    try {
      String SQL = "SELECT a.log_id,a.log_name,a.log_count,a.log_date,a.account_from,a.account_to,a.mark,a.has_synced,b.account_name AS name_from, c.account_name AS name_to,a.latitude,a.longitude,a.has_map,a.map_id,a.is_closed,a.picture";
			SQL += " FROM account_log a INNER JOIN account b ON a.account_from = b.account_id INNER JOIN";
			SQL += " account c ON a.account_to = c.account_id where a.log_id = ?";
      Cursor cursor = localSQLiteDatabase.rawQuery(SQL, new String[] { logId });
      // NULL latitude and longitude become 0, a NULL map flag 'N', a NULL closed flag '否' and a
      // NULL picture an empty string; map_id is copied as stored.
      if(cursor.moveToFirst()){
        //转账Id
      	log.setLogId(cursor.getString(0));
        //转账名称
      	log.setLogName(cursor.getString(1));
        //转账金额
      	log.setLogCount(cursor.getDouble(2));
        //转账日期
      	log.setLogDate(cursor.getString(3));
        //转账来源账户
      	log.setAccountFrom(cursor.getString(4));
        //转账目标账户
      	log.setAccountTo(cursor.getString(5));
        //转账备注
      	log.setMark(cursor.getString(6));
        //是否已同步：是、否，D-删除
      	log.setHasSynced(cursor.getString(7));
        //转账FROM账户名称
      	log.setAccountFromName(cursor.getString(8));
        //转账TO账户名称
      	log.setAccountToName(cursor.getString(9));
        //纬度
      	if(cursor.isNull(10))
      	  log.setLatitude(0);
      	else
      	  log.setLatitude(cursor.getDouble(10));        
        //经度
      	if(cursor.isNull(11))
      	  log.setLongitude(0);
      	else
      	  log.setLongitude(cursor.getDouble(11));    
      	//是否有地图
      	if(cursor.isNull(12))
      		log.setHasMap("N");
      	else
      		log.setHasMap(cursor.getString(12));   
      	//位置Id
      	log.setMapId(cursor.getString(13));  
      	//结束标志
      	if(cursor.isNull(14))
      		log.setIsClosed("否");
      	else
      		log.setIsClosed(cursor.getString(14));  
      	//照片
      	if(cursor.isNull(15))
      		log.setPicture("");
      	else
      		log.setPicture(cursor.getString(15));  
      }
      cursor.close();
      Log.v("位置获取", log.getLatitude() + "|" + log.getLongitude());
    } catch(Exception e) {
      Log.e("ActionService.getObj()", "获取转账记录对象失败！" + e.getMessage());
    } finally {
      localSQLiteDatabase.close();
    }
    return log;
  }

	/**
	 * Builds parent and child lists for claims: parents are non-deleted records whose source
	 * account has type '10', and each parent's children are records linked to it as log_from whose
	 * destination account has type '10'. Unlike the lending and borrowing lists, the parent is the
	 * log_to of its links and no shared-link count is made.
	 */
	public void queryClaimsAll(Context context, List accountLogs, List accountLogsBack, String filter) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openReadable();
		StringBuffer SQL;
		try {
		  accountLogs.clear();//clear accountLogs
		  accountLogsBack.clear();//clear accountLogsBack
			// Here b is the destination account and c the source, and the type test is on c;
			// column 6 → column 5 therefore reads source→destination.
			Cursor cursor = localSQLiteDatabase.rawQuery(" SELECT a.log_id,a.log_name ,a.log_count,a.log_date,a.is_closed,b.account_name account_to_name,c.account_name account_from_name,a.mark FROM account_log a INNER JOIN account b ON a.account_to = b.account_id INNER JOIN account c ON a.account_from = c.account_id where c.account_type = '10' and a.has_synced <> 'D'" + filter + " ORDER BY a.log_date DESC", null);
			HashMap localHashMap = new HashMap();
			HashMap localHashMap1 = new HashMap();
			while(cursor.moveToNext()){
				localHashMap = new HashMap();
        double sum = cursor.getDouble(2);
        localHashMap.put("ListBorrowImage", context.getResources().getDrawable(R.drawable.check_charge));/*编辑状态图标*/
        localHashMap.put("ListBorrowId", cursor.getString(0));
        localHashMap.put("ListBorrowName", cursor.getString(1));
        localHashMap.put("ListBorrowCount", AccountUtil.formatAmount(Double.valueOf(sum)));
        localHashMap.put("ListBorrowAccount", cursor.getString(6)+"→"+cursor.getString(5));
        localHashMap.put("ListBorrowDate", AccountUtil.formatDate(cursor.getString(3)));
        localHashMap.put("ListBorrowDateValue", AccountUtil.toDateValue(cursor.getString(3)));
        localHashMap.put("ListBorrowChecked", cursor.getString(4));/*对应标志*/
        localHashMap.put("ListBorrowType", "CLAIMS");/*明细类型*/
        localHashMap.put("ListBorrowMark", cursor.getString(7));/*备注*/
        
        List accountLogsBackChild = new ArrayList();/*关联转账集合*/
        SQL = new StringBuffer();						
				SQL.append(" and d.log_to = ?");
				// Children are joined on d.log_from and bound to the parent through d.log_to; b is
				// their source account and c their destination, which must have type '10'.
				Cursor cursor2 = localSQLiteDatabase.rawQuery(" SELECT a.log_id,a.log_name ,a.log_count,a.log_date,a.is_closed,b.account_name account_from_name,c.account_name account_to_name,a.mark FROM account_log a INNER JOIN account b ON a.account_from = b.account_id INNER JOIN account c ON a.account_to = c.account_id INNER JOIN  account_log_back d ON a.log_id = d.log_from where c.account_type = '10' and a.has_synced <> 'D'  and d.has_synced <> 'D'" + SQL + " ORDER BY a.log_date DESC", new String[] { cursor.getString(0) });
				localHashMap1 = new HashMap();
				if(cursor2.getCount() > 0){
				  int k = 1;
					while(cursor2.moveToNext()){
						localHashMap1 = new HashMap();
            localHashMap1.put("ListBorrowMark",cursor.getString(7));/*备注*/
            localHashMap1.put("ListBorrowId",cursor.getString(0));/*转账Id*/
            localHashMap1.put("ListBorrowBackId",cursor2.getString(0));/*关联转账Id*/
            localHashMap1.put("ListBorrowBackCount", AccountUtil.formatAmount(Double.valueOf(cursor2.getDouble(2))));/*关联金额*/
            // The account slot shows the child's own name and mark, joined by a full-width comma,
            // instead of an account name.
            localHashMap1.put("ListBorrowBackAccount",cursor2.getString(1)+"，"+cursor2.getString(7));/*关联账户*/
            localHashMap1.put("ListBorrowBackDate", AccountUtil.formatShortDate(cursor2.getString(3)));
            localHashMap1.put("ListBorrowBackDateValue", AccountUtil.toDateValue(cursor2.getString(3)));
            localHashMap1.put("ListBorrowChecked", cursor.getString(4));/*对应标志*/
            localHashMap1.put("ListBorrowType", "CLAIMS_BACK");/*明细类型*/
            // Column 5 is the child's source account name, used as the label instead of a fixed
            // text, and every child gets an index [k] even when it is the only one.
            localHashMap1.put("ListBorrowBackType", cursor2.getString(5));/*关联类型*/
            localHashMap1.put("ListBorrowBackIndex", "["+k+"]");/*关联顺序*/
            k = k + 1;
						accountLogsBackChild.add(localHashMap1);/*归纳关联记录*/
					}
  				AccountUtil.sortByKey(accountLogsBackChild, "ListBorrowBackDateValue");//关联子集合排序
				}else {
          // Placeholder for a parent with no linked record, marked by the text 尚未垫付 and a blank
          // ListBorrowBackId.
          localHashMap1 = new HashMap();/*关联转账Map*/
          localHashMap1.put("ListBorrowId",cursor.getString(0));/*转账Id*/
          localHashMap1.put("ListBorrowMark", cursor.getString(7));/*备注*/
          localHashMap1.put("ListBorrowBackId", "");//关联转账Id
          localHashMap1.put("ListBorrowBackCount", "0.00");//关联金额
          localHashMap1.put("ListBorrowBackAccount", "");//关联账户
          localHashMap1.put("ListBorrowBackDate", "尚未垫付");//关联日期
          localHashMap1.put("ListBorrowBackDateValue", "");//关联日期
          localHashMap1.put("ListBorrowBackType", "");//关联类型
          localHashMap1.put("ListBorrowBackIndex", "");//关联顺序
          localHashMap1.put("ListBorrowType", "");//明细类型
          localHashMap1.put("ListBorrowChecked", "");//关联标记
          accountLogsBackChild.add(localHashMap1);/*归纳关联记录*/
				}
				cursor2.close();		  
        accountLogsBack.add(accountLogsBackChild);/*添加一组关联记录*/
        accountLogs.add(localHashMap);
			}
			cursor.close();
			// Only the parent list is re-sorted; each child list was already sorted inside the
			// loop.
			AccountUtil.sortByKey(accountLogs, "ListBorrowDateValue");
		} catch (Exception e) {
			Log.e("Borrow.queryBorrowClaimsAll()", "获取借出列表失败！" + e.getMessage());
		} finally{
			localSQLiteDatabase.close();
		}
	}

	/* 以下为各界面调用时所用的名称 */

	public TransferRecord findById(String logId) {
		// findById, getAction and getTransfer all forward to getLogById unchanged, so each returns
		// a default object when nothing matches.
		return getLogById(logId);
	}

	public TransferRecord getAction(String logId) {
		return getLogById(logId);
	}

	public TransferRecord getTransfer(String logId) {
		return getLogById(logId);
	}

	public Boolean insert(TransferRecord record) {
		// Forwards to addLog, so the new row is forced open and unsynced regardless of the
		// record's flags.
		return addLog(record);
	}

	public Boolean insertLink(ContactInfo info) {
		// Forwards to addLink; the link row starts unsynced.
		return addLink(info);
	}

	public Boolean update(TransferRecord record) {
		// update and save both forward to updateLog; neither checks first that the row exists.
		return updateLog(record);
	}

	public Boolean save(TransferRecord record) {
		return updateLog(record);
	}

	public Boolean delete(TransferRecord record) {
		// Uses the caller's record as given, so its has_synced and account ids decide how rows are
		// removed.
		return deleteLog(record);
	}

	public Boolean delete(String logId) {
		// Loads the stored row first so deleteLog decides from the saved has_synced and account
		// ids instead of values supplied by the caller.
		return deleteLog(getLogById(logId));
	}

	public Boolean deleteById(String logId) {
		// Same path as delete(String): load by id, then deleteLog.
		return deleteLog(getLogById(logId));
	}

	public void queryActions(List accountLogs, String filter) {
		// Forwards to queryAllActions with the same filter rules.
		queryAllActions(accountLogs, filter);
	}

	/** 终结（对账、锁定、结算）转账记录 */
	public Boolean check(String logId) {
		// check, lock, settle and updateUnlockedRecord all set is_closed to '是' through closeLog.
		return closeLog(logId);
	}

	public Boolean lock(String logId) {
		return closeLog(logId);
	}

	public Boolean settle(String logId) {
		return closeLog(logId);
	}

	public Boolean updateUnlockedRecord(String logId) {
		return closeLog(logId);
	}

	/** 取消终结 */
	public Boolean uncheck(String logId) {
		// uncheck, unlock and updateLockedRecord all set is_closed back to '否' through reopenLog.
		return reopenLog(logId);
	}

	public Boolean unlock(String logId) {
		return reopenLog(logId);
	}

	public Boolean updateLockedRecord(String logId) {
		return reopenLog(logId);
	}

	/**
	 * 复制转账记录：以新编号、当前时间新增一条相同账户、金额、名称和备注的记录（不带照片和位置）
	 */
	public Boolean copyAction(TransferRecord record) {
		// The copy gets a random UUID as log_id and the current time as log_date, so it is a
		// separate record; links, location, map id and picture are not carried over, and addLog
		// makes it open and unsynced.
		TransferRecord copy = new TransferRecord();
		copy.setLogId(java.util.UUID.randomUUID().toString());
		copy.setLogName(record.getLogName());
		copy.setLogCount(record.getLogCount());
		copy.setLogDate(AccountUtil.currentDateTime());
		copy.setAccountFrom(record.getAccountFrom());
		copy.setAccountTo(record.getAccountTo());
		copy.setMark(record.getMark());
		copy.setLatitude(0);
		copy.setLongitude(0);
		copy.setHasMap("N");
		copy.setMapId("");
		copy.setPicture("");
		return addLog(copy);
	}

	/**
	 * 重新标记从 accountFrom 转到 accountTo 的转账记录为待同步，返回记录条数
	 */
	public int updateLogAccount(String accountFrom, String accountTo) {
		// Counts the non-deleted records from accountFrom to accountTo, then marks all of them
		// unsynced with a fresh last_md_date and returns the count. The count uses the same WHERE
		// clause as the update, so it matches the rows the update targets.
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.openWritable();
		int i = 0;
		try {
			Cursor cursor = localSQLiteDatabase.rawQuery("select count(log_id) from account_log where account_from = ? and account_to = ? and has_synced <> 'D'",
					new String[] { accountFrom, accountTo });
			if (cursor.moveToFirst())
				i = cursor.getInt(0);
			cursor.close();
			// Only last_md_date and has_synced change; the account columns are used to pick rows
			// and are left as they are.
			localSQLiteDatabase.execSQL("update account_log set last_md_date = ?,has_synced = ? where account_from = ? and account_to = ? and has_synced <> 'D'",
					new Object[] { AccountUtil.currentDateTime(), "否", accountFrom, accountTo });
		} catch (Exception e) {
			Log.e("ActionService.updateLogAccount()", "转账记录更新失败！" + e.getMessage());
			// Resets the result, so an error in the update still reports 0 even when the count had
			// already been read.
			i = 0;
		} finally {
			localSQLiteDatabase.close();
		}
		return i;
	}
}
