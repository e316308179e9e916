package ptool.account.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ptool.account.TestSupport;
import ptool.account.data.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	/** 随程序发布的 sysdb 与 DatabaseHelper 建出的库表结构一致，且已是当前版本 */
	@Test
	public void shippedDatabaseMatchesSchema() throws Exception {
		Context context = TestSupport.installShippedDatabase();
		SQLiteDatabase built = SQLiteDatabase.create(null);
		DatabaseHelper helper = new DatabaseHelper(context);
		helper.onCreate(built);
		SQLiteDatabase shipped = helper.openReadable();
		try {
			List<String> tables = names(built, "select name from sqlite_master where type = 'table' and name <> 'android_metadata' order by name");
			assertTrue(tables.size() > 20);
			assertEquals(tables, names(shipped, "select name from sqlite_master where type = 'table' and name <> 'android_metadata' order by name"));
			for (String table : tables) {
				assertEquals(table, columns(built, table), columns(shipped, table));
			}
			assertEquals(names(built, "select pass_id || '=' || pass_value from sys_pass order by pass_id"),
					names(shipped, "select pass_id || '=' || pass_value from sys_pass order by pass_id"));
			assertEquals(DatabaseHelper.VERSION, shipped.getVersion());
		} finally {
			shipped.close();
			built.close();
		}
	}

	private static List<String> columns(SQLiteDatabase db, String table) {
		List<String> list = new ArrayList<String>();
		Cursor c = db.rawQuery("pragma table_info(" + table + ")", null);
		while (c.moveToNext()) {
			list.add(c.getString(1) + " " + c.getString(2));
		}
		c.close();
		return list;
	}

	private static List<String> names(SQLiteDatabase db, String sql) {
		List<String> list = new ArrayList<String>();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}
}
