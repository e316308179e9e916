package ptool.account.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ptool.account.data.DatabaseHelper;

/**
 * 系统参数表 sys_pass（pass_id, pass_value）的读写。
 * 读取时找不到的参数一律返回空串，调用方直接用 equals 比较，不做 null 判断。
 * 带 SQLiteDatabase 参数的写方法使用调用方打开的连接（调用方负责关闭），
 * 其余方法每次自行打开并关闭连接。
 */
public class CloudConfig {

	private final Context context;

	public CloudConfig(Context context) {
		this.context = context;
	}

	/**
	 * 读取参数值，参数不存在或读取失败时返回空串
	 */
	public String read(String key) {
		String value = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			DatabaseHelper helper = new DatabaseHelper(context);
			db = helper.openDatabase();
			cursor = db.rawQuery("select pass_value from sys_pass where pass_id = ?", new String[] { key });
			if (cursor.moveToFirst()) {
				value = cursor.getString(0);
				if (value == null) {
					value = "";
				}
			}
		} catch (Exception e) {
			Log.e("CloudConfig", "系统参数读取失败：" + key + "，" + e.getMessage());
			value = "";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return value;
	}

	public String getValue(String key) {
		return read(key);
	}

	public String getString(String key) {
		return read(key);
	}

	/**
	 * 新增一条参数（调用方先 remove/delete 同名参数，保证只存一条）
	 */
	public boolean put(String key, String value) {
		SQLiteDatabase db = null;
		try {
			DatabaseHelper helper = new DatabaseHelper(context);
			db = helper.openDatabase();
			db.execSQL("insert into sys_pass (pass_id, pass_value) values (?, ?)", new Object[] { key, value });
			return true;
		} catch (Exception e) {
			Log.e("CloudConfig", "系统参数保存失败：" + key + "，" + e.getMessage());
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public boolean insert(String key, String value) {
		return put(key, value);
	}

	/**
	 * 删除参数
	 */
	public boolean remove(String key) {
		SQLiteDatabase db = null;
		try {
			DatabaseHelper helper = new DatabaseHelper(context);
			db = helper.openDatabase();
			db.execSQL("delete from sys_pass where pass_id = ?", new Object[] { key });
			return true;
		} catch (Exception e) {
			Log.e("CloudConfig", "系统参数删除失败：" + key + "，" + e.getMessage());
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public boolean delete(String key) {
		return remove(key);
	}

	/**
	 * 在调用方的连接上保存参数：已有则更新，没有则新增。出错时抛出，由调用方的事务或 catch 处理。
	 */
	public void setValue(SQLiteDatabase db, String key, String value) {
		Cursor cursor = db.rawQuery("select count(*) from sys_pass where pass_id = ?", new String[] { key });
		int count = 0;
		try {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}
		if (count > 0) {
			db.execSQL("update sys_pass set pass_value = ? where pass_id = ?", new Object[] { value, key });
		} else {
			db.execSQL("insert into sys_pass (pass_id, pass_value) values (?, ?)", new Object[] { key, value });
		}
	}

	/**
	 * 同 setValue，但出错时只记录日志
	 */
	public boolean saveString(SQLiteDatabase db, String key, String value) {
		try {
			setValue(db, key, value);
			return true;
		} catch (Exception e) {
			Log.e("CloudConfig", "系统参数保存失败：" + key + "，" + e.getMessage());
			return false;
		}
	}
}
