package ptool.stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ptool.account.util.ServerConfig;

public class StubServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StubServer server;

	@Before
	public void start() throws IOException {
		server = new StubServer(0, folder.getRoot());
		server.start();
		System.setProperty("ptool.server", server.getBaseUrl());
	}

	@After
	public void stop() {
		System.clearProperty("ptool.server");
		server.stop();
	}

	@Test
	public void uploadedBackupComesBackByItsName() throws IOException {
		byte[] db = new byte[300 * 1024];
		for (int i = 0; i < db.length; i++) {
			db[i] = (byte) (i * 31);
		}
		// Not there yet: the Cloud screen reads 404 as "no backup".
		assertEquals(404, get("http://backup.example/upload/a@b.com~pw.apk").getResponseCode());

		// The same request CloudUploadTask sends: chunked multipart, full path as file name.
		HttpURLConnection conn = (HttpURLConnection) new URL(
				ServerConfig.url("http://backup.example/fileUpload.php")).openConnection();
		conn.setChunkedStreamingMode(1024 * 256);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
		DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
		dos.writeBytes("--*****\r\n");
		dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"/sdcard/ptool/a@b.com~pw.apk\"\r\n");
		dos.writeBytes("\r\n");
		dos.write(db);
		dos.writeBytes("\r\n--*****--\r\n");
		dos.close();
		assertEquals(200, conn.getResponseCode());

		HttpURLConnection back = get("http://backup.example/upload/a@b.com~pw.apk");
		assertEquals(200, back.getResponseCode());
		assertEquals(db.length, back.getContentLength());
		assertArrayEquals(db, read(back.getInputStream()));
	}

	@Test
	public void servesVersionJsonAndRejectsUploadWithoutFileField() throws IOException {
		String json = "[{\"verCode\":\"2\",\"verName\":\"1.1\",\"verNew\":\"\",\"apkname\":\"a.apk\"}]";
		new File(folder.getRoot(), "Download").mkdir();
		Files.write(new File(folder.getRoot(), "Download/version.json").toPath(), json.getBytes(StandardCharsets.UTF_8));

		HttpURLConnection conn = get("http://update.example/Download/version.json");
		assertEquals(200, conn.getResponseCode());
		assertEquals(json, new String(read(conn.getInputStream()), StandardCharsets.UTF_8));

		HttpURLConnection bad = (HttpURLConnection) new URL(
				ServerConfig.url("http://backup.example/fileUpload.php")).openConnection();
		bad.setDoOutput(true);
		bad.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
		bad.getOutputStream().write("--xx\r\nContent-Disposition: form-data; name=\"other\"\r\n\r\nv\r\n--xx--\r\n"
				.getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(400, bad.getResponseCode());
	}

	private static HttpURLConnection get(String codeUrl) throws IOException {
		return (HttpURLConnection) new URL(ServerConfig.url(codeUrl)).openConnection();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
