/*
 * Shows every credit record as a list of rows, or an empty-state panel when there are none.
 * loadCredits opens a non-cancelable loading dialog and starts CreditListLoadThread, which is
 * given this activity. creditList, loadingDialog and handler are package-visible fields, and
 * refreshList rebuilds every row from creditList. Row and title-bar listeners call back into the
 * open* methods, each of which starts another screen for a result. onActivityResult reloads the
 * whole list whenever the returned bundle says data changed.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.dao.AccountService;
import ptool.account.util.AccountUtil;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;

/**
 * 欠款列表
 */
public class CreditList extends Activity {

    /* 变量定义 */
    List creditList = new ArrayList();
    
    //Loading框
    CustomDialog loadingDialog;
    
    
    //通用处理线程
    Handler handler = new CreditListDismissHandler(this);
    
    /* 布局对象 */
    private LinearLayout emptyLayout, listLayout;
    
    
    /**
     * Binds the title, the list and empty-state panels, and the button listeners. It has to run
     * before refreshList, which reads emptyLayout and listLayout.
     */
    private void initViews() {
        // 定义窗体标题
        TextView title = (TextView) findViewById(R.id.txtTitleName);
        title.setText(R.string.menu_credittrack);
        
        // 绑定按钮列表项事件
        LinearLayout clickFooterLayout = (LinearLayout) findViewById(R.id.LinearLayout02);
        // The variables take the ids as given: clickTitleLayout holds the layout with id
        // footerLayout and receives the click, while clickFooterLayout holds LinearLayout02 and is
        // handed to the toggle listener with the sort icon. Match by id when changing the layout.
        LinearLayout clickTitleLayout = (LinearLayout) findViewById(R.id.footerLayout);
        ImageView clickIcon = (ImageView) findViewById(R.id.ImgSortIcon);
        LinearLayout lnkHref = (LinearLayout) findViewById(R.id.linkButton);
        // 绑定列表的布局对象
        emptyLayout = (LinearLayout) findViewById(R.id.statLayout);
        listLayout = (LinearLayout) findViewById(R.id.listLayout);

        // 绑定关闭按钮事件
        Button btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new CreditListCloseListener(this));

        // 隐藏提交按钮
        ImageButton btnOK = (ImageButton) findViewById(R.id.btnSubmit);
        // The shared title bar has a submit button that this list screen never binds, so it is
        // hidden.
        btnOK.setVisibility(View.GONE);

        // 绑定刷新事件
        lnkHref.setOnClickListener(new CreditListRefreshListener(this));

