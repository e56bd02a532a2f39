/*
 * Back-end stand-in (not app code): the data of the MindRpc stand-in server, loaded from its
 * data file (backend-data.json): one account, channels with their stations, a program schedule
 * per station that becomes offers over the coming days, recordings, season passes and to-do
 * entries. Requests are answered from it by their fields; stores and removes change it.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@SuppressWarnings("unchecked")
public class BackendData
{
	/** Request fields that steer a search rather than match element fields. */
	private static final java.util.Set<String> CONTROL = new java.util.HashSet<>(java.util.Arrays.asList(
			"type", "count", "offset", "levelOfDetail", "responseTemplate", "format", "minStartTime", "maxStartTime",
			"minEndTime", "maxEndTime", "bodyId", "includeAll", "includeUnavailable", "note", "orderBy", "deviceType",
			"deviceTypeForUi", "debug", "clientVersion", "sourceId"));

	public final Map<String, Object> account;
	/** Collections by element type (offer, channel, station, cloudRecording, subscription, toDo, ...). */
	public final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
	/** The id field of each collection's elements (offerId, channelId, ...). */
	public final Map<String, String> idFields = new LinkedHashMap<>();
	private int mNextId = 1000;

	public BackendData(Map<String, Object> root, long nowMillis)
	{
		account = (Map<String, Object>) root.getOrDefault("account", new LinkedHashMap<>());
		Map<String, Object> cols = (Map<String, Object>) root.getOrDefault("collections", new LinkedHashMap<>());
		for (Map.Entry<String, Object> e : cols.entrySet())
		{
			Map<String, Object> c = (Map<String, Object>) e.getValue();
			List<Map<String, Object>> items = new ArrayList<>();
			for (Object o : (List<Object>) c.getOrDefault("items", new ArrayList<>()))
				items.add((Map<String, Object>) o);
			collections.put(e.getKey(), items);
			idFields.put(e.getKey(), (String) c.getOrDefault("idField", e.getKey() + "Id"));
		}
		Map<String, Object> schedule = (Map<String, Object>) root.get("schedule");
		if (schedule != null)
			expandSchedule(schedule, nowMillis);
	}

	public static BackendData load(Path file, long nowMillis) throws IOException
	{
		return new BackendData((Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)), nowMillis);
	}

	public static BackendData loadResource(String resource, long nowMillis) throws IOException
	{
		try (java.io.InputStream in = BackendData.class.getResourceAsStream(resource))
		{
			if (in == null)
				throw new IOException("no resource " + resource);
			return new BackendData((Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)), nowMillis);
		}
	}

	static SimpleDateFormat dateFormat()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	public static long parseDate(Object text)
	{
		try
		{
			return dateFormat().parse(String.valueOf(text)).getTime();
		}
		catch (ParseException e)
		{
			return -1;
		}
	}

	/**
	 * Makes offers from the schedule: each station's programs repeat back to back from midnight
	 * UTC of today for the given number of days.
	 */
	private void expandSchedule(Map<String, Object> schedule, long nowMillis)
	{
		int days = ((Number) schedule.getOrDefault("days", 3L)).intValue();
		long dayStart = nowMillis - (nowMillis % 86400000L);
		List<Map<String, Object>> offers = collections.computeIfAbsent("offer", k -> new ArrayList<>());
		idFields.putIfAbsent("offer", "offerId");
		Map<String, Object> programs = (Map<String, Object>) schedule.getOrDefault("programs", new LinkedHashMap<>());
		SimpleDateFormat f = dateFormat();
		int n = 1;
		for (Map.Entry<String, Object> e : programs.entrySet())
		{
			String stationId = e.getKey();
			Map<String, Object> channel = find("channel", "stationId", stationId);
			List<Object> list = (List<Object>) e.getValue();
			if (list.isEmpty())
				continue;
			long t = dayStart;
			int p = 0;
			while (t < dayStart + days * 86400000L)
			{
				Map<String, Object> program = (Map<String, Object>) list.get(p++ % list.size());
				long duration = ((Number) program.getOrDefault("duration", 1800L)).longValue();
				Map<String, Object> offer = new LinkedHashMap<>();
				offer.put("type", "offer");
				offer.put("offerId", "id:of." + stationId.replaceAll("\\D", "") + "." + n++);
				offer.put("stationId", stationId);
				if (channel != null)
				{
					offer.put("channelId", channel.get("channelId"));
					Map<String, Object> ch = new LinkedHashMap<>(channel);
					offer.put("channel", ch);
				}
				offer.put("startTime", f.format(new java.util.Date(t)));
				for (Map.Entry<String, Object> pe : program.entrySet())
					offer.putIfAbsent(pe.getKey(), pe.getValue());
				offers.add(offer);
				t += duration * 1000L;
			}
		}
	}

	public synchronized Map<String, Object> find(String collection, String field, Object value)
	{
		for (Map<String, Object> item : collections.getOrDefault(collection, new ArrayList<>()))
			if (value != null && String.valueOf(value).equals(String.valueOf(item.get(field))))
				return item;
		return null;
	}

	/**
	 * The offer an id names: one of the data's own, or a cell of the cloud guide rows
	 * ("of:<stationId>:<startEpochSeconds>", as HttpApi names the showings of the same schedule).
	 */
	public synchronized Map<String, Object> findOffer(Object offerId)
	{
		String id = String.valueOf(offerId);
		if (!id.startsWith("of:") || id.lastIndexOf(':') <= 3)
			return find("offer", "offerId", offerId);
		String stationId = id.substring(3, id.lastIndexOf(':'));
		String start = dateFormat().format(new java.util.Date(Long.parseLong(id.substring(id.lastIndexOf(':') + 1)) * 1000L));
		for (Map<String, Object> item : collections.getOrDefault("offer", new ArrayList<>()))
			if (stationId.equals(item.get("stationId")) && start.equals(item.get("startTime")))
				return item;
		return null;
	}

	/** The elements matching every field the request asks for, in the requested time window and page. */
	public synchronized Map<String, Object> search(String elementType, Map<String, Object> request)
	{
		List<Map<String, Object>> matches = new ArrayList<>();
		for (Map<String, Object> item : collections.getOrDefault(elementType, new ArrayList<>()))
			if (matches(item, request))
				matches.add(item);
		int offset = request.containsKey("offset") ? ((Number) request.get("offset")).intValue() : 0;
		int count = request.containsKey("count") ? ((Number) request.get("count")).intValue() : 50;
		List<Object> page = new ArrayList<>();
		for (int i = offset; i < matches.size() && page.size() < count; i++)
			page.add(matches.get(i));
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("type", elementType + "List");
		response.put(elementType, page);
		response.put("isTop", offset == 0);
		response.put("isBottom", offset + page.size() >= matches.size());
		return response;
	}

	private boolean matches(Map<String, Object> item, Map<String, Object> request)
	{
		for (Map.Entry<String, Object> e : request.entrySet())
		{
			String key = e.getKey();
			// A keyword search matches the elements whose title holds the keyword, in any case.
			if (key.equals("keyword") && !item.containsKey(key))
			{
				if (!String.valueOf(item.get("title")).toLowerCase().contains(String.valueOf(e.getValue()).toLowerCase()))
					return false;
				continue;
			}
			if (CONTROL.contains(key) || !item.containsKey(key))
				continue;
			Object want = e.getValue();
			Object have = item.get(key);
			if (want instanceof Collection)
			{
				boolean any = false;
				for (Object w : (Collection<Object>) want)
					any |= same(w, have);
				if (!any)
					return false;
			}
			else if (!(want instanceof Map) && !same(want, have))
				return false;
		}
		if (item.containsKey("startTime"))
		{
			long start = parseDate(item.get("startTime"));
			long end = start + 1000L * (item.get("duration") instanceof Number ? ((Number) item.get("duration")).longValue() : 0);
			if (request.containsKey("minStartTime") && start < parseDate(request.get("minStartTime")))
				return false;
			if (request.containsKey("maxStartTime") && start > parseDate(request.get("maxStartTime")))
				return false;
			if (request.containsKey("minEndTime") && end <= parseDate(request.get("minEndTime")))
				return false;
			if (request.containsKey("maxEndTime") && end > parseDate(request.get("maxEndTime")))
				return false;
		}
		return true;
	}

	private static boolean same(Object a, Object b)
	{
		if (b instanceof Collection)
		{
			for (Object o : (Collection<Object>) b)
				if (same(a, o))
					return true;
			return false;
		}
		return String.valueOf(a).equals(String.valueOf(b));
	}

	/** The first element whose fields match the request's (ignoring steering fields), or null. */
	public synchronized Map<String, Object> get(String elementType, Map<String, Object> request)
	{
		String idField = idFields.getOrDefault(elementType, elementType + "Id");
		if (request.containsKey(idField))
			return find(elementType, idField, request.get(idField));
		for (Map<String, Object> item : collections.getOrDefault(elementType, new ArrayList<>()))
			if (matches(item, request))
				return item;
		return null;
	}

	/** Adds or replaces an element (by its id field; a new id is made when it has none). */
	public synchronized Map<String, Object> store(String elementType, Map<String, Object> element)
	{
		String idField = idFields.computeIfAbsent(elementType, k -> k + "Id");
		Map<String, Object> item = new LinkedHashMap<>(element);
		item.put("type", elementType);
		if (item.get(idField) == null)
			item.put(idField, "id:" + elementType.substring(0, Math.min(2, elementType.length())).toLowerCase() + "." + (mNextId++));
		List<Map<String, Object>> list = collections.computeIfAbsent(elementType, k -> new ArrayList<>());
		for (int i = 0; i < list.size(); i++)
			if (String.valueOf(list.get(i).get(idField)).equals(String.valueOf(item.get(idField))))
			{
				list.set(i, item);
				return item;
			}
		list.add(item);
		return item;
	}

	/** Removes the elements whose id is named by the request; returns how many went. */
	public synchronized int remove(String elementType, Map<String, Object> request)
	{
		String idField = idFields.getOrDefault(elementType, elementType + "Id");
		Object ids = request.get(idField);
		List<Map<String, Object>> list = collections.getOrDefault(elementType, new ArrayList<>());
		int before = list.size();
		if (ids == null)
			return 0;
		list.removeIf(item -> same(item.get(idField), ids) || (ids instanceof Collection && ((Collection<Object>) ids).stream().anyMatch(w -> same(w, item.get(idField)))));
		return before - list.size();
	}
}
