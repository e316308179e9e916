/*
 * Keeps the app's local SQLite accounting database present and up to date, backs it up and
 * restores it, clears its data, and turns due plans into cost, income or transfer records. On
 * first start initDatabase copies a bundled database file; on later starts it compares the stored
 * version with the target and runs upgradeSchemaV17, V18 and V19 in that order, each rebuilding
 * tables in its own transaction. executeAllPlans loads plans through PlanService, sets a per-plan
 * "Plan"+id flag in the "PToolPrefsFile" preferences, and hands each waiting plan to executePlan.
 * executePlan either opens an entry screen or writes the record itself, clears the flag, and
 * recomputes the balances of the affected accounts. The backup methods share copyFile,
 * sortByModifiedDesc and the "-ptool.bkf" name suffix that listBackupFiles filters on.
 */
package ptool.account.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ptool.account.ActionNote;
import ptool.account.CostNote;
import ptool.account.IncomeNote;
import ptool.account.R;
import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountLogTemplateService;
import ptool.account.dao.AccountService;
import ptool.account.dao.CloudConfig;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.CostTemplateDao;
import ptool.account.dao.CreditDao;
import ptool.account.dao.IncomeDao;
import ptool.account.dao.IncomeTemplateStore;
import ptool.account.dao.PlanService;
import ptool.account.model.AccountRecord;
import ptool.account.model.AssetHolding;
import ptool.account.model.BatchJob;
import ptool.account.model.LedgerEntry;
import ptool.account.model.LoanTerms;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TradeOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.BackupManager;
import ptool.account.util.StorageDevice;
import ptool.account.util.SystemConfig;

/**
 * 数据库初始化，并进行数据库升级，维护数据完整性
 */
public class DataMaintenance {
	
