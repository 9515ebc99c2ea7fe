/* Stand-in for the ad server, which can't be reached here: an HTTP server on a loopback port that
 * answers GET /application/<id> with the configuration stored for that id as <id>.json in its
 * folder, and 404 for an id it holds none for. */
package adserver;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServer {
	public static HttpServer start(File a_folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/application/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(a_folder, path.substring("/application/".length()) + ".json");
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				Log.i("AdServer", "GET " + path + " -> 200, " + body.length + " bytes");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				Log.i("AdServer", "GET " + path + " -> 404");
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
