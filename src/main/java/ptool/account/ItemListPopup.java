/*
 * Anchored popup with edit, copy and delete areas, built for a CodeCostForListAdapter host. It
 * picks a layout from the anchor's vertical position on screen. Each area gets an ItemPopup
 * listener that posts a message with position to handler and closes the popup. The unused function
 * controls are then hidden before the view is set as content.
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

class ItemListPopup extends AnchoredPopup implements
        DialogInterface.OnClickListener{

    /**
     * Host adapter for this popup; populate does not read it.
     */
    final CodeCostForListAdapter                host;
    /**
     * Row index that each area's listener sends as arg1.
     */
    int                                         position;
    /**
     * Target of the action messages the three area listeners post.
     */
    Handler                                     handler;

    public ItemListPopup(CodeCostForListAdapter host, View anchor, int position, Handler handler) {
        super(anchor);

        this.host = host;
        this.position = position;
        this.handler = handler;
    }

    @Override
    protected void populate() {
        LayoutInflater inflater = (LayoutInflater) anchor.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;

        int[] locs = new int[2];
        // Fills locs with the on-screen x and y in pixels; only y decides the layout.
        anchor.getLocationOnScreen(locs);

        // For example, an anchor at y 350 uses layout 2 and one at y 150 uses layout 1; exactly
        // 200 also takes layout 1.
        if (locs[1] > 200) {
            view = inflater.inflate(R.layout.item_list_popup_2, null);
        } else {
            view = inflater.inflate(R.layout.item_list_popup_1, null);
        }

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ItemListPopupEdit);
        linearLayout.setOnClickListener(new ItemPopupEditListener(this));

        linearLayout = (LinearLayout) view.findViewById(R.id.ItemListPopupCopy);
        linearLayout.setOnClickListener(new ItemPopupCopyListener(this));

        linearLayout = (LinearLayout) view.findViewById(R.id.ItemListPopupDelete);
        linearLayout.setOnClickListener(new ItemPopupDeleteListener(this));

        // The function arrow, text, image and click areas get no listeners here. Hiding them
        // leaves only edit, copy and delete visible.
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

        // Set last, after every view in the inflated layout is wired or hidden.
        setContentView(view);
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
