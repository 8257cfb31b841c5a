/*
 * Refreshes a time button's summary from the adapter's MapState, showing the formatted timestamp
 * when a time is set and the deactivated text otherwise; TimeButtonHolder posts it to the main
 * thread.
 */
package de.talnolor.maps.adapter;

import de.talnolor.common.R;
import de.talnolor.utils.TextFormatUtils;

class SummaryUpdater implements Runnable
{
	final QuickSelectionAdapter.TimeButtonHolder owner;

	SummaryUpdater(QuickSelectionAdapter.TimeButtonHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (owner.adapter.mapState.getTime() != null)
		{
			owner.button.setSummaryText(TextFormatUtils.formatDateTime(owner.adapter.app.getContext(), owner.adapter.mapState.getTime().getTimestamp(), false));
		}
		else
		{
			owner.button.setSummaryText(R.string.haf_mobilitymap_time_deactivated);
		}
	}
}
