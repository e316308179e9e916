/*
 * Adapter for the cost item list. It draws each row from the parallel data on CodeCostItemList:
 * titles give the text, and items, looked up through indexes, give the icon. Each row's function
 * area gets an ItemPopupOpenListener for that position. The handler held here is the one the
 * popups post their actions to.
 */
package ptool.account;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import ptool.account.util.AccountUtil;

class ItemListAdapter extends ArrayAdapter {

    final CodeCostItemList         list;
    Handler                        handler;

    ItemListAdapter(CodeCostItemList list, Handler handler) {
        // The titles list backs the adapter, so adding, removing or inserting through the adapter
        // changes titles itself.
        super(list, R.layout.list_item, list.titles);
        this.list = list;
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // Reuses a recycled row view when one is given and inflates only when none exists.
        if (convertView == null) {
            convertView = list.getLayoutInflater()
                    .inflate(R.layout.list_item, parent, false);
        }

        // Set name
        TextView textView = (TextView) convertView
                .findViewById(R.id.ListItemText);
        textView.setText((String) list.titles.get(position));

        // Set icon
        ImageView itemIcon = (ImageView) convertView
                .findViewById(R.id.ListItemImage);
        // indexes maps the row to its entry in items. A numeric image value, such as an int
        // resource id, is set as a resource; any other value is cast to a Drawable.
        if (AccountUtil.isNumeric(((Map) list.items.get(
                (Integer) list.indexes.get(position))).get(
                        "ListItemImage").toString())) {
            itemIcon.setBackgroundResource((Integer) ((Map) list.items.get(
                    (Integer) list.indexes.get(position))).get(
                    "ListItemImage"));
        } else {
            // The 46 by 46 size is scaled by density once and the params are cached on the list
            // for later rows; density 2.0 gives 92 pixels.
            if (list.layoutParams == null) {
                list.layoutParams = itemIcon
                        .getLayoutParams();
                list.layoutParams.height = (int) (46.0 * list.config
                        .getDensity());
                list.layoutParams.width = (int) (46.0 * list.config
                        .getDensity());
            }
            itemIcon.setLayoutParams(list.layoutParams);
            itemIcon.setBackgroundDrawable((Drawable) ((Map) list.items
                    .get((Integer) list.indexes.get(position))).get(
                            "ListItemImage"));
        }

        LinearLayout linearLayout = (LinearLayout) convertView
                .findViewById(R.id.ListItemFunc);
        // A new listener is made on every bind so that it captures this row's current position.
        linearLayout.setOnClickListener(new ItemPopupOpenListener(this,
                position));

        return convertView;
    }
}
