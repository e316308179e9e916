package ptool.account.model;

/**
 * Mutable holder. Strings start null and cycleDay starts at 0.
 */
public class BillingRecord {
    private String billId;
    private String billingAccount;
    private String billingCycle;
    /**
     * cycleDay is an int with no range check, so 0, or a value past a month's last day, is stored
     * as given.
     */
    private int cycleDay;
    private String invoiceRef;
    private String dueNote;
    private String paymentNote;

    public String getBillId() {
        return billId;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillingAccount() {
        return billingAccount;
    }

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public void setInvoiceRef(String invoiceRef) {
        this.invoiceRef = invoiceRef;
    }

    public String getDueNote() {
        return dueNote;
    }

    public void setDueNote(String dueNote) {
        this.dueNote = dueNote;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }
}
