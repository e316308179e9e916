/*
 * Popup menu anchored to one row of the income type list. showMenu inflates the menu and wires the
 * first three entries to listeners. Those listeners send message codes 1, 2 and 3, with this row's
 * position, to handler. It then hides the fourth entry and menu groups 2 to 5 and shows the
 * result. Those listeners read the position and handler fields, so both are set in the
 * constructor.
 */
package ptool.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ptool.account.util.AnchoredPopup;

class ItemPopupMenu extends AnchoredPopup implements DialogInterface.OnClickListener {

	public ItemPopupMenu(IncomeTypeListAdapter incometypelistadapter,View anchor,int position,Handler handler){
		super(anchor);
		this.owner = incometypelistadapter;
		this.position = position;
		this.handler = handler;
	}
	@Override
	protected void showMenu(){
				
		LayoutInflater inflater = (LayoutInflater) this.anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int[] location = new int[2];
		this.anchor.getLocationOnScreen(location);
		View menuContainer = null;
		// The anchor's screen height picks the layout with the same 200-pixel check
		// ItemMenuClickListener uses for the arrow, so the arrow and layout agree.
		if(location[1] > 200){
			menuContainer = inflater.inflate(R.layout.popup_menu, null);
		}else{
			menuContainer = inflater.inflate(R.layout.popup_menu_down, null);
		}

		
		LinearLayout subButton = null;
		LinearLayout menuButton = null;
		

		
		subButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameCostDetailMenu1);
		subButton.setOnClickListener(new PopupFirstActionListener(this));
		subButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameCostDetailMenu2);
		subButton.setOnClickListener(new PopupSecondActionListener(this));
		subButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameCostDetailMenu3);
		subButton.setOnClickListener(new PopupThirdActionListener(this));
		
		// Only three actions are offered, so the fourth entry is hidden along with its label and
		// icon.
		subButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameCostDetailMenu4);
		subButton.setVisibility(View.GONE);
		
		TextView menuSub4Label1 = (TextView) menuContainer
				.findViewById(R.id.txtCostDetailMenu4Label);
		menuSub4Label1.setVisibility(View.GONE);
		ImageView menuSub4Icon1 = (ImageView) menuContainer
				.findViewById(R.id.imgCostDetailMenu4);
		menuSub4Icon1.setVisibility(View.GONE);
		
		menuButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameMenuGroup2);
		menuButton.setVisibility(View.GONE);
		menuButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameMenuGroup3);
		menuButton.setVisibility(View.GONE);
		menuButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameMenuGroup4);
		menuButton.setVisibility(View.GONE);
		menuButton = (LinearLayout) menuContainer
				.findViewById(R.id.frameMenuGroup5);
		menuButton.setVisibility(View.GONE);

		this.show(menuContainer);
	
		
			
	}
	/**
	 * Dialog clicks are ignored; menu actions come only from the view listeners set in showMenu.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
	final IncomeTypeListAdapter owner;
	int position;
	Handler handler;


}
