package ptool.account.model;

/**
 * Mutable holder. Title, subtitle and note start null and amount starts at 0.0 until set, and no
 * value is checked on the way in.
 */
public class AccountSummary {
    
    private String title;
    private String subtitle;
    private String note;
    private double amount;

    public String getTitle() {
        return title;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getAmount() {
        return amount;
    }
}
