package ptool.account.model;

/**
 * Mutable holder for one entry. Every String starts null and amount starts at 0.0.
 */
public class LedgerEntry {
    private String entryId;
    private String accountRef;
    private String description;
    /**
     * A single amount serves both sides. Nothing here checks that debitAccount and creditAccount
     * are both set or that they differ.
     */
    private double amount;
    private String debitAccount;
    private String creditAccount;
    /**
     * Dates are plain strings, so no format is checked and comparing them compares text, not
     * dates.
     */
    private String postedDate;
    private String memo;
    private String valueDate;
    private String currency;
    private String reversalRef;
    /**
     * The checksum is stored as given and is not recomputed when other fields change.
     */
    private String checksum;

    public String getEntryId() {
        return entryId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public void setAccountRef(String accountRef) {
        this.accountRef = accountRef;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAmount() {
        return amount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setReversalRef(String reversalRef) {
        this.reversalRef = reversalRef;
    }

    public String getReversalRef() {
        return reversalRef;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }
}
