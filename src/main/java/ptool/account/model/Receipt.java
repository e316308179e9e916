package ptool.account.model;

/**
 * Mutable holder. Strings start null, lineTotal starts at 0, and setters do no checking.
 */
public class Receipt {
    private String receiptId;
    private String issuerName;
    private String recipientName;
    /**
     * issueDate is a string with no format check.
     */
    private String issueDate;
    /**
     * lineTotal is an int, so it has no fractional part. It is not derived from any items here, so
     * keeping it correct is up to the caller.
     */
    private int lineTotal;
    private String paymentMethod;
    private String receiptNote;
    private String cashier;

    public String getReceiptId() {
        return receiptId;
    }

    public void setLineTotal(int lineTotal) {
        this.lineTotal = lineTotal;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public int getLineTotal() {
        return lineTotal;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setReceiptNote(String receiptNote) {
        this.receiptNote = receiptNote;
    }

    public String getReceiptNote() {
        return receiptNote;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public String getCashier() {
        return cashier;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /** 支出项目的图标名称（icon_name，即 receiptNote） */
    public String getIcon() {
        return receiptNote;
    }
}
