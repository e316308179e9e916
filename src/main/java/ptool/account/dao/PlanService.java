/*
 * Stores recurring bookkeeping plans in the SQLite plan table and works out each plan's next due
 * date and status for display. Every public method opens its own database handle through
 * DatabaseHelper and closes it in its finally block, so calls share no connection. The only state
 * shared across calls is a per-plan boolean in the PToolPrefsFile preferences: loadPlans sets it
 * for active plans that are due, and hasPlanNeedExecute reads it, so the answer reflects the last
 * list load. Plans move in and out through BatchJob, whose fields are matched to plan columns by
 * position in addPlan, updatePlan and getPlan. hasPlanNeedExecute, loadTemplates and loadPlans
 * skip rows whose has_synced is 'D'.
 */
package ptool.account.dao;

import android.content.Context;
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

import ptool.account.data.DatabaseHelper;
import ptool.account.model.BatchJob;
import ptool.account.util.AccountUtil;
import ptool.account.R;

public class PlanService {
	/**
	 * Opened fresh in every method call and closed in that method's finally block, so no handle
	 * outlives a call.
	 */
	private DatabaseHelper dbHelper;
	
	/**
	 * Only builds the helper; no database is opened until a method runs.
	 */
	public PlanService(Context context)
	{
		this.dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Turns a period_type code into the unit word shown beside the period: "1" gives month, "2"
	 * gives week, and any other value, including "3", falls through to day. A null mode throws on
	 * the equals call.
	 */
	private String periodUnitName(String mode)
	{
		if (mode.equals("1"))
		{
			return "月";
		}
		else
		{
			if (mode.equals("2"))
			{
				return "周";
			}
			else
			{
				return "日";
			}
		}
	}
	
	/**
	 * Returns true if at least one active, non-deleted plan has its "Plan"+plan_id preference set.
	 * The loop keeps scanning after a hit and logs one line per flagged plan. Any exception yields
	 * false.
	 */
	public Boolean hasPlanNeedExecute(Context context)
	{
		Boolean result = false;
		//执行计划
		SQLiteDatabase db = dbHelper.openReadable();
		try {
			// Same preferences file and key pattern that loadPlans writes.
			SharedPreferences settings = context.getSharedPreferences("PToolPrefsFile", Context.MODE_PRIVATE); 
			// Only plans with active 是 are checked, so a plan that loadPlans has switched off
			// drops out here even though its preference may still be true.
			Cursor cursor = db.rawQuery("select plan_id from plan where active = '是' and has_synced <> 'D'", null);        	
			while (cursor.moveToNext()) {	
				Boolean needExecute = settings.getBoolean("Plan"+cursor.getString(0),false);
				if (needExecute)
				{
					result = true;
					Log.e("PlanService.hasPlanNeedExcute()","有计划尚未处理哦！");
				}
			}
			cursor.close();
		} catch (Exception e) {
			result = false;
			Log.e("PlanService.hasPlanNeedExcute()","判断是否有计划需要执行失败！"+e.getMessage());
		} finally {
			db.close();
		}
		return result;
	}
		
	/**
	 * Inserts a new row with BatchJob values placed by position: jobId, jobName and jobOwner fill
	 * plan_id, plan_name and plan_type; schedule fills template_id; priorityLabel execute_date;
	 * retryCount range_days; lastError need_confirm; maxRuns period; startedAt active; endedAt
	 * credit_id; workerPid short_remind; outputPath not_weekend; mode for_credit_stages;
	 * checksumValue period_type.
	 */
	public Boolean addPlan(BatchJob plan)
	{
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			// last_md_date is stamped with the current time and has_synced starts as 否. deletePlan
			// later tests that value to choose between removing the row and marking it 'D'.
			db.execSQL("insert into plan (plan_id ,plan_name,plan_type,template_id,execute_date,range_days,need_confirm,period,active,credit_id,last_md_date,has_synced,short_remind,not_weekend,for_credit_stages,period_type) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {plan.getJobId(),plan.getJobName(),plan.getJobOwner(),plan.getSchedule(),plan.getPriorityLabel(),plan.getRetryCount(),plan.getLastError(),plan.getMaxRuns(),plan.getStartedAt(),plan.getEndedAt(),AccountUtil.getNowString(),"否",plan.getWorkerPid(),plan.getOutputPath(),plan.getMode(),plan.getChecksumValue() });
			return true;
		} catch (Exception e) {
			Log.e("PlanService.add()","计划新增失败！"+ e.getMessage());
			return false;
		} finally {
			db.close();
		}
	}
	/**
	 * Loads one plan by id into a BatchJob, using addPlan's field mapping plus joined extras:
	 * template_name goes to queueName, generate_date to noteLine, detail_id to workerHost and
	 * has_synced to comment. planType picks which template table is joined. Because that join is
	 * INNER, a plan whose template row is missing, an id with no row, and a planType outside the
	 * three known values all return a BatchJob with no columns copied.
	 */
	public BatchJob getPlan(String planId, String planType)
	{
		BatchJob plan = new BatchJob();
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			Cursor cursor = null;
			if (planType.equals("计划支出")) 
			{
				cursor = db.rawQuery("select a.plan_id,a.plan_Name,a.plan_type,a.template_id,b.template_name,a.execute_date,a.range_days ,a.need_confirm,a.period,a.active,a.generate_date,a.detail_id,a.short_remind,a.not_weekend ,a.period_type,a.has_synced from plan a INNER JOIN cost_template b ON a.template_id = b.template_id where plan_id = ? ", new String[] { planId });
			        
				if (cursor.moveToFirst()) {	
		
					plan.setJobId(cursor.getString(0));
					plan.setJobName(cursor.getString(1));
					plan.setJobOwner(cursor.getString(2));
					plan.setSchedule(cursor.getString(3));
					plan.setQueueName(cursor.getString(4));
					plan.setPriorityLabel(cursor.getString(5)); 	
					plan.setRetryCount(cursor.getInt(6));	
					plan.setLastError(cursor.getString(7));
					plan.setMaxRuns(cursor.getInt(8));			
					plan.setStartedAt(cursor.getString(9));
					plan.setNoteLine(cursor.getString(10));		
					plan.setWorkerHost(cursor.getString(11));
					plan.setWorkerPid(cursor.getString(12));	
					plan.setOutputPath(cursor.getString(13));  
					plan.setChecksumValue(cursor.getString(14));
					// period_type is used twice: the raw code stays in checksumValue, which
					// updatePlan writes back to period_type, and its unit word goes to inputPath.
					plan.setInputPath(this.periodUnitName(cursor.getString(14)));
					// has_synced lands in comment, which deletePlan tests.
					plan.setComment(cursor.getString(15));	
					// Income and expense plans have no credit, so the credit name and id are
					// blanked and for_credit_stages is reported as 否.
					plan.setNextRun("");
					plan.setMode("否");
					plan.setEndedAt("");
				}						
			}
			else 
			{
				if (planType.equals("计划收入")) 
				{
					cursor = db.rawQuery("select a.plan_id,a.plan_Name,a.plan_type,a.template_id,b.template_name,a.execute_date,a.range_days ,a.need_confirm,a.period,a.active,a.generate_date,a.detail_id,a.short_remind,a.not_weekend ,a.period_type,a.has_synced from plan a INNER JOIN income_template b ON a.template_id = b.template_id where plan_id = ? ", new String[] { planId });
					if (cursor.moveToFirst()) {	
						plan.setJobId(cursor.getString(0));
						plan.setJobName(cursor.getString(1));
						plan.setJobOwner(cursor.getString(2));
						plan.setSchedule(cursor.getString(3));
						plan.setQueueName(cursor.getString(4));
						plan.setPriorityLabel(cursor.getString(5)); 	
						plan.setRetryCount(cursor.getInt(6));
						plan.setLastError(cursor.getString(7));
						plan.setMaxRuns(cursor.getInt(8));			
						plan.setStartedAt(cursor.getString(9));
						plan.setNoteLine(cursor.getString(10));		
						plan.setWorkerHost(cursor.getString(11));
						plan.setWorkerPid(cursor.getString(12));	
						plan.setOutputPath(cursor.getString(13));  
						plan.setChecksumValue(cursor.getString(14));
						plan.setInputPath(this.periodUnitName(cursor.getString(14)));
						plan.setComment(cursor.getString(15));	
						plan.setNextRun("");
						plan.setMode("否");
						plan.setEndedAt("");
					}	
				}
				else 
				{
					if (planType.equals("计划转账")) 
					{
						// Transfers also LEFT JOIN credit, so a transfer without a matching credit
						// row still loads, with credit_name null.
						cursor = db.rawQuery("select a.plan_id,a.plan_Name,a.plan_type,a.template_id,b.template_name,a.execute_date,a.range_days ,a.need_confirm,a.period,a.active,a.generate_date,a.detail_id,a.short_remind,a.not_weekend ,a.period_type,a.has_synced,c.credit_name,a.for_credit_stages,a.credit_id from plan a INNER JOIN account_log_template b ON a.template_id = b.template_id LEFT OUTER JOIN credit c ON a.credit_id = c.credit_id where plan_id = ? ", new String[] { planId });
						
						if (cursor.moveToFirst()) {	
							plan.setJobId(cursor.getString(0));
							plan.setJobName(cursor.getString(1));
							plan.setJobOwner(cursor.getString(2));
							plan.setSchedule(cursor.getString(3));
							plan.setQueueName(cursor.getString(4));
							plan.setPriorityLabel(cursor.getString(5)); 	
							plan.setRetryCount(cursor.getInt(6));	
							plan.setLastError(cursor.getString(7));
							plan.setMaxRuns(cursor.getInt(8));			
							plan.setStartedAt(cursor.getString(9));
							plan.setNoteLine(cursor.getString(10));		
							plan.setWorkerHost(cursor.getString(11));
							plan.setWorkerPid(cursor.getString(12));	
							plan.setOutputPath(cursor.getString(13));  
							plan.setChecksumValue(cursor.getString(14));
							plan.setInputPath(this.periodUnitName(cursor.getString(14)));
							plan.setComment(cursor.getString(15));	
							// A missing credit gives an empty nextRun rather than null.
							if (cursor.getString(16) == null) {
								plan.setNextRun("");
							}
							else {
								plan.setNextRun(cursor.getString(16));
							}
							plan.setMode(cursor.getString(17));
							// credit_id is copied only when credit_name is non-null, meaning the
							// LEFT JOIN found the credit; otherwise endedAt is empty even if a
							// credit_id was stored.
							if (cursor.getString(16) == null) {
								plan.setEndedAt("");
							}
							else {
								plan.setEndedAt(cursor.getString(18));				
							}
						}
					}
				}
			}
			// Reached only after one of the three branches has run its query; the cursor is
			// released before the database closes.
			cursor.close();
			
		} catch (Exception e) {
			Log.e("PlanService.getObj()","获取计划管理对象失败！"+ e.getMessage());
		} finally {
			db.close();
		}
		return plan;
	}
	