        // 绑定按钮列表项事件
        clickTitleLayout.setOnClickListener(new CreditListToggleListener(this, clickFooterLayout, clickIcon));

    }

    /**
     * 打开欠款日志
     * 
     * @param position
     */
    void openCreditRecords(int position) {
        // Each entry of creditList is a Map. The start date is stored as a Calendar under
        // ListCreditDateDeptValue and is passed on as formatted text, not as a Calendar. position
        // must be a valid index into creditList as it is at the moment of the call.
        Calendar dtFrom = (Calendar) ((Map) creditList.get(position)).get("ListCreditDateDeptValue");
        String creditId = ((Map) creditList.get(position)).get("ListCreditId").toString();

        Intent i = new Intent(this, CreditRecordList.class);
        i.putExtra("CreditId", creditId);
        i.putExtra("DateFrom", AccountUtil.formatDate(dtFrom));
        // Request code 15 is shared with openCreditRecordsByDate. onActivityResult never looks at
        // the request code, so every child screen triggers the same reload check.
        this.startActivityForResult(i, 15);
    }

    /**
     * 打开欠款编辑
     * 
     * @param creditId
     */
    void openCreditNote(String creditId) {
        //编辑欠款
        Intent i = new Intent(this, CreditNote.class);
        i.putExtra("CreditId", creditId);
        // The action is set to ACTION_EDIT, while CreditNote's onCreate reads only the CreditId
        // extra.
        i.setAction(Intent.ACTION_EDIT);

        this.startActivityForResult(i, 13);
    }

    /**
     * 打开欠款记录
     */
	final void openActionNote(String accountToId, String accountToName, String initCount) {
    	//创建新欠款记录
        Intent i = new Intent(this, ActionNote.class);
        i.putExtra("AccountToId", accountToId);
        i.putExtra("AccountToName", accountToName);
        i.putExtra("ActionName", getResources().getString(R.string.caption_creditnote));
        // initCount arrives as display text and is parsed by AccountUtil.parseAmount, so
        // ActionCount carries a numeric amount rather than the formatted string.
        i.putExtra("ActionCount", AccountUtil.parseAmount(initCount));
        i.setAction(Intent.ACTION_INSERT);
        
		startActivityForResult(i, 1);
	}

    /**
     * 打开欠款明细
     * 
     * @param dateFrom
     * @param creditId
     */
    final void openCreditRecordsByDate(Calendar dateFrom, String creditId) {
        Intent i = new Intent(this, CreditRecordList.class);
        i.putExtra("CreditId", creditId);
        i.putExtra("DateFrom", AccountUtil.formatDate(dateFrom));
        this.startActivityForResult(i, 15);
    }

    /**
     * 初始化欠款列表
     */
    private void loadCredits() {
        //创建数据加载框
    	LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
		builder.setMessage(R.string.tips_loading);
		loadingDialog = builder.create();
		// Because the dialog cannot be cancelled, Back does not close it, and it stays up until
		// other code dismisses it. It is kept in the loadingDialog field because the load thread
		// started below outlives this method.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
        // 创建后台异步线程
		new CreditListLoadThread(this).start();
    }

    /**
     * Opens CreditLock with request code 14. After a successful save, CreditLock sets a
     * data-changed result, and that result makes onActivityResult here reload the list.
     */
    final void openCreditLock(String creditId) {
    	//创建修改欠款Intent
        Intent i = new Intent(this, CreditLock.class);
        i.putExtra("CreditId", creditId);
        
        this.startActivityForResult(i, 14);
    }
	
	final void openCreditStat(Calendar dateFrom, String creditId) {
    	//打开欠款时效分析Intent
        Intent i = new Intent(this, CreditStat.class);
        i.putExtra("CreditId", creditId);
        i.putExtra("DateFrom", AccountUtil.formatDate(dateFrom));
        // As in openCreditRecordsByDate, the Calendar is formatted to text before it goes into the
        // Intent. Request code 43 gets no special handling in onActivityResult.
        this.startActivityForResult(i, 43);

	}

    /**
     * 刷新明细记录
     */
   	final void refreshList() {
   		//清空所有布局
        listLayout.removeAllViews();

        // All old rows are removed first, so repeated refreshes never duplicate rows. After that,
        // exactly one panel is visible: the empty panel when creditList has no entries, and the
        // list panel otherwise.
        if (creditList.isEmpty()) {
        	listLayout.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
        } else {
        	listLayout.setVisibility(View.VISIBLE);
        	emptyLayout.setVisibility(View.GONE);
        }
        
        if (creditList.size() > 0) {
        	LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	for (int i=0; i < creditList.size(); i++) {
                // The row is inflated with a null parent, so it is attached only by the addView at
                // the end of this iteration. The four text keys read below must hold non-null
                // values in every Map, because toString is called on each one.
                View child = mInflater.inflate(R.layout.creditlist_item, null);
                ImageView icon = (ImageView) child.findViewById(R.id.ImgAccountIcon);
                
                TextView name = (TextView) child.findViewById(R.id.txtAccountName);
                TextView count = (TextView) child.findViewById(R.id.txtCount);
                TextView limit = (TextView) child.findViewById(R.id.txtLimit);
                TextView has = (TextView) child.findViewById(R.id.txtHas);
                LinearLayout line = (LinearLayout) child.findViewById(R.id.lineCtrl);
                
                LinearLayout eventLink = (LinearLayout) child.findViewById(R.id.LinearLayout01);
                
            	name.setText(((Map) creditList.get(i)).get("ListAccountName").toString());
            	count.setText(" ￥ " + ((Map) creditList.get(i)).get("ListCreditCount").toString());
            	limit.setText(((Map) creditList.get(i)).get("ListCreditDatePay").toString());
            	has.setText(((Map) creditList.get(i)).get("ListCreditHasPay").toString());
            	icon.setImageDrawable((Drawable) ((Map) creditList.get(i)).get("ListCreditImage"));
            	// Picks the separator stripe for each row. Indices 0 to 9 cycle through line_01 to
            	// line_05 twice, so i=7 gives line_03. From index 10 on, rows alternate: odd i
            	// takes line_01 and even i takes line_02, so i=10 gives line_02 and i=11 gives
            	// line_01.
            	if (i == 0 || i == 5) {
            		line.setBackgroundResource(R.drawable.line_01);
            	} else if (i == 1 || i == 6) {
            		line.setBackgroundResource(R.drawable.line_02);
            	} else if (i == 2 || i == 7) {
            		line.setBackgroundResource(R.drawable.line_03);
            	} else if (i == 3 || i == 8) {
            		line.setBackgroundResource(R.drawable.line_04);
            	} else if (i == 4 || i == 9) {
            		line.setBackgroundResource(R.drawable.line_05);
            	} else {
            		if (i % 2 == 1) {
            			line.setBackgroundResource(R.drawable.line_01);
                    } else {
                    	line.setBackgroundResource(R.drawable.line_02);
                    }
            	}
            	
            	//绑定单击事件
            	eventLink.setOnClickListener(new CreditListItemClickListener(this, i));
            	
            	//绑定项单击事件(详细)
            	child.setOnClickListener(new CreditListItemDetailListener(this, i));
            	
            	// Each row gets two listeners: the item click listener on its inner link area and
            	// the detail listener on the whole row. Both capture i, the same creditList index
            	// that openCreditRecords expects.
            	listLayout.addView(child);
        	}
        }
   	}

	/**
   	 * 新建账户
   	 */
	final void openAccountNote() {
		// 声明对象
    	AccountService service = new AccountService(this);
    	
		//创建新账户
        Intent i = new Intent(this, AccountNote.class);
        i.setAction(Intent.ACTION_INSERT);
        
        // AccountNums is the current account count from AccountService, and AccountType is fixed
        // at "3" for every account created from this screen.
        int accountNums = service.getAccountCount();
        i.putExtra("AccountNums", accountNums);
        i.putExtra("AccountType", "3");
        
        startActivityForResult(i, 4);
	}
	
	/**
	 * requestCode and resultCode are ignored; only the bundle from AccountUtil.getResultBundle
	 * matters. When DataChanged is "Y", loadCredits runs again, showing the loading dialog and
	 * refilling the list. For example, saving in CreditLock sets that flag, so returning from it
	 * reloads here.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Bundle bundle = AccountUtil.getResultBundle(data);
		if (bundle != null) {
			if (bundle.getString("DataChanged").equals("Y")) {
				this.loadCredits();
			}
		}
	}

	/**
     * 欠款列表新事务
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 无标题窗体
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.creditlist);

        this.initViews();

        // 加载数据
        this.loadCredits();
    }
    
	/**
	 * MobclickAgent.onPause and onResume are each called after the matching super call, so the
	 * agent sees every pause and resume of this activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
    
}
