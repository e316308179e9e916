/*
 * Renders the rows of the draggable income type list from the owner's titles list. Each row's
 * image comes from owner.incomeTypes through owner.positions, which maps a displayed row to its
 * index there, so titles and positions must stay in the same order. Each row's layout gets a
 * listener that opens that row's popup menu and passes on the handler given here.
 */
package ptool.account;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import ptool.account.util.AccountUtil;

class IncomeTypeListAdapter extends ArrayAdapter {
	IncomeTypeListAdapter(CodeIncomeTypeList codeIncomeTypeList,
			Handler handler) {
		super(codeIncomeTypeList, R.layout.list_draggable_item, codeIncomeTypeList.titles);
		this.owner = codeIncomeTypeList;
		this.handler = handler;
	}

	final CodeIncomeTypeList owner;
	Handler handler;

	@Override
	public View getView(int alignment, View position, ViewGroup parent) {
		// alignment is used as the row index and position as the view to recycle; a new row is
		// inflated only when none is given.
		View computedPosition = position;
		if (computedPosition == null) {
			final LayoutInflater inflater = owner.getLayoutInflater();
			computedPosition = inflater.inflate(R.layout.list_draggable_item, parent, false);
		}
		final TextView titleLabel = (TextView) computedPosition
				.findViewById(R.id.listItemTitleLabel);
		titleLabel.setText((CharSequence) owner.titles.get(alignment));

		final ImageView imageLabel = (ImageView) computedPosition
				.findViewById(R.id.listItemImage);

		// ListItemImage holds either a resource id or a Drawable, and its string form decides
		// which branch applies.
		final String imagePath = ((Map) owner.incomeTypes
				.get((Integer) owner.positions.get(alignment))).get("ListItemImage").toString();
		if(AccountUtil.isResourceId(imagePath)){
			imageLabel.setBackgroundResource((Integer) ((Map) owner.incomeTypes
					.get((Integer) owner.positions.get(alignment))).get("ListItemImage"));
		}else{
			// The resized params are built once, cached on the owner and shared by every drawable
			// row: at density 2.0 they come to 92 by 92 pixels.
			if(owner.layoutParams == null){
				owner.layoutParams = imageLabel.getLayoutParams();
				owner.layoutParams.height =(int)(46.0 * owner.appConfig.getDensity());
				owner.layoutParams.width = (int)(46.0 * owner.appConfig.getDensity());
			}
			imageLabel.setLayoutParams(owner.layoutParams);
			imageLabel.setBackgroundDrawable((Drawable) ((Map) owner.incomeTypes
					.get((Integer) owner.positions.get(alignment))).get("ListItemImage"));
		}

		final LinearLayout linearLayout = (LinearLayout) computedPosition
				.findViewById(R.id.listItemLayout);

		linearLayout.setOnClickListener(new ItemMenuClickListener(this, alignment));

		return computedPosition;

	}
}
