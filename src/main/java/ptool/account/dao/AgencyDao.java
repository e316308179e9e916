/*
 * Reads and writes recurring deduction records in the agency table and derives figures about them
 * from cost_details, through a DatabaseHelper built from the Context. Each public method opens its
 * own database and closes it in finally. The private query helpers take an already open database
 * and leave closing to the caller, which lets queryAll reuse one connection for every row.
 * StatementLine carries the record, with its fields mapped onto agency columns in add, update and
 * getAgency. Rows whose has_synced is 'D' count as deleted and are skipped by every query except
 * getAgency; failures are logged and turned into false, zero, empty lists or default objects
 * rather than thrown.
 */
package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.StatementLine;
import ptool.account.util.AccountUtil;

public class AgencyDao {
	/**
	 * Created once per DAO; each public method opens a fresh database from it and closes it before
	 * returning, so no connection outlives a call.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * 带参数构造函数
	 */
	public AgencyDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}


    /**
     * Averages cost_count over the account's non-deleted cost_details, optionally narrowed by
     * category and item, where an empty string means no filter for that column. With both given,
     * the SQL gets two extra placeholders and args becomes [AccountId, CostCategory, CostItem], in
     * the same order as the placeholders. A null category or item throws inside the try and yields
     * 0, as does any query failure. The database stays open for the caller.
     */
    private double queryAverageCost(SQLiteDatabase db, String AccountId, String CostCategory, String CostItem) {
        double return_data = 0;
		try {

            //----取账户下历史支出平均值
			Cursor ExecuteCursor;
            List<String> args = new ArrayList<>();
            String strSql1 = "";
            strSql1 = "SELECT avg(a.cost_count) AS cost_total FROM cost_details a  where a.has_synced <> 'D' and a.account_id = ?";
            args.add(AccountId);
            if (!CostCategory.equals("")) {
                strSql1 = strSql1 + " and a.category = ?";
                args.add(CostCategory);
            }
            if (!CostItem.equals("")) {
                strSql1 = strSql1 + " and a.item = ?";
                args.add(CostItem);
            }
            // An aggregate without GROUP BY always returns exactly one row, so moveToFirst
            // succeeds even when no cost matches.
            ExecuteCursor = db.rawQuery(strSql1, args.toArray(new String[0]));
			if (ExecuteCursor.moveToFirst()){
                return_data = ExecuteCursor.getDouble(0);
            }

			ExecuteCursor.close();

		} catch (Exception e) {
			Log.e("Agency.getAverageCost()", "支付账户历史平均支出统计失败！" +e.getMessage());
			return_data = 0;
		}
		return return_data;
	}

    /**
     * Same filter building as queryAverageCost, but it takes the smallest cost_count, so a single
     * cheap payment sets the figure; failures also give 0.
     */
    private double queryMinCost(SQLiteDatabase db, String AccountId, String CostCategory, String CostItem) {
        double return_data = 0;
		try {

			//----取账户下历史支出最小值
			Cursor ExecuteCursor;
			List<String> args = new ArrayList<>();
			String strSql1 = "";
			strSql1 = "SELECT min(a.cost_count) AS cost_total FROM cost_details a  where a.has_synced <> 'D' and a.account_id = ?";
			args.add(AccountId);
			if (!CostCategory.equals("")) {
				strSql1 = strSql1 + " and a.category = ?";
				args.add(CostCategory);
			}
			if (!CostItem.equals("")) {
				strSql1 = strSql1 + " and a.item = ?";
				args.add(CostItem);
			}
			ExecuteCursor = db.rawQuery(strSql1, args.toArray(new String[0]));
			if (ExecuteCursor.moveToFirst()){
				return_data = ExecuteCursor.getDouble(0);
			}

			ExecuteCursor.close();

		} catch (Exception e) {
			Log.e("Agency.getMinCost()", "支付账户历史最少支出统计失败！" +e.getMessage());
			return_data = 0;
		}
		return return_data;
	}

    /**
     * Averages the account's costs that fell in the current calendar month of any year, so the
     * figure compares like months across years; the category and item filters work as in
     * queryAverageCost.
     */
    private double queryAverageMonthCost(SQLiteDatabase db, String AccountId, String CostCategory, String CostItem) {
        double return_data = 0;
		try {
			DecimalFormat df = new DecimalFormat("00");

			//----取账户下历史月平均支出	以当月为区间计算
			StringBuilder strSql1 = new StringBuilder();
			List<String> args = new ArrayList<>();
			Cursor ExecuteCursor;
			strSql1.append("SELECT avg(a.cost_count) AS cost_total FROM cost_details a where a.has_synced <> 'D' and a.account_id = ?");
			args.add(AccountId);
			strSql1.append(" and strftime('%m',happen_date)  = '");
			// Calendar.MONTH is zero-based, so one is added, and the "00" pattern pads the result
			// to two digits to match strftime('%m'); in March MONTH is 2, giving "03".
			strSql1.append(df.format(Calendar.getInstance().get(Calendar.MONTH) + 1));
			strSql1.append("'");
			if (!CostCategory.equals("")) {
				strSql1.append(" and a.category = ?");
				args.add(CostCategory);
			}
			if (!CostItem.equals("")) {
				strSql1.append(" and a.item = ?");
				args.add(CostItem);
			}
			ExecuteCursor = db.rawQuery(strSql1.toString(), args.toArray(new String[0]));
			if (ExecuteCursor.moveToFirst()) {
				return_data=ExecuteCursor.getDouble(0);
			}
			ExecuteCursor.close();

		} catch (Exception e) {
			Log.e("Agency.getAverageMonthCost()", "支付账户历年同月平均支出统计失败！" +e.getMessage());
			return_data = 0;
        }
		return return_data;
	}

    /**
     * Minimum counterpart of queryAverageMonthCost, restricted to the same month number across
     * years and returning 0 on failure.
     */
    private double queryMinMonthCost(SQLiteDatabase db, String AccountId, String CostCategory, String CostItem) {
        double return_data = 0;
		try {
			DecimalFormat df = new DecimalFormat("00");

			StringBuilder strSql1 = new StringBuilder();
			List<String> args = new ArrayList<>();
			Cursor ExecuteCursor;
			strSql1.append("SELECT min(a.cost_count) AS cost_total FROM cost_details a where a.has_synced <> 'D' and a.account_id = ?");
			args.add(AccountId);
			strSql1.append(" and strftime('%m',happen_date)  = '");
			strSql1.append(df.format(Calendar.getInstance().get(Calendar.MONTH) + 1));
			strSql1.append("'");
			if (!CostCategory.equals("")) {
				strSql1.append(" and a.category = ?");
				args.add(CostCategory);
			}
			if (!CostItem.equals("")) {
				strSql1.append(" and a.item = ?");
				args.add(CostItem);
			}
			ExecuteCursor = db.rawQuery(strSql1.toString(), args.toArray(new String[0]));
			if (ExecuteCursor.moveToFirst()) {
				return_data=ExecuteCursor.getDouble(0);
			}
			ExecuteCursor.close();

		} catch (Exception e) {
			Log.e("Agency.getMinMonthCost()", "支付账户历年同月最低支出统计失败！" +e.getMessage());
			return_data = 0;
        }
		return return_data;
	}

    /**
     * Works out the next deduction date from the newest happen_date matching the account and the
     * optional category and item. Period "1" means a monthly cycle anchored on day CountDay of the
     * current month; any other value is parsed as a number of months added to the last cost's
     * month. When there is no cost at all, the date is pushed ten years back, which queryAll shows
     * as not yet deducted. tdDate is the fallback and may itself be shifted in place, so callers
     * pass a fresh Calendar.
     */
    private Calendar queryNextDeductDate(SQLiteDatabase db, String AccountId, String CostCategory, String CostItem, String Period, int CountDay, Calendar tdDate) {
        Calendar NextDeductDate = tdDate;
        Calendar nd;
		try {
			//----计算最后一次支出日期
			Cursor ExecuteCursor;
			List<String> args = new ArrayList<>();
			String strSql1 = "";
			strSql1 = "SELECT max(a.happen_date) AS cost_date FROM cost_details a  where a.has_synced <> 'D' and a.account_id = ?";
			args.add(AccountId);
            if (!CostCategory.equals("")) {
                strSql1 = strSql1 + " and a.category = ?";
                args.add(CostCategory);
            }
            if (!CostItem.equals("")) {
                strSql1 = strSql1 + " and a.item = ?";
                args.add(CostItem);
			}
            ExecuteCursor = db.rawQuery(strSql1, args.toArray(new String[0]));
			if (ExecuteCursor.moveToFirst()) {
				String cost_date = ExecuteCursor.getString(0);
                if (Period.equals("1")) {
                    // The candidate date is day CountDay in the current year and month, built by
                    // AccountUtil.createDate; an empty cost_date string leaves this candidate
                    // unchanged.
                    NextDeductDate = AccountUtil.createDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), CountDay);
                    // max() over no rows gives NULL, so no earlier cost exists; the ten-year shift
                    // makes queryAll's year check show the agency as not yet deducted.
                    if (cost_date == null){
                        NextDeductDate.add(Calendar.YEAR, -10);
                    }else if (!cost_date.equals("")) {
                        nd = AccountUtil.parseDate(cost_date);
                        // Both the year and the month fields are compared.
                        if (nd.get(Calendar.YEAR) == NextDeductDate.get(Calendar.YEAR) && nd.get(Calendar.MONTH) == NextDeductDate.get(Calendar.MONTH)){
                            NextDeductDate.add(Calendar.MONTH, 1);
							}
                        // If today is on or past the candidate, it also moves a month on. Example
                        // with CountDay 15 and today the 20th: a last cost in this month gives the
                        // 15th of next month through the first step and then stays. A last cost in
                        // an earlier month leaves the 15th of this month, which is already past,
                        // so it too becomes the 15th of next month.
                        if (Calendar.getInstance().compareTo(NextDeductDate) >= 0){
                            NextDeductDate.add(Calendar.MONTH, 1);
                        }
                    }

                } else {
                    // Non-monthly cycles: with no cost, or with an empty date string, the ten-year
                    // shift of tdDate marks the agency as not yet deducted.
                    if (cost_date == null){
                        NextDeductDate.add(Calendar.YEAR, -10);
                    }else if (!cost_date.equals("")) {
						nd = AccountUtil.parseDate(cost_date);
                        // Integer.parseInt throws for a non-numeric Period, and the catch then
                        // returns tdDate unchanged. Example: a last cost in month M with Period
                        // "3" gives day CountDay of month M+3, with the year rolling over past
                        // December.
                        nd.add(Calendar.MONTH, Integer.parseInt(Period));
						NextDeductDate = AccountUtil.createDate(nd.get(Calendar.YEAR), nd.get(Calendar.MONTH), CountDay);
                    }else{
                        NextDeductDate.add(Calendar.YEAR, -10);
                    }
				}
			}
			ExecuteCursor.close();

		} catch (Exception e) {
			Log.e("Agency.getAgencyDate()", "计算下一个扣款日失败！" +e.getMessage());
		}
		return NextDeductDate;
	}

	/**
	 * Inserts one agency row from a StatementLine, and the fourteen values must stay in the same
	 * order as the column list. Line id, description, reference, sequence number, value date,
	 * current time, sync flag, credit code, posting date, narrative, debit code, line count,
	 * currency and batch id map in turn to agency_id through cost_item. New rows get has_synced
	 * "否", so while that holds, a record loaded back through getAgency is removed outright by
	 * delete. Returns false if the insert throws.
	 */
	public Boolean add(StatementLine Obj) {
		SQLiteDatabase db = dbHelper.openWritable();
		Boolean return_data = false;
		try {

			db.execSQL("insert into agency (agency_id ,agency_name,account_id,deduct_date,mark,last_md_date,has_synced,remind,remind_time,icon_name,remind_type,period,cost_category,cost_item) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { Obj.getLineId(),Obj.getDescription(),
							Obj.getReference(),
							Obj.getSequenceNo(),Obj.getValueDate(),
							AccountUtil.getCurrentDateTime(),
							"否",Obj.getCreditCode(),
							Obj.getPostingDate(),Obj.getNarrative(),
							Obj.getDebitCode(),Obj.getLineCount(),
							Obj.getCurrency(),Obj.getBatchId() });

			return_data = true;
		} catch (Exception e) {
			Log.e("AgencyService.add()", "代扣管理新增失败！" +e.getMessage());
			return_data = false;
		} finally {
			db.close();
		}
		return return_data;
	}

    /**
     * Loads one agency by id, joined to its account, cost item and cost category. If any of those
     * three is missing, the inner joins drop the row and an empty StatementLine is returned, never
     * null. Columns are read by index, so the select list and the setters below must change
     * together. has_synced goes into the audit trail, which delete later inspects.
     */
    public StatementLine getAgency(String AgencyId) {
		SQLiteDatabase db = dbHelper.openWritable();
        StatementLine Obj = new StatementLine();
		try {
			Cursor ca = db
                    .rawQuery(
                            "select a.agency_id ,a.agency_name,a.account_id,a.deduct_date,a.mark,a.remind,a.remind_time,a.icon_name,a.remind_type,a.period,a.cost_category,a.cost_item,b.account_name,c.item_name,d.category_name,a.has_synced  from agency a INNER JOIN  account b  on a.account_id = b.account_id INNER JOIN cost_items c ON a.cost_item = c.item_id INNER JOIN cost_category d ON a.cost_category = d.category_id where a.agency_id = ?",
							new String[] { AgencyId });
			if (ca.moveToFirst()) {
                Obj.setLineId(ca.getString(0));
                Obj.setDescription(ca.getString(1));
                Obj.setReference(ca.getString(2));
                Obj.setSequenceNo(ca.getInt(3));
                Obj.setValueDate(ca.getString(4));
                Obj.setCreditCode(ca.getString(5));
                Obj.setPostingDate(ca.getString(6));
                Obj.setNarrative(ca.getString(7));
                Obj.setDebitCode(ca.getString(8));
                Obj.setLineCount(ca.getInt(9));
                Obj.setCurrency(ca.getString(10));
                Obj.setBatchId(ca.getString(11));
                Obj.setCounterparty(ca.getString(12));
                // Indexes 14 and 13 are category_name and item_name, so this reads as
                // category>>item, the same label format queryRecords builds for its rows.
                Obj.setExchangeRef(ca.getString(14)+">>"+ca.getString(13));
                Obj.setAuditTrail(ca.getString(15));
                Obj.setLineStatus(ca.getString(14));
                Obj.setRemark(ca.getString(13));

            }
			ca.close();
		} catch (Exception e) {
			Log.e("AgencyService.getObj()", "获取代扣管理对象失败！" +e.getMessage());
		} finally {
			db.close();
		}
		return Obj;
	}

	/**
	 * Replaces RecordsTable's contents with one map per non-deleted cost of the account in year
	 * yzt, newest first. yzt must be a four-digit year string to equal strftime('%Y'). Each map
	 * carries the formatted amount and date, a "category>>item" name, the detail id and a locked
	 * flag, and its type is always "支出".
	 */
	public void queryRecords(Context context, List RecordsTable, String AccoutGuid, String CostCategory,
			String CostItem, String yzt) {
		SQLiteDatabase db = dbHelper.openReadable();
		try {

			RecordsTable.clear();

			String strCountField = "";
			String strFromField = "";
			String strSelectField = "";
			String strOrderField = "";
			List<String> args = new ArrayList<>();

        strCountField = "SELECT a.detail_id, b.item_name, c.account_name, a.happen_date, a.cost_count, " +
                " e.category_name,a.is_closed FROM cost_details a INNER JOIN cost_items b ON a.item = b.item_id " +
                "INNER JOIN account c ON a.account_id = c.account_id " +
                "INNER JOIN cost_category e ON a.category = e.category_id ";

        strFromField = "where a.has_synced <> 'D' and a.account_id = ?"
                    + " and strftime('%Y',happen_date)  = ?";
			// Placeholders are bound in order (account, year, then the optional category and
			// item), so args is built in that same order.
			args.add(AccoutGuid);
			args.add(yzt);

			if (!CostCategory.equals("")) {
				strSelectField = " and a.category = ?";
				args.add(CostCategory);
            } else {
				strSelectField = "";
			}
			if (!CostItem.equals("")) {
				strSelectField = strSelectField + " and a.item = ?";
				args.add(CostItem);
			}
			strOrderField = " ORDER BY a.happen_date DESC";
			Cursor RecordCursor = db.rawQuery(strCountField + strFromField + strSelectField + strOrderField, args.toArray(new String[0]));

			HashMap<String,Object>RecordListRow = new HashMap<>();
			while (RecordCursor.moveToNext()) {
				RecordListRow = new HashMap<>();
				RecordListRow.put("ListRecordImage", context.getResources().getDrawable(R.drawable.asserts));
				RecordListRow.put("ListRecordCount", AccountUtil.formatMoney(RecordCursor.getDouble(4)));
				RecordListRow.put("ListRecordDate", AccountUtil.formatDateText(RecordCursor.getString(3)));
				RecordListRow.put("ListRecordName", RecordCursor.getString(5) + ">>" + RecordCursor.getString(1));
				RecordListRow.put("ListRecordType", "支出");
				RecordListRow.put("ListRecordTypeValue", "支出");
				RecordListRow.put("ListRecordId", RecordCursor.getString(0));
                // A NULL is_closed is shown as "否" rather than left null.
                if (RecordCursor.isNull(6)){
                    RecordListRow.put("ListRecordLocked", "否");
                }else{
                    RecordListRow.put("ListRecordLocked", RecordCursor.getString(6));
				}

				RecordsTable.add(RecordListRow);
			}
			RecordCursor.close();
            Log.i("Agency.queryRecord", "find row " + RecordsTable.size());
		} catch (Exception e) {
            Log.e("Agency.queryRecord()", "获取代扣明细失败！" +e.getMessage());
		} finally {
			db.close();
		}
	}

	/**
	 * Fills two parallel lists, one entry per non-deleted agency in cursor order, after clearing
	 * both. Table gets the row shown in the list. TipTable gets a one-element list holding the
	 * detail map, with the next deduction date in long form and the four cost statistics. The same
	 * open database is passed to AccountService and to every private helper, and it is closed only
	 * in finally, after the cursor.
	 */
	public void queryAll(Context context, List Table, List TipTable) {
		SQLiteDatabase db = dbHelper.openReadable();
		Cursor ca = null;
		try {
			String strSql = "";
			Table.clear();
			TipTable.clear();
			strSql = "select a.agency_id,a.agency_name,a.account_id,a.cost_category,a.cost_item,a.period,a.deduct_date,b.account_name,c.icon_name  from agency a INNER JOIN  account b  on a.account_id = b.account_id INNER JOIN cost_items c  ON a.cost_item = c.item_id where a.has_synced <> 'D'";
			ca = db.rawQuery(strSql, null);

			HashMap<String,Object> agencyl = new HashMap<>();
			while (ca.moveToNext()) {
				agencyl = new HashMap<>();
				List agencyll = new ArrayList();
				HashMap<String,Object> agencylll = new HashMap<>();
				Drawable d = null;
				// Falls back to the default drawable when icon_name is empty or when loadIcon
				// gives null.
				if (!ca.getString(8).equals("")) {
					d = AccountUtil.loadIcon(ca.getString(8));
				}
				if (d == null) {
					d = context.getResources().getDrawable(R.drawable.toggle_button_material_bed);
				}
				agencyl.put("ListAgencyImage", d);
				agencyl.put("ListAgencyId", ca.getString(0));
				agencyl.put("ListAgencyName", ca.getString(1));
				agencyl.put("ListAccountId", ca.getString(2));
				// The value AccountService.getAccountMoney returns for the agency's account, read
				// at the current time and formatted as money.
				agencyl.put("ListAgencyRemain",
						AccountUtil.formatMoney(Double.valueOf(AccountService.getAccountMoney(db, AccountService.getObjFromDb(db, ca.getString(2)), Calendar.getInstance(), ""))));

				// A fresh Calendar is passed because queryNextDeductDate may shift it in place.
				Calendar tmNDate = Calendar.getInstance();

				// Arguments by column: account id, category, item, the period string, and
				// deduct_date as the day of month.
				Calendar dd = this.queryNextDeductDate(db, ca.getString(2), ca.getString(3), ca.getString(4), ca.getString(5), ca.getInt(6), tmNDate);
				// Any date in an earlier year, including the ten-year-back marker for no cost, is
				// shown as "尚未扣款" instead of a date.
				if (dd.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
					agencyl.put("ListAgencyDate", "尚未扣款");
					agencylll.put("ListAgencyDateLong", "尚未扣款");
				} else {
					agencyl.put("ListAgencyDate", AccountUtil.formatShortDate(dd));
					agencylll.put("ListAgencyDateLong", AccountUtil.formatLongDate(dd));
				}

				Table.add(agencyl);
				agencylll.put("ListAverageCost",
						AccountUtil.formatMoney(Double.valueOf(this.queryAverageCost(db, ca.getString(2), ca.getString(3), ca.getString(4)))));
				agencylll.put("ListMiniCost",
						AccountUtil.formatMoney(Double.valueOf(this.queryMinCost(db, ca.getString(2), ca.getString(3), ca.getString(4)))));
				agencylll.put("ListAverageMonthCost", AccountUtil.formatMoney(Double.valueOf(this.queryAverageMonthCost(db, ca.getString(2),
						ca.getString(3), ca.getString(4)))));
				agencylll.put("ListMiniMonthCost",
						AccountUtil.formatMoney(Double.valueOf(this.queryMinMonthCost(db, ca.getString(2), ca.getString(3), ca.getString(4)))));
				agencylll.put("ListAgencyId", ca.getString(0));
				agencyll.add(agencylll);
				TipTable.add(agencyll);
			}
		} catch (Exception e) {
			Log.e("Agency.queryAll()", "获取代扣管理列表失败！" +e.getMessage());
		} finally {
			if (ca != null) {
				ca.close();
			}
			db.close();
		}
	}

