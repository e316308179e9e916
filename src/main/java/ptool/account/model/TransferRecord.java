package ptool.account.model;

/**
 * Mutable holder for one transfer. Setters store values as given, so null strings and any double,
 * negative or NaN included, pass through unchecked.
 */
public class TransferRecord {
    private String source;
    private String target;
    /**
     * Fee, amount and tax are separate fields. Nothing here sums them or keeps one in line with
     * another, so any total is up to the caller.
     */
    private double fee;
    private String memo;
    private String reference;
    private String channel;
    private String batchCode;
    /**
     * Sequence is a String, so sorting by it follows text order: "10" sorts before "9".
     */
    private String sequence;
    private String currency;
    /**
     * Status is free text, and no fixed set of values is enforced here.
     */
    private String status;
    private String note;
    private String tag;
    private double amount;
    private double tax;
    private String remark;
    private String ticket;
    private String payer;

    public String getPayer() {
        return payer;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getSource() {
        return source;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public double getFee() {
        return fee;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSequence() {
        return sequence;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAmount() {
        return amount;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public double getTax() {
        return tax;
    }

    public String getRemark() {
        return remark;
    }

    public String getTicket() {
        return ticket;
    }
}
