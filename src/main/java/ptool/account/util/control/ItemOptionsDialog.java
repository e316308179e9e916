/*
 * Builds a popup menu for one list item and turns each tap on an option into a Message to the
 * given Handler. onCreate picks a layout by the anchor's height on screen and sets the first
 * option's text and icon from the anchor's tag. It wires options 1 to 4 to listeners that send
 * what equal to the option number and arg1 equal to the item position, and hides options 5 to 8.
 * The anchor must carry an integer tag before the popup is created, as IncomeItemClickListener
 * sets.
 */
package ptool.account.util.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ptool.account.R;
import ptool.account.util.AnchoredPopup;

class ItemOptionsDialog extends AnchoredPopup implements DialogInterface.OnClickListener{

	int position; //当前选中的Item在ListView中的位置
	Handler handler; //接收选项消息的Handler
	
	/**
	 * Stores only the position and Handler; the content view is built later in onCreate.
	 */
	public ItemOptionsDialog(View view,int viewPosition,Handler mHandler){
		super(view);
		position=viewPosition;
		handler=mHandler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}

	@Override
	protected void onCreate() {
		LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView;
		// Anchors with a screen y above 200 get the up layout and the rest get the bottom one;
		// IncomeItemClickListener applies the same test to choose the background and showAbove or
		// showBelow.
		int [] windowPos =new int[2];
		anchor.getLocationOnScreen(windowPos); //获取当前tag的坐标
		if(windowPos[1] > 200){//判断坐标点判断弹出菜单位置
			contentView = inflater.inflate(R.layout.popup_menu_main_claw_up, null);
		}else{
			contentView = inflater.inflate(R.layout.popup_menu_main_claw_bottom, null);
		}
		LinearLayout option1Layout =(LinearLayout)contentView.findViewById(R.id.layout_option1);
		TextView option1TextView =(TextView)contentView.findViewById(R.id.text_option1);
		// Integer.parseInt throws on a tag that is not an integer string, and a null tag fails on
		// toString, so the anchor's tag must be set first.
		ImageView option1Image =(ImageView)contentView.findViewById(R.id.image_option1);
		//按Tag的值判断收入和支出
		if(Integer.parseInt(anchor.getTag().toString())==0){
			option1TextView.setText(R.string.menu_popup_main_option1_income);
			option1Image.setImageResource(R.drawable.popup_icon1_green);
		}else{
			option1TextView.setText(R.string.menu_popup_main_option1_expense);
			option1Image.setImageResource(R.drawable.popup_icon1_blue_bk);
		}
		// Each option listener keeps this dialog and reads position and handler from it only when
		// tapped.
		option1Layout.setOnClickListener(new PopupOption1ClickListener(this));
		LinearLayout option2Layout =(LinearLayout)contentView.findViewById(R.id.layout_option2);
		option2Layout.setOnClickListener(new PopupOption2ClickListener(this));
		LinearLayout option3Layout =(LinearLayout)contentView.findViewById(R.id.layout_option3);
		option3Layout.setOnClickListener(new PopupOption3ClickListener(this));
		LinearLayout option4Layout =(LinearLayout)contentView.findViewById(R.id.layout_option4);
		option4Layout.setOnClickListener(new PopupOption4ClickListener(this));
		// Options 5 to 8 are present in the layout but hidden in this menu.
		LinearLayout option5Layout =(LinearLayout)contentView.findViewById(R.id.layout_option5);
		option5Layout.setVisibility(View.GONE);	
		LinearLayout option6Layout =(LinearLayout)contentView.findViewById(R.id.layout_option6);
		option6Layout.setVisibility(View.GONE);
		LinearLayout option7Layout =(LinearLayout)contentView.findViewById(R.id.layout_option7);
		option7Layout.setVisibility(View.GONE);
		LinearLayout option8Layout =(LinearLayout)contentView.findViewById(R.id.layout_option8);
		option8Layout.setVisibility(View.GONE);
		// The content is installed only after every view has been wired.
		this.setContentView(contentView);
	}
}
