package ptool.account.util;

/**
 * 服务器地址设置：系统属性 ptool.server（如 "http://127.0.0.1:8765"）设置时，
 * 代码中网址的协议和主机部分换成它（路径不变），用于连接本机的替代服务器 ptool.stubserver.StubServer；
 * 未设置时网址保持代码中的主机。
 */
public class ServerConfig {

	public static String url(String url) {
		String server = System.getProperty("ptool.server");
		int hostStart = url.indexOf("://");
		if (server == null || server.trim().length() == 0 || hostStart < 0) {
			return url;
		}
		int pathStart = url.indexOf('/', hostStart + 3);
		server = server.trim().replaceAll("/+$", "");
		return pathStart < 0 ? server : server + url.substring(pathStart);
	}
}
