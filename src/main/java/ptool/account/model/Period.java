package ptool.account.model;

/**
 * Start and end are year/month int pairs that stay 0 until set. Nothing checks that months fall in
 * 1..12 or that start precedes end.
 */
public class Period {
    
    private int startYear;
    private int startMonth;
    
    private int endYear;
    private int endMonth;

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }
}
