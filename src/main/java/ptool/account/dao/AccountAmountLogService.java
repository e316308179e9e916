/*
 * Records and removes rows of account_amount_log. Each method opens a writable database from
 * dbHelper, runs its SQL and closes the database in finally. It returns true on success, or logs
 * the exception and returns false. New rows start with has_synced 否. Deletion flags rows already
 * marked 是 with D and removes the rest outright.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ptool.account.data.DatabaseHelper;
import ptool.account.model.AccountSummary;
import ptool.account.util.AccountUtil;

public class AccountAmountLogService {

	private DatabaseHelper dbHelper;

	public AccountAmountLogService(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public Boolean deleteByAccountId(String accountID) {
		SQLiteDatabase db = dbHelper.openWritable();

		Cursor c = null;
		try {

			c = db.rawQuery(
					"select has_synced,log_id from account_amount_log where account_id = ?",
					new String[] { accountID });

			// Each row gets its own statement, with no transaction around the loop. An exception
			// midway therefore returns false, while rows handled before it stay changed. Any
			// has_synced other than 是, including an existing D, takes the hard-delete branch.
			while (c.moveToNext()) {
				if (c.getString(0).equals("是")) {
					// 已经同步过的，设置同步标记
					db.execSQL(
							"update account_amount_log set has_synced = 'D' where log_id = ?",
							new Object[] { c.getString(1) });
					Log.i("AccountAmountLogService.delete()", "账户变更日志记录删除成功，设置标记，同步后删除");
				} else {
					// 没同步过的，直接删除
					db.execSQL(
							"delete from account_amount_log  where log_id = ?",
							new Object[] { c.getString(1) });
					Log.i("AccountAmountLogService.delete()", "账户变更日志记录删除成功，真删除！");
				}
			}
			// execSQL reports no row count, so an account with no log rows still returns true.
			return true;
		} catch (Exception e) {
			Log.e("AccountAmountLogService.delete()", "账户变更日志记录删除失败！" + e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return false;

	}

	public Boolean addLog(AccountSummary detail) {
		SQLiteDatabase db = dbHelper.openWritable();

		try {
			// Columns are filled from the summary: log_id from getTitle, account_id from
			// getSubtitle, account_amount from getAmount and set_date from getNote. last_md_date
			// is the current time rather than a value from the summary.
			db.execSQL(
					"insert into account_amount_log(log_id,account_id,account_amount,set_date,last_md_date,has_synced) values(?,?,?,?,?,?)",
					new Object[] { detail.getTitle(), detail.getSubtitle(),
							detail.getAmount(), detail.getNote(),
							AccountUtil.getCurrentTime(), "否" });
			Log.d("AccountAmountLogService.add()", "账户变更日志记录成功");
			return true;
		} catch (Exception e) {
			Log.e("AccountAmountLogService.add()",
					"账户变更日志记录新增失败！" + e.getMessage());
		} finally {
			db.close();
		}
		return false;

	}

}
