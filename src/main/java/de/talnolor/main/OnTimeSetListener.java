package de.talnolor.main;

import de.talnolor.data.DateTime;

/**
 * Receives a picked time.
 */
public interface OnTimeSetListener {

    /**
     * @param arrival whether the time is one of arrival rather than departure
     */
    void setTime(DateTime time, boolean arrival);
}