    /** 执行计划
     * @param actParent 父窗口
     * @param planNeedConfirm 是否需要启用带计划的新建界面
     * @param planStatus 计划类型
     * @param planId 计划ID
     * @param planTemplateId 计划所使用的模板
     * @param planDate 计划期初日期
     * @param planCount 计划定义
     * @param needGenNextCredit 是否产生下一期信用卡账单
     * @return 执行成功返回true
     */
    public static Boolean executePlan(Activity actParent, String planNeedConfirm, 
    		String planStatus, String planId, String planTemplateId, 
    		Calendar planDate, String planCount, String needGenNextCredit) {       
    	// Every step of both paths sits in this try, so any exception is logged and turns into a
    	// false result. The redirect path still returns true even though it writes nothing here.
    	try {    	        	    		
	    		//获取计划执行对象的记录
	    		PlanService planDbService = new PlanService(actParent);
	    		// Chooses between the two paths: true means an entry screen is opened and no
	    		// record is written by this method; false means the record is built from the
	    		// template and saved directly below.
	    		Boolean bolNeedRedirect = false;
	    		
	    		//不需要直接执行，即此计划需要启用带计划的新建界面
	    		if (planNeedConfirm.equals("是")) {                         				
	    			bolNeedRedirect = true;
	    			
	    			// The warning is shown first, then one of three entry screens is started for
	    			// the plan.
	    			AccountUtil.showMessage(actParent, actParent.getResources().getString(
	    					R.string.ex_message38), 0, R.drawable.warn);
		    		
		    		// executeAllPlans passes the plan type (ListPlanType) into this parameter.
		    		// "计划支出" picks the cost screen, "计划收入" the income screen, and every other
		    		// value falls through to the transfer screen.
		    		if (planStatus.equals("计划支出")) {
		    			Intent intent = new Intent(actParent, CostNote.class);
		        	    intent.putExtra("TemplateIdPlan", planTemplateId);  
		        	    intent.putExtra("PlanId", planId);		     
		        	    intent.putExtra("CostDatePlan", AccountUtil.formatDate(planDate));		        	    		        	    
		        	    intent.setAction(Intent.ACTION_INSERT);
		        	    // Request codes 1, 2 and 3 tell the calling activity, when the screen
		        	    // returns, which kind of entry was opened.
		        	    actParent.startActivityForResult(intent, 1);		        	                       
		    		}else if (planStatus.equals("计划收入")) {				    		
		    			Intent intent = new Intent(actParent, IncomeNote.class);
		        	    intent.putExtra("TemplateIdPlan", planTemplateId);  
		        	    intent.putExtra("PlanId", planId);		     
		        	    intent.putExtra("IncomeDatePlan", AccountUtil.formatDate(planDate));		        	    		        	    
		        	    intent.setAction(Intent.ACTION_INSERT);
		        	    actParent.startActivityForResult(intent, 2);				                    
		    		}else {				    			
		    			// The transfer screen also receives the plan amount (planCount) and the
		    			// ForStages flag, which the cost and income screens do not get.
		    			Intent intent = new Intent(actParent, ActionNote.class);
		        	    intent.putExtra("TemplateIdPlan", planTemplateId);  
		        	    intent.putExtra("PlanId", planId);	        	    
		        	    intent.putExtra("LogCountPlan", planCount);
		        	    intent.putExtra("ForStages", needGenNextCredit);
		        	    intent.putExtra("LogDatePlan", AccountUtil.formatDate(planDate));		        	    		        	    
		        	    intent.setAction(Intent.ACTION_INSERT);
		        	    actParent.startActivityForResult(intent, 3);
		    		}
		    	}
	    		
	    		if (!bolNeedRedirect) {
		    		// The plan is read before any write; only its getWorkerPid value is used, to
		    		// decide on the negative-balance warning in the cost and transfer branches.
		    		BatchJob planRecord = planDbService.getPlan(planId, planStatus);
		    		    		
		    		// Used after a successful write to recompute and save the balance of each
		    		// affected account.
		    		AccountService accDbService = new AccountService(actParent);    		    		  			    					    		
		    		
		    		if (planStatus.equals("计划支出")){
		    			// The empty object is replaced at once by the template loaded for
		    			// planTemplateId; its fields are copied into the new cost record below.
		    			LoanTerms loanRecord = new LoanTerms();    																
		    			CostTemplateDao pCostTemplateDao = new CostTemplateDao(actParent);
		    			loanRecord = pCostTemplateDao.getObj(planTemplateId);    			
		    			
		    			PaymentOrder annualAmount = new PaymentOrder();
		    			
		    			// The random UUID becomes the new record's key and is also passed with
		    			// planId to updateGenerateDate, tying the plan to the record it generated.
		    			UUID uuid = UUID.randomUUID();		    		    			
		    			annualAmount.setPayeeName(uuid.toString());
		    			annualAmount.setOrderNote(loanRecord.getPenaltyNote());
		    			annualAmount.setPayerBank(loanRecord.getRepaymentPlan());
		    			// The stored record uses formatLogDate, while the screen path above passes
		    			// the date through formatDate.
		    			annualAmount.setPriority(AccountUtil.formatLogDate(planDate));            			
		    			annualAmount.setPayeeAccount(loanRecord.getLenderName());            			
		    			annualAmount.setPayerName(loanRecord.getTermCode());
		    			annualAmount.setEndToEndId(loanRecord.getRateType());
		    			// Amount comes from the template's principal; fee and tax below start at
		    			// zero.
		    			annualAmount.setAmount(loanRecord.getPrincipal());      
		    							
						annualAmount.setExecutionDate(loanRecord.getCovenant());
						annualAmount.setCurrency(loanRecord.getInterestRate());
						annualAmount.setFee(0.00);
						annualAmount.setTax(0.00);		    			    								
						// New records start with status "N" and an empty acknowledgement
						// reference.
						annualAmount.setStatusNote("N");
						annualAmount.setAckRef("");
		    			
		    			CostDetailDao costDao = new CostDetailDao(actParent);
		    			// Everything in this block runs only when add returns true. When it
		    			// returns false the plan flag and balances stay as they were, no message
		    			// is shown, and the method still returns true.
		    			if(costDao.add(annualAmount)) {
		    				//更新计划生成状态 已更新
		    				planDbService.updateGenerateDate(uuid.toString(), planId);
		    				
		    				// commit() writes synchronously, so the cleared "Plan"+planId flag is
		    				// stored before balances are recomputed; executeAllPlans had set it to
		    				// true just before calling.
		    				SharedPreferences settings = actParent.getSharedPreferences("PToolPrefsFile", 
		    					Context.MODE_PRIVATE);
		        			SharedPreferences.Editor editor = settings.edit();
		    	    		editor.putBoolean("Plan" + planId, false);
		    	    		editor.commit();    	    		
		    							    	          	    			
		    				// The account id is the template's getRepaymentPlan value, the same
		    				// value stored in the record through setPayerBank.
		    				AccountRecord assetRecord = accDbService.getObj(loanRecord.getRepaymentPlan());
		    				// The cut-off passed to getAccountMoney2 is today plus 20 years, and
		    				// its result is written into the account through setLimit and saved.
		    				Calendar calendarObj = Calendar.getInstance();
		    				calendarObj.add(Calendar.YEAR, 20); 
		    				assetRecord.setLimit(accDbService.getAccountMoney2(
		    	    				assetRecord, calendarObj, ""));  
		    				//保存
		    				accDbService.update(assetRecord); 		    				
		    				
		    				AccountUtil.showMessage(actParent, actParent.getResources().getString(
		    						R.string.ex_message25), 0, R.drawable.about);
		    			}        				
		    			// The check runs whether or not the record was added. The account is
		    			// re-read so the balance saved just above is the one compared.
		    			if(planRecord.getWorkerPid().equals("是")) {
		    				AccountRecord assetRecord2 = accDbService.getObj(loanRecord.getRepaymentPlan());
		    				// A negative value triggers the warning, with the template's
		    				// getStartDate value filling the {0} placeholder in act_message22.
		    				if (assetRecord2.getLimit() < 0) {
		    					AccountUtil.showMessage(actParent, MessageFormat.format(
		    			    			actParent.getResources().getString(R.string.act_message22),
		    			    			loanRecord.getStartDate()), 0, R.drawable.warn);
		    				}
		    			}
		    			
		    		}else if (planStatus.equals("计划收入")) {
		    			
		    			// The empty holding is replaced by the income template loaded for
		    			// planTemplateId.
		    			AssetHolding salary = new AssetHolding();    																
		    			IncomeTemplateStore pIncomeTemplateStore = new IncomeTemplateStore(actParent);
		    				
		    			salary = pIncomeTemplateStore.getObj(planTemplateId);    			
		    				
		    			TradeOrder income = new TradeOrder();
		    			
		    			UUID uuid = UUID.randomUUID();
		    			// UUID key of the new income record, also passed to updateGenerateDate
		    			// below.
		    			income.setOrderId(uuid.toString());
		    			income.setPrice(salary.getQuantity());
		    			// getAssetName supplies the account id; the same value is used again to
		    			// look up the account whose balance is recomputed.
		    			income.setVenue(salary.getAssetName()); 
		    			income.setOrderType(AccountUtil.formatLogDate(planDate));               			            			
		    			income.setSymbol(salary.getCustodian());            			
		    			income.setClientRef(salary.getCostBasis());
		    			income.setTrader(salary.getMarketValue());
		    									
		    			// Quantity and commission start at zero and the state at "N", mirroring
		    			// the defaults of the cost record.
		    			income.setQuantity(0);
		    			income.setCommission(0);
		    			income.setOrderState("N");
		    			income.setFillNote("");
		    										
		    			IncomeDao incomeDao = new IncomeDao(actParent);
		    			//保存计划收入明细		    			
		    			if(incomeDao.add(income)) {
		    				// Same completion steps as the cost branch: link the plan to the new
		    				// record, clear the plan flag, recompute the balance, show the success
		    				// message.
		    				planDbService.updateGenerateDate(uuid.toString(), planId);		    
		    				
		    				SharedPreferences settings = actParent.getSharedPreferences("PToolPrefsFile", 
		    					Context.MODE_PRIVATE);
		        			SharedPreferences.Editor editor = settings.edit();
		    	    		editor.putBoolean("Plan" + planId, false);
		    	    		editor.commit(); 	    		
		    							    	          	    			
		    				// The income branch has no negative-balance warning; only the credited
		    				// account is recomputed.
		    				AccountRecord assetRecord = accDbService.getObj(salary.getAssetName());
		    				Calendar calendarObj = Calendar.getInstance();
		    				calendarObj.add(Calendar.YEAR, 20); 
		    				assetRecord.setLimit(accDbService.getAccountMoney2(
		    	    				assetRecord, calendarObj, ""));  
		    				//保存
		    				accDbService.update(assetRecord); 
		    				
		    				AccountUtil.showMessage(actParent, actParent.getResources().getString(
		    						R.string.ex_message25), 0, R.drawable.about);
		    			}
		    			
		    		}else{			    			
		    			
		    			// The transfer template loaded for planTemplateId supplies the summary and
		    			// the two account ids.
		    			LedgerEntry account = new LedgerEntry();    			    								
		    			AccountLogTemplateService pAccountLogTemplateService = new 
		    				AccountLogTemplateService(actParent);
		    				
		    			account = pAccountLogTemplateService.getTemplate(planTemplateId);    			
		    			
		    			TransferRecord accountLog = new TransferRecord();
		    			
		    			UUID uuid = UUID.randomUUID();
		    			// UUID key of the new transfer record, also passed to updateGenerateDate
		    			// below.
		    			accountLog.setSource(uuid.toString());			            			
		    			accountLog.setTarget(account.getDescription()); //交易摘要                               			            			
		    			// The amount comes from the plan (planCount), not from the template, and
		    			// the same parsed value is used for the credit update below.
		    			accountLog.setFee(AccountUtil.parseAmount(planCount));
		    			accountLog.setMemo(AccountUtil.formatLogDate(planDate));			            			
		    			// getPostedDate and getValueDate are the two accounts of the transfer;
		    			// both balances are recomputed after the save.
		    			accountLog.setChannel(account.getPostedDate());            			
		    			accountLog.setSequence(account.getValueDate());            								
		    			accountLog.setStatus(account.getReversalRef());			            			 
		    			accountLog.setAmount(0);			            			            			
		    			accountLog.setTax(0);
		    			accountLog.setRemark("N");
		    			accountLog.setTicket("");
		    										
		    			AccountLogDao accountlogDao = new AccountLogDao(actParent);
		    			//保存计划转账明细		    			
		    			if(accountlogDao.addLog(accountLog)) {
		    				planDbService.updateGenerateDate(uuid.toString(), planId);
		    				
		    				SharedPreferences settings = actParent.getSharedPreferences("PToolPrefsFile", 
		    					Context.MODE_PRIVATE);
		        			SharedPreferences.Editor editor = settings.edit();
		    	    		editor.putBoolean("Plan" + planId, false);
		    	    		editor.commit(); 
		    	    		
		    	    		// Only the literal "是" runs CreditDao.updateLock for the posted-date
		    	    		// account with the plan amount, before the balances are recomputed.
		    	    		if (needGenNextCredit.equals("是")) {
		            			CreditDao pCreditDao = new CreditDao(actParent);
		            			pCreditDao.updateLock(account.getPostedDate(), AccountUtil.parseAmount(planCount));		
		            		}		    	    				    					    					    							    	          	    			
		    				AccountRecord assetRecord = accDbService.getObj(account.getPostedDate());
		    				Calendar calendarObj = Calendar.getInstance();
		    				calendarObj.add(Calendar.YEAR, 20); 
		    				assetRecord.setLimit(accDbService.getAccountMoney2(
		    	    				assetRecord, calendarObj, ""));  
		    				//保存
		    				accDbService.update(assetRecord); 
		    	    		
		    				// Reuses calendarObj from the first account, so both balances are
		    				// computed with the same cut-off.
		    				AccountRecord assetRecord2 = accDbService.getObj(account.getValueDate());
		    					assetRecord2.setLimit(accDbService.getAccountMoney2(
		    		    				assetRecord2, calendarObj, ""));  
		    					//保存
		    					accDbService.update(assetRecord2);
		    						                		
		    					AccountUtil.showMessage(actParent, actParent.getResources().getString(
		            					R.string.ex_message25), 0, R.drawable.about);
		    					
		    					// Only the posted-date account is checked for a negative balance;
		    					// the template's getMemo value fills the message placeholder.
		    					if(planRecord.getWorkerPid().equals("是")) {
	    		    				AccountRecord assetRecord3 = accDbService.getObj(account.getPostedDate());
	    		    				if (assetRecord3.getLimit() < 0) {
	    		    					AccountUtil.showMessage(actParent, MessageFormat.format(
	    		    			    			actParent.getResources().getString(R.string.act_message22),
	    		    			    			account.getMemo()), 0, R.drawable.warn);
	    		    				}
	    		    			}
		    			}        				            			            				            		             			            	             
		    		}
	    		}		    		    		    		
    	}catch(Exception e){
    		// The log tag reads "excutePlan()"; callers see only the false result.
    		Log.e("excutePlan()", "计划执行失败！" + e.getMessage());
    		return false;
    	}
    	
    	// Reached both after a direct write and after opening an entry screen.
    	return true;
    }
    
	
	/**构建等于查询条件
	 */
	public static String buildEqualsFilter(String[] values, String pFieldName){
		// Returns "" for an empty array or a single empty string, so callers can append the result
		// to a where clause unconditionally.
		String rtn = "";
		
		// The emptiness test uses values[0] before trimming, so a single " " passes and yields "
		// and ( f = '')".
		if(values.length > 1 || (values.length == 1 && !values[0].equals(""))) {
			rtn += " and ( ";

    		for (int i = 0; i < values.length; i++) {
    			// Each value is trimmed before it is used. Example: values {"A", " 空 "} with field
    			// acc gives " and ( acc = 'A' or acc = '')".
    			String tmpC = values[i].trim();
    			
    			// The literal "空" stands for an empty field value, letting callers match blank
    			// columns.
    			if(tmpC.equals("空")) {
        			tmpC = "";
        		}
    			
    			//转义单引号，避免破坏SQL语句
    			tmpC = tmpC.replace("'", "''");
    			
    			if(i==0) {
    				// pFieldName is inserted as written, without quoting or escaping, so it must
    				// be a column name supplied by code; only the values are escaped.
    				rtn += pFieldName + " = '" + tmpC + "'";
    			}else {
    				rtn += " or " + pFieldName + " = '" + tmpC + "'";
    			}    				
    		}
    		
    		// The closing parenthesis pairs with " and ( " so the OR chain binds as one term
    		// within the caller's where clause.
    		rtn += ")";	
		}					
		
		return rtn;
	}
	
