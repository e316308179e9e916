/*
 * Holds a schedule entry as id, name, remark, type and a Calendar date with plain accessors.
 * setTime and setTimeLabel write remark and type under other names.
 */
package ptool.account.model;

import java.util.Calendar;

public class Schedule {

	private String id;
	private String name;
	private String remark;
	private String type;
	private Calendar date;

	public Calendar getDate() {
		return date;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the caller's Calendar reference itself, so later changes to that object show through
	 * getDate.
	 */
	public void setDate(Calendar date) {
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/* 时间选择：remark 为选中的时间，type 为显示的文字 */
	public void setTime(String time) {
		setRemark(time);
	}

	public void setTimeLabel(String timeLabel) {
		setType(timeLabel);
	}
}
