/*
 * Shows one credit account's details in a popup anchored to the clicked view and routes taps on
 * its rows to the owning CreditList. initViews() inflates the layout and stores the views, and
 * bindData() then fills them from the entry map and attaches one listener per row. Each row
 * listener keeps this dialog and reads list and credit from it only when tapped.
 */
package ptool.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import ptool.account.util.AnchoredPopup;

/**
 * 信用账户详情弹出窗口
 */
class CreditDetailDialog extends AnchoredPopup implements
		android.content.DialogInterface.OnClickListener {

	/**
	 * Owning list screen; every row listener calls one of its open methods through this field.
	 */
	final CreditList list;

	/**
	 * Raw map of display values for one credit account, keyed by names such as ListAccountName and
	 * ListCreditId; the row listeners read it at click time.
	 */
	Map credit;

	public CreditDetailDialog(CreditList outer, View parent, Map entry) {
		// Must run first: bindData() below uses the view fields right away, and only initViews()
		// sets them, so they must already exist when super() returns.
		super(parent);
		this.list = outer;
		this.credit = entry;

		// 将数据显示到界面
		bindData();

	}

	private void bindData() {

		// 显示信用账户名
		nameText.setText(credit.get("ListAccountName").toString());

		// Cast to Drawable; a value of another type fails with ClassCastException.
		icon.setImageDrawable((Drawable) credit.get("ListCreditImage"));

		// 显示额度 和未出账信息
		costText.setText(" \uffe5 " + credit.get("ListCreditCost").toString());
		needPayText
				.setText(" \uffe5 " + credit.get("ListCreditNeedPay").toString());
		remainText.setText(" \uffe5 " + credit.get("ListCreditRemain").toString());
		countText.setText(" \uffe5 " + credit.get("ListCreditCount").toString());
		notDealText.setText(" \uffe5 " + credit.get("ListCreditNotDeal").toString());

		// 显示出账日和还款日
		deptDateText.setText(credit.get("ListCreditDateDept").toString());
		payDateText.setText(credit.get("ListCreditDatePay").toString());

		// 注册事件处理程序
		viewRow.setOnClickListener(new CreditDetailIdClickListener(this));
		accountRow
				.setOnClickListener(new CreditDetailAccountClickListener(this));
		deleteRow.setOnClickListener(new CreditDetailDeleteClickListener(this));
		deptRow.setOnClickListener(new CreditDetailDeptDateClickListener(this));
		payRow.setOnClickListener(new CreditDetailPayDateClickListener(this));

	}

	/**
	 * These fields must stay without initializers: Java runs field initializers after super()
	 * returns, so adding "= null" here would erase the views that initViews() stored during the
	 * superclass constructor.
	 */
	private ImageView icon;
	private TextView nameText;
	private TextView costText;
	private TextView needPayText;
	private TextView remainText;
	private TextView countText;
	private TextView notDealText;
	private TextView deptDateText;
	private TextView payDateText;
	private LinearLayout viewRow;
	private LinearLayout accountRow;
	private LinearLayout deleteRow;
	private LinearLayout deptRow;
	private LinearLayout payRow;

	/**
	 * This class never calls this method itself; if it runs during the superclass constructor,
	 * list and credit are still null, so it must touch only views.
	 */
	@Override
	protected void initViews() {

		// 得到布局加载实例
		LayoutInflater inflater = (LayoutInflater) anchorView.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 将布局渲染到View中
		View viewPanel = inflater.inflate(R.layout.creditdetaildialog, null);

		// 得到对应的视图
		icon = (ImageView) viewPanel.findViewById(R.id.credit_detail_icon);
		nameText = (TextView) viewPanel.findViewById(R.id.credit_detail_name);
		costText = (TextView) viewPanel.findViewById(R.id.credit_detail_cost);
		needPayText = (TextView) viewPanel
				.findViewById(R.id.credit_detail_needpay);
		remainText = (TextView) viewPanel
				.findViewById(R.id.credit_detail_remain);
		countText = (TextView) viewPanel.findViewById(R.id.credit_detail_count);
		notDealText = (TextView) viewPanel
				.findViewById(R.id.credit_detail_notdeal);
		deptDateText = (TextView) viewPanel
				.findViewById(R.id.credit_detail_deptdate);
		payDateText = (TextView) viewPanel
				.findViewById(R.id.credit_detail_paydate);

		viewRow = (LinearLayout) viewPanel
				.findViewById(R.id.credit_detail_view);
		accountRow = (LinearLayout) viewPanel
				.findViewById(R.id.credit_detail_account);
		deleteRow = (LinearLayout) viewPanel
				.findViewById(R.id.credit_detail_delete);
		deptRow = (LinearLayout) viewPanel
				.findViewById(R.id.credit_detail_dept);
		payRow = (LinearLayout) viewPanel.findViewById(R.id.credit_detail_pay);

		// 将布局设定为Popup对象的内容
		setContentView(viewPanel);

	}

	/**
	 * Empty; the DialogInterface click callback does nothing here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