	/**
	 * One editor is shared for the whole loop; each plan's flag is committed before that plan is
	 * run, so executePlan can clear it afterwards.
	 */
	public static void executeAllPlans(Activity actParent){
		SharedPreferences settings = actParent.getSharedPreferences("PToolPrefsFile", 
				Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	List<Map<String,Object>> mapList_Plan = new ArrayList<Map<String,Object>>();
    	List<Map<String,Object>> mapList_PlanDetails = new ArrayList<Map<String,Object>>();
    	PlanService pPlanService = new PlanService(actParent);		        	

    	// loadPlans fills mapList_Plan with one map per plan; the details list is not read here.
    	pPlanService.loadPlans(actParent, mapList_Plan, mapList_PlanDetails);
    	
    	// With no plans the method does nothing and no flags change.
    	if(mapList_Plan.size() > 0){        		
    		for (int i = 0; i < mapList_Plan.size(); i++) {	        			
    			//计划ID      			            			
    			String planId = mapList_Plan.get(i).get("ListPlanId").toString();	        			
    			//计划状态
    			String planStatus = mapList_Plan.get(i).get("ListPlanStatus").toString();	        			
    			//是否需要启用带计划的新建界面
    			String planNeedConfirm = mapList_Plan.get(i).get("ListPlanNeedConfirm").toString();
    			//计划所属的模板
    			String templateId = mapList_Plan.get(i).get("ListPlanTemplateId").toString();
    			//计划定义
    			String countValue = mapList_Plan.get(i).get("ListPlanCount").toString();
    			//是否需要生成下一期
    			String genNextCard = mapList_Plan.get(i).get("ListPlanCreditStages").toString();
    			//计划执行日期
	    		Calendar planDate = (Calendar)mapList_Plan.get(i).get("ListPlanDateValue");
	    		//计划支出、计划收入、计划转账
	    		String planType = mapList_Plan.get(i).get("ListPlanType").toString();
	    		
		    	// Only plans in the status "等待执行" are run; every other plan gets its flag set to
		    	// false so it is not treated as runnable.
		    	if (planStatus.equals("等待执行")){
		    		//设置标志已可以执行计划
		    		editor.putBoolean("Plan" + planId, true);
		    		editor.commit();
		    		// ListPlanType is passed in the planStatus position, and the boolean result is
		    		// ignored, so a failed plan keeps its flag set to true.
		    		executePlan(actParent, planNeedConfirm, planType, planId, templateId,  
						      		  planDate, countValue, genNextCard);
		    	} else {
		    		editor.putBoolean("Plan" + planId, false);
		    		editor.commit();
		    	}
		    }
	   }
	}
	
	/** 数据库备份
	 * @param actParent
	 */
	public static void backupDatabase(Context actParent) {
		// Any exception, including a bad auto_backup_nums value, is logged and swallowed; the
		// caller is not told.
		try{
			CloudConfig pSys_pass = new CloudConfig(actParent);
			String path = "";
			String backupName = "";
			
			// Any value other than "N", including an empty one, turns automatic backup on.
			if (!pSys_pass.getValue("auto_backup").equals("N")) {	
		        path = StoragePaths.accountDir + "an_sysdb.db";//数据库路径
		        String outPath = StoragePaths.backupDir;
		        File folder = new File(outPath);
			    // mkdir creates only the last directory level, so the parent of backupDir must
			    // already exist.
			    if (!folder.exists()) {         	
		        	folder.mkdir();
		        }    		
		        
			    // The timestamp prefix gives each backup its own name; the "-ptool.bkf" suffix is
			    // what listBackupFiles filters on.
			    backupName = AccountUtil.currentTimeStamp() + "-ptool.bkf";
			    
			    outPath += backupName;	    	    
	    	    File db2 = new File(outPath);
	    	    
	    	    // A file with the same name is removed first so the copy starts from an empty
	    	    // target.
	    	    if (db2.exists()) {        	
	    	    	db2.delete();     	
		        }
	    	    
	    	    // copyFile does nothing when the database file is missing, and execution continues
	    	    // to the pruning step.
	    	    copyFile(path, outPath);
				    	     	    
			    //删除多余备份，只保留系统配置指定的值(auto_backup_nums)的个数
			    int maxSaveNum = 10;
			    String firstburnstr = pSys_pass.getValue("auto_backup_nums");
			    if(!firstburnstr.equals("")) {
					maxSaveNum = Integer.parseInt(firstburnstr);
				}
			    
			    // Counts every file in the folder, not only backups. Example: 12 files with
			    // maxSaveNum 10 are sorted newest first and indices 10 and 11, the two oldest, are
			    // deleted.
			    if(folder.listFiles().length > maxSaveNum) {
					File[] sourceFile = folder.listFiles();
					sourceFile = sortByModifiedDesc(sourceFile);
					
					for(int i = maxSaveNum; i < sourceFile.length; i++) {
						sourceFile[i].delete();
					} 
			    }
			    
			    Log.i("DataCommon", "数据库文件备份成功！");
			}
			
			//删除apk文件
			String apkName = pSys_pass.getValue("cloud_mail") + "~" + 
					  pSys_pass.getValue("cloud_password").toUpperCase();
			String outPath2 = StoragePaths.accountDir + apkName + ".apk";
			File apk = new File(outPath2);
			if (apk.exists()) {        	
				apk.delete();     						
	        }
										
		} catch(Exception ex) {
			Log.e("DataCommon", "数据库文件备份失败，" + ex.getMessage());
		}        
	}

	/** 跟据版本号，对数据库的版本变更进行复制处理
	 */
	public static void initDatabase(Context actParent, SystemConfig pMemoryCache) {
		try{
	        // The database lives under StoragePaths.accountDir, outside the app's default database
	        // directory, so it is opened through this path.
	        String path = StoragePaths.accountDir + "an_sysdb.db";
			File folder = new File(StoragePaths.accountDir);		
			if (!folder.exists()) { 
				folder.mkdir();
				Log.i("DataBase Init", "数据库目录创建完毕" + folder.getAbsolutePath());
			}
						
			File db = new File(path);
			// First start: the bundled database is copied and the method returns, so no upgrade
			// step runs on this start.
			if(!db.exists()) {
				//数据库文件从资源文件中载入
				InputStream is = actParent.getResources().openRawResource(R.raw.sysdb);
				FileOutputStream fos = null;
				// Stays false unless both the copy and the close succeed. The finally block then
				// closes the stream and deletes the partial file, so the next start tries the copy
				// again.
				boolean copied = false;
				try {
				fos = new FileOutputStream(path);
				int count = 0;
				byte[] buffer = new byte[8192];
	            // read returns -1 at end of stream; testing > 0 stops on that as well.
	            while((count = is.read(buffer)) > 0) {
	            	fos.write(buffer, 0, count);
	            }
		
				fos.close();
				copied = true;
				} finally {
					if (!copied) {
						if (fos != null) {
							fos.close();
						}
						db.delete();
					}
					// The resource stream is closed on both success and failure.
					is.close();
				}
				Log.i("DataBase Init", "数据库初始化完毕！");
				return;
			} 
				
			CloudConfig pSys_pass = new CloudConfig(actParent);
			// The stored version string is parsed by AccountUtil.parseVersion; the target is taken
			// from pMemoryCache.getMaxTitleLength().
			String fromVersion = pSys_pass.getValue("version"); 
			int nFromVersion = AccountUtil.parseVersion(fromVersion);
			int nToVersion = pMemoryCache.getMaxTitleLength();
				
			// upgradeSchemaV19 writes the target back into the "version" key, so a completed
			// upgrade is not repeated on the next start.
			if(nFromVersion < nToVersion) {
				//跨版本维护，做次数判断
				switch(nFromVersion) {
					case 17:
						//升级17→19
						upgradeSchemaV17(actParent,pMemoryCache);
						upgradeSchemaV18(actParent,pMemoryCache);
						upgradeSchemaV19(actParent,pMemoryCache);
						
						break;
					case 18:
						//升级18→19
						upgradeSchemaV18(actParent,pMemoryCache);
						upgradeSchemaV19(actParent,pMemoryCache);
						
						break;
					case 19:
						//升级19
						upgradeSchemaV19(actParent,pMemoryCache);
						
						break;						
				}
			}
		}catch(Exception ex){
            // V17 and V18 rethrow failures as RuntimeException; they land here, so the remaining
            // steps are skipped and only a log entry is left.
            Log.e("DataBase Init", "数据库无法初始化，错误信息：" + ex.getMessage());
		}		
	}	
	
	public static void restoreDatabase(String pFileName) {
		try{
			//数据库名
	        String path = StoragePaths.accountDir + "an_sysdb.db";
	        // pFileName is resolved relative to the backup folder.
	        String outPath = StoragePaths.backupDir + pFileName;
	        
	        // Canonical paths resolve ".." and links; a name such as "../x" that leads outside the
	        // backup folder is rejected before anything is copied.
	        File backupFolder = new File(StoragePaths.backupDir).getCanonicalFile();
	        File backupFile = new File(outPath).getCanonicalFile();
	        if (!backupFile.getPath().startsWith(backupFolder.getPath() + File.separator)) {
	        	throw new IOException(pFileName);
	        }
	        if (!backupFile.exists()) {
	        	throw new IOException(pFileName);
	        }
	        // The backup is first copied to a ".tmp" file beside the database, so the live file is
	        // removed only after the copy has succeeded.
	        File tmp = new File(path + ".tmp");
	        copyFile(outPath, tmp.getPath());
		        
    	    File db = new File(path);
    	    if(db.exists()) {
    	    	db.delete();
    	    }   
    	    
    	    // The rename puts the restored copy in the database's place. Failures are only logged
    	    // with the file name, and the caller gets no result.
    	    tmp.renameTo(db);
			
		} catch(Exception ex) {
			Log.e("DataCommon", "数据库恢复失败，备份文件名：" + pFileName);
		}        
	}
	
	/**
	 * Copies only when oldPath exists; a missing source returns without error, and the log line at
	 * the end is written in both cases.
	 */
	public static void copyFile(String oldPath, String newPath) throws IOException { 
       InputStream inStream = null; 
       FileOutputStream fs = null; 
           
       if (new File(oldPath).exists()) { //文件存在时 
           try {
           inStream = new FileInputStream(oldPath); //读入原文件 
           // newPath is created, or truncated if it exists.
           fs = new FileOutputStream(newPath); 
           byte[] buffer = new byte[4096]; 
           int bytesum = -1; 
           
           // Copies in 4096-byte chunks until read returns -1 at end of file.
           while ((bytesum = inStream.read(buffer)) != -1) { 
               fs.write(buffer, 0, bytesum); 
           } 
           
           } finally {
               // Both streams are closed on success and on exception; an IOException from reading
               // or writing still reaches the caller.
               if (inStream != null) {
                   inStream.close();
               }
               if (fs != null) {
                   fs.close();
               }
           }
       }
       
       Log.i("DataCommon", oldPath + "文件成功复制到" + newPath);
	}
	
	public static void listBackupFiles(List<Map<String, Object>> pItems) {		
		Map<String,Object> map;
		// The list is cleared first, so a missing or empty folder leaves the caller with an empty
		// list.
		pItems.clear();
		
		File folder2 = new File(StoragePaths.backupDir); 
		
		// Files are listed newest first, and only names containing "-ptool.bkf" become entries
		// holding an icon (ListItemImage) and the file name (ListItemTitle).
		if(folder2.exists() && folder2.listFiles().length > 0) {
			File[] sourceFile = folder2.listFiles();
			sourceFile = sortByModifiedDesc(sourceFile);
			
			for(int i = 0; i < sourceFile.length; i++) {
				if(sourceFile[i].getName().contains("-ptool.bkf")){
					map = new HashMap<String, Object>();

					map.put("ListItemImage", R.drawable.bookkeeping16);
					map.put("ListItemTitle", sourceFile[i].getName());
					
					pItems.add(map);
				}
			}
        }
	}

	/**
     * 根据执行文件的修改时间来进行排序（降序）
     * @return 排序后的文件详细信息列表
     */
    public static File[] sortByModifiedDesc(File[] files) {
    	// Bubble sort that works in place and returns the same array. Each pass carries the oldest
    	// remaining file to the end; equal times are never swapped.
    	for (int i = 0; i < files.length; i++) {
    		boolean swap = false;
            for (int j = 0; j < files.length - 1 - i; j++) {//交换两数的位置 
                if (files[j].lastModified() < files[j + 1].lastModified()) {              	
                    File temp = files[j];
                    files[j] = files[j + 1];
                    files[j + 1] = temp;
                    swap = true;
                }
            }
            
            // A pass with no swap means the order is final; setting i to the length ends the outer
            // loop. Example: times [1,3,2] become [3,2,1] in the first pass, and the second pass
            // ends the sort.
            if(!swap) {//没有被交换时，说明数列已然有序
            	i = files.length;
            }
        }
        
        return files;
    }

	/**构建模糊查询条件
	 */
	public static String buildLikeFilter(String[] values, String pFieldName){
		// Unlike buildEqualsFilter, blank entries are skipped and "空" gets no special meaning.
		String rtn = "";
		
		// The test compares values[0] with "" by reference; the first flag below is what actually
		// decides whether any condition is built.
		if(values.length > 1 || (values.length == 1 && values[0] != "")) {
			rtn += " and ( ";

			boolean first = true;
			for (int i = 0; i < values.length; i++) {
				// Example: values {"food", "", "taxi"} with field mark gives " and ( mark like
				// '%food%' or mark like '%taxi%')".
				if(!values[i].trim().equals("")) {
					if(first) {
						first = false;
						// Single quotes are doubled; % and _ inside a value still act as LIKE
						// wildcards.
						rtn += pFieldName + " like '%" + values[i].trim().replace("'", "''") + "%'";
					}else {
						rtn += " or " + pFieldName + " like '%" + values[i].trim().replace("'", "''") + "%'";
					}
				}    				
			}
			
			// When every value was blank, first is still true and the half-built " and ( " is
			// discarded in favour of "".
			if(first) {
				rtn = "";
			}else {
				rtn += ")";
			}
		}					
		
		return rtn;
	}
	
	public static void backupToExternalStorage(Context actParent) {
		try{
			CloudConfig pSys_pass = new CloudConfig(actParent);
			
			// Runs only when automatic backup is enabled, using the same rule as backupDatabase.
			if (!pSys_pass.getValue("auto_backup").equals("N")) {
				BackupManager backupManager = BackupManager.getInstance();
				StorageDevice defaultStorage = backupManager.getStorageDevice();
				
				// No storage device means the method returns with no message and no log entry.
				if(defaultStorage == null) {
					return; //不提示信息
				}
				
				// The copy is made only when the default device is not the primary external
				// storage directory.
				if (!defaultStorage.getPath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			        String path = StoragePaths.accountDir + "an_sysdb.db";//数据库路径
			        String outPath = defaultStorage.getPath() + "/币多备份/";
			        File folder = new File(outPath);
				    if (!folder.exists()) {         	
			        	folder.mkdir();
			        }    		
			        // Same naming as backupDatabase, so these files also match the "-ptool.bkf"
			        // filter.
			        String backupName = AccountUtil.currentTimeStamp() + "-ptool.bkf";
				    outPath = defaultStorage.getPath() + "/币多备份/" + backupName;	    	    
		    	    File db2 = new File(outPath);
		    	    
		    	    if (db2.exists()) {        	
		    	    	db2.delete();   	
			        }
		    	    
		    	    copyFile(path, outPath);		    	    			    	
		    	    
		    	    //删除多余备份，只保留系统配置指定的值(auto_backup_nums)的个数
		    	    int maxSaveNum = 10;
				    String firstburnstr = pSys_pass.getValue("auto_backup_nums");
				    if(!firstburnstr.equals("")) {
						maxSaveNum = Integer.parseInt(firstburnstr);
					}
				    
				    if(folder.listFiles().length > maxSaveNum) {
				    	String backDir = defaultStorage.getPath() + "/币多备份/";
						// folder2 is the same directory as folder, listed again for sorting.
						File folder2 = new File(backDir);
						File[] sourceFile = folder2.listFiles();
						sourceFile = sortByModifiedDesc(sourceFile);
						
						for(int i = maxSaveNum; i < sourceFile.length; i++) {
							sourceFile[i].delete();
						} 
				    }
		    	    
		    	    Log.i("DataCommon", "数据库文件备份成功！");
				}				
		    }	
											
		} catch(Exception ex) {
			Log.e("DataCommon", "数据库文件备份失败，" + ex.getMessage());
		}        
	}	
	
	/** 执行多个版本跨越的自动数据自检
	 */
	public static void runDataSelfCheck(Context actParent, SystemConfig pMemoryCache) {
		// Runs all three steps regardless of the stored version. Each step first checks
		// sqlite_master and rebuilds only tables that lack the new column, so repeating it leaves
		// upgraded tables alone.
		try{
			upgradeSchemaV17(actParent,pMemoryCache);
			upgradeSchemaV18(actParent,pMemoryCache);
			upgradeSchemaV19(actParent,pMemoryCache);
		}catch(RuntimeException e){
			// Catches the RuntimeException that V17 and V18 rethrow; V19 only logs its own errors,
			// so a V19 failure does not stop the message below.
			Log.e("runDataSelfCheck()", "数据自检失败！" + e.getMessage());
			return;
		}
							  
		// actParent must be an Activity; the cast sits outside the try, so any other Context
		// throws a ClassCastException to the caller.
		AccountUtil.showMessage((Activity)actParent, "数据自检无误，欢迎您使用《币多》！", 0, 
				R.drawable.about);
	}
	
	public static void vacuumDatabase(Context actParent) {
		DatabaseHelper databaseHelper =  new DatabaseHelper(actParent);		
		// VACUUM cannot run inside a transaction, so none is started here.
		SQLiteDatabase db = databaseHelper.openDatabase();
		
		try{
			//数据库压缩
			db.execSQL("VACUUM");
		}catch(Exception e){
			Log.e("VACUUMDB()", "压缩数据库失败！" + e.getMessage());
		}finally{    	
			// Closed in finally, so the handle is released whether or not VACUUM succeeded.
			db.close();
		}
	}
	
	//17系列数据库升级
	private static void upgradeSchemaV17(Context actParent, SystemConfig pMemoryCache){
		// Each table is rebuilt by copying its rows into a tmp_ table, dropping it, creating it
		// again with the new columns, copying the rows back with default values, and dropping the
		// temporary table.
		DatabaseHelper databaseObj = new DatabaseHelper(actParent);
		//以写读形式打开数据库
    	SQLiteDatabase db = databaseObj.openWritableDatabase(); 
    	
    	// All rebuilds share one transaction. If any statement fails, endTransaction runs without
    	// setTransactionSuccessful and every table rebuilt so far is rolled back.
    	db.beginTransaction();
		
		try{
			// The test looks for "icon_name" as a substring of the stored CREATE statement; a
			// count of 0 means the column is missing and the table needs rebuilding.
			Cursor myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
				"cost_items" + "' and sql like '%" + "icon_name" + "%'", null);
			
			if(myCursor.getCount() == 0){
				//cost_items表重建	
				db.execSQL("create table tmp_cost_items (item_id				    nvarchar(36)  not null constraint pk_item_tmp primary key unique," +
						"item_category			nvarchar(36)  null," +
						"item_name			    nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						")");
				
				// Columns are listed by name so the copy does not depend on column order.
				db.execSQL("INSERT INTO tmp_cost_items select item_id,item_category,item_name,active,sequence,last_md_date,has_synced from cost_items");
				db.execSQL("drop table cost_items");
				
				db.execSQL("create table cost_items (item_id				    nvarchar(36)  not null constraint pk_item primary key unique," +
						"item_category			nvarchar(36)  null," +
						"item_name			    nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"icon_name			    nvarchar(20) null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						")");
				
				// The new icon_name column is placed before last_md_date and filled with '' for
				// existing rows.
				db.execSQL("INSERT INTO cost_items select item_id,item_category,item_name,active,sequence,'',last_md_date,has_synced from tmp_cost_items");
				db.execSQL("drop table tmp_cost_items");
				
				Log.i("updateForVersion17()", "支出项目升级成功！");					
			}
			
			// Each cursor is closed before the variable is reused for the next table check.
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"cost_category" + "' and sql like '%" + "icon_name" + "%'", null);
										
			if(myCursor.getCount() == 0){
				db.execSQL("create table tmp_cost_category (category_id				nvarchar(36)  not null constraint pk_category_tmp primary key unique," +
						"category_name			nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						");");
				
				db.execSQL("INSERT INTO tmp_cost_category select category_id,category_name,active,sequence,last_md_date,has_synced from " + 
						"cost_category");
				
				db.execSQL("drop table " + "cost_category");
				
				db.execSQL("create table cost_category (category_id				nvarchar(36)  not null constraint pk_category primary key unique," +
						"category_name			nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"icon_name			    nvarchar(20) null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						");");
				
				db.execSQL("INSERT INTO cost_category select category_id,category_name,active,sequence,'',last_md_date,has_synced from tmp_cost_category");
				db.execSQL("drop table tmp_cost_category");
				
				Log.i("updateForVersion17()", "支出类型升级成功！");					
			}
			
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"income_type" + "' and sql like '%" + "icon_name" + "%'", null);
			
