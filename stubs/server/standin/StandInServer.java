/*
 * Stand-in for the app's own server, which is not here: a small HTTP server that
 * answers the app's form POSTs with JSON, keeping real state in memory (accounts,
 * sessions, devices), for the tests and the README's start.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    private static final List<String> SESSION_PATHS = Arrays.asList("user/check-session",
            "account/change-password", "device/register", "device/list", "device/battery", "device/rename");

    private static class Account {
        String email, password;
    }

    private static class Device {
        Account owner;
        String id, name;
        int deviceType, batteryLevel, batteryState;
        long lastUpdateDate;
    }

    private final int minVersion;
    private final int latestVersion;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, Account> sessions = new HashMap<String, Account>();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StandInServer(int minVersion, int latestVersion) {
        this.minVersion = minVersion;
        this.latestVersion = latestVersion;
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException("Cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> result = null;
        int status = 404;
        try {
            result = answer(exchange.getRequestURI().getPath().substring(1), parseForm(exchange.getRequestBody()));
        } catch (NumberFormatException e) {
            status = 400;
        }
        byte[] body = result == null ? new byte[0] : gson.toJson(result).getBytes("UTF-8");
        if (result != null) {
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return form;
    }

    /** The whole logic: the answer for one request, or null for an unknown path. */
    public synchronized Map<String, Object> answer(String path, Map<String, String> form) {
        Account account = sessions.get(form.get("sessionId"));
        if (SESSION_PATHS.contains(path) && account == null) {
            return reply(-2, "Session expired", "Please log in again.");
        }
        Device device = devices.get(form.get("deviceId"));
        if (path.matches("device/(list|battery|rename)") && (device == null || device.owner != account)) {
            return refuse("Unknown device.");
        }
        switch (path) {
            case "app/check-version":
                int version = number(form, "version");
                if (version < minVersion) {
                    return reply(0, "Update required", "A new version is required. Please update the app.");
                }
                return version < latestVersion ? reply(2, "Update available", "A new version is available.") : reply(1, "", "");
            case "account/signup":
                if (empty(form.get("email")) || empty(form.get("password"))) {
                    return refuse("Email and password must not be empty.");
                }
                if (accounts.containsKey(form.get("email"))) {
                    return refuse("This email is already registered.");
                }
                account = new Account();
                account.email = form.get("email");
                account.password = form.get("password");
                accounts.put(account.email, account);
                return reply(1, "", newSession(account));
            case "account/login":
                account = accounts.get(form.get("email"));
                if (account == null || !account.password.equals(form.get("password"))) {
                    return refuse("Wrong email or password.");
                }
                return reply(1, "", newSession(account));
            case "account/forgot-password":
                account = accounts.get(form.get("email"));
                if (account == null) {
                    return refuse("No account uses this email.");
                }
                return reply(1, "Password reset", "Instructions to reset your password were sent to " + account.email + ".");
            case "user/check-session":
                return reply(1, "", "");
            case "account/change-password":
                if (!account.password.equals(form.get("currentPassword"))) {
                    return refuse("The current password is wrong.");
                }
                if (empty(form.get("newPassword"))) {
                    return refuse("The new password must not be empty.");
                }
                account.password = form.get("newPassword");
                return reply(1, "Password changed", "Your password was changed.");
            case "device/register":
                if (empty(form.get("name"))) {
                    return refuse("The device name must not be empty.");
                }
                device = new Device();
                device.owner = account;
                device.id = UUID.randomUUID().toString();
                device.name = form.get("name");
                device.deviceType = number(form, "deviceType");
                updateBattery(device, form);
                devices.put(device.id, device);
                return reply(1, "", device.id);
            case "device/rename":
                if (empty(form.get("name"))) {
                    return refuse("The device name must not be empty.");
                }
                device.name = form.get("name");
                return reply(1, "Device renamed", "The device name was changed.");
            case "device/battery":
                updateBattery(device, form);
                return withDevices(account);
            case "device/list":
                return withDevices(account);
            default:
                return null;
        }
    }

    private static void updateBattery(Device device, Map<String, String> form) {
        device.batteryLevel = number(form, "batteryLevel");
        device.batteryState = number(form, "batteryState");
        device.lastUpdateDate = System.currentTimeMillis();
    }

    private Map<String, Object> withDevices(Account account) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Device device : devices.values()) {
            if (device.owner == account) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", device.id);
                item.put("name", device.name);
                item.put("deviceType", device.deviceType);
                item.put("batteryLevel", device.batteryLevel);
                item.put("batteryState", device.batteryState);
                item.put("lastUpdateDate", device.lastUpdateDate);
                list.add(item);
            }
        }
        Map<String, Object> result = reply(1, "", "");
        result.put("devices", list);
        return result;
    }

    private String newSession(Account account) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account);
        return sessionId;
    }

    private static Map<String, Object> reply(int code, String title, String message) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("code", code);
        result.put("title", title);
        result.put("message", message);
        return result;
    }

    private static Map<String, Object> refuse(String message) {
        return reply(0, "Error", message);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static int number(Map<String, String> form, String key) {
        String value = form.get(key);
        return empty(value) ? 0 : Integer.parseInt(value.trim());
    }
}
