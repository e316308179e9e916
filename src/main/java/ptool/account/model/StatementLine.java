package ptool.account.model;

/**
 * Mutable holder for one statement line. Strings start null, the two counters start at 0, and
 * setters do no checking.
 */
public class StatementLine {
    private String lineId;
    private String description;
    private String reference;
    private String counterparty;
    /**
     * sequenceNo and lineCount are independent ints. Nothing keeps sequenceNo within 1..lineCount
     * or stops either from being negative.
     */
    private int sequenceNo;
    private String debitCode;
    private String creditCode;
    /**
     * Posting and value dates are strings with no format check, so comparing them compares text.
     */
    private String postingDate;
    private String valueDate;
    private String narrative;
    private int lineCount;
    private String currency;
    /**
     * batchId and exchangeRef are stored as given. Nothing here links a line to an existing batch.
     */
    private String batchId;
    private String exchangeRef;
    /**
     * lineStatus is free text, and no set of values is enforced.
     */
    private String lineStatus;
    private String remark;
    private String auditTrail;

    public String getLineId() {
        return lineId;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getDescription() {
        return description;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCounterparty() {
        return counterparty;
    }

    public void setCounterparty(String counterparty) {
        this.counterparty = counterparty;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setDebitCode(String debitCode) {
        this.debitCode = debitCode;
    }

    public String getDebitCode() {
        return debitCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setExchangeRef(String exchangeRef) {
        this.exchangeRef = exchangeRef;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setAuditTrail(String auditTrail) {
        this.auditTrail = auditTrail;
    }

    public String getExchangeRef() {
        return exchangeRef;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getAuditTrail() {
        return auditTrail;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
