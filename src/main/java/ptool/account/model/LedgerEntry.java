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

    /*
     * 转账模板 account_log_template 的列名与各调用方所用名称：entryId=template_id，accountRef=template_name，
     * description=log_name，amount=log_count，postedDate=account_from，valueDate=account_to，
     * memo/currency=转出/转入账户名称，reversalRef=mark，debitAccount=for_edit，creditAccount=for_plan。
     */
    private String hasSynced;

    public String getTemplateId() {
        return entryId;
    }

    public void setTemplateId(String templateId) {
        this.entryId = templateId;
    }

    public String getTemplateName() {
        return accountRef;
    }

    public void setTemplateName(String templateName) {
        this.accountRef = templateName;
    }

    public String getName() {
        return accountRef;
    }

    public String getLogName() {
        return description;
    }

    public void setLogName(String logName) {
        this.description = logName;
    }

    public String getActionName() {
        return description;
    }

    public double getLogCount() {
        return amount;
    }

    public void setLogCount(double logCount) {
        this.amount = logCount;
    }

    public String getAccountFrom() {
        return postedDate;
    }

    public void setAccountFrom(String accountFrom) {
        this.postedDate = accountFrom;
    }

    public String getFromAccountId() {
        return postedDate;
    }

    public String getAccountTo() {
        return valueDate;
    }

    public void setAccountTo(String accountTo) {
        this.valueDate = accountTo;
    }

    public String getToAccountId() {
        return valueDate;
    }

    public String getFromAccountName() {
        return memo;
    }

    public void setNameFrom(String nameFrom) {
        this.memo = nameFrom;
    }

    public String getToAccountName() {
        return currency;
    }

    public void setNameTo(String nameTo) {
        this.currency = nameTo;
    }

    public String getMark() {
        return reversalRef;
    }

    public void setMark(String mark) {
        this.reversalRef = mark;
    }

    public String getForEdit() {
        return debitAccount;
    }

    public void setForEdit(String forEdit) {
        this.debitAccount = forEdit;
    }

    public String getForPlan() {
        return creditAccount;
    }

    public void setForPlan(String forPlan) {
        this.creditAccount = forPlan;
    }

    public String getHasSynced() {
        return hasSynced;
    }

    public void setHasSynced(String hasSynced) {
        this.hasSynced = hasSynced;
    }

    /* 快速记账复制转账明细时所用的名称 */
    public String getChannel() {
        return postedDate;
    }

    public String getSequence() {
        return valueDate;
    }

    public String getTarget() {
        return description;
    }

    public String getStatus() {
        return reversalRef;
    }
}
