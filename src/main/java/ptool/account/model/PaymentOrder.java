package ptool.account.model;

/**
 * Mutable holder for one payment order. Strings start null, amount, fee and tax start at 0.0, and
 * no setter checks its input.
 */
public class PaymentOrder {
    
    /**
     * Payee fields and payer fields are separate strings. Nothing here requires the two sides to
     * differ or to be set together.
     */
    private String payeeName;
    private String payeeAccount;
    private String payeeBank;
    
    private String payerName;
    private String payerAccount;
    private String payerBank;
    
    private String purpose;
    private String priority;
    /**
     * instructionId, endToEndId and orderId are independent strings, and no uniqueness or format
     * is enforced here.
     */
    private String instructionId;
    private String endToEndId;
    private String chargeBearer;
    private String creditorRef;
    /**
     * Amount, fee and tax are kept apart. No total is computed here and no sign is enforced.
     */
    private double amount;
    private String currency;

    /**
     * Value and execution dates are strings with no format check, so comparing them compares text.
     * Neither is checked against the other.
     */
    private String valueDate;
    private String executionDate;
    /**
     * Status and statusNote are free text and are set separately, so changing the status does not
     * update the note.
     */
    private String status;
    private double fee;
    private double tax;
    private String statusNote;
    /**
     * ackRef starts null, and nothing here ties it to any status value.
     */
    private String ackRef;
    private String orderNote;
    private String orderId;

    public String getOrderNote() {
        return orderNote;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerBank() {
        return payerBank;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPayerBank(String payerBank) {
        this.payerBank = payerBank;
    }

    public String getEndToEndId() {
        return endToEndId;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getChargeBearer() {
        return chargeBearer;
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    public String getCreditorRef() {
        return creditorRef;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public String getPriority() {
        return priority;
    }

    public void setCreditorRef(String creditorRef) {
        this.creditorRef = creditorRef;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public double getAmount() {
        return amount;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    public void setExecutionDate(String executionDate) {
        this.executionDate = executionDate;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getFee() {
        return fee;
    }

    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public double getTax() {
        return tax;
    }

    public void setAckRef(String ackRef) {
        this.ackRef = ackRef;
    }

    public String getStatusNote() {
        return statusNote;
    }

    public String getAckRef() {
        return ackRef;
    }

    /*
     * 支出明细 cost_details 各列（见 CostDetailDao.add）：payeeName=detail_id，payeeAccount=category，
     * payerName=item，payerBank=account_id，priority=happen_date，amount=cost_count，endToEndId=cost_for，
     * executionDate=mark，currency=cost_flag，fee=latitude，tax=longitude，statusNote=has_map，
     * ackRef=map_id，orderId=picture，status=has_synced，orderNote=is_closed。
     */
    public void setId(String id) {
        this.payeeName = id;
    }

    public void setAccountId(String accountId) {
        this.payerBank = accountId;
    }

    public void setLogDate(String logDate) {
        this.priority = logDate;
    }

    public void setCategory(String category) {
        this.payeeAccount = category;
    }

    public void setItemName(String itemName) {
        this.payerName = itemName;
    }

    public void setCostFor(String costFor) {
        this.endToEndId = costFor;
    }

    public void setCostFlag(String costFlag) {
        this.currency = costFlag;
    }

    public void setNote(String note) {
        this.executionDate = note;
    }

    public void setLatitude(double latitude) {
        this.fee = latitude;
    }

    public void setLongitude(double longitude) {
        this.tax = longitude;
    }

    public void setMapFlag(String mapFlag) {
        this.statusNote = mapFlag;
    }

    public void setLocated(String located) {
        this.statusNote = located;
    }

    public void setMapAddress(String mapAddress) {
        this.ackRef = mapAddress;
    }
}
