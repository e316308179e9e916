package ptool.account.model;

/**
 * Three independent strings, all null until set. Email and phone are not checked for format.
 */
public class ContactInfo {
    
    private String contactName;
    private String contactEmail;
    private String contactPhone;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /* 借入、借出、报销关联 account_log_back：back_id=contactName，log_from=contactEmail，log_to=contactPhone */
    public String getBackId() {
        return contactName;
    }

    public String getLogFrom() {
        return contactEmail;
    }

    public String getLogTo() {
        return contactPhone;
    }
}
