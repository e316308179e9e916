package ptool.account.model;

/**
 * Mutable holder for report metadata. Strings start null, numeric fields start at 0, and setters
 * do no checking.
 */
public class ReportHeader {
    /**
     * reportId is an int, so an unset header reads as id 0.
     */
    private int reportId;
    /**
     * pageCount, rowCount and copies are independent ints. None is derived from another or kept
     * non-negative.
     */
    private int pageCount;
    private int rowCount;
    private String title;
    private String subtitle;
    private String preparedBy;
    private String approvedBy;
    private String reportType;
    /**
     * generatedHour is a plain int with no range check, so values outside 0..23 are stored as
     * given.
     */
    private int generatedHour;
    /**
     * scale defaults to 0.0, not 1.0, so an unset scale reads as zero.
     */
    private double scale;
    private String footer;
    private String header;
    private int copies;
    private String department;
    /**
     * classification and distribution are free text, and no fixed values are enforced here.
     */
    private String classification;
    private String period;
    private String source;
    private String distribution;

    public String getReportType() {
        return reportType;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getHeader() {
        return header;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getTitle() {
        return title;
    }

    public void setGeneratedHour(int generatedHour) {
        this.generatedHour = generatedHour;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getReportId() {
        return reportId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getSource() {
        return source;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getPeriod() {
        return period;
    }

    public void setPreparedBy(String preparedBy) {
        this.preparedBy = preparedBy;
    }

    public String getClassification() {
        return classification;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPreparedBy() {
        return preparedBy;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public int getGeneratedHour() {
        return generatedHour;
    }

    public double getScale() {
        return scale;
    }

    public int getCopies() {
        return copies;
    }

    /* 信用卡所属账户：title=account_id，subtitle=account_name（见 CreditDao.getCredit） */
    public String getLimit() {
        return title;
    }

    public String getOwner() {
        return subtitle;
    }
}
