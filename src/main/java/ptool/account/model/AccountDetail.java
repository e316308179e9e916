/*
 * Holds one record as private fields with getters and setters and no other logic. The second group
 * of accessors reuses the first group's fields under other names, so both names read and write one
 * value. setTitle writes code, setContent writes type, and setLatitude writes amount. setLongitude
 * and setLimit write balance, setHasMap writes note, setMapId and setLabel write tag, and
 * setHasSynced writes status. For example, setLatitude(31.5) followed by getAmount() returns 31.5.
 */
package ptool.account.model;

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
	/**
	 * Unset doubles read as 0.0, while unset strings read as null.
	 */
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

	/*
	 * 备忘录 tickler 各列的名称：id=tickler_id，name=tickler_type，code=tickler_title，
	 * type=tickler_content，remark=tickler_date（存储格式），amount=latitude，balance=longitude，
	 * note=has_map，tag=map_id，status=has_synced；date 为界面显示的日期。
	 */
	private String lastModifiedDate;

	public String getTitle() {
		return code;
	}

	public void setTitle(String title) {
		this.code = title;
	}

	public String getContent() {
		return type;
	}

	public void setContent(String content) {
		this.type = content;
	}

	public double getLatitude() {
		return amount;
	}

	public void setLatitude(double latitude) {
		this.amount = latitude;
	}

	public double getLongitude() {
		return balance;
	}

	public void setLongitude(double longitude) {
		this.balance = longitude;
	}

	/**
	 * Has no matching getter; the value is read back through getBalance or getLongitude, and it
	 * overwrites any longitude set earlier.
	 */
	public void setLimit(double limit) {
		this.balance = limit;
	}

	public String getHasMap() {
		return note;
	}

	public void setHasMap(String hasMap) {
		this.note = hasMap;
	}

	public String getMapId() {
		return tag;
	}

	public void setMapId(String mapId) {
		this.tag = mapId;
	}

	/**
	 * Shares tag with setTag and setMapId, so the last of the three calls wins; read it through
	 * getTag or getMapId.
	 */
	public void setLabel(String label) {
		this.tag = label;
	}

	public String getHasSynced() {
		return status;
	}

	public void setHasSynced(String hasSynced) {
		this.status = hasSynced;
	}

	/**
	 * lastModifiedDate is the only field in this group with its own storage, so it overlaps no
	 * field above.
	 */
	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
}
