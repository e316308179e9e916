package ptool.account.model;

/**
 * Mutable holder. Strings start null and quantity starts at 0.
 */
public class InvoiceItem {
    private String itemCode;
    private String itemName;
    private String itemCategory;
    /**
     * Quantity is an int with no range check, so zero and negative counts are stored as given.
     */
    private int quantity;
    /**
     * unitCode and unitLabel are independent, and nothing keeps the label in line with the code.
     */
    private String unitCode;
    private String unitLabel;
    private String lineNote;

    public String getItemCode() {
        return itemCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public String getLineNote() {
        return lineNote;
    }

    public void setLineNote(String lineNote) {
        this.lineNote = lineNote;
    }

    /*
     * 支出分类 cost_category 各列的名称：id=itemCode，name=itemName，active=itemCategory，
     * sequence=quantity，iconName=lineNote，lastMdDate=unitCode，hasSynced=unitLabel。
     */
    public String getId() {
        return itemCode;
    }

    public void setId(String id) {
        this.itemCode = id;
    }

    public String getName() {
        return itemName;
    }

    public void setName(String name) {
        this.itemName = name;
    }

    public String getActive() {
        return itemCategory;
    }

    public void setActive(String active) {
        this.itemCategory = active;
    }

    public int getSequence() {
        return quantity;
    }

    public void setSequence(int sequence) {
        this.quantity = sequence;
    }

    public String getIconName() {
        return lineNote;
    }

    public void setIconName(String iconName) {
        this.lineNote = iconName;
    }

    public void setLastMdDate(String lastMdDate) {
        this.unitCode = lastMdDate;
    }

    public String getHasSynced() {
        return unitLabel;
    }

    public void setHasSynced(String hasSynced) {
        this.unitLabel = hasSynced;
    }
}