/**
	*功能：扣款项目年度统计
	*参数：data_year	统计的年度
	*		cost_item	费用项目
**/

    public void queryYearStat(List StatsTable,int data_year,String cost_item){

        // Sums cost_count per year over all accounts, optionally limited to one item; the result
        // is five year rows followed by a total row.
        SQLiteDatabase db = dbHelper.openReadable();
        try {
            StringBuilder strCountField;
            StringBuilder strFromField;
            StringBuilder strSelectField;
            Calendar tdDate;
            Cursor StatCursor;
            String strSql = "";
            StatsTable.clear();
            strCountField = new StringBuilder();
            strFromField = new StringBuilder();
            strSelectField = new StringBuilder();
            HashMap<String,Object> tmpDict;
            double rValue =0;
            double max = 0;
            double totalCount = 0;

            tdDate = Calendar.getInstance();
            tdDate.set(data_year, 0, 1);

            // The loop runs from data_year-3 up to data_year+1, five years in all, since le_month
            // is exclusive; for a year Y the rows are Y-3, Y-2, Y-1, Y and Y+1.
            int ls_month = data_year - 3;
            int le_month = data_year + 2;

            List ArrayTmp = new ArrayList();

            //-----将消费信息存储到数据字典里
            for (;ls_month < le_month; ls_month++) {
                // 每个年度重新拼接查询语句
                strSelectField.setLength(0);
                // All three builders are emptied on each pass; strCountField is also extended by
                // append below, so without the reset the SQL from earlier years would pile up.
                strCountField.setLength(0);
                strFromField.setLength(0);

                //---------将记录根据年份放到各个空格里
                strSelectField.append(" and strftime('%Y',happen_date)  = '");
                strSelectField.append(ls_month);
                strSelectField.append("'");

                strCountField.append("select sum(cost_count) ");
                strFromField.append(" from cost_details ")
                        .append(" where  has_synced <> 'D'");
                strFromField.append(strSelectField);

                String[] args = null;
                // With no item filter, args stays null, which rawQuery accepts when the SQL has no
                // placeholders.
                if (!cost_item.equals("")) {
                    strFromField.append(" and item = ?");
                    args = new String[] { cost_item };
                }

                StatCursor = db.rawQuery(strCountField.append(strFromField).toString(), args);
                // rValue is not reset between years; sum() always returns one row, so each pass
                // overwrites it.
                if (StatCursor.moveToFirst()) {
                    rValue = StatCursor.getDouble(0);
                }
                StatCursor.close();

                tmpDict = new HashMap<>();

                tmpDict.put("StatFlag", ls_month);
                tmpDict.put("StatValue", rValue);

                ArrayTmp.add(tmpDict);
                totalCount = totalCount + rValue;
            }
            // Max is found in a second pass because it is only known after all years are read; it
            // starts at 0, so if every sum is zero or negative it stays 0.
            for (int a = 0; a < ArrayTmp.size(); a++) {
                if (Double.valueOf(((Map) ArrayTmp.get(a)).get("StatValue").toString()) > max) {
                    max = Double.valueOf(((Map) ArrayTmp.get(a)).get("StatValue").toString());
                }
            }
            // Copies each year into StatsTable with the shared Max and the unit "年".
            for (int a1 = 0; a1 < ArrayTmp.size(); a1++) {
                tmpDict = new HashMap<>();
                tmpDict.put("StatFlag", ((Map) ArrayTmp.get(a1)).get("StatFlag"));
                tmpDict.put("StatValue", ((Map) ArrayTmp.get(a1)).get("StatValue"));
                tmpDict.put("Max", max);
                tmpDict.put("Unit", "年");
                StatsTable.add(tmpDict);
            }
            // The closing "合计" row holds the five-year total, and its Max is the largest single
            // year, not the total.
            tmpDict = new HashMap<>();
            tmpDict.put("StatFlag", "合计");
            tmpDict.put("StatValue", totalCount);
            tmpDict.put("Max", max);
            tmpDict.put("Unit", "");
            StatsTable.add(tmpDict);

        } catch (Exception e1) {
            Log.e("AgencyService.queryStat()", "代扣支出项目统计！" + e1.getMessage());
        } finally {
            db.close();
        }
    }

	/**
	 * Rows whose audit trail, filled from has_synced by getAgency, equals "是" are only marked 'D',
	 * which hides them from the other queries while keeping the row; any other value deletes the
	 * row. A null audit trail throws inside the try and returns false.
	 */
	public Boolean delete(StatementLine Obj) {
		SQLiteDatabase db = dbHelper.openWritable();
		Boolean return_data = false;
		try {
			if (Obj.getAuditTrail().equals("是")) {
				db.execSQL("update agency set has_synced = 'D' where agency_id = ?", new Object[] { Obj.getLineId() });
			} else {
				db.execSQL("delete from agency  where agency_id = ?", new Object[] { Obj.getLineId() });
			}
			return_data = true;
		} catch (Exception e) {
			Log.e("AgencyService.delete()", "代扣管理删除失败！" +e.getMessage());
			return_data = false;
		} finally {
			db.close();
		}
		return return_data;
	}

	/**
	 * Rewrites every column except agency_id from the StatementLine, in the same field order as
	 * add, with agency_id bound last for the where clause. last_md_date becomes the current time
	 * and has_synced is reset to "否", which also clears a 'D' mark. Returns false if the statement
	 * throws.
	 */
	public Boolean update(StatementLine Obj) {
		SQLiteDatabase db = dbHelper.openWritable();
		Boolean return_data = false;
		try {
			db.execSQL(
					"update agency set "
							+ "agency_name = ?,account_id = ?,deduct_date = ?,mark = ?,last_md_date = ?,has_synced = ?,remind = ?, remind_time = ?,icon_name = ?,remind_type = ?,period = ?,cost_category = ?,cost_item = ? where agency_id = ? ",
					new Object[] { Obj.getDescription(), Obj.getReference(),
							Obj.getSequenceNo(), Obj.getValueDate(),
							AccountUtil.getCurrentDateTime(),
							"否", Obj.getCreditCode(),
							Obj.getPostingDate(), Obj.getNarrative(),
							Obj.getDebitCode(), Obj.getLineCount(),
							Obj.getCurrency(), Obj.getBatchId(),
							Obj.getLineId() });
			return_data = true;
		} catch (Exception e) {
			Log.e("Agency.update()", "代扣管理对象更新失败！" +e.getMessage());
			return_data = false;
		} finally {
			db.close();
		}
		return return_data;
	}
}
