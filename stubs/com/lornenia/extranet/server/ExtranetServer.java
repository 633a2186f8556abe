/*
 * Replacement extranet server: it stands in for the hotel extranet REST server that the app's ExtranetApi (Retrofit)
 * talks to, which can't be had on this machine. JDK HttpServer + Gson, nothing of the app imported.
 * State lives in memory, loaded at every start() from the JSON file stubs/extranet-seed.json (a file path relative to
 * the working directory; the system property extranet.seed names another), whose day offsets are resolved against
 * today's date. Every ExtranetApi call is answered from that state, under an optional version prefix such as /v1;
 * errors use the app's error JSON {code, message, errors:[{location, message}]}.
 * In-process: int port = ExtranetServer.start(0); ... ExtranetServer.stop(). Standalone: main [port], default 8080.
 */
package com.lornenia.extranet.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExtranetServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Weekday flags of a StatusApplicationControl, in DayOfWeek order (Monday first). */
	private static final String[] WEEKDAYS = {"Mon", "Tue", "Weds", "Thur", "Fri", "Sat", "Sun"};
	private static final List<String> STATUSES = List.of("purpose", "open", "waiting", "ok", "cancelled");
	/** Daily figures kept per hotel; conversion_rate is computed from them. */
	private static final List<String> FIGURES = List.of("page_views", "unique_page_views", "screen_views", "unique_screen_views", "bookings");
	private static final String FULL_NAME = "^[\\p{L}][\\p{L}\\-?\\.?\\s]+[\\p{L}]$";
	/** Texts by key, English then French (Accept-Language fr_FR). */
	private static final Map<String, String[]> TEXTS = new HashMap<>();

	static {
		String[][] texts = {
				{"purpose", "Proposal", "Proposition"},
				{"open", "New", "Nouvelle"},
				{"waiting", "Awaiting the guest", "En attente du client"},
				{"ok", "Confirmed", "Confirmée"},
				{"cancelled", "Cancelled", "Annulée"},
				{"show", "Checked in", "Client arrivé"},
				{"no_show", "No-show", "Client non présenté"},
				{"score9", "Exceptional", "Exceptionnel"}, {"score8", "Excellent", "Excellent"},
				{"score7", "Very good", "Très bien"}, {"score6", "Good", "Bien"}, {"score0", "Fair", "Correct"},
				{"security", "Security", "Sécurité"}, {"accessibility", "Accessibility", "Accessibilité"},
				{"amenities", "Amenities", "Équipements"}, {"staff", "Staff", "Personnel"},
				{"cleanliness", "Cleanliness", "Propreté"}, {"comfort", "Comfort", "Confort"},
				{"value_for_money", "Value for money", "Rapport qualité-prix"}};
		for (String[] t : texts) TEXTS.put(t[0], new String[] {t[1], t[2]});
	}

	/** LOCK guards starting and stopping, STATE the data; a request never holds LOCK, so stop() can't wait on one. */
	private static final Object LOCK = new Object(), STATE = new Object();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static HttpServer server;
	private static String appCredentials;
	private static JsonArray users, devices;
	private static final Map<String, JsonObject> tokens = new HashMap<>();
	private static final Map<Integer, JsonObject> hotels = new LinkedHashMap<>();
	/** Rooms open for sale set for a day: "hotel|room type|date". Days not set use the room type's "open". */
	private static final Map<String, Integer> limits = new HashMap<>();
	/** Prices set for a day: "hotel|rate plan|guests|date". Days not set use the rate plan's "prices". */
	private static final Map<String, Double> prices = new HashMap<>();

	private ExtranetServer() {
	}

	/** Loads the seed afresh and listens on 127.0.0.1:port (0 = any free port); returns the port. */
	public static int start(int port) throws IOException {
		synchronized (LOCK) {
			stop();
			synchronized (STATE) {
				load(System.getProperty("extranet.seed", "stubs/extranet-seed.json"));
			}
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", ExtranetServer::handle);
			server.start();
			return server.getAddress().getPort();
		}
	}

	public static void stop() {
		synchronized (LOCK) {
			if (server != null) server.stop(0);
			server = null;
		}
	}

	/** Whether the server still holds this user token (it forgets one on sign-out and on restart). */
	public static boolean knowsToken(String token) {
		synchronized (STATE) {
			return tokens.containsKey(token);
		}
	}

	/** The registration ids of the devices registered to the user with this id. */
	public static List<String> devices(int userId) {
		synchronized (STATE) {
			List<String> out = new ArrayList<>();
			for (JsonObject d : list(devices)) if (d.get("user").getAsInt() == userId) out.add(str(d, "registration_id"));
			return out;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Extranet server listening on http://127.0.0.1:" + port);
	}

	// ---------------------------------------------------------------- state

	private static void load(String seedFile) throws IOException {
		JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(seedFile))).getAsJsonObject();
		LocalDate today = LocalDate.now();
		long now = Instant.now().getEpochSecond();
		appCredentials = str(seed.getAsJsonObject("app"), "user") + ":" + str(seed.getAsJsonObject("app"), "password");
		users = seed.getAsJsonArray("users");
		devices = seed.getAsJsonArray("devices");
		tokens.clear();
		hotels.clear();
		limits.clear();
		prices.clear();
		for (JsonObject h : list(seed, "hotels")) {
			int id = h.get("id").getAsInt();
			hotels.put(id, h);
			for (JsonObject room : list(h, "room_types")) {
				for (Map.Entry<String, JsonElement> a : obj(room, "availability").entrySet())
					limits.put(key(id, str(room, "code"), today.plusDays(Long.parseLong(a.getKey()))), a.getValue().getAsInt());
				for (JsonObject plan : list(room, "rate_plans")) {
					plan.add("room", room.get("code"));
					for (Map.Entry<String, JsonElement> d : obj(plan, "price_days").entrySet()) {
						JsonArray amounts = d.getValue().getAsJsonArray();
						for (int g = 1; g <= amounts.size(); g++)
							prices.put(key(id, str(plan, "code"), g, today.plusDays(Long.parseLong(d.getKey()))), amounts.get(g - 1).getAsDouble());
					}
				}
			}
			for (JsonObject r : list(h, "reservations")) {
				LocalDate checkin = today.plusDays(r.get("checkin").getAsLong());
				int nights = r.get("nights").getAsInt();
				r.addProperty("checkin", checkin.toString());
				r.addProperty("checkout", checkin.plusDays(nights).toString());
				long booked = now + (long) (r.get("booked").getAsDouble() * 86400);
				r.addProperty("updated", r.has("updated") ? now + (long) (r.get("updated").getAsDouble() * 86400) : booked);
				r.addProperty("booked", booked);
				if (!r.has("amount")) {
					JsonObject plan = plan(h, str(r, "plan"));
					int guests = Math.min(num(r, "adults") + num(r, "children"), plan.getAsJsonArray("prices").size());
					double total = 0;
					for (int i = 0; i < nights; i++) total += price(h, plan, guests, checkin.plusDays(i));
					r.addProperty("amount", Math.round(total * 100) / 100.0);
				}
			}
			for (JsonObject review : list(h, "reviews"))
				review.addProperty("created", now + (long) (review.get("created").getAsDouble() * 86400));
		}
	}

	private static String key(Object... parts) {
		StringBuilder b = new StringBuilder();
		for (Object p : parts) b.append(p).append('|');
		return b.toString();
	}

	private static JsonObject hotel(String id) {
		JsonObject h = null;
		try {
			h = hotels.get(Integer.valueOf(id.startsWith("o") ? id.substring(1) : id));
		} catch (NumberFormatException ignored) {
			// not a hotel id
		}
		if (h == null) throw new Failure(404, "HOTEL_NOT_FOUND", "No hotel " + id, "hotel_id");
		return h;
	}

	private static JsonObject roomType(JsonObject h, String code) {
		for (JsonObject room : list(h, "room_types")) if (room.get("code").getAsString().equals(code)) return room;
		throw invalid("RoomTypeCode", "Unknown room type " + code);
	}

	private static JsonObject plan(JsonObject h, String code) {
		for (JsonObject room : list(h, "room_types"))
			for (JsonObject plan : list(room, "rate_plans")) if (plan.get("code").getAsString().equals(code)) return plan;
		throw invalid("RatePlanCode", "Unknown rate plan " + code);
	}

	private static double price(JsonObject h, JsonObject plan, int guests, LocalDate day) {
		Double set = prices.get(key(num(h, "id"), str(plan, "code"), guests, day));
		return set != null ? set : plan.getAsJsonArray("prices").get(guests - 1).getAsDouble();
	}

	/** The price that the server holds for a hotel's rate plan and occupancy on a day. */
	public static double ratePrice(int hotelId, String ratePlanCode, int guests, LocalDate day) {
		synchronized (STATE) {
			JsonObject h = hotels.get(hotelId);
			return price(h, plan(h, ratePlanCode), guests, day);
		}
	}

	/** Rooms of a type taken on the night of day by reservations that are not cancelled. */
	private static int booked(JsonObject h, String roomCode, LocalDate day) {
		int n = 0;
		for (JsonObject r : list(h, "reservations"))
			if (!"cancelled".equals(str(r, "status")) && roomCode.equals(str(plan(h, str(r, "plan")), "room"))
					&& !day.isBefore(LocalDate.parse(str(r, "checkin"))) && day.isBefore(LocalDate.parse(str(r, "checkout")))) n++;
		return n;
	}

	private static int limit(JsonObject h, JsonObject room, LocalDate day) {
		Integer set = limits.get(key(num(h, "id"), str(room, "code"), day));
		return set != null ? set : Math.max(0, Math.min(num(room, "open"), num(room, "nr_rooms") - booked(h, str(room, "code"), day)));
	}

	/** The rooms open for sale that the server holds for a hotel's room type on a day. */
	public static int roomsLeft(int hotelId, String roomCode, LocalDate day) {
		synchronized (STATE) {
			JsonObject h = hotels.get(hotelId);
			return limit(h, roomType(h, roomCode), day);
		}
	}

	// ---------------------------------------------------------------- http

	private static final class Call {
		final HttpExchange x;
		final String method;
		final List<String> path = new ArrayList<>();
		final Map<String, String> query = new HashMap<>();
		final JsonObject body;
		final boolean fr;

		Call(HttpExchange x) throws IOException {
			this.x = x;
			method = x.getRequestMethod();
			for (String s : x.getRequestURI().getRawPath().split("/"))
				if (!s.isEmpty() && !(path.isEmpty() && s.matches("v\\d+"))) path.add(decode(s));
			String q = x.getRequestURI().getRawQuery();
			if (q != null) for (String pair : q.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
			String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
			fr = String.valueOf(x.getRequestHeaders().getFirst("Accept-Language")).startsWith("fr");
		}

		private static String decode(String s) {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		}

		String header(String name) {
			return x.getRequestHeaders().getFirst(name);
		}

		String text(String key) {
			return TEXTS.get(key)[fr ? 1 : 0];
		}
	}

	private static final class Failure extends RuntimeException {
		final int status;
		final JsonObject body;

		Failure(int status, String code, String message, String location) {
			super(message, null, false, false);
			this.status = status;
			JsonArray errors = new JsonArray();
			if (location != null) errors.add(json("location", location, "message", message));
			body = json("code", code, "message", message, "errors", errors);
		}
	}

	private static Failure invalid(String location, String message) {
		return new Failure(400, "VALIDATION_ERROR", message, location);
	}

	private static void handle(HttpExchange x) throws IOException {
		int status = 200;
		JsonElement out;
		try {
			Call call = new Call(x);
			synchronized (STATE) {
				out = route(call);
			}
			if (out == null) status = 204;
		} catch (Failure f) {
			status = f.status;
			out = f.body;
		} catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException | NumberFormatException e) {
			status = 400;
			out = new Failure(400, "INVALID_REQUEST", "Malformed request: " + e.getMessage(), "body").body;
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = new Failure(500, "SERVER_ERROR", String.valueOf(e), null).body;
		}
		byte[] bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		x.getResponseHeaders().set("Cache-Control", "no-store");
		if (status == 401) x.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"extranet\"");
		x.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
		if (status != 204) try (OutputStream o = x.getResponseBody()) {
			o.write(bytes);
		}
		x.close();
	}

	private static JsonElement route(Call c) {
		String auth = c.header("Authorization");
		String app = null;
		try {
			if (auth != null && auth.startsWith("Basic "))
				app = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.ISO_8859_1);
		} catch (IllegalArgumentException ignored) {
			// not base64: refused below
		}
		if (!appCredentials.equals(app)) throw new Failure(401, "INVALID_APP_CREDENTIALS", "Unknown application credentials", null);
		List<String> p = c.path;
		int n = p.size();
		String route = c.method + " " + String.join("/", p);
		if (n == 2 && route.startsWith("GET hotels/")) return hotelDocument(hotel(p.get(1)), c, true);
		if (route.equals("POST extranet/authentication/tokens")) return login(c);
		if (route.startsWith("DELETE extranet/authentication/tokens") && n <= 4) {
			if (tokens.remove(n == 4 ? p.get(3) : "") == null) throw new Failure(400, "INVALID_USER_TOKEN", "Unknown token", "token");
			return null;
		}
		if (route.equals("POST extranet/user/forgotpassword")) return forgotPassword(c);
		String token = c.header("X-LORNENIA-USER-TOKEN");
		JsonObject user = token == null ? null : tokens.get(token);
		if (user == null) throw new Failure(400, "INVALID_USER_TOKEN", "Your session has expired, please sign in again", null);
		switch (route) {
			case "GET extranet/user/hotels":
				return userHotels(user, c);
			case "GET extranet/user/daily-notifications":
				return dailyNotifications(user);
			case "POST extranet/user/devices":
				return registerDevice(user, c.body);
			case "POST extranet/user":
				return updateAccount(user, c.body);
		}
		if (n < 4 || !p.get(0).equals("extranet") || !p.get(1).equals("hotels"))
			throw new Failure(404, "NOT_FOUND", "No such endpoint: " + route, null);
		JsonObject h = hotel(p.get(2));
		if (!user.getAsJsonArray("hotels").contains(h.get("id"))) throw new Failure(404, "HOTEL_NOT_FOUND", "No hotel " + p.get(2), "hotel_id");
		switch (c.method + " " + String.join("/", p.subList(3, n))) {
			case "GET contacts":
				return h.getAsJsonObject("contacts");
			case "GET reviews":
				return reviews(h, c);
			case "POST reviews/mark-as-read":
				return markReviewsAsRead(h, c.body);
			case "GET reservations":
				return reservations(h, c);
			case "POST channel-management/get-availability":
				return availability(h, c.body);
			case "POST channel-management/update-room-availability":
				return updateAvailability(h, c.body);
			case "POST channel-management/get-rooms":
			case "POST channel-management/rate-plans":
				return roomRatePlans(h);
			case "POST channel-management/get-rate-prices":
				return ratePrices(h, c.body);
			case "POST channel-management/update-rate-prices":
				return updateRatePrices(h, c.body);
			case "POST statistics":
				return statistics(h, c.body);
		}
		if (n == 6 && c.method.equals("POST") && p.get(3).equals("reservations")) return reservationAction(h, p.get(4), p.get(5), c);
		throw new Failure(404, "NOT_FOUND", "No such endpoint: " + route, null);
	}

	// ---------------------------------------------------------------- user

	private static JsonObject userJson(JsonObject u) {
		return json("id", u.get("id"), "username", u.get("email"), "fullname", u.get("fullname"), "email", u.get("email"));
	}

	private static JsonObject findUser(String email) {
		for (JsonObject u : list(users)) if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
		return null;
	}

	private static JsonElement login(Call c) {
		String username = str(c.body, "username"), password = str(c.body, "password");
		if (username == null || username.isBlank() || password == null || password.isEmpty())
			throw new Failure(400, "INVALID_LOGIN", "Enter your e-mail address and password", null);
		JsonObject u = findUser(username);
		if (u == null) throw new Failure(400, "USER_NOT_FOUND", "No account uses this e-mail address", "username");
		if (!str(u, "password").equals(password)) throw new Failure(400, "INVALID_CREDENTIALS", "Wrong password", "password");
		if (u.has("active") && !u.get("active").getAsBoolean())
			throw new Failure(400, "INVALID_LOGIN", "This account is disabled, please contact your account manager", null);
		byte[] raw = new byte[20];
		RANDOM.nextBytes(raw);
		StringBuilder token = new StringBuilder();
		for (byte b : raw) token.append(String.format("%02x", b));
		tokens.put(token.toString(), u);
		return json("user", userJson(u), "user_token", token.toString());
	}

	private static JsonElement forgotPassword(Call c) {
		String email = str(c.body, "email");
		if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email", "Enter a valid e-mail address");
		JsonObject u = findUser(email);
		if (u == null) throw new Failure(400, "USER_NOT_FOUND", "No account uses this e-mail address", "email");
		u.addProperty("password_reset_requested", Instant.now().toString());
		System.out.println("Extranet server: password reset link sent to " + str(u, "email"));
		return null;
	}

	private static JsonElement registerDevice(JsonObject user, JsonObject body) {
		String id = str(body, "registration_id"), type = str(body, "device_type");
		if (id == null || id.isBlank()) throw invalid("registration_id", "registration_id is required");
		if (type == null || type.isBlank()) throw invalid("device_type", "device_type is required");
		JsonObject device = null;
		for (JsonObject d : list(devices)) if (str(d, "registration_id").equals(id)) device = d;
		if (device == null) devices.add(device = json("registration_id", id));
		device.add("user", user.get("id"));
		device.addProperty("device_type", type);
		return null;
	}

	private static JsonElement updateAccount(JsonObject user, JsonObject body) {
		String name = str(body, "fullname");
		if (name == null || !name.trim().matches(FULL_NAME)) throw invalid("fullname", "Enter a full name made of letters");
		user.addProperty("fullname", name.trim());
		return userJson(user);
	}

	private static JsonElement userHotels(JsonObject user, Call c) {
		JsonArray out = new JsonArray();
		for (JsonElement id : user.getAsJsonArray("hotels")) {
			JsonObject h = hotels.get(id.getAsInt());
			out.add(json("hotel", hotelDocument(h, c, false), "notification_counters",
					json("pending_reservations", count(h, "open"), "unread_reviews", unreadReviews(h))));
		}
		return out;
	}

	/** Events of each of the user's hotels over the last 24 hours. */
	private static JsonElement dailyNotifications(JsonObject user) {
		long since = Instant.now().getEpochSecond() - 86400;
		JsonArray out = new JsonArray();
		for (JsonElement id : user.getAsJsonArray("hotels")) {
			JsonObject h = hotels.get(id.getAsInt());
			int created = 0, cancelled = 0, modified = 0, reviews = 0;
			for (JsonObject r : list(h, "reservations")) {
				if (numLong(r, "booked") >= since) created++;
				else if (numLong(r, "updated") >= since && "cancelled".equals(str(r, "status"))) cancelled++;
				else if (numLong(r, "updated") >= since) modified++;
			}
			for (JsonObject review : list(h, "reviews")) if (numLong(review, "created") >= since) reviews++;
			out.add(json("uri", "/hotels/" + id, "id", id, "name", h.get("name"), "events_numbers",
					json("new_reservations", created, "cancellations", cancelled, "modifications", modified, "new_reviews", reviews)));
		}
		return out;
	}

	// ---------------------------------------------------------------- hotel

	/** The public hotel document; the seed's own keys are copied but for the ones the server keeps to itself. */
	private static JsonObject hotelDocument(JsonObject h, Call c, boolean withScore) {
		JsonObject d = h.deepCopy();
		for (String own : List.of("room_types", "reservations", "reviews", "stats", "contacts", "currency")) d.remove(own);
		int rooms = 0;
		for (JsonObject room : list(h, "room_types")) rooms += num(room, "nr_rooms");
		d.addProperty("uri", "/hotels/" + num(h, "id"));
		d.addProperty("num_rooms", rooms);
		d.add("rooms", rooms(h));
		if (withScore) d.add("hotel_reviews_score", reviewsScore(h, c));
		return d;
	}

	private static JsonArray rooms(JsonObject h) {
		JsonArray out = new JsonArray();
		for (JsonObject room : list(h, "room_types")) {
			JsonArray rates = new JsonArray();
			for (JsonObject plan : list(room, "rate_plans"))
				rates.add(json("rate_id", plan.get("rate_id"), "name", plan.get("name"), "refund_rules",
						"NO_CANCELLATION".equals(str(plan, "cancellation")) ? json("non_refundable", true, "rules", new JsonArray()) : h.get("refund_rules")));
			out.add(json("room_id", room.get("room_id"), "name", room.get("name"), "max_occupancy", room.get("occupancy"),
					"images", room.get("images"), "rates", rates));
		}
		return out;
	}

	private static JsonElement reviewsScore(JsonObject h, Call c) {
		List<JsonObject> reviews = list(h, "reviews");
		if (reviews.isEmpty()) return null;
		double sum = 0;
		Map<String, double[]> categories = new LinkedHashMap<>();
		for (JsonObject r : reviews) {
			sum += r.get("review_score").getAsDouble();
			for (Map.Entry<String, JsonElement> s : obj(r, "scores").entrySet()) {
				double[] acc = categories.computeIfAbsent(s.getKey(), k -> new double[2]);
				acc[0] += s.getValue().getAsDouble();
				acc[1]++;
			}
		}
		JsonArray metascores = new JsonArray();
		for (Map.Entry<String, double[]> cat : categories.entrySet()) {
			double score = round1(cat.getValue()[0] / cat.getValue()[1]);
			metascores.add(json("key", cat.getKey(), "label", TEXTS.containsKey(cat.getKey()) ? c.text(cat.getKey()) : cat.getKey(),
					"score", score, "score_label", scoreLabel(score, c)));
		}
		double score = round1(sum / reviews.size());
		return json("score", score, "score_label", scoreLabel(score, c), "number_reviews", reviews.size(), "metascores", metascores);
	}

	private static double round1(double v) {
		return Math.round(v * 10) / 10.0;
	}

	private static String scoreLabel(double score, Call c) {
		return c.text(score >= 9 ? "score9" : score >= 8 ? "score8" : score >= 7 ? "score7" : score >= 6 ? "score6" : "score0");
	}

	/** The hotel's reviews not yet read by its managers, as the server holds them now. */
	public static int unreadReviews(int hotelId) {
		synchronized (STATE) {
			return unreadReviews(hotels.get(hotelId));
		}
	}

	private static int unreadReviews(JsonObject h) {
		int n = 0;
		for (JsonObject r : list(h, "reviews")) if (!r.get("read").getAsBoolean()) n++;
		return n;
	}

	private static JsonElement reviews(JsonObject h, Call c) {
		List<JsonObject> sorted = list(h, "reviews");
		sorted.sort(Comparator.comparingLong((JsonObject r) -> numLong(r, "created")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject r : sorted) {
			JsonObject review = r.deepCopy();
			for (String own : List.of("id", "read", "created", "scores")) review.remove(own);
			review.addProperty("uri", "/reviews/" + num(r, "id"));
			review.addProperty("review_score_label", scoreLabel(r.get("review_score").getAsDouble(), c));
			review.addProperty("created_at", TIME.format(LocalDateTime.ofEpochSecond(numLong(r, "created"), 0, ZoneOffset.UTC)));
			out.add(json("read_by_hotel_manager", r.get("read"), "review", review));
		}
		return out;
	}

	private static JsonElement markReviewsAsRead(JsonObject h, JsonObject body) {
		List<JsonObject> marked = new ArrayList<>();
		for (JsonElement uri : arr(body, "uris")) {
			JsonObject found = null;
			for (JsonObject r : list(h, "reviews")) if (uri.getAsString().equals("/reviews/" + num(r, "id"))) found = r;
			if (found == null) throw invalid("uris", "No review " + uri.getAsString() + " in this hotel");
			marked.add(found);
		}
		for (JsonObject r : marked) r.addProperty("read", true);
		return null;
	}

	// ---------------------------------------------------------------- reservations

	private static int count(JsonObject h, String status) {
		int n = 0;
		for (JsonObject r : list(h, "reservations")) if (status.equals(str(r, "status"))) n++;
		return n;
	}

	private static JsonElement reservations(JsonObject h, Call c) {
		Map<String, String> q = c.query;
		int perPage = intParam(q, "per_page", 0), page = intParam(q, "page", 1);
		if (perPage < 0) throw invalid("per_page", "per_page must not be negative");
		if (page < 1) throw invalid("page", "page starts at 1");
		String status = q.get("status_overview"), search = q.get("hash_or_guest");
		if (status != null && !STATUSES.contains(status)) throw invalid("status_overview", "Unknown status " + status);
		if (search != null && search.trim().length() < 3) throw invalid("hash_or_guest", "Enter at least 3 characters");
		if (q.containsKey("from_date") != q.containsKey("to_date")) throw invalid("from_date", "from_date and to_date go together");
		LocalDate happen = q.containsKey("happen_at") ? date(q.get("happen_at"), "happen_at") : null;
		LocalDate from = q.containsKey("from_date") ? date(q.get("from_date"), "from_date") : null;
		LocalDate to = q.containsKey("to_date") ? date(q.get("to_date"), "to_date") : null;
		long now = Instant.now().getEpochSecond();
		long updatedSince = q.containsKey("last_updated_in_days") ? now - 86400L * intParam(q, "last_updated_in_days", 0) : Long.MIN_VALUE;
		long bookedBefore = q.containsKey("ts") ? Long.parseLong(q.get("ts")) : Long.MAX_VALUE;
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject r : list(h, "reservations")) {
			String checkin = str(r, "checkin"), checkout = str(r, "checkout");
			if (status != null && !status.equals(str(r, "status"))) continue;
			if (search != null && !str(r, "hash").toLowerCase().contains(search.trim().toLowerCase())
					&& !str(obj(r, "booker"), "full_name").toLowerCase().contains(search.trim().toLowerCase())) continue;
			if (happen != null && !happen.toString().equals(checkin) && !happen.toString().equals(checkout)) continue;
			if (from != null && (LocalDate.parse(checkin).isBefore(from) || LocalDate.parse(checkin).isAfter(to))) continue;
			if (numLong(r, "updated") < updatedSince || numLong(r, "booked") > bookedBefore) continue;
			found.add(r);
		}
		found.sort(Comparator.comparing((JsonObject r) -> str(r, "checkin")).thenComparing(r -> str(r, "hash")));
		int size = perPage == 0 ? Math.max(1, found.size()) : perPage;
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) items.add(booking(h, found.get(i), c));
		return json("reservations", items, "pager",
				json("total", found.size(), "total_pages", (found.size() + size - 1) / size, "current_page", page));
	}

	private static int intParam(Map<String, String> q, String name, int fallback) {
		try {
			return q.containsKey(name) ? Integer.parseInt(q.get(name)) : fallback;
		} catch (NumberFormatException e) {
			throw invalid(name, name + " must be a whole number");
		}
	}

	/** A reservation in the Booking shape the app reads. */
	private static JsonObject booking(JsonObject h, JsonObject r, Call c) {
		JsonObject plan = plan(h, str(r, "plan"));
		JsonObject room = roomType(h, str(plan, "room"));
		String hash = str(r, "hash");
		JsonObject price = json("currency", h.get("currency"), "amount", r.get("amount"));
		JsonObject item = json("hotel", json("uri", "/hotels/" + num(h, "id"), "id", h.get("id"), "name", h.get("name"),
						"rooms", rooms(h), "refund_rules", h.get("refund_rules")),
				"room", "/rooms/" + num(room, "room_id"), "rate", "/rates/" + num(plan, "rate_id"), "rate_reference", plan.get("code"),
				"nr_adults", r.get("adults"), "nr_rooms", 1, "nr_children", num(r, "children"),
				"children_age", r.has("children_age") ? r.get("children_age") : new JsonArray(), "guest_info", new JsonObject());
		String arrival = str(r, "arrival");
		return json("uri", "/reservations/" + hash, "booking_hash", hash, "status", r.get("status"),
				"status_for_user", c.text(arrival != null ? arrival : str(r, "status")),
				"booking_time", TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(numLong(r, "booked")), ZoneId.systemDefault())),
				"currency", r.has("user_price") ? obj(r, "user_price").get("currency") : h.get("currency"),
				"checkin", r.get("checkin"), "checkout", r.get("checkout"), "special_request", r.get("special_request"),
				"booking_for_someone", r.has("booking_for_someone") && r.get("booking_for_someone").getAsBoolean(),
				"booker", r.get("booker"), "item", item, "partner", r.has("partner") ? json("name", r.get("partner")) : null,
				"payment", json("method", r.has("payment") ? r.get("payment") : new JsonPrimitive("pay_at_hotel")),
				"properties", json("time_arrival", r.get("time_arrival"), "trip_purpose", r.get("trip_purpose")),
				"extra_fields", json("unicef_donation", false),
				"total_price", r.has("user_price") ? r.get("user_price") : price, "total_price_in_hotel_currency", price);
	}

	/** Section 8.1: confirm and decline answer an open reservation; check-in and no-show a confirmed one, once. */
	private static JsonElement reservationAction(JsonObject h, String hash, String action, Call c) {
		JsonObject r = null;
		for (JsonObject each : list(h, "reservations")) if (str(each, "hash").equals(hash)) r = each;
		if (r == null) throw new Failure(404, "RESERVATION_NOT_FOUND", "No reservation " + hash + " in this hotel", "booking_hash");
		String status = str(r, "status");
		boolean arrived = r.has("arrival");
		switch (action) {
			case "confirm":
			case "decline":
				if (!status.equals("open")) throw new Failure(400, "ACTION_NOT_ALLOWED", "Only a new reservation can be confirmed or declined", "action");
				r.addProperty("status", action.equals("confirm") ? "ok" : "cancelled");
				break;
			case "guest-checkin-show":
			case "guest-checkin-no-show":
				if (!status.equals("ok") || arrived)
					throw new Failure(400, "ACTION_NOT_ALLOWED", "Arrival can only be recorded once, for a confirmed reservation", "action");
				r.addProperty("arrival", action.equals("guest-checkin-show") ? "show" : "no_show");
				break;
			default:
				throw invalid("action", "Unknown action " + action);
		}
		r.addProperty("updated", Instant.now().getEpochSecond());
		return booking(h, r, c);
	}

	/** A field of a hotel's reservation as the server holds it ("status", "arrival"), null when unset. */
	public static String reservation(int hotelId, String hash, String field) {
		synchronized (STATE) {
			for (JsonObject r : list(hotels.get(hotelId), "reservations")) if (str(r, "hash").equals(hash)) return str(r, field);
			return null;
		}
	}

	// ---------------------------------------------------------------- channel management

	private static LocalDate date(String value, String location) {
		try {
			return LocalDate.parse(value);
		} catch (RuntimeException e) {
			throw invalid(location, "Expected a date as yyyy-MM-dd, got " + value);
		}
	}

	private static List<LocalDate> days(JsonObject range, String location, boolean future) {
		LocalDate start = date(str(range, "Start"), location), end = date(str(range, "End"), location);
		if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 800) throw invalid(location, "End must follow Start, within two years");
		if (future && start.isBefore(LocalDate.now())) throw invalid(location, "Past days can't be changed");
		List<LocalDate> days = new ArrayList<>();
		for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
			JsonElement flag = range.get(WEEKDAYS[d.getDayOfWeek().ordinal()]);
			if (flag == null || flag.isJsonNull() || flag.getAsBoolean()) days.add(d);
		}
		return days;
	}

	private static JsonObject allWeek(JsonObject control) {
		for (String day : WEEKDAYS) control.addProperty(day, true);
		return control;
	}

	private static JsonElement availability(JsonObject h, JsonObject body) {
		JsonArray messages = new JsonArray();
		for (JsonObject request : list(body, "HotelAvailRequests")) {
			List<JsonObject> rooms = new ArrayList<>();
			for (JsonObject candidate : list(request, "RoomTypeCandidates")) rooms.add(roomType(h, str(candidate, "RoomTypeCode")));
			if (rooms.isEmpty()) rooms = list(h, "room_types");
			for (JsonObject room : rooms)
				for (LocalDate d : days(obj(request, "DateRange"), "DateRange", false))
					messages.add(json("BookingLimitMessageType", "SetLimit", "BookingLimit", limit(h, room, d), "Booked", booked(h, str(room, "code"), d),
							"StatusApplicationControl", allWeek(json("InvTypeCode", room.get("code"), "Start", d.toString(), "End", d.toString()))));
		}
		return json("AvailStatusMessages", messages);
	}

	/** Sets the rooms open for sale, capped at the rooms not booked that day (with a warning); all or nothing. */
	private static JsonElement updateAvailability(JsonObject h, JsonObject body) {
		Map<String, Integer> changes = new HashMap<>();
		JsonArray warnings = new JsonArray();
		for (JsonObject message : list(body, "AvailStatusMessages")) {
			JsonObject control = obj(message, "StatusApplicationControl");
			JsonObject room = roomType(h, str(control, "InvTypeCode"));
			if (!room.get("active").getAsBoolean() || num(room, "nr_rooms") <= 0) throw invalid("InvTypeCode", "Room type " + str(room, "code") + " is not for sale");
			if (!message.has("BookingLimit") || num(message, "BookingLimit") < 0) throw invalid("BookingLimit", "BookingLimit must be 0 or more");
			int wanted = num(message, "BookingLimit");
			for (LocalDate d : days(control, "StatusApplicationControl", true)) {
				int free = Math.max(0, num(room, "nr_rooms") - booked(h, str(room, "code"), d));
				if (wanted > free) warnings.add(json("Code", "LIMIT_ABOVE_FREE_ROOMS", "Type", "Warning",
						"ShortText", str(room, "code") + " limited to " + free + " on " + d));
				changes.put(key(num(h, "id"), str(room, "code"), d), Math.min(wanted, free));
			}
		}
		limits.putAll(changes);
		return json("Warnings", warnings);
	}

	private static JsonElement roomRatePlans(JsonObject h) {
		JsonArray stays = new JsonArray();
		for (JsonObject room : list(h, "room_types")) {
			JsonArray plans = new JsonArray();
			for (JsonObject plan : list(room, "rate_plans"))
				plans.add(json("RatePlanCode", plan.get("code"), "RatePlanDescription", json("Name", plan.get("name"), "Text", plan.get("name")),
						"MealsIncluded", plan.get("meals"), "ResidentRate", plan.get("resident"), "CorporateRate", plan.get("corporate"),
						"CancellationPolicies", plan.get("cancellation")));
			JsonArray types = new JsonArray();
			types.add(json("RoomTypeCode", room.get("code"), "RoomDescription", json("Name", room.get("name"), "Text", room.get("name")),
					"Active", room.get("active"), "NrRooms", room.get("nr_rooms"), "StandardRoomOccupancy", room.get("occupancy"),
					"images", room.get("images")));
			stays.add(json("RoomTypes", types, "RatePlans", plans));
		}
		return json("Success", "true", "RoomStays", stays);
	}

	/** One Rate per day with every occupancy; with no (or a null) DateRange, today only; with no candidates, every plan. */
	private static JsonElement ratePrices(JsonObject h, JsonObject body) {
		List<JsonObject> requests = list(body, "RatePlans");
		if (requests.isEmpty()) requests.add(new JsonObject());
		JsonArray out = new JsonArray();
		for (JsonObject request : requests) {
			List<LocalDate> days = request.get("DateRange") instanceof JsonObject ? days(obj(request, "DateRange"), "DateRange", false) : List.of(LocalDate.now());
			List<JsonObject> plans = new ArrayList<>();
			for (JsonObject candidate : list(request, "RatePlanCandidates")) plans.add(plan(h, str(candidate, "RatePlanCode")));
			if (plans.isEmpty()) for (JsonObject room : list(h, "room_types")) plans.addAll(list(room, "rate_plans"));
			for (JsonObject plan : plans) {
				JsonArray rates = new JsonArray();
				for (LocalDate d : days) {
					JsonArray amounts = new JsonArray();
					for (int g = 1; g <= plan.getAsJsonArray("prices").size(); g++)
						amounts.add(json("NumberOfGuests", g, "AmountAfterTax", price(h, plan, g, d)));
					rates.add(json("Start", d.toString(), "End", d.toString(), "InvCode", plan.get("room"), "BaseByGuestAmts", amounts));
				}
				out.add(json("RatePlanCode", plan.get("code"), "CurrencyCode", h.get("currency"), "Rates", rates));
			}
		}
		return json("Success", "true", "HotelCode", String.valueOf(num(h, "id")), "RatePlans", out);
	}

	/** Sets the price of each (rate plan, occupancy) on the chosen days; all or nothing. */
	private static JsonElement updateRatePrices(JsonObject h, JsonObject body) {
		Map<String, Double> changes = new HashMap<>();
		List<JsonObject> messages = list(body, "RateAmountMessages");
		if (messages.isEmpty()) throw invalid("RateAmountMessages", "Nothing to update");
		for (JsonObject message : messages) {
			JsonObject control = obj(message, "StatusApplicationControl");
			JsonObject plan = plan(h, str(control, "RatePlanCode"));
			List<LocalDate> days = days(control, "StatusApplicationControl", true);
			for (JsonObject rate : list(message, "Rates"))
				for (JsonObject amount : list(rate, "BaseByGuestAmts")) {
					int guests = num(amount, "NumberOfGuests");
					double value = amount.get("AmountAfterTax").getAsDouble();
					if (guests < 1 || guests > plan.getAsJsonArray("prices").size()) throw invalid("NumberOfGuests", "No occupancy " + guests + " in " + str(plan, "code"));
					if (value <= 0 || Math.abs(value * 1000 - Math.round(value * 1000)) > 1e-6) throw invalid("AmountAfterTax", "A price is above 0 with at most 3 decimals");
					for (LocalDate d : days) changes.put(key(num(h, "id"), str(plan, "code"), guests, d), value);
				}
		}
		prices.putAll(changes);
		return null;
	}

	// ---------------------------------------------------------------- statistics

	/** The hotel's seeded figures repeat backwards from yesterday; today and later have none yet. */
	private static int figure(JsonObject h, String name, LocalDate day) {
		long ago = ChronoUnit.DAYS.between(day, LocalDate.now());
		JsonArray values = obj(h, "stats").getAsJsonArray(name);
		return ago < 1 || values == null ? 0 : values.get((int) ((ago - 1) % values.size())).getAsInt();
	}

	/** Sums the daily figures of [start_date, end_date] per day, week (from Monday) or month; every figure is sent. */
	private static JsonElement statistics(JsonObject h, JsonObject body) {
		LocalDate start = date(str(body, "start_date"), "start_date"), end = date(str(body, "end_date"), "end_date");
		if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 800) throw invalid("end_date", "end_date must follow start_date, within two years");
		String scale = str(body, "scale");
		if (!List.of("daily", "weekly", "monthly").contains(scale)) throw invalid("scale", "scale is daily, weekly or monthly");
		for (JsonElement metric : arr(body, "metrics"))
			if (!FIGURES.contains(metric.getAsString()) && !metric.getAsString().equals("conversion_rate")) throw invalid("metrics", "Unknown metric " + metric.getAsString());
		Map<LocalDate, int[]> groups = new LinkedHashMap<>();
		for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
			LocalDate group = scale.equals("daily") ? d : scale.equals("weekly") ? d.with(DayOfWeek.MONDAY) : d.withDayOfMonth(1);
			int[] sums = groups.computeIfAbsent(group, g -> new int[FIGURES.size()]);
			for (int i = 0; i < sums.length; i++) sums[i] += figure(h, FIGURES.get(i), d);
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<LocalDate, int[]> g : groups.entrySet()) {
			JsonObject entry = json("key", g.getKey().toString());
			int[] s = g.getValue();
			for (int i = 0; i < s.length; i++) entry.addProperty(FIGURES.get(i), s[i]);
			int visits = s[1] + s[3];
			entry.addProperty("conversion_rate", visits == 0 ? 0 : Math.min(100, Math.round(s[4] * 10000.0 / visits) / 100.0));
			data.add(entry);
		}
		return json("scale", scale, "data", data);
	}

	// ---------------------------------------------------------------- json helpers

	private static JsonObject json(Object... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object v = keysAndValues[i + 1];
			o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
					: new JsonPrimitive(v.toString()));
		}
		return o;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static int num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static long numLong(JsonObject o, String key) {
		return o.get(key).getAsLong();
	}

	private static JsonObject obj(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? new JsonObject() : e.getAsJsonObject();
	}

	private static JsonArray arr(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
	}

	private static List<JsonObject> list(JsonObject o, String key) {
		return list(arr(o, key));
	}

	private static List<JsonObject> list(JsonArray a) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : a) out.add(e.getAsJsonObject());
		return out;
	}
}
