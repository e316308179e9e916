package ptool.account.model;

/**
 * Mutable holder for one position. Strings start null, quantity starts at 0.0, and setters do no
 * checking.
 */
public class AssetHolding {
    private String holdingId;
    private String custodian;
    /**
     * isin is stored as given, with no length or check-digit validation here.
     */
    private String isin;
    private String assetName;
    private String assetClass;
    private String accountRef;
    private double quantity;
    /**
     * costBasis, marketValue and valuation are strings, so any arithmetic needs the caller to
     * parse them. Nothing ties them to quantity.
     */
    private String costBasis;
    private String marketValue;
    private String currency;
    private String valuation;
    /**
     * Only its own setter changes lastUpdated. Changing another field does not touch it.
     */
    private String lastUpdated;

    public String getHoldingId() {
        return holdingId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setHoldingId(String holdingId) {
        this.holdingId = holdingId;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetClass() {
        return assetClass;
    }

    public void setAssetClass(String assetClass) {
        this.assetClass = assetClass;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public void setAccountRef(String accountRef) {
        this.accountRef = accountRef;
    }

    public String getCustodian() {
        return custodian;
    }

    public void setCustodian(String custodian) {
        this.custodian = custodian;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setCostBasis(String costBasis) {
        this.costBasis = costBasis;
    }

    public String getCostBasis() {
        return costBasis;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    public String getValuation() {
        return valuation;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /* 收入模板 income_template：模板名称与同步标志（见 IncomeTemplateStore.getObj） */
    public String getName() {
        return accountRef;
    }

    public String getSyncFlag() {
        return lastUpdated;
    }

    /* 快速记账按 IncomeTemplateStore.getObj 读出的模板复制收入明细：assetName=account_id，custodian=type，currency=income_flag，marketValue=mark */
    public String getVenue() {
        return assetName;
    }

    public String getSymbol() {
        return custodian;
    }

    public String getClientRef() {
        return currency;
    }

    public String getTrader() {
        return marketValue;
    }
}
