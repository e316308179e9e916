/*
 * List adapter for the reorder screen: each row shows a name from accountNames and an icon from
 * the accountMaps entry that orderIndexes maps that row to. Icons stored as resource ids are set
 * as background resources at the layout's own size. Other icons are drawables drawn at a shared,
 * scaled size whose LayoutParams object is created once and kept on the activity.
 */
package ptool.account;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import ptool.account.util.AccountUtil;

class AccountReOrderAdapter extends ArrayAdapter {

    private final AccountReOrder accountReOrder;

    AccountReOrderAdapter(AccountReOrder activity) {
        super(activity, R.layout.account_reorder_item, activity.accountNames);
        this.accountReOrder = activity;
    }

    /**
     * Position indexes both accountNames and orderIndexes, so the two lists must stay the same
     * length and in step; the move and delete listeners change both together.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        View used = convertView;
        if (used == null) {
            LayoutInflater inflater = this.accountReOrder.getLayoutInflater();
            used = inflater.inflate(R.layout.account_reorder_item, parent, false);
        }

        TextView menuItem = (TextView) used.findViewById(R.id.rename);
        menuItem.setText((CharSequence) this.accountReOrder.accountNames.get(position));
        ImageView icon = (ImageView) used.findViewById(R.id.icon);

        // The row position is mapped through orderIndexes to the underlying map: for example,
        // position 0 with orderIndexes [2, 0, 1] reads accountMaps entry 2.
        String value = ((Map) this.accountReOrder.accountMaps.get(((Integer) this.accountReOrder.orderIndexes.get(position)).intValue())).get("ListAccountImage").toString();
        if (AccountUtil.isResourceId(value)) {
            // A recycled row carrying the shared size is replaced by a fresh row with the layout's own size.
            if (icon.getLayoutParams() == this.accountReOrder.layoutParams) {
                used = this.accountReOrder.getLayoutInflater().inflate(R.layout.account_reorder_item, parent, false);
                ((TextView) used.findViewById(R.id.rename)).setText(menuItem.getText());
                icon = (ImageView) used.findViewById(R.id.icon);
            }
            icon.setBackgroundResource((Integer) ((Map) this.accountReOrder.accountMaps.get((Integer) this.accountReOrder.orderIndexes.get(position))).get("ListAccountImage"));
        } else {
            // The first drawable row fixes the shared size at mapScale times 46 pixels, so a scale
            // of 1.5 gives 69 by 69; later drawable rows reuse that same object.
            if (this.accountReOrder.layoutParams == null) {
                this.accountReOrder.layoutParams = icon.getLayoutParams();
                this.accountReOrder.layoutParams.height = (int) (this.accountReOrder.config.getMapScale() * 46.0D);
                this.accountReOrder.layoutParams.width = (int) (this.accountReOrder.config.getMapScale() * 46.0D);
            }
            icon.setLayoutParams(this.accountReOrder.layoutParams);
            icon.setBackgroundDrawable((Drawable) ((Map) this.accountReOrder.accountMaps.get((Integer) this.accountReOrder.orderIndexes.get(position))).get("ListAccountImage"));
        }

        return used;
    }

}
