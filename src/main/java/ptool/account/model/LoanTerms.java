package ptool.account.model;

/**
 * Mutable holder for loan terms. Every String starts null, principal starts at 0.0, and setters
 * store values as given.
 */
public class LoanTerms {
    private String loanId;
    private String borrowerName;
    private String lenderName;
    private String collateral;
    private String termCode;
    private String rateType;
    private String repaymentPlan;
    /**
     * Start, end and maturity dates are strings. Nothing checks their format or that startDate
     * comes before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * frequency, schedule and repaymentPlan are free text held separately, and nothing keeps them
     * consistent.
     */
    private String frequency;
    private String penaltyNote;
    /**
     * Principal is the only numeric field. No range is enforced, so zero or negative values are
     * stored.
     */
    private double principal;
    /**
     * interestRate is a String, so any arithmetic needs the caller to parse it. Here "5" and "5.0"
     * count as different values.
     */
    private String interestRate;
    private String guarantor;
    private String covenant;
    private String maturity;
    private String schedule;
    private String notes;

    public String getLoanId() {
        return loanId;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getLenderName() {
        return lenderName;
    }

    public void setLenderName(String lenderName) {
        this.lenderName = lenderName;
    }

    public String getCollateral() {
        return collateral;
    }

    public void setCollateral(String collateral) {
        this.collateral = collateral;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getRepaymentPlan() {
        return repaymentPlan;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setRepaymentPlan(String repaymentPlan) {
        this.repaymentPlan = repaymentPlan;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPenaltyNote() {
        return penaltyNote;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPenaltyNote(String penaltyNote) {
        this.penaltyNote = penaltyNote;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getCovenant() {
        return covenant;
    }

    public void setCovenant(String covenant) {
        this.covenant = covenant;
    }

    public String getMaturity() {
        return maturity;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public void setGuarantor(String guarantor) {
        this.guarantor = guarantor;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /* 支出模板 cost_template：见 CostTemplateDao.add 与 getObj */
    public String getRateType() {
        return rateType;
    }

    /*
     * 快速记账（QuickNote）按 CostTemplateDao.getObj 读出的模板复制支出明细：
     * repaymentPlan=account_id，lenderName=category，termCode=item，rateType=cost_for，
     * interestRate=cost_flag，covenant=mark。
     */
    public String getPayerBank() {
        return repaymentPlan;
    }

    public String getPayeeAccount() {
        return lenderName;
    }

    public String getPayerName() {
        return termCode;
    }

    public String getEndToEndId() {
        return rateType;
    }

    public String getCurrency() {
        return interestRate;
    }

    public void setCurrency(String currency) {
        this.interestRate = currency;
    }

    public String getExecutionDate() {
        return covenant;
    }

    public String getName() {
        return collateral;
    }

    public String getRepaymentPlanId() {
        return repaymentPlan;
    }

    public String getTermName() {
        return borrowerName;
    }
}
