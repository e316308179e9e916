/*
 * Reads and writes templates in account_log_template, each naming a from-account and a to-account,
 * and joins them to account to get the account names. Each method that touches the database opens
 * its own handle through dbHelper, runs one statement or query, and closes the handle in finally.
 * Writes stamp last_md_date with the current time and set has_synced to 否. Deleting a row marked 是
 * only flags it D, and the list queries skip D rows. The loaders clear the caller's list and
 * refill it with HashMaps keyed by ListItem names. Failures are logged and come back as false, -1,
 * an empty LedgerEntry or a partly filled list.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import ptool.account.data.DatabaseHelper;
import ptool.account.model.LedgerEntry;
import ptool.account.util.AccountUtil;
import ptool.account.R;

public class AccountLogTemplateService {

	/**
	 * Supplies a fresh database handle on every call; no connection is held between calls.
	 */
	private DatabaseHelper dbHelper;

	public AccountLogTemplateService(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 修改模板名称
	 */
	public Boolean updateTemplateName(String name, String id) {

		// execSQL reports no row count, so this returns true even when no template has the given
		// id. Renaming also puts has_synced back to 否, the same as any other edit.
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL(
					"update account_log_template set last_md_date = ?,has_synced = ?,template_name = ? where template_id = ?",
					new Object[] { AccountUtil.getCurrentTime(), "否", name, id });
			return true;
		} catch (Exception e) {
			Log.e("ActionNoteTemplate.updateName()", "转账记录模板更新失败！"
					+ e.getMessage());
		} finally {
			db.close();
		}
		return false;
	}

	public Boolean addTemplate(LedgerEntry template) {

		SQLiteDatabase db = dbHelper.openWritable();
		try {
			// template_id comes from the caller and is not generated here. last_md_date and
			// has_synced are set here and ignore the template's own values. The eleven values
			// follow the column list in order, so a new column needs a value at the same position.
			db.execSQL(
					"insert into account_log_template "
							+ "(template_id,template_name ,log_name,log_count,account_from,account_to,mark,"
							+ "last_md_date,has_synced,for_edit,for_plan) "
							+ "VALUES (?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { template.getTemplateId(), template.getTemplateName(),
							template.getLogName(), template.getLogCount(),
							template.getAccountFrom(), template.getAccountTo(),
							template.getMark(), AccountUtil.getCurrentTime(), "否",
							template.getForEdit(), template.getForPlan() });
			return true;
		} catch (Exception e) {
			Log.e("ActionNoteTemplate.add()", "转账记录模板新增失败！" + e.getMessage());
		} finally {
			db.close();
		}

		return false;
	}

	/**
	 * 获取模板对象
	 */
	public LedgerEntry getTemplate(String id) {
		// Created before the query, so an unknown id, a failed query or a template whose account
		// is missing all return an empty LedgerEntry instead of null.
		LedgerEntry result = new LedgerEntry();
		SQLiteDatabase db = dbHelper.openReadable();

		try {
			// 模板基本信息
			Cursor c = db
					.rawQuery(
							"SELECT a.template_id,a.log_name,a.log_count,a.template_name,a.account_from,a.account_to,"
									+ "a.mark,a.has_synced,b.account_name AS name_from, c.account_name AS name_to,a.for_edit,a.for_plan "
									+ "FROM account_log_template a INNER JOIN account b ON "
									+ "a.account_from = b.account_id INNER JOIN account c ON a.account_to = c.account_id where a.template_id = ?",
							new String[] { id });
			// Only the first row is read. The two inner joins return no row when either account id
			// is absent from account, and D-flagged rows are not excluded here.
			if (c.moveToFirst()) {

				// ID
				result.setTemplateId(c.getString(0));
				// 交易名称
				result.setLogName(c.getString(1));
				// 交易金额
				result.setLogCount(c.getDouble(2));
				// 模板名称
				result.setTemplateName(c.getString(3));
				// 账户ID
				result.setAccountFrom(c.getString(4));
				// 目标账户ID
				result.setAccountTo(c.getString(5));
				// 备注
				result.setMark(c.getString(6));
				// 同步标记
				result.setHasSynced(c.getString(7));
				// 账户名称
				result.setNameFrom(c.getString(8));
				// 目标账户名称
				result.setNameTo(c.getString(9));
				// 界面编辑显示
				result.setForEdit(c.getString(10));
				// 计划使用
				result.setForPlan(c.getString(11));
			}
			c.close();
			// Returning inside try still runs finally, so the database is closed after the result
			// is built.
			return result;
		} catch (Exception e) {
			Log.e("ActionTempalte.getObj()", "获取转账记录模板对象失败！" + e.getMessage());
			return result;
		} finally {
			db.close();
		}

	}

	/**
	 * 加载模板集合
	 */
	public void loadTemplateList(Context context, List<HashMap<String, Object>> res) {
		// Cleared before the query, so after a failure the list is empty or holds only the rows
		// added before the error.
		res.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			Cursor c = db
					.rawQuery(
							"SELECT a.template_id,a.log_name,a.log_count,a.template_name,b.account_name AS name_from,"
									+ " c.account_name AS name_to FROM account_log_template a INNER JOIN account b ON "
									+ "a.account_from = b.account_id INNER JOIN account c ON a.account_to = "
									+ "c.account_id where a.has_synced <> 'D'", null);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// A fresh map per row keeps entries from sharing one object; the map created before
			// the loop is never added.
			while (c.moveToNext()) {
				map = new HashMap<String, Object>();
				map.put("ListItemImage", AccountUtil.getListImage(context));
				map.put("ListItemTitle", c.getString(3));
				map.put("ListItemId", c.getString(0));
				// Joins the two account names with an arrow; from Cash to Bank gives Cash→Bank.
				map.put("ListItemTypeName", c.getString(4) + "→" + c.getString(5));
				map.put("ListItemAccountName", c.getString(1));
				// log_count is read as text and passed to AccountUtil.formatAmount for display.
				map.put("ListItemCount", AccountUtil.formatAmount(c.getString(2)));
				res.add(map);
			}

			c.close();

		} catch (Exception e) {
			Log.e("ActionTempalte.getForChoose()", "转账模板记录列表查询失败！" + e.getMessage());

		} finally {
			db.close();
		}

	}

	/**
	 * 获取界面编辑模板
	 */
	public void loadEditableTemplates(List<HashMap<String, Object>> res) {

		// 清空原有对象
		res.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			// No join to account here, so templates are listed whether or not their accounts
			// exist. Only rows with for_edit 是 and without the D flag are kept.
			Cursor c = db
					.rawQuery(
							"select template_id,template_name  from account_log_template  "
									+ "where  for_edit = '是' and has_synced <> 'D'",
							null);
			HashMap<String, Object> map = null;
			while (c.moveToNext()) {
				map = new HashMap<String, Object>();
				// 列表项图标资源
				map.put("ListItemImage", R.drawable.cross);
				map.put("ListItemTitle", c.getString(1));
				map.put("ListItemId", c.getString(0));
				res.add(map);
			}
			c.close();

		} catch (Exception e) {
			Log.e("ActionTempalte.getForChoose()", "转账模板记录列表查询失败！"
					+ e.getMessage());

		} finally {
			db.close();
		}

	}

	/**
	 * 按类型获取界面编辑模板
	 */
	public void loadTemplatesByType(List<HashMap<String, Object>> res,
			String type) {
		// 清空原有对象
		res.clear();
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			String sql = "";
			// The type chooses which template side joins account and which account_type must
			// match. OUT, IN_BACK and CLAIMS_BACK join on account_to, while OUT_BACK, IN and
			// CLAIMS join on account_from. The OUT pair requires account_type 6, the IN pair 5 and
			// the CLAIMS pair 10. For example, IN keeps templates whose from-account has
			// account_type 5. A null type throws here and is caught, leaving the list empty.
			if (type.equals("OUT")) {
				sql = "select template_id,template_name  from account_log_template a INNER JOIN  "
						+ "account b on a.account_to = b.account_id where for_edit = '是' and  a.has_synced <> 'D' and b.account_type = '6'";
			} else if (type.equals("OUT_BACK")) {
				sql = "select template_id,template_name  from account_log_template a INNER JOIN  "
						+ "account b on a.account_from = b.account_id where for_edit = '是' and  a.has_synced <> 'D' and b.account_type = '6'";
			} else if (type.equals("IN")) {
				sql = "select template_id,template_name  from account_log_template a INNER JOIN  "
						+ "account b on a.account_from = b.account_id where for_edit = '是' and  a.has_synced <> 'D' and b.account_type = '5'";
			} else if (type.equals("IN_BACK")) {
				sql = "select template_id,template_name  from account_log_template a INNER JOIN  "
						+ "account b on a.account_to = b.account_id where for_edit = '是' and  a.has_synced <> 'D' and b.account_type = '5'";
			} else if (type.equals("CLAIMS")) {
				sql = "select template_id,template_name  from account_log_template a INNER JOIN  "
						+ "account b on a.account_from = b.account_id where for_edit = '是' and  a.has_synced <> 'D' and b.account_type = '10'";
			} else if (type.equals("CLAIMS_BACK")) {
				sql = "select template_id,template_name  from account_log_template a INNER JOIN  "
						+ "account b on a.account_to = b.account_id where for_edit = '是' and  a.has_synced <> 'D' and b.account_type = '10'";
			}

			Cursor c = db.rawQuery(sql, null);
			HashMap<String, Object> map = null;
			while (c.moveToNext()) {
				map = new HashMap<String, Object>();
				// 列表项图标资源
				map.put("ListItemImage", R.drawable.cross);
				map.put("ListItemTitle", c.getString(1));
				map.put("ListItemId", c.getString(0));
				res.add(map);
			}
			c.close();

		} catch (Exception e) {
			Log.e("ActionTempalte.getForChoose()", "转账模板记录列表查询失败！"
					+ e.getMessage());

		} finally {
			db.close();
		}

	}

	/**
	 * 统计使用次数
	 * 
	 * @param templateID
	 * @return -1统计异常
	 */
	public int countUsage(String templateID) {
		// Starts at 0, so a query that returns no row counts as zero uses; -1 comes back only when
		// the query throws. Counts plan rows that point at the template and are not flagged D.
		int dbCount = 0;
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			Cursor c = db
					.rawQuery(
							"select count(plan_id) from plan  where template_id = ? and has_synced <> 'D'",
							new String[] { templateID });
			if (c.moveToFirst()) {
				dbCount = c.getInt(0);
			}
			c.close();
		} catch (Exception e) {
			Log.e("ActionTempalte.getUseCount()", "转账模板使用次数统计失败！"
					+ e.getMessage());
			return -1;
		} finally {
			db.close();
		}
		return dbCount;

	}

	/**
	 * 更新模板
	 */
	public Boolean updateTemplate(LedgerEntry template) {
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			// Each editable column is rewritten from the template, and template_id appears only in
			// the WHERE clause, so the id cannot change here. Like the other writes, this resets
			// has_synced to 否 and returns true even when no row matches.
			db.execSQL(
					"update account_log_template set template_name = ?,log_name = ?,log_count = ?,"
							+ "account_from = ?,account_to = ?,mark = ?,last_md_date = ?,has_synced = ?,"
							+ "for_edit = ?,for_plan = ? where template_id = ?",
					new Object[] { template.getTemplateName(), template.getLogName(),
							template.getLogCount(), template.getAccountFrom(),
							template.getAccountTo(), template.getMark(),
							AccountUtil.getCurrentTime(), "否", template.getForEdit(),
							template.getForPlan(), template.getTemplateId() });
			return true;
		} catch (Exception e) {
			Log.e("ActionNoteTemplate.update()", "转账记录模板更新失败！" + e.getMessage());
		} finally {
			db.close();
		}
		return false;

	}

	/**
	 * 删除转账记录模板
	 */
	public Boolean deleteTemplate(LedgerEntry template) {

		SQLiteDatabase db = dbHelper.openWritable();
		try {
			// A template marked 是 is flagged D, so it drops out of the list queries but the row
			// stays; any other value deletes the row. A null has_synced throws, is caught, and
			// returns false with nothing changed.
			if (template.getHasSynced().equals("是")) {
				// 已经同步过的，设置同步标记
				db.execSQL(
						"update account_log_template set has_synced = 'D' where template_id = ?",
						new Object[] { template.getTemplateId() });

			} else {
				// 没同步过的，直接删除
				db.execSQL(
						"delete from account_log_template where template_id = ?",
						new Object[] { template.getTemplateId() });
			}
			return true;
		} catch (Exception e) {
			Log.e("ActionNoteTemplate.delete()", "转账记录模板删除失败！" + e.getMessage());
		} finally {
			db.close();
		}

		return false;

	}

	/**
	 * Same lookup as getTemplate, including the empty LedgerEntry for an unknown id.
	 */
	public LedgerEntry findById(String id) {
		return getTemplate(id);
	}
}
