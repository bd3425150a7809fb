// Stand-in: ListMenuItemView is androidx.appcompat's row view of a menu list: an optional group
// divider above an icon and the item's title.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import unnamed.MenuEntry;
import unnamed.MenuItemBinder;

/**
 * Builds its children in code: a hidden one-pixel gray divider above a row of a hidden icon and
 * the title; initialize shows the icon only when forceShowIcon is set and the item has one.
 */
public class ListMenuItemView extends LinearLayout implements MenuItemBinder {
    public final View divider;
    public final ImageView iconView;
    public final TextView titleView;
    public boolean forceShowIcon;
    public MenuEntry item;

    public ListMenuItemView(Context context) {
        this(context, null);
    }

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        row.addView(iconView);
        titleView = new TextView(context);
        row.addView(titleView);
        addView(row);
    }

    /** Shows the item's title, its icon when icons are forced on, and the item's visibility. */
    @Override
    public void initialize(MenuEntry item) {
        this.item = item;
        titleView.setText(item.title);
        boolean showIcon = forceShowIcon && item.icon != null;
        iconView.setImageDrawable(showIcon ? item.icon : null);
        iconView.setVisibility(showIcon ? VISIBLE : GONE);
        setVisibility(item.visible ? VISIBLE : GONE);
    }

    public void setGroupDividerEnabled(boolean enabled) {
        divider.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setForceShowIcon(boolean force) {
        this.forceShowIcon = force;
    }
}