			if(myCursor.getCount() == 0){
				db.execSQL("create table tmp_income_type (type_id				    nvarchar(36)  not null constraint pk_income_type_tmp primary key unique," +
						"type_name			    nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						")");
				
				db.execSQL("INSERT INTO tmp_income_type select type_id,type_name,active,sequence,last_md_date,has_synced from " + 
						"income_type");
				
				db.execSQL("drop table " + "income_type");
				
				db.execSQL("create table income_type (type_id				    nvarchar(36)  not null constraint pk_income_type primary key unique," +
						"type_name			    nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"icon_name			    nvarchar(20) null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						")");
				
				db.execSQL("INSERT INTO income_type select type_id,type_name,active,sequence,'',last_md_date,has_synced from tmp_income_type");
				db.execSQL("drop table tmp_income_type");
				
				Log.i("updateForVersion17()", "收入类型升级成功！");					
			}
			
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"cost_for" + "' and sql like '%" + "icon_name" + "%'", null);
								
			if(myCursor.getCount() == 0){				
				db.execSQL("create table tmp_cost_for (for_id				    nvarchar(36)  not null constraint pk_for_tmp primary key unique," +
						"for_name			        nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						")");
				
				db.execSQL("INSERT INTO tmp_cost_for select for_id,for_name,active,sequence,last_md_date,has_synced from cost_for");
				db.execSQL("drop table cost_for");
				
				db.execSQL("create table cost_for (for_id				    nvarchar(36)  not null constraint pk_for primary key unique," +
						"for_name			        nvarchar(20) null," +
						"active			        nvarchar(1)  null," +
						"sequence			        int  null," +
						"icon_name			    nvarchar(20) null," +
						"last_md_date             datetime     null," +
						"has_synced               nvarchar(1)  null" +
						")");
				
				db.execSQL("INSERT INTO cost_for select for_id,for_name,active,sequence,'',last_md_date,has_synced from tmp_cost_for");
				db.execSQL("drop table tmp_cost_for");
				
				Log.i("updateForVersion17()", "支出对象升级成功！");					
			}
			
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"cost_details" + "' and sql like '%" + "latitude" + "%'", null);
						
			// cost_details gains latitude, longitude, has_map and map_id, which the INSERT below
			// fills with 0, 0, 'N' and ''.
			if(myCursor.getCount() == 0){				
				db.execSQL("create table tmp_cost_details (detail_id				nvarchar(36)  not null constraint pk_detail_tmp primary key unique," +
						"category     			nvarchar(36)   null," +
						"item         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"cost_count   			float         null," +
						"cost_for        			nvarchar(36)   null," +
						"cost_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO tmp_cost_details select detail_id,category,item,account_id,happen_date,cost_count,cost_for,cost_flag,mark,last_md_date,has_synced from cost_details");
				db.execSQL("drop table cost_details");
				
				db.execSQL("create table cost_details (detail_id				nvarchar(36)  not null constraint pk_detail primary key unique," +
						"category     			nvarchar(36)   null," +
						"item         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"cost_count   			float         null," +
						"cost_for        			nvarchar(36)   null," +
						"cost_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO cost_details select detail_id,category,item,account_id,happen_date,cost_count,cost_for,cost_flag,mark," +
						"0,0,'N','',last_md_date,has_synced from tmp_cost_details");
				db.execSQL("drop table tmp_cost_details");
				
				Log.i("updateForVersion17()", "支出明细升级成功！");					
			}
			
			myCursor.close();
			// A tmp_income_details table left in place would make the create statement below fail,
			// so it is dropped first when present.
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"tmp_income_details" + "' " , null);
			
			if(myCursor.getCount() == 1){				
				db.execSQL("drop table tmp_income_details");
			}
			
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"income_details" + "' and sql like '%" + "latitude" + "%'", null);
						
			if(myCursor.getCount() == 0){				
				db.execSQL("create table tmp_income_details (detail_id				nvarchar(36)  not null constraint pk_income_detail_tmp primary key unique," +
						"type         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"income_count   			float         null," +
						"income_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO tmp_income_details select detail_id,type,account_id,happen_date,income_count,income_flag,mark,last_md_date,has_synced from income_details");
				db.execSQL("drop table income_details");
				
				db.execSQL("create table income_details (detail_id				nvarchar(36)  not null constraint pk_income_detail primary key unique," +
						"type         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"income_count   			float         null," +
						"income_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO income_details select detail_id,type,account_id,happen_date,income_count,income_flag,mark," +
						"0,0,'N','',last_md_date,has_synced from tmp_income_details");
				db.execSQL("drop table tmp_income_details");
				
				Log.i("updateForVersion17()", "收入明细升级成功！");					
			}
			
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"account_log" + "' and sql like '%" + "latitude" + "%'", null);
										
			if(myCursor.getCount() == 0){	
				db.execSQL("create table tmp_account_log (log_id				    nvarchar(36)    not null constraint pk_account_log_tmp primary key unique," +
						"log_name    			    nvarchar(30)    null," +
						"log_count	            float           null," +
						"log_date                 datetime        null," +
						"account_from     		nvarchar(36)    null," +
						"account_to     			nvarchar(36)    null," +
						"mark     				nvarchar(100)   null," +
						"is_closed   				nvarchar(1)     null," +
						"last_md_date             datetime        null," +
						"has_synced               nvarchar(1)     null" +
						")");
				
				db.execSQL("INSERT INTO tmp_account_log select log_id,log_name,log_count,log_date,account_from,account_to,mark,is_closed,last_md_date,has_synced from account_log");
				db.execSQL("drop table account_log");
				
				db.execSQL("create table account_log (log_id				    nvarchar(36)    not null constraint pk_account_log primary key unique," +
						"log_name    			    nvarchar(30)    null," +
						"log_count	            float           null," +
						"log_date                 datetime        null," +
						"account_from     		nvarchar(36)    null," +
						"account_to     			nvarchar(36)    null," +
						"mark     				nvarchar(100)   null," +
						"is_closed   				nvarchar(1)     null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime        null," +
						"has_synced               nvarchar(1)     null" +
						")");
				
				// account_log keeps its existing columns, and the four location columns get the
				// same defaults as the detail tables.
				db.execSQL("INSERT INTO account_log select log_id,log_name,log_count,log_date,account_from,account_to,mark,is_closed" +
						",0,0,'N','',last_md_date,has_synced from tmp_account_log");
				db.execSQL("drop table tmp_account_log");
				
				Log.i("updateForVersion17()", "转账明细升级成功！");					
			}
			myCursor.close();
									
			// 事务执行成功
    		db.setTransactionSuccessful();
		}catch(Exception e){
    		Log.e("updateForVersion17()", "数据库升级失败！" + e.getMessage());
    		// Wrapping in RuntimeException lets initDatabase and runDataSelfCheck stop the chain
    		// before V18 runs.
    		throw new RuntimeException(e);
		}finally{
    		// 结束事务
    		db.endTransaction();
    		// Each upgrade step opens and closes its own database handle.
    		db.close();
		}
	}
	
	//清空所有记录
	public static Boolean clearAllData(Context context) {
		// All deletes run in one transaction, so a failing statement rolls everything back and the
		// method returns false.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = databaseHelper.openDatabase();
		database.beginTransaction();
		
		try{			
			// Rows are deleted but the tables themselves remain, so the schema and its version are
			// unchanged.
			database.execSQL("delete from cost_category"); //支出分类	
				
			database.execSQL("delete from cost_details"); //支出明细		
					
			database.execSQL("delete from cost_template"); //支出模板			
					
			database.execSQL("delete from cost_for"); //支出对象			
					
			database.execSQL("delete from cost_items"); //支出项目			
			
			database.execSQL("delete from income_type"); //收入类型		
			
			database.execSQL("delete from account"); //账户		
				
			database.execSQL("delete from account_amount_log"); //账户流水		
			
			database.execSQL("delete from income_details"); //收入明细		
			
			database.execSQL("delete from account_log"); //转账记录		
			
			database.execSQL("delete from account_log_back"); //转账备份记录		
			
			database.execSQL("delete from account_log_template"); //转账模板		
			
			database.execSQL("delete from income_template"); //收入模板			
						
			database.execSQL("delete from plan"); //计划定义		
			
			database.execSQL("delete from note");
			
			database.execSQL("delete from tickler"); //备忘录		
			
			database.execSQL("delete from credit"); //信用卡		
			
			database.execSQL("delete from agency");
			
			database.execSQL("delete from sys_word");
			
			database.execSQL("delete from dbcase_type");
			
			database.execSQL("delete from dbcase_chars");
			
			database.execSQL("delete from dbcase_chars_math");
			
			database.execSQL("delete from dbcase_values");
			
			database.execSQL("delete from dbcase_data");
				
			// sys_pass keeps its other settings; only these four fee_* keys are removed.
			database.execSQL("delete from sys_pass " +
						  " where pass_id = 'fee_cost_for'");
			
			database.execSQL("delete from sys_pass " +
						  " where pass_id = 'fee_cost_flag'");
			
			database.execSQL("delete from sys_pass " +
						  " where pass_id = 'fee_cost_category'");
			
			database.execSQL("delete from sys_pass " +
						  " where pass_id = 'fee_cost_item'");
			
			//收入支出信息
			database.execSQL("update sys_pass set pass_value = 'N' " +
						  		"where pass_id = 'show_fee'"); 

			// 事务执行成功
			database.setTransactionSuccessful();
		}catch(Exception e){
			Log.e("getNewDB()", "清除数据库失败！" + e.getMessage());
			// The finally block still ends the transaction and closes the database before false is
			// returned.
			return false;
		}finally{
			database.endTransaction();
			database.close();
		}
		
		return true;
	}
	
	
	//18系列数据库升级
	private static void upgradeSchemaV18(Context actParent, SystemConfig pMemoryCache){
		// Same rebuild pattern as upgradeSchemaV17. is_closed and picture are added to
		// cost_details and income_details, and picture to account_log.
		DatabaseHelper databaseObj = new DatabaseHelper(actParent);
		//以写读形式打开数据库
    	SQLiteDatabase db = databaseObj.openWritableDatabase(); 
    	
    	db.beginTransaction();
		
		try{
			Cursor myCursor = null;
							
			// The table copied here must already hold latitude, longitude, has_map and map_id from
			// V17, or the INSERT below fails.
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"cost_details" + "' and sql like '%" + "is_closed" + "%'", null);
						
			if(myCursor.getCount() == 0){				
				db.execSQL("create table tmp_cost_details (detail_id				nvarchar(36)  not null constraint pk_detail_tmp primary key unique," +
						"category     			nvarchar(36)   null," +
						"item         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"cost_count   			float         null," +
						"cost_for        			nvarchar(36)   null," +
						"cost_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO tmp_cost_details select detail_id,category,item,account_id,happen_date,cost_count,cost_for,cost_flag,mark," +
						"latitude,longitude,has_map,map_id,last_md_date,has_synced from cost_details");
				
				db.execSQL("drop table cost_details");
				
				db.execSQL("create table cost_details (detail_id				nvarchar(36)  not null constraint pk_detail primary key unique," +
						"category     			nvarchar(36)   null," +
						"item         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"cost_count   			float         null," +
						"cost_for        			nvarchar(36)   null," +
						"cost_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"is_closed     				nvarchar(1) null," +
						"picture     				nvarchar(100) null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				// Existing rows get '否' for is_closed and '' for picture.
				db.execSQL("INSERT INTO cost_details select detail_id,category,item,account_id,happen_date,cost_count,cost_for,cost_flag,mark," +
						"latitude,longitude,has_map,map_id,'否','',last_md_date,has_synced from tmp_cost_details");
				db.execSQL("drop table tmp_cost_details");
				
				Log.i("updateForVersion18()", "支出明细升级成功！");					
			}
			
			myCursor.close();
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"income_details" + "' and sql like '%" + "is_closed" + "%'", null);
						
			if(myCursor.getCount() == 0){				
				db.execSQL("create table tmp_income_details (detail_id				nvarchar(36)  not null constraint pk_income_detail_tmp primary key unique," +
						"type         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"income_count   			float         null," +
						"income_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO tmp_income_details select detail_id,type,account_id,happen_date,income_count," +
						"income_flag,mark,latitude,longitude,has_map,map_id,last_md_date,has_synced from income_details");
				db.execSQL("drop table income_details");
				
				db.execSQL("create table income_details (detail_id				nvarchar(36)  not null constraint pk_income_detail primary key unique," +
						"type         			nvarchar(36)   null," +
						"account_id      			nvarchar(36)   null," +
						"happen_date			    datetime      null," +
						"income_count   			float         null," +
						"income_flag        		nvarchar(30)  null," +
						"mark     				nvarchar(100) null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"is_closed     				nvarchar(1) null," +
						"picture     				nvarchar(100) null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO income_details select detail_id,type,account_id,happen_date,income_count,income_flag,mark," +
						"latitude,longitude,has_map,map_id,'否','',last_md_date,has_synced from tmp_income_details");
				db.execSQL("drop table tmp_income_details");
				
				Log.i("updateForVersion18()", "收入明细升级成功！");					
			}
			
			myCursor.close();
			// account_log already has is_closed from V17, so its test looks for picture instead.
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"account_log" + "' and sql like '%" + "picture" + "%'", null);
										
			if(myCursor.getCount() == 0){	
				db.execSQL("create table tmp_account_log (log_id				    nvarchar(36)    not null constraint pk_account_log_tmp primary key unique," +
						"log_name    			    nvarchar(30)    null," +
						"log_count	            float           null," +
						"log_date                 datetime        null," +
						"account_from     		nvarchar(36)    null," +
						"account_to     			nvarchar(36)    null," +
						"mark     				nvarchar(100)   null," +
						"is_closed   				nvarchar(1)     null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime        null," +
						"has_synced               nvarchar(1)     null" +
						")");
				
				db.execSQL("INSERT INTO tmp_account_log select log_id,log_name,log_count,log_date,account_from,account_to," +
						"mark,is_closed,latitude,longitude,has_map,map_id,last_md_date,has_synced from account_log");
				db.execSQL("drop table account_log");
				
				db.execSQL("create table account_log (log_id				    nvarchar(36)    not null constraint pk_account_log primary key unique," +
						"log_name    			    nvarchar(30)    null," +
						"log_count	            float           null," +
						"log_date                 datetime        null," +
						"account_from     		nvarchar(36)    null," +
						"account_to     			nvarchar(36)    null," +
						"mark     				nvarchar(100)   null," +
						"is_closed   				nvarchar(1)     null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"picture     				nvarchar(100) null," +
						"last_md_date             datetime        null," +
						"has_synced               nvarchar(1)     null" +
						")");
				
				db.execSQL("INSERT INTO account_log select log_id,log_name,log_count,log_date,account_from,account_to,mark,is_closed" +
						",latitude,longitude,has_map,map_id,''," +
						"last_md_date,has_synced from tmp_account_log");
				db.execSQL("drop table tmp_account_log");
				
				Log.i("updateForVersion18()", "转账明细升级成功！");					
			}
			myCursor.close();
						
			// 事务执行成功
    		db.setTransactionSuccessful();
		}catch(Exception e){
    		Log.e("updateForVersion18()", "数据库升级失败！" + e.getMessage());
    		// As in V17, the failure is rethrown and the rolled-back transaction leaves all three
    		// tables unchanged.
    		throw new RuntimeException(e);
		}finally{
    		// 结束事务
    		db.endTransaction();
    		db.close();
		}
	}
	
	
	//载入信用卡记录
    public static void loadRecords(Context actParent) {
    	// Fills two local lists through CreditDao.queryAllWithDetail; nothing is returned to the
    	// caller.
    	List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
    	List<Map<String,Object>> mapList_details = new ArrayList<Map<String,Object>>();    			    			
		CreditDao pCreditDao = new CreditDao(actParent);
		pCreditDao.queryAllWithDetail(actParent, mapList, mapList_details);    		
    }
    
    //19系列数据库升级
    private static void upgradeSchemaV19(Context actParent, SystemConfig pMemoryCache){
		// Adds location columns to tickler with the same rebuild pattern, then records the target
		// version.
		DatabaseHelper databaseObj = new DatabaseHelper(actParent);
		//以写读形式打开数据库
    	SQLiteDatabase db = databaseObj.openWritableDatabase(); 
    	
    	db.beginTransaction();
		
		try{
			Cursor myCursor = null;
							
			myCursor = db.rawQuery("select tbl_name from sqlite_master where type = 'table' and tbl_name = '" + 
					"tickler" + "' and sql like '%" + "latitude" + "%'", null);
						
			// Existing tickler rows get 0, 0, 'N' and '' for the four location columns.
			if(myCursor.getCount() == 0){
				
				db.execSQL("create table tmp_tickler (tickler_id			    nvarchar(36)    not null constraint pk_tickler_tmp primary key unique," +
						"tickler_type             nvarchar(30)    null," +
						"tickler_title            nvarchar(50)    null," +
						"tickler_content			ntext           null," +
						"tickler_paint			ntext           null," +
						"tickler_date             datetime        null," +
						"last_md_date             datetime        null," +
						"has_synced               nvarchar(1)     null" +
						")");
				
				db.execSQL("INSERT INTO tmp_tickler select tickler_id,tickler_type,tickler_title,tickler_content," +
						"tickler_paint,tickler_date,last_md_date,has_synced from tickler");
				
				db.execSQL("drop table tickler");
				
				db.execSQL("create table tickler (tickler_id			    nvarchar(36)    not null constraint pk_tickler primary key unique," +
						"tickler_type             nvarchar(30)    null," +
						"tickler_title            nvarchar(50)    null," +
						"tickler_content			ntext           null," +
						"tickler_paint			ntext           null," +
						"tickler_date             datetime        null," +
						"latitude		   			double        null," +
						"longitude	   			double        null," +
						"has_map		   			nvarchar(1)   null," +
						"map_id		   			nvarchar(40)  null," +
						"last_md_date             datetime      null," +
						"has_synced               nvarchar(1)   null" +
						")");
				
				db.execSQL("INSERT INTO tickler select tickler_id,tickler_type,tickler_title,tickler_content,tickler_paint,tickler_date," +
						"0,0,'N','',last_md_date,has_synced from tmp_tickler");
				db.execSQL("drop table tmp_tickler");
				
				Log.i("updateForVersion19()", "备忘录升级成功！");					
			}
			
			myCursor.close();
			// Runs whether or not tickler was rebuilt, so calling this step on an up-to-date
			// database still stores the target version. The value is bound as a parameter, not
			// joined into the SQL.
			db.execSQL("update sys_pass set pass_value = ? where pass_id = ?", new Object[]{pMemoryCache.getMaxTitleLength(), "version"});
						
			// 事务执行成功
    		db.setTransactionSuccessful();
		}catch(Exception e){
    		// Errors are only logged. The rollback also undoes the version update, so the same
    		// upgrade is tried again on the next start, while callers carry on.
    		Log.e("updateForVersion19()", "数据库升级失败！" + e.getMessage());
		}finally{
    		// 结束事务
    		db.endTransaction();
    		db.close();
		}
	}

	//更新计划的执行状态开关
    public static void syncPlanStatusFlags(Context actParent){
    	// Refreshes each plan's "Plan"+id flag with the same rule as executeAllPlans, without
    	// running any plan.
    	SharedPreferences settings = actParent.getSharedPreferences("PToolPrefsFile", 
				Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	List<Map<String,Object>> mapList_Plan = new ArrayList<Map<String,Object>>();
    	List<Map<String,Object>> mapList_PlanDetails = new ArrayList<Map<String,Object>>();
    	PlanService pPlanService = new PlanService(actParent);		        	

    	pPlanService.loadPlans(actParent, mapList_Plan, mapList_PlanDetails);
    	
    	if(mapList_Plan.size() > 0){        		
    		for (int i = 0; i<mapList_Plan.size(); i++) {	        			
    			//计划ID      			            			
    			String planId = mapList_Plan.get(i).get("ListPlanId").toString();	        			
    			//计划状态
    			String planStatus = mapList_Plan.get(i).get("ListPlanStatus").toString();
		    	// "等待执行" sets the flag to true; every other status sets it to false, so flags left
		    	// by earlier runs are overwritten.
		    	if (planStatus.equals("等待执行")){
		    		//设置标志已可以执行计划
		    		editor.putBoolean("Plan" + planId, true);
		    		editor.commit();
		    	} else {
		    		editor.putBoolean("Plan" + planId, false);
		    		editor.commit();
		    	}
		    }
	   }
	}
}
