/*
 * Builds the action popup for one category icon. It picks a layout from the anchor's height on
 * screen, wires the edit, delete, move and copy entries to listeners, and hides the other entries.
 * Each wired listener reads position and handler from this popup, posts a message to that handler
 * and dismisses the popup, so the handler decides what each action does.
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

class CategoryIconPopup extends AnchoredPopup implements DialogInterface.OnClickListener {
	final CategoryItemAdapter owner;
	/**
	 * List position of the tapped category; it is copied into arg1 of every message the entry
	 * listeners send.
	 */
	int position;
	/**
	 * Receives the action messages; it is the handler of the adapter that created this popup.
	 */
	Handler handler;

	public CategoryIconPopup(CategoryItemAdapter owner, View widget,
			int position,Handler handler) {
		super(widget);
		this.owner = owner;
		this.position = position;
		this.handler = handler;
	}

	@Override
	protected void createContent() { // 构造弹出窗口的内容
		LayoutInflater inflator = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View textEntryView = null;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Anchors more than 200 pixels down the screen get the category_popup layout and others
		// get category_popup_down; CategoryItemIconClickListener uses the same 200 test to choose
		// showAbove or showBelow.
		if (location[1] > 200) {
			textEntryView = inflator.inflate(R.layout.category_popup, null);
		} else {
			textEntryView = inflator.inflate(R.layout.category_popup_down, null);
		}
		// 编辑图标
		LinearLayout editLabel =  (LinearLayout) textEntryView
				.findViewById(R.id.EditLabel);
		editLabel.setOnClickListener(new IconPopupEditClickListener(this));
		// 删除图标
		LinearLayout deleteLabel = (LinearLayout) textEntryView
				.findViewById(R.id.DeleteLabel);
		deleteLabel.setOnClickListener(new IconPopupDeleteClickListener(this));
		// 移动图标
		LinearLayout moveLabel = (LinearLayout) textEntryView
				.findViewById(R.id.MoveLabel);
		moveLabel.setOnClickListener(new IconPopupMoveClickListener(this));
		// 复制图标
		LinearLayout copyBox = (LinearLayout) textEntryView
				.findViewById(R.id.CopyBox);
		// The copy row's text, image and listener are still set below, but the box that holds them
		// is hidden.
		copyBox.setVisibility(View.GONE);
		TextView copyText = (TextView) textEntryView
				.findViewById(R.id.CopyText);
		copyText.setText(R.string.copy);
		ImageView copyImage = (ImageView) textEntryView
				.findViewById(R.id.CopyImage);
		copyImage.setImageResource(R.drawable.copy_pop);
		LinearLayout copyLabel =  (LinearLayout) textEntryView
				.findViewById(R.id.CopyLabel);
		copyLabel.setOnClickListener(new IconPopupCopyClickListener(this));
		// 记事图标
		LinearLayout noteLabel = (LinearLayout) textEntryView
				.findViewById(R.id.NoteLabel);
		noteLabel.setVisibility(View.GONE);
		// 升序图标
		LinearLayout ascendLabel =  (LinearLayout) textEntryView
				.findViewById(R.id.AscendLabel);
		ascendLabel.setVisibility(View.GONE);
		// 倒序图标
		LinearLayout downLabel =  (LinearLayout) textEntryView
				.findViewById(R.id.DownLabel);
		downLabel.setVisibility(View.GONE);
		// 账户总览图标
		LinearLayout reportLabel = (LinearLayout) textEntryView
				.findViewById(R.id.ReportLabel);
		reportLabel.setVisibility(View.GONE);
		// Hands the finished view to AnchoredPopup for display.
		setContent(textEntryView);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
