/*
 * Reads and writes credit-card rows in SQLite and works out, for each card, its billing cycle,
 * amount owed, repayment status and remaining limit from the cost, income and transfer tables. The
 * static helpers take an open database and each sums one kind of money movement over a calendar
 * window. buildBillMessage, queryAll and queryAllWithDetail combine those sums using the same
 * period arithmetic, which depends on the bank's credit type. The list methods store each card's
 * unpaid flag and due date in the "PToolPrefsFile" preferences, and hasCreditNeedPay reads those
 * entries back to decide whether to post a repayment notification.
 */
package ptool.account.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.CreditNotification;
import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.AccountRecord;
import ptool.account.model.ReportHeader;
import ptool.account.model.ScheduleDates;
import ptool.account.util.AccountUtil;

/**
 * has_synced carries the sync state of a row. The sum and list queries skip rows marked 'D',
 * updates and inserts write "否", and deleteCredit treats "是" as already synced.
 */
public class CreditDao {
    /**
     * The methods below that touch the database each take a connection from this helper and close
     * it in their finally block, so no connection stays open between calls.
     */
    private DatabaseHelper dbHelper;
    /**
     * Keeps a DatabaseHelper bound to the given context; the instance methods get their readable
     * or writable connections from it.
     */
    public CreditDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }
    //获取账户金额
    public static double queryAccountAmount(SQLiteDatabase db, String strAccountId) {
        // Returns the stored account_amount of one account. It returns 0 when no row matches or
        // the query throws. The caller's database is left open because the caller owns it.
        double _count = 0d;
        try
        {
            Cursor cursor = db.rawQuery(
                    "select account_amount from account where account_id = ?",
                    new String[] { strAccountId });
            if (cursor.moveToFirst()) {
                _count = cursor.getDouble(0);
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.e("Account.getObj()", "获取账户对象失败！" + ex.getMessage());
        }
        return _count;
    }
    //获取转入数额
    public static double queryCreditIn(SQLiteDatabase db, Calendar calBegin, Calendar calEnd, String strAccountId, String sAccountDate) {
        // Sums the transfers logged into the account (account_to). Rows marked 'D' are skipped.
        // The result is 0 when nothing matches or the query fails.
        double _count = 0d;
        try
        {
            // Both bounds are moved one day later before the >= / < test, so the window starts
            // after calBegin's day and takes in calEnd's day. Example: calBegin on the 5th and
            // calEnd on the 25th give log_date >= datetime of the 6th and < datetime of the 26th.
            Calendar calBegin2 = (Calendar)calBegin.clone();
            calBegin2.add(Calendar.DATE, 1);
            Calendar calEnd2 = (Calendar)calEnd.clone();
            calEnd2.add(Calendar.DATE, 1);
            String strDate = " and a.log_date >= datetime('" + AccountUtil.formatSqlDate(calBegin2) + " ')";
            strDate = strDate + " and a.log_date < datetime('" + AccountUtil.formatSqlDate(calEnd2) + "')";
            // Only the account id is bound as a parameter; the two dates are written into the SQL
            // text.
            String strSql = "SELECT SUM(a.log_count) AS log_count FROM account_log a " +
                    " where a.has_synced <> 'D' and a.account_to = ?" + strDate;
            Cursor cursor = db.rawQuery(strSql, new String[] { strAccountId });
            if (cursor.moveToFirst())
            {
                _count = cursor.getDouble(0);
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.e("Credit.getCreditIn()", "获取信用卡转入统计失败！" + ex.getMessage());
            // A failed read counts as no transfers, so the owed-amount formula in the callers
            // still runs.
            _count = 0d;
        }
        return _count;
    }
    //生成信用卡本期账单的提醒信息
    public static String buildBillMessage(SQLiteDatabase db, Map row, Map rst) {
        // Returns the reminder text for the card's current bill and fills rst with the figures
        // behind it. row must carry credit_name, credit_type, account_id, account_date,
        // account_begin and account_end. A missing key or a non-numeric begin or end value throws
        // into the catch, which returns the failure text.
        String sRst = "";
        try
        {
            // rst is cleared first, so a reused map never keeps old keys. It stays empty if the
            // calculation fails before the puts further down.
            rst.clear();
            // calToday is the reference day for every comparison below. The other calendars get
            // their starting values here, but each of them is overwritten before it is used.
            Calendar calToday = Calendar.getInstance();
            Calendar calToday2 = Calendar.getInstance();
            Calendar calMin = Calendar.getInstance();
            Calendar calMin2 = Calendar.getInstance();
            Calendar calMax = Calendar.getInstance();
            Calendar calMax2 = Calendar.getInstance();
            Calendar calPrevMin = Calendar.getInstance();
            Calendar calPrevMin2 = Calendar.getInstance();
            String sCreditName = row.get("credit_name").toString();
            String sCreditType = row.get("credit_type").toString();
            String sAccountId = row.get("account_id").toString();
            String sAccountDate = row.get("account_date").toString();
            int iAccountBegin = Integer.parseInt(row.get("account_begin").toString());
            int iAccountEnd = Integer.parseInt(row.get("account_end").toString());
            // Type "1": account_begin and account_end are both days of the current month. begin is
            // the cycle boundary and end is the repayment day.
            if (sCreditType.equals("1"))
            {
                calMin = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), iAccountBegin);
                calMax = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), iAccountEnd);
            }
            else if (sCreditType.equals("2"))
            {
                // Type "2": account_end is a number of days counted from the cycle boundary. The
                // trial due date is last month's boundary plus that offset. The cycle moves back a
                // month only if both this month's boundary and that trial due date are still after
                // today. Example: begin 5, end 20, today the 3rd. The 5th is ahead, but last
                // month's 5th plus 20 days has passed, so calMin stays on the 5th and calMax
                // becomes the 25th.
                calMin = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), iAccountBegin);
                calMax = (Calendar)calMin.clone();
                calMax.add(Calendar.MONTH, -1);
                calMax.add(Calendar.DATE, iAccountEnd);
                if (AccountUtil.dayKey(calMin) > AccountUtil.dayKey(calToday) && AccountUtil.dayKey(calMax) > AccountUtil.dayKey(calToday))
                    calMin.add(Calendar.MONTH, -1);
                calMax = (Calendar)calMin.clone();
                calMax.add(Calendar.DATE, iAccountEnd);
            }
            else if (sCreditType.equals("3"))
            {
                // Type "3": calMin becomes the last day of the current month. The steps are: back
                // to the 1st, forward one month, back one day.
                calMin = Calendar.getInstance();
                calMin.add(Calendar.DATE, 1 - calToday.get(Calendar.DATE));
                calMin.add(Calendar.MONTH, 1);
                calMin.add(Calendar.DATE, -1);
                // For type "3", account_end is read as the due day of the current month;
                // account_begin is not used.
                calMax = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), iAccountEnd);
            }
            // calToday2 is the day after calMax, so the test asks whether the due day is today or
            // later.
            calToday2 = (Calendar)calMax.clone();
            calToday2.add(Calendar.DATE, 1);
            if (AccountUtil.dayKey(calToday2) > AccountUtil.dayKey(calToday))
            {
                // The due day has not passed. A boundary that lies after the due day moves back a
                // month, so the cycle closes before it is paid. Example (type 1): begin 20, end
                // 10, today the 5th. calMax (the 10th) has not passed and the 20th is after it, so
                // calMin becomes last month's 20th.
                if (AccountUtil.dayKey(calMin) > AccountUtil.dayKey(calMax))
                    calMin.add(Calendar.MONTH, -1);
            }
            else
            {
                // The due day has passed, so the next cycle is used: calMax moves a month on, and
                // calMin moves too when it sat before the due day. Example: begin 5, end 25, today
                // the 28th. calMin becomes next month's 5th and calMax next month's 25th.
                if (AccountUtil.dayKey(calMax) > AccountUtil.dayKey(calMin))
                    calMin.add(Calendar.MONTH, 1);
                calMax.add(Calendar.MONTH, 1);
            }
            if (sCreditType.equals("3"))
            {
                // Re-snaps calMin to the last day of its month. add(MONTH) keeps at most the old
                // day number, so a month end moved forward (for example the 28th of a short month)
                // would otherwise miss the new month's end.
                calMin.add(Calendar.DATE, 1 - calMin.get(Calendar.DATE));
                calMin.add(Calendar.MONTH, 1);
                calMin.add(Calendar.DATE, -1);
                // calPrevMin becomes the last day of the previous month. It steps back one month
                // and then snaps to that month's end the same way.
                calPrevMin = (Calendar)calMin.clone();
                calPrevMin.add(Calendar.MONTH, -1);
                calPrevMin.add(Calendar.DATE, 1 - calPrevMin.get(Calendar.DATE));
                calPrevMin.add(Calendar.MONTH, 1);
                calPrevMin.add(Calendar.DATE, -1);
                // calPrevMin2 is the month end 100 months earlier. It serves as an open start so
                // that the "earlier" sums take in the card's whole history.
                calPrevMin2 = (Calendar)calPrevMin.clone();
                calPrevMin2.add(Calendar.MONTH, -100);
                calPrevMin2.add(Calendar.DATE, 1 - calPrevMin2.get(Calendar.DATE));
                calPrevMin2.add(Calendar.MONTH, 1);
                calPrevMin2.add(Calendar.DATE, -1);
                // The payment window for type "3" runs from a month before the due day up to the
                // due day. calMin2 reaches 100 months behind that window's start.
                calMax2 = (Calendar)calMax.clone();
                calMax2.add(Calendar.MONTH, -1);
                calMin2 = (Calendar)calMax2.clone();
                calMin2.add(Calendar.MONTH, -100);
            }
            else
            {
                // For types other than "3", the bill cycle is calPrevMin to calMin, which is one
                // month ending at the boundary. calPrevMin2 reaches 100 months further back for
                // the earlier spending.
                calPrevMin = (Calendar)calMin.clone();
                calPrevMin.add(Calendar.MONTH, -1);
                calPrevMin2 = (Calendar)calPrevMin.clone();
                calPrevMin2.add(Calendar.MONTH, -100);
                if (sCreditType.equals("1"))
                {
                    // Type "1": the previous due date is the same day one month earlier. Money
                    // that came in between it and calMax counts as repayment of this bill.
                    calMax2 = (Calendar)calMax.clone();
                    calMax2.add(Calendar.MONTH, -1);
                    calMin2 = (Calendar)calMax2.clone();
                    calMin2.add(Calendar.MONTH, -100);
                }
                else
                {
                    // Type "2": the previous due date is the previous boundary plus the day
                    // offset. calMin2 shifts the 100-month start by the same offset, so both
                    // windows end on due days.
                    calMax2 = (Calendar)calPrevMin.clone();
                    calMax2.add(Calendar.DATE, iAccountEnd);
                    calMin2 = (Calendar)calPrevMin2.clone();
                    calMin2.add(Calendar.DATE, iAccountEnd);
                }
            }
            double dValue1 = 0;
            double dValue2 = 0;
            double dValue3 = 0;
            double dValue4 = 0;
            double dValue5 = 0;
            double dValue6 = 0;
            double dPrevSpending = 0;
            // What each value holds: dValue1 is the stored balance. dValue2 and dValue3 are
            // transfers in and income up to the previous due date. dPrevSpending is spending
            // before this cycle. dValue4 is this cycle's spending, which is the bill. dValue5 and
            // dValue6 are money that came in since the previous due date.
            dValue1 = queryAccountAmount(db, sAccountId);
            dValue2 = queryCreditIn(db, calMin2, calMax2, sAccountId, sAccountDate);
            dValue3 = queryCreditIncome(db, calMin2, calMax2, sAccountId, sAccountDate);
            dPrevSpending = queryCreditSpending(db, calPrevMin2, calPrevMin, sAccountId, sAccountDate);
            dValue4 = queryCreditSpending(db, calPrevMin, calMin, sAccountId, sAccountDate);
            dValue5 = queryCreditIn(db, calMax2, calMax, sAccountId, sAccountDate);
            dValue6 = queryCreditIncome(db, calMax2, calMax, sAccountId, sAccountDate);
            // Owed = bill − (balance + earlier money in − earlier spending) − recent money in.
            // Example: bill 1000, balance 0, earlier transfers 500, earlier income 0, earlier
            // spending 600, recent transfers 300, recent income 0. That gives 1000 − (0 + 500 + 0
            // − 600) − 300 − 0 = 800.
            double dCount = dValue4 - (dValue1 + dValue2 + dValue3 - dPrevSpending) - dValue5 - dValue6;
            // dCost comes from AccountService.getAccountCost over the same bill window. The
            // message reports it as the card-spending part of the bill.
            double dCost = AccountService.getAccountCost(db, calPrevMin, calMin, sAccountId, sAccountDate);
            // An owed amount that formats as 0.00 or -0.00 is stored as exactly 0, so leftover
            // floating-point error never shows as a negative zero.
            if (AccountUtil.formatMoney(dCount).equals("-0.00") || (AccountUtil.formatMoney(dCount)).equals("0.00"))
            {
                dCount = 0d;
            }
            // credit_need and credit_account go in as boxed doubles, and credit_date_hkr holds the
            // due-date Calendar object itself.
            rst.put("credit_need", dCount);
            rst.put("credit_account", dValue4);
            rst.put("credit_date_hkr", calMax);
            // When the bill and the card spending are both zero or less, a fixed "no current bill"
            // text is returned and no day count is worked out.
            if (dValue4 <= 0 & dCost <= 0)
                sRst = "当前没有能获得本期应付账单信息！";
            else
            {
                // The sign of the day gap between the due date and today picks the wording. 0
                // means the due date is today, a positive value counts the days left, and a
                // negative value is negated to show the days overdue.
                double dDays = AccountUtil.daysBetween(calMax, calToday, 3);
                String sMemo = "";
                if (dDays == 0)
                    sMemo = "，今天就是还款日！";
                else if (dDays > 0)
                    sMemo = "，还有" + dDays + "天时间！";
                else
                    sMemo = "，已经超期 " + (0-dDays) + "天时间了！";
                // Amounts go through formatMoney and the due date through formatDisplayDate. The
                // finished text is also written to the info log.
                sRst = "您的" + sCreditName + "，本月的账单为：￥" + AccountUtil.formatMoney(dValue4) + "元，其中刷卡消费￥" + AccountUtil.formatMoney(dCost) + "元，还需要还款￥" + AccountUtil.formatMoney(dCount) + "元，到期还款日为" + AccountUtil.formatDisplayDate(calMax) + sMemo;
                Log.i("信用卡账单", sRst);
            }
        }
        catch (Exception ex) {
            Log.e("Credit.creditCalculate()", "获取信用卡账单信息失败！" + ex.getMessage());
            // Any failure returns this fixed text. rst may then hold no keys.
            sRst = "获取信用卡账单信息失败！";
        }
        return sRst;
    }
    //获取收入金额
    public static double queryCreditIncome(SQLiteDatabase db, Calendar calBegin, Calendar calEnd, String strAccountId, String sAccountDate) {
        // Uses the same one-day-later window as queryCreditIn, but sums income_count from
        // income_details by happen_date for the account.
        double _count = 0d;
        try
        {
            Calendar calBegin2 = (Calendar)calBegin.clone();
            calBegin2.add(Calendar.DATE, 1);
            Calendar calEnd2 = (Calendar)calEnd.clone();
            calEnd2.add(Calendar.DATE, 1);
            String strDate = " and a.happen_date >= datetime('" + AccountUtil.formatSqlDate(calBegin2) + " ')";
            strDate = strDate + " and a.happen_date < datetime('" + AccountUtil.formatSqlDate(calEnd2) + "')";
            String strSql = "SELECT SUM(a.income_count) AS income_count FROM income_details a " +
                    " where a.has_synced <> 'D' and a.account_id = ?" + strDate;
            Cursor cursor = db.rawQuery(strSql, new String[] { strAccountId });
            if (cursor.moveToFirst())
            {
                _count = cursor.getDouble(0);
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.e("Credit.getCreditIncome()", "获取信用卡收入统计失败！" + ex.getMessage());
            _count = 0d;
        }
        return _count;
    }
    //统计支出、转出金额
    public static double queryCreditSpending(SQLiteDatabase db, Calendar calBegin, Calendar calEnd, String strAccountId, String sAccountDate) {
        // Adds the account's cost_details spending to its transfers out (account_from). UNION ALL
        // keeps both subtotals even when they are equal, and the outer SUM adds them.
        double _count = 0d;
        try
        {
            // calBegin2 and calEnd2 are the one-day-later bounds. Which pair is used depends on
            // sAccountDate.
            Calendar calBegin2 = (Calendar)calBegin.clone();
            calBegin2.add(Calendar.DATE, 1);
            Calendar calEnd2 = (Calendar)calEnd.clone();
            calEnd2.add(Calendar.DATE, 1);
            StringBuilder sSql = new StringBuilder();
            sSql.append("select SUM(c.record_money) from (");
            sSql.append(" SELECT SUM(a.cost_count) as record_money");
            sSql.append(" FROM cost_details a ");
            sSql.append(" where a.has_synced <> 'D'");
            sSql.append(" and a.account_id = ?");
            // sAccountDate chooses the window. "0" moves both bounds a day later, "1" uses them as
            // given, and "" keeps the start but moves the end, taking in one extra day. Any other
            // value adds no date condition. Example, with calBegin the 5th and calEnd next month's
            // 5th: "0" gives the 6th to before the 6th, "1" the 5th to before the 5th, "" the 5th
            // to before the 6th.
            if (sAccountDate.equals("0"))
            {
                sSql.append(" and a.happen_date >= datetime('" + AccountUtil.formatSqlDate(calBegin2));
                sSql.append(" ') and a.happen_date < datetime('" + AccountUtil.formatSqlDate(calEnd2) + "')");
            }
            else if (sAccountDate.equals("1"))
            {
                sSql.append(" and a.happen_date >= datetime('" + AccountUtil.formatSqlDate(calBegin));
                sSql.append(" ') and a.happen_date < datetime('" + AccountUtil.formatSqlDate(calEnd) + "')");
            }
            else if (sAccountDate.equals("")){
                sSql.append(" and a.happen_date >= datetime('" + AccountUtil.formatSqlDate(calBegin));
                sSql.append(" ') and a.happen_date < datetime('" + AccountUtil.formatSqlDate(calEnd2) + "')");
            }
            sSql.append(" UNION ALL ");
            sSql.append(" SELECT SUM(a.log_count) as record_money");
            sSql.append(" FROM account_log a ");
            sSql.append(" where a.has_synced <> 'D'");
            sSql.append(" and a.account_from = ?");
            // The transfers-out half applies the same three rules. It checks "1" before "0", but
            // the outcome is the same.
            if (sAccountDate.equals("1"))
            {
                sSql.append(" and a.log_date >= datetime('" + AccountUtil.formatSqlDate(calBegin));
                sSql.append(" ') and a.log_date < datetime('" + AccountUtil.formatSqlDate(calEnd) + "')");
            }
            else if (sAccountDate.equals("0"))
            {
                sSql.append(" and a.log_date >= datetime('" + AccountUtil.formatSqlDate(calBegin2));
                sSql.append(" ') and a.log_date < datetime('" + AccountUtil.formatSqlDate(calEnd2) + "')");
            }
            else if (sAccountDate.equals("")){
                sSql.append(" and a.log_date >= datetime('" + AccountUtil.formatSqlDate(calBegin));
                sSql.append(" ') and a.log_date < datetime('" + AccountUtil.formatSqlDate(calEnd2) + "')");
            }
            sSql.append(" ) c");
            // The account id is bound twice, once for each half of the union.
            Cursor cursor = db.rawQuery(sSql.toString(), new String[] { strAccountId, strAccountId });
            if (cursor.moveToFirst()) {
                _count = cursor.getDouble(0);
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.e("Credit.getCreditMoney()", "获取信用卡支出、转出统计失败！" + ex.getMessage());
            _count = 0d;
        }
        return _count;
    }
    //信用卡刷卡次数统计
    public int countSwipes(Calendar calMin, Calendar calMax, String sAccountId){
        // Counts the account's cost rows plus its transfers out within the window. Rows marked 'D'
        // are not counted.
        int iCount = 0;
        int iCount1 = 0;
        int iCount2 = 0;
        SQLiteDatabase db = dbHelper.getReadableDb();
        try
        {
            Calendar calToday = Calendar.getInstance();
            // Replacing the parameter with a clone keeps the caller's calendar unchanged. The
            // extra day makes calMax's own day count, while calMin is used as given.
            calMax = (Calendar)calMax.clone();
            calMax.add(Calendar.DATE, 1);
            String sSql = "select count(detail_id) from cost_details a";
            sSql = sSql + " where a.has_synced <> 'D' and a.account_id = ?";
            sSql = sSql + " and a.happen_date >= datetime('" + AccountUtil.formatSqlDate(calMin) + "')";
            sSql = sSql + " and a.happen_date < datetime('" + AccountUtil.formatSqlDate(calMax) + "')";
            Cursor cursor1 = db.rawQuery(sSql, new String[] { sAccountId });
            if (cursor1.moveToFirst())
            {
                iCount1 = cursor1.getInt(0);
            }
            cursor1.close();
            sSql = "SELECT count(a.log_id)  FROM account_log a " +
                    " where a.has_synced <> 'D' and a.account_from = ?" +
                    " and a.log_date >= datetime('" + AccountUtil.formatSqlDate(calMin) + "')" +
                    " and a.log_date < datetime('" + AccountUtil.formatSqlDate(calMax) + "')";
            Cursor cursor2 = db.rawQuery(sSql, new String[] { sAccountId });
            if (cursor2.moveToFirst())
            {
                iCount2 = cursor2.getInt(0);
            }
            cursor2.close();
            // The total is simply the two counts added together. Example: 12 cost rows and 3
            // transfers out give 15.
            iCount = iCount1 + iCount2;
        }
        catch (Exception ex) {
            Log.e("getCount()", "信用卡刷卡次数统计失败！" + ex.getMessage());
            // A failure reports 0 swipes rather than a partial count.
            iCount = 0;
        }
        finally{db.close();}
        return iCount;
    }
    //判断是否由信用卡出账
    public Boolean hasCreditNeedPay(Context contex){
        // Returns true when any card with reminders on is marked unpaid and its stored due date is
        // within two day keys of today. Inside that window, and when the months are close, it also
        // posts a notification.
        Boolean hasId = false;
        SQLiteDatabase db = dbHelper.getReadableDb();
        try
        {
            SharedPreferences setting = contex.getSharedPreferences("PToolPrefsFile", Context.MODE_PRIVATE);
            // Column positions are relied on below: 0 credit_id, 1 account_id, 2 remind, 3
            // remind_time, 4 credit_name, 5 credit_type, 6 account_date, 7 account_begin, 8
            // account_end, 9 icon_name.
            String sSql = "select a.credit_id,a.account_id,a.remind,a.remind_time,a.credit_name,b.credit_type,a.account_date,a.account_begin,a.account_end,a.icon_name from credit a,credit_bank b ";
            sSql = sSql + "where a.credit_bank = b.bank_id and a.has_synced <> 'D'";
            Cursor cursor1 = db.rawQuery(sSql, null);
            while (cursor1.moveToNext())
            {
                // Two conditions must hold: remind is "是", and the "Credit"+account_id flag is
                // true. queryAll and queryAllWithDetail set that flag to true only for cards with
                // an unpaid bill. The default of false skips cards those methods have never
                // marked.
                if (cursor1.getString(2).equals("是") && setting.getBoolean("Credit" + cursor1.getString(1),false))
                {
                    //判断时间
                    String strPayDate = setting.getString("Credit" + cursor1.getString(0),"");
                    // "Credit"+credit_id holds the due date the list methods saved for an unpaid
                    // card. An empty string means none was stored, and the card is skipped.
                    if (!strPayDate.equals(""))
                    {
                        // The card's remind_time plus ":01" is appended to that date and parsed as
                        // a date-time. Only its day and month keys are used below.
                        String strPayTimeValue = strPayDate + " " + cursor1.getString(3) + ":01";
                        Calendar calendarPayTime = AccountUtil.parseDateTime(strPayTimeValue);
                        Calendar calendarToday = Calendar.getInstance();
                        // The day keys may differ by at most 2 either way. Once that holds, the
                        // method's result is true, even if no notification is posted.
                        if (AccountUtil.dayKey(calendarPayTime) - AccountUtil.dayKey(calendarToday) >= -2 && AccountUtil.dayKey(calendarPayTime) - AccountUtil.dayKey(calendarToday) <= 2)
                        {
                            //满足提醒条件
                            hasId = true;
                            Log.e("CreditService.hasCreditNeedPay()", "有信用卡已经出账，需要提醒！");
                            //再判断日期
                            if (AccountUtil.monthKey(calendarPayTime) - AccountUtil.monthKey(calendarToday) >= -1 && AccountUtil.monthKey(calendarPayTime) - AccountUtil.monthKey(calendarToday) <= 1)
                            {
                                //账单月份满足提醒条件
                                //读取信息
                                HashMap row = new HashMap();
                                // The map mirrors what buildBillMessage reads. rst receives the
                                // computed figures but is not used here.
                                HashMap rst = new HashMap();
                                // buildBillMessage runs on this method's open connection and does
                                // not close it. The finally block below closes it after the loop.
                                row.put("credit_name", cursor1.getString(4));
                                row.put("credit_type", cursor1.getString(5));
                                row.put("account_id", cursor1.getString(1));
                                row.put("account_date", cursor1.getString(6));
                                row.put("account_begin", cursor1.getString(7));
                                row.put("account_end", cursor1.getString(8));
                                //信息合成
                                String sMsg = buildBillMessage(db, row, rst);
                                NotificationManager notificationManager =
                                        (NotificationManager)contex.getSystemService(Context.NOTIFICATION_SERVICE);
                                // This bare Notification only carries the icon, ticker text and
                                // sound default into the Builder, which then replaces it.
                                Notification creditNotice =
                                        new Notification();
                                creditNotice.icon = R.drawable.app_icon;
                                creditNotice.tickerText = "信用卡还款提醒";
                                creditNotice.defaults = Notification.DEFAULT_SOUND;
                                // CreditNotification receives the card name, the message text and
                                // the icon name as extras.
                                Intent startActivity =
                                        new Intent(contex, CreditNotification.class);
                                startActivity.putExtra("CreditName", cursor1.getString(4));
                                startActivity.putExtra("CreditContent", sMsg);
                                startActivity.putExtra("CreditIconName", cursor1.getString(9));
                                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
                                // for every card and swaps in the latest extras. FLAG_IMMUTABLE
                                // stops the receiver from changing the intent.
                                PendingIntent contentIntent =
                                        PendingIntent.getActivity(
                                                contex,
                                                0,
                                                startActivity,
                                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                creditNotice = new Notification.Builder(contex)
                                        .setSmallIcon(creditNotice.icon)
                                        .setTicker(creditNotice.tickerText)
                                        .setDefaults(creditNotice.defaults)
                                        .setContentTitle(cursor1.getString(4) + "还款提醒")
                                        .setContentText(sMsg)
                                        .setContentIntent(contentIntent)
                                        .build();
                                // Every card posts under id 0, so each notify replaces the
                                // previous notification. Only the last matching card in cursor
                                // order stays shown.
                                final int HELLO_ID = 0;
                                notificationManager.notify(HELLO_ID, creditNotice);
                            }
                        }
                    }
                }
            }
            cursor1.close();
        }
        catch (Exception ex) {
            Log.e("CreditService.hasCreditNeedPay()", "判断是否由信用卡出账失败！" + ex.getMessage());
            // An exception turns the result to false, even if an earlier card already matched.
            hasId = false;
        }
        finally{db.close();}
        return hasId;
    }
    //获取转入信用卡的信息
    public Boolean getInTemplate(Context contex, String sId, HashMap row){
        // Finds the card whose account receives transfers in the given account_log_template
        // (account_to). On a hit it fills CreditId, CreditName and CreditImage and returns true. A
        // miss or an error returns false.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            // The caller's map is cleared first, so on a miss it comes back empty.
            row.clear();
            String strSql = "select a.credit_id, a.credit_name,a.icon_name from credit a, account_log_template b ";
            strSql += "where a.has_synced <> 'D' and a.account_id = b.account_to and b.template_id = ?";
            String[] args = new String[] { sId };
            Cursor cursor = db.rawQuery(strSql, args);
            if (cursor.moveToFirst()) {
                row.put("CreditId", cursor.getString(0));
                row.put("CreditName", cursor.getString(1));
                Drawable drawable = null;
                // A non-empty icon_name is loaded first. When that yields no drawable, the bundled
                // creditcard_64 image stands in.
                if (!cursor.getString(2).equals(""))
                {
                    drawable = AccountUtil.loadIcon(cursor.getString(2));
                }
                if (drawable == null)
                {
                    drawable =
                            contex.getResources().getDrawable(
                                    R.drawable.creditcard_64);
                }
                row.put("CreditImage", drawable);
                rst = true;
            }
            cursor.close();
        }
        catch (Exception ex){
            Log.e("CreditService.getInTemplate()", "获取转入信用卡的模板失败！" + ex.getMessage());
            rst = false;
        }
        finally{db.close();}
        return rst;
    }
    //信用卡额度分期解锁
    public Boolean updateLock(String sId, double dLock) {
        // Lowers credit_lock of the account's credit row by dLock and marks that row as modified.
        // Example: lock 3000 and dLock 500 store 2500. A negative dLock raises the lock.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            String sql1 = "select credit_lock,credit_id from credit where account_id = ?";
            Cursor cursor = db.rawQuery(sql1,new String[] { sId });
            if (cursor.moveToFirst())
            {
                String sql = "update credit set last_md_date = ?,has_synced = ?,credit_lock = ? where credit_id = ? ";
                // last_md_date is set to today and has_synced to "否". Only the credit_id of the
                // first row read is updated.
                Object[] args = new Object[] { AccountUtil.today(), "否", cursor.getDouble(0) - dLock, cursor.getString(1) };
                db.execSQL(sql, args);
            }
            cursor.close();
            // True is also returned when the account has no credit row, because nothing failed.
            rst = true;
        }
        catch (Exception ex) {
            Log.e("Credit.updateLock()", "信用卡额度分期解锁失败！" + ex.getMessage());
            rst = false;
        }
        finally{db.close();}
        return rst;
    }
    //图标更新信息
    public Boolean updateIcon(AccountRecord obj)
    {
        // Updates every credit row of the account with a new icon and name. getEmail supplies
        // icon_name, getLabel supplies credit_name and getCode supplies account_id. True does not
        // mean that any row matched.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            String sql = "update credit set last_md_date = ?,has_synced = ?,icon_name = ?,credit_name = ? where account_id = ? ";
            Object[] args = new Object[] { AccountUtil.today(), "否", obj.getEmail(), obj.getLabel(), obj.getCode() };
            db.execSQL(sql, args);
            rst = true;
        }
        catch (Exception ex) {
            Log.e("Credit.updateIcon()", "信用卡图片更新失败！" + ex.getMessage());
            rst = false;
        }
        finally{db.close();}
        return rst;
    }
    //新增
    public Boolean addCredit(ReportHeader obj){
        // Inserts one credit row from a ReportHeader. credit_lock is not in the column list, so it
        // takes whatever default the table defines.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            String sql = "insert into credit (credit_id ,credit_number,credit_name,account_id,account_begin,account_end,mark,last_md_date,has_synced,remind,remind_time,icon_name,account_date,credit_bank,credit_line) ";
            sql = sql + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Values follow the column order. getReportType gives credit_id, getHeader
            // credit_number, getFooter credit_name, getTitle account_id, getReportId account_begin
            // and getRowCount account_end. getPeriod gives mark, today gives last_md_date, "否"
            // gives has_synced, getSource remind, getDistribution remind_time, getClassification
            // icon_name, getPageCount account_date, getPreparedBy credit_bank and getGeneratedHour
            // credit_line.
            Object[] args = new Object[] {
                    obj.getReportType(),
                    obj.getHeader(),
                    obj.getFooter(),
                    obj.getTitle(),
                    Integer.valueOf(obj.getReportId()),
                    Integer.valueOf(obj.getRowCount()),
                    obj.getPeriod(),
                    AccountUtil.today(),
                    "否",
                    obj.getSource(),
                    obj.getDistribution(),
                    obj.getClassification(),
                    Integer.valueOf(obj.getPageCount()),
                    obj.getPreparedBy(),
                    Integer.valueOf(obj.getGeneratedHour())
            };
            db.execSQL(sql, args);
            rst = true;
        }
        catch (Exception ex){
            Log.e("CreditService.add()", "信用卡新增失败！" + ex.getMessage());
            rst = false;
        }
        finally{db.close();}
        return rst;
    }
    //获取指定对象
    public ReportHeader getCredit(String strCreditId)
    {
        // Returns a new ReportHeader every time. Its fields are left unset when no card matches or
        // the query fails, so the caller cannot tell a miss from a hit by null.
        ReportHeader obj = new ReportHeader();
        SQLiteDatabase db = dbHelper.getWritableDb();
        try {
            // The inner joins require matching credit_bank and account rows. There is no
            // has_synced filter, so rows marked 'D' still load.
            String strSql = "select a.credit_number,a.credit_name,a.account_id,a.account_begin,a.account_end," +
                    "a.mark,a.has_synced,a.remind,a.remind_time,a.icon_name,a.account_date,a.credit_bank,a.credit_line," +
                    "b.credit_type,b.bank_name,c.account_name,a.credit_lock,a.credit_id " +
                    "from credit a INNER JOIN " +
                    " credit_bank b " +
                    " on a.credit_bank = b.bank_id INNER JOIN " +
                    " account c on a.account_id = c.account_id " +
                    " where a.credit_id = ?";

            Cursor cursor = db.rawQuery(strSql,
                    new String[] { strCreditId });
            if (cursor.moveToFirst()) {
                // A NULL credit_number or mark becomes "" so the caller gets no null for these two
                // fields.
                if (cursor.isNull(0))
                    obj.setHeader("");
                else
                    obj.setHeader(cursor.getString(0));
                obj.setFooter(cursor.getString(1));
                obj.setTitle(cursor.getString(2));
                obj.setReportId(cursor.getInt(3));
                obj.setRowCount(cursor.getInt(4));
                if (cursor.isNull(5))
                    obj.setPeriod("");
                else
                    obj.setPeriod(cursor.getString(5));
                // Further mappings: setDepartment takes has_synced, setSource remind,
                // setDistribution remind_time, setClassification icon_name, setPageCount
                // account_date and setPreparedBy credit_bank. setGeneratedHour takes credit_line,
                // setCopies credit_type (which computePeriod switches on), setApprovedBy
                // bank_name, setSubtitle account_name, setScale credit_lock and setReportType
                // credit_id.
                obj.setDepartment(cursor.getString(6));
                obj.setSource(cursor.getString(7));
                obj.setDistribution(cursor.getString(8));
                obj.setClassification(cursor.getString(9));
                obj.setPageCount(cursor.getInt(10));
                obj.setPreparedBy(cursor.getString(11));
                obj.setGeneratedHour(cursor.getInt(12));
                obj.setCopies(cursor.getInt(13));
                obj.setApprovedBy(cursor.getString(14));
                obj.setSubtitle(cursor.getString(15));
                obj.setScale(cursor.getDouble(16));
                obj.setReportType(cursor.getString(17));
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.e("CreditService.getObj()", "获取信用卡对象失败！" + ex.getMessage());
        }
        finally{db.close();}
        return obj;
    }
    //查询信用卡
    public void queryAll(Context contex, List data){
        // Builds one display row per card not marked 'D' into data. It also records each card's
        // paid state in the preferences.
        SQLiteDatabase db = dbHelper.getReadableDb();
        try
        {
            data.clear();
            // Cursor positions: 0 credit_id, 1 credit_name, 2 account_id, 3 account_begin, 4
            // account_end, 5 remind, 6 remind_time, 7 icon_name, 8 credit_line, 9 credit_lock, 10
            // credit_type, 11 account_date, 12 account_name.
            String sSql = "select a.credit_id,a.credit_name,a.account_id,a.account_begin,a.account_end,a.remind,a.remind_time,a.icon_name," +
                    "a.credit_line,a.credit_lock,b.credit_type,a.account_date,c.account_name ";
            sSql += " from credit a INNER JOIN " +
                    " credit_bank b " +
                    " on a.credit_bank = b.bank_id INNER JOIN " +
                    " account c on a.account_id = c.account_id " +
                    " where a.has_synced <> 'D'";
            Cursor cursor1 = db.rawQuery(sSql, null);
            HashMap row = new HashMap();
            Calendar calToday = Calendar.getInstance();
            Calendar calToday2 = Calendar.getInstance();
            Calendar calMin = Calendar.getInstance();
            Calendar calMin2 = Calendar.getInstance();
            Calendar calMax = Calendar.getInstance();
            Calendar calMax2 = Calendar.getInstance();
            Calendar calPrevMin = Calendar.getInstance();
            Calendar calPrevMin2 = Calendar.getInstance();
            SharedPreferences setting = contex.getSharedPreferences("PToolPrefsFile", Context.MODE_PRIVATE);
            // One editor serves the whole loop, and each card's writes are committed as soon as
            // its status is known.
            SharedPreferences.Editor settingEditor = setting.edit();
            while (cursor1.moveToNext())
            {
                // A fresh map for each card is needed because data keeps a reference to every row
                // that is added.
                row = new HashMap();
                String sAccountId = cursor1.getString(2);
                String sCreditType = cursor1.getString(10);
                String sAccountDate = cursor1.getString(11);
                // The period rules are the same as in buildBillMessage, with account_begin and
                // account_end read from columns 3 and 4.
                if (sCreditType.equals("1"))
                {
                    calMin = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(3));
                    calMax = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(4));
                }
                else if (sCreditType.equals("2"))
                {
                    calMin = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(3));
                    calMax = (Calendar)calMin.clone();
                    calMax.add(Calendar.MONTH, -1);
                    calMax.add(Calendar.DATE, cursor1.getInt(4));
                    if (AccountUtil.dayKey(calMin) > AccountUtil.dayKey(calToday) && AccountUtil.dayKey(calMax) > AccountUtil.dayKey(calToday))
                        calMin.add(Calendar.MONTH, -1);
                    calMax = (Calendar)calMin.clone();
                    calMax.add(Calendar.DATE, cursor1.getInt(4));
                }
                else if (sCreditType.equals("3"))
                {
                    calMin = Calendar.getInstance();
                    calMin.add(Calendar.DATE, 1 - calToday.get(Calendar.DATE));
                    calMin.add(Calendar.MONTH, 1);
                    calMin.add(Calendar.DATE, -1);
                    calMax = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(4));
                }
                // The due-day test and the month shifts follow buildBillMessage: the cycle stays
                // if the due day is today or later, and otherwise moves a month on.
                calToday2 = (Calendar)calMax.clone();
                calToday2.add(Calendar.DATE, 1);
                if (AccountUtil.dayKey(calToday2) > AccountUtil.dayKey(calToday))
                {
                    if (AccountUtil.dayKey(calMin) > AccountUtil.dayKey(calMax))
                        calMin.add(Calendar.MONTH, -1);
                }
                else
                {
                    if (AccountUtil.dayKey(calMax) > AccountUtil.dayKey(calMin))
                        calMin.add(Calendar.MONTH, 1);
                    calMax.add(Calendar.MONTH, 1);
                }
                if (sCreditType.equals("3"))
                {
                    calMin.add(Calendar.DATE, 1 - calMin.get(Calendar.DATE));
                    calMin.add(Calendar.MONTH, 1);
                    calMin.add(Calendar.DATE, -1);
                    calPrevMin = (Calendar)calMin.clone();
                    calPrevMin.add(Calendar.MONTH, -1);
                    calPrevMin.add(Calendar.DATE, 1 - calPrevMin.get(Calendar.DATE));
                    calPrevMin.add(Calendar.MONTH, 1);
                    calPrevMin.add(Calendar.DATE, -1);
                    calPrevMin2 = (Calendar)calPrevMin.clone();
                    calPrevMin2.add(Calendar.MONTH, -100);
                    calPrevMin2.add(Calendar.DATE, 1 - calPrevMin2.get(Calendar.DATE));
                    calPrevMin2.add(Calendar.MONTH, 1);
                    calPrevMin2.add(Calendar.DATE, -1);
                    calMax2 = (Calendar)calMax.clone();
                    calMax2.add(Calendar.MONTH, -1);
                    calMin2 = (Calendar)calMax2.clone();
                    calMin2.add(Calendar.MONTH, -100);
                }
                else
                {
                    calPrevMin = (Calendar)calMin.clone();
                    calPrevMin.add(Calendar.MONTH, -1);
                    calPrevMin2 = (Calendar)calPrevMin.clone();
                    calPrevMin2.add(Calendar.MONTH, -100);
                    if (sCreditType.equals("1"))
                    {
                        calMax2 = (Calendar)calMax.clone();
                        calMax2.add(Calendar.MONTH, -1);
                        calMin2 = (Calendar)calMax2.clone();
                        calMin2.add(Calendar.MONTH, -100);
                    }
                    else
                    {
                        calMax2 = (Calendar)calPrevMin.clone();
                        calMax2.add(Calendar.DATE, cursor1.getInt(4));
                        calMin2 = (Calendar)calPrevMin2.clone();
                        calMin2.add(Calendar.DATE, cursor1.getInt(4));
                    }
                }
                double dValue1 = 0;
                double dValue2 = 0;
                double dValue3 = 0;
                double dValue4 = 0;
                double dValue5 = 0;
                double dValue6 = 0;
                double dPrevSpending = 0;
                // Same window sums and owed formula as buildBillMessage. For example, a bill of
                // 1000 with net earlier credit of −100 and 300 repaid leaves 800 owed.
                dValue1 = queryAccountAmount(db, sAccountId);
                dValue2 = queryCreditIn(db, calMin2, calMax2, sAccountId,sAccountDate);
                dValue3 = queryCreditIncome(db, calMin2, calMax2, sAccountId, sAccountDate);
                dPrevSpending = queryCreditSpending(db, calPrevMin2, calPrevMin, sAccountId, sAccountDate);
                dValue4 = queryCreditSpending(db, calPrevMin, calMin, sAccountId, sAccountDate);
                dValue5 = queryCreditIn(db, calMax2, calMax, sAccountId, sAccountDate);
                dValue6 = queryCreditIncome(db, calMax2, calMax, sAccountId, sAccountDate);
                double dCount = dValue4 - (dValue1 + dValue2 + dValue3 - dPrevSpending) - dValue5 - dValue6;
                double dCost = AccountService.getAccountCost(db, calPrevMin, calMin, sAccountId, sAccountDate);
                if (AccountUtil.formatMoney(dCount).equals("-0.00") || (AccountUtil.formatMoney(dCount)).equals("0.00"))
                {
                    dCount = 0;
                }
                dCost = AccountService.getAccountCost(db, calPrevMin, calMin, sAccountId, sAccountDate);
                if (AccountUtil.formatMoney(dCount).equals("-0.00"))
                    dCount = 0;
                // calToday2 is reused as a date ten years ahead. dNotDeal is then all spending
                // from the bill boundary onward, which is spending not yet billed.
                calToday2 = Calendar.getInstance();
                calToday2.add(Calendar.YEAR, 10);
                double dNotDeal = queryCreditSpending(db, calMin, calToday2, sAccountId, sAccountDate);
                Drawable drawable = null;
                if (!cursor1.getString(7).equals(""))
                {
                    drawable = AccountUtil.loadIcon(cursor1.getString(7));
                }
                if (drawable == null)
                {
                    drawable = contex.getResources().getDrawable(R.drawable.creditcard_64);
                }
                // Amount values go in as formatted strings. ListCreditDateValue and
                // ListCreditDateDeptValue hold the Calendar objects for the due day and the
                // boundary.
                row.put("ListCreditImage", drawable);
                row.put("ListCreditId", cursor1.getString(0));
                row.put("ListAccountId", cursor1.getString(2));
                row.put("ListAccountName", cursor1.getString(12));
                row.put("ListCreditCount", AccountUtil.formatMoney(dValue4));
                row.put("ListCreditDate", AccountUtil.formatShortDate(calMax));
                row.put("ListCreditName", cursor1.getString(1));
                row.put("ListCreditNeedPay", AccountUtil.formatMoney(dCount));
                row.put("ListCreditDateValue", calMax);
                row.put("ListCreditDateDeptValue", calMin);
                row.put("ListCreditCost", AccountUtil.formatMoney(dCost));
                // A bill counts as paid when money in since the previous due date reaches it, with
                // 0.001 of slack. Example: bill 1000, transfers 600 and income 400 give paid. An
                // unpaid bill sets the account flag to true and saves the due date under
                // "Credit"+credit_id, which is what hasCreditNeedPay reads back.
                if (dValue4 > 0){
                    if (dValue4 <= (dValue5 + dValue6) + 0.001){
                        row.put("ListCreditHasPay", "已还款");
                        settingEditor.putBoolean("Credit" + cursor1.getString(2), Boolean.valueOf(false));
                        settingEditor.commit();
                    }
                    else{
                        row.put("ListCreditHasPay", "未还款");
                        settingEditor.putBoolean("Credit" + cursor1.getString(2), Boolean.valueOf(true));
                        settingEditor.putString("Credit" + cursor1.getString(0), AccountUtil.formatSqlDate(calMax));
                        settingEditor.commit();
                    }
                }
                else
                {
                    // A bill of zero or less counts as no bill and clears the reminder flag.
                    row.put("ListCreditHasPay", "无账单");
                    settingEditor.putBoolean("Credit" + cursor1.getString(2), Boolean.valueOf(false));
                    settingEditor.commit();
                }
                // dValue5 and dValue6 are reused for credit_line and credit_lock only after the
                // paid status has been decided. Moving these reads above the status check would
                // change the result.
                dValue5 = cursor1.getDouble(8);
                dValue6 = cursor1.getDouble(9);
                // Remaining limit = credit line − owed − unbilled − locked. Example: 10000 − 800 −
                // 200 − 1000 = 8000.
                row.put("ListCreditRemain", AccountUtil.formatMoney((dValue5 - dCount - dNotDeal - dValue6)));
                row.put("ListCreditDatePay", AccountUtil.formatDayLabel(calMax));
                row.put("ListCreditDateDept", AccountUtil.formatDayLabel(calMin));
                row.put("ListCreditNotDeal", AccountUtil.formatMoney(dNotDeal));
                data.add(row);
            }
            cursor1.close();
        }
        catch (Exception ex){
            Log.e("Credit.queryAll()", "获取信用卡列表失败！" + ex.getMessage());
        }
        finally{db.close();}
    }
    //信用卡查询信息
    public void queryRecord(Context contex, List data, String accountId, Calendar begin, Calendar end, String flag) {
        // Lists one account's spending, income, transfers out and transfers in within the window,
        // as display rows sorted by date. Any failure leaves data with the rows gathered so far.
        SQLiteDatabase db = dbHelper.getReadableDb();
        try
        {
            data.clear();
            // These caches are handed to the icon loaders for the length of this one call, so
            // repeated icon names can be reused across rows.
            ArrayList costImageCache = new ArrayList();
            ArrayList incomeImageCache = new ArrayList();
            Calendar begin_p1 = (Calendar)begin.clone();
            begin_p1.add(Calendar.DATE, 1);
            Calendar end_p1 = (Calendar)end.clone();
            end_p1.add(Calendar.DATE, 1);
            StringBuilder sSql = new StringBuilder();
            sSql.append("select c.* from (");
            // The four selects share one column layout: 0 id, 3 date, 4 amount, 5 category or log
            // name, 6 item, 7 record type literal, 10 icon, 11 is_closed, 12 the other account.
            sSql.append(" SELECT a.detail_id,a.account_id,c.account_name,a.happen_date,a.cost_count as record_money,e.category_name, b.item_name,'支出' as record_type,a.mark,a.has_synced,b.icon_name,a.is_closed,'' as account_name2");
            sSql.append(" FROM cost_details a INNER JOIN");
            sSql.append(" cost_items b ON a.item = b.item_id INNER JOIN");
            sSql.append(" account c ON a.account_id = c.account_id INNER JOIN");
            sSql.append(" cost_category e ON a.category = e.category_id");
            sSql.append(" where a.has_synced <> 'D'");
            sSql.append(" and a.account_id = ?");
            // flag follows the same rules as account_date in queryCreditSpending. "0" moves both
            // bounds a day later, "1" uses them as given, "" moves only the end, and any other
            // value drops the date filter.
            if (flag.equals("0"))
            {
                sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(begin_p1));
                sSql.append("')");
                sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            else if (flag.equals("1"))
            {
                sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(end) + "')");
            }
            else if (flag.equals("")){
                sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            // UNION removes rows that match in every column, unlike the UNION ALL used for the
            // sums.
            sSql.append(" UNION ");
            sSql.append(" SELECT a.detail_id,a.account_id,c.account_name,a.happen_date,a.income_count as record_money, b.type_name category_name,'' item_name,'收入' as record_type,a.mark,a.has_synced,b.icon_name,a.is_closed,'' as account_name2");
            sSql.append(" FROM income_details a INNER JOIN");
            sSql.append(" income_type b ON a.type = b.type_id INNER JOIN");
            sSql.append(" account c ON a.account_id = c.account_id");
            sSql.append(" where a.has_synced <> 'D'");
            sSql.append(" and a.account_id = ?");
            if (flag.equals("0"))
            {
                sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(begin_p1));
                sSql.append("')");
                sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            else if (flag.equals("1"))
            {
                sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(end) + "')");
            }
            else if (flag.equals("")){
                sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            sSql.append(" UNION ");
            // For transfers out, alias c joins account_to, so column 12 names the receiving
            // account.
            sSql.append(" SELECT a.log_id as detail_id,a.account_from as account_id,b.account_name,a.log_date as happen_date,a.log_count as record_money,a.log_name as category_name,'' as item_name,'转出' as record_type,a.mark,a.has_synced,'' as icon_name,a.is_closed,c.account_name as account_name2");
            sSql.append(" FROM account_log a INNER JOIN");
            sSql.append(" account b ON a.account_from = b.account_id  INNER JOIN");
            sSql.append(" account c ON a.account_to = c.account_id ");
            sSql.append(" where a.has_synced <> 'D'");
            sSql.append(" and a.account_from = ?");
            if (flag.equals("0"))
            {
                sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(begin_p1));
                sSql.append("')");
                sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            else if (flag.equals("1"))
            {
                sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(end) + "')");
            }
            else if (flag.equals("")){
                sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            sSql.append(" UNION ");
            // For transfers in, b joins account_to and c joins account_from, so column 12 names
            // the sending account. The account_id column still holds account_from.
            sSql.append(" SELECT a.log_id as detail_id,a.account_from as account_id,b.account_name,a.log_date as happen_date,a.log_count as record_money,a.log_name as category_name,'' as item_name,'转入' as record_type,a.mark,a.has_synced,'' as icon_name,a.is_closed,c.account_name as account_name2");
            sSql.append(" FROM account_log a INNER JOIN");
            sSql.append(" account b ON a.account_to = b.account_id  INNER JOIN");
            sSql.append(" account c ON a.account_from = c.account_id ");
            sSql.append(" where a.has_synced <> 'D'");
            sSql.append(" and a.account_to = ?");
            if (flag.equals("0"))
            {
                sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(begin_p1));
                sSql.append("')");
                sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            else if (flag.equals("1"))
            {
                sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(end) + "')");
            }
            else if (flag.equals("")){
                sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(begin));
                sSql.append("')");
                sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(end_p1) + "')");
            }
            sSql.append(" ) c");
            // The account id is bound four times, once for each select.
            Cursor cursor1 = db.rawQuery(sSql.toString(), new String[] { accountId, accountId, accountId, accountId });
            HashMap row = new HashMap();
            while (cursor1.moveToNext()) {
                row = new HashMap();
                Drawable drawable = null;
                // The type literal in column 7 picks the icon and labels. The final else covers
                // transfers in and any other value.
                if (cursor1.getString(7).equals("支出")){
                    String sIconName = cursor1.getString(10);
                    if (!sIconName.equals(""))
                    {
                        drawable = AccountUtil.loadCostIcon(sIconName, costImageCache);
                    }
                    if (drawable == null){
                        drawable = AccountUtil.defaultCostIcon(contex);
                    }
                    // A spending row is labelled as "category>>item". Income and transfer rows
                    // show only column 5.
                    row.put("ListRecordName", cursor1.getString(5) + ">>" + cursor1.getString(6));
                    row.put("ListRecordType", cursor1.getString(7));
                }
                else if (cursor1.getString(7).equals("收入")){
                    String sIconName = cursor1.getString(10);
                    if (!sIconName.equals(""))
                    {
                        drawable = AccountUtil.loadIncomeIcon(sIconName, incomeImageCache);
                    }
                    if (drawable == null){
                        drawable = AccountUtil.defaultIncomeIcon(contex);
                    }
                    row.put("ListRecordName", cursor1.getString(5));
                    row.put("ListRecordType", cursor1.getString(7));
                }
                else if (cursor1.getString(7).equals("转出")){
                    drawable = contex.getResources().getDrawable(R.drawable.transfer_out);
                    row.put("ListRecordName", cursor1.getString(5));
                    row.put("ListRecordType", "转出到【" + cursor1.getString(12) + "】");
                }
                else{
                    drawable = contex.getResources().getDrawable(R.drawable.transfer_in);
                    row.put("ListRecordName", cursor1.getString(5));
                    row.put("ListRecordType", "从【" + cursor1.getString(12) + "】转入");
                }
                row.put("ListRecordImage", drawable);
                row.put("ListRecordCount", AccountUtil.formatMoney(cursor1.getDouble(4)));
                row.put("ListRecordDate", AccountUtil.formatShortDate(cursor1.getString(3)));
                row.put("ListRecordTypeValue", cursor1.getString(7));
                row.put("ListRecordId", cursor1.getString(0));
                row.put("ListRecordDateValue", AccountUtil.parseDateTime(cursor1.getString(3)));
                // A NULL is_closed shows as "否" (not locked).
                if (cursor1.isNull(11)){
                    row.put("ListRecordLocked", "否");
                }
                else{
                    row.put("ListRecordLocked", cursor1.getString(11));
                }
                data.add(row);
            }
            cursor1.close();
            // The union comes back in no set order, so rows are sorted afterwards by the parsed
            // date in ListRecordDateValue.
            AccountUtil.sortByKey(data, "ListRecordDateValue");
            Log.i("Credit.queryRecord", "find row " + data.size());
        }
        catch (Exception ex){
            Log.e("Credit.queryRecord()", "获取账单明细失败！" + ex.getMessage());
        }
        finally{db.close();}
    }
    //查询信用卡列表及每张卡的账单明细
    public void queryAllWithDetail(Context contex, List data, List detailTotal)
    {
        // Runs the same per-card calculation as queryAll but splits its output. data gets the
        // summary row, and detailTotal gets, at the same index, a one-element list holding the
        // detail row.
        SQLiteDatabase db = dbHelper.getReadableDb();
        try
        {
            // Both lists are cleared together so that their indices stay aligned card for card.
            data.clear();
            detailTotal.clear();
            String sSql = "select a.credit_id,a.credit_name,a.account_id,a.account_begin,a.account_end,a.remind,a.remind_time,a.icon_name," +
                    "a.credit_line,a.credit_lock,b.credit_type,a.account_date,c.account_name ";
            sSql += " from credit a INNER JOIN " +
                    " credit_bank b " +
                    " on a.credit_bank = b.bank_id INNER JOIN " +
                    " account c on a.account_id = c.account_id " +
                    " where a.has_synced <> 'D'";
            Cursor cursor1 = db.rawQuery(sSql, null);
            HashMap row = new HashMap();
            Calendar calToday = Calendar.getInstance();
            Calendar calToday2 = Calendar.getInstance();
            Calendar calMin = Calendar.getInstance();
            Calendar calMin2 = Calendar.getInstance();
            Calendar calMax = Calendar.getInstance();
            Calendar calMax2 = Calendar.getInstance();
            Calendar calPrevMin = Calendar.getInstance();
            Calendar calPrevMin2 = Calendar.getInstance();
            SharedPreferences setting = contex.getSharedPreferences("PToolPrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor settingEditor = setting.edit();
            while (cursor1.moveToNext())
            {
                row = new HashMap();
                String sAccountId = cursor1.getString(2);
                String sCreditType = cursor1.getString(10);
                String sAccountDate = cursor1.getString(11);
                // The type branches and period shifts repeat queryAll's rules line for line, so a
                // change to the period logic has to be made in all three copies.
                if (sCreditType.equals("1"))
                {
                    calMin = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(3));
                    calMax = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(4));
                }
                else if (sCreditType.equals("2"))
                {
                    calMin = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(3));
                    calMax = (Calendar)calMin.clone();
                    calMax.add(Calendar.MONTH, -1);
                    calMax.add(Calendar.DATE, cursor1.getInt(4));
                    if (AccountUtil.dayKey(calMin) > AccountUtil.dayKey(calToday) && AccountUtil.dayKey(calMax) > AccountUtil.dayKey(calToday))
                        calMin.add(Calendar.MONTH, -1);
                    calMax = (Calendar)calMin.clone();
                    calMax.add(Calendar.DATE, cursor1.getInt(4));
                }
                else if (sCreditType.equals("3"))
                {
                    calMin = Calendar.getInstance();
                    calMin.add(Calendar.DATE, 1 - calToday.get(Calendar.DATE));
                    calMin.add(Calendar.MONTH, 1);
                    calMin.add(Calendar.DATE, -1);
                    calMax = AccountUtil.buildCalendar(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), cursor1.getInt(4));
                }
                calToday2 = (Calendar)calMax.clone();
                calToday2.add(Calendar.DATE, 1);
                if (AccountUtil.dayKey(calToday2) > AccountUtil.dayKey(calToday))
                {
                    if (AccountUtil.dayKey(calMin) > AccountUtil.dayKey(calMax))
                        calMin.add(Calendar.MONTH, -1);
                }
                else
                {
                    if (AccountUtil.dayKey(calMax) > AccountUtil.dayKey(calMin))
                        calMin.add(Calendar.MONTH, 1);
                    calMax.add(Calendar.MONTH, 1);
                }
                if (sCreditType.equals("3"))
                {
                    calMin.add(Calendar.DATE, 1 - calMin.get(Calendar.DATE));
                    calMin.add(Calendar.MONTH, 1);
                    calMin.add(Calendar.DATE, -1);
                    calPrevMin = (Calendar)calMin.clone();
                    calPrevMin.add(Calendar.MONTH, -1);
                    calPrevMin.add(Calendar.DATE, 1 - calPrevMin.get(Calendar.DATE));
                    calPrevMin.add(Calendar.MONTH, 1);
                    calPrevMin.add(Calendar.DATE, -1);
                    calPrevMin2 = (Calendar)calPrevMin.clone();
                    calPrevMin2.add(Calendar.MONTH, -100);
                    calPrevMin2.add(Calendar.DATE, 1 - calPrevMin2.get(Calendar.DATE));
                    calPrevMin2.add(Calendar.MONTH, 1);
                    calPrevMin2.add(Calendar.DATE, -1);
                    calMax2 = (Calendar)calMax.clone();
                    calMax2.add(Calendar.MONTH, -1);
                    calMin2 = (Calendar)calMax2.clone();
                    calMin2.add(Calendar.MONTH, -100);
                }
                else
                {
                    calPrevMin = (Calendar)calMin.clone();
                    calPrevMin.add(Calendar.MONTH, -1);
                    calPrevMin2 = (Calendar)calPrevMin.clone();
                    calPrevMin2.add(Calendar.MONTH, -100);
                    if (sCreditType.equals("1"))
                    {
                        calMax2 = (Calendar)calMax.clone();
                        calMax2.add(Calendar.MONTH, -1);
                        calMin2 = (Calendar)calMax2.clone();
                        calMin2.add(Calendar.MONTH, -100);
                    }
                    else
                    {
                        calMax2 = (Calendar)calPrevMin.clone();
                        calMax2.add(Calendar.DATE, cursor1.getInt(4));
                        calMin2 = (Calendar)calPrevMin2.clone();
                        calMin2.add(Calendar.DATE, cursor1.getInt(4));
                    }
                }
                double dValue1 = 0;
                double dValue2 = 0;
                double dValue3 = 0;
                double dValue4 = 0;
                double dValue5 = 0;
                double dValue6 = 0;
                double dPrevSpending = 0;
                // Same seven window sums and owed formula as queryAll.
                dValue1 = queryAccountAmount(db, sAccountId);
                dValue2 = queryCreditIn(db, calMin2, calMax2, sAccountId,sAccountDate);
                dValue3 = queryCreditIncome(db, calMin2, calMax2, sAccountId, sAccountDate);
                dPrevSpending = queryCreditSpending(db, calPrevMin2, calPrevMin, sAccountId, sAccountDate);
                dValue4 = queryCreditSpending(db, calPrevMin, calMin, sAccountId, sAccountDate);
                dValue5 = queryCreditIn(db, calMax2, calMax, sAccountId, sAccountDate);
                dValue6 = queryCreditIncome(db, calMax2, calMax, sAccountId, sAccountDate);
                double dCount = dValue4 - (dValue1 + dValue2 + dValue3 - dPrevSpending) - dValue5 - dValue6;
                double dCost = AccountService.getAccountCost(db, calPrevMin, calMin, sAccountId, sAccountDate);
                if (AccountUtil.formatMoney(dCount).equals("-0.00") || (AccountUtil.formatMoney(dCount)).equals("0.00"))
                {
                    dCount = 0;
                }
                dCost = AccountService.getAccountCost(db, calPrevMin, calMin, sAccountId, sAccountDate);
                if (AccountUtil.formatMoney(dCount).equals("-0.00"))
                    dCount = 0;
                // calToday2 again becomes a date ten years ahead, so dNotDeal is the spending not
                // yet billed.
                calToday2 = Calendar.getInstance();
                calToday2.add(Calendar.YEAR, 10);
                double dNotDeal = queryCreditSpending(db, calMin, calToday2, sAccountId, sAccountDate);
                Drawable drawable = null;
                if (!cursor1.getString(7).equals(""))
                {
                    drawable = AccountUtil.loadIcon(cursor1.getString(7));
                }
                if (drawable == null)
                {
                    drawable = contex.getResources().getDrawable(R.drawable.creditcard_64);
                }
                // The summary row has no paid status, remaining limit or unbilled amount; those go
                // into the detail row built below.
                row.put("ListCreditImage", drawable);
                row.put("ListCreditId", cursor1.getString(0));
                row.put("ListAccountId", cursor1.getString(2));
                row.put("ListAccountName", cursor1.getString(12));
                row.put("ListCreditCount", AccountUtil.formatMoney(dValue4));
                row.put("ListCreditDate", AccountUtil.formatShortDate(calMax));
                row.put("ListCreditName", cursor1.getString(1));
                row.put("ListCreditNeedPay", AccountUtil.formatMoney(dCount));
                row.put("ListCreditDateValue", calMax);
                row.put("ListCreditDateDeptValue", calMin);
                data.add(row);

                // Each card gets its own list, so detailTotal holds one list per card rather than
                // one flat list of rows.
                List rows = new ArrayList();
                //明细信息
                row = new HashMap();
                // The detail row repeats the ids, names, dates and amounts so that it can be shown
                // without looking up the summary row.
                row.put("ListCreditCost", AccountUtil.formatMoney(dCost));
                row.put("ListCreditNeedPay", AccountUtil.formatMoney(dCount));
                // The paid rule and the preference writes are the same as in queryAll, including
                // the 0.001 slack.
                if (dValue4 > 0){
                    if (dValue4 <= (dValue5 + dValue6) + 0.001){
                        row.put("ListCreditHasPay", "已还款");
                        settingEditor.putBoolean("Credit" + cursor1.getString(2), Boolean.valueOf(false));
                        settingEditor.commit();
                    }
                    else{
                        row.put("ListCreditHasPay", "未还款");
                        settingEditor.putBoolean("Credit" + cursor1.getString(2), Boolean.valueOf(true));
                        settingEditor.putString("Credit" + cursor1.getString(0), AccountUtil.formatSqlDate(calMax));
                        settingEditor.commit();
                    }
                }
                else
                {
                    row.put("ListCreditHasPay", "无账单");
                    settingEditor.putBoolean("Credit" + cursor1.getString(2), Boolean.valueOf(false));
                    settingEditor.commit();
                }
                row.put("ListCreditId", cursor1.getString(0));
                // Remaining limit reads credit_line and credit_lock straight from columns 8 and 9.
                // Example: 10000 − 800 − 200 − 1000 = 8000.
                row.put("ListCreditRemain", AccountUtil.formatMoney((cursor1.getDouble(8) - dCount - dNotDeal - cursor1.getDouble(9))));
                row.put("ListCreditCount", AccountUtil.formatMoney(dValue4));
                row.put("ListAccountId", cursor1.getString(2));
                row.put("ListAccountName", cursor1.getString(12));
                row.put("ListCreditDatePay", AccountUtil.formatDayLabel(calMax));
                row.put("ListCreditDateDept", AccountUtil.formatDayLabel(calMin));
                row.put("ListCreditNotDeal", AccountUtil.formatMoney(dNotDeal));
                row.put("ListCreditDateValue", calMax);
                row.put("ListCreditDateDeptValue", calMin);
                rows.add(row);
                detailTotal.add(rows);
            }
            cursor1.close();
        }
        catch (Exception ex){
            Log.e("Credit.queryAll()", "获取信用卡列表失败！" + ex.getMessage());
        }
        finally{db.close();}
    }
    //按月统计一年的信用卡账单金额
    public void queryStat(List data, Calendar calYear, ReportHeader credit_p) {
        // Fills data with 12 monthly billed-spending totals for the card's account, followed by a
        // total row. Every row carries the largest monthly value so that charts can be scaled.
        SQLiteDatabase db = dbHelper.getReadableDb();
        try
        {
            data.clear();
            StringBuilder sSql = new StringBuilder();
            ScheduleDates d = new ScheduleDates();
            Calendar calMin = Calendar.getInstance();
            // Month 0 is January: the loop starts in January of calYear's year, using calYear's
            // day of the month.
            calMin.set(calYear.get(Calendar.YEAR), 0, calYear.get(Calendar.DATE));
            Calendar calBegin1;
            Calendar calEnd1;
            HashMap row = new HashMap();
            double dMaxValue = 0;
            double dySumCost = 0;
            double dTotal = 0;
            List dataTmp = new ArrayList();
            for (int i = 0; i < 12; i++)
            {
                // From the second pass on, the month moves forward by one. computePeriod leaves
                // calMin as it is, so the steps add up month by month.
                if (i > 0)
                    calMin.add(Calendar.MONTH, 1);
                // d receives the cycle's start and end; only those two are used here.
                computePeriod(credit_p, calMin, d);
                calBegin1 = (Calendar)d.getStartDate().clone();
                calBegin1.add(Calendar.DATE, 1);
                calEnd1 = (Calendar)d.getEndDate().clone();
                calEnd1.add(Calendar.DATE, 1);
                sSql = new StringBuilder();
                sSql.append("select c.* from (");
                sSql.append(" select sum(cost_count) count");
                sSql.append(" FROM cost_details ");
                sSql.append(" where has_synced <> 'D'");
                sSql.append(" and account_id = ?");
                // getPageCount holds account_date. 0 moves both bounds a day later, 1 uses them as
                // given, and any other value keeps the start and moves only the end.
                if (credit_p.getPageCount() == 0)
                {
                    sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(calBegin1));
                    sSql.append("')");
                    sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(calEnd1) + "')");
                }
                else if (credit_p.getPageCount() == 1)
                {
                    sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(d.getStartDate()));
                    sSql.append("')");
                    sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(d.getEndDate()) + "')");
                }
                else
                {
                    sSql.append(" and happen_date >= datetime('" + AccountUtil.formatSqlDate(d.getStartDate()));
                    sSql.append("')");
                    sSql.append(" and happen_date < datetime('" + AccountUtil.formatSqlDate(calEnd1) + "')");
                }
                sSql.append(" UNION ALL ");
                sSql.append(" SELECT  sum(log_count)  ");
                sSql.append(" FROM account_log");
                sSql.append(" where has_synced <> 'D'");
                sSql.append(" and account_from = ?");
                if (credit_p.getPageCount() == 0)
                {
                    sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(calBegin1));
                    sSql.append("')");
                    sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(calEnd1) + "')");
                }
                else if (credit_p.getPageCount() == 1)
                {
                    sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(d.getStartDate()));
                    sSql.append("')");
                    sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(d.getEndDate()) + "')");
                }
                else
                {
                    sSql.append(" and log_date >= datetime('" + AccountUtil.formatSqlDate(d.getStartDate()));
                    sSql.append("')");
                    sSql.append(" and log_date < datetime('" + AccountUtil.formatSqlDate(calEnd1) + "')");
                }
                sSql.append(" ) c");
                // getTitle holds the card's account id and is bound once for each half.
                Cursor cursor = db.rawQuery(sSql.toString(), new String[] { credit_p.getTitle(), credit_p.getTitle() });
                dySumCost = 0;
                // The two UNION ALL rows (spending and transfers out) are added together. A month
                // with neither adds 0.
                while (cursor.moveToNext())
                {
                    dySumCost += cursor.getDouble(0);
                }
                cursor.close();
                row = new HashMap();
                row.put("StatFlag", i + 1);
                row.put("StatValue", Double.valueOf(dySumCost));
                dataTmp.add(row);
                dTotal += dySumCost;
            }
            // A second pass finds the largest month. Example: monthly totals of 100, 300 and 0
            // give a Max of 300.
            for (int i = 0; i < dataTmp.size(); i++)
            {
                dySumCost = Double.valueOf(((Map)dataTmp.get(i)).get("StatValue").toString()).doubleValue();
                if (dySumCost > dMaxValue)
                    dMaxValue = dySumCost;
            }
            // The monthly rows are copied into data with Max and the unit "月" added.
            for (int i = 0; i < dataTmp.size(); i++)
            {
                row = new HashMap();
                row.put("StatFlag", ((Map)dataTmp.get(i)).get("StatFlag"));
                row.put("StatValue", ((Map)dataTmp.get(i)).get("StatValue"));
                row.put("Max", Double.valueOf(dMaxValue));
                row.put("Unit", "月");
                data.add(row);
            }
            // The total row uses "合计" as its flag and has an empty unit, so it can be told apart
            // from the months.
            row = new HashMap();
            row.put("StatFlag", "合计");
            row.put("StatValue", Double.valueOf(dTotal));
            row.put("Max", Double.valueOf(dMaxValue));
            row.put("Unit", "");
            data.add(row);
        }
        catch (Exception ex) {
            Log.e("CreditService.queryStat()", "信用卡账单统计！" + ex.getMessage());
        }
        finally{db.close();}
    }
    //计算指定月份的账单周期（起止日期）和还款日
    public void computePeriod(ReportHeader o, Calendar today, ScheduleDates d) {
        // getCopies holds credit_type, getReportId account_begin and getRowCount account_end. The
        // result is one cycle (start, end) and its due date, written into d.
        Calendar calMin = Calendar.getInstance();
        Calendar calMin2 = Calendar.getInstance();
        Calendar calMax = Calendar.getInstance();
        // Type 1: the boundary and the due date are the begin and end days of the given month.
        if (o.getCopies() == 1){
            calMin = AccountUtil.buildCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), o.getReportId());
            calMax = AccountUtil.buildCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), o.getRowCount());
        }
        else if (o.getCopies() == 2){
            // Type 2 compares full instants with compareTo, where buildBillMessage compares day
            // keys. Otherwise it moves the boundary back the same way, and the due date is the
            // boundary plus the end offset.
            calMin = AccountUtil.buildCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), o.getReportId());
            calMin2 = (Calendar)calMin.clone();
            calMin2.add(Calendar.MONTH, -1);
            calMin2.add(Calendar.DATE, o.getRowCount());
            if (calMin.compareTo(today) > 0 && calMin2.compareTo(today) > 0)
                calMin.add(Calendar.MONTH, -1);
            calMax = (Calendar)calMin.clone();
            calMax.add(Calendar.DATE, o.getRowCount());
        }
        else{
            // Any type other than 1 or 2 is treated like type 3: the boundary is the month end of
            // the given month, and today is cloned so the caller's calendar stays unchanged.
            calMin = (Calendar)today.clone();
            calMin.add(Calendar.DATE, 1 - calMin.get(Calendar.DATE));
            calMin.add(Calendar.MONTH, 1);
            calMin.add(Calendar.DATE, -1);
            calMax = AccountUtil.buildCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), o.getRowCount());
        }
        calMin2 = (Calendar)calMax.clone();
        calMin2.add(Calendar.DATE, 1);
        // Re-snaps the type 3 boundary to its month end.
        if (o.getCopies() == 3)
        {
            calMin.add(Calendar.DATE, 1 - calMin.get(Calendar.DATE));
            calMin.add(Calendar.MONTH, 1);
            calMin.add(Calendar.DATE, -1);
        }
        // Start is one month before the boundary, end is the boundary, and the next run is the due
        // date. Unlike the list methods, a due date that has passed is not rolled forward. Example
        // (type 1): begin 5, end 25 gives start on the previous month's 5th, end on the 5th and
        // next run on the 25th.
        Calendar calMax2 = (Calendar)calMin.clone();
        calMax2.add(Calendar.MONTH, -1);
        Calendar calEnd = (Calendar)calMin.clone();
        d.setStartDate(calMax2);
        d.setEndDate(calEnd);
        d.setNextRun(calMax);
    }
    //获取转出信用卡的信息
    public Boolean getOutTemplate(Context contex, String sId, HashMap row) {
        // Like getInTemplate, but it matches the template's paying account (account_from) and also
        // returns CreditLock as a Double.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            // Cleared first, so on a miss the map comes back empty.
            row.clear();
            String strSql = "select a.credit_id, a.credit_name,a.icon_name,a.credit_lock from credit a, account_log_template b ";
            strSql += "where a.has_synced <> 'D' and a.account_id = b.account_from and b.template_id = ?";
            String[] args = new String[] { sId };
            Cursor cursor = db.rawQuery(strSql, args);
            if (cursor.moveToFirst()) {
                row.put("CreditId", cursor.getString(0));
                row.put("CreditName", cursor.getString(1));
                Drawable drawable = null;
                if (!cursor.getString(2).equals(""))
                {
                    drawable = AccountUtil.loadIcon(cursor.getString(2));
                }
                if (drawable == null)
                {
                    drawable =
                            contex.getResources().getDrawable(
                                    R.drawable.creditcard_64);
                }
                row.put("CreditImage", drawable);
                row.put("CreditLock", Double.valueOf(cursor.getDouble(3)));
                rst = true;
            }
            cursor.close();
        }
        catch (Exception ex){
            Log.e("CreditService.getOutTemplate()", "获取转出信用卡的模板失败！" + ex.getMessage());
            rst = false;
        }
        finally{db.close();}
        return rst;
    }
    //删除账户关联的信用卡：已同步的只做删除标记，未同步的直接删除
    public Boolean deleteCredit(String sId){
        // Removes the credit row of the given account. Only the first row returned is handled.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            String sql = "select has_synced,credit_id from credit where account_id = ?";
            Cursor cursor = db.rawQuery(sql,new String[] { sId });
            if (cursor.moveToFirst()){
                // A row already synced ("是") is only marked 'D' so that its deletion can be synced
                // later. Any other row is deleted outright.
                if (cursor.getString(0).equals("是")){
                    sql = "update credit set has_synced = 'D' where credit_id = ?";
                    Object[] args = new Object[] { cursor.getString(1) };
                    db.execSQL(sql, args);
                    Log.i("CreditService.delete()", "关联的信用卡删除成功，设置标记，同步后删除");
                }
                else{
                    sql = "delete from credit  where credit_id = ?";
                    Object[] args = new Object[] { cursor.getString(1) };
                    db.execSQL(sql, args);
                    Log.i("CreditService.delete()", "关联的信用卡删除成功，真删除！");
                }
            }
            cursor.close();
            // True is also returned when the account has no card.
            rst = true;
        }
        catch (Exception ex){
            Log.e("CreditService.delete()", "信用卡删除失败！" + ex.getMessage());
            rst = false;
        }
        finally{ db.close();}
        return rst;
    }
    //更新
    public Boolean updateCredit(ReportHeader obj)
    {
        // Rewrites the editable fields of the credit row identified by getReportType and marks it
        // "否" for sync. credit_name and icon_name are not touched here; updateIcon changes those.
        Boolean rst = false;
        SQLiteDatabase db = dbHelper.getWritableDb();
        try
        {
            String sql =
                    "update credit set credit_number = ?,account_begin = ?,account_end = ?,mark = ?,last_md_date = ?,has_synced = ?,remind = ?, remind_time = ?,account_date = ?,credit_bank = ?,credit_line = ?,credit_lock = ? where credit_id = ? ";

            // The order follows the SET list. getHeader gives credit_number, getReportId
            // account_begin, getRowCount account_end and getPeriod mark; today gives last_md_date
            // and "否" has_synced. getSource gives remind, getDistribution remind_time,
            // getPageCount account_date, getPreparedBy credit_bank, getGeneratedHour credit_line
            // and getScale credit_lock, with getReportType as the key.
            Object[] args =
                    new Object[] {
                            obj.getHeader(),
                            Integer.valueOf(obj.getReportId()),
                            Integer.valueOf(obj.getRowCount()),
                            obj.getPeriod(),
                            AccountUtil.today(),
                            "否",
                            obj.getSource(),
                            obj.getDistribution(),
                            Integer.valueOf(obj.getPageCount()),
                            obj.getPreparedBy(),
                            Integer.valueOf(obj.getGeneratedHour()),
                            Double.valueOf(obj.getScale()),
                            obj.getReportType() };
            db.execSQL(sql, args);
            rst = true;
        }
        catch (Exception ex)
        {
            Log.e("Credit.update()", "信用卡对象更新失败！" + ex.getMessage());
            rst = false;
        }finally{ db.close();}
        return rst;
    }

    public Boolean hasCredit(Context contex) {
        // Has the same side effects as hasCreditNeedPay, including posting the notification.
        return hasCreditNeedPay(contex);
    }

    public void computeSchedule(ReportHeader o, Calendar today, ScheduleDates d) {
        // Gives the same result as computePeriod, written into the same ScheduleDates.
        computePeriod(o, today, d);
    }
}
