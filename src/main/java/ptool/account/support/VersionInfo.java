/*
 * Holds the version fields that checkVersion parses and the donation status and result set by the
 * payment methods; the members are plain getters and setters.
 */
package ptool.account.support;

public class VersionInfo {
	/**
	 * Stays 0 until set; checkVersion writes -1 when the JSON fields fail to parse.
	 */
	private int verCode = 0;
	private String verName;
	private String verNew;
	private String apkName;
	/** 捐赠支付状态：0 未支付 */
	private int status = 0;
	/**
	 * Starts empty rather than null, as purchase and load also set it.
	 */
	private String result = "";

	public String getApkName() {
		return apkName;
	}
	public void setVerCode(int verCode){
	    this.verCode = verCode;  
	}
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}
	public String getVerNew() {
		return verNew;
	}
	public void setVerNew(String verNew) {
		this.verNew = verNew;
	}
	public String getVerName() {
		return verName;
	}
	public void setVerName(String verName) {
		this.verName = verName;
	}
	public int getVerCode() {
		return verCode;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	 

}
