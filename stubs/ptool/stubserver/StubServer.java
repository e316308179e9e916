// Stand-in for the three servers the code names: update.example (GET /Download/version.json and
// /Download/<apk>), backup.example (POST /fileUpload.php, multipart field "uploadedfile"; GET
// /upload/<name>) and help.example (GET /<page>.html). One HTTP server on 127.0.0.1 that serves the
// files of a folder and stores each upload as <folder>/upload/<file name>, so it comes back by GET.
// Start: java -cp target/classes ptool.stubserver.StubServer [port [folder]]  (defaults 8765, .)
// and run the program with -Dptool.server=http://127.0.0.1:<port> (see ptool.account.util.ServerConfig).
package ptool.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
	private static final Pattern FIELD_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");

	private final Path root;
	private final HttpServer server;
	private final ExecutorService executor;

	/** Binds 127.0.0.1:port (0 picks a free port) serving folder; call start(). */
	public StubServer(int port, File folder) throws IOException {
		root = folder.toPath().toAbsolutePath().normalize();
		Files.createDirectories(root);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					dispatch(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "StubServer");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The value for -Dptool.server, e.g. http://127.0.0.1:8765 */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		int status;
		if ("POST".equals(method) && "/fileUpload.php".equals(path)) {
			status = upload(exchange);
		} else if ("GET".equals(method)) {
			status = serve(exchange, path);
		} else {
			status = send(exchange, 405, "不支持的请求");
		}
		System.out.println("StubServer " + method + " " + path + " -> " + status);
	}

	/** Stores the multipart field "uploadedfile" as upload/<its file name>. */
	private int upload(HttpExchange exchange) throws IOException {
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
		if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data") || !boundary.find()) {
			return send(exchange, 400, "需要multipart/form-data请求");
		}
		byte[] body = readAll(exchange.getRequestBody());
		byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int partStart = start + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
				break; // closing delimiter
			}
			int headersEnd = indexOf(body, headerEnd, partStart);
			if (headersEnd < 0) {
				break;
			}
			int next = indexOf(body, delimiter, headersEnd + headerEnd.length);
			if (next < 0) {
				break;
			}
			String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.ISO_8859_1);
			String disposition = null;
			for (String line : headers.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-disposition:")) {
					disposition = line.substring(line.indexOf(':') + 1);
				}
			}
			Matcher field = FIELD_NAME.matcher(disposition == null ? "" : disposition);
			Matcher file = FILE_NAME.matcher(disposition == null ? "" : disposition);
			if (field.find() && "uploadedfile".equals(field.group(1)) && file.find()) {
				String name = baseName(file.group(1));
				if (name == null) {
					return send(exchange, 400, "文件名无效");
				}
				int contentStart = headersEnd + headerEnd.length;
				int contentEnd = next - 2; // the CRLF before the delimiter belongs to it
				if (contentEnd < contentStart) {
					contentEnd = contentStart;
				}
				Path dir = root.resolve("upload");
				Files.createDirectories(dir);
				Path temp = Files.createTempFile(dir, ".upload", ".tmp");
				try (OutputStream out = Files.newOutputStream(temp)) {
					out.write(body, contentStart, contentEnd - contentStart);
				}
				Files.move(temp, dir.resolve(name), StandardCopyOption.REPLACE_EXISTING,
						StandardCopyOption.ATOMIC_MOVE);
				return send(exchange, 200, "上传成功: " + name);
			}
			start = next;
		}
		return send(exchange, 400, "缺少uploadedfile文件字段");
	}

	/** Serves the file under root at path, 404 when there is none. */
	private int serve(HttpExchange exchange, String path) throws IOException {
		Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			return send(exchange, 404, "文件不存在");
		}
		exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
		long length = Files.size(file);
		exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
		try (OutputStream out = exchange.getResponseBody()) {
			Files.copy(file, out);
		}
		return 200;
	}

	private static int send(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		return status;
	}

	private static String contentType(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".json")) {
			return "application/json; charset=utf-8";
		} else if (lower.endsWith(".html") || lower.endsWith(".htm")) {
			return "text/html; charset=utf-8";
		} else if (lower.endsWith(".apk")) {
			return "application/vnd.android.package-archive";
		}
		return "application/octet-stream";
	}

	/** The last path element of a client's file name, or null when it names no plain file. */
	private static String baseName(String fileName) {
		String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
		if (name.isEmpty() || name.equals(".") || name.equals("..")) {
			return null;
		}
		return name;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File folder = new File(args.length > 1 ? args[1] : ".");
		StubServer stub = new StubServer(port, folder);
		stub.start();
		System.out.println("StubServer serving " + folder.getAbsolutePath() + " on " + stub.getBaseUrl()
				+ "; run the program with -Dptool.server=" + stub.getBaseUrl());
		// The server's threads are daemons: keep the process alive until it is killed.
		Object forever = new Object();
		synchronized (forever) {
			try {
				forever.wait();
			} catch (InterruptedException e) {
				stub.stop();
			}
		}
	}
}