	/**
	 * Clears items and refills it with one map per template that has for_plan 是 and is not
	 * deleted, keyed ListItemImage, ListItemTitle (template_name) and ListItemId (template_id).
	 * 计划支出 reads cost templates with their cost item icon, 计划收入 reads income templates with their
	 * income type icon, and any other planType falls through to transfer templates. On error the
	 * list keeps whatever rows were added before the failure.
	 */
	public void loadTemplates(Context context,String planType,List items)
	{
		items.clear();
		
		SQLiteDatabase db = dbHelper.openReadable();	
		Cursor cursor = null;
		
		try {	
			if (planType.equals("计划支出")) 
			{
				cursor = db.rawQuery("select a.template_id,a.template_name,b.icon_name  from cost_template a INNER JOIN cost_items b ON a.item = b.item_id where  "
						+ " a.for_plan = '是'  and a.has_synced <> 'D'", null);
				Drawable drawable;
				Map<String,Drawable> iconMap = new HashMap<String,Drawable>();
				while (cursor.moveToNext()) {
					Map<String, Object> map = new HashMap<String, Object>();
					// A non-empty icon_name is looked up. An empty name and a lookup that returns
					// null both fall back to the default template icon.
					if (!cursor.getString(2).equals(""))  //如果存在icon图标
					{
						drawable = AccountUtil.getCostItemIcon(cursor.getString(2));
					}else  //没有icon图标
					{
						drawable = null;
					}	
					if (drawable == null)
					{
						drawable = AccountUtil.getDefaultTemplateIcon(context);
					}
					map.put("ListItemImage",drawable);	
					map.put("ListItemTitle",cursor.getString(1));
					map.put("ListItemId",cursor.getString(0));
					items.add(map);
				}
				cursor.close();
			}
			else 
			{
				if (planType.equals("计划收入")) 
				{
					cursor = db.rawQuery("select a.template_id,a.template_name,b.icon_name FROM income_template a INNER JOIN income_type b ON a.type = b.type_id where "
							+ "a.for_plan = '是' and a.has_synced <> 'D'", null);
					Drawable drawable;
					Map<String,Drawable> iconMap = new HashMap<String,Drawable>();
					while (cursor.moveToNext()) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!cursor.getString(2).equals(""))  //如果存在icon图标
						{
							drawable = AccountUtil.getIncomeTypeIcon(cursor.getString(2));
						}else  //没有icon图标
						{
							drawable = null;
						}		
						if (drawable == null)
						{
							drawable = AccountUtil.getDefaultTemplateIcon(context);
						}
						map.put("ListItemImage",drawable);		
						map.put("ListItemTitle",cursor.getString(1));
						map.put("ListItemId",cursor.getString(0));
						items.add(map);
					}
					cursor.close();
				}
				else
				{
					cursor = db.rawQuery("select template_id,template_name  from account_log_template  where  for_plan = '是' and has_synced <> 'D'", null);

					while (cursor.moveToNext()) {
						Map<String, Object> map = new HashMap<String, Object>();
						// Transfer templates have no icon column. ListItemImage here holds the
						// resource id R.drawable.cross as an Integer, not a Drawable as in the
						// other two branches, so a reader of this key sees both types.
						map.put("ListItemImage",R.drawable.cross);
						map.put("ListItemTitle",cursor.getString(1));
						map.put("ListItemId",cursor.getString(0));
						items.add(map);
					}
					cursor.close();
				}
			}
		} catch (Exception e) {	
			Log.e("PlanService.getTemplates()","模板记录列表查询失败！"+e.getMessage());
		}
		finally
		{
			// Closes the cursor only if an exception left it open; the normal path has already
			// closed it.
			if (cursor != null && !cursor.isClosed()) cursor.close();
			db.close();
		}	
	}	
	
	/**
	 * Builds the plan list: planLists receives one summary map per plan, and planLists2, at the
	 * same index, a one-element list holding that plan's detail map. For each row it derives the
	 * next due date and a status from period_type, period, execute_date, range_days, not_weekend
	 * and generate_date, then adjusts both for credit transfers and instalment plans. As side
	 * effects it sets the "Plan"+id preference for due active plans and can switch a plan off in
	 * the database.
	 */
	public void loadPlans(Context context, List planLists,List planLists2)
	{
		//执行计划
		SQLiteDatabase db = dbHelper.openReadable();
		Cursor cursor = null, cursor2 = null, cursor3 = null;
		try {
			planLists.clear();
			planLists2.clear();
			// One UNION over the three plan types yields 20 columns in a fixed order that the loop
			// reads by index: 0 plan_id, 2 active, 3 period_type, 4 period, 5 range_days, 6
			// not_weekend, 7 execute_date, 8 plan_type, 9 the template amount, 10 icon_name, 11
			// generate_date, 12 and 15 the two account names, 13 category, 14 item or log name, 16
			// credit_id, 17 need_confirm, 18 template_id, 19 for_credit_stages. Columns a type
			// lacks are selected as '' so the branches line up.
			cursor = db.rawQuery("select c.* from ("
			+" SELECT a.plan_id,a.plan_name,a.active,a.period_type,a.period,a.range_days,a.not_weekend,a.execute_date,a.plan_type,b.cost_count as record_money,c.icon_name,a.generate_date,d.account_name,e.category_name,c.item_name,'' as account_name2,a.credit_id,a.need_confirm,a.template_id,'' as for_credit_stages"
			+" FROM plan a INNER JOIN"
			+" cost_template b ON a.template_id = b.template_id INNER JOIN"
			+" cost_items c ON b.item = c.item_id INNER JOIN"
			+" account d ON b.account_id = d.account_id INNER JOIN"
			+" cost_category e ON b.category = e.category_id"
			+" where a.has_synced <> 'D' "
			+" and a.plan_type = '计划支出'"
			+" UNION "
			+" SELECT a.plan_id,a.plan_name,a.active,a.period_type,a.period,a.range_days,a.not_weekend,a.execute_date,a.plan_type,b.income_count as record_money,c.icon_name,a.generate_date,d.account_name,'' as category_name,c.type_name as item_name,'' as account_name2,a.credit_id,a.need_confirm,a.template_id,'' as for_credit_stages"
			+" FROM plan a INNER JOIN"
			+" income_template b ON a.template_id = b.template_id INNER JOIN"
			+" income_type c ON b.type = c.type_id INNER JOIN"
			+" account d ON b.account_id = d.account_id"
			+" where a.has_synced <> 'D' "
			+" and a.plan_type = '计划收入'"
			+" UNION "
			+" SELECT a.plan_id,a.plan_name,a.active,a.period_type,a.period,a.range_days,a.not_weekend,a.execute_date,a.plan_type,b.log_count as record_money,'' as icon_name,a.generate_date,c.account_name,'' as category_name,b.log_name as item_name,d.account_name as account_name2,a.credit_id,a.need_confirm,a.template_id,a.for_credit_stages"
			+" FROM plan a INNER JOIN"
			+" account_log_template b ON a.template_id = b.template_id INNER JOIN"
			+" account c ON b.account_from = c.account_id INNER JOIN"
			+" account d ON b.account_to = d.account_id"
			+" where a.has_synced <> 'D' "
			+" and a.plan_type = '计划转账'"		
			+" ) c ", null);        	
		
			Map<String, Object> map = new HashMap<String, Object>();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	    	Drawable ico;	
	    	Map<String,Drawable> iconMap = new HashMap<String,Drawable>();
	    	Calendar comCal;
	    	Calendar lastCal;
	    	Calendar exeCal;
	    	Calendar nextDate;
	    	Calendar nowDate;
	    	// One editor is reused for every row, and each flagged plan is committed at once
	    	// inside the loop.
	    	SharedPreferences settings = context.getSharedPreferences("PToolPrefsFile", Context.MODE_PRIVATE);   
	    	SharedPreferences.Editor editor = settings.edit();
	    	String status;
			while (cursor.moveToNext()) {	
				map = new HashMap<String, Object>();	
				// Each row starts as 未到期 (not yet due); the period branches below may raise it to
				// 等待执行 (waiting to run).
				status = "未到期";
				String planIcon = cursor.getString(10);  //icon
				String planType = cursor.getString(8);
				String planActive = cursor.getString(2);
				String generateDate = cursor.getString(11);
				// nextDate defaults to today, and a plan with an unknown period_type keeps that
				// value.
				nextDate = Calendar.getInstance();
				lastCal = Calendar.getInstance();
				nowDate = Calendar.getInstance();
				comCal = Calendar.getInstance();
		    	exeCal = Calendar.getInstance();
				int period = cursor.getInt(4);    //几个月或者几周或者几天
				String periodType = cursor.getString(3);  //period,周期单位，1为月，2为周，3为天
				String exeDate = cursor.getString(7);    //计划执行日期
				int rangeDate = cursor.getInt(5);  //计划日期浮动或者提醒天数
				String notWeekend = cursor.getString(6); //非周末使用
				String creditId = cursor.getString(16);
				String needConfirm = cursor.getString(17);
				String templateId = cursor.getString(18);
				String forCreditStages = cursor.getString(19);
				//上次生成日期为空时取十年前
				if (generateDate == null)			
				{	
					// Ten years back has a different year from today, so the month checks that
					// skip an already generated cycle do not match candidates near today.
					lastCal.add(Calendar.YEAR, -10);        //十年前
				}
				else
				{
					if (generateDate.equals(""))
					{
						lastCal.add(Calendar.YEAR, -10);        //十年前
					}
					else
					{
						// Otherwise the last generation date anchors the skip checks below, which
						// keep a cycle that was already generated from showing as due again.
						lastCal = AccountUtil.toCalendar(generateDate);
					}
				}
				if (periodType.equals("1")) 
				{
					if (period != 1)  //不是一个月
					{
						nextDate = AccountUtil.toCalendar(exeDate);
	
						// Looks for the first cycle whose window has not fully passed, stopping
						// after at most 100 steps. Each step moves the candidate by period months.
						// Setting i=100 ends the loop.
						for (int i=1;i <= 100;i++)			
						{
							// Past-window test: the candidate moves by period months only when
							// today is after candidate plus range_days.
							Calendar comExe = (Calendar) nextDate.clone();
							comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期
							if (AccountUtil.toDateNumber(nowDate) > AccountUtil.toDateNumber(comExe))
							{
								nextDate.add(Calendar.MONTH, period);   //跳到下个月
							}
							// Skips a cycle that falls in the month of the last generation, so a
							// cycle generated early is not reported as due again.
							if ((nextDate.get(Calendar.YEAR)==lastCal.get(Calendar.YEAR)) && (nextDate.get(Calendar.MONTH)==lastCal.get(Calendar.MONTH)))
							{
								nextDate.add(Calendar.MONTH, period);   //跳到下个月
							}	
							// With not_weekend 是, a Sunday (DAY_OF_WEEK 1) moves forward one day
							// and a Saturday (7) moves forward two, both landing on Monday. The
							// moved date stays as the base for later steps.
							if (notWeekend.equals("是"))
							{
								if (nextDate.get(Calendar.DAY_OF_WEEK) == 1)
								{
									nextDate.add(Calendar.DATE, 1);
								}
								else if (nextDate.get(Calendar.DAY_OF_WEEK) == 7)
								{
									nextDate.add(Calendar.DATE, 2);
								}
							}							
							comExe = (Calendar) nextDate.clone();
							comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期	
							Calendar comExe1 = (Calendar) nextDate.clone();
							comExe1.add(Calendar.DAY_OF_MONTH, -rangeDate);	
							// Due when today lies inside candidate ± range_days, both ends
							// included. A window still ahead ends the loop as 未到期, and a window
							// already behind runs another step.
							if ((AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate)) && (AccountUtil.toDateNumber(comExe1) <= AccountUtil.toDateNumber(nowDate)))
							{
								i=100;
								status="等待执行";
							}
							else if (AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate))
							{
								// Example ignoring weekends: period 3, range_days 2, execute on
								// the 10th, never generated, today the 20th of that month. 20 is
								// past the 12th, so the candidate moves three months to the 10th;
								// its window from the 8th to the 12th lies ahead, so this branch
								// ends the loop as 未到期.
								i=100;
							}		
						}			
					}
					else   //月计划
					{
						// Single-month plans skip the loop. The candidate is this month on
						// execute_date's day of month, and the checks below can push it forward,
						// by at most three months plus a weekend shift.
						nextDate = AccountUtil.newCalendar(nowDate.get(Calendar.YEAR),nowDate.get(Calendar.MONTH),AccountUtil.toCalendar(exeDate).get(Calendar.DATE));
						
						//刚生成了，不处理!
						if ((nextDate.get(Calendar.YEAR)==lastCal.get(Calendar.YEAR)) && (nextDate.get(Calendar.MONTH)==lastCal.get(Calendar.MONTH)))
						{
							nextDate.add(Calendar.MONTH, 1);
						}
						//期次与当前日期不符
						if ((AccountUtil.dateDiff(lastCal, nextDate, 3) < 6) && (lastCal.get(Calendar.MONTH) < nextDate.get(Calendar.MONTH)))
						{
							// Moves one more month when dateDiff(lastCal, nextDate, 3) is under 6
							// and lastCal's month index is below the candidate's. The month index
							// restarts each year, so a last generation in December never triggers
							// this.
							nextDate.add(Calendar.MONTH, 1);
						}
						
						//过了浮动日期的月
						Calendar comExe = (Calendar) nextDate.clone();
						comExe.add(Calendar.DAY_OF_MONTH, rangeDate);                                             
						// A candidate whose window has already passed moves to next month. Unlike
						// the multi-month loop, this happens only once.
						if (AccountUtil.toDateNumber(nowDate) > AccountUtil.toDateNumber(comExe))
						{
							nextDate.add(Calendar.MONTH, 1);   //跳到下个月
						}
						if (notWeekend.equals("是"))
						{
							if (nextDate.get(Calendar.DAY_OF_WEEK) == 1)
							{
								nextDate.add(Calendar.DATE, 1);
							}
							else if (nextDate.get(Calendar.DAY_OF_WEEK) == 7)
							{
								nextDate.add(Calendar.DATE, 2);
							}
						}

						
						comExe = (Calendar) nextDate.clone();
						comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期	
						Calendar comExe1 = (Calendar) nextDate.clone();
						comExe1.add(Calendar.DAY_OF_MONTH, -rangeDate);	
						// The status is decided from this single candidate, with no further
						// search.
						if ((AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate)) && (AccountUtil.toDateNumber(comExe1) <= AccountUtil.toDateNumber(nowDate)))
						{
							status="等待执行";
						}
						else
						{
							status = "未到期";
						}
						
					}
				}
				else
				{
					if (periodType.equals("2")) 
					{
						// Weekly plans walk forward from execute_date in steps of period*7 days,
						// using the same 100-step loop and stop rules as the multi-month case.
						nextDate = AccountUtil.toCalendar(exeDate);
	
						for (int i=1;i <= 100;i++)				
						{
							Calendar comExe = (Calendar) nextDate.clone();
							comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期
							if (AccountUtil.toDateNumber(nowDate) > AccountUtil.toDateNumber(comExe))
							{
								nextDate.add(Calendar.DATE, period*7);   //跳到下个星期
							}
							// Here the generated-cycle skip compares today, not the candidate,
							// with generate_date ± range_days, both ends excluded. While today is
							// that close to the last generation, every pass adds another step.
							comExe = (Calendar) lastCal.clone();			
							comExe.add(Calendar.DATE, -rangeDate);  		
							Calendar comExe1 = (Calendar) lastCal.clone();
							comExe1.add(Calendar.DATE, rangeDate);	
							// Example: period 1, range_days 1, execute_date and generate_date both
							// today. The past-window test does not fire, but today is inside the
							// excluded window around generate_date, so the candidate moves a week
							// ahead; its window is still ahead and the loop ends as 未到期.
							if ((AccountUtil.toDateNumber(comExe) < AccountUtil.toDateNumber(nowDate)) && (AccountUtil.toDateNumber(comExe1) > AccountUtil.toDateNumber(nowDate)))
							{
								nextDate.add(Calendar.DATE, period*7);   //跳到下个星期
							}	
							if (notWeekend.equals("是"))
							{
								if (nextDate.get(Calendar.DAY_OF_WEEK) == 1)
								{
									nextDate.add(Calendar.DATE, 1);
								}
								else if (nextDate.get(Calendar.DAY_OF_WEEK) == 7)
								{
									nextDate.add(Calendar.DATE, 2);
								}
							}						
							comExe = (Calendar) nextDate.clone();				
							comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期	
							comExe1 = (Calendar) nextDate.clone();
							comExe1.add(Calendar.DAY_OF_MONTH, -rangeDate);	
							if ((AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate)) && (AccountUtil.toDateNumber(comExe1) <= AccountUtil.toDateNumber(nowDate)))
							{
								i=100;
								status="等待执行";
							}
							else if(AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate))
							{
								i=100;
							}	
						}					
					}
					else
					{	
						if (periodType.equals("3")) 
						{
							// Daily plans follow the weekly logic, with steps of period days.
							nextDate = AccountUtil.toCalendar(exeDate);
	
							for (int i=1;i <= 100;i++)						
							{
								Calendar comExe = (Calendar) nextDate.clone();
								comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期
								if (AccountUtil.toDateNumber(nowDate) > AccountUtil.toDateNumber(comExe))
								{
									nextDate.add(Calendar.DATE, period);   //跳到下一天
								}
								comExe = (Calendar) lastCal.clone();			
								comExe.add(Calendar.DATE, -rangeDate);  		
								Calendar comExe1 = (Calendar) lastCal.clone();
								comExe1.add(Calendar.DATE, rangeDate);	
								if ((AccountUtil.toDateNumber(comExe) < AccountUtil.toDateNumber(nowDate)) && (AccountUtil.toDateNumber(comExe1) > AccountUtil.toDateNumber(nowDate)))
								{
									nextDate.add(Calendar.DATE, period);   //跳到下一天
								}
								if (notWeekend.equals("是"))
								{
									if (nextDate.get(Calendar.DAY_OF_WEEK) == 1)
									{
										nextDate.add(Calendar.DATE, 1);
									}
									else if (nextDate.get(Calendar.DAY_OF_WEEK) == 7)
									{
										nextDate.add(Calendar.DATE, 2);
									}
								}							
								comExe = (Calendar) nextDate.clone();
								comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期	
								comExe1 = (Calendar) nextDate.clone();
								comExe1.add(Calendar.DAY_OF_MONTH, -rangeDate);	
								if ((AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate)) && (AccountUtil.toDateNumber(comExe1) <= AccountUtil.toDateNumber(nowDate)))
								{
									i = 100;
									status="等待执行";
								}
								else if (AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate))
								{
									i = 100;
								}	
							}						
						}
						else
						{
							// Unknown period_type: no date is computed, so nextDate stays today
							// and the status stays 未到期.
							status = "未到期";		
						}
					}
				}
				// Copies today's HOUR (the 12-hour field) and MINUTE onto nextDate before it is
				// stored, formatted and passed to dateDiff.
				nextDate.set(Calendar.HOUR, nowDate.get(Calendar.HOUR));
				nextDate.set(Calendar.MINUTE, nowDate.get(Calendar.MINUTE));
				
				//添加标题
				List<Map<String, Object>> listDetail = new ArrayList<Map<String, Object>>();
				Map<String, Object> mapDetail = new HashMap<String, Object>();
				map.put("ListPlanId",cursor.getString(0));
				map.put("ListPlanName",cursor.getString(1));   
				map.put("ListPlanType",planType);   
				map.put("ListPlanNeedConfirm",needConfirm);				
				map.put("ListPlanTemplateId",templateId);
				map.put("ListPlanCreditStages",forCreditStages);
				
				mapDetail.put("ListPlanName",cursor.getString(1));    //标题
				mapDetail.put("ListPlanId",cursor.getString(0));   
				mapDetail.put("ListPlanType",planType);   
				mapDetail.put("ListPlanNeedConfirm",needConfirm);		
				mapDetail.put("ListPlanTemplateId",templateId);
				mapDetail.put("ListPlanCreditStages",forCreditStages);
				
				//上次执行日期
				if (generateDate == null)			
				{
					mapDetail.put("ListPlanLastDate","尚未曾执行");
				}
				else
				{
					if (generateDate.equals(""))
					{
						mapDetail.put("ListPlanLastDate","尚未曾执行");
					}
					else
					{
						mapDetail.put("ListPlanLastDate",AccountUtil.formatDateText(generateDate));
					}
				}
				//添加明细					
				if (planType.equals("计划支出")) 
				{
					// Same icon fallback as loadTemplates, but the default is the cost-specific
					// icon.
					if (!planIcon.equals(""))  //如果存在icon图标
					{
						ico = AccountUtil.getCostItemIcon(planIcon);
					}else  //没有icon图标
					{
						ico = null;
					}				
					if (ico == null)
					{
						ico = AccountUtil.getDefaultCostIcon(context);
					}
					map.put("ListPlanImage",ico);	
					map.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
					map.put("ListPlanStatus",status);		//是否到期	
					map.put("ListPlanDateValue",nextDate);
					
					//处理明细数据
					mapDetail.put("ListPlanAccountName", cursor.getString(12));
					// Detail content for an expense is category>>item.
					mapDetail.put("ListPlanContent", cursor.getString(13)+">>"+cursor.getString(14));
					mapDetail.put("ListPlanDate", AccountUtil.formatCalendar(nextDate));
					mapDetail.put("ListPlanStatus",status);	
					mapDetail.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
					mapDetail.put("ListPlanDateValue",nextDate);
				}
				else 
				{
					if (planType.equals("计划收入")) 
					{
						if (!planIcon.equals(""))  //如果存在icon图标
						{
							ico = AccountUtil.getIncomeTypeIcon(planIcon);
						}else  //没有icon图标
						{
							ico = null;
						}		
						if(ico == null)
						{
							ico = AccountUtil.getDefaultIncomeIcon(context);
						}				
						map.put("ListPlanImage",ico);	
						map.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
						map.put("ListPlanDateValue",nextDate); 
						
						//处理明细数据
						mapDetail.put("ListPlanAccountName", cursor.getString(12));
						// Income has no category, so the content is just the income type name.
						mapDetail.put("ListPlanContent", cursor.getString(14));
						mapDetail.put("ListPlanDate", AccountUtil.formatCalendar(nextDate));
						map.put("ListPlanStatus",status);	
						mapDetail.put("ListPlanStatus",status);	
						mapDetail.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
						mapDetail.put("ListPlanDateValue",nextDate);
					}
					else
					{
						// For a transfer with a credit_id, the amount and due date shown come from
						// the credit's current bill instead of the template amount.
						if (creditId != null)     // 银行转账
						{
							if (!creditId.equals(""))
							{
								double actualAmount = 0;
								double amount = 0;
	
								// cursor2 is declared at method scope so the finally block can
								// close it if buildBillMessage or a later step throws.
								cursor2 = db.rawQuery("select a.credit_name,b.credit_type,a.account_id,a.account_date,a.account_begin,a.account_end  from credit a,credit_bank b where a.credit_bank = b.bank_id and a.credit_id = ?", new String[] { creditId });	
								
								if (cursor2.moveToFirst()) {
									Map<String, Object> mapSource = new HashMap<String, Object>();
									Map<String, Object> mapTarget = new HashMap<String, Object>();
									
									mapSource.put("credit_name", cursor2.getString(0));
									mapSource.put("credit_type", cursor2.getString(1));						
									mapSource.put("account_id", cursor2.getString(2));
									mapSource.put("account_date", cursor2.getString(3));
									mapSource.put("account_begin", cursor2.getString(4));
									mapSource.put("account_end", cursor2.getString(5));
									// This code reads three keys from mapTarget after the call:
									// credit_date_hkr as a Calendar, and credit_need and
									// credit_account as Doubles. If a Double key is missing,
									// unboxing it throws and ends the whole load.
									CreditDao.buildBillMessage(db,mapSource,mapTarget);
									// The bill date replaces the date computed from the period
									// fields, so for a credit transfer those fields matter only
									// when the credit row is not found.
									nextDate = (Calendar) mapTarget.get("credit_date_hkr");          //最后还款日
									amount = (Double) mapTarget.get("credit_need");  //需要还款额度
									actualAmount = (Double) mapTarget.get("credit_account");  //实际还款额度
									//还款额 amount
									if (amount > 0)
									{
										Calendar tempStart = (Calendar) lastCal.clone();  
										tempStart.add(Calendar.DATE, rangeDate);  
										Calendar comExe = (Calendar) nextDate.clone();
										comExe.add(Calendar.DAY_OF_MONTH, rangeDate);  //过了浮动日期	
										Calendar comExe1 = (Calendar) nextDate.clone();
										comExe1.add(Calendar.DAY_OF_MONTH, -rangeDate);	
										// If something is still owed, the plan is due when today
										// is within the deadline ± range_days, the same window
										// rule as the period branches.
										if (AccountUtil.toDateNumber(comExe) >= AccountUtil.toDateNumber(nowDate) && AccountUtil.toDateNumber(comExe1) <= AccountUtil.toDateNumber(nowDate))
										{
											status="等待执行";
										}
										else
										{
											status = "未到期";
										}
									}
									else
									{
										//已经执行
										if (actualAmount > 0)
										{
											
											// Nothing owed: a positive paid amount means this bill
											// was already settled (本期已执行), and neither owed nor
											// paid gives 无需执行. Both end with the ok flag below,
											// without a countdown.
											status="本期已执行";
										}
										else
										{
											status="无需执行";
										}
									}	
								}
								else
								{
									// No credit row: the amount shown is 0, while the status and
									// date stay as computed from the period fields.
									amount = 0;    //0还款
								}
								cursor2.close();
								map.put("ListPlanCount", AccountUtil.formatMoney(amount));
								mapDetail.put("ListPlanCount", AccountUtil.formatMoney(amount));
							}
							else {
								// An empty credit_id is treated like none, so the template's
								// amount is shown.
								map.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
								mapDetail.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
							}		
						}
						else 
						{
							map.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
							mapDetail.put("ListPlanCount", AccountUtil.formatMoney(cursor.getDouble(9)));
						}
						String StringContent = cursor.getString(14);	
						// Instalment plans check the credit tied to the template's source account.
						// A credit_lock that is not positive means the instalments are paid off.
						if (forCreditStages.equals("是"))
						{			
							cursor3 = db.rawQuery("select a.credit_lock from credit a, account_log_template b where a.has_synced <> 'D' and a.account_id = b.account_from and b.template_id = ?", new String[]{templateId});
							
							if (cursor3.moveToFirst()) {	 
								if (!(cursor3.getDouble(0) > 0))  //分期付款结束
								{
									StringContent+="[分期付款已经结束]";
									// An active plan is switched off in the database right here,
									// during the list load, with has_synced reset to 否 as
									// updatePlan does. planActive becomes 否 so the final block
									// treats the plan as stopped.
									if (planActive.equals("是"))
									{
										status = "计划已停止";
										map.put("ListPlanFlag", R.drawable.stop32);
										planActive = "否";
										db.execSQL("update plan set active = ?,last_md_date = ?,has_synced = ? where plan_id = ? ",new Object[] { planActive,AccountUtil.getNowString(),"否",cursor.getString(0)});
									}
								}
							}
							cursor3.close();
						}
						// Transfers use one fixed action_flag image rather than an item icon.
						map.put("ListPlanImage",context.getResources().getDrawable(R.drawable.action_flag));  
						map.put("ListPlanStatus",status);							//是否到期	
						mapDetail.put("ListPlanDate", AccountUtil.formatCalendar(nextDate));
						mapDetail.put("ListPlanStatus",status);	

						//处理明细数据
						mapDetail.put("ListPlanAccountName", cursor.getString(12)+"→"+cursor.getString(15));
						mapDetail.put("ListPlanContent",StringContent);

						map.put("ListPlanDateValue",nextDate);
						mapDetail.put("ListPlanDateValue",nextDate);
					}
				}
				// Final flag and status pass, applied to every plan type.
				if (planActive.equals("是"))
				{
					if (status.equals("等待执行")) 
					{
						map.put("ListPlanFlag", R.drawable.clock32);
						// Only due, active plans set the preference, and this class never resets
						// it to false.
						editor.putBoolean("Plan"+cursor.getString(0), true);
						editor.commit();
					}
					else
					{
						if (status.equals("未到期"))
						{
							map.put("ListPlanFlag", R.drawable.ok32);
							// A plan that is not yet due gets a countdown, for example 未到期[5天]
							// when dateDiff(nowDate, nextDate, 3) returns 5.
							status = status + "[" + AccountUtil.dateDiff(nowDate, nextDate, 3) + "天]";
							map.put("ListPlanStatus",status);							//是否到期	
							mapDetail.put("ListPlanStatus",status);	
						}
						else
						{
							map.put("ListPlanFlag", R.drawable.ok32);
						}
					}
				}
				else
				{
					// Inactive plans, including ones just stopped above, override whatever status
					// was computed.
					status = "计划已停止";
					map.put("ListPlanStatus",status);	
					map.put("ListPlanFlag", R.drawable.stop32);
				}
				// Rows are appended in cursor order, so planLists and planLists2 stay aligned by
				// index.
				planLists.add(map);	
				listDetail.add(mapDetail);
				planLists2.add(listDetail);				
			}
			cursor.close();
	
	
		} catch (Exception e) {
			// Any failure ends the whole load, and rows already appended remain in both lists.
			Log.e("Plan.queryAll()","获取计划管理列表失败！"+ e.getMessage());
		} finally {
			// Each cursor is closed only if it is still open. All three are declared before the
			// try so this block can reach them.
			if (cursor != null && !cursor.isClosed()) cursor.close();
			if (cursor2 != null && !cursor2.isClosed()) cursor2.close();
			if (cursor3 != null && !cursor3.isClosed()) cursor3.close();
			db.close();
		}
	}
	
	/**
	 * Sets generate_date to the current time, detail_id to detailId and has_synced to 否. loadPlans
	 * reads generate_date as the last generation date, which is what makes the current cycle skip
	 * instead of showing as due again.
	 */
	public Boolean updateGenerateDate(String detailId,String objId)
	{
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("update plan set generate_date = ?, detail_id= ?,last_md_date = ?,has_synced = ?  where plan_id = ? ",new Object[] { AccountUtil.getNowString(), detailId,AccountUtil.getNowString(),"否",objId});
			return true;
			
		} catch (Exception e) {
			Log.e("PlanService.updateGenerateDate()","计划管理对象最近生成日期更新失败！"+ e.getMessage());
			return false;
		} finally {
			db.close();
		}
	}
    
	/**
	 * getComment() is where getPlan puts has_synced, so the BatchJob passed in must have been
	 * filled that way. A null comment throws, is logged, and the method returns false.
	 */
	public Boolean deletePlan(BatchJob plan)
	{
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			// A plan whose has_synced is 是 is only marked 'D'. Every query here excludes 'D', so
			// it disappears from lists while the row stays. Any other state removes the row.
			if (plan.getComment().equals("是"))
			{
				db.execSQL("update plan set has_synced = 'D' where plan_id = ?", new Object[] {plan.getJobId()});
			}
			else
			{
				db.execSQL("delete from plan  where plan_id = ?", new Object[] {plan.getJobId()});
			}
			return true;
		} catch (Exception e) {
			Log.e("PlanService.delete()","计划管理删除失败！"+ e.getMessage());
			return false;
		} finally {
			db.close();
		}
	}
	
	/**
	 * Rewrites every editable column with addPlan's positional mapping, with plan_id last for the
	 * WHERE clause. has_synced is reset to 否 and last_md_date to now, while generate_date and
	 * detail_id are left as they are.
	 */
	public Boolean updatePlan(BatchJob plan)
	{
		SQLiteDatabase db = dbHelper.openWritable();
		try {
			db.execSQL("update plan set plan_name = ?,plan_type = ?,template_id = ?,execute_date = ?,range_days = ?,need_confirm = ?,period = ?,active = ?,credit_id = ?,last_md_date = ?,has_synced = ?,short_remind =?,not_weekend=?,for_credit_stages = ?,period_type = ? where plan_id = ? ",
					new Object[] {plan.getJobName(),plan.getJobOwner(),plan.getSchedule(),plan.getPriorityLabel(),plan.getRetryCount(),plan.getLastError(),plan.getMaxRuns(),plan.getStartedAt(),plan.getEndedAt(),AccountUtil.getNowString(),"否",plan.getWorkerPid(),plan.getOutputPath(),plan.getMode(),plan.getChecksumValue() ,plan.getJobId() });
			return true;
		} catch (Exception e) {
			Log.e("PlanService.update()","计划管理对象更新失败！"+ e.getMessage());
			return false;
		} finally {
			db.close();
		}
	}

	/**
	 * Returns the same answer as hasPlanNeedExecute under another name.
	 */
	public Boolean hasPlan(Context context) {
		return hasPlanNeedExecute(context);
	}

	/** 计划可选用的模板 */
	public void loadStageList(Context context, String planType, List items) {
		// Delegates unchanged to loadTemplates, so items is cleared and refilled with that
		// method's three keys.
		loadTemplates(context, planType, items);
	}
}
