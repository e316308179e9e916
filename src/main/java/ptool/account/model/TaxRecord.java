package ptool.account.model;

/**
 * Mutable holder. Strings start null and rateBasis starts at 0.
 */
public class TaxRecord {
    private String taxCode;
    private String taxName;
    private String taxRegion;
    /**
     * rateBasis is an int with no range check. An unset value reads as 0, the same as an explicit
     * 0.
     */
    private int rateBasis;
    private String taxRef;
    /**
     * taxPeriod is free text with no format check.
     */
    private String taxPeriod;
    private String taxNote;

    public String getTaxCode() {
        return taxCode;
    }

    public void setRateBasis(int rateBasis) {
        this.rateBasis = rateBasis;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxRegion() {
        return taxRegion;
    }

    public void setTaxRegion(String taxRegion) {
        this.taxRegion = taxRegion;
    }

    public int getRateBasis() {
        return rateBasis;
    }

    public void setTaxRef(String taxRef) {
        this.taxRef = taxRef;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getTaxNote() {
        return taxNote;
    }

    public void setTaxNote(String taxNote) {
        this.taxNote = taxNote;
    }

    /*
     * 支出对象 cost_for 各列的名称：id=taxCode，name=taxName，active=taxRegion，sequence=rateBasis，
     * iconName=taxNote，lastMdDate=taxRef，hasSynced=taxPeriod。
     */
    public String getId() {
        return taxCode;
    }

    public void setId(String id) {
        this.taxCode = id;
    }

    public String getName() {
        return taxName;
    }

    public void setName(String name) {
        this.taxName = name;
    }

    public String getActive() {
        return taxRegion;
    }

    public void setActive(String active) {
        this.taxRegion = active;
    }

    public int getSequence() {
        return rateBasis;
    }

    public void setSequence(int sequence) {
        this.rateBasis = sequence;
    }

    public String getIconName() {
        return taxNote;
    }

    public void setIconName(String iconName) {
        this.taxNote = iconName;
    }

    public void setLastMdDate(String lastMdDate) {
        this.taxRef = lastMdDate;
    }

    public String getHasSynced() {
        return taxPeriod;
    }

    public void setHasSynced(String hasSynced) {
        this.taxPeriod = hasSynced;
    }
}
