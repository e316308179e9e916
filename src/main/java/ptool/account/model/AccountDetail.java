package ptool.account.model;

/**
 * Plain holder for one account row. Every field stays null, or 0.0 for amount and balance, until
 * its setter runs. No setter checks or converts its value, and date is kept as a String in
 * whatever form it is given.
 */
public class AccountDetail {

	private String id;
	private String name;
	private String code;
	private String type;
	private String remark;
	private String date;
	private String owner;
	private String status;

	private String note;
	private double amount;
	private double balance;
	private String tag;

	public double getAmount() {
		return amount;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getBalance() {
		return balance;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getNote() {
		return note;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTag() {
		return tag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getType() {
		return type;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRemark() {
		return remark;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getDate() {
		return date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

}
