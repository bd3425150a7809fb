/*
 * Popup controller that builds MenuDropDownList drop-downs wired back to itself for hover events.
 * It forwards both kinds of hover to an optional delegate and does nothing while no delegate is
 * set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public final class ToolbarMenuView extends PopupController implements ItemHoverListener {
	public TaggedHolder delegate;

	@Override
	public final void onItemHover(MenuModel menu, MenuItem item) {
		TaggedHolder holder = delegate;
		if (holder != null) holder.onItemHover(menu, item);
	}

	@Override
	public final void onEntryHover(MenuModel menu, MenuEntry item) {
		TaggedHolder holder = delegate;
		if (holder != null) holder.onEntryHover(menu, item);
	}

	@Override
	public final DropDownList createDropDownList(Context context, boolean hoverEnabled) {
		MenuDropDownList list = new MenuDropDownList(context, hoverEnabled);
		// Registering this view as the listener routes list hovers through the null-checked
		// forwarding methods above.
		list.setHoverListener(this);
		return list;
	}

	public ToolbarMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
