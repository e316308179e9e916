/*
 * Worker thread that fills list.creditList from the database, then sends an empty message to
 * list.handler so the loading dialog and redraw are handled on that handler's thread, not here.
 */
package ptool.account;

import ptool.account.dao.CreditDao;

/**
 * 读取账期信息列表的工作线程
 */
class CreditListLoadThread extends Thread {

	/**
	 * @param outer
	 *            载入操作使用的CreditList实例
	 */
	CreditListLoadThread(CreditList outer) {

		// 保存外部类实例
		this.list = outer;

	}

	final CreditList list;

	@Override
	public void run() {

		// 访问数据库
		CreditDao objDao = new CreditDao(list);

		// 查询所有信用账户记录
		objDao.queryAll(list, list.creditList);

		// 提交界面刷新请求
		list.handler.sendEmptyMessage(0);

	}
}
