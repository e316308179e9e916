package ptool.account.model;

/**
 * Plain mutable holder with no constructor logic. Every field starts null or zero until a setter
 * runs, and nothing checks that a record is complete.
 */
public class AccountRecord {
    private String code;
    private String label;
    /**
     * No rule ties balance to limit here. A negative balance, or one above the limit, is stored as
     * given.
     */
    private double balance;
    private double limit;
    private String owner;
    private String branch;
    private String region;
    private String status;
    /**
     * Type and level are ints that default to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int type;
    private String currency;
    private String email;
    private int level;
    private String phone;
    private String address;
    private String zip;

    public String getCode() {
        return code;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getBalance() {
        return balance;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public double getLimit() {
        return limit;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getOwner() {
        return owner;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBranch() {
        return branch;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegion() {
        return region;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatus() {
        return status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public String getZip() {
        return zip;
    }

    /*
     * 账户 account 各列（见 AccountService.getObjFromDb）：code=account_id，label=account_name，region=if_count，
     * status=active，address=last_md_date，zip=has_synced，type=sequence，balance=account_amount，
     * owner=set_date，currency=mark，email=icon_name，limit=account_remain，level=account_type。
     */
    public String getAddress() {
        return address;
    }

    public String getHasSynced() {
        return zip;
    }
}
