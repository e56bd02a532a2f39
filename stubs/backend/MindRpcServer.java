/*
 * Back-end stand-in (not app code): a small MindRpc server for development and tests. It listens
 * on a loopback port (0 picks a free one), reads the framing the app's transport writes
 * (com.torvatro.core.trio.mindrpc.MindRpcFrame: "MRPC/2 <headerBytes> <bodyBytes>", header
 * lines, a Trio JSON body), and answers each request from BackendData: first a receipt
 * (Type: receipt, IsFinal: false, no body), then the response (Type: response, IsFinal: true)
 * with the same RpcId. Searches filter by the request's fields; stores and removes change the
 * data; unknown request types get an error object. Start: java backend.MindRpcServer [dataFile]
 * [port] [portFile]; it prints "MINDRPC_PORT=<port>" and writes the port to portFile if given.
 * Request types the account's "unanswered" list names get their receipt and no response.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class MindRpcServer implements AutoCloseable
{
	public static final String DEFAULT_DATA_FILE = "stubs/backend/backend-data.json";

	public final BackendData data;
	private final ServerSocket mServer;
	private final List<Socket> mClients = new ArrayList<>();
	private volatile boolean mRunning = true;
	/** Every request type received, in order (for tests). */
	public final List<String> receivedTypes = new ArrayList<>();
	/** How many devices the account has, where another part of the service keeps them (else the data's deviceCount). */
	public volatile java.util.function.IntSupplier deviceCount;

	public MindRpcServer(BackendData data, int port) throws IOException
	{
		this.data = data;
		mServer = new ServerSocket();
		mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread t = new Thread(this::acceptLoop, "backend accept");
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Starts on a free loopback port with the data file at the given path (or the default one,
	 * stubs/backend/backend-data.json); a relative path is found through BackendFiles.
	 */
	public static MindRpcServer start(Path dataFile) throws IOException
	{
		Path file = dataFile != null && (dataFile.isAbsolute() || Files.isRegularFile(dataFile)) ? dataFile
				: BackendFiles.find(dataFile != null ? dataFile.toString() : DEFAULT_DATA_FILE);
		return new MindRpcServer(BackendData.load(file, System.currentTimeMillis()), 0);
	}

	public int getPort()
	{
		return mServer.getLocalPort();
	}

	public String getHost()
	{
		return mServer.getInetAddress().getHostAddress();
	}

	private void acceptLoop()
	{
		while (mRunning)
		{
			try
			{
				Socket s = mServer.accept();
				synchronized (mClients)
				{
					mClients.add(s);
				}
				Thread t = new Thread(() -> serve(s), "backend client");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				if (!mRunning)
					return;
			}
		}
	}

	private void serve(Socket s)
	{
		try (Socket socket = s)
		{
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[16384];
			int n;
			while ((n = in.read(chunk)) > 0)
			{
				buf.write(chunk, 0, n);
				while (true)
				{
					byte[] all = buf.toByteArray();
					int eol = -1;
					for (int i = 0; i + 1 < all.length; i++)
						if (all[i] == '\r' && all[i + 1] == '\n')
						{
							eol = i;
							break;
						}
					if (eol < 0)
						break;
					String[] pre = new String(all, 0, eol, StandardCharsets.UTF_8).trim().split("\\s+");
					if (pre.length != 3 || !pre[0].equals("MRPC/2"))
						return;
					int hb = Integer.parseInt(pre[1]);
					int bb = Integer.parseInt(pre[2]);
					int start = eol + 2;
					if (all.length < start + hb + bb)
						break;
					Map<String, String> headers = new LinkedHashMap<>();
					for (String line : new String(all, start, hb, StandardCharsets.UTF_8).split("\r\n"))
					{
						int c = line.indexOf(':');
						if (c > 0)
							headers.put(line.substring(0, c).trim(), line.substring(c + 1).trim());
					}
					String body = new String(all, start + hb, bb, StandardCharsets.UTF_8);
					buf.reset();
					buf.write(all, start + hb + bb, all.length - start - hb - bb);
					handle(headers, body, out);
				}
			}
		}
		catch (IOException | RuntimeException e)
		{
			// The client went away or sent something unreadable: drop the connection.
		}
	}

	private void handle(Map<String, String> headers, String body, OutputStream out) throws IOException
	{
		String type = headers.getOrDefault("Type", "request");
		String rpcId = headers.get("RpcId");
		if (!type.equalsIgnoreCase("request") || rpcId == null)
			return;
		Map<String, String> receipt = new LinkedHashMap<>();
		receipt.put("Type", "receipt");
		receipt.put("RpcId", rpcId);
		receipt.put("IsFinal", "false");
		write(out, receipt, "");
		Map<String, Object> response;
		try
		{
			Object parsed = body == null || body.trim().isEmpty() ? new LinkedHashMap<>() : Json.parse(body);
			Map<String, Object> request = (Map<String, Object>) parsed;
			String requestType = headers.getOrDefault("RequestType", String.valueOf(request.get("type")));
			synchronized (receivedTypes)
			{
				receivedTypes.add(requestType);
			}
			// The request types the account's "unanswered" list names get their receipt only, as
			// from a service that never finishes them.
			if (data.account.get("unanswered") instanceof List && ((List<?>) data.account.get("unanswered")).contains(requestType))
				return;
			if (requestType.endsWith("EventRegister") && "multiple".equalsIgnoreCase(headers.get("ResponseCount")))
			{
				register(requestType, headers.get("BodyId"), rpcId, out);
				return;
			}
			response = answer(requestType, request);
		}
		catch (RuntimeException e)
		{
			response = error("badArgument", "unreadable request: " + e.getMessage());
		}
		Map<String, String> h = new LinkedHashMap<>();
		h.put("Type", "response");
		h.put("RpcId", rpcId);
		h.put("IsFinal", "true");
		h.put("Content-Type", "application/json");
		write(out, h, Json.write(response));
	}

	/**
	 * A registration for events (commandEventRegister, eamEventRegister): a listen query that
	 * stays open. It is accepted (a success, not final), then each event of the data's collection
	 * of that element (commandEvent, eamEvent) for the registering body (bodyId; none: every
	 * body) is sent on the same RpcId, not final either.
	 */
	private void register(String requestType, String bodyId, String rpcId, OutputStream out) throws IOException
	{
		String element = requestType.substring(0, requestType.length() - "Register".length());
		Map<String, String> h = new LinkedHashMap<>();
		h.put("Type", "response");
		h.put("RpcId", rpcId);
		h.put("IsFinal", "false");
		h.put("Content-Type", "application/json");
		write(out, h, Json.write(success()));
		List<Map<String, Object>> events = new ArrayList<>();
		synchronized (data)
		{
			for (Map<String, Object> event : data.collections.getOrDefault(element, new ArrayList<>()))
				if (event.get("bodyId") == null || String.valueOf(event.get("bodyId")).equals(bodyId))
					events.add(new LinkedHashMap<>(event));
		}
		for (Map<String, Object> event : events)
		{
			event.remove("bodyId");
			write(out, h, Json.write(event));
		}
	}

	private static void write(OutputStream out, Map<String, String> headers, String body) throws IOException
	{
		StringBuilder h = new StringBuilder();
		for (Map.Entry<String, String> e : headers.entrySet())
			h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
		h.append("\r\n");
		byte[] hb = h.toString().getBytes(StandardCharsets.UTF_8);
		byte[] bb = body.getBytes(StandardCharsets.UTF_8);
		synchronized (out)
		{
			out.write(("MRPC/2 " + hb.length + " " + bb.length + "\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(hb);
			out.write(bb);
			out.flush();
		}
	}

	public static Map<String, Object> error(String code, String text)
	{
		Map<String, Object> e = new LinkedHashMap<>();
		e.put("type", "error");
		e.put("errorCode", code);
		e.put("text", text);
		return e;
	}

	private static Map<String, Object> success()
	{
		Map<String, Object> s = new LinkedHashMap<>();
		s.put("type", "success");
		return s;
	}

	private static final String[] STORE = {"Store", "Create", "Add", "Subscribe"};
	private static final String[] REMOVE = {"Remove", "Delete", "Unsubscribe", "Cancel"};

	/** The answer to one request, chosen by its type and fields. */
	public Map<String, Object> answer(String requestType, Map<String, Object> request)
	{
		switch (requestType)
		{
			case "bodyAuthenticate":
				return bodyAuthenticate(request);
			case "serviceLogin":
				return serviceLogin(request);
			case "authenticationTokenGet":
				return authenticationTokenGet(request);
			case "streamingSessionCreate":
				return streamingSessionCreate(request);
			case "provisioningInfoSearch":
				return provisioningInfoSearch(request);
			case "multiFeatureSearch":
				// The features the data lists for the body asked about.
				return found("featureList", "feature", "bodyFeature", request);
			case "eamDone":
				// The user finished with the alert (eamId): it is no longer pending for the body.
				if (data.remove("eamEvent", request) == 0)
					return error("objectNotFound", "no alert " + request.get("eamId"));
				return success();
			case "subscribe":
				// One showing (an offer) recorded: it becomes a to-do entry; otherwise a OnePass.
				if (request.get("offerId") != null)
					return recordOffer(request);
				break;
			case "episodeGuide1ContentSearch":
				// The recordings view lists the collection's recordings; the other views its guide's episodes.
				if ("recordings".equals(request.get("collatedViewType")))
					return recordedEpisodes(request);
				break;
			case "feedItemFind":
				// The feed items the data holds, as the results of a find.
				return found("feedItemResults", "feedItem", "feedItem", request);
			case "channelStore":
				return channelStore(request);
			case "transcoderSetup":
			{
				// The body's streaming device is set up when the data lists the body as transcoding; the set-up is kept.
				Map<String, Object> feature = new LinkedHashMap<>();
				feature.put("bodyId", request.get("bodyId"));
				feature.put("name", "supportsTranscoding");
				if (data.get("bodyFeature", feature) == null)
					return error("featureNotEnabled", "body " + request.get("bodyId") + " has no streaming device to set up");
				data.store("transcoderSetup", request);
				return success();
			}
			case "mindCurrentTimeGet":
			{
				Map<String, Object> r = new LinkedHashMap<>();
				r.put("type", "mindCurrentTime");
				r.put("currentTime", BackendData.dateFormat().format(new java.util.Date()));
				return r;
			}
			default:
				break;
		}
		if (requestType.endsWith("Search") && requestType.length() > 6)
		{
			String element = requestType.substring(0, requestType.length() - 6);
			if (!data.collections.containsKey(element))
				return error("badArgument", "unsupported request type " + requestType);
			return data.search(element, request);
		}
		if (requestType.endsWith("Get") && requestType.length() > 3)
		{
			String element = requestType.substring(0, requestType.length() - 3);
			if (!data.collections.containsKey(element))
				return error("badArgument", "unsupported request type " + requestType);
			Map<String, Object> found = data.get(element, request);
			return found != null ? found : error("objectNotFound", "no " + element + " matches " + Json.write(request));
		}
		for (String suffix : STORE)
			if (requestType.endsWith(suffix) && requestType.length() > suffix.length() || requestType.equalsIgnoreCase(suffix))
			{
				String element = elementOf(requestType.substring(0, requestType.length() - suffix.length()));
				Object inner = request.get(element);
				Map<String, Object> item = inner instanceof Map ? (Map<String, Object>) inner : new LinkedHashMap<>(request);
				item.remove("type");
				Map<String, Object> stored = data.store(element, item);
				Map<String, Object> r = success();
				r.put(data.idFields.get(element), stored.get(data.idFields.get(element)));
				return r;
			}
		for (String suffix : REMOVE)
			if (requestType.endsWith(suffix) && requestType.length() > suffix.length() || requestType.equalsIgnoreCase(suffix))
			{
				String element = elementOf(requestType.substring(0, requestType.length() - suffix.length()));
				if (data.remove(element, request) == 0)
					return error("objectNotFound", "nothing to remove for " + Json.write(request));
				return success();
			}
		return error("badArgument", "unsupported request type " + requestType);
	}

	/** The data's elements of a collection that match the request, listed under a response type and field of its own. */
	private Map<String, Object> found(String type, String field, String collection, Map<String, Object> request)
	{
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("type", type);
		r.put(field, data.search(collection, request).get(collection));
		return r;
	}

	/**
	 * The recordings view of a collection's episode guide: a page of its recordings that hold the
	 * show (complete or in progress), each an episodeGuide1Content element with the recorded
	 * episode's guide fields (subtitle, season, episode) when the guide has it, and the
	 * recording's own fields (recordingId, configurationId, state, startTime, ...).
	 */
	private Map<String, Object> recordedEpisodes(Map<String, Object> request)
	{
		Map<String, Object> recordings = new LinkedHashMap<>(request);
		recordings.put("state", java.util.Arrays.asList("complete", "inProgress"));
		Map<String, Object> r = data.search("cloudRecording", recordings);
		List<Object> episodes = new ArrayList<>();
		for (Object recording : (List<Object>) r.remove("cloudRecording"))
		{
			Map<String, Object> guide = data.find("episodeGuide1Content", "contentId", ((Map<String, Object>) recording).get("contentId"));
			Map<String, Object> episode = guide != null ? new LinkedHashMap<>(guide) : new LinkedHashMap<>();
			episode.putAll((Map<String, Object>) recording);
			episode.put("type", "episodeGuide1Content");
			episodes.add(episode);
		}
		r.put("type", "episodeGuide1ContentList");
		r.put("episodeGuide1Content", episodes);
		return r;
	}

	/**
	 * A recording of one offer: a scheduled to-do entry with the offer's title, station,
	 * collection, content and start, and the request's paddings.
	 */
	private Map<String, Object> recordOffer(Map<String, Object> request)
	{
		Map<String, Object> offer = data.findOffer(request.get("offerId"));
		if (offer == null)
			return error("objectNotFound", "no offer " + request.get("offerId"));
		Map<String, Object> toDo = new LinkedHashMap<>();
		for (String key : new String[]{"title", "stationId", "collectionId", "contentId", "offerId", "startTime", "duration"})
			if (offer.get(key) != null)
				toDo.put(key, offer.get(key));
		for (String key : new String[]{"startPadding", "endPadding"})
			if (request.get(key) != null)
				toDo.put(key, request.get(key));
		toDo.put("subscriptionId", null);
		toDo.put("state", "scheduled");
		Map<String, Object> stored = data.store("toDo", toDo);
		Map<String, Object> r = success();
		r.put("toDoId", stored.get("toDoId"));
		return r;
	}

	/**
	 * A streaming session of a recording (recordingId) or a VOD offer (offerId: an offer of a VOD
	 * provider, partnerId) that the data holds: its stream address is the account's
	 * npvrStreamUrl or vodStreamUrl with the id's value (after its "id:" prefix) in place of
	 * %s. Anything else is refused with objectNotFound, as the service does.
	 */
	private Map<String, Object> streamingSessionCreate(Map<String, Object> request)
	{
		Object recordingId = request.get("recordingId");
		Object offerId = request.get("offerId");
		Map<String, Object> content = recordingId != null ? data.find("cloudRecording", "recordingId", recordingId)
				: offerId != null ? data.find("offer", "offerId", offerId) : null;
		Object template = data.account.get(recordingId != null ? "npvrStreamUrl" : "vodStreamUrl");
		if (content == null || template == null || (recordingId == null && content.get("partnerId") == null))
			return error("objectNotFound", "no content to stream for " + Json.write(request));
		String id = String.valueOf(recordingId != null ? recordingId : offerId);
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("type", "streamingSession");
		List<Object> uri = new ArrayList<>();
		uri.add(String.format(String.valueOf(template), id.substring(id.indexOf(':') + 1)));
		r.put("uri", uri);
		return r;
	}

	/**
	 * The account's provisioning: the configuration lists of the data's provisioningInfo whose
	 * types the request names in provisioningInfoType (all of them when it names none).
	 */
	private Map<String, Object> provisioningInfoSearch(Map<String, Object> request)
	{
		Object types = request.get("provisioningInfoType");
		List<Object> infos = new ArrayList<>();
		for (Map<String, Object> info : data.collections.getOrDefault("provisioningInfo", new ArrayList<>()))
			if (!(types instanceof List) || ((List<Object>) types).isEmpty() || ((List<Object>) types).contains(info.get("type")))
				infos.add(info);
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("type", "provisioningInfoList");
		r.put("provisioningInfo", infos);
		return r;
	}

	/**
	 * A channel's favourite flag, kept on the account's channel of the same station (the id the
	 * channel service's data shares with this data).
	 */
	private Map<String, Object> channelStore(Map<String, Object> request)
	{
		Object sent = request.get("channel");
		if (!(sent instanceof Map))
			return error("badArgument", "channelStore without a channel");
		Map<String, Object> channel = (Map<String, Object>) sent;
		synchronized (data)
		{
			Map<String, Object> kept = data.find("channel", "stationId", channel.get("stationId"));
			if (kept == null)
				return error("objectNotFound", "no channel of station " + channel.get("stationId"));
			if (channel.containsKey("isFavorite"))
				kept.put("isFavorite", channel.get("isFavorite"));
			Map<String, Object> r = success();
			r.put("channelId", kept.get("channelId"));
			return r;
		}
	}

	/** "subscription" for "subscribe"/"unsubscribe", else the name itself. */
	private String elementOf(String stem)
	{
		if (stem.isEmpty() || stem.equals("un"))
			return "subscription";
		return stem;
	}

	private Map<String, Object> bodyAuthenticate(Map<String, Object> request)
	{
		Object user = request.get("username");
		Object password = request.get("password");
		Object token = request.get("domainToken");
		boolean ok;
		if (user != null || password != null)
			ok = String.valueOf(user).equals(String.valueOf(data.account.get("username"))) && String.valueOf(password).equals(String.valueOf(data.account.get("password")));
		else
			ok = token != null && String.valueOf(token).equals(String.valueOf(data.account.get("domainToken")));
		if (!ok)
			return error("usernamePasswordError", "user name or password not accepted");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("type", "bodyAuthenticateResponse");
		r.put("status", "success");
		List<Object> bodies = new ArrayList<>();
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("type", "anyBody");
		body.put("id", data.account.get("bodyId"));
		body.put("deviceType", data.account.getOrDefault("deviceType", "npvr"));
		// The body is served here: its service location is this server.
		Map<String, Object> location = new LinkedHashMap<>();
		location.put("type", "serviceLocationInstruction");
		location.put("host", InetAddress.getLoopbackAddress().getHostName());
		location.put("port", getPort());
		body.put("serviceLocationInstruction", location);
		bodies.add(body);
		r.put("body", bodies);
		return r;
	}

	private Map<String, Object> serviceLogin(Map<String, Object> request)
	{
		// A service login proves the account with the SAML response of its identity provider (the
		// app sends it base64-encoded), or with its user name and password.
		Object user = request.get("username");
		Object saml = request.get("samlTokenValue");
		boolean ok = saml != null ? decodesTo(String.valueOf(saml), String.valueOf(data.account.get("samlResponse")))
				: user != null && String.valueOf(user).equals(String.valueOf(data.account.get("username")))
						&& String.valueOf(request.get("password")).equals(String.valueOf(data.account.get("password")));
		if (!ok)
			return error("authenticationFailed", "no account for these credentials");
		// An account whose devices are at its limit cannot sign in one more.
		Object count = deviceCount != null ? (Object) deviceCount.getAsInt() : data.account.get("deviceCount");
		Object limit = data.account.get("deviceLimit");
		if (count instanceof Number && limit instanceof Number && ((Number) count).intValue() >= ((Number) limit).intValue())
			return error("tooManyDevices", "the account has " + count + " of its " + limit + " devices");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("type", "partnerBodyInfo");
		r.put("bodyId", data.account.get("bodyId"));
		r.put("partnerId", data.account.get("partnerId"));
		r.put("domainToken", data.account.get("domainToken"));
		r.put("accessToken", data.account.get("accessToken"));
		r.put("expiresIn", 3600);
		return r;
	}

	private static final String PLATE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private final java.security.SecureRandom mRandom = new java.security.SecureRandom();

	/**
	 * The authentication token of a managed device (caDeviceId and hardwareSerialNumber): while
	 * no account has activated the device, its activation code ("licensePlate", kept in the data's
	 * licensePlate collection), a new generated one when it has none or isNew asks for one, valid
	 * for the account's licensePlateLifetime seconds and to be polled every
	 * licensePlatePollingInterval seconds; once the code was entered for an account
	 * (activateLicensePlate), that account's SAML token (the base64 of its identity provider's
	 * SAML response, which serviceLogin takes) and the code is used up.
	 */
	private Map<String, Object> authenticationTokenGet(Map<String, Object> request)
	{
		Object caDeviceId = request.get("caDeviceId");
		Object hsn = request.get("hardwareSerialNumber");
		if (caDeviceId == null || hsn == null || String.valueOf(caDeviceId).isEmpty() || String.valueOf(hsn).isEmpty())
			return error("badArgument", "caDeviceId and hardwareSerialNumber are required");
		Object interval = data.account.get("licensePlatePollingInterval");
		Object lifetime = data.account.get("licensePlateLifetime");
		if (!(interval instanceof Number) || !(lifetime instanceof Number))
			return error("serviceComponentUnavailable", "no activation codes are offered");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("type", "authenticationToken");
		synchronized (data)
		{
			List<Map<String, Object>> plates = data.collections.computeIfAbsent("licensePlate", k -> new ArrayList<>());
			data.idFields.putIfAbsent("licensePlate", "licensePlateCode");
			Map<String, Object> plate = null;
			for (Map<String, Object> p : plates)
				if (String.valueOf(caDeviceId).equals(String.valueOf(p.get("caDeviceId"))) && String.valueOf(hsn).equals(String.valueOf(p.get("hardwareSerialNumber"))))
					plate = p;
			Object activatedFor = plate == null ? null : plate.get("activatedFor");
			if (activatedFor != null)
			{
				plates.remove(plate);
				if (!String.valueOf(activatedFor).equals(String.valueOf(data.account.get("username"))) || data.account.get("samlResponse") == null)
					return error("authenticationFailed", "the code was activated for an unknown account");
				Map<String, Object> token = new LinkedHashMap<>();
				token.put("type", "samlToken");
				token.put("samlTokenValue", java.util.Base64.getEncoder().encodeToString(String.valueOf(data.account.get("samlResponse")).getBytes(StandardCharsets.UTF_8)));
				token.put("deviceStatus", "active");
				token.put("expirationTime", BackendData.dateFormat().format(new java.util.Date(System.currentTimeMillis() + 1000L * ((Number) data.account.getOrDefault("samlTokenLifetime", 3600L)).longValue())));
				r.put("samlToken", token);
				return r;
			}
			if (plate == null || Boolean.TRUE.equals(request.get("isNew")))
			{
				plates.remove(plate);
				plate = new LinkedHashMap<>();
				plate.put("type", "licensePlate");
				plate.put("licensePlateCode", newPlateCode(plates, ((Number) data.account.getOrDefault("licensePlateCodeLength", 6L)).intValue()));
				plate.put("caDeviceId", caDeviceId);
				plate.put("hardwareSerialNumber", hsn);
				plate.put("expirationTime", BackendData.dateFormat().format(new java.util.Date(System.currentTimeMillis() + 1000L * ((Number) lifetime).longValue())));
				plate.put("licensePlatePollingInterval", ((Number) interval).intValue());
				plates.add(plate);
			}
			Map<String, Object> shown = new LinkedHashMap<>(plate);
			shown.remove("activatedFor");
			r.put("licensePlate", shown);
		}
		return r;
	}

	private String newPlateCode(List<Map<String, Object>> plates, int length)
	{
		while (true)
		{
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < length; i++)
				code.append(PLATE_LETTERS.charAt(mRandom.nextInt(PLATE_LETTERS.length())));
			boolean taken = false;
			for (Map<String, Object> p : plates)
				taken |= code.toString().equals(p.get("licensePlateCode"));
			if (!taken)
				return code.toString();
		}
	}

	/**
	 * A user entering an activation code on the partner's site for the account with this user
	 * name: false when no such pending, unexpired code or no such account exists.
	 */
	public boolean activateLicensePlate(String code, String username)
	{
		synchronized (data)
		{
			Map<String, Object> plate = data.find("licensePlate", "licensePlateCode", code);
			if (plate == null || plate.get("activatedFor") != null || !String.valueOf(username).equals(String.valueOf(data.account.get("username")))
					|| BackendData.parseDate(plate.get("expirationTime")) <= System.currentTimeMillis())
				return false;
			plate.put("activatedFor", username);
			return true;
		}
	}

	private static boolean decodesTo(String base64, String expected)
	{
		try
		{
			return new String(java.util.Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8).equals(expected);
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
	}

	@Override
	public void close()
	{
		mRunning = false;
		try
		{
			mServer.close();
		}
		catch (IOException e)
		{
			// already closed
		}
		synchronized (mClients)
		{
			for (Socket s : mClients)
			{
				try
				{
					s.close();
				}
				catch (IOException e)
				{
					// already closed
				}
			}
			mClients.clear();
		}
	}

	public static void main(String[] args) throws Exception
	{
		Path given = Paths.get(args.length > 0 ? args[0] : DEFAULT_DATA_FILE);
		Path file = given.isAbsolute() || Files.isRegularFile(given) ? given : BackendFiles.find(given.toString());
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		MindRpcServer server = new MindRpcServer(BackendData.load(file, System.currentTimeMillis()), port);
		System.out.println("MINDRPC_PORT=" + server.getPort());
		if (args.length > 2)
			Files.write(Paths.get(args[2]), Integer.toString(server.getPort()).getBytes(StandardCharsets.UTF_8));
		Thread.currentThread().join();
	}
}
