package ptool.account.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ptool.account.TestSupport;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.PaymentOrder;

/**
 * 已同步过的记录删除时只标记为 'D'（留待同步），列表与统计不再包含它；未同步的记录直接删除。
 */
@RunWith(RobolectricTestRunner.class)
public class DeletedRecordTest {

	@Test
	public void syncedCostIsMarkedAndLeftOutOfLists() throws Exception {
		Context context = TestSupport.installShippedDatabase();
		CostDetailDao costs = new CostDetailDao(context);
		String synced = addCost(costs, 40);
		String local = addCost(costs, 15);
		SQLiteDatabase db = new DatabaseHelper(context).openWritable();
		db.execSQL("update cost_details set has_synced = '是' where detail_id = ?", new Object[] { synced });
		db.close();

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		costs.queryAll(context, list, "");
		assertEquals(2, list.size());
		assertEquals(55, costs.getTodayCost(), 0.001);

		assertTrue(costs.delete(costs.getObj(synced)));
		assertTrue(costs.delete(costs.getObj(local)));

		costs.queryAll(context, list, "");
		assertEquals(0, list.size());
		assertEquals(0, costs.getTodayCost(), 0.001);
		db = new DatabaseHelper(context).openReadable();
		Cursor c = db.rawQuery("select detail_id, has_synced from cost_details", null);
		assertTrue(c.moveToFirst());
		assertEquals(synced, c.getString(0));
		assertEquals("D", c.getString(1));
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}

	private static String addCost(CostDetailDao costs, double amount) {
		PaymentOrder cost = TestSupport.cost(UUID.randomUUID().toString(), "category-food", "item-snack", "account-cash",
				amount, Calendar.getInstance());
		assertTrue(costs.add(cost));
		return cost.getPayeeName();
	}
}
