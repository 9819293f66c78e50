// Stand-in for the admin service: answers AdminInnerClient's two calls from the data files in
// admin-stub/ (regions.json, base-codes.json). Port: first argument, else ADMIN_STUB_PORT, else 8081.
package com.edu.admin.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class AdminStubServer {

    private AdminStubServer() {
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getenv().getOrDefault("ADMIN_STUB_PORT", "8081");
        HttpServer server = start(Integer.parseInt(port));
        System.out.println("admin stand-in listening on port " + server.getAddress().getPort());
    }

    /** Starts on 127.0.0.1 at port (0: any free port). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serve(server, "/api/v1/inner/region/all", "regions.json");
        serve(server, "/api/v1/inner/base-code/all", "base-codes.json");
        server.start();
        return server;
    }

    private static void serve(HttpServer server, String path, String file) throws IOException {
        byte[] data;
        try (InputStream in = AdminStubServer.class.getResourceAsStream("/admin-stub/" + file)) {
            data = in.readAllBytes();
        }
        byte[] body = ("{\"code\":200,\"message\":\"成功\",\"data\":" + new String(data, StandardCharsets.UTF_8) + "}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}
