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

    /*
     * 以下为同一数据在各调用方的名称。列对应：source=log_id，target=log_name，fee=log_count，
     * memo=log_date，channel=account_from，sequence=account_to，status/note=mark，amount=latitude，
     * tax=longitude，remark=has_map，ticket=map_id，payer=picture，batchCode/currency=转出/转入账户名称，
     * reference=显示日期，tag=is_closed，hasSynced=has_synced。
     */
    private String hasSynced;

    public String getLogId() {
        return source;
    }

    public void setLogId(String logId) {
        this.source = logId;
    }

    public void setId(String id) {
        this.source = id;
    }

    public void setEntryId(String entryId) {
        this.source = entryId;
    }

    public String getLogName() {
        return target;
    }

    public void setLogName(String logName) {
        this.target = logName;
    }

    public String getActionName() {
        return target;
    }

    public void setActionName(String actionName) {
        this.target = actionName;
    }

    public double getLogCount() {
        return fee;
    }

    public void setLogCount(double logCount) {
        this.fee = logCount;
    }

    public String getLogDate() {
        return memo;
    }

    public void setLogDate(String logDate) {
        this.memo = logDate;
    }

    public String getAccountFrom() {
        return channel;
    }

    public void setAccountFrom(String accountFrom) {
        this.channel = accountFrom;
    }

    public String getFromAccountId() {
        return channel;
    }

    public void setFromAccountId(String fromAccountId) {
        this.channel = fromAccountId;
    }

    public String getFromAccount() {
        return channel;
    }

    public String getRegion() {
        return channel;
    }

    public String getAccountTo() {
        return sequence;
    }

    public void setAccountTo(String accountTo) {
        this.sequence = accountTo;
    }

    public String getToAccountId() {
        return sequence;
    }

    public void setToAccountId(String toAccountId) {
        this.sequence = toAccountId;
    }

    public String getToAccount() {
        return sequence;
    }

    public String getFromAccountName() {
        return batchCode;
    }

    public void setAccountFromName(String accountFromName) {
        this.batchCode = accountFromName;
    }

    public String getToAccountName() {
        return currency;
    }

    public void setAccountToName(String accountToName) {
        this.currency = accountToName;
    }

    public String getMark() {
        return status;
    }

    public void setMark(String mark) {
        this.status = mark;
        this.note = mark;
    }

    public double getLatitude() {
        return amount;
    }

    public void setLatitude(double latitude) {
        this.amount = latitude;
    }

    public double getLongitude() {
        return tax;
    }

    public void setLongitude(double longitude) {
        this.tax = longitude;
    }

    public String getHasMap() {
        return remark;
    }

    public void setHasMap(String hasMap) {
        this.remark = hasMap;
    }

    public String getMapFlag() {
        return remark;
    }

    public void setMapFlag(String mapFlag) {
        this.remark = mapFlag;
    }

    public void setLocationFlag(String locationFlag) {
        this.remark = locationFlag;
    }

    public void setLocated(String located) {
        this.remark = located;
    }

    public String getMapId() {
        return ticket;
    }

    public void setMapId(String mapId) {
        this.ticket = mapId;
    }

    public String getMapAddress() {
        return ticket;
    }

    public void setMapAddress(String mapAddress) {
        this.ticket = mapAddress;
    }

    public void setLocationName(String locationName) {
        this.ticket = locationName;
    }

    public void setLocation(String location) {
        this.ticket = location;
    }

    public String getPicture() {
        return payer;
    }

    public void setPicture(String picture) {
        this.payer = picture;
    }

    public String getPhotoName() {
        return payer;
    }

    public void setPhotoName(String photoName) {
        this.payer = photoName;
    }

    public String getCode() {
        return payer;
    }

    public String getDateText() {
        return reference;
    }

    public void setDateText(String dateText) {
        this.reference = dateText;
    }

    public String getDisplayDate() {
        return reference;
    }

    public String getIsClosed() {
        return tag;
    }

    public void setIsClosed(String isClosed) {
        this.tag = isClosed;
    }

    public String getHasSynced() {
        return hasSynced;
    }

    public void setHasSynced(String hasSynced) {
        this.hasSynced = hasSynced;
    }

    public String getCloudFlag() {
        return hasSynced;
    }

    public void setCloudFlag(String cloudFlag) {
        this.hasSynced = cloudFlag;
    }

    /** 照片查看的锁定标志，与支出、收入一样取 is_closed */
    public String getLevel() {
        return tag;
    }
}
