package ptool.account.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库 an_sysdb.db（位于 StoragePaths.accountDir）的打开与建库。
 * 首次启动时 DataMaintenance.initDatabase 把 R.raw.sysdb（由 SCHEMA、SEED 建成的库文件）复制到该位置；
 * 文件不存在时直接打开，则由 onCreate 按同样的语句建库。表结构的后续变更由 DataMaintenance 依据
 * sys_pass 中的 version 处理，这里的 VERSION 只是 SQLiteOpenHelper 的建库标记。
 * 每个 new DatabaseHelper 持有自己的连接，调用方用完后 close()。
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DB_FILE = "an_sysdb.db";

	public static final int VERSION = 1;

	/** 表结构，与 DataMaintenance 中最新一版（version 20）的建表语句一致 */
	public static final String[] SCHEMA = {
		"create table sys_pass (pass_id nvarchar(50) not null constraint pk_sys_pass primary key unique, pass_value nvarchar(200) null)",
		"create table account (account_id nvarchar(36) not null constraint pk_account primary key unique, account_name nvarchar(30) null, if_count nvarchar(1) null, active nvarchar(1) null, sequence int null, account_amount float null, set_date datetime null, mark nvarchar(100) null, icon_name nvarchar(20) null, account_remain float null, account_type nvarchar(2) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table account_amount_log (log_id nvarchar(36) not null constraint pk_account_amount_log primary key unique, account_id nvarchar(36) null, account_amount float null, set_date datetime null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table account_log (log_id nvarchar(36) not null constraint pk_account_log primary key unique, log_name nvarchar(30) null, log_count float null, log_date datetime null, account_from nvarchar(36) null, account_to nvarchar(36) null, mark nvarchar(100) null, is_closed nvarchar(1) null, latitude double null, longitude double null, has_map nvarchar(1) null, map_id nvarchar(40) null, picture nvarchar(100) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table account_log_back (back_id nvarchar(36) not null constraint pk_account_log_back primary key unique, log_from nvarchar(36) null, log_to nvarchar(36) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table account_log_template (template_id nvarchar(36) not null constraint pk_account_log_template primary key unique, template_name nvarchar(30) null, log_name nvarchar(30) null, log_count float null, account_from nvarchar(36) null, account_to nvarchar(36) null, mark nvarchar(100) null, for_edit nvarchar(1) null, for_plan nvarchar(1) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table cost_category (category_id nvarchar(36) not null constraint pk_category primary key unique, category_name nvarchar(20) null, active nvarchar(1) null, sequence int null, icon_name nvarchar(20) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table cost_items (item_id nvarchar(36) not null constraint pk_item primary key unique, item_category nvarchar(36) null, item_name nvarchar(20) null, active nvarchar(1) null, sequence int null, icon_name nvarchar(20) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table cost_for (for_id nvarchar(36) not null constraint pk_for primary key unique, for_name nvarchar(20) null, active nvarchar(1) null, sequence int null, icon_name nvarchar(20) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table cost_details (detail_id nvarchar(36) not null constraint pk_detail primary key unique, category nvarchar(36) null, item nvarchar(36) null, account_id nvarchar(36) null, happen_date datetime null, cost_count float null, cost_for nvarchar(36) null, cost_flag nvarchar(30) null, mark nvarchar(100) null, latitude double null, longitude double null, has_map nvarchar(1) null, map_id nvarchar(40) null, is_closed nvarchar(1) null, picture nvarchar(100) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table cost_template (template_id nvarchar(36) not null constraint pk_cost_template primary key unique, template_name nvarchar(30) null, category nvarchar(36) null, item nvarchar(36) null, account_id nvarchar(36) null, cost_count float null, cost_for nvarchar(36) null, cost_flag nvarchar(30) null, mark nvarchar(100) null, for_edit nvarchar(1) null, for_plan nvarchar(1) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table income_type (type_id nvarchar(36) not null constraint pk_income_type primary key unique, type_name nvarchar(20) null, active nvarchar(1) null, sequence int null, icon_name nvarchar(20) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table income_details (detail_id nvarchar(36) not null constraint pk_income_detail primary key unique, type nvarchar(36) null, account_id nvarchar(36) null, happen_date datetime null, income_count float null, income_flag nvarchar(30) null, mark nvarchar(100) null, latitude double null, longitude double null, has_map nvarchar(1) null, map_id nvarchar(40) null, is_closed nvarchar(1) null, picture nvarchar(100) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table income_template (template_id nvarchar(36) not null constraint pk_income_template primary key unique, template_name nvarchar(30) null, type nvarchar(36) null, account_id nvarchar(36) null, income_count float null, income_flag nvarchar(30) null, mark nvarchar(100) null, for_edit nvarchar(1) null, for_plan nvarchar(1) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table plan (plan_id nvarchar(36) not null constraint pk_plan primary key unique, plan_name nvarchar(30) null, plan_type nvarchar(10) null, template_id nvarchar(36) null, execute_date datetime null, range_days int null, need_confirm nvarchar(1) null, period int null, period_type nvarchar(2) null, active nvarchar(1) null, credit_id nvarchar(36) null, for_credit_stages nvarchar(1) null, short_remind nvarchar(1) null, not_weekend nvarchar(1) null, generate_date datetime null, detail_id nvarchar(36) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table credit_bank (bank_id nvarchar(36) not null constraint pk_credit_bank primary key unique, bank_name nvarchar(30) null, credit_type int null, account_begin int null, account_end int null, account_date int null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table credit (credit_id nvarchar(36) not null constraint pk_credit primary key unique, credit_number nvarchar(30) null, credit_name nvarchar(30) null, account_id nvarchar(36) null, credit_bank nvarchar(36) null, account_begin int null, account_end int null, account_date int null, credit_line int null, credit_lock float null, remind nvarchar(1) null, remind_time nvarchar(10) null, icon_name nvarchar(20) null, mark nvarchar(100) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table agency (agency_id nvarchar(36) not null constraint pk_agency primary key unique, agency_name nvarchar(30) null, account_id nvarchar(36) null, cost_category nvarchar(36) null, cost_item nvarchar(36) null, deduct_date int null, period int null, remind nvarchar(1) null, remind_time nvarchar(10) null, remind_type nvarchar(2) null, icon_name nvarchar(20) null, mark nvarchar(100) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table tickler (tickler_id nvarchar(36) not null constraint pk_tickler primary key unique, tickler_type nvarchar(30) null, tickler_title nvarchar(50) null, tickler_content ntext null, tickler_paint ntext null, tickler_date datetime null, latitude double null, longitude double null, has_map nvarchar(1) null, map_id nvarchar(40) null, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table note (note_date datetime not null constraint pk_note primary key unique, note_content ntext null, last_md_date datetime null, has_synced nvarchar(1) null)",
		// 以下各表在代码中只被 clearAllData 清空
		"create table sys_word (word_id nvarchar(36) not null constraint pk_sys_word primary key unique, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table dbcase_type (type_id nvarchar(36) not null constraint pk_dbcase_type primary key unique, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table dbcase_chars (chars_id nvarchar(36) not null constraint pk_dbcase_chars primary key unique, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table dbcase_chars_math (math_id nvarchar(36) not null constraint pk_dbcase_chars_math primary key unique, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table dbcase_values (value_id nvarchar(36) not null constraint pk_dbcase_values primary key unique, last_md_date datetime null, has_synced nvarchar(1) null)",
		"create table dbcase_data (data_id nvarchar(36) not null constraint pk_dbcase_data primary key unique, last_md_date datetime null, has_synced nvarchar(1) null)"
	};

	/** 初始数据：系统参数、现金账户、常用分类与发卡银行的账期规则 */
	public static final String[] SEED = {
		"insert into sys_pass (pass_id, pass_value) values ('version', '20')",
		"insert into sys_pass (pass_id, pass_value) values ('auto_backup', 'Y')",
		"insert into sys_pass (pass_id, pass_value) values ('auto_backup_nums', '10')",
		"insert into sys_pass (pass_id, pass_value) values ('show_fee', 'N')",
		"insert into account (account_id, account_name, if_count, active, sequence, account_amount, set_date, mark, icon_name, account_remain, account_type, last_md_date, has_synced) values ('account-cash', '现金', '是', '是', 1, 0, '2000-01-01 00:00:00', '', '', 0, '0', '2000-01-01 00:00:00', '否')",
		"insert into account (account_id, account_name, if_count, active, sequence, account_amount, set_date, mark, icon_name, account_remain, account_type, last_md_date, has_synced) values ('account-bank', '银行卡', '是', '是', 2, 0, '2000-01-01 00:00:00', '', '', 0, '1', '2000-01-01 00:00:00', '否')",
		"insert into cost_category (category_id, category_name, active, sequence, icon_name, last_md_date, has_synced) values ('category-food', '餐饮', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_category (category_id, category_name, active, sequence, icon_name, last_md_date, has_synced) values ('category-traffic', '交通', '是', 2, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_category (category_id, category_name, active, sequence, icon_name, last_md_date, has_synced) values ('category-home', '居家', '是', 3, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_category (category_id, category_name, active, sequence, icon_name, last_md_date, has_synced) values ('category-other', '其他', '是', 4, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced) values ('item-meal', 'category-food', '三餐', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced) values ('item-snack', 'category-food', '零食', '是', 2, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced) values ('item-bus', 'category-traffic', '公交地铁', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced) values ('item-taxi', 'category-traffic', '打车', '是', 2, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced) values ('item-daily', 'category-home', '日用品', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced) values ('item-fee', 'category-other', '手续费', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_for (for_id, for_name, active, sequence, icon_name, last_md_date, has_synced) values ('for-self', '本人', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into cost_for (for_id, for_name, active, sequence, icon_name, last_md_date, has_synced) values ('for-family', '家庭', '是', 2, '', '2000-01-01 00:00:00', '否')",
		"insert into income_type (type_id, type_name, active, sequence, icon_name, last_md_date, has_synced) values ('income-salary', '工资', '是', 1, '', '2000-01-01 00:00:00', '否')",
		"insert into income_type (type_id, type_name, active, sequence, icon_name, last_md_date, has_synced) values ('income-bonus', '奖金', '是', 2, '', '2000-01-01 00:00:00', '否')",
		"insert into income_type (type_id, type_name, active, sequence, icon_name, last_md_date, has_synced) values ('income-interest', '利息', '是', 3, '', '2000-01-01 00:00:00', '否')",
		"insert into income_type (type_id, type_name, active, sequence, icon_name, last_md_date, has_synced) values ('income-other', '其他收入', '是', 4, '', '2000-01-01 00:00:00', '否')",
		// credit_type：1 账单日与还款日均为每月固定日；2 账单日后按免息天数还款；3 每月最后一天为账单日。
		// account_begin 账单日，account_end 还款日或免息天数，account_date 0 当天记账、1 次日记账
		"insert into credit_bank (bank_id, bank_name, credit_type, account_begin, account_end, account_date, last_md_date, has_synced) values ('bank-icbc', '工商银行', 1, 5, 25, 0, '2000-01-01 00:00:00', '否')",
		"insert into credit_bank (bank_id, bank_name, credit_type, account_begin, account_end, account_date, last_md_date, has_synced) values ('bank-cmb', '招商银行', 2, 5, 18, 0, '2000-01-01 00:00:00', '否')",
		"insert into credit_bank (bank_id, bank_name, credit_type, account_begin, account_end, account_date, last_md_date, has_synced) values ('bank-ccb', '建设银行', 2, 10, 20, 1, '2000-01-01 00:00:00', '否')",
		"insert into credit_bank (bank_id, bank_name, credit_type, account_begin, account_end, account_date, last_md_date, has_synced) values ('bank-boc', '中国银行', 1, 1, 21, 0, '2000-01-01 00:00:00', '否')",
		"insert into credit_bank (bank_id, bank_name, credit_type, account_begin, account_end, account_date, last_md_date, has_synced) values ('bank-other', '其他银行', 3, 0, 20, 0, '2000-01-01 00:00:00', '否')"
	};

	public DatabaseHelper(Context context) {
		super(context, StoragePaths.accountDir + DB_FILE, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
		for (String sql : SEED) {
			db.execSQL(sql);
		}
		Log.i("DatabaseHelper", "数据库建库完毕！");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 表结构升级由 DataMaintenance.initDatabase 按 sys_pass 的 version 进行
	}

	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	public SQLiteDatabase openWritableDatabase() {
		return getWritableDatabase();
	}

	public SQLiteDatabase openWritable() {
		return getWritableDatabase();
	}

	public SQLiteDatabase getWritableDb() {
		return getWritableDatabase();
	}

	public SQLiteDatabase getWriteDb() {
		return getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	public SQLiteDatabase openReadableDatabase() {
		return getReadableDatabase();
	}

	public SQLiteDatabase openReadable() {
		return getReadableDatabase();
	}

	public SQLiteDatabase getReadableDb() {
		return getReadableDatabase();
	}

	public SQLiteDatabase getReadDb() {
		return getReadableDatabase();
	}
}
