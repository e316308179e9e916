/*
 * Anchored popup shown beside a cost item row, with edit, copy and delete areas. It picks a layout
 * from the anchor's vertical position on screen. Each area gets a listener that posts a message
 * with the row position to the stored handler. The remaining function controls are hidden. The
 * area listeners read position and handler straight from this object.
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

class ItemAdapterPopup extends AnchoredPopup implements
        DialogInterface.OnClickListener{

    final ItemListAdapter               adapter;
    /**
     * Row index that each area's listener sends as arg1.
     */
    int                                 position;
    /**
     * Receives the action messages; ItemPopupOpenListener passes in the adapter's handler.
     */
    Handler                             handler;

    public ItemAdapterPopup(ItemListAdapter adapter, View anchor, int position, Handler handler) {
        super(anchor);

        this.adapter = adapter;
        this.position = position;
        this.handler = handler;
    }

    @Override
    protected void populate() {
        LayoutInflater inflater = (LayoutInflater) anchor.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;

        int[] locs = new int[2];
        // Fills locs with the on-screen x and y in pixels; only y is used.
        anchor.getLocationOnScreen(locs);

        // An anchor with y 350 gets layout 2, and one with y 150 gets layout 1.
        // ItemPopupOpenListener uses the same 200 test to choose the frame and the side the popup
        // shows on, so the two checks must change together.
        if (locs[1] > 200) {
            view = inflater.inflate(R.layout.item_list_popup_2, null);
        } else {
            view = inflater.inflate(R.layout.item_list_popup_1, null);
        }

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ItemListPopupEdit);
        linearLayout.setOnClickListener(new AdapterPopupEditListener(this));

        linearLayout = (LinearLayout) view.findViewById(R.id.ItemListPopupCopy);
        linearLayout.setOnClickListener(new AdapterPopupCopyListener(this));

        linearLayout = (LinearLayout) view.findViewById(R.id.ItemListPopupDelete);
        linearLayout.setOnClickListener(new AdapterPopupDeleteListener(this));

        // The function arrow, text, image and click areas are not wired here. They are hidden so
        // that only the three action areas show.
        linearLayout = (LinearLayout) view.findViewById(R.id.FuncArrow);
        linearLayout.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.FuncText);
        textView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) view.findViewById(R.id.FuncImage);
        imageView.setVisibility(View.GONE);
        linearLayout = (LinearLayout) view.findViewById(R.id.FuncClickArea);
        linearLayout.setVisibility(View.GONE);

        linearLayout = (LinearLayout) view.findViewById(R.id.FuncArrow2);
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) view.findViewById(R.id.FuncArrow3);
        linearLayout.setVisibility(View.GONE);

        linearLayout = (LinearLayout) view.findViewById(R.id.FuncClickArea2);
        linearLayout.setVisibility(View.GONE);

        // Must run after all views are found and wired, since the popup shows this inflated view.
        setContentView(view);
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
