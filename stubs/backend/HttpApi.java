/*
 * Back-end stand-in (not app code): the HTTP side of the service for development and tests, a
 * stand-in for the cloud-core API gateways, the channel service and the service-location (SLS)
 * lookup. Built on the JDK's com.sun.net.httpserver; it answers from its own data file
 * (stubs/backend/http-data.json) and keeps stored collection activity in memory.
 *
 *   GET  /v1/slsEndpoint?endpointId=..[&bodyId=..]   where a service lives: this server's own
 *        host and port (the host is the loopback address unless the system property
 *        backend.http.host says otherwise), or the data file's "endpoints" entry for that id, or
 *        the system property backend.endpoint.<endpointId>=host:port
 *   GET  /v1/guideRows?stationId=a,b&windowStartTime=..&windowEndTime=..   the guide cells of
 *        each station overlapping the window, tiled from the station's daily schedule
 *   GET  /v1/previews/offer?offerId=..                preview of one guide cell's offer
 *   GET  /v1/collectionActivityList?collectionId=..   the activity stored for the body (BodyId)
 *   POST /v1/collectionActivity?collectionId=..&lastWatchedEpisodeId=..&viewType=..  stores it
 *   GET  /v1/myWanIpAddress                           the caller's address (X-Forwarded-For first)
 *   GET  /v1/channels, /v1/stationPolicies            the channel list and station policies, with
 *        "dataVersion"; If-None-Match with the current version gets 304
 *   POST /deviceManagement  (form: domainToken, username[, password])  the account's device
 *        management page: the devices the data file's "deviceManagement" lists for the account
 *        whose domain token is posted, each with a rename and a remove form, and a link to its
 *        "backUrl"; when the token names no account (not signed in), a form that asks for the
 *        account's user name and password and posts them here, then the page of that account
 *   POST /deviceManagement/rename (form: domainToken, deviceId, name), /deviceManagement/remove
 *        (form: domainToken, deviceId)                   change the account's devices (kept in
 *        memory), then answer the page again
 *   GET  /deviceManagement   the registration page (no account known): a form that signs in with
 *        the account's user name and password and names the device to add
 *   POST /deviceManagement/register (form: username, password, name)  adds the device and answers
 *        the account's page
 *
 * Start: java backend.HttpApi [dataFile] [port] [portFile] [--https keystore.p12 password]
 * (port 0 picks a free one). It prints "HTTP_PORT=<port>" and writes the port to portFile if
 * given. Point the app's SLS_ENDPOINT_URL setting at http(s)://<host>:<port>. The cloud-core
 * requests of the app use https, so the app needs this server started with --https and a
 * keystore whose certificate it trusts; the SLS lookup follows the scheme of its setting. The
 * app's cloud-core client trusts what the platform trusts and checks the host name, so the
 * server needs a certificate for the loopback names issued by a root the device (the test JVM:
 * javax.net.ssl.trustStore) trusts: LOOPBACK_KEYSTORE holds such a server key and certificate
 * (CN=localhost, SAN dns:localhost, ip:127.0.0.1, ip:::1, issued by "Loopback Test Root CA") and
 * LOOPBACK_TRUST_STORE that root alone, both PKCS12 with LOOPBACK_PASSWORD. Made with keytool:
 *   keytool -genkeypair -keystore ca.p12 -alias ca -dname "CN=Loopback Test Root CA, O=Local Test" -ext bc:c ...
 *   keytool -genkeypair -keystore loopback-server.p12 -alias server -dname "CN=localhost, O=Local Test" ...
 *   keytool -certreq ... | keytool -gencert -alias ca -ext SAN=dns:localhost,ip:127.0.0.1,ip:::1 -ext EKU=serverAuth ...
 *   keytool -importcert -keystore loopback-trust.p12 -alias loopback-test-root -file ca.crt
 * (The app's raw/mindcert.p12 is a client identity without the loopback names, so a client that
 * checks host names does not accept it as a server certificate.)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@SuppressWarnings("unchecked")
public class HttpApi implements AutoCloseable
{
	public static final String DEFAULT_DATA_FILE = "stubs/backend/http-data.json";

	public static final String LOOPBACK_KEYSTORE = "stubs/backend/loopback-server.p12";

	public static final String LOOPBACK_TRUST_STORE = "stubs/backend/loopback-trust.p12";

	public static final String LOOPBACK_PASSWORD = "loopback-test";

	public static final long DAY_SECONDS = 24L * 3600L;

	/** The data file's content. */
	public final Map<String, Object> data;

	/** Stored collection activity, by body id then collection id. */
	public final Map<String, Map<String, Map<String, Object>>> activity = new LinkedHashMap<>();

	/** Every request path received, in order (for tests). */
	public final List<String> receivedPaths = new ArrayList<>();
	/** Every request received with its query ("GET /v1/guideRows?stationId=..."), in order (for tests). */
	public final List<String> receivedRequests = new ArrayList<>();

	private final HttpServer mServer;

	private final String mHost;

	public HttpApi(Map<String, Object> data, int port, SSLContext tls) throws IOException
	{
		this.data = data;
		this.mHost = System.getProperty("backend.http.host", InetAddress.getLoopbackAddress().getHostAddress());
		for (Object entry : list(data.get("collectionActivity")))
		{
			Map<String, Object> item = (Map<String, Object>) entry;
			bodyActivity(str(item.get("bodyId"))).put(str(item.get("collectionId")), item);
		}
		InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(this.mHost), port);
		if (tls != null)
		{
			HttpsServer https = HttpsServer.create(address, 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
			this.mServer = https;
		}
		else
		{
			this.mServer = HttpServer.create(address, 0);
		}
		this.mServer.createContext("/", this::handle);
		this.mServer.start();
	}

	public static HttpApi start(Path dataFile, int port, SSLContext tls) throws IOException
	{
		Path file = dataFile != null && (dataFile.isAbsolute() || Files.isRegularFile(dataFile)) ? dataFile
				: BackendFiles.find(dataFile != null ? dataFile.toString() : DEFAULT_DATA_FILE);
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		return new HttpApi((Map<String, Object>) Json.parse(text), port, tls);
	}

	public int getPort()
	{
		return this.mServer.getAddress().getPort();
	}

	public String getHost()
	{
		return this.mHost;
	}

	@Override
	public void close()
	{
		this.mServer.stop(0);
	}

	// ---- dispatch

	private void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
			synchronized (this)
			{
				this.receivedPaths.add(method + " " + path);
				this.receivedRequests.add(method + " " + exchange.getRequestURI());
			}
			if (method.equals("GET") && path.equals("/v1/slsEndpoint"))
				json(exchange, 200, endpoint(first(query, "endpointId")));
			else if (method.equals("GET") && path.equals("/v1/guideRows"))
				json(exchange, 200, guideRows(all(query, "stationId"), first(query, "windowStartTime"), first(query, "windowEndTime")));
			else if (method.equals("GET") && path.equals("/v1/previews/offer"))
			{
				Map<String, Object> preview = offerPreview(first(query, "offerId"));
				if (preview == null)
					json(exchange, 404, error("objectNotFound", "No offer " + first(query, "offerId")));
				else
					json(exchange, 200, preview);
			}
			else if (method.equals("GET") && path.equals("/v1/collectionActivityList"))
				json(exchange, 200, collectionActivityList(bodyIdOf(exchange), first(query, "collectionId")));
			else if (method.equals("POST") && path.equals("/v1/collectionActivity"))
			{
				drain(exchange.getRequestBody());
				storeCollectionActivity(bodyIdOf(exchange), query);
				send(exchange, 200, new byte[0], null);
			}
			else if (method.equals("GET") && path.equals("/v1/myWanIpAddress"))
			{
				Map<String, Object> ip = new LinkedHashMap<>();
				ip.put("ipAddress", callerAddress(exchange));
				json(exchange, 200, ip);
			}
			else if (method.equals("GET") && (path.equals("/v1/channels") || path.equals("/v1/stationPolicies")))
			{
				String member = path.substring("/v1/".length());
				String version = str(map(this.data.get("dataVersion")).get(member));
				String known = exchange.getRequestHeaders().getFirst("If-None-Match");
				if (version != null && version.equals(known))
					send(exchange, 304, null, null);
				else
				{
					Map<String, Object> body = new LinkedHashMap<>();
					body.put("dataVersion", version);
					body.put(member, list(this.data.get(member)));
					json(exchange, 200, body);
				}
			}
			else if (path.equals(DEVICE_MANAGEMENT_PATH) || path.startsWith(DEVICE_MANAGEMENT_PATH + "/"))
				deviceManagement(exchange, method, path.substring(DEVICE_MANAGEMENT_PATH.length()));
			else
				json(exchange, 404, error("objectNotFound", "No such path: " + method + " " + path));
		}
		catch (IllegalArgumentException e)
		{
			json(exchange, 400, error("badArgument", e.getMessage()));
		}
		catch (RuntimeException e)
		{
			json(exchange, 500, error("internalError", String.valueOf(e)));
		}
		finally
		{
			exchange.close();
		}
	}

	// ---- answers

	/** Where endpointId lives: the data file's entry, a system property, or this server. */
	public Map<String, Object> endpoint(String endpointId)
	{
		if (endpointId == null || endpointId.isEmpty())
			throw new IllegalArgumentException("endpointId is required");
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("endpointId", endpointId);
		String host = this.mHost;
		long port = getPort();
		Map<String, Object> configured = map(map(this.data.get("endpoints")).get(endpointId));
		String property = System.getProperty("backend.endpoint." + endpointId);
		if (property != null && property.lastIndexOf(':') > 0)
		{
			host = property.substring(0, property.lastIndexOf(':'));
			port = Long.parseLong(property.substring(property.lastIndexOf(':') + 1));
		}
		else if (!configured.isEmpty())
		{
			host = configured.containsKey("host") ? str(configured.get("host")) : host;
			port = configured.containsKey("port") ? ((Number) configured.get("port")).longValue() : port;
		}
		result.put("host", host);
		result.put("port", port);
		return result;
	}

	public Map<String, Object> guideRows(List<String> stationIds, String windowStart, String windowEnd)
	{
		if (windowStart == null || windowEnd == null)
			throw new IllegalArgumentException("windowStartTime and windowEndTime are required");
		long start = parseTime(windowStart);
		long end = parseTime(windowEnd);
		if (end <= start)
			throw new IllegalArgumentException("windowEndTime must be after windowStartTime");
		if (end - start > 7 * DAY_SECONDS)
			throw new IllegalArgumentException("window longer than 7 days");
		List<Object> rows = new ArrayList<>();
		for (String stationId : stationIds)
		{
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("stationId", stationId);
			List<Object> cells = new ArrayList<>();
			for (Slot slot : slots(stationId, start, end))
				cells.add(cell(stationId, slot));
			row.put("guideCells", cells);
			rows.add(row);
		}
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("callId", UUID.randomUUID().toString());
		body.put("guideRows", rows);
		return body;
	}

	/** offerId is "of:<stationId>:<startEpochSeconds>", as guideRows makes it. */
	public Map<String, Object> offerPreview(String offerId)
	{
		if (offerId == null || !offerId.startsWith("of:") || offerId.lastIndexOf(':') <= 3)
			return null;
		String stationId = offerId.substring(3, offerId.lastIndexOf(':'));
		long startSec;
		try
		{
			startSec = Long.parseLong(offerId.substring(offerId.lastIndexOf(':') + 1));
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		for (Slot slot : slots(stationId, startSec, startSec + 1))
		{
			if (slot.start != startSec)
				continue;
			Map<String, Object> program = slot.program;
			String contentType = str(program.get("contentType"));
			Map<String, Object> preview = new LinkedHashMap<>();
			preview.put("offerId", offerId);
			preview.put("previewType", "Movie".equals(contentType) ? "movie" : "SportsEvent".equals(contentType) ? "sports" : "episode");
			for (String key : new String[]{"collectionId", "contentId", "title", "description", "episodeTitle", "seasonNumber", "episodeNumber", "movieYear", "isNew", "isAdult", "isPpv", "hasCc", "videoResolution", "credit", "category"})
				if (program.containsKey(key))
					preview.put(key, program.get(key));
			preview.put("startTime", formatTime(slot.start));
			preview.put("endTime", formatTime(slot.start + slot.duration));
			preview.put("duration", slot.duration);
			Map<String, Object> channel = channelOf(stationId);
			if (channel != null)
			{
				Map<String, Object> previewChannel = new LinkedHashMap<>();
				for (String key : new String[]{"channelNumber", "callSign", "logoIndex"})
					if (channel.containsKey(key))
						previewChannel.put(key, channel.get(key));
				preview.put("channel", previewChannel);
			}
			preview.put("recordingAvailability", Boolean.FALSE.equals(program.get("isRecordable")) ? "recordingNotAvailable" : "recordingAvailable");
			return preview;
		}
		return null;
	}

	public synchronized Map<String, Object> collectionActivityList(String bodyId, String collectionId)
	{
		List<Object> items = new ArrayList<>();
		for (Map<String, Object> item : bodyActivity(bodyId).values())
			if (collectionId == null || collectionId.equals(item.get("collectionId")))
				items.add(publicActivity(item));
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("collectionActivity", items);
		return body;
	}

	public synchronized void storeCollectionActivity(String bodyId, Map<String, List<String>> query)
	{
		String collectionId = first(query, "collectionId");
		if (collectionId == null || collectionId.isEmpty())
			throw new IllegalArgumentException("collectionId is required");
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("bodyId", bodyId);
		item.put("collectionId", collectionId);
		item.put("updateDate", formatTime(System.currentTimeMillis() / 1000L));
		String episode = first(query, "lastWatchedEpisodeId");
		if (episode != null)
			item.put("lastWatchedEpisodeId", Long.parseLong(episode));
		String season = first(query, "seasonOrYear");
		if (season != null)
			item.put("seasonOrYear", Long.parseLong(season));
		for (String key : new String[]{"partnerId", "viewType"})
			if (first(query, key) != null)
				item.put(key, first(query, key));
		bodyActivity(bodyId).put(collectionId, item);
	}

	// ---- device management pages

	public static final String DEVICE_MANAGEMENT_PATH = "/deviceManagement";

	private void deviceManagement(HttpExchange exchange, String method, String action) throws IOException
	{
		Map<String, String> form = method.equals("POST") ? parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
				: new LinkedHashMap<>();
		String answer;
		synchronized (this)
		{
			if (method.equals("GET") && action.isEmpty())
			{
				html(exchange, 200, registrationPage(null));
				return;
			}
			if (!method.equals("POST"))
			{
				html(exchange, 405, page("Not allowed", "<p>" + escape(method) + " is not allowed here.</p>"));
				return;
			}
			Map<String, Object> account;
			if (action.equals("/register"))
			{
				account = accountBy("username", form.get("username"));
				if (account == null || !String.valueOf(account.get("password")).equals(form.get("password")))
				{
					html(exchange, 403, registrationPage("User name or password not accepted."));
					return;
				}
				String name = form.getOrDefault("name", "").trim();
				if (name.isEmpty())
				{
					html(exchange, 400, registrationPage("Name the device."));
					return;
				}
				Map<String, Object> device = new LinkedHashMap<>();
				device.put("deviceId", "dev:" + UUID.randomUUID());
				device.put("name", name);
				device.put("deviceType", "mobileClient");
				devicesOf(account).add(device);
			}
			else
			{
				account = accountBy("domainToken", form.get("domainToken"));
				if (account == null && action.isEmpty())
				{
					// No sign-in names the account (a refused sign-in holds no domain token): the
					// page asks for the account's user name and password, as registration does.
					account = accountBy("username", form.get("username"));
					if (account == null || !String.valueOf(account.get("password")).equals(form.get("password")))
					{
						html(exchange, form.containsKey("password") ? 403 : 200, signInPage(form.get("username"),
								form.containsKey("password") ? "User name or password not accepted." : null));
						return;
					}
				}
				if (account == null)
				{
					html(exchange, 403, page("Not signed in", "<p>No account for this sign-in.</p>" + backLink()));
					return;
				}
				if (!action.isEmpty() && !changeDevice(account, action, form))
				{
					html(exchange, 404, page("No such device", "<p>The account has no device " + escape(form.get("deviceId")) + ".</p>" + backLink()));
					return;
				}
			}
			answer = devicesPage(account);
		}
		html(exchange, 200, answer);
	}

	/** Renames or removes one of the account's devices; false when it has no such device or action. */
	private boolean changeDevice(Map<String, Object> account, String action, Map<String, String> form)
	{
		List<Object> devices = devicesOf(account);
		for (int i = 0; i < devices.size(); i++)
		{
			Map<String, Object> device = (Map<String, Object>) devices.get(i);
			if (!String.valueOf(device.get("deviceId")).equals(form.get("deviceId")))
				continue;
			if (action.equals("/remove"))
				devices.remove(i);
			else if (action.equals("/rename") && !form.getOrDefault("name", "").trim().isEmpty())
				device.put("name", form.get("name").trim());
			else
				throw new IllegalArgumentException("bad device change " + action);
			return true;
		}
		return false;
	}

	/** The accounts of the device management pages, each with its devices. */
	private List<Object> accounts()
	{
		return list(map(this.data.get("deviceManagement")).get("accounts"));
	}

	private Map<String, Object> accountBy(String field, String value)
	{
		for (Object a : accounts())
			if (value != null && value.equals(str(((Map<String, Object>) a).get(field))))
				return (Map<String, Object>) a;
		return null;
	}

	/** The account's devices (a live list: changes stay in memory). */
	public synchronized List<Object> devicesOf(Map<String, Object> account)
	{
		Object devices = account.get("devices");
		if (!(devices instanceof List))
		{
			devices = new ArrayList<>();
			account.put("devices", devices);
		}
		return (List<Object>) devices;
	}

	/** The devices of the account with that domain token, or null for no such account. */
	public synchronized List<Object> devicesFor(String domainToken)
	{
		Map<String, Object> account = accountBy("domainToken", domainToken);
		return account == null ? null : devicesOf(account);
	}

	private String devicesPage(Map<String, Object> account)
	{
		String token = escape(str(account.get("domainToken")));
		StringBuilder body = new StringBuilder("<ul id=\"devices\">");
		for (Object d : devicesOf(account))
		{
			Map<String, Object> device = (Map<String, Object>) d;
			String id = escape(str(device.get("deviceId")));
			body.append("<li class=\"device\" data-device-id=\"").append(id).append("\"><span class=\"name\">")
					.append(escape(str(device.get("name")))).append("</span> (").append(escape(str(device.get("deviceType")))).append(")")
					.append("<form method=\"post\" action=\"").append(DEVICE_MANAGEMENT_PATH).append("/rename\">")
					.append("<input type=\"hidden\" name=\"domainToken\" value=\"").append(token).append("\">")
					.append("<input type=\"hidden\" name=\"deviceId\" value=\"").append(id).append("\">")
					.append("<input name=\"name\"><button>Rename</button></form>")
					.append("<form method=\"post\" action=\"").append(DEVICE_MANAGEMENT_PATH).append("/remove\">")
					.append("<input type=\"hidden\" name=\"domainToken\" value=\"").append(token).append("\">")
					.append("<input type=\"hidden\" name=\"deviceId\" value=\"").append(id).append("\">")
					.append("<button>Remove</button></form></li>");
		}
		body.append("</ul>").append(backLink());
		return page("Devices of " + str(account.get("username")), body.toString());
	}

	private String registrationPage(String problem)
	{
		StringBuilder body = new StringBuilder();
		if (problem != null)
			body.append("<p class=\"error\">").append(escape(problem)).append("</p>");
		body.append("<form method=\"post\" action=\"").append(DEVICE_MANAGEMENT_PATH).append("/register\">")
				.append("<input name=\"username\"><input type=\"password\" name=\"password\"><input name=\"name\">")
				.append("<button>Register</button></form>").append(backLink());
		return page("Register a device", body.toString());
	}

	private String signInPage(String username, String problem)
	{
		StringBuilder body = new StringBuilder();
		if (problem != null)
			body.append("<p class=\"error\">").append(escape(problem)).append("</p>");
		body.append("<form method=\"post\" action=\"").append(DEVICE_MANAGEMENT_PATH).append("\">")
				.append("<input name=\"username\" value=\"").append(escape(username)).append("\"><input type=\"password\" name=\"password\">")
				.append("<button>Sign in</button></form>").append(backLink());
		return page("Sign in to manage devices", body.toString());
	}

	private String backLink()
	{
		String back = str(map(this.data.get("deviceManagement")).get("backUrl"));
		return back == null ? "" : "<p><a id=\"done\" href=\"" + escape(back) + "\">Done</a></p>";
	}

	private static String page(String title, String body)
	{
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
				+ escape(title) + "</h1>" + body + "</body></html>";
	}

	private static String escape(String text)
	{
		if (text == null)
			return "";
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** An application/x-www-form-urlencoded body (the first value of each name). */
	private static Map<String, String> parseForm(String body)
	{
		Map<String, String> result = new LinkedHashMap<>();
		for (String pair : body.split("&"))
		{
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			result.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
		return result;
	}

	private static void html(HttpExchange exchange, int status, String page) throws IOException
	{
		send(exchange, status, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
	}

	// ---- schedule

	/** One airing: a program of the station's schedule at an absolute time (seconds). */
	public static final class Slot
	{
		public final long start;
		public final long duration;
		public final Map<String, Object> program;

		Slot(long start, long duration, Map<String, Object> program)
		{
			this.start = start;
			this.duration = duration;
			this.program = program;
		}
	}

	/**
	 * The airings of a station overlapping [start, end): its "schedules" list of programs
	 * (each with a duration in seconds) is played in order from each UTC midnight and repeated
	 * to fill the day.
	 */
	public List<Slot> slots(String stationId, long start, long end)
	{
		List<Slot> result = new ArrayList<>();
		List<Object> programs = list(map(this.data.get("schedules")).get(stationId));
		long cycle = 0;
		for (Object p : programs)
			cycle += durationOf((Map<String, Object>) p);
		if (cycle <= 0)
			return result;
		for (long day = Math.floorDiv(start, DAY_SECONDS) * DAY_SECONDS; day < end; day += DAY_SECONDS)
		{
			long t = day;
			int index = 0;
			while (t < day + DAY_SECONDS && t < end)
			{
				Map<String, Object> program = (Map<String, Object>) programs.get(index % programs.size());
				long duration = Math.min(durationOf(program), day + DAY_SECONDS - t);
				if (t + duration > start)
					result.add(new Slot(t, duration, program));
				t += duration;
				index++;
			}
		}
		return result;
	}

	private static long durationOf(Map<String, Object> program)
	{
		Object d = program.get("duration");
		return d instanceof Number ? ((Number) d).longValue() : 1800L;
	}

	private Map<String, Object> cell(String stationId, Slot slot)
	{
		Map<String, Object> program = slot.program;
		Map<String, Object> cell = new LinkedHashMap<>();
		cell.put("offerId", "of:" + stationId + ":" + slot.start);
		cell.put("startTime", formatTime(slot.start));
		cell.put("duration", slot.duration);
		for (String key : new String[]{"title", "contentId", "collectionId", "contentType", "movieYear", "isNew", "isAdult", "isCatchup", "isStartOver", "isPPV", "isRecordable"})
			if (program.containsKey(key))
				cell.put(key, program.get(key));
		return cell;
	}

	private Map<String, Object> channelOf(String stationId)
	{
		for (Object c : list(this.data.get("channels")))
			if (stationId.equals(((Map<String, Object>) c).get("stationId")))
				return (Map<String, Object>) c;
		return null;
	}

	// ---- helpers

	private Map<String, Map<String, Object>> bodyActivity(String bodyId)
	{
		return this.activity.computeIfAbsent(bodyId == null ? "" : bodyId, k -> new LinkedHashMap<>());
	}

	private static Map<String, Object> publicActivity(Map<String, Object> item)
	{
		Map<String, Object> copy = new LinkedHashMap<>(item);
		copy.remove("bodyId");
		return copy;
	}

	private static String bodyIdOf(HttpExchange exchange)
	{
		String bodyId = exchange.getRequestHeaders().getFirst("BodyId");
		return bodyId == null ? "" : bodyId;
	}

	private static String callerAddress(HttpExchange exchange)
	{
		String forwarded = exchange.getRequestHeaders().getFirst("X-Forwarded-For");
		if (forwarded != null && !forwarded.trim().isEmpty())
			return forwarded.split(",")[0].trim();
		return exchange.getRemoteAddress().getAddress().getHostAddress();
	}

	private static Map<String, Object> error(String code, String message)
	{
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("code", code);
		body.put("message", message);
		body.put("requestId", UUID.randomUUID().toString());
		return body;
	}

	public static long parseTime(String text)
	{
		try
		{
			return OffsetDateTime.parse(text).toEpochSecond();
		}
		catch (RuntimeException e)
		{
			try
			{
				return Instant.parse(text).getEpochSecond();
			}
			catch (RuntimeException e2)
			{
				throw new IllegalArgumentException("not a date-time: " + text);
			}
		}
	}

	public static String formatTime(long epochSeconds)
	{
		return Instant.ofEpochSecond(epochSeconds).toString();
	}

	private static Map<String, List<String>> parseQuery(String raw)
	{
		Map<String, List<String>> result = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty())
			return result;
		for (String pair : raw.split("&"))
		{
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			List<String> values = result.computeIfAbsent(key, k -> new ArrayList<>());
			// Form style without explode joins an array with ","; split it, then decode.
			for (String piece : value.split(","))
				values.add(decode(piece));
		}
		return result;
	}

	private static String decode(String text)
	{
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	private static String first(Map<String, List<String>> query, String key)
	{
		List<String> values = query.get(key);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	private static List<String> all(Map<String, List<String>> query, String key)
	{
		List<String> values = query.get(key);
		return values == null ? new ArrayList<>() : values;
	}

	private static Map<String, Object> map(Object value)
	{
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
	}

	private static List<Object> list(Object value)
	{
		return value instanceof List ? (List<Object>) value : new ArrayList<>();
	}

	private static String str(Object value)
	{
		return value == null ? null : String.valueOf(value);
	}

	private static void drain(InputStream in) throws IOException
	{
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		in.transferTo(sink);
	}

	private static void json(HttpExchange exchange, int status, Object body) throws IOException
	{
		send(exchange, status, Json.write(body).getBytes(StandardCharsets.UTF_8), "application/json");
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException
	{
		if (type != null)
			exchange.getResponseHeaders().set("Content-Type", type);
		boolean empty = body == null || body.length == 0;
		exchange.sendResponseHeaders(status, empty ? -1 : body.length);
		if (!empty)
		{
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		}
	}

	/** A TLS context from a PKCS12 keystore (its key and certificate). */
	public static SSLContext tls(Path keystore, String password) throws Exception
	{
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keystore))
		{
			store.load(in, password.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	public static void main(String[] args) throws Exception
	{
		List<String> plain = new ArrayList<>();
		SSLContext tls = null;
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("--https") && i + 2 < args.length)
			{
				tls = tls(Paths.get(args[i + 1]), args[i + 2]);
				i += 2;
			}
			else
				plain.add(args[i]);
		}
		Path file = Paths.get(plain.size() > 0 ? plain.get(0) : DEFAULT_DATA_FILE);
		int port = plain.size() > 1 ? Integer.parseInt(plain.get(1)) : 0;
		HttpApi server = start(file, port, tls);
		System.out.println("HTTP_PORT=" + server.getPort());
		if (plain.size() > 2)
			Files.write(Paths.get(plain.get(2)), Integer.toString(server.getPort()).getBytes(StandardCharsets.UTF_8));
		Thread.currentThread().join();
	}
}
