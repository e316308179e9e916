/*
 * Builds a popup menu from the chart_menu layout, anchored to a view, and reports item clicks
 * through a Handler. buildContent reads the anchor's tag as an Integer chart type and uses it to
 * pick which of two pages, narrow or wide, opens first and which tab background marks it. Every
 * menu row gets its own listener, and each of those listeners sends a fixed code to handler and
 * dismisses the popup. Rows tied to projects, members or loans are hidden when the shared app
 * configuration lacks them, and are otherwise labelled from one common pattern with the configured
 * title.
 */
package ptool.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.MessageFormat;

import ptool.account.util.AnchoredPopup;

/**
 * 弹出菜单
 */
class ChartMenuDialog extends AnchoredPopup 
	implements DialogInterface.OnClickListener {
	/**
	 * Page that opens first when the mode is 11 or more; the tab listeners swap it with
	 * narrowLayout.
	 */
	LinearLayout wideLayout;
	/**
	 * Page that opens first when the mode is below 11.
	 */
	LinearLayout narrowLayout;
	/**
	 * Clicking this tab shows wideLayout; its background and secondTab's swap between
	 * menu_tab_pic1 and menu_tab_pic2 to mark the active page.
	 */
	LinearLayout firstTab;
	/**
	 * Clicking this tab shows narrowLayout, with the tab backgrounds reversed.
	 */
	LinearLayout secondTab;
	/**
	 * Chart type read from the anchor's tag; it is only used to pick the starting page.
	 */
	private int selectedMode;
	/**
	 * Receives the codes sent by the item listeners; ChartMenuOpenListener passes the chart's
	 * uiHandler here.
	 */
	Handler handler;

	public ChartMenuDialog(View anchor, Handler handler) {
		super(anchor);
		this.handler = handler;
	}

	@Override
	protected void buildContent() {
		// The inflater comes from the anchor's context, so the menu uses the same context as the
		// view it hangs from.
		LayoutInflater inflater = 
			(LayoutInflater)this.anchor.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.chart_menu, null);
		
		this.wideLayout = (LinearLayout)contentView.findViewById(R.id.more_layout);
		this.narrowLayout = (LinearLayout)contentView.findViewById(R.id.less_layout);
		this.firstTab = (LinearLayout)contentView.findViewById(R.id.tab_more);
		this.secondTab = (LinearLayout)contentView.findViewById(R.id.tab_less);
		// Precondition: the anchor's tag holds an Integer, which ChartMenuOpenListener sets to the
		// chart type just before building the dialog.
		this.selectedMode = (Integer)this.anchor.getTag();
		// Example: mode 10 opens on the narrow page, while mode 11 or 12 opens on the wide page.
		if(this.selectedMode < 11) { //类型小于11时显示精简页面
			this.narrowLayout.setVisibility(View.VISIBLE);
			this.wideLayout.setVisibility(View.GONE);
			this.firstTab.setBackgroundResource(R.drawable.menu_tab_pic2);
			this.secondTab.setBackgroundResource(R.drawable.menu_tab_pic1);
		} else { //否则显示扩充页面
			this.narrowLayout.setVisibility(View.GONE);
			this.wideLayout.setVisibility(View.VISIBLE);
			this.firstTab.setBackgroundResource(R.drawable.menu_tab_pic1);
			this.secondTab.setBackgroundResource(R.drawable.menu_tab_pic2);			
		}
		
		// The tab listeners only switch pages and leave the popup open; the row listeners below
		// send a code and close it.
		this.firstTab.setOnClickListener(new ChartMenuFirstTabListener(this));
		this.secondTab.setOnClickListener(new ChartMenuSecondTabListener(this));
		// Each row listener sends msg.what equal to its item number, and the refresh row sends 10,
		// so the codes cover 1 and 3 to 18; no row sends 2.
		LinearLayout item1Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_1);
		item1Layout.setOnClickListener(new ChartMenuItem1Listener(this));
		LinearLayout item3Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_3);
		item3Layout.setOnClickListener(new ChartMenuItem3Listener(this));
		LinearLayout item4Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_4);
		item4Layout.setOnClickListener(new ChartMenuItem4Listener(this));
		LinearLayout item5Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_5);
		item5Layout.setOnClickListener(new ChartMenuItem5Listener(this));
		LinearLayout item6Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_6);
		item6Layout.setOnClickListener(new ChartMenuItem6Listener(this));
		LinearLayout item7Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_7);
		item7Layout.setOnClickListener(new ChartMenuItem7Listener(this));
		LinearLayout item8Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_8);
		item8Layout.setOnClickListener(new ChartMenuItem8Listener(this));
		LinearLayout refreshLayout = (LinearLayout)contentView.findViewById(R.id.menu_refresh);
		refreshLayout.setOnClickListener(new ChartMenuRefreshListener(this));
		
		LinearLayout item9Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_9);
		item9Layout.setOnClickListener(new ChartMenuItem9Listener(this));
		LinearLayout item11Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_11);
		item11Layout.setOnClickListener(new ChartMenuItem11Listener(this));
		LinearLayout item12Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_12);
		item12Layout.setOnClickListener(new ChartMenuItem12Listener(this));
		LinearLayout item13Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_13);
		item13Layout.setOnClickListener(new ChartMenuItem13Listener(this));
		LinearLayout item14Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_14);
		item14Layout.setOnClickListener(new ChartMenuItem14Listener(this));
		LinearLayout item15Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_15);
		item15Layout.setOnClickListener(new ChartMenuItem15Listener(this));
		LinearLayout item16Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_16);
		item16Layout.setOnClickListener(new ChartMenuItem16Listener(this));
		LinearLayout item17Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_17);
		item17Layout.setOnClickListener(new ChartMenuItem17Listener(this));
		LinearLayout item18Layout = (LinearLayout)contentView.findViewById(R.id.menu_item_18);
		item18Layout.setOnClickListener(new ChartMenuItem18Listener(this));

		// GONE removes the hidden rows from the layout, so they take up no space in the menu.
		if(!StatChart.appConfig.hasProjects()) { //无项目信息时
			item7Layout.setVisibility(View.GONE);
			item15Layout.setVisibility(View.GONE);
		} else { //存在项目信息时
			// The pattern's first argument is filled with the project title, and the same string
			// labels both the item 7 and item 15 rows.
			String projectString = MessageFormat.format(contentView.getResources().getString(
				R.string.lable_stat_common), StatChart.appConfig.getProjectTitle());
			((TextView)contentView.findViewById(R.id.txt_item7)).setText(projectString);
			((TextView)contentView.findViewById(R.id.txt_item15)).setText(projectString);
		}
		// Member rows are items 6 and 14, labelled from the same pattern with the member title.
		if(!StatChart.appConfig.hasMembers()) { //无成员信息时
			item6Layout.setVisibility(View.GONE);
			item14Layout.setVisibility(View.GONE);
		} else { //存在成员信息时
			String memberString = MessageFormat.format(contentView.getResources().getString(
				R.string.lable_stat_common), StatChart.appConfig.getMemberTitle());
			((TextView)contentView.findViewById(R.id.txt_item6)).setText(memberString);
			((TextView)contentView.findViewById(R.id.txt_item14)).setText(memberString);
		}
		// Loans control the refresh row, code 10, together with item 18.
		if(!StatChart.appConfig.hasLoans()) { //无贷款信息时
			refreshLayout.setVisibility(View.GONE);
			item18Layout.setVisibility(View.GONE);
		} else { //存在贷款信息时
			String loanString = MessageFormat.format(contentView.getResources().getString(
				R.string.lable_stat_common), StatChart.appConfig.getLoanTitle());
			((TextView)contentView.findViewById(R.id.txt_item_refresh)).setText(loanString);
			((TextView)contentView.findViewById(R.id.txt_item18)).setText(loanString);
		}
		// The view is handed over only after every listener, visibility and label has been set on
		// it.
		setContentView(contentView);
	}


	/**
	 * Does nothing; menu actions arrive through the View listeners attached in buildContent.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
