package ptool.account.model;

import java.util.Calendar;

/**
 * Fields start null. Setters keep the Calendar passed in, not a copy, so later changes made by the
 * caller show through.
 */
public class ScheduleDates {
    
    private Calendar startDate;
    private Calendar endDate;
    private Calendar nextRun;

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setNextRun(Calendar nextRun) {
        this.nextRun = nextRun;
    }
}
