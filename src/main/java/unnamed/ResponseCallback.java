package unnamed;

import java.io.IOException;

@Deprecated
public interface ResponseCallback {
	void handleRequest(HttpRequest request) throws IOException;

	void handleResponse(ConnectionPool client) throws IOException;
}
