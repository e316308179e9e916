/*
 * Builds the base-data menu screen. onCreate hides the window title, takes the application object
 * as the SystemConfig, inflates the layout, then looks up the eight menu rows. It then attaches
 * one click listener object per row, each built with this activity. The balance row label joins
 * the config's expense target label with a string resource, so config must be set before initViews
 * runs. onPause and onResume forward to MobclickAgent.
 */
package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import ptool.account.util.SystemConfig;

public class BaseData extends Activity {
	
	private RelativeLayout rowOne;
	private RelativeLayout rowTwo;
	private RelativeLayout rowThree;
	private TextView balanceText;
	
	private RelativeLayout rowFour;
	private RelativeLayout rowFive;
	private RelativeLayout rowSix;
	private RelativeLayout rowSeven;
	private RelativeLayout rowEight;
	
	/**
	 * Application-wide configuration, cast from getApplication in onCreate and read by initViews
	 * for the balance row label.
	 */
	SystemConfig config;
	private void initViews() {
		
		rowOne = (RelativeLayout)findViewById(R.id.BaseDataListRowOne);
		rowTwo = (RelativeLayout)findViewById(R.id.BaseDataListRowTwo);
		rowThree = (RelativeLayout)findViewById(R.id.BaseDataListRowThree);
		balanceText = (TextView)findViewById(R.id.BalanceTypeText);
		balanceText.setText(config.getExpenseTargetLabel()+getResources().getString(R.string.ini_item_balance_target));
		
		rowFour = (RelativeLayout)findViewById(R.id.BaseDataListRowFour);
		rowFive = (RelativeLayout)findViewById(R.id.BaseDataListRowFive);
		rowSix = (RelativeLayout)findViewById(R.id.BaseDataListRowSix);
		rowEight = (RelativeLayout)findViewById(R.id.BaseDataListRowEight);
		rowSeven = (RelativeLayout)findViewById(R.id.BaseDataListRowSeven);
	}
	
	/**
	 * Must run after initViews, since every row field used here is null until it is looked up
	 * there. The shared title bar's refresh button is hidden on this screen.
	 */
	private void bindListeners() {
		((Button)findViewById(R.id.CommonTitleFinish)).setOnClickListener(new BaseDataCloseListener(this));
		
		((ImageButton)findViewById(R.id.CommonTitleRefresh)).setVisibility(View.GONE);
		
		rowOne.setOnClickListener(new BaseDataCostCategoryListener(this));
		rowTwo.setOnClickListener(new BaseDataCostForListener(this));
		rowThree.setOnClickListener(new BaseDataIncomeTypeListener(this));
		
		rowFour.setOnClickListener(new BaseDataTemplateCostListener(this));
		rowFive.setOnClickListener(new BaseDataTemplateIncomeListener(this));
		rowSix.setOnClickListener(new BaseDataTemplateActionListener(this));
		rowSeven.setOnClickListener(new BaseDataPasswordListener(this));
		rowEight.setOnClickListener(new PasswordClearDialogListener(this));
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		config = (SystemConfig)getApplication();
		
		setContentView(R.layout.base_data_list);
		((TextView)findViewById(R.id.CommonTitleText)).setText(R.string.ini_item_top_title_base_data);
		
		initViews();
		bindListeners();
	}
	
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
