/*
 * Receives the time chosen on the selection screen, stores it in MapState and asks the holder to
 * refresh its summary; the arrival flag is ignored.
 */
package de.talnolor.maps.adapter;

import de.talnolor.data.DateTime;
import de.talnolor.main.OnTimeSetListener;

class TimeSetListener implements OnTimeSetListener
{
	final QuickSelectionAdapter.TimeButtonHolder owner;

	TimeSetListener(QuickSelectionAdapter.TimeButtonHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public void setTime(DateTime time, boolean arrival)
	{
		owner.adapter.mapState.setTime(time);
		owner.updateSummary();
	}
}
