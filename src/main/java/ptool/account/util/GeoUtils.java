package ptool.account.util;

/**
 * 地理计算工具
 */
public class GeoUtils {
	/** 地球平均半径（千米） */
	private static final double EARTH_RADIUS = 6371.0088;

	/**
	 * 两个经纬度坐标（度）之间的球面距离，单位千米
	 */
	public static double getDistance(double latitude1, double longitude1, double latitude2,
			double longitude2) {
		double lat1 = Math.toRadians(latitude1);
		double lat2 = Math.toRadians(latitude2);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(longitude2 - longitude1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
	}
}
